/*
 * Fills ServiceOrderDetailActivity's annotated view fields from a source view by id, and clears
 * them again. The constructor looks each field's id up once, checking that the view is present and
 * of the declared class, with a description naming the field for the error. unbind sets every
 * field back to null and then drops the target, so each binding can be unbound once.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets a subclass of the activity be bound; target is held until unbind.
 */
public class ServiceOrderDetailActivity_ViewBinding<T extends ServiceOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread. Each lookup fails with the given field description when the id is
   * absent from source or the view is of another class.
   */
  @UiThread
  public ServiceOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and ids need not match: orderStatusText reads R.id.text_view and refundAmount
    // reads R.id.money. Any id or view class changed in the layout must match here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.complaintTv = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaintTv'", TextView.class);
    target.tellPhone = Utils.findRequiredViewAsType(source, R.id.tell_phone, "field 'tellPhone'", ImageView.class);
    target.complaintStatusLayout = Utils.findRequiredViewAsType(source, R.id.complaint_status_layout, "field 'complaintStatusLayout'", LinearLayout.class);
    target.complaintReason = Utils.findRequiredViewAsType(source, R.id.complaint_reason, "field 'complaintReason'", TextView.class);
    target.complaintStatusIcon = Utils.findRequiredViewAsType(source, R.id.complaint_status_icon, "field 'complaintStatusIcon'", ImageView.class);
    target.orderStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_status_icon, "field 'orderStatusIcon'", ImageView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'orderStatusText'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.addressMap = Utils.findRequiredViewAsType(source, R.id.address_map, "field 'addressMap'", ImageView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    // Bound as a LinearLayout, matching the field's declared type.
    target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelIv'", LinearLayout.class);
    target.complaintResultLayout = Utils.findRequiredViewAsType(source, R.id.complaint_result_layout, "field 'complaintResultLayout'", LinearLayout.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.money, "field 'refundAmount'", TextView.class);
    target.evaluateLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_layout, "field 'evaluateLayout'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentTv'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sureBtn'", Button.class);
  }

  /**
   * Marked CallSuper, so an overriding unbind must call this one. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding its views after unbinding.
    target.smartRefreshLayout = null;
    target.backIv = null;
    target.title = null;
    target.complaintTv = null;
    target.tellPhone = null;
    target.complaintStatusLayout = null;
    target.complaintReason = null;
    target.complaintStatusIcon = null;
    target.orderStatusIcon = null;
    target.orderStatusText = null;
    target.orderNo = null;
    target.serviceName = null;
    target.shopName = null;
    target.addressTv = null;
    target.addressMap = null;
    target.phoneLayout = null;
    target.mobile = null;
    target.time = null;
    target.priceTv = null;
    target.cancelIv = null;
    target.complaintResultLayout = null;
    target.refundAmount = null;
    target.evaluateLayout = null;
    target.ratingBar = null;
    target.commentTv = null;
    target.sureBtn = null;

    // Cleared last; this is what makes a repeated unbind throw.
    this.target = null;
  }
}
