/*
 * Assigns the eight views of RescueReportActivity's layout under the given root to the activity's
 * fields, and clears them on unbind. Every lookup is required: a missing id or a view of the wrong
 * class throws IllegalStateException with the field name, so the layout and the field types must
 * change together.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the RescueReportActivity views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class RescueReportActivity_ViewBinding<T extends RescueReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RescueReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.platformNumber = Utils.findRequiredViewAsType(source, R.id.plat_form_number, "field 'platformNumber'", TextView.class);
    // R.id.phone is an EditText here, while the order detail layout binds the same id as a
    // TextView.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.getLocation = Utils.findRequiredViewAsType(source, R.id.get_location, "field 'getLocation'", ImageView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", Button.class);
    // R.id.bottom_linear_layout fills linearLayout, and below it R.id.verify fills verifyCode.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verifyCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.platformNumber = null;
    target.phone = null;
    target.address = null;
    target.getLocation = null;
    target.report = null;
    target.linearLayout = null;
    target.verifyLayout = null;
    target.verifyCode = null;

    // Last step, so the binding no longer keeps the activity.
    this.target = null;
  }
}
