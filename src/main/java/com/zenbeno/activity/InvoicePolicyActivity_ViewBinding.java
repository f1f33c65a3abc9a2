/*
 * Binds InvoicePolicyActivity's two text lines by id into its fields and nulls them on unbind.
 * Binding fails if either view is missing or is not a TextView. Calling unbind a second time
 * throws, because target is already null.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class InvoicePolicyActivity_ViewBinding<T extends InvoicePolicyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoicePolicyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.line1 = null;
    target.line2 = null;

    this.target = null;
  }
}
