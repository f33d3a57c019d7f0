/*
 * Shows the security center with two rows: one opens SetPayPwdPage with type 1 for changing the
 * pay password, and the other opens ForgetPayPwdPage. The page is the click listener for both
 * rows, and each click logs an analytics event before starting the next page.
 */
package com.hx.sobu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.ForgetPayPwdPage;
import com.hx.sobu.util.EventTracker;

public class SafeCenterPage extends Page {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_center_pg);
        initView();
    }


    @Override
    public void initView() {
        super.initView();

        setTitleText("安全中心");

        // The page registers itself, so clicks on these rows arrive in onClick below.
        findViewById(R.id.layoutModifyPwd).setOnClickListener(this);
        findViewById(R.id.layoutForgetPwd).setOnClickListener(this);
    }


    @Override
    protected boolean isThemeEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The base Page's click handling runs before the row-specific cases.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.layoutModifyPwd:
                // 修改支付密码
                EventTracker.onEvent(this, "SecurityCenter", "ChangePayPassword");
                Intent intentModify = new Intent(this, SetPayPwdPage.class);
                // The type extra is set to 1 before SetPayPwdPage is started.
                intentModify.putExtra("type", 1);
                startActivity(intentModify);
                break;
            case R.id.layoutForgetPwd:
                // 找回支付密码
                EventTracker.onEvent(this, "SecurityCenter", "FindPayPassword");
                startActivity(new Intent(this, ForgetPayPwdPage.class));
                break;
            // Clicks from other views need no handling beyond the base Page's.
            default:
                break;

        }
    }

}
