/*
 * Binds eleven views from an inflated layout onto fields of a SmallMaintenanceActivity and clears
 * them on unbind. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view is the wrong class; the quoted field name appears in that
 * message. unbind nulls all eleven fields and then its own target, so a second call throws
 * IllegalStateException.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class SmallMaintenanceActivity_ViewBinding<T extends SmallMaintenanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards signals that the bindings are gone.
   */
  protected T target;

  @UiThread
  public SmallMaintenanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.certifyService = Utils.findRequiredViewAsType(source, R.id.certify_service, "field 'certifyService'", CheckBox.class);
    target.comprehensiveRank = Utils.findRequiredViewAsType(source, R.id.synthesize_sequence, "field 'comprehensiveRank'", TextView.class);
    target.distanceRank = Utils.findRequiredViewAsType(source, R.id.distance_recent, "field 'distanceRank'", CheckBox.class);
    target.filterValueLayout = Utils.findRequiredViewAsType(source, R.id.filter_value_layout, "field 'filterValueLayout'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", Button.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.fourSCB = Utils.findRequiredViewAsType(source, R.id.four_s, "field 'fourSCB'", CheckBox.class);
    target.beehiveShopCB = Utils.findRequiredViewAsType(source, R.id.beehive_shop, "field 'beehiveShopCB'", CheckBox.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    // fix_header must be a LinearLayout in the layout, or binding fails at construction time.
    target.aboveFixHeader = Utils.findRequiredViewAsType(source, R.id.fix_header, "field 'aboveFixHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise be a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.certifyService = null;
    target.comprehensiveRank = null;
    target.distanceRank = null;
    target.filterValueLayout = null;
    target.mDrawerLayout = null;
    target.clearBtn = null;
    target.sureBtn = null;
    target.fourSCB = null;
    target.beehiveShopCB = null;
    target.promptTv = null;
    target.aboveFixHeader = null;

    // Dropping the reference lets the activity be collected even if this binder object outlives
    // it.
    this.target = null;
  }
}
