/*
 * Binds the nine annotated view fields of a RechargeActivity by finding each id inside a source
 * view and casting it to the field's type. unbind nulls those same fields and the stored target.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

@SuppressWarnings("ALL")
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses it to detect a second call.
     */
    protected T target;

    @UiThread
    public RechargeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field it was meant for.
        target.rechargeMoneyEt = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoneyEt'", EditText.class);
        target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler_view, "field 'rechargeRecyclerView'", RecyclerView.class);
        target.payWayOne = Utils.findRequiredViewAsType(source, R.id.zhifubao_iv, "field 'payWayOne'", ImageView.class);
        target.payWayTwo = Utils.findRequiredViewAsType(source, R.id.weixin_iv, "field 'payWayTwo'", ImageView.class);
        target.payImmediately = Utils.findRequiredViewAsType(source, R.id.pay_immediately, "field 'payImmediately'", Button.class);
        target.rechargePolicy = Utils.findRequiredViewAsType(source, R.id.recharge_policy, "field 'rechargePolicy'", TextView.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'couponTv'", TextView.class);
        target.repairCredit = Utils.findRequiredViewAsType(source, R.id.repair_credit, "field 'repairCredit'", TextView.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views.
        target.rechargeMoneyEt = null;
        target.rechargeRecyclerView = null;
        target.payWayOne = null;
        target.payWayTwo = null;
        target.payImmediately = null;
        target.rechargePolicy = null;
        target.couponTv = null;
        target.repairCredit = null;
        target.couponLayout = null;

        // Clearing this is what makes a repeated unbind hit the check above.
        this.target = null;
    }
}
