/*
 * Starts phone and SMS actions through system intents. callPhone first requests the CALL_PHONE
 * runtime permission through AndPermission, with PermissionRationaleHandler supplying the
 * rationale. On grant it opens the dialer with the number filled in. On denial it either sends the
 * user to the settings prompt, when the permission was denied for good, or shows a toast. sendSms
 * opens a messaging app directly and requests no permission.
 */
package com.hx.sobu.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.hx.sobu.util.permission.PermissionRationaleHandler;
import com.hx.sobu.util.permission.PermissionSettingHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class ContactUtils
{
    ///////////////////////////////////////////////////////////////////////////
    // 拨打电话
    ///////////////////////////////////////////////////////////////////////////
    public static void callPhone(final Context context, final String phone)
    {
        // The request is asynchronous: callPhone returns at once, and the grant or denial callback
        // runs later.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .rationale(new PermissionRationaleHandler())
                .onGranted(new Action<List<String>>()
                {
                    @Override
                    public void onAction(List<String> data)
                    {
                        if (context != null)
                        {
                            // If starting the activity throws, for example when no app handles
                            // "tel:", the exception is caught and a toast is shown.
                            try
                            {
                                // ACTION_DIAL only opens the dialer with the number prefilled, and
                                // the user still presses call; a phone of "123" becomes the URI
                                // tel:123.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // NEW_TASK lets the dialer start even when context is not an
                                // Activity, such as the application context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (context != null)
                                {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e)
                            {
                                Toast.makeText(context, "无法拨打电话", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .onDenied(new Action<List<String>>()
                {
                    @Override
                    public void onAction(@NonNull List<String> data)
                    {
                        // data holds the denied permissions; once the user has chosen never to be
                        // asked again, a new request shows no dialog, so the user is pointed to
                        // the app settings instead.
                        if (AndPermission.hasAlwaysDeniedPermission(context, data))
                        {
                            // 这些权限被用户总是拒绝。
                            PermissionSettingHelper.showSettingPrompt(context, data);
                        }
                        else
                        {
                            // 提示一些影响
                            Toast.makeText(context, "您拒绝了一些必要的权限", Toast.LENGTH_LONG).show();
                        }
                    }
                })

                .start();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 发送短信
    ///////////////////////////////////////////////////////////////////////////
    public static void sendSms(Context context, String telNumber, String msg)
    {
        // smsto: plus the number selects the recipient, and the sms_body extra prefills the text;
        // no NEW_TASK flag is set here, so the caller is expected to pass an Activity context.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + telNumber));
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }
}
