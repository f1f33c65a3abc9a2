/*
 * Connects CarDetailActivity's view fields to the views in its layout, and later releases them.
 * The constructor looks up each id in the given source view and stores the typed view on the
 * target. unbind reverses this by nulling every field and the held target, so the activity keeps
 * no references to its views after unbinding.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class CarDetailActivity_ViewBinding<T extends CarDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class. The quoted field name is used in that error message.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandTv'", TextView.class);
    target.manufactureTv = Utils.findRequiredViewAsType(source, R.id.manufacture, "field 'manufactureTv'", TextView.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series, "field 'seriesTv'", TextView.class);
    target.vehicleTv = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'vehicleTv'", TextView.class);
    target.carModelLayout = Utils.findRequiredViewAsType(source, R.id.car_model_layout, "field 'carModelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.expandableListView = null;
    target.sure = null;
    target.noData = null;
    target.progressBar = null;
    target.brandTv = null;
    target.manufactureTv = null;
    target.seriesTv = null;
    target.vehicleTv = null;
    target.carModelLayout = null;

    this.target = null;
  }
}
