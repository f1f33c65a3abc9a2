/*
 * Binds the five views of ManufacturerActivity, namely the list, the spinner, the content
 * container, the letter bar and the brand label, to its fields by id. unbind nulls them and drops
 * the target, so it can run only once. Any field added to one method must be added to the other.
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

public class ManufacturerActivity_ViewBinding<T extends ManufacturerActivity> implements Unbinder {
  /**
   * Null after unbind; that state is what the guard in unbind checks for.
   */
  protected T target;

  @UiThread
  public ManufacturerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.carBrandListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'carBrandListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBrandListView = null;
    target.progressBar = null;
    target.linearLayout = null;
    target.sideBar = null;
    target.brandTv = null;

    this.target = null;
  }
}
