package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the ReservationDetailsActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class ReservationDetailsActivity_ViewBinding<T extends ReservationDetailsActivity> implements Unbinder {
  /**
   * Null once unbound.
   */
  protected T target;

  @UiThread
  public ReservationDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.platFormNumber = Utils.findRequiredViewAsType(source, R.id.plat_form_number, "field 'platFormNumber'", TextView.class);
    // phone must be an EditText in this layout, while sure is only a TextView; a missing id or
    // other type throws.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceName = null;
    target.carModel = null;
    target.platFormNumber = null;
    target.phone = null;
    target.sure = null;

    // Cleared after the fields so a repeated unbind reaches the check above.
    this.target = null;
  }
}
