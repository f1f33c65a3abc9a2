// Stand-in for AFBaseLibrary's BaseHeaderActivity (net.arvin.afbaselibrary, not served; the app
// used a fork with a right text): a BaseActivity with a title bar (back, title, right text) above
// its layout.
package net.arvin.afbaselibrary.uis.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.AFViews;

public abstract class BaseHeaderActivity extends BaseActivity {
    private TextView titleView;

    public abstract String getTitleText();

    /** The text at the right of the title bar; none when null or empty. */
    public String getRightText() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        View frame = AFViews.withHeader(getLayoutInflater(), null, layoutResID);
        super.setContentView(frame);
        titleView = frame.findViewById(R.id.af_title);
        titleView.setText(getTitleText());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleViewClicked(v);
            }
        });
        frame.findViewById(R.id.af_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackViewClicked(v);
            }
        });
        TextView right = frame.findViewById(R.id.af_right_text);
        String rightText = getRightText();
        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextViewClick(v);
                }
            });
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void onBackViewClicked(View v) {
        onBack();
    }

    public void onTitleViewClicked(View view) {
    }

    public void onRightTextViewClick(View view) {
    }
}
