/*
 * Fills the nine view fields of a FillinLogisticsInformationActivity from its layout and clears
 * them on unbind. Some fields differ from their ids: save is bound to save_address and verifyCode
 * to verify. Renaming a layout id therefore means editing the matching line here, not just the
 * field.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the FillinLogisticsInformationActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class FillinLogisticsInformationActivity_ViewBinding<T extends FillinLogisticsInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FillinLogisticsInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not the stated class, throws at
    // construction with the field named in the message.
    target.save = Utils.findRequiredViewAsType(source, R.id.save_address, "field 'save'", Button.class);
    target.selectCarLayout = Utils.findRequiredViewAsType(source, R.id.select_car_layout, "field 'selectCarLayout'", LinearLayout.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verifyCode'", EditText.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared below after the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field keeps the activity from holding views after unbinding.
    target.save = null;
    target.selectCarLayout = null;
    target.verifyLayout = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.verifyCode = null;
    target.carModel = null;
    target.carriage = null;

    this.target = null;
  }
}
