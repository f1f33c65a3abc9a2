/*
 * Connects the coupon screen's fields to views found by id in a layout, and later releases them.
 * The constructor fills six fields on the target from the source view, and unbind clears the same
 * six and drops the target, so unbind can run only once after construction.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class MaintainCouponActivity_ViewBinding<T extends MaintainCouponActivity> implements Unbinder {
  /**
   * Holds the activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MaintainCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted name only
    // labels that error.
    target.notify = Utils.findRequiredViewAsType(source, R.id.maintain_notification, "field 'notify'", TextView.class);
    target.noUseImg = Utils.findRequiredViewAsType(source, R.id.no_use_img, "field 'noUseImg'", ImageView.class);
    target.noUseImgSelect = Utils.findRequiredViewAsType(source, R.id.no_use_img_select, "field 'noUseImgSelect'", ImageView.class);
    target.noUseLayout = Utils.findRequiredViewAsType(source, R.id.no_use_layout, "field 'noUseLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.notify = null;
    target.noUseImg = null;
    target.noUseImgSelect = null;
    target.noUseLayout = null;
    target.recyclerView = null;
    target.sureBtn = null;

    this.target = null;
  }
}
