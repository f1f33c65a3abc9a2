/*
 * Connects VIPActivity's three radio button fields to views in its layout and clears them again.
 * The constructor finds each id in source and throws when it is missing or of another class.
 * unbind nulls the fields and then the target, and throws if called a second time.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class VIPActivity_ViewBinding<T extends VIPActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VIPActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vipNotActivated = Utils.findRequiredViewAsType(source, R.id.vip_not_activated, "field 'vipNotActivated'", RadioButton.class);
    target.vipActivated = Utils.findRequiredViewAsType(source, R.id.vip_activated, "field 'vipActivated'", RadioButton.class);
    target.vipExpired = Utils.findRequiredViewAsType(source, R.id.vip_expired, "field 'vipExpired'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipNotActivated = null;
    target.vipActivated = null;
    target.vipExpired = null;

    this.target = null;
  }
}
