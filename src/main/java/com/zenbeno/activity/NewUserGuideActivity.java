/*
 * Shows a new-user guide with a back icon that closes the screen and a use-now button that asks
 * the user to log in. The button starts LoginActivity for a result only when no token is stored;
 * if a token is present, the tap has no effect.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class NewUserGuideActivity extends BaseSwipeBackActivity {

    @BindView(R.id.use_right_now)
    Button useBtn;
    @BindView(R.id.back)
    ImageView backIv;

    @Override
    public int getContentView() {
        return R.layout.activity_new_user_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or missing token means the user is not logged in. The login result comes
                // back to onActivityResult under the value of Constant.LoginRequest.
                if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                    startActivityForResult(new Intent(NewUserGuideActivity.this, LoginActivity.class), Constant.LoginRequest.intValue());
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1017:
                if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                }
                break;
            default:
                break;
        }
    }
}
