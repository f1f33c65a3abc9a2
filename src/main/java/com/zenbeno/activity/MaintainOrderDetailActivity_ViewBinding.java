/*
 * Connects the order detail screen's fields to views from its layout and later releases them. The
 * constructor looks up each view by id on the source and writes it into a field of the target, and
 * unbind sets the same fields back to null and forgets the target. A failed lookup stops binding
 * with an exception, so the layout must contain every id listed with the expected view type. A
 * binding can be unbound once; a second call throws.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic in T so a subclass of the activity can reuse this binding; every field is written
 * through T.
 */
public class MaintainOrderDetailActivity_ViewBinding<T extends MaintainOrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  protected T target;

  @UiThread
  public MaintainOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The refresh container is a third-party view class; the cast fails if the layout puts another
    // view type under this id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // Field names need not match ids: tell_phone fills rightIcon here, and later lines do the same
    // for mapView, statusTv, shopAddress, mobile, needMoney and cancelLayout, so search by id when
    // editing the layout.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.tell_phone, "field 'rightIcon'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mapView'", RelativeLayout.class);
    // No type is given, so locationView is bound as a plain View and any view class under this id
    // is accepted.
    target.locationView = Utils.findRequiredView(source, R.id.location_view, "field 'locationView'");
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfo'", LinearLayout.class);
    target.headIcon2 = Utils.findRequiredViewAsType(source, R.id.head_icon2, "field 'headIcon2'", ImageView.class);
    target.headText2 = Utils.findRequiredViewAsType(source, R.id.head_text2, "field 'headText2'", TextView.class);
    target.headLink2 = Utils.findRequiredViewAsType(source, R.id.head_link2, "field 'headLink2'", ImageView.class);
    target.headIcon3 = Utils.findRequiredViewAsType(source, R.id.head_icon3, "field 'headIcon3'", ImageView.class);
    target.headText3 = Utils.findRequiredViewAsType(source, R.id.head_text3, "field 'headText3'", TextView.class);
    target.headLink3 = Utils.findRequiredViewAsType(source, R.id.head_link3, "field 'headLink3'", ImageView.class);
    target.headIcon4 = Utils.findRequiredViewAsType(source, R.id.head_icon4, "field 'headIcon4'", ImageView.class);
    target.headText4 = Utils.findRequiredViewAsType(source, R.id.head_text4, "field 'headText4'", TextView.class);
    target.headLink4 = Utils.findRequiredViewAsType(source, R.id.head_link4, "field 'headLink4'", ImageView.class);
    // Group five binds only an icon and a text, unlike groups two to four, which also bind a link
    // image.
    target.headIcon5 = Utils.findRequiredViewAsType(source, R.id.head_icon5, "field 'headIcon5'", ImageView.class);
    target.headText5 = Utils.findRequiredViewAsType(source, R.id.head_text5, "field 'headText5'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.currentState = Utils.findRequiredViewAsType(source, R.id.current_state, "field 'currentState'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.guidanceTv = Utils.findRequiredViewAsType(source, R.id.guidance, "field 'guidanceTv'", TextView.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picIv'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'shopAddress'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mobile'", TextView.class);
    target.complaintLayout = Utils.findRequiredViewAsType(source, R.id.complaint_layout, "field 'complaintLayout'", LinearLayout.class);
    target.complaintTv = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaintTv'", TextView.class);
    target.estimatePriceLayout = Utils.findRequiredViewAsType(source, R.id.estimate_price_layout, "field 'estimatePriceLayout'", LinearLayout.class);
    target.maintainPartAmountPrice = Utils.findRequiredViewAsType(source, R.id.maintain_part_amount_price, "field 'maintainPartAmountPrice'", TextView.class);
    target.shopCheckInfo = Utils.findRequiredViewAsType(source, R.id.shop_check_info, "field 'shopCheckInfo'", LinearLayout.class);
    target.checkRemark = Utils.findRequiredViewAsType(source, R.id.check_remark, "field 'checkRemark'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.customerMoney = Utils.findRequiredViewAsType(source, R.id.customer_money, "field 'customerMoney'", TextView.class);
    target.needMoney = Utils.findRequiredViewAsType(source, R.id.online_payment, "field 'needMoney'", TextView.class);
    target.reductionLayout = Utils.findRequiredViewAsType(source, R.id.reduction_layout, "field 'reductionLayout'", RelativeLayout.class);
    target.reductionMoney = Utils.findRequiredViewAsType(source, R.id.reduction_money, "field 'reductionMoney'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    target.usedCouponCount = Utils.findRequiredViewAsType(source, R.id.used_coupon_count, "field 'usedCouponCount'", TextView.class);
    target.couponDiscountPrice = Utils.findRequiredViewAsType(source, R.id.coupon_discount_price, "field 'couponDiscountPrice'", TextView.class);
    // The cancel id must be a LinearLayout in the layout; a Button there would fail the type
    // check.
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelLayout'", LinearLayout.class);
    target.confirmCheck = Utils.findRequiredViewAsType(source, R.id.confirm_check, "field 'confirmCheck'", Button.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    // commentTv is bound as an EditText, so the view under the comment id must be an EditText or
    // the cast fails.
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentTv'", EditText.class);
    // The id here is sure, not the sure_btn used on the coupon screen, though both fill a field
    // named sureBtn.
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the check and the clearing all use one reference.
    T target = this.target;
    // A second unbind lands here because the last step below nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Each bound field is set to null so the activity keeps no reference to views of a released
    // layout; a field added to the constructor needs a matching line here.
    target.smartRefreshLayout = null;
    target.back = null;
    target.rightText = null;
    target.rightIcon = null;
    target.mapView = null;
    target.locationView = null;
    target.shopInfo = null;
    target.headIcon2 = null;
    target.headText2 = null;
    target.headLink2 = null;
    target.headIcon3 = null;
    target.headText3 = null;
    target.headLink3 = null;
    target.headIcon4 = null;
    target.headText4 = null;
    target.headLink4 = null;
    target.headIcon5 = null;
    target.headText5 = null;
    target.orderNo = null;
    target.currentState = null;
    target.statusTv = null;
    target.guidanceTv = null;
    target.picIv = null;
    target.serviceName = null;
    target.shopAddress = null;
    target.mobile = null;
    target.complaintLayout = null;
    target.complaintTv = null;
    target.estimatePriceLayout = null;
    target.maintainPartAmountPrice = null;
    target.shopCheckInfo = null;
    target.checkRemark = null;
    target.recyclerView = null;
    target.customerMoney = null;
    target.needMoney = null;
    target.reductionLayout = null;
    target.reductionMoney = null;
    target.couponLayout = null;
    target.usedCouponCount = null;
    target.couponDiscountPrice = null;
    target.cancelLayout = null;
    target.confirmCheck = null;
    target.commentLayout = null;
    target.ratingBar = null;
    target.commentTv = null;
    target.sureBtn = null;

    // Done last, after the fields are cleared, so a later unbind call fails the null check instead
    // of clearing again.
    this.target = null;
  }
}
