/*
 * Drives a verification-code button with CountDownTimer. Each tick disables the button and shows
 * the remaining seconds; the finish restores the text captured in the constructor and enables the
 * button again.
 */
package com.android.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码的倒计时：倒计时中按钮显示剩余秒数，结束后恢复原来的文字并可以再点击
 */
public class CountDownTimerUtil extends CountDownTimer {

    private Button button;
    private CharSequence text;// 按钮原来的文字

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 5999 ms left shows as 5.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
