package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the MyCarActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class MyCarActivity_ViewBinding<T extends MyCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.add_car is missing from the layout or is not a Button; the "field 'addCar'"
    // text names the field in that error.
    target.addCar = Utils.findRequiredViewAsType(source, R.id.add_car, "field 'addCar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCar = null;

    this.target = null;
  }
}
