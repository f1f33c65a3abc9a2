/*
 * Binds InvoiceQualificationAddActivity's nine views by id into its fields: the back image, six
 * text inputs, the confirm button and the policy link. unbind nulls each of them and then drops
 * the target. Binding fails if any id is missing or its view has a different type, so the layout
 * must contain all nine. The activity's initViews, which attaches listeners and prefills the
 * inputs, relies on these fields being set first.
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

public class InvoiceQualificationAddActivity_ViewBinding<T extends InvoiceQualificationAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceQualificationAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bankEt'", EditText.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountEt'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.invoicePolicy = Utils.findRequiredViewAsType(source, R.id.invoice_policy, "field 'invoicePolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.backIv = null;
    target.companyName = null;
    target.codeEt = null;
    target.addressEt = null;
    target.phoneEt = null;
    target.bankEt = null;
    target.accountEt = null;
    target.sureBtn = null;
    target.invoicePolicy = null;

    this.target = null;
  }
}
