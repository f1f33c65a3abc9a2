/*
 * Drives a TextView used as a resend-code button with a CountDownTimer. While counting, the button
 * is disabled and shows the seconds left; when the timer ends, it is re-enabled with the
 * background set through setEnableBackground. clickMessageBtn starts a fresh 60-second count only
 * if the network check passes.
 */
package com.zenbeno.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.tools.NetWorkUtils;

public class CountdownButton {
    private TextView button;
    public CountDownTimer countDownTimer;
    private long remainSeconds;
    private int enableBackground;

    public CountdownButton(TextView button, int time) {
        this.button = button;
        countDownTimer = createNewObject(time);
        // Any time other than 60 starts counting right away from that value; with 60 the button is
        // left as it is until clickMessageBtn.
        if (time != 60) {
            changeButtonText("重新获取(" + time + ")");
            disableButtonAndVoice();
            countDownTimer.start();
        }
    }

    public void clickMessageBtn() {
        if (NetWorkUtils.isConnectWithTip("网络未连接")) {
            countDownTimer = null;
            countDownTimer = createNewObject(60);
            disableButtonAndVoice();
            countDownTimer.start();
        }
    }

    public void startSend() {
        button.setText("正在发送...");
        button.setEnabled(false);
    }

    public void canSend(String state) {
        button.setText(state);
        button.setEnabled(true);
    }

    public void enableButtonAndVoice() {
        button.setEnabled(true);
        // If enableBackground is left at its default 0, setBackgroundResource removes the
        // background.
        button.setBackgroundResource(getEnableBackground());
    }

    public void disableButtonAndVoice() {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.login_security_code_start_background);
    }

    private void changeButtonText(String text) {
        button.setText(text);
    }

    private CountDownTimer createNewObject(int time) {
        return new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, so 59,400 ms left shows 59.
                remainSeconds = millisUntilFinished / 1000;
                changeButtonText("重新获取(" + remainSeconds + ")");
            }

            @Override
            public void onFinish() {
                changeButtonText("重新获取");
                enableButtonAndVoice();
            }
        };
    }

    public int getRemainSeconds() {
        return (int) remainSeconds;
    }

    /**
     * Only resets the stored count to 0; a running timer keeps ticking and overwrites it.
     */
    public void setRemainSeconds() {
        this.remainSeconds = 0;
    }

    public int getEnableBackground() {
        return enableBackground;
    }

    public void setEnableBackground(int enableBackground) {
        this.enableBackground = enableBackground;
    }
}
