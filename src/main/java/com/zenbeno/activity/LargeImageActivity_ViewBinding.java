/*
 * Binds the two image views of LargeImageActivity from its inflated layout and sets those fields
 * back to null on unbind.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class LargeImageActivity_ViewBinding<T extends LargeImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LargeImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so the
    // layout ids and these fields must stay in step.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.largeImg = Utils.findRequiredViewAsType(source, R.id.large_img, "field 'largeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.largeImg = null;

    this.target = null;
  }
}
