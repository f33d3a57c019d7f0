/*
 * Receives the WeChat Pay result and reports it. Success goes out as a local broadcast, and an
 * error code of -1 shows a payment-failed toast. onCreate creates the client without an app id,
 * registers AppSession's id, and hands over the launching intent so the SDK calls onResp, which
 * then closes the activity.
 */
package com.hx.sobu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.hx.sobu.util.AppSession;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(AppSession.wechatAppId);
		wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are acted on. Other types, and pay codes other than 0 and -1, just
		// finish the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				// Payment receivers must listen for this exact action name, through LocalBroadcastManager.
				Intent paid = new Intent("com.hx.sobu.wechatpay");
				paid.setPackage(getPackageName());
				LocalBroadcastManager.getInstance(this).sendBroadcast(paid);
			} else if (resp.errCode == -1) {
				Toast.makeText(this, "微信支付失败", Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}

}
