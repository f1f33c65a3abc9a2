/*
 * Dialog button listener with the same 1500 ms timing as NoDoubleClickListener: a click reaches
 * onNoDoubleClick only when more than 1500 ms have passed since the last click that got through.
 */
package com.zenbeno.tools;

import android.content.DialogInterface;

//防止连击
public abstract class NoDoubleDialogClickListener implements DialogInterface.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(DialogInterface dialog, int view) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes; dropped clicks leave the timestamp
        // unchanged.
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            onNoDoubleClick(dialog, view);
        }
    }

    public abstract void onNoDoubleClick(DialogInterface dialog, int view);
}
