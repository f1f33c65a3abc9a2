// Stand-in for AFBaseLibrary's BasePopupWindow (net.arvin.afbaselibrary, not served; the app used
// a fork with isShowBackground): a PopupWindow over the layout getContentViewId() (mContent, bound
// with ButterKnife), sized by getContentDefaultWidth/Height, shown over the parent view given to
// the constructor. While it shows, the activity behind is dimmed unless isShowBackground() is
// false.
package net.arvin.afbaselibrary.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopupWindow extends PopupWindow {
    private static final float DIM_ALPHA = 0.5f;

    protected final Context mContext;
    protected final View mContent;
    private final View parent;

    public BasePopupWindow(Context context, View parent) {
        super(context);
        this.mContext = context;
        this.parent = parent;
        mContent = LayoutInflater.from(context).inflate(getContentViewId(), null);
        setContentView(mContent);
        setWidth(getContentDefaultWidth());
        setHeight(getContentDefaultHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mContent);
    }

    protected abstract int getContentViewId();

    protected abstract int getContentDefaultWidth();

    protected int getContentDefaultHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isShowBackground() {
        return true;
    }

    public void showInCenter() {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /** Shows it at the bottom centre, the given number of pixels above the bottom. */
    public void showAtBottomCenter(int bottomMargin) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dimBehind(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dimBehind(false);
    }

    private void dimBehind(boolean dim) {
        if (!isShowBackground() || !(mContext instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams attributes = ((Activity) mContext).getWindow().getAttributes();
        attributes.alpha = dim ? DIM_ALPHA : 1f;
        ((Activity) mContext).getWindow().setAttributes(attributes);
    }
}
