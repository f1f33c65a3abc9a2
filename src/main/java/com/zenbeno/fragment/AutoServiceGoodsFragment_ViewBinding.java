/*
 * Wires the view fields of an AutoServiceGoodsFragment to the views of its inflated layout and
 * later releases them. The constructor looks up each of the 23 fields by resource id in source and
 * assigns it on the target. unbind sets the same fields to null and forgets the target, so it can
 * succeed once per binding.
 */
package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.youth.banner.Banner;

public class AutoServiceGoodsFragment_ViewBinding<T extends AutoServiceGoodsFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which is how a repeat
     * call is detected.
     */
    protected T target;

    /**
     * Must be called on the UI thread. source is the root view of the fragment layout. Each lookup
     * fails with an IllegalStateException naming the field, taken from the quoted text, when the
     * id is absent or the view has another type, so every listed id must exist in that layout.
     */
    @UiThread
    public AutoServiceGoodsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
        target.shopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'shopDistance'", TextView.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        target.payOnlineLayout = Utils.findRequiredViewAsType(source, R.id.pay_online_layout, "field 'payOnlineLayout'", LinearLayout.class);
        target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.attribute_layout, "field 'attributeLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        target.carLogo = Utils.findRequiredViewAsType(source, R.id.car_logo, "field 'carLogo'", ImageView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
        target.commentAmount = Utils.findRequiredViewAsType(source, R.id.comment_amount, "field 'commentAmount'", TextView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", Button.class);
        target.fourSImg = Utils.findRequiredViewAsType(source, R.id.four_s_img, "field 'fourSImg'", ImageView.class);
        target.certifyImg = Utils.findRequiredViewAsType(source, R.id.certify_img, "field 'certifyImg'", ImageView.class);
        target.payOnlineImg = Utils.findRequiredViewAsType(source, R.id.pay_online_img, "field 'payOnlineImg'", ImageView.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'couponTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the fragment from keeping the old view tree after its view is
        // gone.
        target.banner = null;
        target.serviceName = null;
        target.priceTv = null;
        target.ratingBar = null;
        target.shopName = null;
        target.locationLayout = null;
        target.shopAddress = null;
        target.shopDistance = null;
        target.phoneLayout = null;
        target.payOnlineLayout = null;
        target.attributeLayout = null;
        target.commentLayout = null;
        target.carLogo = null;
        target.mobileTv = null;
        target.timeTv = null;
        target.contentTv = null;
        target.commentAmount = null;
        target.commentBtn = null;
        target.fourSImg = null;
        target.certifyImg = null;
        target.payOnlineImg = null;
        target.couponLayout = null;
        target.couponTv = null;

        // Cleared last, so a later call hits the check above.
        this.target = null;
    }
}
