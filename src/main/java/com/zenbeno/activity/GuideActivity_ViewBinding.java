/*
 * Looks up GuideActivity's five views by id in the given source view and assigns them to the
 * target's fields, checking each type. unbind clears those fields and the target reference, and a
 * second unbind throws IllegalStateException.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.rightNow = Utils.findRequiredViewAsType(source, R.id.use_right_now, "field 'rightNow'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'viewPager'", ViewPager.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightNow = null;
    target.viewPager = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;

    this.target = null;
  }
}
