/*
 * Fills the six view fields of a CarBindActivity from its inflated layout and clears them again on
 * unbind. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, throws at construction with a message naming the field.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the CarBindActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class CarBindActivity_ViewBinding<T extends CarBindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.platNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'platNumber'", EditText.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bind, "field 'bindBtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.changeCarModel = Utils.findRequiredViewAsType(source, R.id.change_car_model, "field 'changeCarModel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the target is cleared at the end, so a second call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platNumber = null;
    target.carModel = null;
    target.bindBtn = null;
    target.title = null;
    target.back = null;
    target.changeCarModel = null;

    // Dropping the target means this binder no longer holds the activity once unbound.
    this.target = null;
  }
}
