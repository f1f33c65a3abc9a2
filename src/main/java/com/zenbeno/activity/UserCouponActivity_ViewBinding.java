/*
 * Binds the three coupon status radio buttons onto a UserCouponActivity through Butter Knife's
 * required-view lookup, which throws if an id is missing or is not a RadioButton. unbind nulls all
 * three fields and its own target reference.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class UserCouponActivity_ViewBinding<T extends UserCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.noUseBtn = Utils.findRequiredViewAsType(source, R.id.no_use, "field 'noUseBtn'", RadioButton.class);
    target.hasUseBtn = Utils.findRequiredViewAsType(source, R.id.has_use, "field 'hasUseBtn'", RadioButton.class);
    target.overTimeBtn = Utils.findRequiredViewAsType(source, R.id.over_time, "field 'overTimeBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noUseBtn = null;
    target.hasUseBtn = null;
    target.overTimeBtn = null;

    // Dropping the reference last keeps the guard above effective for any later call.
    this.target = null;
  }
}
