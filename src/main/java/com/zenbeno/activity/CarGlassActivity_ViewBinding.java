/*
 * Binds CarGlassActivity's three annotated view fields to their layout views when constructed.
 * unbind clears those fields and its own target reference, and calling it twice throws
 * IllegalStateException because the target is already null.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class CarGlassActivity_ViewBinding<T extends CarGlassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarGlassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all three views.
    target.comprehensiveRank = Utils.findRequiredViewAsType(source, R.id.synthesize_sequence, "field 'comprehensiveRank'", TextView.class);
    target.distanceRank = Utils.findRequiredViewAsType(source, R.id.distance_recent, "field 'distanceRank'", CheckBox.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.comprehensiveRank = null;
    target.distanceRank = null;
    target.promptTv = null;

    this.target = null;
  }
}
