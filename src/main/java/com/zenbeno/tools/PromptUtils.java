/*
 * Shows short or long Toasts through the application context, so callers need no Activity at hand.
 */
package com.zenbeno.tools;

import android.widget.Toast;

import com.zenbeno.HYCApplication;

public class PromptUtils {
    public static void showShortToast(String s) {
        Toast.makeText(HYCApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String s) {
        Toast.makeText(HYCApplication.getInstance(), s, Toast.LENGTH_LONG).show();
    }
}
