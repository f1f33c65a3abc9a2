/*
 * Wires the user screen's views into a UserFragment. The constructor looks up fifteen views by
 * resource id in the given root view, casts each to its widget type and stores it in a field of
 * the target, and unbind clears those same fields again. The binding holds the target until
 * unbind, which works once; a second call throws.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * The type parameter lets this binding also serve subclasses of UserFragment. The fields are
 * written directly, so the fragment must keep them at least package-visible.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Held only so unbind knows which fragment to clear; null marks the binding as already released.
   */
  protected T target;

  @UiThread
  public UserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing id or a view of the wrong type
    // fails with a message that points at that field. A failure stops the constructor, and the
    // later fields stay unset.
    target.report = Utils.findRequiredViewAsType(source, R.id.car_inspection_report, "field 'report'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.carBindLayout = Utils.findRequiredViewAsType(source, R.id.car_bind_layout, "field 'carBindLayout'", LinearLayout.class);
    target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", Button.class);
    target.updatePhoneLayout = Utils.findRequiredViewAsType(source, R.id.update_phone_layout, "field 'updatePhoneLayout'", LinearLayout.class);
    target.serviceOrderLayout = Utils.findRequiredViewAsType(source, R.id.service_order_layout, "field 'serviceOrderLayout'", LinearLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    target.myAccountLayout = Utils.findRequiredViewAsType(source, R.id.my_account_layout, "field 'myAccountLayout'", LinearLayout.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'headerIcon'", ImageView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionCode'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTv'", TextView.class);
    // Here the names do not match the ids: messageView gets the view with id email, while
    // messageTv gets the one with id message.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.email, "field 'messageView'", ImageView.class);
    target.serviceOrderNum = Utils.findRequiredViewAsType(source, R.id.service_order_num, "field 'serviceOrderNum'", TextView.class);
    target.myInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.my_invoice_layout, "field 'myInvoiceLayout'", LinearLayout.class);
  }

  /**
   * Drops every view reference the constructor stored in the fragment, so the fragment no longer
   * keeps those views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first call, so a repeated unbind throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.report = null;
    target.phoneTv = null;
    target.carModel = null;
    target.carBindLayout = null;
    target.logOut = null;
    target.updatePhoneLayout = null;
    target.serviceOrderLayout = null;
    target.couponLayout = null;
    target.myAccountLayout = null;
    target.headerIcon = null;
    target.versionCode = null;
    target.messageTv = null;
    target.messageView = null;
    target.serviceOrderNum = null;
    target.myInvoiceLayout = null;

    // Clearing the target last releases the fragment and arms the guard above.
    this.target = null;
  }
}
