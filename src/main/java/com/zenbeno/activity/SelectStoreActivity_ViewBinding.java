/*
 * Butter Knife binding that looks up the three views this screen needs by id and assigns them to
 * its fields; unbind nulls them and the stored target, so it works only once.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

public class SelectStoreActivity_ViewBinding<T extends SelectStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.seekEt = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seekEt'", EditText.class);
    target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelIv'", ImageView.class);
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBackIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seekEt = null;
    target.cancelIv = null;
    target.leftBackIv = null;

    this.target = null;
  }
}
