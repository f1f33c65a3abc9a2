/*
 * Full-width action popup with cancel, preview and upload-again entries. Each entry closes the
 * popup, and preview and upload-again then call the matching abstract method. Tapping the layout
 * area with id relative_layout also closes the popup without calling anything.
 */
package com.zenbeno.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public abstract class InvoiceQualificationUploadImagePopupWindow extends BasePopupWindow {

    public InvoiceQualificationUploadImagePopupWindow(Context context, View v) {
        super(context, v);

        TextView cancel = (TextView) mContent.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView preview = (TextView) mContent.findViewById(R.id.preview);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the hook means the subclass's code runs with the popup already
                // closed.
                dismiss();
                preview();
            }
        });

        TextView uploadAgain = (TextView) mContent.findViewById(R.id.upload_again);
        uploadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                uploadAgain();
            }
        });

        // No subclass method is called from this tap or from cancel, so the caller isn't told that
        // the popup closed this way.
        RelativeLayout relativeLayout = (RelativeLayout) mContent.findViewById(R.id.relative_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    abstract public void preview();

    abstract public void uploadAgain();

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_invoice_qualification_upload_image;
    }

    /**
     * Only the width is overridden here; the height comes from the base class default.
     */
    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }
}
