/*
 * Lists navigation apps as tappable rows, each built from an icon, a name and a package name taken
 * at the same position in three parallel lists. Tapping a row passes its package name to the
 * subclass through doNavigate. The window is not dismissed here.
 */
package com.zenbeno.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.R;

import java.util.List;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 导航应用选择
 */
public abstract class SelectAppPopupWindow extends BasePopupWindow {

    private LinearLayout linearLayout;
    private Context context;

    public SelectAppPopupWindow(@NonNull Context context, @NonNull View locationView, List<Drawable> appIconList,
                                List<String> appNameList, List<String> packageNameList) {
        super(context, locationView);
        this.context = context;
        linearLayout = mContent.findViewById(R.id.linear_layout);
        // The package list sets the count, so the icon and name lists must be at least as long or
        // get throws IndexOutOfBoundsException.
        for (int i = 0; i < packageNameList.size(); i++) {
            addView(appIconList.get(i), appNameList.get(i), packageNameList.get(i));
        }
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_select_app;
    }

    @Override
    protected int getContentDefaultWidth() {
        // Screen width in pixels minus a fixed 200 pixels, so the window is narrower than the
        // screen.
        return AFSizeUtil.getScreenWidth(mContent.getContext()) - 200;
    }

    /**
     * 动态添加自定义布局View
     */
    public void addView(Drawable icon, String appName, final String packageName) {
        // Inflates with the stored context. Rows are appended in call order after any added
        // earlier, so addView can also extend the list after construction.
        View childView = View.inflate(context, R.layout.item_select_app_popup_window, null);
        ImageView iconImg = (ImageView) childView.findViewById(R.id.icon);
        TextView appNameTv = (TextView) childView.findViewById(R.id.app_name);
        iconImg.setImageDrawable(icon);
        appNameTv.setText(appName);
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNavigate(packageName);
            }
        });
        linearLayout.addView(childView);
        linearLayout.invalidate();
    }

    public abstract void doNavigate(String packageName);
}
