/*
 * The dialog opens on the main thread when the request is subscribed. It closes when the request
 * ends, fails or is unsubscribed, and results are delivered on the main thread.
 */
package com.talvetec.circle.rx;

import android.content.Context;

import com.talvetec.common.util.DialogUtil;
import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs a request off the main thread and shows the loading dialog on the page while it runs. When
 * the page is a lifecycle provider the request also ends with the page.
 */
public class LoadingTransformer<T> implements Observable.Transformer<T, T> {
    private final Context context;
    private final Object lifecycle;

    public LoadingTransformer(Context context, Object lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> call(Observable<T> source) {
        // The first subscribeOn decides where the source runs (io). The later mainThread
        // subscribeOn decides where doOnSubscribe runs, which is why the dialog is shown on the
        // main thread.
        Observable<T> observable = source.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DialogUtil.showDialog(context, "加载中...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        DialogUtil.dismissDialogSafely();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        DialogUtil.dismissDialogSafely();
                    }
                });
        // Any other object, including null, leaves the request running until it finishes by
        // itself.
        if (lifecycle instanceof LifecycleProvider) {
            observable = observable.compose(((LifecycleProvider) lifecycle).<T>bindToLifecycle());
        }
        return observable;
    }
}
