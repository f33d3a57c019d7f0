/*
 * Hosts a MyGroupProductFragment for the category whose id and title arrive in the intent. It
 * launches screens to add products or to manage them in batch. The fragment is reloaded when an
 * add returns RESULT_OK or when a broadcast with ACTION_REFRESH arrives. That receiver is
 * registered in onCreate and unregistered in onDestroy. Every exit goes through finish, which
 * broadcasts a refresh action to other listeners.
 */
package com.hx.sobu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;

import java.io.Serializable;

public class GroupProductPage extends Page {

    @BindView(R.id.fragment_stub)
    FrameLayout mFragmentStub;

    @BindView(R.id.add_product)
    TextView mAddProduct;

    @BindView(R.id.batch_management)
    TextView mBatchManagement;

    int categoryId;

    /**
     * Request code that onActivityResult checks for to recognize a return from the add-product
     * screen.
     */
    private static final int REQUEST_ADD_PRODUCT = 0x14;

    /**
     * Broadcast action that makes this page reload its product fragment while it is alive.
     */
    public static final String ACTION_REFRESH = "refresh_action";

    String groupTitle;

    public static final String EXTRA_TITLE = "title";

    MyBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_product_page_layout);
        ButterKnife.bind(this);
        // A missing c_id falls back to 0. These keys match the c_id and title extras that
        // GroupNewToPage puts in its result.
        categoryId = getIntent().getIntExtra("c_id", 0);
        groupTitle = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(groupTitle);
        // This fragment is later looked up as the first entry of getFragments(), both for batch
        // management and for reloading.
        final MyGroupProductFragment fragment = MyGroupProductFragment.newInstance(categoryId, AppSession.currentUser.getUid());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stub, fragment).commit();

        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_REFRESH);
        registerReceiver(receiver, intentFilter);
    }
    @Override
    public void finish() {
        // Sends a refresh broadcast before closing, so listeners can update the product page
        // whenever this page exits.
        sendBroadcast(new Intent("refresh_product_page_action"));
        super.finish();
    }

    @Override
    @OnClick({R.id.add_product, R.id.batch_management})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_product:
                Intent intent=new Intent(pageContext, AddProPhotoPage.class);
                intent.putExtra("cid", categoryId);
                intent.putExtra("group_name", groupTitle);
                intent.putExtra("scene", AppRoutes.SCENE_ADD_PRODUCT);
                startActivityForResult(intent, REQUEST_ADD_PRODUCT);
                break;
            case R.id.batch_management:
                Intent intentBatch = new Intent(pageContext, BatchManagerPage.class);
                intentBatch.putExtra(EXTRA_TITLE, groupTitle);
                intentBatch.putExtra("cid", categoryId);
                // Takes the current product list from the first fragment and casts it to
                // Serializable so it fits putExtra.
                Fragment f = getSupportFragmentManager().getFragments().get(0);
                intentBatch.putExtra("product_list", (Serializable) ((MyGroupProductFragment) f).getProductList());
                startActivity(intentBatch);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finish so that leaving with back also sends the refresh broadcast.
        finish();
    }

    public void setBatchManagementEnabled(boolean enabled) {
        mBatchManagement.setEnabled(enabled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add triggers a reload; a cancelled add leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PRODUCT) {
            refreshProducts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Reloads the first fragment only if it is a MyGroupProductFragment. Any exception, such as an
     * empty fragment list, is printed and otherwise ignored.
     */
    private void refreshProducts() {
        try {
            Fragment f = getSupportFragmentManager().getFragments().get(0);
            if (f instanceof MyGroupProductFragment) {
                ((MyGroupProductFragment) f).reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ignores intents that have no action or any action other than ACTION_REFRESH.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null){
                if (action.equals(ACTION_REFRESH)){
                    refreshProducts();
                }
            }
        }
    }
}
