/*
 * Shows a screen that asks for contacts access. onCreate shows the layout, binds its views and
 * hands the READ_CONTACTS request to ContactsPermissionHelper. The system's permission results are
 * passed back to that same helper. openInvitePage needs READ_CONTACTS and forwards the
 * "contact_result" extra to InviteContactPage. Both the go_setting button and the dialog's right
 * button open this app's details page in system settings.
 */
package com.hx.sobu.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.widget.IosDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NewFriendsPage extends Page {

    @BindView(R.id.default_img)
    ImageView defaultImg;
    @BindView(R.id.go_setting)
    Button goSetting;
    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends_page);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // just before.
        ButterKnife.bind(this);
        setPageTitle("权限申请");
        ContactsPermissionHelper.requestContactsPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are handed on unchanged, so the helper decides what a
        // grant or a denial leads to.
        ContactsPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    @OnClick({R.id.go_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_setting:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name opens the settings page for this
                // app rather than the general app list.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                // The page closes after opening settings, so returning from settings does not land
                // back on it.
                finish();
                break;
        }

    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void openInvitePage() {
        Intent intent = new Intent(this, InviteContactPage.class);
        // The extra is passed on as received, so it is null for InviteContactPage when this page
        // was started without it.
        intent.putExtra("contact_result", getIntent().getSerializableExtra("contact_result"));
        startActivity(intent);
    }

    public void showPermissionDialog(String permissionName) {
        IosDialog iosDialog = new IosDialog(this, 2, "权限申请", "在设置-应用-栗子-权限中开启" + permissionName + "权限，以正常使用禾康功能");
        iosDialog.setRightButton("去开启", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                iosDialog.dismiss();
            }
        });
        // Back and outside taps cannot close the dialog, so the right button is the only dismissal
        // shown here, and it opens settings first.
        iosDialog.setCancelable(false);
        iosDialog.show();
    }
}
