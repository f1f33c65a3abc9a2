/*
 * Finds the ten views of RescueOrderDetailActivity's layout under the given root and assigns them
 * to the activity's fields; unbind sets those fields, and then its own target, to null. Each
 * lookup is required, so the layout must contain every id with a compatible class, or construction
 * throws IllegalStateException naming the field.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the RescueOrderDetailActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class RescueOrderDetailActivity_ViewBinding<T extends RescueOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RescueOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // plat_form_number, phone and address are TextViews in this layout, while the report layout
    // binds phone as an EditText; each binding checks only against its own layout.
    target.platformNumber = Utils.findRequiredViewAsType(source, R.id.plat_form_number, "field 'platformNumber'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.evaluateLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_layout, "field 'evaluateLayout'", LinearLayout.class);
    target.rescuePhone = Utils.findRequiredViewAsType(source, R.id.rescue_phone, "field 'rescuePhone'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", Button.class);
    // R.id.cancel is bound as a LinearLayout into cancelLayout, so a container, not a Button,
    // carries that id here.
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status = null;
    target.platformNumber = null;
    target.phone = null;
    target.address = null;
    target.evaluateLayout = null;
    target.rescuePhone = null;
    target.ratingBar = null;
    target.comment = null;
    target.sure = null;
    target.cancelLayout = null;

    // Cleared last, so the binding keeps no reference to the activity.
    this.target = null;
  }
}
