/*
 * Connects the coupon activity's view fields to views found in a given root view and clears them
 * again on unbind. The constructor looks up each id, and the quoted field description appears in
 * the error raised when a view is missing or of the wrong type. After unbind, every bound field of
 * the activity is null. This is why the delayed runnables in the activity check their views before
 * use.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * The generic bound lets the binding apply to the activity or any subclass of it.
 */
public class QRCodeCouponActivity_ViewBinding<T extends QRCodeCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRCodeCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain View, so no type check is made for the divider.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewNode = Utils.findRequiredViewAsType(source, R.id.view_node, "field 'viewNode'", LinearLayout.class);
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.code_name, "field 'couponNameTv'", TextView.class);
    target.surplus = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplus'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_qr_code_layout, "field 'refreshLayout'", LinearLayout.class);
    target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refresh_code_icon, "field 'refreshIcon'", ImageView.class);
    target.refreshCodeText = Utils.findRequiredViewAsType(source, R.id.refresh_code_text, "field 'refreshCodeText'", TextView.class);
    target.discountCode = Utils.findRequiredViewAsType(source, R.id.discount_code, "field 'discountCode'", TextView.class);
    target.termOfValidity = Utils.findRequiredViewAsType(source, R.id.term_of_validity, "field 'termOfValidity'", TextView.class);
    target.totalSurplus = Utils.findRequiredViewAsType(source, R.id.total_surplus, "field 'totalSurplus'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line = null;
    target.viewNode = null;
    target.couponNameTv = null;
    target.surplus = null;
    target.qrCode = null;
    target.refreshLayout = null;
    target.refreshIcon = null;
    target.refreshCodeText = null;
    target.discountCode = null;
    target.termOfValidity = null;
    target.totalSurplus = null;
    target.instructions = null;

    // Dropping the reference releases the activity and makes any repeated unbind throw.
    this.target = null;
  }
}
