/*
 * Login prompt shown in place of the repair screen when no session is stored. It sizes a
 * full-width image, opens LoginActivity for a result from the login button, and, once a token is
 * present on return, asks the hosting activity through MaintainChangeFragmentListener to switch
 * screens. The activity has to implement that listener, because onAttach is the only place the
 * reference is taken.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.LoginActivity;
import com.zenbeno.global.Constant;
import com.zenbeno.listener.MaintainChangeFragmentListener;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.fragments.BaseHeaderFragment;

public class MaintainNoLoginFragment extends BaseHeaderFragment {
    @BindView(R.id.img_view)
    ImageView img;
    @BindView(R.id.login_btn)
    Button loginBtn;
    private MaintainChangeFragmentListener mCallBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the listener the cast throws, the exception is
            // only printed, and mCallBack stays null.
            mCallBack = (MaintainChangeFragmentListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_maintain_no_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Width is the screen width and height is the screen height minus 124 dp converted to
        // pixels; FIT_XY then stretches the picture to fill that box whatever its aspect ratio.
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(DeviceUtils.getScreenWidth(getActivity()),
                DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.dip2px(getActivity(), 124));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(imgParams);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the fragment rather than the activity, so the result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.LoginRequest);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "刮蹭维修";
    }

    @Override
    public boolean isShowBackView() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the literal 1017; Constant.LoginRequest, used when starting LoginActivity, must
        // hold that same value for this branch to run.
        switch (requestCode) {
            // login request code
            case 1017:
                // The result code is not checked; success is judged by whether a token has been
                // stored, so if none was saved the screen stays as it is.
                if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                    mCallBack.changeMaintainFragment();
                }
                break;
        }
    }
}
