/*
 * Binds the views of IndexFragment's layout to its fields and releases them later. The constructor
 * looks up each of 21 view IDs in the given root view, checks the view's class and assigns it to
 * the matching field on the target. unbind() sets every one of those fields back to null and drops
 * the target. The root view passed in must contain all these IDs, and unbind() may be called only
 * once per binding object.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and set to null by
   * unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. Each lookup goes through
   * findRequiredViewAsType. It throws an exception naming the field, the quoted string, if the ID
   * is absent from source or the view is not of the requested class. A layout change that removes
   * or retypes one of these views therefore fails here, at bind time.
   */
  @UiThread
  public IndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", Button.class);
    target.canUseMoneyTv = Utils.findRequiredViewAsType(source, R.id.can_use_money_tv, "field 'canUseMoneyTv'", TextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.can_use_money_tag, "field 'moneyTag'", TextView.class);
    target.canUseMoney = Utils.findRequiredViewAsType(source, R.id.can_use_money, "field 'canUseMoney'", TextView.class);
    target.accidentMaintainQuotaMoney = Utils.findRequiredViewAsType(source, R.id.accident_maintain_quota_money, "field 'accidentMaintainQuotaMoney'", TextView.class);
    target.maintainNotification = Utils.findRequiredViewAsType(source, R.id.maintain_notification, "field 'maintainNotification'", TextView.class);
    target.couponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'couponCount'", TextView.class);
    target.hasConsumedMoney = Utils.findRequiredViewAsType(source, R.id.has_consumed, "field 'hasConsumedMoney'", TextView.class);
    target.userOrderNum = Utils.findRequiredViewAsType(source, R.id.user_order, "field 'userOrderNum'", TextView.class);
    target.bottomAdvertLayout = Utils.findRequiredViewAsType(source, R.id.bottom_advert, "field 'bottomAdvertLayout'", LinearLayout.class);
    target.maintainQuestion = Utils.findRequiredViewAsType(source, R.id.maintain_question, "field 'maintainQuestion'", ImageView.class);
    target.customerQuestion = Utils.findRequiredViewAsType(source, R.id.customer_question, "field 'customerQuestion'", ImageView.class);
    target.noLoginTv = Utils.findRequiredViewAsType(source, R.id.no_login_tv, "field 'noLoginTv'", TextView.class);
    target.accidentMaintainQuotaLayout = Utils.findRequiredViewAsType(source, R.id.accident_maintain_quota_layout, "field 'accidentMaintainQuotaLayout'", RelativeLayout.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", RelativeLayout.class);
    target.couponCountLayout = Utils.findRequiredViewAsType(source, R.id.coupon_count_layout, "field 'couponCountLayout'", RelativeLayout.class);
    target.hasConsumedLayout = Utils.findRequiredViewAsType(source, R.id.has_consumed_layout, "field 'hasConsumedLayout'", RelativeLayout.class);
    target.userOrderLayout = Utils.findRequiredViewAsType(source, R.id.user_order_layout, "field 'userOrderLayout'", RelativeLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // refreshLayout is a SmartRefreshLayout from a third-party library rather than a platform
    // widget, so the layout element with this ID must be that class or a subclass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vipCount = Utils.findRequiredViewAsType(source, R.id.vip_count, "field 'vipCount'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be released only once. After the first call target is null, and any further
    // call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding the old
    // views, so the fragment must not use these fields after unbind.
    target.recharge = null;
    target.canUseMoneyTv = null;
    target.moneyTag = null;
    target.canUseMoney = null;
    target.accidentMaintainQuotaMoney = null;
    target.maintainNotification = null;
    target.couponCount = null;
    target.hasConsumedMoney = null;
    target.userOrderNum = null;
    target.bottomAdvertLayout = null;
    target.maintainQuestion = null;
    target.customerQuestion = null;
    target.noLoginTv = null;
    target.accidentMaintainQuotaLayout = null;
    target.vipLayout = null;
    target.couponCountLayout = null;
    target.hasConsumedLayout = null;
    target.userOrderLayout = null;
    target.viewFlipper = null;
    target.refreshLayout = null;
    target.vipCount = null;

    // Clearing target last marks this binding as used up for the check above.
    this.target = null;
  }
}
