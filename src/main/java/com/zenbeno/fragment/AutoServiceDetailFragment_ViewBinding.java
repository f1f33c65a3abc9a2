package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the AutoServiceDetailFragment views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class AutoServiceDetailFragment_ViewBinding<T extends AutoServiceDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AutoServiceDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.attribute_layout, "field 'attributeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attributeLayout = null;

    this.target = null;
  }
}
