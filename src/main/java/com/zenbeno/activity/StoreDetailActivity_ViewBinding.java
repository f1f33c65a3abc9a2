/*
 * Finds the seventeen views of StoreDetailActivity's layout under the given root, including a
 * Banner from the com.youth.banner library, and stores them in the activity's fields; unbind nulls
 * them all and then its own target. Every lookup is required, so a missing id or a view of another
 * class throws IllegalStateException naming the field.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the StoreDetailActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class StoreDetailActivity_ViewBinding<T extends StoreDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  @UiThread
  public StoreDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // R.id.back is an ImageView bound to backImage, not a Button.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back, "field 'backImage'", ImageView.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", Button.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detailTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    // The RatingBar and the ratingTv TextView are separate views, with the ids rating_bar and
    // rating.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    // phone_layout and location_layout are RelativeLayouts, so containers rather than single icons
    // carry these ids.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    // R.id.status is an ImageView here (statusIv), while the rescue order layout uses status for a
    // TextView.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusIv'", ImageView.class);
    target.fourS = Utils.findRequiredViewAsType(source, R.id.four_s, "field 'fourS'", TextView.class);
    target.commendTv = Utils.findRequiredViewAsType(source, R.id.commend, "field 'commendTv'", TextView.class);
    // The class check is against com.youth.banner.Banner, so the layout must use that widget for
    // R.id.banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.selectBtn = null;
    target.timeTv = null;
    target.detailTv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.ratingBar = null;
    target.distanceTv = null;
    target.ratingTv = null;
    target.numTv = null;
    target.phoneLayout = null;
    target.locationLayout = null;
    target.statusIv = null;
    target.fourS = null;
    target.commendTv = null;
    target.banner = null;
    target.shopLayout = null;

    // Done after the fields, so the guard above fails on any later call.
    this.target = null;
  }
}
