/*
 * Runs a one-second countdown on a resend button. The button is disabled and greyed on subscribe,
 * shows the remaining seconds followed by s on each tick, and on completion gets its resend text,
 * orange colour and enabled state back. The stream is bound to the activity lifecycle, and ticks
 * are observed on the main thread so the TextView is only touched there.
 */
package com.hx.sobu.newlogin.callback;

import android.widget.TextView;

import com.talvetec.common.util.LogUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.util.concurrent.TimeUnit;

public class VerifyCodeTimer {
    /**
     * With downtime 0, take emits nothing and completes, so the button is re-enabled at once.
     */
    public static void startCountdown(RxAppCompatActivity context, TextView tv_resend, int downtime) {
        tv_resend.setEnabled(false);

        // emits downtime, downtime - 1, ..., 1 once per second
        Observable.interval(0l, 1l, TimeUnit.SECONDS)
                .take(downtime)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long time) {
                        // interval counts from 0, so with downtime 60 the values 0 to 59 become 60
                        // down to 1.
                        return downtime - time;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (tv_resend != null) {
                            tv_resend.setEnabled(false);
                            tv_resend.setTextColor(0xFFCDCDCD);
                        }
                    }
                })
                .compose(context.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object aLong) {
                        // The subscriber is raw, so each value arrives as Object and is cast back
                        // to Long.
                        showCountdown((Long) aLong);
                    }

                    public void showCountdown(Long time) {
                        LogUtil.log("onNext: " + time);
                        if (tv_resend != null) {
                            tv_resend.setText(time + "s");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.log("onCompleted: ");
                        if (tv_resend != null) {
                            tv_resend.setText("重新发送");
                            tv_resend.setEnabled(true);
                            tv_resend.setTextColor(0xFFFF6500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }
}
