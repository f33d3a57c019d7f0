/*
 * Shows a list of recommended users whose data arrives as a JSON string in the "data" intent
 * extra. A "datetime" extra is shown in a label above the list. onCreate binds the views, then
 * onLoadState parses the JSON with Gson into users and shows it through SearchStoreAdapter.
 * Tapping a row opens StorePage with that user's id passed as "uid".
 */
package com.hx.sobu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.R;
import com.hx.sobu.data.response.systemtextmsgresp.CommendUser;
import com.hx.sobu.ui.adapter.SearchStoreAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.store.StorePage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommendUserListPage extends Page implements AdapterView.OnItemClickListener {
    @BindView(value = R.id.lstEmpty)
    ListView mListView;

    @BindView(value = R.id.lblDatetime)
    TextView mLblDatetime;

    private List<CommendUser> users;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.commenduser_list_pg);
        ButterKnife.bind(this);
        // onLoadState must run after ButterKnife.bind, because it writes to the bound mListView
        // and mLblDatetime.
        this.onLoadState(bundle);
    }

    @Override
    public void onLoadState(Bundle bundle) {
        super.onLoadState(bundle);
        setPageTitle("优质供应商推荐");

        String datetime = getIntent().getStringExtra("datetime");

        mLblDatetime.setText(datetime);


        // Starts as an empty list so users is non-null when the data extra is missing or empty.
        users = new ArrayList<>();
        //把收到的json转换成实体类
        Type dataType = new TypeToken<List<CommendUser>>(){}.getType();

        String data = getIntent().getStringExtra("data");
        // Without data, no adapter or click listener is set, so the list stays blank and
        // onItemClick is never wired.
        if(!TextUtils.isEmpty(data)) {
            users = new Gson().fromJson(data, dataType);

            mListView.setAdapter(new SearchStoreAdapter(this, users));
            mListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions inside the parsed list open a store; any other position is ignored.
        if(position >= 0 && position < users.size()) {
            Intent intent = new Intent(this, StorePage.class);
            intent.putExtra("uid", users.get(position).getId());
            startActivity(intent);
        }
    }


}
