/*
 * Shows a two-button alert as its own activity, with the message taken from the alert_message
 * intent extra. The confirm button either opens MyPurchaseListPage with lookingfor set or, when
 * not_need_new_page is true, broadcasts a lookingfor intent instead; either way the activity then
 * finishes. Cancel and the back key only close it.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;

public class TipPurchaseTimeoutPage extends Activity {

	/**
	 * Filled by ButterKnife.bind in onCreate; they are null before that call.
	 */
	@BindView(R.id.viewBackground) View viewBackground;
	@BindView(R.id.text_title) TextView text_title;
	@BindView(R.id.text_message) TextView text_message;
	@BindView(R.id.text_sure) TextView text_sure;
	@BindView(R.id.text_cancel) TextView text_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ios_two_btn);
		// bind must follow setContentView, since it looks up views in the layout just set;
		// initViews then uses those views.
		ButterKnife.bind(this);
		initViews(savedInstanceState);
	}	

	private void initViews(Bundle b) {
		text_title.setText("温馨提示");
		// A missing alert_message extra gives null, which the TextView shows as empty text.
		text_message.setText(getIntent().getStringExtra("alert_message"));
		text_sure.setText("立即处理");
		text_cancel.setText("以后处理");

		viewBackground.setBackgroundColor(getResources().getColor(R.color.semi_trans));
	}

	@OnClick({R.id.text_sure, R.id.text_cancel})
	public void OnClick(View view){
		switch (view.getId()){
			case R.id.text_sure:
				viewBackground.setVisibility(View.GONE);
				// Defaults to false, so without the extra a new list page is started.
				if(!getIntent().getBooleanExtra("not_need_new_page", false)){
					Intent intent = new Intent(this, MyPurchaseListPage.class);
					intent.putExtra("lookingfor", true);
					startActivity(intent);
				}else {
					sendBroadcast(new Intent("lookingfor"));
				}
				finish();
				break;
			case R.id.text_cancel:
				viewBackground.setVisibility(View.GONE);
				finish();
				break;
		}
	}

	/**
	 * Finishes only on a back key release, and returns true to mark that key as handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				viewBackground.setVisibility(View.GONE);
				finish();
				return true;
		}
		// Other keys are reported as unhandled.
		return false;
	}
}
