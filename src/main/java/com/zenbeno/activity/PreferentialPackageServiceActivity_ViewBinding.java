package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the PreferentialPackageServiceActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class PreferentialPackageServiceActivity_ViewBinding<T extends PreferentialPackageServiceActivity> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  @UiThread
  public PreferentialPackageServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // comprehensiveRank comes from R.id.synthesize_sequence and distanceRank is a CheckBox; a
    // missing id or other view type makes the lookup throw.
    target.comprehensiveRank = Utils.findRequiredViewAsType(source, R.id.synthesize_sequence, "field 'comprehensiveRank'", TextView.class);
    target.distanceRank = Utils.findRequiredViewAsType(source, R.id.distance_recent, "field 'distanceRank'", CheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.comprehensiveRank = null;
    target.distanceRank = null;
    target.progressBar = null;

    // Cleared last so the check above catches a repeated call.
    this.target = null;
  }
}
