/*
 * Shows the activity messages stored locally for one fixed C2C conversation. loadMessages reads
 * that conversation's local messages, parses each one whose first element is custom JSON into an
 * ActivityDatum, and refills the list the adapter displays. It runs in onCreate and again whenever
 * a "reload" or "refreshsysmsg" broadcast arrives. The receiver is registered in onCreate and
 * removed in onDestroy. Pausing the page marks the conversation read and broadcasts two refresh
 * actions.
 */
package com.hx.sobu.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.R;
import com.hx.sobu.data.response.activitymsg.ActivityDatum;
import com.hx.sobu.ui.adapter.TalvetecActivityAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TalvetecActivityPage extends AppCompatActivity {

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    TalvetecActivityAdapter adapter;
    @BindView(R.id.recycle_list)
    RecyclerView mActivityRecycleList;
    private TIMConversation conversation;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    List<ActivityDatum> activityData = new ArrayList<>();

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both registered actions trigger the same full reload from local storage.
            if (action.equals("reload") || action.equals("refreshsysmsg")) {
                loadMessages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_activity_page);
        ButterKnife.bind(this);
        adapter = new TalvetecActivityAdapter(activityData,this);
        mActivityRecycleList.setAdapter(adapter);
        mActivityRecycleList.setLayoutManager(new LinearLayoutManager(this));
        loadMessages();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshsysmsg");
        intentFilter.addAction("reload");
        registerReceiver(refreshReceiver, intentFilter);
    }
    @Override
    protected void onPause() {

        // conversation stays null until loadMessages has run. Once it is set, leaving the page
        // notifies listeners and marks its messages read.
        if (conversation != null) {
            sendBroadcast(new Intent("refresh_home_redpoint"));
            sendBroadcast(new Intent("updateConversation"));
            conversation.setReadMessage();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @OnClick(R.id.btnBack)
    public void onClick() {
        finish();
    }

    private void loadMessages() {
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                "8");
        if (conversation != null) {
            // Requests up to 99999 local messages with no starting message. An error leaves the
            // current list unchanged.
            conversation.getLocalMessage(99999, null, new TIMValueCallBack() {
                @Override
                public void onSuccess(Object data) {
                    List<TIMMessage> localMessages = (List<TIMMessage>) data;
                    handleMessages(localMessages);
                }

                @Override
                public void onError(int code, String desc) {
                }

                public void handleMessages (List<TIMMessage> list) {
                    // A null or empty result keeps the old list. Otherwise the list is rebuilt
                    // from scratch before notifying the adapter.
                    if (list != null && list.size() > 0) {
                        activityData.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Only messages whose first element is a custom element are parsed.
                            // Other elements are ignored.
                            if (list.get(i).getElementCount() > 0 && list.get(i).getElement(0).getType() == TIMElemType.Custom) {
                                Gson gson = new GsonBuilder().create();
                                TIMCustomElem elem = (TIMCustomElem) list.get(i).getElement(0);
                                String data = new String(elem.getData());
                                ActivityDatum activityDatum;
                                try {
                                    activityDatum = gson.fromJson(data, new TypeToken<ActivityDatum>() {
                                    }.getType());//String转成对象模型
                                } catch (JsonParseException e) {
                                    // Payloads that are not valid JSON are skipped instead of
                                    // stopping the loop.
                                    continue;
                                }
                                // Entries without a data list are dropped. Read state and time
                                // come from the message itself, not from the JSON.
                                if (activityDatum == null || activityDatum.getData() == null) continue;
                                activityDatum.setRead(list.get(i).isRead());
                                activityDatum.setTime(list.get(i).timestamp());
                                // Entries with an empty data list are also not shown.
                                if (activityDatum.getData().size() > 0) activityData.add(activityDatum);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
