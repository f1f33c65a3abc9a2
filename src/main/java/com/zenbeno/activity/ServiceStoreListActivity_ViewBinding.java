/*
 * Binds fourteen views from an inflated layout onto the matching fields of a
 * ServiceStoreListActivity, and later clears them. The constructor looks up each view by resource
 * id through Butter Knife's Utils.findRequiredViewAsType, which throws when the id is missing or
 * the view is not of the requested class; the quoted field name is used in that error message.
 * unbind nulls every bound field, then drops its own target reference, so the activity stops
 * holding views and a second unbind throws.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.zenbeno.view.FlexRadioGroup;

public class ServiceStoreListActivity_ViewBinding<T extends ServiceStoreListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ServiceStoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.pre_tv_right_text, "field 'rightText'", TextView.class);
    target.comprehensiveRank = Utils.findRequiredViewAsType(source, R.id.synthesize_sequence, "field 'comprehensiveRank'", TextView.class);
    // The requested class must match the widget in the layout: distance_recent has to be a
    // CheckBox here, while synthesize_sequence only needs to be a TextView, or the lookup fails.
    target.distanceRank = Utils.findRequiredViewAsType(source, R.id.distance_recent, "field 'distanceRank'", CheckBox.class);
    target.certifyService = Utils.findRequiredViewAsType(source, R.id.certify_service, "field 'certifyService'", CheckBox.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.fourSCB = Utils.findRequiredViewAsType(source, R.id.four_s, "field 'fourSCB'", CheckBox.class);
    target.beehiveShopCB = Utils.findRequiredViewAsType(source, R.id.beehive_shop, "field 'beehiveShopCB'", CheckBox.class);
    target.flexRadioGroup = Utils.findRequiredViewAsType(source, R.id.flex_radio_group, "field 'flexRadioGroup'", FlexRadioGroup.class);
    target.filterValueLayout = Utils.findRequiredViewAsType(source, R.id.filter_value_layout, "field 'filterValueLayout'", LinearLayout.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", Button.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A repeated unbind fails loudly here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.rightText = null;
    target.comprehensiveRank = null;
    target.distanceRank = null;
    target.certifyService = null;
    target.mDrawerLayout = null;
    target.fourSCB = null;
    target.beehiveShopCB = null;
    target.flexRadioGroup = null;
    target.filterValueLayout = null;
    target.clearBtn = null;
    target.sureBtn = null;
    target.promptTv = null;

    // Cleared last, after every view field, so any later unbind call hits the guard above.
    this.target = null;
  }
}
