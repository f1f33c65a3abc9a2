// Stand-in for the support design library's AppBarLayout (com.android.support:design is served
// but can't be merged with material in this build): the vertical LinearLayout that holds the
// toolbar of the Album picker's screens, without the scrolling behaviour.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
