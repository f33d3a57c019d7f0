/*
 * Role-selection step of registration, opened through route /login/selectRole with a RegisterDTO
 * in the "dto" extra. onCreate binds the views, reads the DTO and then attaches the click
 * handlers. The seller button sets role 2 and continues to /login/inputBusiness, the buyer button
 * sets role 1 and continues to /login/inputName, and back closes the page. The same DTO instance
 * is updated and passed on, so fields set in earlier steps, such as one_step_login or the WeChat
 * ids, carry forward.
 */
package com.hx.sobu.newlogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hx.sobu.R;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;

@Route(path = "/login/selectRole")
public class NewSelectRoleActivity extends Page {

    //region 属性

    @BindView(R.id.iv_buyer)
    TextView ivBuyer;
    @BindView(R.id.iv_seller)
    TextView ivSeller;
    @BindView(R.id.iv_back)
    TextView ivBack;

    /**
     * Read from the "dto" extra in onCreate. It must be present, because the click handlers call
     * its methods directly.
     */
    private RegisterDTO registerInfo;

    //endregion

    //region 私有方法

    private void readDtoFromIntent() {
        Intent intent = getIntent();
        registerInfo = (RegisterDTO) intent.getSerializableExtra("dto");
    }

    //endregion

    //region 内部方法

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_role);
        ButterKnife.bind(this);
        readDtoFromIntent();
        setPageTitle("请选择您的身份");
        setupClickListeners();
    }


    private void setupClickListeners() {
        ivSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the role is set and the next page is opened.
                EventTracker.trackEvent(NewSelectRoleActivity.this, "NewSelectRole", "Supplier", "Click");
                registerInfo.setRole(2);
                ARouter.getInstance().build("/login/inputBusiness")
                        .withSerializable("dto", registerInfo)
                        .navigation();
            }
        });
        ivBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buyer path runs only when the DTO's WeChat-completion flag is false.
                // Otherwise a tap on this button does nothing.
                if (!registerInfo.getIsWeixinCompletion()) {
                    EventTracker.trackEvent(NewSelectRoleActivity.this, "NewSelectRole", "Purchase", "Click");
                    registerInfo.setRole(1);
                    ARouter.getInstance().build("/login/inputName")
                            .withSerializable("dto", registerInfo)
                            .navigation();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //endregion
}
