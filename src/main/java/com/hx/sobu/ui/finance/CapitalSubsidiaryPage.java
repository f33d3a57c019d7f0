/*
 * Shows a paged list of funding records grouped by month, with a filter panel where the user picks
 * one category and an optional month. onLoadState creates the shared request params, adds a list
 * header and issues the first request. loadData posts params as JSON, parses the month-keyed
 * object in the reply into month groups, merges later pages into months already held, and flattens
 * all groups into entities for the adapter. onScroll asks for the next page when the list reaches
 * its bottom and labels the month of the top visible row, and onItemClick opens a row's url in
 * WebViewActivity. params, loading and loadedCount are shared by the click handlers, the scroll
 * handler and the network callbacks.
 */
package com.hx.sobu.ui.finance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.CapitalSubsidiaryEntity;
import com.hx.sobu.data.entity.CapitalSubsidiaryMonthEntity;
import com.hx.sobu.data.params.CapitalSubsidiaryParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.fundinglistresp.FundingListResp;
import com.hx.sobu.ui.adapter.CapitalSubsidiaryMonthAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppState;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own scroll and item-click listener for myListView, and receives the clicks of the
 * filter views through onClick.
 */
public class CapitalSubsidiaryPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * The eight check boxes form a single-choice group: onClick maps check_reason_1 to 8 onto
     * params.type 0 to 7 and unchecks the other seven.
     */
    @BindView(R.id.check_reason_1)
    CheckBox checkReason1;
    @BindView(R.id.check_reason_2)
    CheckBox checkReason2;
    @BindView(R.id.check_reason_3)
    CheckBox checkReason3;
    @BindView(R.id.check_reason_4)
    CheckBox checkReason4;
    @BindView(R.id.check_reason_5)
    CheckBox checkReason5;
    @BindView(R.id.check_reason_6)
    CheckBox checkReason6;
    @BindView(R.id.check_reason_7)
    CheckBox checkReason7;
    @BindView(R.id.check_reason_8)
    CheckBox checkReason8;
    @BindView(R.id.layout_screening)
    LinearLayout layoutScreening;
    @BindView(R.id.text_choose_month)
    TextView textChooseMonth;
    /**
     * A header view is added to this list in onLoadState, so list positions are one higher than
     * indexes into entities.
     */
    @BindView(R.id.myListView)
    ListView myListView;//月份列表
    /**
     * Floating label that onScroll fills with the month of the topmost visible record.
     */
    @BindView(R.id.text_month)
    TextView textMonth;

    @BindView(R.id.text_nodata)
    TextView textNodata;//未获取到数据

    private CapitalSubsidiaryMonthAdapter adapter;
    /**
     * Moves in steps of 20: set to 20 after page 1, raised by 20 before each next-page request,
     * lowered by 20 when that request fails; onScroll compares it with AppState.pageNumber to
     * decide whether more pages remain.
     */
    private int loadedCount = 0;//当前加载的条数

    /**
     * Kept in step with the visibility of layoutScreening and the title button text; both the
     * title button and a successful finish change it.
     */
    private boolean screeningVisible = false;//筛选界面可见状态

    //全部月份
    private List<CapitalSubsidiaryMonthEntity> monthEntities;

    //数据加载的状态
    private boolean loading;

    /**
     * Stores the chosen year and month in the label and in params.date without zero padding, so
     * picking May 2019 gives "2019-5"; the day is ignored and nothing reloads until finish is
     * pressed.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1.
            textChooseMonth.setText(year + "-" + (monthOfYear + 1));
            params.date = year + "-" + (monthOfYear + 1);
        }
    };
    /**
     * Request body shared by the filter, paging and loadData; Gson serializes it again on every
     * request, so the current type, date and page are always sent. A type of -1 means no category
     * is chosen.
     */
    private CapitalSubsidiaryParams params;
    /**
     * Flat list of all loaded records, in month order, that backs the adapter; list position p
     * maps to entities.get(p - 1) because of the header.
     */
    private List<CapitalSubsidiaryEntity> entities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_subsidiary_pg);

        // Binding must follow setContentView so the views exist, and onLoadState uses myListView,
        // so it must come after binding.
        ButterKnife.bind(this);
        setPageTitle("资金明细");
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title-bar button toggles the filter panel and switches its own label between the two
        // texts, keeping screeningVisible in step.
        return new TextButtonAction("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!screeningVisible) {
                    screeningVisible = true;
                    layoutScreening.setVisibility(View.VISIBLE);
                    ((TextButtonAction) getThemeDelegate()).setText("收起");
                } else {
                    screeningVisible = false;
                    layoutScreening.setVisibility(View.GONE);
                    ((TextButtonAction) getThemeDelegate()).setText("筛选");
                }
            }
        });
    }

    /**
     * Each check-box case sets params.type to that box's index when it is now checked, or to -1
     * when the tap unchecked it, then clears the other seven so at most one stays checked; for
     * example, tapping check_reason_3 gives type 2, and tapping it again gives -1.
     */
    @OnClick({R.id.check_reason_1, R.id.check_reason_2, R.id.check_reason_3, R.id.check_reason_4, R.id.check_reason_5, R.id.check_reason_6, R.id.check_reason_7, R.id.check_reason_8, R.id.text_reset, R.id.text_finish, R.id.text_choose_month})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.check_reason_1:
                if (checkReason1.isChecked()) {
                    params.type = 0;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_2:
                if (checkReason2.isChecked()) {
                    params.type = 1;
                } else {
                    params.type = -1;
                }
                checkReason1.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_3:
                if (checkReason3.isChecked()) {
                    params.type = 2;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason1.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_4:
                if (checkReason4.isChecked()) {
                    params.type = 3;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason1.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_5:
                if (checkReason5.isChecked()) {
                    params.type = 4;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason1.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_6:
                if (checkReason6.isChecked()) {
                    params.type = 5;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason1.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_7:
                if (checkReason7.isChecked()) {
                    params.type = 6;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason1.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_8:
                if (checkReason8.isChecked()) {
                    params.type = 7;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason1.setChecked(false);
                break;

            // The month chosen here reaches params only through dateSetListener.
            case R.id.text_choose_month:
                showMonthPicker();
                break;
            // Restores the starting filter (category 0 with the first box checked, no date) but
            // does not reload; the new filter applies on finish.
            case R.id.text_reset:
                params.type = 0;
                params.date = "";
                textChooseMonth.setText("请选择月份");

                checkReason1.setChecked(true);
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);

                break;

            // Refuses to search with no category. Otherwise it restarts at page 1, which makes
            // onResponse clear the old groups and build a new adapter, and sets loading so
            // onScroll starts no other request until this one returns.
            case R.id.text_finish:
                if (params.type == -1) {
                    showToast("请选择分类");
                } else {
                    params.page = 1;
                    loading = true;
                    screeningVisible = false;
                    layoutScreening.setVisibility(View.GONE);
                    ((TextButtonAction) getThemeDelegate()).setText("筛选");

                    loadData();
                }
                break;
            default:
                break;
        }
    }

    //选择日期
    protected void showMonthPicker() {
        // The picker opens at today's date.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The dialog gets dateSetListener, which stores the user's choice.
        new YearMonthPickerDialog(this, dateSetListener, year, month, day).show();
    }


    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        params = new CapitalSubsidiaryParams();
        params.type = 0;
        monthEntities = new ArrayList<>();
        entities = new ArrayList<>();
        View headerView = LayoutInflater.from(this).inflate(R.layout.capital_subsidiary_header, null);
        myListView.addHeaderView(headerView);
        loadData();
        myListView.setOnScrollListener(this);
        myListView.setOnItemClickListener(this);
    }

    /**
     * Sends params asynchronously; both callbacks clear loading so onScroll may request again. On
     * success, page 1 replaces all data and later pages are merged in.
     */
    private void loadData() {
        App.apiService.getFundingList(new Gson().toJson(params)).enqueue(new Callback<FundingListResp>() {
            @Override
            public void onResponse(Call<FundingListResp> call, Response<FundingListResp> response) {
                loading = false;

                // Retrofit returns a null body for unsuccessful HTTP responses, so only a toast is
                // shown.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired login also logs the user out after the message is shown.
                        if (code == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(CapitalSubsidiaryPage.this);
                        }
                    } else {
                        // The server's total is kept in AppState.pageNumber; onScroll stops paging
                        // once loadedCount reaches it.
                        AppState.pageNumber = response.body().getTotal();
                        // A first page belongs to a new search, so earlier groups are dropped.
                        if (params.page == 1) {
                            monthEntities.clear();
                        }
                        if (response.body().getResult().getData() != null) {
                            textNodata.setVisibility(View.GONE);
                            // The data is reparsed with org.json because its keys are months, not
                            // fixed names: {"2019-05":[{...},{...}]} becomes one month group with
                            // two records.
                            String resultDataString = response.body().getResult().getData().toString();
                            try {
                                JSONObject data = new JSONObject(resultDataString);
                                Iterator<String> iterator = data.keys();
                                while (iterator.hasNext()) {
                                    //新建一个「月」entity
                                    CapitalSubsidiaryMonthEntity newEntity = new CapitalSubsidiaryMonthEntity();
                                    String month = iterator.next();
                                    newEntity.setMonth(month);
                                    List<CapitalSubsidiaryEntity> newEntities = new ArrayList<>();//新建一个list<>
                                    // Every field is read with a throwing getter, so a missing
                                    // field raises JSONException; the catch below then ends
                                    // parsing, keeping the groups built before it.
                                    JSONArray array = data.getJSONArray(month);
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject capitalSubsidiary = array.getJSONObject(j);
                                        //新建一个「资金明细」entity，并赋值
                                        CapitalSubsidiaryEntity entity = new CapitalSubsidiaryEntity();
                                        entity.setTitle(capitalSubsidiary.getString("title"));
                                        entity.setRe_type(capitalSubsidiary.getString("re_type"));
                                        entity.setPic(capitalSubsidiary.getString("pic"));
                                        entity.setTrade_type(capitalSubsidiary.getInt("trade_type"));
                                        entity.setStatus(capitalSubsidiary.getString("status"));
                                        entity.setPrice(capitalSubsidiary.getString("price"));
                                        entity.setUrl(capitalSubsidiary.getString("url"));
                                        entity.setAdd_time(capitalSubsidiary.getLong("add_time"));

                                        // Each record keeps its month so onScroll can label rows
                                        // from the flat list.
                                        entity.setMonth(month);
                                        //数据记录添加到list
                                        newEntities.add(entity);
                                    }
                                    //list<>添加到「月」entity
                                    newEntity.setCapitalSubsidiary(newEntities);

                                    // Later pages can continue a month begun on the previous page:
                                    // if page 1 ended with three "2019-05" records and page 2
                                    // starts with two more, they join the existing group, giving
                                    // five under one month; months not yet held are appended at
                                    // the end.
                                    if (params.page == 1) {
                                        //直接添加到monthEntities
                                        monthEntities.add(newEntity);
                                    } else {
                                    	boolean hasExistMonth = false;
                                    	for(int k = 0; k < monthEntities.size(); k++){
                                    		//判断请求的数据时候和已经有的月份一样
                                    		if(newEntity.getMonth().equals(monthEntities.get(k).getMonth())){
                                    			monthEntities.get(k).getCapitalSubsidiary().addAll(newEntity.getCapitalSubsidiary());
                                    			hasExistMonth = true;
                                    			break;
                                    		}
                                    	}
                                    	if(!hasExistMonth){
                                    		monthEntities.add(newEntity);
                                    		continue;
                                    	}
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Page 1 gets a new adapter and sets loadedCount to 20; later pages
                            // reuse the adapter, and both paths rebuild entities from every group
                            // first.
                            if (params.page == 1) {
                                flattenEntities();
                                adapter = new CapitalSubsidiaryMonthAdapter(CapitalSubsidiaryPage.this, entities);
                                myListView.setAdapter(adapter);
                                loadedCount = 20;
                            } else {
                                flattenEntities();
                                adapter.setItems(entities);
                            }
                        } else {
                            // With no data the list is emptied through a new empty adapter and the
                            // no-data text is shown.
                            entities.clear();
                            adapter = new CapitalSubsidiaryMonthAdapter(CapitalSubsidiaryPage.this, entities);
                            myListView.setAdapter(adapter);
                            textNodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FundingListResp> call, Throwable t) {
                // Undoes the page and count that onScroll advanced, so the next scroll retries the
                // same page; a failed page 1 has nothing to undo.
                loading = false;
                if (params.page > 1) {
                    params.page--;
                    loadedCount -= 20;
                }

                showToastById(R.string.onFailure_hint);
                // Besides the toast, the failure and its stack trace are passed to ErrorReporter
                // under the endpoint name.
                new ErrorReporter(CapitalSubsidiaryPage.this, "FundingDetail/funding_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
    
    /**
     * Rebuilds entities in place from the month groups, months first and records within each month
     * in order: groups of 2 and 3 records give 5 entities. The list object is the one handed to
     * the adapter on page 1.
     */
    private void flattenEntities(){
		entities.clear();
		for(int i = 0; i < monthEntities.size(); i++){
			for(int j = 0; j < monthEntities.get(i).getCapitalSubsidiary().size(); j++){
				entities.add(monthEntities.get(i).getCapitalSubsidiary().get(j));
				
			}
		}
	}


    /**
     * Required by the interface; scroll state changes are not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The next page is requested when the last row is visible: with 21 items (header plus 20) and
     * 8 visible, the check passes once the first visible item is 13. firstVisibleItem > 0 skips
     * the call made while the list is still at its top. page and loadedCount are advanced before
     * loadData, and the request is made only while loadedCount < AppState.pageNumber and no
     * request is pending.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	
        //获取更多
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            // 判断滚动到底部
            if (firstVisibleItem == totalItemCount - visibleItemCount && !loading) {
                if (loadedCount < AppState.pageNumber) {
                    loading = true;
                    params.page++;
                    loadedCount += 20;
                    loadData();
                }
            }
        }

        // firstVisibleItem counts the header, so first visible item 5 shows the month of
        // entities[4]; while the header is the top row, the label is hidden.
        if(entities.size()>0) {
            if (firstVisibleItem > 0) {
                textMonth.setText(formatMonth(entities.get(firstVisibleItem - 1).getMonth()));
                textMonth.setVisibility(View.VISIBLE);
            } else {
                textMonth.setVisibility(View.GONE);
            }
        }else{
            textMonth.setVisibility(View.GONE);
        }
    }
    
    /**
     * Expects a month string starting "yyyy-MM". It returns "本月" for the current month, "M月" for
     * another month of this year, and "yyyy年M月" for other years, so "2018-03" seen in a later year
     * gives "2018年3月"; Integer.valueOf drops the leading zero.
     */
    private String formatMonth(String month){
    	int year = Integer.valueOf(month.substring(0, 4));
    	int mon = Integer.valueOf(month.substring(5, 7));
    	Calendar mCalendar = Calendar.getInstance();
    	int currentYear = mCalendar.get(Calendar.YEAR);
    	int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
    	if(year == currentYear){
    		if(mon == currentMonth){
    			return "本月";
    		}else{
    			return mon+"月";
    		}
    	}else{
    		return year+"年"+mon+"月";
    	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header; rows map to entities shifted by one.
        if (position > 0) {
            Intent intent = new Intent(CapitalSubsidiaryPage.this, WebViewActivity.class);
            intent.putExtra("url", entities.get(position - 1).getUrl());
            startActivity(intent);
        }
    }
}
