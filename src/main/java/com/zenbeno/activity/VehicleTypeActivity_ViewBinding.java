/*
 * Connects VehicleTypeActivity's view fields to its layout and disconnects them again. The
 * constructor finds each id in the source view, checks it against the given class and assigns it
 * to the field of the same name. unbind nulls every one of those fields and then the target.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.zenbeno.view.SideBar;

public class VehicleTypeActivity_ViewBinding<T extends VehicleTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VehicleTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // stated class. linearLayout is looked up as a RelativeLayout, so the layout's linear_layout
    // view must be one.
    target.carBrandListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'carBrandListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandTv'", TextView.class);
    target.manufactureTv = Utils.findRequiredViewAsType(source, R.id.manufacture, "field 'manufactureTv'", TextView.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series, "field 'seriesTv'", TextView.class);
    target.carModelLayout = Utils.findRequiredViewAsType(source, R.id.car_model_layout, "field 'carModelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBrandListView = null;
    target.progressBar = null;
    target.linearLayout = null;
    target.sideBar = null;
    target.brandTv = null;
    target.manufactureTv = null;
    target.seriesTv = null;
    target.carModelLayout = null;

    // Cleared last so that the null check above detects reuse.
    this.target = null;
  }
}
