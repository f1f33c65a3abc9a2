package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the ChangePhoneActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputSecurityCode = Utils.findRequiredViewAsType(source, R.id.input_security_code, "field 'inputSecurityCode'", EditText.class);
    // getSecurityCode is bound as a TextView. A layout widget that is not a TextView fails this
    // type check.
    target.getSecurityCode = Utils.findRequiredViewAsType(source, R.id.get_security_code, "field 'getSecurityCode'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here. After the first, every field is null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputPhone = null;
    target.inputSecurityCode = null;
    target.getSecurityCode = null;
    target.submit = null;

    this.target = null;
  }
}
