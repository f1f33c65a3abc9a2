/*
 * Binds AmapActivity's guidance text view and location view from the given root view on
 * construction, and clears them on unbind.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class AmapActivity_ViewBinding<T extends AmapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AmapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guidance = Utils.findRequiredViewAsType(source, R.id.guidance, "field 'guidance'", TextView.class);
    target.locationView = Utils.findRequiredView(source, R.id.location_view, "field 'locationView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled after the first; the fields are set to null
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidance = null;
    target.locationView = null;

    this.target = null;
  }
}
