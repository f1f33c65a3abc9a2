/*
 * Click listener that passes a click on to onNoDoubleClick only when more than 1500 ms have gone
 * by since the last click it passed on.
 */
package com.zenbeno.tools;

import android.view.View;

// 防止连击事件的点击事件
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // E.g. clicks at 10000, 11000 and 11600 ms: the first is passed on, the second is dropped
        // (1000 ms gap), and the third is passed on (1600 ms since the last one passed). Dropped
        // clicks leave lastClickTime as it was.
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public abstract void onNoDoubleClick(View view);
}
