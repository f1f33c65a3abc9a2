/*
 * Full-screen popup showing the layout popup_window_how_to_take_a_picture; its only behavior is
 * closing when the close view is tapped.
 */
package com.zenbeno.view;

import android.content.Context;
import android.view.View;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public class HowToTakeAPicturePopupWindow extends BasePopupWindow {
    public HowToTakeAPicturePopupWindow(Context context, View v) {
        super(context, v);

        // Closing is the only action wired up, and nothing is reported back to the caller.
        mContent.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_how_to_take_a_picture;
    }

    /**
     * Width and height both take the screen size, so the popup covers the whole display.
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
