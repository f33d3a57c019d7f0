/*
 * Loads the user's push-reminder setting from the server, shows it as one of three checked rows
 * (none, immediate, scheduled), and saves each change back. loadSettings fills timeParams, the
 * hour list and the grid adapter. onClick and the adapter's checkbox listener then edit timeParams
 * and call savePushSetting, which posts it as JSON. selectedHours, checkedCount and countedHours
 * are shared between the load, the grid cells and finish, and nothing can be edited until a
 * successful load has created timeParams. The scheduled mode allows at most six hours and keeps
 * the page open until at least one is checked.
 */
package com.hx.sobu.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.TimeEntity;
import com.hx.sobu.data.params.TimeParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getsettinginforesp.getSettingInfoResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提醒设置页面
 */
public class RemindSetPage extends Page {

    @BindView(R.id.text_timely)
    TextView textTimely;
    @BindView(R.id.text_timing)
    TextView textTiming;
    @BindView(R.id.text_whole_hour)
    TextView textWholeHour;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.layout_timely)
    LinearLayout layoutTimely;
    @BindView(R.id.layout_timing)
    LinearLayout layoutTiming;
    @BindView(R.id.layout_choose_time)
    LinearLayout layoutChooseTime;
    @BindView(R.id.layout_no)
    LinearLayout layoutNo;
    /**
     * One entry per grid cell, built in loadSettings for hours 6 to 25; the adapter and the click
     * listener both index it by cell position.
     */
    private List<TimeEntity> timeEntities;
    @BindView(R.id.grid_time)
    GridView gridTime;
    /**
     * Hours as decimal strings, first taken from the server and later rebuilt from the grid's
     * checked cells; getView re-checks any cell whose hour appears here.
     */
    private List<String> selectedHours = new ArrayList<>();
    /**
     * Request body for saving: is_push holds mode 0, 1 or 2, and hours holds a JSON array of hour
     * strings such as ["8","20"] or an empty string. It stays null until loadSettings succeeds.
     */
    private TimeParams timeParams;

    @BindView(R.id.img_timely)
    ImageView imgTimely;
    @BindView(R.id.img_timing)
    ImageView imgTiming;
    @BindView(R.id.img_no)
    ImageView imgNo;
    /**
     * Tracks whether the hour grid is visible, so a second tap on the scheduled row hides it
     * again.
     */
    private boolean chooseTimeShown = false;
    private String selectedText;
    /**
     * Number of distinct checked hours; the cell listener caps it at 6, and finish reads it to
     * decide whether the page may close.
     */
    private int checkedCount = 0;
    /**
     * Hours already added to checkedCount, so an hour is counted once even when getView runs again
     * for the same cell or the saved list repeats it.
     */
    private Set<Integer> countedHours = new HashSet<>();
    /**
     * Mode code returned by the server; only 0, 1 and 2 are handled by the switch, and any other
     * value sets no mode there.
     */
    private int pushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_set_pg);
        // Binding must come before onLoadState, because the load's response handler writes to the
        // bound views.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void finish() {
        // Leaving is blocked with a toast only while is_push is 2 and no hour is checked; every
        // other state finishes straight away.
        if (timeParams != null && timeParams.is_push == 2) {
            if (checkedCount == 0)
                showToast("请选择定时时间点");
            else finishActivity();
        } else finishActivity();
    }

    @Override
    public void onLoadState(Bundle savedState) {
        super.onLoadState(savedState);
        setTitle("提醒设置");
        loadSettings();
    }

    private void loadSettings() {
        // The loading dialog is dismissed in both callbacks, on a null body as well as on failure.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // Posts a BaseRequest built from this page as JSON; the result arrives in Retrofit's
        // callback, so every field below is set only after the network round trip.
        App.apiService.getSettingInfo(new Gson().toJson(new BaseRequest(this))).enqueue(new retrofit2.Callback<getSettingInfoResp>() {
            @Override
            public void onResponse(Call<getSettingInfoResp> call, Response<getSettingInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired session logs the user out after the server's message is
                        // shown.
                        if (status == AppConstants.INVALID_SESSION)
                            AppSession.logout2(RemindSetPage.this);
                    } else {
                        pushType = response.body().getResult().getData().getAbout_me_push();
                        selectedHours = response.body().getResult().getData().getAbout_me_push_hours();
                        timeEntities = new ArrayList<>();
                        timeParams = new TimeParams(RemindSetPage.this);
                        // Builds 20 cells for i = 6..25: i=6 gives "6:00", i=24 gives "24:00", and
                        // i=25 gets empty text at position 19, the cell getView disables.
                        for (int i = 6; i < 26; i++) {
                            if (i == 25) timeEntities.add(new TimeEntity(i, ""));
                            else timeEntities.add(new TimeEntity(i, i + ":00"));
                        }
                        switch (pushType) {
                            case 0://不接收APP消息
                                //保持勾选放弃接收
                                imgNo.setImageResource(R.drawable.common_ico_check);
                                timeParams.is_push = 0;
                                timeParams.hours = "";
                                break;
                            case 1://即时接收
                                imgTimely.setImageResource(R.drawable.common_ico_check);
                                //保持勾选即时接收
                                timeParams.is_push = 1;
                                timeParams.hours = "";
                                break;
                            case 2://定时接收
                                imgTiming.setImageResource(R.drawable.common_ico_check);
                                //保持勾选定时接收，展示时间选择表格
                                //时间数据保存
                                timeParams.is_push = 2;
                                // Serializes the saved hour strings into the request body, for
                                // example ["8","20"].
                                timeParams.hours = new Gson().toJson(selectedHours);
                                // The saved hours count now, as the grid's cells would, so that a
                                // saved hour not yet on the screen still lets the page close.
                                if (selectedHours != null) {
                                    for (String hour : selectedHours) {
                                        // Integer.valueOf needs each saved hour to be a decimal
                                        // string; countedHours.add returns false for a repeat, so
                                        // ["8","8"] counts as 1.
                                        if (countedHours.add(Integer.valueOf(hour))) checkedCount += 1;
                                    }
                                }
                                layoutChooseTime.setVisibility(View.VISIBLE);
                                chooseTimeShown = true;
                                break;
                        }
                        // The adapter is set last so that getView sees the final selectedHours and
                        // timeParams.
                        gridTime.setAdapter(new TimeAdapter(timeEntities));
                    }
                }
            }

            @Override
            public void onFailure(Call<getSettingInfoResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure with the endpoint path and the throwable's message.
                new ErrorReporter(RemindSetPage.this, "User/get_setting_info", ThrowableUtil.getMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Does nothing until a successful loadSettings creates timeParams. "Timely" and "no" save at
     * once and drop the hour selection. "Timing" only toggles the grid and saves nothing until an
     * hour is checked.
     */
    @Override
    @OnClick({R.id.layout_timely, R.id.layout_timing, R.id.layout_no})
    public void onClick(View v) {
        if (timeParams == null) return;
        switch (v.getId()) {
            case R.id.layout_timely:
                //点击即时接收
                timeParams.is_push = 1;//商户是否接受留言，0是不接受，1为即时，2为定时
                timeParams.hours = "";
                imgTimely.setImageResource(R.drawable.common_ico_check);
                imgTiming.setImageResource(R.drawable.common_ico_uncheck);
                imgNo.setImageResource(R.drawable.common_ico_uncheck);
                // Saves before the grid is hidden and the hours cleared; the request body already
                // carries an empty hours value.
                savePushSetting();
                layoutChooseTime.setVisibility(View.GONE);
                chooseTimeShown = false;
                // Clearing the list stops cells built from now on from being re-checked with the
                // old hours.
                selectedHours.clear();
                break;
            case R.id.layout_timing:
                //点击定时接收
                //切换时间选择表格
                timeParams.is_push = 2;
                imgTimely.setImageResource(R.drawable.common_ico_uncheck);
                imgTiming.setImageResource(R.drawable.common_ico_check);
                imgNo.setImageResource(R.drawable.common_ico_uncheck);
                if (chooseTimeShown) {
                    layoutChooseTime.setVisibility(View.GONE);
                    chooseTimeShown = false;
                } else {
                    layoutChooseTime.setVisibility(View.VISIBLE);
                    chooseTimeShown = true;
                }
                break;
            case R.id.layout_no:
                //点击不接受留言
                timeParams.is_push = 0;
                timeParams.hours = "";
                imgTimely.setImageResource(R.drawable.common_ico_uncheck);
                imgTiming.setImageResource(R.drawable.common_ico_uncheck);
                imgNo.setImageResource(R.drawable.common_ico_check);
                savePushSetting();
                layoutChooseTime.setVisibility(View.GONE);
                chooseTimeShown = false;
                selectedHours.clear();
                break;
        }
    }

    private void savePushSetting() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // Sends the whole timeParams as JSON, so the mode and the hours go together in one
        // request.
        App.apiService.configureReceivePush(new Gson().toJson(timeParams)).enqueue((new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.INVALID_SESSION)
                            AppSession.logout2(RemindSetPage.this);
                    } else {
                        // Only a successful status updates the cached user's mode; the server's
                        // message is shown in both branches.
                        AppSession.currentUser.setAboutMePush(timeParams.is_push);
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(RemindSetPage.this, "User/configure_receive_push", ThrowableUtil.getMessage(t));
                DialogUtil.dismissDialogSafely();
            }
        }));
    }

    public void showChooseTime() {
        // Slides the grid down from one full height of its own above its place (Y from -1 to 0,
        // relative to self) over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        layoutChooseTime.startAnimation(animation);
        layoutChooseTime.setVisibility(View.VISIBLE);
        chooseTimeShown = true;
    }

    private void hideChooseTime() {
        // Slides the grid up by its own height over 200 ms; visibility becomes GONE right after
        // the animation starts.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(200);
        layoutChooseTime.startAnimation(animation);
        layoutChooseTime.setVisibility(View.GONE);
        chooseTimeShown = false;
    }

    /**
     * Feeds the hour cells to gridTime; each cell is a CheckBox whose checked state is restored
     * from selectedHours and whose clicks update the shared counters and save.
     */
    public class TimeAdapter extends BaseAdapter {
        List<TimeEntity> entities = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return getEntity(position);
        }

        public TimeAdapter(List<TimeEntity> entities) {
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        public TimeEntity getEntity(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call instead of reusing convertView, so the listener
            // and checked state are set afresh each time; the layout's root must be a CheckBox for
            // the cast below.
            final View view = View.inflate(RemindSetPage.this, R.layout.time_sub_item, null);
            final CheckBox checkBox = (CheckBox) view;
            // Position 19 holds the hour-25 entry with empty text; it stays disabled and its text
            // is never set.
            if (position == 19) {
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setText(entities.get(position).getTime());
            }
            //初始选择行为，从selectedHours找到对应的，选中对应的
            TimeEntity entity = entities.get(position);
            //选中对应的选择项
            if (selectedHours != null && selectedHours.size() > 0) {
                // Each entry must be a decimal string, because Integer.valueOf throws
                // NumberFormatException otherwise. checkedCount rises once per matching hour, only
                // the first time that hour is counted.
                for (int i = 0; i < selectedHours.size(); i++) {
                    if (entity.getHour() == Integer.valueOf(selectedHours.get(i))) {
                        checkBox.setChecked(true);
                        if (countedHours.add(entity.getHour())) checkedCount += 1;
                    }
                }
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects a seventh hour: the box is already checked when the listener runs,
                    // and checkedCount still counts the previous six.
                    if (checkBox.isChecked() && checkedCount == 6) {
                        //超出最大值，显示toast响应
                        checkBox.setChecked(false);
                        showToast("最多选择6个时间点");
                    } else {
                        //点击响应
                        selectedText = "";
                        selectedHours = new ArrayList<>();
                        // Rebuilds selectedHours and selectedText from every child currently in
                        // the grid, pairing child i with timeEntities entry i.
                        for (int i = 0; i < gridTime.getChildCount(); i++) {
                            CheckBox checkBox = (CheckBox) gridTime.getChildAt(i);
                            if (checkBox.isChecked()) {
                                selectedText += (timeEntities.get(i).getHour() + "、");
                                selectedHours.add(timeEntities.get(i).getHour() + "");
                            }
                        }
                        //更新选中计数
                        if (checkBox.isChecked()) {
                            checkedCount += 1;
                            countedHours.add(entities.get(position).getHour());
                        } else {
                            checkedCount -= 1;
                            countedHours.remove(entities.get(position).getHour());
                        }
                        //时间段数据保存.保存到服务器
                        timeParams.hours = new Gson().toJson(selectedHours);
                        // With no hours left nothing is saved, and finish then blocks leaving
                        // while the mode is scheduled.
                        if (checkedCount > 0) {
                            savePushSetting();
                        }
                    }
                }
            });
            return view;
        }
    }
}
