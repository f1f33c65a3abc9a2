/*
 * Popup with a text box and a confirm button for a complaint. Confirming with text hands it to the
 * abstract complaint method and closes the popup; confirming with an empty box shows a toast and
 * keeps the popup open. The text box rejects any input that contains an emoji-range character.
 */
package com.zenbeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zenbeno.R;
import com.zenbeno.tools.PromptUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public abstract class ComplaintPopupWindow extends BasePopupWindow {
    @SuppressLint("WrongConstant")
    public ComplaintPopupWindow(Context context, View v) {
        super(context, v);

        final EditText complaint = (EditText) mContent.findViewById(R.id.complaint);
        Button sure = (Button) mContent.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is accepted, including text that is only whitespace.
                if (complaint.getText().toString().length() != 0) {
                    complaint(complaint.getText().toString());
                    dismiss();
                } else {
                    PromptUtils.showShortToast("请填写投诉意见");
                }
            }
        });

        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the EditText inside can receive keyboard input.
        setFocusable(true);
        // 弹出软键盘时调整窗体大小
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        InputFilter inputFilter = new InputFilter() {
            // Matches code points U+1F000 to U+1F7FF, written as surrogate pairs, and U+2600 to
            // U+27FF.
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // If any character in the inserted chunk matches, the whole chunk is dropped, so a
                // paste containing one emoji inserts nothing; returning null keeps the input as
                // typed.
                if (emojiMatcher.find()) {
                    PromptUtils.showShortToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        complaint.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_service_order_complaint;
    }

    @Override
    protected int getContentDefaultWidth() {
        // Divides before multiplying, so a 1081 px screen gives 1081 / 4 = 270, times 3 = 810.
        return AFSizeUtil.getScreenWidth(mContent.getContext()) / 4 * 3;
    }

    abstract public void complaint(String complaint);
}
