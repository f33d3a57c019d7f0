/*
 * Filter panel for a store search. It reads SearchStoreParams from the "search_bundle" extra, lets
 * the user pick one main industry (1, 2 or 3, with 0 for none) and one area, and returns the
 * edited params under the same extra with RESULT_OK. The panel slides in from the right in
 * onCreate. Reset, submit and close each call hidePanel, which animates the panel out and starts a
 * thread that messages handler 500 ms later, so finish runs on the main thread. An area is picked
 * in the grid through toggleArea or in LocationSelectPage through onActivityResult; both set
 * areaId and areaName, which reach searchParams only on submit.
 */
package com.hx.sobu.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.data.params.SearchStoreParams;
import com.hx.sobu.ui.adapter.AreaListAdapter;
import com.hx.sobu.ui.general.LocationSelectPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreScreenPage extends Activity implements View.OnClickListener{
    /**
     * Caller's params, changed in place by onClick and sent back as the result extra; when it is
     * null no listener is attached and the screen finishes.
     */
    private SearchStoreParams searchParams;

    /**
     * Mutually exclusive checkboxes standing for main_industry 1, 2 and 3; onClick keeps at most
     * one of them checked.
     */
    private CheckBox fabricBox;
    private CheckBox accessoryBox;
    private CheckBox technologyBox;

    /**
     * Entries shown in the area grid and passed to areaAdapter; each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AreaEntity> areaList;
    /**
     * Starts as the city areas; each area from LocationSelectPage that is not in the grid is put
     * at its front, and the result is stored in AppSession as the district areas.
     */
    private List<AreaEntity> allAreas;
    private AreaListAdapter areaAdapter;
    private MyGridView areaGridView;
    /**
     * Replaced in onCreate by a handler that finishes on arg1 == 1; finishAfterDelay sends its
     * message here.
     */
    private Handler handler = new Handler();

    private int areaId;
    private String areaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_store_screen_pg);
        // Holds the area picked on this screen. 0 and "" mean no area; submit copies both into
        // searchParams. It starts from the area in searchParams.
        areaId = 0;
        areaName = "";
        // Runs before the params check, so the slide-in starts even when the screen then finishes
        // for lack of params.
        showPanel();
        areaList = new ArrayList<>();
        allAreas = new ArrayList<>();
        //接收搜索栏传递的参数
        searchParams = (SearchStoreParams) getIntent().getSerializableExtra("search_bundle");
        // All setup sits in the else branch, so with no params no click listener exists and
        // searchParams is never read.
        if (searchParams == null) {
            finish();
        } else {
            areaId = searchParams.area_id;
            areaName = searchParams.area_name;
            // With an area already set, the grid shows the district areas held in AppSession if
            // there are any, and the city areas otherwise.
            if (searchParams.area_id != 0) {
                if (AppSession.getDistrictAreas() != null && AppSession.getDistrictAreas().size() > 0) {
                    areaList.addAll(AppSession.getDistrictAreas());
                } else {
                    areaList.addAll(AppSession.getCityAreas());
                }
            } else {
                areaList.addAll(AppSession.getCityAreas());
                //将半写进去的地区全部清空
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setSelect(false);
                }
            }

            findViewById(R.id.area_layout).setOnClickListener(this);
            findViewById(R.id.reset).setOnClickListener(this);
            findViewById(R.id.lblSubmit).setOnClickListener(this);
            findViewById(R.id.viewClose).setOnClickListener(this);
            fabricBox = (CheckBox) findViewById(R.id.fabric);
            accessoryBox = (CheckBox) findViewById(R.id.accessory);
            technologyBox = (CheckBox) findViewById(R.id.technology);
            // 设置粗体
            TextView placeText = (TextView) findViewById(R.id.text_place);
            placeText.getPaint().setFakeBoldText(true);
            TextView mainbizText = (TextView) findViewById(R.id.text_main);
            mainbizText.getPaint().setFakeBoldText(true);

            fabricBox.setOnClickListener(this);
            accessoryBox.setOnClickListener(this);
            technologyBox.setOnClickListener(this);
            // Filled from the city areas whichever list the grid got above.
            allAreas.addAll(AppSession.getCityAreas());
            areaGridView = (MyGridView) findViewById(R.id.area_grid_view);
            areaAdapter = new AreaListAdapter(this, areaList, 0);
            areaGridView.setAdapter(areaAdapter);
            // Built on the main thread in onCreate, so handleMessage runs on that thread's Looper
            // and may call finish even though the message comes from a background thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.arg1 == 1) {
                        finish();
                    }
                }
            };
            syncIndustryChecks();
        }
    }

    @Override
    public void onClick(View arg0) {
        // Every case may use searchParams, because listeners are attached only when it was
        // non-null.
        switch (arg0.getId()) {
        case R.id.reset:
            // 重置区域，主营
            EventTracker.onEvent(SearchStoreScreenPage.this, "SupplierList", "Screening_Reset");
            Intent intent = new Intent();
            // Reset clears area_id and main_industry but keeps area_name, and returns the params
            // right away without waiting for submit.
            searchParams.area_id = 0;
            searchParams.main_industry = 0;
            for (int i = 0; i < areaList.size(); i++) {
                areaList.get(i).setSelect(false);
            }
            // District areas go back to the city list, so after a reset a selected area no longer
            // brings back an earlier district list.
            AppSession.setDistrictAreas(AppSession.getCityAreas());
            intent.putExtra("search_bundle", searchParams);
            setResult(Activity.RESULT_OK, intent);
            hidePanel();
            break;
            case R.id.area_layout:
                    EventTracker.onEvent(this, "SupplierList", "Screening_Area");
                    Intent intent1 = new Intent(this, LocationSelectPage.class);
                    // Passes the area from searchParams, not the local areaId picked on this
                    // screen; request code 5 is handled in onActivityResult.
                    intent1.putExtra("areaid", searchParams.area_id);
                    intent1.putExtra("areaname", searchParams.area_name);
                    intent1.putExtra("type", 1);
                    startActivityForResult(intent1, 5);
                break;
        case R.id.fabric:
            // The CheckBox has already toggled itself when this runs; setChecked overrides that
            // with the state derived from main_industry. E.g. main_industry 2 and a tap on fabric
            // gives 1, with accessory unchecked; a second tap gives 0.
            if (searchParams.main_industry == 1) {
                fabricBox.setChecked(false);
                searchParams.main_industry = 0;
            } else {
                fabricBox.setChecked(true);
                searchParams.main_industry = 1;
            }
            accessoryBox.setChecked(false);
            technologyBox.setChecked(false);
            break;
        case R.id.accessory:
            if (searchParams.main_industry == 2) {
                accessoryBox.setChecked(false);
                searchParams.main_industry = 0;
            } else {
                accessoryBox.setChecked(true);
                searchParams.main_industry = 2;
            }
            fabricBox.setChecked(false);
            technologyBox.setChecked(false);
            break;
        case R.id.technology:
            if (searchParams.main_industry == 3) {
                technologyBox.setChecked(false);
                searchParams.main_industry = 0;
            } else {
                technologyBox.setChecked(true);
                searchParams.main_industry = 3;
            }
            fabricBox.setChecked(false);
            accessoryBox.setChecked(false);
            break;
        case R.id.lblSubmit:
            // main_industry is rebuilt from the boxes. With none checked it keeps its current
            // value, which the toggles have already set to 0. If several were checked the later
            // test would win, e.g. fabric plus technology gives 3.
            EventTracker.onEvent(SearchStoreScreenPage.this, "SupplierList", "Screening_Done");
            Intent intent2 = new Intent();
            if (fabricBox.isChecked()) {
                EventTracker.onEvent(SearchStoreScreenPage.this, "SupplierList", "Screening_Fabric");
                searchParams.main_industry = 1;
            }
            if (accessoryBox.isChecked()) {
                EventTracker.onEvent(SearchStoreScreenPage.this, "SupplierList", "Screening_Accessory");
                searchParams.main_industry = 2;
            }
            if (technologyBox.isChecked()) {
                EventTracker.onEvent(SearchStoreScreenPage.this, "SupplierList", "Screening_Machine");
                searchParams.main_industry = 3;
            }
            // The area comes from the local fields set by toggleArea or onActivityResult, not from
            // the untouched searchParams values.
            searchParams.area_id = areaId;
            searchParams.area_name = areaName;
            intent2.putExtra("search_bundle", searchParams);
            setResult(Activity.RESULT_OK, intent2);
            hidePanel();
            break;
        case R.id.viewClose:
            // Close sets no result, so the caller gets any result already set, or RESULT_CANCELED
            // by default.
            hidePanel();
            break;
        default:
            break;
        }
    }

    /**
     * Tapping the selected area clears it to 0 and "". Tapping another one clears every entry and
     * then selects it, so at most one area is selected. Grid children are cast to CheckBox, so
     * each item view must be a CheckBox.
     */
    public void toggleArea(int posi) {
        if (areaList.get(posi).isSelect()) {
            areaList.get(posi).setSelect(false);
            areaId = 0;
            areaName = "";
            ((CheckBox) areaGridView.getChildAt(posi)).setChecked(false);
        } else {
            for (int i = 0; i < areaList.size(); i++) {
                ((CheckBox) areaGridView.getChildAt(i)).setChecked(false);
                areaList.get(i).setSelect(false);
            }
            areaList.get(posi).setSelect(true);
            ((CheckBox) areaGridView.getChildAt(posi)).setChecked(true);
            areaId = areaList.get(posi).getAreaId();
            areaName = areaList.get(posi).getName();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves areaId, areaName and the grid unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5:
                areaId = data.getIntExtra("areaId",0);
                areaName = data.getStringExtra("areaName");
                for(int i= 0;i<areaList.size();i++){
                    areaList.get(i).setSelect(false);
                }
                // If the picked area is already in the grid, only its flag is set and the method
                // returns before any list is rebuilt.
                for(int i= 0;i<areaList.size();i++){
                    if(areaList.get(i).getAreaId() == areaId){
                        areaList.get(i).setSelect(true);
                        areaAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Otherwise the grid is rebuilt as the new area followed by allAreas, not the old
                // grid list. E.g. allAreas [A, B] and picked C gives [C, A, B]; picking D next
                // gives [D, C, A, B].
                areaList.clear();
                AreaEntity area = new AreaEntity(areaId,0,areaName);
                areaList.add(area);
                areaList.addAll(allAreas);
                // allAreas is cleared only after areaList has copied it; clearing it first would
                // lose the earlier entries.
                allAreas.clear();
                allAreas.addAll(areaList);
                AppSession.setDistrictAreas(allAreas);
                // The new entry sits at index 0, so it is the one selected.
                areaList.get(0).setSelect(true);
                areaAdapter.notifyDataSetChanged();
                break;
                default:break;
        }
    }

    /**
     * The panel starts one own width to the right and slides to rest in 250 ms while viewClose
     * fades in over the same time.
     */
    public void showPanel() {

        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        //这是从右往左的效果
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        slideIn.setDuration(250);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(fadeIn);
        findViewById(R.id.layoutBig).startAnimation(slideIn);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    private void hidePanel() {

        // Disabled first so viewClose cannot start a second hide and a second delayed finish.
        findViewById(R.id.viewClose).setEnabled(false);
        //这个是从左往右的效果
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        slideOut.setDuration(250);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(fadeOut);
        findViewById(R.id.layoutBig).startAnimation(slideOut);
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);
        // The 500 ms delay is twice the 250 ms animations, so finish comes after they end.
        finishAfterDelay();
    }

    /**
     * Sleeps 500 ms on a new thread and then sends arg1 = 1 to handler, which calls finish on the
     * main thread. If the sleep is interrupted, the stack trace is printed and no finish message
     * is sent.
     */
    private void finishAfterDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void syncIndustryChecks() {
        // Also refreshes the area grid. A main_industry of 0 or any value other than 1 to 3 checks
        // no box and leaves the boxes as they are.
        areaAdapter.notifyDataSetChanged();
        switch (searchParams.main_industry) {
            case 1:
                fabricBox.setChecked(true);
                break;
            case 2:
                accessoryBox.setChecked(true);
                break;
            case 3:
                technologyBox.setChecked(true);
                break;
        }
    }
}
