/*
 * Shows a slide-in filter panel that edits the SearchParams passed under "search_bundle" and
 * returns it with RESULT_OK. onCreate reads the params and closes at once if they are absent,
 * fills the area grid from AppSession, restores the prices and seasons, and builds the product
 * category grid. Picking a category loads that category's uses over Retrofit and shows them
 * through UsesCateAdapter. An area comes from toggleArea or from LocationSelectPage, and both
 * paths write selectedAreaId and selectedAreaName, which are copied into the params only on
 * submit. Submit and reset both slide the panel out, and the activity finishes 500 ms later
 * through a Handler message.
 */
package com.hx.sobu.ui.productmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.data.entity.CategoryEntity;
import com.hx.sobu.data.params.ProductUseParams;
import com.hx.sobu.data.params.SearchParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.productfilterresp.ProductFilterResp;
import com.hx.sobu.data.response.productfilterresp.UsesCate;
import com.hx.sobu.ui.adapter.FilterCateAdpter;
import com.hx.sobu.ui.adapter.AreaListAdapter;
import com.hx.sobu.ui.general.LocationSelectPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ProductCategories;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterSelectPage extends Activity implements View.OnClickListener {

    /**
     * Edited in place and handed back as the result; onClick, validatePrices, the category
     * listener and UsesCateAdapter all write into it.
     */
    private SearchParams searchParams;
    private CheckBox springCheck;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    private CheckBox summerCheck;
    private CheckBox fallCheck;
    private CheckBox winterCheck;
    private List<AreaEntity> areaList;     //区域列表
    private MyGridView areaGridView;         //区域GridView
    private AreaListAdapter areaAdapter;            //区域适配器
    /**
     * Starts as a copy of the city areas; onActivityResult can put a picked area at its front and
     * store it back as the district areas.
     */
    private List<AreaEntity> allAreas;
    /**
     * onCreate replaces this with a handler that finishes the activity when msg.arg1 is 1, which
     * is the message finishAfterDelay sends.
     */
    private Handler handler = new Handler();
    /**
     * 0 means no area is chosen, matching the reset value of area_id.
     */
    private int selectedAreaId = 0;
    private String selectedAreaName = "";

    private List<UsesCate> usesCateList = new ArrayList<>();  //用途列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_select_pg);
        ButterKnife.bind(this);
        // The slide-in starts before the params are checked, so it also runs when the page
        // finishes at once below.
        showPage();
        areaList = new ArrayList<AreaEntity>();
        allAreas = new ArrayList<AreaEntity>();
        searchParams = (SearchParams)getIntent().getSerializableExtra("search_bundle");
        // With no params the page closes, and the return keeps the rest of onCreate from using a
        // null searchParams.
        if( searchParams == null) {
            finish();
            return;
        } else {
            selectedAreaId = searchParams.area_id;
            selectedAreaName = searchParams.area_name;
            // With an area already set, the district list is used if it has entries; it can hold
            // an area picked earlier through LocationSelectPage. Otherwise the city list is used.
            // With no area set, only the city list is used, and the grid stays empty if that list
            // is empty.
            if (searchParams.area_id != 0) {
                if( AppSession.getDistrictAreas() != null && AppSession.getDistrictAreas().size() > 0) {
                    areaList.addAll(AppSession.getDistrictAreas());
                } else {
                    areaList.addAll(AppSession.getCityAreas());
                }
            } else {
                if( AppSession.getCityAreas() != null && AppSession.getCityAreas().size() > 0) {
                    areaList.addAll(AppSession.getCityAreas());
                }
            }
        }
        findViewById(R.id.area_layout).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.viewClose).setOnClickListener(this);

        springCheck = (CheckBox) findViewById(R.id.spring);
        summerCheck = (CheckBox) findViewById(R.id.summer);
        fallCheck = (CheckBox) findViewById(R.id.fall);
        winterCheck = (CheckBox) findViewById(R.id.winter);
        //价格输入框
        minPriceInput = (EditText) findViewById(R.id.et_min_price);
        maxPriceInput = (EditText) findViewById(R.id.et_max_price);

        // Keeps the minimum price to a number with at most two decimals. Each setText inside
        // onTextChanged runs this watcher again on the new text.
        minPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().equals(".")) {
                    minPriceInput.setText("0.");
                    minPriceInput.setSelection(2);
                } else {
                    if (s.toString().contains(".")) {
                        // The number of digits after the dot is the length minus one minus the
                        // dot's index. For "3.141" that is 5-1-1=3, which is more than 2, so the
                        // text is cut at index+3 to "3.14".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            minPriceInput.setText(s);
                            minPriceInput.setSelection(s.length());
                        }
                    }
                    // Text that is only a dot once trimmed, such as " .", gets a leading "0".
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        minPriceInput.setText(s);
                        minPriceInput.setSelection(2);
                    }

                    // A leading zero followed by anything but a dot is cut back to "0". For
                    // example, "07" becomes "0", while "0.5" is kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1
                            && !s.toString().substring(1, 2).equals(".")) {
                        minPriceInput.setText(s.subSequence(0, 1));
                        minPriceInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applies the same rules to the maximum price as the minimum watcher above.
        maxPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().equals(".")) {
                    maxPriceInput.setText("0.");
                    maxPriceInput.setSelection(2);
                } else {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            maxPriceInput.setText(s);
                            maxPriceInput.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        maxPriceInput.setText(s);
                        maxPriceInput.setSelection(2);
                    }

                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1
                            && !s.toString().substring(1, 2).equals(".")) {
                        maxPriceInput.setText(s.subSequence(0, 1));
                        maxPriceInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only positive stored prices fill the inputs; 0 means no bound and leaves the field
        // blank.
        if( searchParams.price_gte >0 )
            minPriceInput.setText(""+searchParams.price_gte);
        if( searchParams.price_lte >0 )
            maxPriceInput.setText(""+searchParams.price_lte);
        TextView text_season = (TextView) findViewById(R.id.text_season);
        TextPaint seasonPaint = text_season.getPaint();
        seasonPaint.setFakeBoldText(true); // 设置加粗
        TextView text_use = (TextView) findViewById(R.id.text_use);
        TextPaint usePaint = text_use.getPaint();
        usePaint.setFakeBoldText(true); // 设置加粗
        TextView text_place = (TextView) findViewById(R.id.text_place);
        TextPaint placePaint = text_place.getPaint();
        placePaint.setFakeBoldText(true); // 设置加粗
        TextView text_price = (TextView) findViewById(R.id.text_price);
        TextPaint pricePaint = text_price.getPaint();
        pricePaint.setFakeBoldText(true); // 设置加粗
        // season is a comma-joined list of "1" to "4", for spring through winter, as built in
        // onClick; each box is checked when its digit appears.
        if( searchParams.season.contains("1") ) springCheck.setChecked(true);
        if( searchParams.season.contains("2")) summerCheck.setChecked(true);
        if( searchParams.season.contains("3")) fallCheck.setChecked(true);
        if( searchParams.season.contains("4")) winterCheck.setChecked(true);
        // allAreas is filled apart from areaList, so onActivityResult can rebuild the grid from
        // the full city list.
        if( AppSession.getCityAreas() != null && AppSession.getCityAreas().size() > 0) {
            allAreas.addAll(AppSession.getCityAreas());
        }

        //区域地区
        areaGridView = (MyGridView) findViewById(R.id.area_grid_view);
        areaAdapter = new AreaListAdapter(this, areaList, 1);
        areaGridView.setAdapter(areaAdapter);

        handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    FilterSelectPage.this.finish();
                }
            }
        };

        cateRecyclerView = (RecyclerView) findViewById(R.id.rv_cate);
        cateRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the current type, and the uses section is loaded below only when type
        // is non-zero.
        categories = ProductCategories.getProductIconCategories();
        cateAdapter = new FilterCateAdpter( R.layout.cate_item, categories, searchParams.type);
        cateAdapter.setOnItemClickListener(cateClickListener);
        cateRecyclerView.setAdapter(cateAdapter);
        // A category already chosen shows its uses section straight away and fetches the uses for
        // it.
        if( searchParams.type != 0 ) {
            findViewById(R.id.ll_use).setVisibility(View.VISIBLE);
            loadUsesCates(searchParams.type);
        }
    }

    @Override
    public void onClick(View v) {
        switch( v.getId() ) {
            case R.id.lblSubmit:
                EventTracker.onEvent(this, "ProductMarket", "Screening_Done", "Click");
                // validatePrices stores the prices in searchParams. If it fails, no result is set
                // and the page stays open.
                if( validatePrices() ) {
                    Intent i = new Intent();

                    List<String> seasons = new ArrayList<>();
                    if( springCheck.isChecked()) seasons.add("1");
                    if( summerCheck.isChecked() ) seasons.add("2");
                    if( fallCheck.isChecked() ) seasons.add("3");
                    if( winterCheck.isChecked() ) seasons.add("4");
                    StringBuffer sBuffer = null;

                    // The checked seasons are joined with a trailing comma, which is then removed.
                    // For spring and fall, "1,3," becomes "1,3"; with none checked, season becomes
                    // "".
                    if( !seasons.isEmpty() ) {

                        sBuffer = new StringBuffer();
                        for(int j=0; j<seasons.size(); j++) {
                            sBuffer.append(seasons.get(j) + ",");
                        }
                        sBuffer.deleteCharAt(sBuffer.length()-1); // 删掉多余的那个逗号
                    }
                    if( sBuffer != null) {
                        searchParams.season = sBuffer.toString();
                    }
                    else {
                        searchParams.season = "";
                    }
                    // selectedAreaId starts at the area passed in and changes only in toggleArea
                    // or the location result.
                    searchParams.area_id = selectedAreaId;
                    searchParams.area_name = selectedAreaName;
                    i.putExtra("search_bundle", (Serializable)searchParams);
                    setResult(RESULT_OK, i);
                    // The result is set before hidePage, so the caller receives it when the
                    // delayed finish runs.
                    hidePage();
                }
                break;
            case R.id.viewClose:
                hidePage();
                break;
            case R.id.reset:
                EventTracker.onEvent(this, "ProductMarket", "Screening_Rese", "Click");
                // Reset clears the listed filters and returns them at once; it does not wait for
                // submit.
                Intent i = new Intent();
                searchParams.parentid = 0;
                searchParams.type = 0;
                searchParams.label_ids = "";
                searchParams.area_id = 0;
                searchParams.season = "";
                searchParams.uses_top = 0;
                searchParams.uses_id = 0;
                searchParams.price_gte = 0;
                searchParams.price_lte = 0;
                for(int j=0;j<areaList.size();j++){
                    areaList.get(j).setSelect(false);
                }
                // The district list goes back to the city list, so an area put at the front of the
                // list by onActivityResult is not shown on later visits.
                AppSession.setDistrictAreas(AppSession.getCityAreas());
                i.putExtra("search_bundle", (Serializable) searchParams);
                setResult(RESULT_OK, i);
                hidePage();
                // The selection is cleared after hidePage starts; the page is still alive during
                // the 500 ms delay.
                cateAdapter.clearSelections();
                cateAdapter.notifyDataSetChanged();
                break;
            case R.id.area_layout:
                EventTracker.onEvent(this, "ProductMarket", "Screening_Area", "Click");
                //弹出选区地址
                Intent intent;
                // The picker gets the area stored in searchParams, not selectedAreaId, and its
                // answer comes back in onActivityResult under request code 5.
                intent = new Intent(FilterSelectPage.this, LocationSelectPage.class);
                intent.putExtra("areaid", searchParams.area_id);
                intent.putExtra("areaname", searchParams.area_name);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 5);
                break;
        }
    }

    /**
     * An empty field stores 0, meaning no bound. A parse error shows a toast and returns false. If
     * the minimum parses but the maximum does not, the new minimum is already written into
     * searchParams.
     */
    private boolean validatePrices() {
        if( !minPriceInput.getText().toString().isEmpty()) {
            try{
                searchParams.price_gte = Double.valueOf(minPriceInput.getText().toString());
            } catch(Exception e) {
                Toast.makeText(this, "最低价输入错误", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            searchParams.price_gte = 0;
        }
        if( !maxPriceInput.getText().toString().isEmpty()) {
            try {
                searchParams.price_lte = Double.valueOf(maxPriceInput.getText().toString());
                // Reversed bounds are swapped: min 50 and max 20 become 20 to 50. A max of "0"
                // with min 10 also swaps, to 0 and 10.
                if( searchParams.price_gte > searchParams.price_lte ) {
                    double t = searchParams.price_lte;
                    searchParams.price_lte = searchParams.price_gte;
                    searchParams.price_gte = t;
                }
            } catch(Exception e) {
                Toast.makeText(this, "最低价输入错误", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            searchParams.price_lte = 0;
        }
        return true;
    }

    //选择区域事件
    public void toggleArea(int position) {
        // Tapping the area that is already selected clears the choice, setting the id to 0 and the
        // name to "".
        if (areaList.get(position).isSelect()) {
            areaList.get(position).setSelect(false);
            selectedAreaId = 0;
            selectedAreaName = "";
            ((CheckBox)areaGridView.getChildAt(position)).setChecked(false);
        } else {
            // Otherwise only one area stays selected: every item and CheckBox is cleared before
            // the tapped one is set. This assumes the grid child at each index is the CheckBox for
            // the same list index.
            for (int i = 0; i < areaList.size(); i++) {
                ((CheckBox)areaGridView.getChildAt(i)).setChecked(false);
                areaList.get(i).setSelect(false);  //不选中其它的
            }
            areaList.get(position).setSelect(true);
            ((CheckBox)areaGridView.getChildAt(position)).setChecked(true);
            selectedAreaId = areaList.get(position).getAreaId();
            selectedAreaName = areaList.get(position).getName();
        }
    }

    //产品大类
    private RecyclerView cateRecyclerView = null;
    /**
     * Filled by ProductCategories in onCreate; a selected index from cateAdapter maps to a
     * category through this list.
     */
    private List<CategoryEntity> categories = null;
    private FilterCateAdpter cateAdapter = null;

    /**
     * A selIdx of 100 is treated as no category: the uses section is hidden and type is reset to
     * 0. Any tap leaves no use picked, as the old category's uses are no longer shown.
     */
    private BaseQuickAdapter.OnItemClickListener cateClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            if( cateAdapter != null ) {
                cateAdapter.toggleSelection(position);
            }
            cateAdapter.notifyDataSetChanged();
            searchParams.uses_id = 0;
            int selIdx = cateAdapter.findSelectedIndex();
            if( selIdx == 100 ) {
                setUsesVisible(false);
                searchParams.type = 0;
            } else {
                // type stores the category id, not its grid position, so the index is looked up in
                // categories first.
                loadUsesCates(categories.get(selIdx).getCateId());
                searchParams.type = categories.get(selIdx).getCateId();
            }
        }
    };

    /**
     *  按产品大类加载用途分类
     */
    private void loadUsesCates(final int cate_id) {
        // The params are sent as JSON. On success, usesCateList is replaced and a new adapter is
        // put on the cate_item grid. An expired token forces a new login, and every other outcome,
        // including network failure, hides the uses section.
        ProductUseParams params = new ProductUseParams(FilterSelectPage.this);
        params.type = cate_id;
        Gson gson = new Gson();
        App.apiService.getProductFilter(gson.toJson(params))
                .enqueue(new Callback<ProductFilterResp>() {
                    @Override
                    public void onResponse(Call<ProductFilterResp> call, Response<ProductFilterResp> response) {
                        if (response.body() == null) {
                            setUsesVisible(false);
                            return;
                        } else {
                            if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
                                usesCateList = response.body().getResult().getData().getUsesCate();
                                MyGridView gridView = (MyGridView) findViewById(R.id.cate_item);
                                // This local variable shadows the category adapter field of the
                                // same name; only the uses grid receives it.
                                UsesCateAdapter cateAdapter = new UsesCateAdapter(usesCateList);
                                gridView.setAdapter(cateAdapter);
                                // An empty list or a null one from the server leaves the adapter
                                // with no rows, and the section is hidden.
                                if (usesCateList != null && usesCateList.size() > 0){
                                    setUsesVisible(true);
                                } else {
                                    setUsesVisible(false);
                                }
                            } else if(response.body().getStatus() == AppConstants.STATUS_TOKEN_EXPIRED) {
                                // The section is also hidden, so no uses from an earlier category
                                // stay on screen after the forced login.
                                AppSession.forceRelogin(FilterSelectPage.this);
                                setUsesVisible(false);
                            } else {
                                setUsesVisible(false);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ProductFilterResp> call, Throwable t) {
                        // The failure is also reported under "Product/UsesCate", with the
                        // throwable described by ThrowableUtil.
                        setUsesVisible(false);
                        new ErrorReporter(FilterSelectPage.this, "Product/UsesCate",
                                ThrowableUtil.describe(t));
                    }
                });
    }

    /**
     * Shows or hides the uses section and its divider line together.
     */
    private void setUsesVisible(Boolean visble) {
        View llUse = findViewById(R.id.ll_use);
        llUse.setVisibility(visble ? View.VISIBLE : View.GONE);
        View viewLineUse = findViewById(R.id.view_line_use);
        viewLineUse.setVisibility(visble ? View.VISIBLE : View.GONE);
    }

    /**
     * 用途标签列表
     */
    public class UsesCateAdapter extends BaseAdapter {

        List<UsesCate> usesCates = new ArrayList<>();
        int index;

        public UsesCateAdapter(List<UsesCate> usesCates) {
            // A null list (a category the server lists no uses for) keeps the empty one.
            if (usesCates != null) {
                this.usesCates = usesCates;
            }
        }

        @Override
        public int getCount() {
            return usesCates.size();
        }

        @Override
        public Object getItem(int position) {
            return getUsesCate(position);
        }

        public UsesCate getUsesCate(int position) {
            return usesCates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call instead of reusing convertView, so each row's
            // checked state is read again from searchParams.uses_id.
            convertView = View.inflate(FilterSelectPage.this, R.layout.cate_sub_item, null);
            final CheckBox checkBox = ((CheckBox) convertView);
            checkBox.setText(usesCates.get(position).getUsesName());
            // The row whose id matches the stored uses_id starts checked.
            if( usesCates.get(position).getUsesId() == searchParams.uses_id )
                checkBox.setChecked(true);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every other visible CheckBox in the grid is unchecked, and
                    // the tapped box's own state then decides the value.
                    GridView cateItem = (GridView) findViewById(R.id.cate_item);
                    for (int j = 0; j < cateItem.getChildCount(); j++) {
                        //去掉非点击的checkBox的勾选效果
                        if (!((CheckBox)cateItem.getChildAt(j)).equals(checkBox)) {
                            ((CheckBox)cateItem.getChildAt(j)).setChecked(false);
                        }
                    }
                    // A second tap unchecks the box and sets uses_id back to 0, meaning no use.
                    if (checkBox.isChecked()) {
                        searchParams.uses_id = usesCates.get(position).getUsesId();
                    } else {
                        searchParams.uses_id = 0;
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the area choice unchanged.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode)
            {
                case 5:  //区域地址回调
                    selectedAreaId = data.getIntExtra("areaId", 0);
                    selectedAreaName = data.getStringExtra("areaName");
                    for(int i=0;i<areaList.size();i++){
                        areaList.get(i).setSelect(false);
                    }
                    // If the picked area is already in the grid, it is only marked as selected,
                    // and the method returns without rebuilding the list.
                    for(int i=0;i<areaList.size();i++){
                        if(areaList.get(i).getAreaId() == selectedAreaId){
                            areaList.get(i).setSelect(true);
                            areaAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Otherwise the picked area goes first, followed by allAreas, and the combined
                    // list is saved as allAreas and as the district areas. For example, city areas
                    // [A,B] and a pick X give [X,A,B]; a later pick Y gives [Y,X,A,B].
                    areaList.clear();
                    AreaEntity areaEntity = new AreaEntity(selectedAreaId,0,selectedAreaName);
                    areaList.add(areaEntity);
                    areaList.addAll(allAreas);
                    allAreas.clear();
                    allAreas.addAll(areaList);
                    AppSession.setDistrictAreas(allAreas);
                    areaList.get(0).setSelect(true);
                    areaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The panel slides in from one width to the right over 250 ms while the close overlay fades
     * in.
     */
    public void showPage() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        Animation mAlphaDown = new AlphaAnimation(0f, 1f);
        mAlphaDown.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(mAlphaDown);
        findViewById(R.id.layoutBig).startAnimation(mHiddenAction);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of showPage: the overlay is disabled first, so taps on it cannot start another
     * hide. Both views are set GONE, and finishAfterDelay closes the activity.
     */
    private void hidePage() {
        findViewById(R.id.viewClose).setEnabled(false);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);

        Animation mAlphaDown = new AlphaAnimation(1.0f, 0.0f);
        mAlphaDown.setDuration(250);

        findViewById(R.id.viewClose).startAnimation(mAlphaDown);
        findViewById(R.id.layoutBig).startAnimation(mHiddenAction);
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);

        finishAfterDelay();
    }
    /**
     * A background thread sleeps 500 ms, twice the 250 ms animations, and then sends arg1=1. The
     * handler created in onCreate runs finish on the main thread. If the sleep is interrupted, no
     * message is sent and the activity stays open.
     */
    private void finishAfterDelay() {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message _message = new Message();
                    _message.arg1 = 1;
                    handler.sendMessage(_message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }
}
