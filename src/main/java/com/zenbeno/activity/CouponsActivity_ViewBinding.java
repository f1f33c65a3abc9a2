package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the CouponsActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no recycler_view RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws. After it, recyclerView is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
