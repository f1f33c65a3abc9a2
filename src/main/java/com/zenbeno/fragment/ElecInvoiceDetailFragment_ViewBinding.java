/*
 * Connects the six form views of an ElecInvoiceDetailFragment by resource id and clears them
 * again. The constructor fills the target's fields from the inflated view, and unbind nulls them
 * and forgets the target.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class ElecInvoiceDetailFragment_ViewBinding<T extends ElecInvoiceDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Must be called on the UI thread. Any missing or wrongly typed view makes its lookup fail
     * with an IllegalStateException that names the field.
     */
    @UiThread
    public ElecInvoiceDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.invoiceTitleTypeRg = Utils.findRequiredViewAsType(source, R.id.invoice_title_type, "field 'invoiceTitleTypeRg'", RadioGroup.class);
        target.invoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitleEt'", EditText.class);
        target.taxpayerIdentificationNumberEt = Utils.findRequiredViewAsType(source, R.id.taxpayer_identification_number, "field 'taxpayerIdentificationNumberEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", EditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailEt'", EditText.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", TextView.class);
    }

    /**
     * A second call throws, because target is cleared at the end; overriding subclasses must call
     * this one.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.invoiceTitleTypeRg = null;
        target.invoiceTitleEt = null;
        target.taxpayerIdentificationNumberEt = null;
        target.phoneEt = null;
        target.emailEt = null;
        target.confirmBtn = null;

        this.target = null;
    }
}
