/*
 * Connects UserDetailsAccountActivity's view fields to the views in its layout and later
 * disconnects them. The constructor looks up each id in the source view and assigns it to the
 * package-visible field of the same name. unbind clears all of those fields and then the target.
 * The two steps pair one to one: each field set in the constructor is nulled in unbind.
 */
package com.zenbeno.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;
import com.zenbeno.view.WaveView;

public class UserDetailsAccountActivity_ViewBinding<T extends UserDetailsAccountActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public UserDetailsAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class, so the layout must hold every one of these ids with a
    // matching type. The quoted text names the field in that message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.maintain_limit, "field 'limit'", TextView.class);
    target.savedMoney = Utils.findRequiredViewAsType(source, R.id.saved_money, "field 'savedMoney'", TextView.class);
    target.rechargeRecord = Utils.findRequiredViewAsType(source, R.id.recharge_record, "field 'rechargeRecord'", RadioButton.class);
    target.repairCreditLimit = Utils.findRequiredViewAsType(source, R.id.repair_credit_limit, "field 'repairCreditLimit'", RadioButton.class);
    target.spendingRecord = Utils.findRequiredViewAsType(source, R.id.spending_record, "field 'spendingRecord'", RadioButton.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.maintainLayout = Utils.findRequiredViewAsType(source, R.id.maintain_layout, "field 'maintainLayout'", LinearLayout.class);
    target.maintainNotification = Utils.findRequiredViewAsType(source, R.id.maintain_notification, "field 'maintainNotification'", TextView.class);
    target.toMaintain = Utils.findRequiredViewAsType(source, R.id.to_maintain, "field 'toMaintain'", ImageView.class);
  }

  /**
   * Subclasses overriding this must call super; a second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.limit = null;
    target.savedMoney = null;
    target.rechargeRecord = null;
    target.repairCreditLimit = null;
    target.spendingRecord = null;
    target.waveView = null;
    target.maintainLayout = null;
    target.maintainNotification = null;
    target.toMaintain = null;

    // Clearing the target last is what the null check above relies on to detect a repeated unbind.
    this.target = null;
  }
}
