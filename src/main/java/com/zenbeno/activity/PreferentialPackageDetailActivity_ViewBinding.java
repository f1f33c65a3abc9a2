/*
 * Looks up the fifteen views of the activity's layout under the given root and stores each in the
 * activity's matching field, and unbind later clears them. The constructor must run after the
 * layout is inflated. Each lookup is required, so a missing id or a view of another class makes it
 * throw IllegalStateException naming the field. Each binding can be unbound only once.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the PreferentialPackageDetailActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class PreferentialPackageDetailActivity_ViewBinding<T extends PreferentialPackageDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public PreferentialPackageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names need not match ids: R.id.view_shop fills viewShopList, R.id.buy_number fills
    // number and R.id.instruction fills instructionImage. The quoted string is used only in the
    // error message.
    target.viewShopList = Utils.findRequiredViewAsType(source, R.id.view_shop, "field 'viewShopList'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.buy_number, "field 'number'", TextView.class);
    target.instructionImage = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'instructionImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    // R.id.phone and R.id.location must be ImageViews in this layout; location goes into the field
    // guide.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.location, "field 'guide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewShopList = null;
    target.imageView = null;
    target.name = null;
    target.priceTv = null;
    target.originalPrice = null;
    target.number = null;
    target.instructionImage = null;
    target.shopName = null;
    target.time = null;
    target.address = null;
    target.distance = null;
    target.sureBtn = null;
    target.shopLayout = null;
    target.phone = null;
    target.guide = null;

    // Dropped last, so the binding no longer holds the activity once its views are released.
    this.target = null;
  }
}
