/*
 * Binds the activity's annotated view fields. The constructor looks up each id in the source view
 * and assigns it, cast to the declared type, to the matching field of target, and unbind sets
 * those fields back to null. target is the only state kept between the two calls; clearing it at
 * the end is what makes a second unbind throw IllegalStateException.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class ScanPayActivity_ViewBinding<T extends ScanPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has another view type, and names the
    // field in its message.
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", EditText.class);
    target.repairCredit = Utils.findRequiredViewAsType(source, R.id.repair_credit, "field 'repairCredit'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.aLiPayIv = Utils.findRequiredViewAsType(source, R.id.zhifubao_iv, "field 'aLiPayIv'", ImageView.class);
    target.weiXinIv = Utils.findRequiredViewAsType(source, R.id.weixin_iv, "field 'weiXinIv'", ImageView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceTv'", TextView.class);
    target.balanceIv = Utils.findRequiredViewAsType(source, R.id.balance_iv, "field 'balanceIv'", ImageView.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", LinearLayout.class);
    target.weixinQuota = Utils.findRequiredViewAsType(source, R.id.weixin_quota, "field 'weixinQuota'", TextView.class);
    target.aliyunQuota = Utils.findRequiredViewAsType(source, R.id.aliyun_quota, "field 'aliyunQuota'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payBtn = null;
    target.priceTv = null;
    target.repairCredit = null;
    target.shopName = null;
    target.shopAddress = null;
    target.aLiPayIv = null;
    target.weiXinIv = null;
    target.balanceTv = null;
    target.balanceIv = null;
    target.balanceLayout = null;
    target.weixinQuota = null;
    target.aliyunQuota = null;

    this.target = null;
  }
}
