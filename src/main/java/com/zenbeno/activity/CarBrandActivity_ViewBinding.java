/*
 * Connects CarBrandActivity's eight view fields to the views found under a source view by resource
 * id, and clears them again. The constructor looks up each id with findRequiredViewAsType, which
 * fails when a view is missing or of another type. unbind nulls every field and then the stored
 * target.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.zenbeno.view.SideBar;

public class CarBrandActivity_ViewBinding<T extends CarBrandActivity> implements Unbinder {

  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CarBrandActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.carBrandListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'carBrandListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", RelativeLayout.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.seekET = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekET'", EditText.class);
    target.cancelIV = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelIV'", ImageView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.seekListView = Utils.findRequiredViewAsType(source, R.id.seek_list_view, "field 'seekListView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carBrandListView = null;
    target.progressBar = null;
    target.linearLayout = null;
    target.sideBar = null;
    target.seekET = null;
    target.cancelIV = null;
    target.cancelBtn = null;
    target.seekListView = null;

    this.target = null;
  }
}
