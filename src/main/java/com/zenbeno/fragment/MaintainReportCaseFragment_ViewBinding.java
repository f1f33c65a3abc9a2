/*
 * Connects the fields of a MaintainReportCaseFragment to the views in its layout and later
 * releases them. The constructor looks up each id in the source view and assigns the result to the
 * target's field. unbind nulls the same thirty fields and drops the target, and it can run only
 * once per binding, so the fragment stops holding views once its layout is gone.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaintainReportCaseFragment_ViewBinding<T extends MaintainReportCaseFragment> implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads from the view hierarchy and assigns views.
   */
  @UiThread
  public MaintainReportCaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class; the quoted field name is used in that message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shopTv'", TextView.class);
    target.estimatePriceLayout = Utils.findRequiredViewAsType(source, R.id.estimate_price_layout, "field 'estimatePriceLayout'", LinearLayout.class);
    target.platFormNumber = Utils.findRequiredViewAsType(source, R.id.plat_form_number, "field 'platFormNumber'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModelTv'", TextView.class);
    target.maintainPartAmountPrice = Utils.findRequiredViewAsType(source, R.id.maintain_part_amount_price, "field 'maintainPartAmountPrice'", TextView.class);
    target.usedCouponCount = Utils.findRequiredViewAsType(source, R.id.used_coupon_count, "field 'usedCouponCount'", TextView.class);
    target.couponDiscountPrice = Utils.findRequiredViewAsType(source, R.id.coupon_discount_price, "field 'couponDiscountPrice'", TextView.class);
    target.mutualMoney = Utils.findRequiredViewAsType(source, R.id.mutual_money, "field 'mutualMoney'", TextView.class);
    target.customerMoney = Utils.findRequiredViewAsType(source, R.id.customer_money, "field 'customerMoney'", TextView.class);
    target.needMoney = Utils.findRequiredViewAsType(source, R.id.need_money, "field 'needMoney'", TextView.class);
    target.reductionLayout = Utils.findRequiredViewAsType(source, R.id.reduction_layout, "field 'reductionLayout'", RelativeLayout.class);
    target.reductionMoney = Utils.findRequiredViewAsType(source, R.id.reduction_money, "field 'reductionMoney'", TextView.class);
    target.needPayMoney = Utils.findRequiredViewAsType(source, R.id.need_pay_money, "field 'needPayMoney'", TextView.class);
    target.reportTv = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportTv'", TextView.class);
    target.sprayPaintExpensesLayout = Utils.findRequiredViewAsType(source, R.id.spray_paint_expenses_layout, "field 'sprayPaintExpensesLayout'", LinearLayout.class);
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'payInfoLayout'", LinearLayout.class);
    target.tellPhone = Utils.findRequiredViewAsType(source, R.id.tell_phone, "field 'tellPhone'", ImageView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.carLogo = Utils.findRequiredViewAsType(source, R.id.car_logo, "field 'carLogo'", ImageView.class);
    // locationView is looked up without a type check, so it is held as a plain View.
    target.locationView = Utils.findRequiredView(source, R.id.location_view, "field 'locationView'");
    target.fullReductionStrategies = Utils.findRequiredViewAsType(source, R.id.full_reduction_strategies, "field 'fullReductionStrategies'", TextView.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verifyCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the fragment drop its references to views from a layout that may
    // already be destroyed.
    target.smartRefreshLayout = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.shopImg = null;
    target.shopTv = null;
    target.estimatePriceLayout = null;
    target.platFormNumber = null;
    target.mobileTv = null;
    target.carModelTv = null;
    target.maintainPartAmountPrice = null;
    target.usedCouponCount = null;
    target.couponDiscountPrice = null;
    target.mutualMoney = null;
    target.customerMoney = null;
    target.needMoney = null;
    target.reductionLayout = null;
    target.reductionMoney = null;
    target.needPayMoney = null;
    target.reportTv = null;
    target.sprayPaintExpensesLayout = null;
    target.payInfoLayout = null;
    target.tellPhone = null;
    target.couponLayout = null;
    target.shopLayout = null;
    target.phoneLayout = null;
    target.carLogo = null;
    target.locationView = null;
    target.fullReductionStrategies = null;
    target.verifyLayout = null;
    target.verifyCode = null;

    // Cleared last so the null check above catches any repeat call.
    this.target = null;
  }
}
