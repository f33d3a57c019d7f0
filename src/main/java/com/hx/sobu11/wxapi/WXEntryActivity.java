/*
 * Converts the result WeChat returns after a share, login or bind request into an in-app broadcast
 * or a toast. onCreate builds the WeChat client with AppSession's app id and hands it the
 * launching intent, so the SDK calls onReq or onResp here. onResp branches on the error code
 * first, then on the transaction tag or the auth state.
 */
package com.hx.sobu11.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hx.sobu.util.AppSession;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, AppSession.wechatAppId, true);
		wxApi.registerApp(AppSession.wechatAppId);
		wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		// All branches are empty, so requests from WeChat are taken in and ignored.
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		Log.e("share", resp.transaction + " tran");
		Log.e("share", resp.errCode + " errcode");
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Log.e("share", resp.errCode + " ERR_OK");
			// A transaction tag containing "webpage", e.g. "webpage42", marks a share. It is sent
			// through the package-limited global sendBroadcast, so "share_succeed" receivers must
			// register with a Context, not LocalBroadcastManager.
			if (resp.transaction != null && resp.transaction.contains("webpage")) {
				Intent share = new Intent("share_succeed");
				share.setPackage(getPackageName());
				sendBroadcast(share);
			} else {
				try {
					Log.e("share", "asd b errcode");
					// Any other success is treated as a login or bind result. A response that is
					// not a SendAuth.Resp makes this cast throw, and the catch just prints the
					// stack trace.
					SendAuth.Resp authResp = (SendAuth.Resp) resp;
					Log.e("share", "asd b errcode");
					// "login" sends "weixin_login" and "wechat_auth" sends "wechat_auth", each
					// with the auth code under "code". An empty or other state sends nothing.
					if (authResp != null && !TextUtils.isEmpty(authResp.state)) {
						if (authResp.state.equals("login")) {
							Log.e("share", "asd b weixin_login");
							Intent login = new Intent("weixin_login");
							login.putExtra("code", authResp.code);
							login.setPackage(getPackageName());
							LocalBroadcastManager.getInstance(this).sendBroadcast(login);
						} else if (authResp.state.equals("wechat_auth")) {
							Log.e("share", "asd b wechat_auth");
							Intent auth = new Intent("wechat_auth");
							auth.putExtra("code", authResp.code);
							auth.setPackage(getPackageName());
							LocalBroadcastManager.getInstance(this).sendBroadcast(auth);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (resp.transaction != null && resp.transaction.contains("webpage")) {
				Toast.makeText(WXEntryActivity.this, "分享取消", Toast.LENGTH_LONG).show();
			} else if (resp.transaction != null && resp.transaction.contains("bind_wechat")) {
				Toast.makeText(WXEntryActivity.this, "绑定取消", Toast.LENGTH_LONG).show();
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(WXEntryActivity.this, "授权拒绝", Toast.LENGTH_LONG).show();
			break;
		// Other error codes show the same share-cancelled or bind-cancelled toast as a user
		// cancel, chosen by the same transaction tag.
		default:
			if (resp.transaction != null && resp.transaction.contains("webpage")) {
				Toast.makeText(WXEntryActivity.this, "分享取消", Toast.LENGTH_LONG).show();
			} else if (resp.transaction != null && resp.transaction.contains("bind_wechat")) {
				Toast.makeText(WXEntryActivity.this, "绑定取消", Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Runs on every path, so the activity closes after one response.
		finish();

	}

}
