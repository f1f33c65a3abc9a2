// Stand-in for AFBaseLibrary's BaseHeaderFragment (net.arvin.afbaselibrary, not served): a
// BaseFragment with a title bar above its layout. The bar shows only when there is a title; its
// back view, unless hidden by isShowBackView, presses Back on the activity.
package net.arvin.afbaselibrary.uis.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.AFViews;

public abstract class BaseHeaderFragment extends BaseFragment {
    public abstract String getTitleText();

    public boolean isShowBackView() {
        return true;
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        View frame = AFViews.withHeader(inflater, container, getContentView());
        String title = getTitleText();
        frame.findViewById(R.id.af_header).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) frame.findViewById(R.id.af_title)).setText(title);
        View back = frame.findViewById(R.id.af_back);
        back.setVisibility(isShowBackView() ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return frame;
    }
}
