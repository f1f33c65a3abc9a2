// Stand-in for the support design library's Snackbar (com.android.support:design can't be merged
// with material in this build): a line of text in a bar at the bottom of the screen that holds
// the given view, gone after the duration (LENGTH_SHORT -1, LENGTH_LONG 0, as the library's).
package android.support.design.widget;

import android.support.design.R;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    private final ViewGroup parent;
    private final FrameLayout bar;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        bar = new FrameLayout(view.getContext());
        TextView textView = new TextView(view.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        int padding = (int) (14 * view.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        bar.addView(textView);
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Anything but LENGTH_LONG lasts 1500 ms here; the library keeps LENGTH_INDEFINITE shown
        // and reads positive values as milliseconds.
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, duration == 0 ? 2750 : 1500);
    }
}
