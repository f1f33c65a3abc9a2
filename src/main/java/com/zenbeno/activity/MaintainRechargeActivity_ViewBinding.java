/*
 * Wires the payment-choice views of a MaintainRechargeActivity to its fields when built, and
 * clears them again in unbind. The constructor looks up each view by id under the given root and
 * checks its type. unbind nulls every field the constructor set, then drops its own target
 * reference. Any view added to one list must be added to the other.
 */
package com.zenbeno.activity;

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

public class MaintainRechargeActivity_ViewBinding<T extends MaintainRechargeActivity> implements Unbinder {
  /**
   * Holds the activity being bound; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public MaintainRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error.
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
    target.alipayIcon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipayIcon'", ImageView.class);
    target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipayTv'", TextView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    target.weixinLayout = Utils.findRequiredViewAsType(source, R.id.weixin_layout, "field 'weixinLayout'", LinearLayout.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixinTv'", TextView.class);
    target.weixinSelect = Utils.findRequiredViewAsType(source, R.id.weixin_select, "field 'weixinSelect'", ImageView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payType = null;
    target.alipayLayout = null;
    target.alipayIcon = null;
    target.alipayTv = null;
    target.alipaySelect = null;
    target.weixinLayout = null;
    target.weixinIcon = null;
    target.weixinTv = null;
    target.weixinSelect = null;
    target.sureBtn = null;

    // Cleared last, so the null check above only trips after every field has been released.
    this.target = null;
  }
}
