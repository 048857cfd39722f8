/*
 * Keeps an OtpTimer on the main looper inside a ViewModel and cancels it when the ViewModel is
 * cleared.
 */
package com.lanravia.coffin.mvp.flow.otp;

import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.os.Looper;

public class TimerModel extends ViewModel {

    private OtpTimer timer = new OtpTimer(new Handler(Looper.getMainLooper()));

    public OtpTimer getTimer() {
        return timer;
    }

    @Override
    protected void onCleared() {
        timer.cancel();
    }
}
