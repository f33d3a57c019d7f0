/*
 * Shows the seller's contact book as four collapsible sections: recent chat conversations read
 * from the Tencent IM SDK, recent traders and phone contacts fetched through Retrofit, and a
 * special-focus section. onLoadState binds each list to an adapter that shares its backing list
 * and starts the three loads. The network callbacks then refill those lists, set the has* flags
 * and call updateEmptyState. Header taps toggle a section and then, through a worker thread and
 * the handler, re-run updateSectionVisibility, which every scroll also calls to choose which
 * pinned header copies are shown. Item taps open SellerDealPage with the buyer id, name and
 * portrait.
 */
package com.hx.sobu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getcontactresp.GetContactResp;
import com.hx.sobu.data.response.getcontactresp.Result;
import com.hx.sobu.ui.adapter.ConversationAdapter;
import com.hx.sobu.ui.adapter.PlaceOrderSpecialAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.order.OrderMorePage;
import com.hx.sobu.ui.order.SellerDealPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.OnScrollChangedCallback;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卖家版使用的通讯录页面
 * 
 */
public class SellerContactPage extends Page implements OnItemClickListener, OnScrollChangedCallback {
	/**
	 * Backing lists owned by the three PlaceOrderSpecialAdapters; they are cleared and refilled in
	 * place so each adapter keeps the same reference and notifyDataSetChanged is enough.
	 */
	private List<Datum> recentTraderData = new ArrayList<Datum>();
	private List<Datum> focusData = new ArrayList<Datum>();
	private List<Datum> phoneData = new ArrayList<Datum>();
	PlaceOrderSpecialAdapter recentTraderAdapter;
	PlaceOrderSpecialAdapter focusAdapter;
	PlaceOrderSpecialAdapter phoneAdapter;

	/**
	 * Filled by loadConversations and shared by reference with contactAdapter.
	 */
	private List<TIMConversation> conversations;
	private ConversationAdapter contactAdapter;
	private MyListView contactListView;
	private MyListView focusListView;
	private MyListView recentTraderListView;
	private MyListView phoneListView;
	/**
	 * The expanded flags mirror whether each section's list is visible, and onClick flips them
	 * together with the arrow icons.
	 */
	private boolean contactExpanded;
	private boolean recentExpanded;
	private boolean focusExpanded;
	private boolean phoneExpanded;
	/**
	 * The has* flags start true and a loader sets its flag false when its source is empty;
	 * updateEmptyState reads all four.
	 */
	private boolean hasContacts;
	private boolean hasSpecialFocus;
	private boolean hasPhoneData;
	private boolean hasRecentTraders;
	
	/**
	 * Created on the UI thread, so messages sent from the worker thread in
	 * scheduleVisibilityUpdate are handled where views may be touched.
	 */
	private Handler handler = new Handler();
	/**
	 * Reused [x, y] buffers for getLocationOnScreen; only index 1, the screen y, is compared.
	 */
	private int[] bigLayoutLocation = new int[2];
	private int[] contactBottomLocation = new int[2];
	private int[] focusLocation = new int[2];
	private int[] tipsLocation = new int[2];
	private int[] phoneLocation = new int[2];
	private int[] recentTraderLocation = new int[2];
	/**
	 * The last successful get_contacts and get_trader_list results; the item click handlers index
	 * into their data lists by row position.
	 */
	private Result contactResult;
	private Result traderResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before onLoadState, which looks every view up by id.
		setContentView(R.layout.seller_find_contact_pg);
		onLoadState(savedInstanceState);
	}

	@Override
	protected TitleBarConfig createThemeDelegate() {
		// The title bar action opens OrderMorePage with type 2.
		return new TextButtonAction("", new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SellerContactPage.this, OrderMorePage.class);
				intent.putExtra("type", 2);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.onLoadState(savedInstanceState);
		setPageTitle("");
		// Phone starts collapsed and the other sections expanded, matching updatePhoneList, which
		// fills the phone list but leaves it hidden.
		contactExpanded = true;
		focusExpanded = true;
		recentExpanded = true;
		phoneExpanded = false;
		hasContacts = true;
		hasSpecialFocus = true;
		hasPhoneData = true;
		hasRecentTraders = true;
		// The adapter is bound to an empty list first; loadConversations later adds to this same
		// list.
		conversations = new ArrayList<TIMConversation>();
		contactListView = (MyListView) this.findViewById(R.id.lstEmpty);
		contactAdapter = new ConversationAdapter(this, conversations);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnItemClickListener(this);

		focusListView = (MyListView) this.findViewById(R.id.focus_list);
		focusAdapter = new PlaceOrderSpecialAdapter(this, focusData);
		focusListView.setAdapter(focusAdapter);
		focusListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
				intent.putExtra("buyer_id", contactResult.getData().get(position).getUserId());
				intent.putExtra("buyer_name", contactResult.getData().get(position).getName());
				intent.putExtra("head", contactResult.getData().get(position).getPortrait());
				intent.putExtra("order_source", 2);
				SellerContactPage.this.startActivity(intent);
			}
		});

		recentTraderListView = (MyListView) this.findViewById(R.id.recent_trader_list);
		recentTraderAdapter = new PlaceOrderSpecialAdapter(this, recentTraderData);
		recentTraderListView.setAdapter(recentTraderAdapter);
		// traderResult.getData() is the list copied into recentTraderData, so a row position maps
		// to the same Datum in both.
		recentTraderListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
				intent.putExtra("buyer_id", traderResult.getData().get(position).getUserId());
				intent.putExtra("buyer_name", traderResult.getData().get(position).getName());
				intent.putExtra("head", traderResult.getData().get(position).getPortrait());
				intent.putExtra("order_source", 2);
				SellerContactPage.this.startActivity(intent);
			}
		});

		phoneListView = (MyListView) this.findViewById(R.id.phone_list);
		phoneAdapter = new PlaceOrderSpecialAdapter(this, phoneData);
		phoneListView.setAdapter(phoneAdapter);
		// phoneData is a copy of contactResult.getData() made in updatePhoneList, so positions
		// line up with the lookups below.
		phoneListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
				intent.putExtra("buyer_id", contactResult.getData().get(position).getUserId());
				intent.putExtra("buyer_name", contactResult.getData().get(position).getName());
				intent.putExtra("head", contactResult.getData().get(position).getPortrait());
				intent.putExtra("order_source", 2);
				SellerContactPage.this.startActivity(intent);
			}
		});
		// Contacts and traders load asynchronously through Retrofit; conversations are read
		// synchronously from the IM SDK.
		fetchContacts();
		loadConversations();
		fetchRecentTraders();

		// Both the in-list headers and their pinned copies route to onClick, so a section can be
		// toggled from either place.
		findViewById(R.id.layoutContact).setOnClickListener(this);
		findViewById(R.id.layoutFocus).setOnClickListener(this);
		findViewById(R.id.layoutPhone).setOnClickListener(this);
		findViewById(R.id.layoutContactTop).setOnClickListener(this);
		findViewById(R.id.layoutFocusTop).setOnClickListener(this);
		findViewById(R.id.layoutSpecialFocusBottom).setOnClickListener(this);
		findViewById(R.id.layoutPhoneTop).setOnClickListener(this);
		findViewById(R.id.layoutPhoneBottom).setOnClickListener(this);
		findViewById(R.id.layoutRecentTrader).setOnClickListener(this);
		findViewById(R.id.relativeFocusTop).setOnClickListener(this);
		findViewById(R.id.layoutRecentTraderBottom).setOnClickListener(this);

		ObservableScrollView scrollView = (ObservableScrollView) this.findViewById(R.id.scroll_view);
		scrollView.setScrollCallback(this);
		// Replaces the field's handler; it is only reached from scheduleVisibilityUpdate, which
		// runs from clicks after this setup is done.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// arg1 == 1 is the only value scheduleVisibilityUpdate sends.
				switch (msg.arg1) {
				case 1:
					updateSectionVisibility();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Each case hides or shows a list, swaps its arrows between common_ico_more (collapsed)
		// and more_arrow_down (expanded), flips the flag, then schedules a recompute because the
		// height change moves every header below. The pinned ids map across sections:
		// layoutFocusTop toggles contacts, relativeFocusTop toggles recent traders and
		// layoutPhoneTop toggles focus.
		switch (view.getId()) {
		case R.id.layoutPhone:
		case R.id.layoutPhoneBottom:
			if (phoneExpanded) {
				findViewById(R.id.phone_list).setVisibility(View.GONE);
				findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
				findViewById(R.id.img_phone_contact).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.common_ico_more));
				phoneExpanded = false;
			} else {
				findViewById(R.id.phone_list).setVisibility(View.VISIBLE);
				findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
				findViewById(R.id.img_phone_contact).setBackgroundDrawable(
						getResources().getDrawable(R.drawable.more_arrow_down));
				phoneExpanded = true;
			}
			scheduleVisibilityUpdate();
			break;
		case R.id.layoutContact:
		case R.id.layoutFocusTop:
		case R.id.layoutContactTop:
			if (contactExpanded) {
				findViewById(R.id.lstEmpty).setVisibility(View.GONE);
				collapseContactArrows();
				contactExpanded = false;
			} else {
				findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
				expandContactArrows();
				contactExpanded = true;
			}
			scheduleVisibilityUpdate();
			break;
		case R.id.layoutRecentTrader:
		case R.id.relativeFocusTop:
		case R.id.layoutRecentTraderBottom:
			if (recentExpanded) {
				recentTraderListView.setVisibility(View.GONE);
				collapseRecentArrows();
				recentExpanded = false;
			} else {
				recentTraderListView.setVisibility(View.VISIBLE);
				expandRecentArrows();
				recentExpanded = true;
			}
			scheduleVisibilityUpdate();
			break;
		case R.id.layoutFocus:
		case R.id.layoutPhoneTop:
		case R.id.layoutSpecialFocusBottom:
			if (focusExpanded) {
				findViewById(R.id.focus_list).setVisibility(View.GONE);
				collapseFocusArrows();
				focusExpanded = false;
			} else {
				findViewById(R.id.focus_list).setVisibility(View.VISIBLE);
				expandFocusArrows();
				focusExpanded = true;
			}
			scheduleVisibilityUpdate();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载最近交谈对象
	 */
	private void loadConversations() {
		List<TIMConversation> list = TIMManager.getInstance().getConversionList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				try {
					// Only peers that parse as integers above 600 are kept; a non-numeric peer
					// throws NumberFormatException, which is caught, and that entry is skipped.
					// The size check after each add caps the list at 20, so with 30 qualifying
					// peers the loop stops after the 20th.
					if (Integer.valueOf(list.get(i).getPeer()) > 600) {
						conversations.add(list.get(i));
					}
					if (conversations.size() == 20) {
						break;
					}
				} catch (Exception e) {
				}
			}
		}
		// A non-empty list shows the section; an empty one hides its header and rechecks whether
		// the whole page is empty.
		if (conversations.size() > 0) {
			findViewById(R.id.layoutContact).setVisibility(View.VISIBLE);
			contactAdapter.notifyDataSetChanged();
			contactListView.setFocusable(false);
			contactListView.setVisibility(View.VISIBLE);
			hasContacts = true;
		} else {
			findViewById(R.id.layoutContact).setVisibility(View.GONE);
			hasContacts = false;
			updateEmptyState();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// loadConversations only keeps numeric peers, so the Integer.valueOf below succeeds for
		// every row.
		String strId = conversations.get(position).getPeer();
		Intent intent = new Intent(this, SellerDealPage.class);
		intent.putExtra("buyer_id", Integer.valueOf(conversations.get(position).getPeer()));
		// Name, portrait and order_source are added only when the session map knows this peer;
		// otherwise only buyer_id is passed.
		if (AppSession.userInfoMap != null && AppSession.userInfoMap.get(strId) != null) {
			intent.putExtra("buyer_name", AppSession.userInfoMap.get(strId).getName());
			intent.putExtra("head", AppSession.userInfoMap.get(strId).getIcon());
			intent.putExtra("order_source", 2);
		}
		startActivity(intent);
	}

	// 刷新置顶悬浮头部
	private void updateSectionVisibility() {
		// Positions are read on every call because scrolling and toggling move them.
		findViewById(R.id.layoutBig).getLocationOnScreen(bigLayoutLocation);
		findViewById(R.id.view_contact_bottom).getLocationOnScreen(contactBottomLocation);
		findViewById(R.id.relativeFocus).getLocationOnScreen(focusLocation);
		findViewById(R.id.relativeTips).getLocationOnScreen(tipsLocation);
		findViewById(R.id.layoutPhone).getLocationOnScreen(phoneLocation);
		findViewById(R.id.layoutRecentTrader).getLocationOnScreen(recentTraderLocation);

		// Smaller y means higher on screen. If the recent-trader header is at y=300 and the
		// contact bottom marker at y=400, the contact area has scrolled under the top, so the
		// layoutFocusTop copy is pinned instead of layoutContactTop; the nested checks against
		// relativeTips then decide the deeper headers.
		if (recentTraderLocation[1] < contactBottomLocation[1]) {
			findViewById(R.id.layoutFocusTop).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
			if (recentTraderLocation[1] < tipsLocation[1]) {
				// With a focus section, the pinned focus copy shows while the focus header lies
				// between the tips and contact-bottom lines; once it passes above the tips, the
				// phone header's position decides between layoutPhoneTop and layoutPhoneBottom.
				if (hasSpecialFocus) {
					if (focusLocation[1] < contactBottomLocation[1]) {
						findViewById(R.id.relativeFocusTop).setVisibility(View.VISIBLE);
						findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
						if (focusLocation[1] < tipsLocation[1]) {
							findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
							if (phoneLocation[1] < contactBottomLocation[1]) {
								findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
								if (phoneLocation[1] < tipsLocation[1]) {
									findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
									findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
								} else {
									findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
									findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
								}
							} else {
								findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.VISIBLE);
								findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
							}
						} else {
							findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
						}
					} else {
						findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
						findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
					}
				} else {
					// Without a focus section, the phone header's position is compared directly
					// against the same two lines.
					if (phoneLocation[1] < contactBottomLocation[1]) {
						findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
						if (phoneLocation[1] < tipsLocation[1]) {
							findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
							findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
						} else {
							findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
							findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
						}
					} else {
						findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
						findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
						findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
					}
				}
			} else {
				findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
				findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
			}
		} else {
			// While the contact area is still on screen, layoutContactTop appears only once
			// layoutBig is at or above relativeTips, and every other pinned copy is hidden.
			if (bigLayoutLocation[1] > tipsLocation[1]) {
				findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
			} else {
				findViewById(R.id.layoutContactTop).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
			findViewById(R.id.layoutFocusTop).setVisibility(View.GONE);
			findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
			findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
			findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
		}
	}

	/**
	 * 拉取联系人数据
	 */
	private void fetchContacts() {
		// The serialized BaseRequest is sent as the request's JSON parameter.
		String json = new Gson().toJson(new BaseRequest(this));
		App.apiService.getContacts(json).enqueue(new Callback<GetContactResp>() {

			@Override
			public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
				// A null body shows a toast; a non-OK status shows the server message and also
				// logs out when the login has expired; a null result returns without touching any
				// section.
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int code = response.body().getStatus();
				if (code != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
						/** 此次登录已过期，须重新登录 */
						AppSession.logout2(pageContext);
					}
					return;
				}
				if (response.body().getResult() == null) {
					return;
				}
				// The data list feeds both the phone section and ContactCache; contactResult is
				// stored afterwards for the row click handlers.
				updatePhoneList(response.body().getResult().getData());
				updateMindList(response.body().getResult().getMindList());
				ContactCache.setFriendList(response.body().getResult().getData());
				contactResult = response.body().getResult();
			}

			@Override
			public void onFailure(Call<GetContactResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				// Network failures are reported along with the endpoint name.
				new ErrorReporter(SellerContactPage.this, "User/get_contacts", ThrowableUtil.toText(t));
			}
		});
	}

	/**
	 * 拉取最近交易对象
	 */
	private void fetchRecentTraders() {
		// Same flow as fetchContacts, with BaseTypeParams built with type 1.
		String json = new Gson().toJson(new BaseTypeParams(this, 1));
		App.apiService.getTraderList(json).enqueue(new Callback<GetContactResp>() {

			@Override
			public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
				if (response.body() == null) {
					showToastById(R.string.response_body_null);
					return;
				}
				int code = response.body().getStatus();
				if (code != AppConstants.STATUS_OK) {
					showToast(response.body().getMsg());
					if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
						/** 此次登录已过期，须重新登录 */
						AppSession.logout2(pageContext);
					}
					return;
				}
				if (response.body().getResult() == null) {
					return;
				}
				// traderResult is stored after the list is copied; its data is what the
				// recent-trader click handler reads.
				updateRecentTraders(response.body().getResult().getData());
				traderResult = response.body().getResult();
			}

			@Override
			public void onFailure(Call<GetContactResp> call, Throwable t) {
				showToastById(R.string.onFailure_hint);
				new ErrorReporter(SellerContactPage.this, "Shop/get_trader_list", ThrowableUtil.toText(t));
			}
		});
	}

	/**
	 * data must be non-null. On data, the header is shown and the list filled, but phone_list
	 * stays GONE to match phoneExpanded starting false.
	 */
	private void updatePhoneList(List<Datum> data) {
		// 手机通讯录
		if (data.size() > 0) {
			findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
			phoneData.clear();
			phoneData.addAll(data);
			phoneAdapter.notifyDataSetChanged();
			phoneListView.setFocusable(false);
			hasPhoneData = true;
			findViewById(R.id.phone_list).setVisibility(View.GONE);
		} else {
			hasPhoneData = false;
			updateEmptyState();
			findViewById(R.id.layoutPhone).setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike the phone section, recent traders are shown expanded once loaded.
	 */
	private void updateRecentTraders(List<Datum> data) {
		// 近期交易对象
		if (data.size() > 0) {
			findViewById(R.id.layoutRecentTrader).setVisibility(View.VISIBLE);
			recentTraderData.clear();
			recentTraderData.addAll(data);
			recentTraderAdapter.notifyDataSetChanged();
			recentTraderListView.setFocusable(false);
			hasRecentTraders = true;
			recentTraderListView.setVisibility(View.VISIBLE);
		} else {
			hasRecentTraders = false;
			updateEmptyState();
			findViewById(R.id.layoutRecentTrader).setVisibility(View.GONE);
		}
	}

	/**
	 * Marks special focus as absent, rechecks the empty state and hides the relativeFocus header.
	 */
	private void updateMindList(List<Datum> data) {
		hasSpecialFocus = false;
		updateEmptyState();
		findViewById(R.id.relativeFocus).setVisibility(View.GONE);
	}

	/**
	 * Each section has three arrow images (its header and its pinned copies), and every helper
	 * updates all three so they stay in step.
	 */
	private void collapseFocusArrows() {
		findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
	}

	private void expandFocusArrows() {
		findViewById(R.id.img_focus_on).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_special_focus).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_special_focus1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
	}

	private void collapseContactArrows() {
		findViewById(R.id.img_contact).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_recent_pg).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_recent_pg1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
	}

	private void expandContactArrows() {
		findViewById(R.id.img_contact).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_recent_pg).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_recent_pg1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
	}

	private void collapseRecentArrows() {
		findViewById(R.id.img_recent_trader).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_recent_trader2).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
		findViewById(R.id.img_RecentTraders).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.common_ico_more));
	}

	private void expandRecentArrows() {
		findViewById(R.id.img_recent_trader).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_recent_trader2).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
		findViewById(R.id.img_RecentTraders).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.more_arrow_down));
	}
	
	
	/**
	 * The worker waits 100 ms, giving the toggled list time to be laid out, then sends arg1 = 1 so
	 * updateSectionVisibility runs on the UI thread; an interrupt only prints the trace and skips
	 * the update.
	 */
	private void scheduleVisibilityUpdate(){
		new Thread(new Runnable() {  
            @Override  
            public void run() {  
                try {   
                    Thread.sleep(100);   
                    Message msg = new Message();  
                    msg.arg1 = 1;  
                    handler.sendMessage(msg);  
                } catch (InterruptedException e) {  
                    e.printStackTrace();  
                }  
            }  
        }).start();  
	}

	/**
	 * Every scroll step recomputes the pinned headers from fresh screen positions.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int newX, int newY, int oldX, int oldY) {
		updateSectionVisibility();
	}
	
	/**
	 * The no-data view shows only when all four flags are false. Because the flags start true, it
	 * appears only after every source has reported empty; for example, with no contacts or traders
	 * but phone data present, the tips view stays visible.
	 */
	private void updateEmptyState(){//如果都没有
		if(!hasContacts && !hasSpecialFocus && !hasPhoneData && !hasRecentTraders){
			findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
			findViewById(R.id.relativeTips).setVisibility(View.GONE);
		}else{
			findViewById(R.id.layoutNoData).setVisibility(View.GONE);
			findViewById(R.id.relativeTips).setVisibility(View.VISIBLE);
		}
	}
}
