/*
 * Logs a user in with a phone number and an SMS verification code. The send button puts the
 * countdown into its sending state and calls the verify-code service, and restores its label on
 * any failure. The login button checks both fields and calls the login service; its success
 * handler stores the token, customer id and mobile in preferences, registers the device for push,
 * clears the local popup records and closes the screen. The countdown's remaining seconds are
 * saved in onStop and read back in initViews, so reopening the screen resumes an unfinished
 * countdown.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenbeno.R;
import com.zenbeno.database.PopupShowDao;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.MessageCenterService;
import com.zenbeno.tools.NetWorkUtils;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.zenbeno.view.CountdownButton;
import com.tencent.stat.StatService;

import java.util.Map;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * 登录页面
 */
public class LoginActivity extends BaseHeaderActivity implements TextWatcher{

    /*手机号输入框*/
    private EditText phoneEt;
    /*验证码*/
    private EditText securityCodeEt;
    /*倒计时按钮*/
    private CountdownButton countdownButton;
    /*清除按钮*/
    private ImageView cancel;

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        phoneEt = (EditText) findViewById(R.id.input_phone);
        securityCodeEt = (EditText) findViewById(R.id.input_security_code);
        TextView clickBtn = (TextView) findViewById(R.id.get_security_code);
        TextView loginBtn = (TextView) findViewById(R.id.login_btn);
        cancel = (ImageView) findViewById(R.id.cancel);
        TextView userPolicy = (TextView) findViewById(R.id.user_policy);
        int seconds = 60;
        // A stored value of 0 or 1 means no usable remainder, so the countdown restarts at 60. For
        // example, leaving with 42 seconds left stores 42 in onStop, and the next open counts down
        // from 42.
        if (PreferenceUtils.getIntValue("security_code_remain_seconds")== 0 ||
                PreferenceUtils.getIntValue("security_code_remain_seconds") == 1){//如果值为0或1，则说明不存在剩余时间或剩余时间小到无法计算，则按倒计时60秒来计算
            seconds = 60;
        }else {
            seconds = PreferenceUtils.getIntValue("security_code_remain_seconds");//如果有值，则按该值来倒计时
        }
        // countdownButton must exist before any send click, since sendVerifyCode, login and onStop
        // all use it.
        countdownButton = new CountdownButton(clickBtn,seconds);
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击发送短信按钮
                if (StringUtils.isBlank(phoneEt.getText().toString())) {
                    PromptUtils.showShortToast("请输入手机号");
                    return;
                }
                // No format check is made here; any non-blank text is sent as the mobile number.
                sendVerifyCode(phoneEt.getText().toString());
            }
        });
        countdownButton.setEnableBackground(R.drawable.login_security_code_red_background);
        loginBtn.setOnClickListener(listener);
        userPolicy.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        phoneEt.addTextChangedListener(this);
    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    /*监听器*/
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Routes clicks from the policy link, the login button and the clear icon by view id;
            // any other id falls through and does nothing.
            switch (v.getId()){
                case R.id.user_policy:
                    Intent intent = new Intent(LoginActivity.this,UserPolicyActivity.class);
                    intent.putExtra("policy_title","用户协议");
                    // The URL points at a file packaged in the app's assets.
                    intent.putExtra("policy_url","file:///android_asset/userPolicy.html");
                    startActivity(intent);
                    break;
                case R.id.login_btn:
                    // The phone field is checked first, so with both fields empty only the phone
                    // prompt appears, and login is not called.
                    if (StringUtils.isBlank(phoneEt.getText())) {
                        PromptUtils.showShortToast("请输入手机号");
                        break;
                    } else if (StringUtils.isBlank(securityCodeEt.getText())) {
                        PromptUtils.showShortToast("请输入验证码");
                        break;
                    }
                    login();
                    break;
                case R.id.cancel:
                    // Clearing the text also triggers onTextChanged, but that callback only acts
                    // while the phone field has focus, so the icon is hidden explicitly here.
                    phoneEt.setText("");
                    cancel.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon tracks the phone field only while it has focus, and is visible for any
        // non-empty text.
        if (phoneEt.hasFocus()){
            if (phoneEt.getText().length() == 0){
                cancel.setVisibility(View.INVISIBLE);
            }else {
                cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*发送验证码*/
    private void sendVerifyCode(String mobile) {
        // The button enters its sending state before the network check, so each failure path below
        // calls canSend to restore the send label.
        countdownButton.startSend();
        if (NetWorkUtils.isConnect()){
            CustomerCenterService.getInstance().getVerifyCode(mobile, new HycApiCallBack<Object>() {
                @Override
                public void onSuccess(ApiResult<Object> t) {
                    countdownButton.clickMessageBtn();
                }
                @Override
                public void onFailure(ApiResult<Object>t) {
                    // Server rejections show the server's own message, while transport errors show
                    // a generic one; both reset the button label.
                    PromptUtils.showShortToast(t.getMsg());
                    countdownButton.canSend("发送验证码");
                }

                @Override
                public void onError(Throwable e) {
                    PromptUtils.showShortToast("发送失败");
                    countdownButton.canSend("发送验证码");
                }
            });
        }else {
            PromptUtils.showShortToast("网络未连接");
            countdownButton.canSend("发送验证码");
        }
    }

    /*推送设置*/
    private void pushSet(){
        // Reports this device's push registration ID to the message center. The success callback
        // is empty, so the outcome is not acted on here.
        MessageCenterService.getInstance().pushSet(JPushInterface.getRegistrationID(getApplicationContext()), "android",
                new HycApiCallBack<Object>() {
                    @Override
                    public void onSuccess(ApiResult<Object> t) {

                    }
                });
    }

    /*登录*/
    private void login(){
        final String mobile = phoneEt.getText().toString();
        String verify = securityCodeEt.getText().toString();
        // The city last stored under current_city is sent along with the mobile number and the
        // code.
        CustomerCenterService.getInstance().login(mobile, verify,
                PreferenceUtils.getStringValue("current_city"), new HycApiCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(ApiResult<Map<String,String>> t) {
                UserNet.getInstance().resetNet();
                // The countdown key is removed and then set to 0 further down, which initViews
                // treats as no remainder.
                PreferenceUtils.removeByKey("security_code_remain_seconds");
                PreferenceUtils.setStringValue("user_mobile",mobile);
                // 存储token
                PreferenceUtils.setStringValue("token",t.getData().get("token"));
                // 存储userId
                PreferenceUtils.setLongValue("customerId",Long.valueOf(t.getData().get("customerId")));
                // 极光推送注册
                pushSet();
                PreferenceUtils.setIntValue("security_code_remain_seconds",0);
                // Resets the popup flag and deletes the local popup list, so no popup records
                // stored before this login remain.
                PreferenceUtils.setBooleanValue("is_not_get_popup_list",false);
                // 清理本地数据库
                PopupShowDao popupShowDao = new PopupShowDao(LoginActivity.this);
                popupShowDao.deletePopupList();
                countdownButton.setRemainSeconds();
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page time is tracked between onResume and onPause under the same page name, which must
        // match in both calls.
        StatService.trackBeginPage(this, "登录页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "登录页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the countdown's remaining seconds whenever the screen stops, including after a
        // successful login has finished it; initViews reads this value on the next open.
        PreferenceUtils.setIntValue("security_code_remain_seconds",countdownButton.getRemainSeconds());
    }
}
