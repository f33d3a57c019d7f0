/*
 * Wraps a balance Result and a MyInfoView so that a click on any view calls onCouponNoneClicked on
 * that MyInfoView, passing the captured Result and the clicked view.
 */
package com.hx.sobu.ui.user;

import android.view.View;

import com.hx.sobu.data.response.getuserbalanceresp.Result;

final class MyInfoViewBalanceClickListener implements View.OnClickListener {
    private final MyInfoView view;
    private final Result result;

    private MyInfoViewBalanceClickListener(MyInfoView view, Result result) {
        this.view = view;
        this.result = result;
    }

    public static View.OnClickListener create(MyInfoView view, Result result) {
        return new MyInfoViewBalanceClickListener(view, result);
    }

    @Override
    public void onClick(View v) {
        view.onCouponNoneClicked(result, v);
    }
}
