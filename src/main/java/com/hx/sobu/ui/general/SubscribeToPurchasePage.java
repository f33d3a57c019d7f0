/*
 * Shows the user's subscribed purchase tags from AppSession.mainTags in a list, or a no-data text
 * when there are none. On load it uses the cached tags if any exist; otherwise it requests them
 * and redraws in the callback. An UPDATA_USER_MAINTAGS event triggers the same request and redraw.
 * Once the subscribe-more screen has been opened, leaving through the back button or system back
 * posts UPDATA_USER_TAB.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.request.GetBuySubscribeTagListReq;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.newlogin.activity.NewInputMainProductActivity;
import com.hx.sobu.ui.adapter.SubscribeTagAdapter;
import com.hx.sobu.ui.settings.RemindSetPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeToPurchasePage extends Page {

	@BindView(R.id.subscribe_to_more)
	TextView subscribeToMore;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.text_no_data)
	TextView textNoData;
	private SubscribeTagAdapter adapter;
	/**
	 * Set when the subscribe-more screen is opened and never cleared on this page; decides whether
	 * leaving posts UPDATA_USER_TAB.
	 */
	private boolean needsRefresh;

	@Override
	protected PageTheme createTheme(int layoutResID) {
		return null;
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_to_purchase_pg);
		onLoadState(savedInstanceState);
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.onLoadState(savedInstanceState);
		// Binding happens here, after onCreate has set the layout, so the views exist.
		ButterKnife.bind(this);
		if (AppSession.mainTags == null || AppSession.mainTags.size() == 0) {
			// A missing or empty cache starts a fetch. The callback redraws from
			// AppSession.mainTags and still shows the no-data text if it is empty.
			new GetBuySubscribeTagListReq(this, this::refreshTags);
		} else {
			updateListView();
		}
	}

	final void refreshTags() {
		updateListView();
	}

	private void updateListView() {
		// 订阅的标签
		if (AppSession.mainTags != null && AppSession.mainTags.size() > 0) {
			// A new adapter is built on every redraw rather than the existing one being updated.
			adapter = new SubscribeTagAdapter(this, AppSession.mainTags);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			textNoData.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			textNoData.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({ R.id.btnBack, R.id.img_setting, R.id.subscribe_to_more })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			// finish does not return early, so the event is still posted after it.
			if (needsRefresh) {
				EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_TAB));
			}
			break;
		case R.id.img_setting:
			startActivity(new Intent(this, RemindSetPage.class));
			break;
		case R.id.subscribe_to_more:
			EventTracker.trackEvent(this, "Subscribe", "SubscribeMore");
			Intent intent = new Intent(this, NewInputMainProductActivity.class);
			intent.putExtra("is_subscribe", true);
			startActivity(intent);
			needsRefresh = true;
			break;
		}
	}

	// 接收eventbus消息
	@Subscribe(priority = 2)
	public void getEventBus(Event event) {
		// Priority 2 delivers this before lower-priority subscribers on the same thread mode; only
		// UPDATA_USER_MAINTAGS is acted on.
		EventType type = event.getType();
		if (type == EventType.UPDATA_USER_MAINTAGS) {
			new GetBuySubscribeTagListReq(this, this::reloadTags);
		}
	}

	final void reloadTags() {
		updateListView();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (needsRefresh) {
			EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_TAB));
		}
	}
}
