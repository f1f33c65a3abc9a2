// Stand-in for AFBaseLibrary's BaseSwipeBackActivity (net.arvin.afbaselibrary, not served): a
// BaseActivity that a swipe from the left edge takes back: the screen follows the finger, and a
// swipe past a third of the width counts as pressing Back.
package net.arvin.afbaselibrary.uis.activities;

import android.view.MotionEvent;
import android.view.View;

public abstract class BaseSwipeBackActivity extends BaseActivity {
    private static final int EDGE_DP = 20;

    private boolean swiping;
    private float downX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = ev.getX() <= edge;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    content.setTranslationX(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && ev.getX() - downX > content.getWidth() / 3f) {
                        onBackPressed();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
