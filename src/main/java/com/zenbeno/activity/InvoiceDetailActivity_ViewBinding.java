/*
 * Binds InvoiceDetailActivity's back image and invoice-type radio group by id into its fields and
 * nulls them on unbind. findRequiredViewAsType fails at bind time if either id is missing from the
 * layout or has a different view type.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.invoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceTypeRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.backIv = null;
    target.invoiceTypeRg = null;

    this.target = null;
  }
}
