/*
 * Draws a column of letters, each in an equal slice of the view's height, and maps touches back to
 * those slices. A touch that lands on a new slice moves the highlight through setPosition and
 * tells the listener. setPosition can also be called from outside, so the highlight follows the
 * list, and position -1 highlights nothing.
 */
package com.zenbeno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside a list: touching a letter reports its position, and the list's
 * current letter is shown highlighted.
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(int position);
    }

    /**
     * Never null, because setLetters replaces null with an empty list. The caller's list is kept
     * as given, not copied.
     */
    private List<String> letters = new ArrayList<>();
    private OnChooseLetterChangedListener listener;
    private int position = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Sets 12 sp, since scaledDensity includes the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters == null ? new ArrayList<String>() : letters;
        requestLayout();
        invalidate();
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /**
     * Works on the view passed in, which need not be this one.
     */
    public void refresh(SideBar sideBar) {
        sideBar.requestLayout();
        sideBar.invalidate();
    }

    /**
     * Zero when there are no letters, which makes onDraw draw nothing and onTouchEvent ignore
     * touches.
     */
    private float itemHeight() {
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == position ? Color.RED : Color.DKGRAY);
            // The baseline sits at the slice centre plus a third of the text size. With slice
            // height 20 and text size 30, letter 2 is drawn at 40 + 10 + 10 = 60.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        if (h == 0) {
            return false;
        }
        // Truncation toward zero maps y to a slice: y 45 with slice 20 gives 2, and a y between
        // -20 and 0 also gives 0.
        int touched = (int) (event.getY() / h);
        // Only a change of slice is reported, and never on lift, so a drag reports each letter
        // once as it enters it.
        if (touched >= 0 && touched < letters.size() && touched != position
                && event.getAction() != MotionEvent.ACTION_UP) {
            setPosition(touched);
            if (listener != null) {
                listener.onChooseLetter(touched);
            }
        }
        // Returns true even when nothing changed, so the view keeps getting the rest of the
        // gesture's events.
        return true;
    }
}
