/*
 * Binds NewUserGuideActivity's use-now button and back icon from the layout by id and class,
 * throwing if either view is missing or of another type. unbind sets both fields to null, and
 * unbinding a second time throws IllegalStateException.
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

public class NewUserGuideActivity_ViewBinding<T extends NewUserGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.useBtn = Utils.findRequiredViewAsType(source, R.id.use_right_now, "field 'useBtn'", Button.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.useBtn = null;
    target.backIv = null;

    this.target = null;
  }
}
