/*
 * Shows the purchase home screen: a tab strip over a pager whose first page is a shared
 * all-purchases fragment and whose other pages are one per subscribed backend tag, plus buttons
 * for quotes, the more menu, search and subscription. loadSubscriptionInfo fetches the user's
 * subscription, and showTabs turns the reply into the subscribe button's label, the tip's
 * visibility and a fresh set of pages. The subscribe button's text also serves as state: onClick
 * and the add-tag dialog's listener read it to choose between a first subscription and editing.
 * Event-bus updates rerun initViews, which fetches again and rebuilds the tabs, and loadedTabs
 * records which tag pages have loaded since the last fetch.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.getmaintagresp.GetMainTagResp;
import com.hx.sobu.data.response.getsubscriptioninfo.BackendTag;
import com.hx.sobu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.hx.sobu.data.response.getsubscriptioninfo.Result;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.general.BaseFragment;
import com.hx.sobu.ui.general.GlobalNavHelper;
import com.hx.sobu.ui.producthomefragment.AllPurchaseFragment;
import com.hx.sobu.ui.quote.MyQuotePage;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.subcribetag.AddTagDialog;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductHomeFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_subcribe)
    AppCompatTextView tvSubcribe;
    /**
     * Created once and reused on every rebuild, so page 0 keeps the same instance across fetches.
     */
    private AllPurchaseFragment allPurchaseFragment = null;
    /**
     * Pager pages in tab order; showTabs replaces the list, and the page listener indexes it by
     * pager position.
     */
    private ArrayList<Fragment> fragments = null;
    /**
     * Pager positions whose tag page has already been asked to load; cleared before each fetch so
     * rebuilt pages load again on their first selection. Position 0 is never added.
     */
    private List<Integer> loadedTabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.product_home_fragments;
    }

    @Override
    public void initViews() {
        // Runs on first setup and again from getEventBus; the request is asynchronous, so the
        // pager has no adapter until showTabs runs.
        loadSubscriptionInfo();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    // Loads a tab's data the first time it is selected.
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0, the all-purchases fragment, is skipped, and every other position triggers a
            // load only the first time it is selected. For example, selecting tab 2, then tab 1,
            // then tab 2 again loads tab 2 once and tab 1 once.
            if (position == 0 || loadedTabs.contains(position)) return;
            loadedTabs.add(position);
            // Only TabFragments pages load here; the false argument goes straight to
            // loadPurchases.
            if (fragments.get(position) instanceof TabFragments) {
                ((TabFragments) fragments.get(position)).loadPurchases(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected boolean useEventBus() {
        // Registers this fragment with the event bus so getEventBus receives events.
        return true;
    }

    @OnClick({R.id.text_have_order, R.id.img_add, R.id.tv_subcribe, R.id.tv_search, R.id.tv_subcribe_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_have_order:
                startActivity(new Intent(getContext(), MyQuotePage.class));
                break;
            case R.id.img_add:
                // Both trackers record the same page and action names before the menu opens.
                EventTracker.onEvent(getContext(), "Index", "MoreButton");
                ActionTracker.track(getContext(), "Index", "MoreButton", "Click");

                GlobalNavHelper.showMoreMenu(getActivity(), view);
                break;
            case R.id.tv_subcribe:
                EventTracker.onEvent(getContext(), "Index", "Subscribe");
                ActionTracker.track(getContext(), "Index", "Subscribe", "Click");

                // The label set by showTabs, getEventBus or the add-tag listener decides the
                // action: the subscribe label opens the add-tag dialog, the edit label opens the
                // tag editing page, and any other text does nothing.
                String subcribe = tvSubcribe.getText().toString().trim();
                if (subcribe.equals("去订阅")) {
                    showAddTagDialog();
                } else if (subcribe.equals("编辑")) {
                    startActivity(new Intent(getContext(), SubcribeTagPage.class));
                }
                break;
            case R.id.tv_search:
                // Opens the local search page with searchType 1 and the purchase flag set.
                Intent i = new Intent(getContext(), LocalSearchPage.class);
                i.putExtra("searchType", 1);
                i.putExtra("is_purchase", true);
                startActivity(i);
                break;
            case R.id.tv_subcribe_tip:
                showSubscribeTip();
                break;
        }
    }

    private void loadMainTags() {
        loadedTabs.clear();
        DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        String request = new Gson().toJson(new BaseRequest(getContext()));
        App.apiService.getBuySubscribeTagList(request).enqueue(new Callback<GetMainTagResp>() {
            @Override
            public void onResponse(Call<GetMainTagResp> call, Response<GetMainTagResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        AppSession.mainTags = response.body().getResult().getData();
                        List<Datum> datumList = new ArrayList<>();
                        Datum data = new Datum();
                        data.setId(0);
                        data.setName("全部采购");
                        datumList.add(data);
                        datumList.addAll(response.body().getResult().getData());
                        fragments = new ArrayList<>();
                        List<String> strings = new ArrayList<>();
                        if (allPurchaseFragment == null) {
                            allPurchaseFragment = new AllPurchaseFragment();
                        }

                        fragments.clear();
                        strings.clear();

                        for (int i = 0; i < datumList.size(); i++) {
                            if (i == 0) {
                                strings.add("全部采购");
                                fragments.add(allPurchaseFragment);
                            } else {
                                //new一个实例，传入id
                                fragments.add(TabFragments.newInstance(datumList.get(i).getId()));
                                strings.add(datumList.get(i).getName());
                            }
                        }
                        viewPager.setOffscreenPageLimit(datumList.size() - 1);
                        tablayout.setupWithViewPager(viewPager);
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMainTagResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "buy_subscribe_tag_list", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    private void loadSubscriptionInfo() {
        // Cleared before the request so that pages of the new tab set load on their first
        // selection.
        loadedTabs.clear();
        // Both callbacks dismiss the loading dialog before any other work, so it closes on
        // success, on an error status and on a network failure.
        DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        String request = new Gson().toJson(new BaseRequest(getContext()));
        App.apiService.getTagSubscriptionInfo(request).enqueue(new Callback<GetSubscriptionInfoResp>() {
            @Override
            public void onResponse(Call<GetSubscriptionInfoResp> call, Response<GetSubscriptionInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    // Only a success status reaches showTabs; any other status shows the server's
                    // message, and the invalid-login status also logs the user out.
                    if (status == AppConstants.STATUS_SUCCESS) {
                        showTabs(response.body().getResult());
                    } else {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubscriptionInfoResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The report carries the endpoint name and the full stack trace.
                new ErrorReporter(getContext(), "Tag/getSubscriptionInfo", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Returns with nothing changed when the result is null, or when the page was closed before the
     * reply (its bound views are then released). Otherwise it updates the button and tip, then
     * rebuilds all tabs.
     */
    private void showTabs(Result result) {
        if (result == null || getActivity() == null) {
            return;
        }
        // A non-empty list of either tag kind counts as subscribed: the tip is hidden and the
        // button shows the edit label. When both lists are empty, the tip shows and the button
        // offers to subscribe. Only backend tags become pages below.
        if (!DataUtils.isListEmpty(result.getBackend_tag()) || !DataUtils.isListEmpty(result.getCustom_tag())) {
            findView(R.id.tv_subcribe_tip).setVisibility(View.GONE);
            AppCompatTextView view = (AppCompatTextView) findView(R.id.tv_subcribe);
            view.setText("编辑");
        } else {
            findView(R.id.tv_subcribe_tip).setVisibility(View.VISIBLE);
            AppCompatTextView view = (AppCompatTextView) findView(R.id.tv_subcribe);
            view.setText("去订阅");
        }
        // A synthetic entry with tag id 0 goes first so that list index equals pager position.
        // With backend tags A and B the list is [all, A, B], and pages 1 and 2 get TabFragments
        // built from the ids of A and B.
        List<BackendTag> datumList = new ArrayList<>();
        BackendTag data = new BackendTag();
        data.setTag_id(0);
        data.setName("全部采购");
        datumList.add(data);
        datumList.addAll(result.getBackend_tag());
        fragments = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        if (allPurchaseFragment == null) {
            allPurchaseFragment = new AllPurchaseFragment();
        }
        fragments.clear();
        strings.clear();

        for (int i = 0; i < datumList.size(); i++) {
            if (i == 0) {
                strings.add("全部采购");
                fragments.add(allPurchaseFragment);
            } else {
                fragments.add(TabFragments.newInstance(datumList.get(i).getTag_id()));
                strings.add(datumList.get(i).getName());
            }
        }
        // Keeps every page other than the current one alive, so pages are not recreated while
        // swiping. Two backend tags give three pages and a limit of 2; with no tags the limit is
        // 0, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(datumList.size() - 1);
        // A new adapter over the new lists replaces the old one; its titles come from datumList,
        // and setupWithViewPager then reads them to rebuild the tab strip.
        viewPager.setAdapter(new TabAdapter(page.getSupportFragmentManager(), datumList, fragments));
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Priority 1 makes this handler run before lower-priority subscribers, which is what lets the
     * cancellation below keep the event from them.
     */
    @Subscribe(priority = 1)
    public void getEventBus(Event event) {
        // Both event types fetch the subscription again and rebuild the tabs; the second also
        // switches the button to the edit label right away, before the reply arrives.
        if (event.getType() == EventType.UPDATA_USER_TAB) {
            initViews();
            // Stops the event from being posted to subsequent subscribers.
            EventBus.getDefault().cancelEventDelivery(event);
        }
        if (event.getType() == EventType.UPDATE_SUBCRIBE_BTN) {
            tvSubcribe.setText("编辑");
            initViews();
            // Stops the event from being posted to subsequent subscribers.
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    public void showSubscribeTip() {
        final IosDialog iosDialog = new IosDialog(page, 1, "订阅采购标签", "与我相关的采购信息将根据订阅的标签来推荐哦~");
        // The right button's click handler is built from this same dialog.
        iosDialog.setRightButton("我知道了", HomeWidgetCallbackBinder.of(iosDialog));
        iosDialog.show();
    }

    /**
     * Dismisses the dialog passed second, then the one passed first.
     */
    static void dismissDialogs(IosDialog iosDialog, IosDialog dialog, View v) {
        dialog.dismiss();
        iosDialog.dismiss();
    }

    public void showAddTagDialog() {
        AddTagDialog addTagDialog = new AddTagDialog();
        // Called back by the add-tag dialog. It switches the button to the edit label and hides
        // the tip only while the button still shows the subscribe label, so repeated callbacks
        // change nothing.
        addTagDialog.setListener(() -> {
            if (tvSubcribe.getText().toString().trim().equals("去订阅")) {
                tvSubcribe.setText("编辑");
                findView(R.id.tv_subcribe_tip).setVisibility(View.GONE);
            }
        });
        // Shown through the host activity's fragment manager under the tag add_tag.
        addTagDialog.show(page.getSupportFragmentManager(), "add_tag");
    }
}
