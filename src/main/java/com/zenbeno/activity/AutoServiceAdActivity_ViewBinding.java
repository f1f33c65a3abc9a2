/*
 * Looks up AutoServiceAdActivity's back image and recharge button in the source view, failing if
 * either id is absent, and releases both on unbind.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class AutoServiceAdActivity_ViewBinding<T extends AutoServiceAdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutoServiceAdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'rechargeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is cleared below; nulling the two fields drops
    // the activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.rechargeBtn = null;

    this.target = null;
  }
}
