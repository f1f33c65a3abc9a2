/*
 * Asks the user for a recharge amount and hands it to the subclass through ok. A text watcher
 * keeps the field from holding a lone zero. The confirm button closes the dialog, checks the text
 * with isNonZeroAmount, and reports either the typed string or "0" after a toast. Cancel only
 * closes the dialog.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbeno.R;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.dialogs.BaseDialog;

/**
 * 充值
 */
public abstract class RechargeDialog extends BaseDialog {

    public RechargeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void initView() {
        final EditText editText = findViewById(R.id.recharge_money_et);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int len = s.toString().length();
                // Clears the field when its whole content is a single "0", so an amount cannot
                // start with zero: typing 0 first is undone, while "10" stays.
                if (len == 1 && text.equals("0")) {
                    s.clear();
                }
            }
        });
        Button finishBtn = findViewById(R.id.finish);
        Button cancelBtn = findViewById(R.id.cancel);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the amount is checked, so the toast appears after
                // it closes, and ok runs in both branches.
                RechargeDialog.this.dismiss();
                // Text that cannot be parsed, such as a lone ".", zero or blank falls to the else
                // branch.
                if (isNonZeroAmount(editText.getText().toString())) {
                    ok(editText.getText().toString());
                } else {
                    PromptUtils.showShortToast("未输入金额");
                    ok("0");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialog.this.dismiss();
            }
        });
    }

    /**
     * Returns true only for non-blank text that parses as a double other than zero: "12.5" gives
     * true, "0.00" gives false, and a caught parse failure gives false.
     */
    private static boolean isNonZeroAmount(String text) {
        if (StringUtils.isBlank(text)) {
            return false;
        }
        try {
            return Double.valueOf(text) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Receives the raw typed text rather than a parsed number, or "0" when no usable amount was
     * entered.
     */
    public abstract void ok(String money);
}
