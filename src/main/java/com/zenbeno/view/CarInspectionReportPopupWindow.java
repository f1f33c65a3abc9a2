/*
 * Shows a full-screen popup whose layout has a close control and a report image; tapping the image
 * opens WebViewActivity with the URL given to the constructor.
 */
package com.zenbeno.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbeno.R;
import com.zenbeno.activity.WebViewActivity;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public class CarInspectionReportPopupWindow extends BasePopupWindow {
    /**
     * The context and url are captured by the listeners below, so they must stay valid for as long
     * as the popup can be tapped.
     */
    public CarInspectionReportPopupWindow(final Context context, View v, final String url) {
        super(context, v);

        mContent.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mContent.findViewById(R.id.car_inspection_report_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here, so it stays open behind the launched activity.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("link_str", url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_car_inspection_report;
    }

    /**
     * Width and height both use the full screen size, so the popup covers the whole display.
     */
    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    @Override
    protected int getContentDefaultHeight() {
        return AFSizeUtil.getScreenHeight(mContent.getContext());
    }
}
