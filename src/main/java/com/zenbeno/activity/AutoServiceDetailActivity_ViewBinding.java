package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the AutoServiceDetailActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class AutoServiceDetailActivity_ViewBinding<T extends AutoServiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutoServiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist in the layout with the given type, or binding fails with an error that
    // names the field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.reservationBtn = Utils.findRequiredViewAsType(source, R.id.reservation_btn, "field 'reservationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.radioGroup = null;
    target.reservationBtn = null;

    this.target = null;
  }
}
