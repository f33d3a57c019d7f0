/*
 * Shows the rule entries from the proList extra in a grid and returns the tapped one to the
 * caller. A tap checks the tapped cell, clears the check on the grid's first child, puts the
 * choice into a result intent and finishes with RESULT_OK. The close view finishes without setting
 * a result.
 */
package com.hx.sobu.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.orderruleresp.RuleList;
import com.hx.sobu.ui.adapter.RuleListAdapter;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.MyGridView;

import java.util.List;

public class AllPreferentialView extends Activity implements View.OnClickListener {
    private List<RuleList> ruleList;
    private MyGridView gridView;
    private RuleListAdapter adapter;
    private static final int COLUMN_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_preferential_view);
        initView(savedInstanceState);
    }

    public void initView(Bundle state) {
        findViewById(R.id.viewClose).setOnClickListener(this);
        // Read unchecked from the intent; the same list backs the adapter and is indexed by the
        // tapped position.
        ruleList = (List<RuleList>) getIntent().getSerializableExtra("proList");
        gridView = (MyGridView) findViewById(R.id.lblListPreferential);
        adapter = new RuleListAdapter(this, ruleList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 取消首项的选中状态
                gridView.getChildAt(0).findViewById(R.id.imgIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                // The tapped cell is checked even though the page closes right after.
                view.findViewById(R.id.imgIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));
                // 数据回调
                Intent intent = new Intent();
                // An entry with a positive getRuleId returns only that id. Otherwise getRuId goes
                // under the same rule_id key with rule_name; e.g. ruleId 0 and ruId 7 returns
                // rule_id 7 plus the name.
                if (ruleList.get(position).getRuleId() > 0) {
                    intent.putExtra("rule_id", ruleList.get(position).getRuleId());
                } else {
                    intent.putExtra("rule_id", ruleList.get(position).getRuId());
                    intent.putExtra("rule_name", ruleList.get(position).getRuleName());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPagePause below so page time is tracked while visible.
        EventTracker.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPagePause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewClose:
                // Hides the close view, finishes without a result so the caller sees
                // RESULT_CANCELED, and suppresses the exit animation.
                v.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
}
