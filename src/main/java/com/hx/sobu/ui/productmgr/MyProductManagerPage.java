/*
 * Hosts four product lists in a swipeable pager under a tab bar, with title-bar actions for
 * adding, batch management, searching and categories. Selecting a tab sets the tab styling and the
 * visibility of the audit-list switch. It also enables batch management or not, depending on the
 * current fragment's product count. The fourth page can be flipped between two audit lists through
 * a drop-down popup. All four pages reload after a successful batch-management result, on a
 * refresh broadcast, or through refreshAllFragments. Every page-to-fragment lookup reads the
 * fragment manager's list by pager position.
 */
package com.hx.sobu.ui.productmgr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.ui.search.SearchPage;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.widget.SwipeControlViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的产品管理
 */
public class MyProductManagerPage extends Page {

    /**
     * 传递产品列表
     */
    public static final String EXTRA_PRODUCT_LIST = "product_list";

    /**
     * 上架类型
     */
    public static final String EXTRA_SHELVE_TYPE = "shelve_type";

    /**
     * Values sent as EXTRA_SHELVE_TYPE to the batch page: the third page sends 1, and the first
     * two pages send 2.
     */
    public static final int SHELVE_TYPE_TO_BE_ONSHELVE = 1;
    public static final int SHELVE_TYPE_ON_SALE = 2;


    @BindView(R.id.btnBack)
    TextView mBtnBack;

    @BindView(R.id.lblTitle)
    TextView mLblTitle;

    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    SwipeControlViewPager mViewPager;

    @BindView(R.id.add_product)
    TextView mAddProduct;

    @BindView(R.id.batch_management)
    TextView mBatchManagement;

    @BindView(R.id.search_product)
    TextView mSearchBtn;

    @BindView(R.id.category)
    TextView mCategory;

    /**
     * Holds the four fragments in page order; throughout the page, position i of this adapter is
     * read back as index i of the fragment manager's list.
     */
    ProductFragmentPagerAdapter mPagerAdapter;

    @BindView(R.id.sell_reco_switch)
    View mSellSwitch;

    /**
     * Replaced by a new popup on each call to showSortPopup; the item, dismiss-area and dismiss
     * listeners all act on whichever popup it holds at that moment.
     */
    private PopupWindow mSortPopup;

    public static final int REQUEST_BATCH_MANAGE = 10;

    public static final String ACTION_REFRESH_PAGE = "refresh_product_manage_page_action";

    public static final String ACTION_SWITCH_TO_AUDIT = "switch_to_audit";

    public static int refreshCount = 0;

    /**
     * Registered in onCreate for the refresh and switch actions and unregistered in onDestroy, so
     * it lives as long as the page.
     */
    MyBroadcastReceiver mProductReceiver;

    @BindView(R.id.one_key_move_tip)
    ImageView oneKeyMoveTip;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_product_manage_page_layout);
        // Binding runs right after the layout is inflated, so every @BindView field used below is
        // set before onCreate touches it.
        ButterKnife.bind(this);
        // A view holds a single click listener, so this one replaces the one attached during
        // binding; either way the back button finishes the page.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links the tabs to the pager before the pager has an adapter; setupTabs runs only after
        // the adapter is set, so the tabs exist when their custom views are attached.
        mTabLayout.setupWithViewPager(mViewPager, false);
        // Extends the pager-linked listener but overrides every callback without calling super, so
        // page switching and tab styling are all done here.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            // Position of the tab most recently unselected.
            int lastPosition;

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // A tab has no custom view until setupTabs runs, so the orange highlight and the
                // fourth tab's yellow arrow are skipped for any selection made before that.
                if (tab.getCustomView() != null) {
                    final TextView txt = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    txt.setTextColor(getResources().getColor(R.color.orange_text_2));
                    if (tab.getPosition() == 3) {
                        if (txt.getText().toString().equals("审核失败"))
                            txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);
                        else {
                            txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);
                        }
                    }
                }
                // The audit-list switch is visible only while the fourth tab is selected; the
                // unselect callback hides it again.
                if (tab.getPosition() == 3) {
                    mSellSwitch.setVisibility(View.VISIBLE);
                } else {
                    mSellSwitch.setVisibility(View.INVISIBLE);
                }
                // Tracking names follow the page order; for the fourth tab, the name depends on
                // which audit list its label currently shows.
                if (tab.getCustomView() != null) {
                    switch (tab.getPosition()) {
                        case 0:
                            EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "OnSale");
                            break;
                        case 1:
                            EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "ShopRecommend");
                            break;
                        case 2:
                            EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "ToBeOnShelves");
                            break;
                        case 3:
                            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                            String txt = textView.getText().toString();
                            if (txt.equals("审核失败")) {
                                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "AuditFailed");
                            } else {
                                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "PendingAudit");
                            }
                            break;
                    }
                }
                // Needed because super is not called, and super is what would otherwise move the
                // pager to the tapped tab.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                try {
                    // Batch management is off on the fourth page; elsewhere it is on only when
                    // that page's fragment holds products. For example, selecting the second tab
                    // while its list is empty disables it. Any exception during the fragment
                    // lookup leaves the button as it was.
                    if ((tab).getPosition() == 3) {
                        mBatchManagement.setEnabled(false);
                    } else {
                        if (((MyProductFragment) getSupportFragmentManager().getFragments().get(tab.getPosition())).getProducts().size() > 0) {
                            mBatchManagement.setEnabled(true);
                        } else {
                            mBatchManagement.setEnabled(false);

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 3) {
                    mSellSwitch.setVisibility(View.INVISIBLE);
                }
                if (tab != null) {
                    lastPosition = tab.getPosition();
                }
                // Restores the unselected look: black text and, on the fourth tab, a gray arrow.
                if (tab.getCustomView() != null) {
                    TextView txt = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                    txt.setTextColor(getResources().getColor(R.color.black_general));
                    if (tab.getPosition() == 3) {
                        if (txt.getText().toString().equals("审核失败"))
                            txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_gray), null);
                        else {
                            txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_gray), null);
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The argument gives each fragment its list kind, 1 to 4 in page order; the fourth page
        // later switches between kinds 4 and 5 through the popup.
        MyProductFragment sellingFragment = MyProductFragment.newInstance(1);
        MyProductFragment recommendFragment = MyProductFragment.newInstance(2);
        MyProductFragment onShelveFragment = MyProductFragment.newInstance(3);
        MyProductFragment deniedFragment = MyProductFragment.newInstance(4);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(sellingFragment);
        fragmentList.add(recommendFragment);
        fragmentList.add(onShelveFragment);
        fragmentList.add(deniedFragment);
        mPagerAdapter = new ProductFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // With a limit of 4, all four pages stay attached, so the lookups by fragment-manager
        // index 0 to 3 find every fragment.
        mViewPager.setOffscreenPageLimit(4);

        mCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "Category");
                startActivity(new Intent(MyProductManagerPage.this, ProductNewGroupPage.class));
            }
        });

        // One receiver serves both actions; onReceive picks the work by the action string.
        mProductReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_PAGE);
        filter.addAction(ACTION_SWITCH_TO_AUDIT);
        registerReceiver(mProductReceiver, filter);
        setupTabs(mTabLayout);
    }

    /**
     * 设置批量管理按钮状态
     */
    public void updateBatchButton(boolean enable) {
        // Disabled when the current page's fragment has no products and enabled otherwise; the
        // fourth-page check after it then overrides either result.
        if (((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem())).getProducts().size() == 0) {
            mBatchManagement.setEnabled(false);
        } else {
            mBatchManagement.setEnabled(true);
        }
        if (mViewPager.getCurrentItem() == 3) mBatchManagement.setEnabled(false);
    }

    /**
     * Attaches one custom tab layout per position, and any tab past the fourth gets a null view.
     * Only the first tab is highlighted here, because it is already the selected tab when the
     * views are attached.
     */
    public void setupTabs(TabLayout mTabLayout) {
        View v = null;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            switch (i) {
                case 0:
                    // Inflated with no parent, so the tab layouts' root layout params are not
                    // applied.
                    v = LayoutInflater.from(pageContext).inflate(R.layout.tab_item_selling, null);
                    break;
                case 1:
                    v = LayoutInflater.from(pageContext).inflate(R.layout.tab_item_recommend, null);
                    break;
                case 2:
                    v = LayoutInflater.from(pageContext).inflate(R.layout.tab_item_onshelve, null);
                    break;
                case 3:
                    v = LayoutInflater.from(pageContext).inflate(R.layout.tab_item_denied, null);
                    break;
                default:
                    v = null;
                    break;
            }
            tab.setCustomView(v);
            if (i == 0) {
                ((TextView) (tab.getCustomView().findViewById(android.R.id.text1))).setTextColor(getResources().getColor(R.color.orange_text_2));
            }
        }
    }

    public class ProductFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles in page order; getPageTitle indexes this array directly, so the adapter must hold
         * no more than four fragments.
         */
        String[] mTitles = new String[]{"出售中", "店铺推荐", "待上架", "审核失败"};

        private List<Fragment> mFragments;


        public ProductFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int postion) {
            return mTitles[postion];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate so that the system stops delivering
        // broadcasts to this page.
        if (mProductReceiver != null)
            unregisterReceiver(mProductReceiver);
    }

    @OnClick({R.id.btnBack, R.id.add_product, R.id.batch_management, R.id.search_product, R.id.sell_reco_switch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.add_product:
                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "AddProduct");
                // Stores a flag under this key and hides the tip image at once, before navigating
                // to the add-product flow.
                EventTracker.putBoolean(pageContext, "com.hx.sobu.one_key_moves", true);
                oneKeyMoveTip.setVisibility(View.GONE);
                ProductPhotoRouter.navigate(pageContext, AppRoutes.SCENE_ADD_PRODUCT);
                break;
            case R.id.batch_management:
                EventTracker.trackEvent(this, "MyProduct", "Management");
                Intent intent = new Intent(pageContext, BatchManagerPage.class);
                // Only the first three pages open the batch page; on the fourth page nothing
                // starts. Each case passes the current fragment's product list, and that list must
                // be Serializable for the cast to succeed.
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        intent.putExtra(EXTRA_PRODUCT_LIST, (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem())).getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_ON_SALE);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGE);
                        break;
                    case 1:
                        intent.putExtra(EXTRA_PRODUCT_LIST, (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem())).getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_ON_SALE);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGE);
                        break;
                    case 2:
                        intent.putExtra(EXTRA_PRODUCT_LIST, (Serializable) ((MyProductFragment) getSupportFragmentManager().getFragments().get(mViewPager.getCurrentItem())).getProducts());
                        intent.putExtra(EXTRA_SHELVE_TYPE, SHELVE_TYPE_TO_BE_ONSHELVE);
                        startActivityForResult(intent, REQUEST_BATCH_MANAGE);
                        break;
                }
                break;
            case R.id.search_product:
                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "Search");
                Intent intent_search = new Intent(pageContext, SearchPage.class);
                intent_search.putExtra("searchType", 4);
                startActivity(intent_search);
                break;
            case R.id.sell_reco_switch:
                EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "SwitchType");
                // The arrow points up while the popup is open; the popup's dismiss listener turns
                // it back down.
                TextView txt = (TextView) (mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1));
                txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_up_yellow), null);
                showSortPopup(v);
                break;
        }
    }

    /**
     * Builds a fresh popup each time it opens, anchored below the switch view. Picking an item
     * relabels the fourth tab, sets that tab's fragment to the chosen list kind and closes the
     * popup; tapping the dismiss area also closes it.
     */
    private void showSortPopup(View anchorView) {
        View v = getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        // The popup is focusable, so it takes key input and can be dismissed with back while
        // shown.
        mSortPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSortPopup.setTouchable(true);
        mSortPopup.setOutsideTouchable(true);
        // Setting a background drawable, here a fully transparent one, is what lets outside
        // touches dismiss the popup on older platform versions.
        mSortPopup.setBackgroundDrawable(new ColorDrawable(0));
        ListView sortList = (ListView) v.findViewById(R.id.sort_list);
        LinearLayout clickDismiss = (LinearLayout) v.findViewById(R.id.click_dismiss);
        sortList.setAdapter(new SortAdapter());
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 picks the audit-failed list (kind 4) and item 1 the in-review list (kind
                // 5). The tab label set here is what selection tracking and SortAdapter compare
                // against later.
                switch (position) {
                    case 0:
                        EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "AuditFailed");
                        TextView t1 = (TextView) (mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1));
                        t1.setText("审核失败");
                        ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).setType(4);
                        mSortPopup.dismiss();
                        break;
                    case 1:
                        EventTracker.trackEvent(MyProductManagerPage.this, "MyProduct", "PendingAudit");
                        TextView t2 = (TextView) (mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1));
                        t2.setText("审核中");
                        ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).setType(5);
                        mSortPopup.dismiss();
                        break;
                }
            }
        });
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortPopup.dismiss();
            }
        });
        // Runs on every dismissal, including outside touches and back presses, so the arrow always
        // returns to its down state.
        mSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TextView txt = (TextView) (mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1));
                txt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);
            }
        });
        mSortPopup.showAsDropDown(anchorView);
    }

    /**
     * Lists the two audit-list choices and highlights the one whose label matches the fourth tab's
     * current text.
     */
    class SortAdapter extends BaseAdapter {

        String[] mLabels = new String[]{"审核失败", "审核中"};

        @Override
        public Object getItem(int position) {
            return getLabel(position);
        }

        @Override
        public int getCount() {
            return mLabels.length;
        }

        public String getLabel(int position) {
            return mLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(pageContext).inflate(R.layout.sort_item, null);
            TextView txt = (TextView) v.findViewById(R.id.sort_name);
            txt.setText(mLabels[position]);
            // The fourth tab's label decides the highlight: row 0 turns orange when the label
            // matches the first choice, and row 1 when it matches the second. Other rows keep the
            // colour from their layout.
            String currentTab = ((TextView) mTabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1)).getText().toString();
            if (position == 0 && currentTab.equals(mLabels[0])) {
                txt.setTextColor(getResources().getColor(R.color.orange_text_2));
            } else if (position == 1 && currentTab.equals(mLabels[1])) {
                txt.setTextColor(getResources().getColor(R.color.orange_text_2));

            }
            return v;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful batch-management result reloads all four pages; other requests and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BATCH_MANAGE) {
            ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
            ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
            ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
            ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
        }
    }

    /**
     * Reloads the first page of every list, which is the same work a refresh broadcast or a
     * successful batch result triggers.
     */
    public void refreshAllFragments() {
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
        ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // A refresh reloads all four lists, and the switch action moves to the first page
                // without animation. Any other action, or a missing one, does nothing.
                if (action.equals(ACTION_REFRESH_PAGE)) {
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(0)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(1)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(2)).reloadFirstPage();
                    ((MyProductFragment) getSupportFragmentManager().getFragments().get(3)).reloadFirstPage();
                } else if (action.equals(ACTION_SWITCH_TO_AUDIT)) {
                    mViewPager.setCurrentItem(0, false);
                }
            }
        }
    }

}
