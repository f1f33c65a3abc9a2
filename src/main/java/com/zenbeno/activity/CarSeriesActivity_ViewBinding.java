/*
 * Butter Knife binding for CarSeriesActivity: the constructor looks up each annotated view in
 * source by id and stores it in the matching field of target, and unbind clears those fields
 * again.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.zenbeno.view.SideBar;

public class CarSeriesActivity_ViewBinding<T extends CarSeriesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, using the quoted field name in its message.
    target.carBrandListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'carBrandListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandTv'", TextView.class);
    target.manufactureTv = Utils.findRequiredViewAsType(source, R.id.manufacture, "field 'manufactureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBrandListView = null;
    target.progressBar = null;
    target.linearLayout = null;
    target.sideBar = null;
    target.brandTv = null;
    target.manufactureTv = null;

    this.target = null;
  }
}
