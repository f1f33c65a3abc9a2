/*
 * Connects the VAT invoice form's ten views to a VATInvoiceDetailFragment. The constructor finds
 * each view by resource id in the root view, casts it and assigns it to the matching field, and
 * unbind sets all those fields and its own target back to null.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * The fields are written directly on the target, so VATInvoiceDetailFragment must keep them at
 * least package-visible.
 */
public class VATInvoiceDetailFragment_ViewBinding<T extends VATInvoiceDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VATInvoiceDetailFragment_ViewBinding(T target, View source) {
    // Kept so unbind knows which fragment to clear.
    this.target = target;

    // The six company ids end in Et but are bound as TextView to match the fields. If the layout
    // holds a different widget type, the lookup fails with an error naming the field.
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyNameEt, "field 'companyName'", TextView.class);
    target.taxpayerID = Utils.findRequiredViewAsType(source, R.id.taxpayerIDEt, "field 'taxpayerID'", TextView.class);
    target.registeredAddress = Utils.findRequiredViewAsType(source, R.id.registeredAddressEt, "field 'registeredAddress'", TextView.class);
    target.registeredPhone = Utils.findRequiredViewAsType(source, R.id.registeredPhoneEt, "field 'registeredPhone'", TextView.class);
    target.depositaryBank = Utils.findRequiredViewAsType(source, R.id.depositaryBankEt, "field 'depositaryBank'", TextView.class);
    target.bankAccounts = Utils.findRequiredViewAsType(source, R.id.bankAccountsEt, "field 'bankAccounts'", TextView.class);
    target.customNameEt = Utils.findRequiredViewAsType(source, R.id.customName, "field 'customNameEt'", EditText.class);
    // R.id.phone is also used by UserFragment's binding. Lookups only search inside the given
    // source view, so both screens can use the same id.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEt'", EditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyName = null;
    target.taxpayerID = null;
    target.registeredAddress = null;
    target.registeredPhone = null;
    target.depositaryBank = null;
    target.bankAccounts = null;
    target.customNameEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.confirmBtn = null;

    this.target = null;
  }
}
