/*
 * Wraps a platform Dialog built in code: a vertical layout with a spinner above a message text.
 * The constructor builds everything, so after it setMessage, show, close and isShowing can be
 * called in any order. setCancelable(false) means neither back nor an outside touch closes the
 * dialog.
 */
package com.zenbeno.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog {

    private final Dialog dialog;
    private final TextView messageTv;

    public LoadingDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This is 16 dp in pixels, truncated: at density 2.625 it is 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageTv = new TextView(context);
        layout.addView(messageTv);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        // Dismissing only while showing means that calling close twice, or before show, does
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
