/*
 * Input filter for a money field. It lets through only digits and one decimal point, rejects a
 * leading point, allows only a point after a lone 0, limits the fraction to two digits, and caps
 * the value at Integer.MAX_VALUE. Returning "" drops the typed text, and returning the replaced
 * slice of dest leaves the field unchanged.
 */
package com.zenbeno.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private static final String ZERO = "0";
    // 最大金额
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    // 小数点后的位数
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // 允许删除
            return "";
        }
        // 验证非法字符
        Matcher matcher = mPattern.matcher(source);
        // 已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) { //只能输入一个小数点
                    return "";
                }
            }

            // 验证小数位精度是否正确
            int index = destText.indexOf(POINTER);
            // length is the cursor position minus the point position. For example, dest "12.34"
            // typed at the end gives 5 - 2 = 3, which is over 2 and is rejected, while typing
            // before the point gives a negative length and passes.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                // 小数位数超过2位，不允许输入
                return dest.subSequence(dstart, dend);
            }
        } else {
            // 首位禁止输入小数点，首位为0时只能接小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {  //首位不能输入小数点
                    return "";

                }

                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //如果首位输入0，接下来只能输入小数点
                    return "";
                }
            }
        }

        double sumText;
        try {
            // The typed text is appended to the whole field, not inserted at the cursor, so "9"
            // plus "5" is checked as 95.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // For a plain insertion dstart equals dend, so this is just the typed text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
