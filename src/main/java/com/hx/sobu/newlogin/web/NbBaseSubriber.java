/*
 * Routes RxJava emissions to onSuccess or onFailure, so that stream errors and NbBaseResp
 * envelopes with a non-OK status both end up as failures, which by default are logged and shown as
 * a toast.
 */
package com.hx.sobu.newlogin.web;

import com.hx.sobu.App;
import com.hx.sobu.newlogin.common.ApiCode;
import com.hx.sobu.newlogin.common.ApiException;
import com.talvetec.circle.image.ToastUtil;
import com.talvetec.common.util.LogUtil;

import rx.Subscriber;

public abstract class NbBaseSubriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        LogUtil.debug("resp=" + t.toString());
        if (t instanceof NbBaseResp) {
            NbBaseResp result = (NbBaseResp) t;
            // Only NbBaseResp values are checked; a non-OK status is wrapped with msg in an
            // ApiException, so the toast shows the server's message.
            if (result.getStatus() == ApiCode.OK.getCode()) {
                onSuccess(t);
            } else {
                onFailure(new ApiException(result.getMsg(), result.getStatus()));
            }
        } else {
            onSuccess(t);
        }
    }

    public abstract void onSuccess(T data);

    public void onFailure(Throwable e) {
        LogUtil.error(e);
        ToastUtil.showShort(App.getInstance(), e.getMessage());
    }
}
