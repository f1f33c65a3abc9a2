/*
 * Connects MyInvoiceActivity's view fields to the views in its inflated layout and later releases
 * them. The constructor resolves each view by id and expected class from the given root view and
 * assigns it directly into the activity's package-visible fields. unbind reverses this by setting
 * every field to null, after which the binding cannot be used again.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class MyInvoiceActivity_ViewBinding<T extends MyInvoiceActivity> implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared by unbind, and a null value marks
   * the binding as released.
   */
  protected T target;

  /**
   * Must run on the UI thread. findRequiredViewAsType fails with an exception naming the field
   * when a view id is missing from source or has a different class, so the layout has to contain
   * all thirteen ids.
   */
  @UiThread
  public MyInvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.noCredentialsLayout = Utils.findRequiredViewAsType(source, R.id.no_credentials_layout, "field 'noCredentialsLayout'", RelativeLayout.class);
    target.hasCredentialsLayout = Utils.findRequiredViewAsType(source, R.id.has_credentials_layout, "field 'hasCredentialsLayout'", LinearLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTv'", TextView.class);
    target.changeInvoiceCredentials = Utils.findRequiredViewAsType(source, R.id.change_invoice_credentials, "field 'changeInvoiceCredentials'", Button.class);
    target.autoServiceLayout = Utils.findRequiredViewAsType(source, R.id.auto_service_layout, "field 'autoServiceLayout'", RelativeLayout.class);
    target.autoServiceSelect = Utils.findRequiredViewAsType(source, R.id.auto_service_select, "field 'autoServiceSelect'", ImageView.class);
    target.maintainLayout = Utils.findRequiredViewAsType(source, R.id.maintain_layout, "field 'maintainLayout'", RelativeLayout.class);
    target.maintainSelect = Utils.findRequiredViewAsType(source, R.id.maintain_select, "field 'maintainSelect'", ImageView.class);
    target.invoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoiceStatus'", TextView.class);
    target.refuseReason = Utils.findRequiredViewAsType(source, R.id.refuse_reason, "field 'refuseReason'", TextView.class);
    target.refuseReasonLayout = Utils.findRequiredViewAsType(source, R.id.refuse_reason_layout, "field 'refuseReasonLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it. Calling it twice throws IllegalStateException,
   * because target is already null on the second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the views be collected once the layout goes away. The activity
    // must not use these fields afterwards.
    target.backIv = null;
    target.noCredentialsLayout = null;
    target.hasCredentialsLayout = null;
    target.companyTv = null;
    target.codeTv = null;
    target.changeInvoiceCredentials = null;
    target.autoServiceLayout = null;
    target.autoServiceSelect = null;
    target.maintainLayout = null;
    target.maintainSelect = null;
    target.invoiceStatus = null;
    target.refuseReason = null;
    target.refuseReasonLayout = null;

    this.target = null;
  }
}
