/*
 * Lets the customer whose id is kept in preferences change the account's phone number: a
 * verification code is requested for the new number, then the number and code are submitted
 * together. The code button's countdown survives leaving the screen, because onStop saves its
 * remaining seconds to preferences and initViews reads them back. After a successful change the
 * new number is returned to the caller as the activity result and the saved countdown is reset.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.global.Constant;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.tools.NetWorkUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.CountdownButton;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class ChangePhoneActivity extends BaseHeaderActivity {

    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_security_code)
    EditText inputSecurityCode;
    @BindView(R.id.get_security_code)
    TextView getSecurityCode;
    @BindView(R.id.submit)
    Button submit;

    private CountdownButton countdownButton;

    /**
     * Submit handler: both fields must be non-blank, as judged by StringUtils.isBlank, before
     * modifyPhone is called; otherwise a toast names the first missing field.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            //提交
            if (StringUtils.isBlank(inputPhone.getText().toString())) {
                PromptUtils.showShortToast("请输入新的手机号");
            } else if (StringUtils.isBlank(inputSecurityCode.getText().toString())) {
                PromptUtils.showShortToast("请输入验证码");
            } else {
                modifyPhone(inputPhone.getText().toString(), inputSecurityCode.getText().toString());
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    public String getTitleText() {
        return "修改手机号";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Starts from 60 seconds unless a saved value remains from an earlier visit; saved values
        // 0 and 1 mean no countdown in progress, so a saved 42 resumes at 42 while a saved 1
        // restarts at 60.
        int remainSeconds = 60;
        if (PreferenceUtils.getIntValue("security_code_remain_seconds") != 0
                && PreferenceUtils.getIntValue("security_code_remain_seconds") != 1) {
            remainSeconds = PreferenceUtils.getIntValue("security_code_remain_seconds");
        }
        countdownButton = new CountdownButton(getSecurityCode, remainSeconds);
        //获取验证码
        getSecurityCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(inputPhone.getText().toString())) {
                    PromptUtils.showShortToast("请输入手机号");
                } else {
                    sendVerifyCode(inputPhone.getText().toString());
                }
            }
        });
        countdownButton.setEnableBackground(R.drawable.login_security_code_start_background);
        //提交
        submit.setOnClickListener(noDoubleClickListener);
    }

    private void modifyPhone(final String phoneNum, String code) {
        // Only success is handled here, so a rejected number or code leaves the screen unchanged.
        CustomerCenterService.getInstance().modifyMobile(PreferenceUtils.getLongValue("customerId"), phoneNum, code, new HycApiCallBack<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> result) {
                // The saved countdown is removed and then set to 0, which initViews treats as no
                // countdown; onStop still runs as the screen finishes and writes the button's
                // remaining seconds again.
                PreferenceUtils.removeByKey("security_code_remain_seconds");
                //修改手机号，结束当前界面
                Intent intent = new Intent();
                intent.putExtra("update_phone", phoneNum);
                setResult(Constant.ChangePhoneResult, intent);
                PreferenceUtils.setIntValue("security_code_remain_seconds", 0);
                finish();
            }
        });
    }

    /**
     * 发送验证码后修改按钮形态以及修改点击事件
     *
     * @param mobile 手机号
     */
    private void sendVerifyCode(String mobile) {
        // The button enters its sending state before the network check, so each failure path below
        // restores it with canSend; only success starts the countdown through clickMessageBtn.
        countdownButton.startSend();
        if (NetWorkUtils.isConnect()) {
            CustomerCenterService.getInstance().
                    getVerifyCode(mobile, new HycApiCallBack<Object>() {
                        @Override
                        public void onSuccess(ApiResult<Object> result) {
                            countdownButton.clickMessageBtn();
                        }

                        @Override
                        public void onFailure(ApiResult<Object> result) {
                            PromptUtils.showShortToast(result.getMsg());
                            countdownButton.canSend("获取验证码");
                        }

                        @Override
                        public void onError(Throwable e) {
                            PromptUtils.showShortToast("发送失败");
                            countdownButton.canSend("获取验证码");
                        }
                    });
        } else {
            PromptUtils.showShortToast("网络未连接");
            countdownButton.canSend("获取验证码");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Saves the countdown's remaining seconds every time the screen stops, so initViews can
        // resume it on the next visit.
        PreferenceUtils.setIntValue("security_code_remain_seconds", countdownButton.getRemainSeconds());
    }
}
