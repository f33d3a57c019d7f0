/*
 * Drives a two-pane picker over a list of Result groups passed in by intent. The left list shows
 * the groups and the right list shows the sub-items of the chosen group. The "is_industry" extra
 * picks one of two selection rules: at most six sub-items in total, or one sub-item per group
 * across at most three groups. Selections are written straight into the shared results objects, so
 * both adapters only need a refresh. The confirm button hands the same list back as the "list"
 * extra with RESULT_OK.
 */
package com.hx.sobu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getpurchaseroleresp.Result;
import com.hx.sobu.ui.adapter.PurchaseRoleAdapter;
import com.hx.sobu.ui.adapter.RightPurchaseAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.DataUtils;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoosePurchaseRolePage extends Page {
    /**
     * Bound by ButterKnife in onCreate. It shows the groups, while rightList shows the sub-items
     * of one group.
     */
    @BindView(R.id.left_list)
    ListView leftList;
    @BindView(R.id.right_list)
    ListView rightList;
    /**
     * onLoadState replaces this list with the one from the intent. Both adapters and the returned
     * result share that one instance.
     */
    private List<Result> results=new ArrayList<>();
    private PurchaseRoleAdapter leftAdapter;
    /**
     * Chooses the title and which rule toggleSubItem applies.
     */
    private boolean industryMode;
    private RightPurchaseAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_purchase_role_pg);
        // Binding must come before onLoadState, because onLoadState sets adapters on leftList and
        // rightList.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The confirm button ("确定") returns the edited list itself, selection flags included, and
        // closes the page.
        return new TextButtonAction("确定",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("list", (Serializable)results);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // getSerializableExtra gives null here when the intent carries no "list" extra.
        results= (List<Result>) getIntent().getSerializableExtra("list");
        industryMode=getIntent().getBooleanExtra("is_industry",false);
        if(industryMode){
            setTitleText("选择主营行业");
        }else{
            setTitleText("选择采购身份");
        }
        leftAdapter=new PurchaseRoleAdapter(this,results,industryMode);
        leftList.setAdapter(leftAdapter);
        // The right pane starts on the sub-items of group 0, and the 0 passed is that group index,
        // as selectCategory passes for later groups. When the list has no groups, rightAdapter
        // stays unset.
        if(!DataUtils.isListEmpty(results)){
           rightAdapter=new RightPurchaseAdapter(this,results.get(0).getSubList(),0);
            rightList.setAdapter(rightAdapter);
        }

    }

    /**
     * change category
     * @param position
     */
    public void selectCategory(int position) {
        //reset select status
        for(int i=0;i<results.size();i++){
            results.get(i).setSelect(false);
        }
        // Exactly one group ends up flagged. The right pane then gets a fresh adapter over that
        // group's sub-items, with position as its group index.
        results.get(position).setSelect(true);
        leftAdapter.notifyDataSetChanged();
        rightAdapter=new RightPurchaseAdapter(this,results.get(position).getSubList(),position);
        rightList.setAdapter(rightAdapter);
    }

    /**
     * Applies one tap on sub-item position of group groupPosition, mutating the shared results,
     * then refreshes both panes when something changed.
     */
    public void toggleSubItem(int position,boolean isMultiSelect,int groupPosition){
        if(industryMode){
            //limit to 6 items
            if(results.get(groupPosition).getSubList().get(position).isSelect()){
                results.get(groupPosition).getSubList().get(position).setSelect(false);
            }else{
                // Counts selected sub-items over every group, not just the tapped one, so the cap
                // of six is global.
                int count=0;
                for(int i=0;i<results.size();i++){
                   for(int b=0;b<results.get(i).getSubList().size();b++){
                       if(results.get(i).getSubList().get(b).isSelect()){
                           count++;
                       }
                   }
                }
                // Example: with six items already ticked across any groups, tapping a seventh
                // shows the toast and nothing changes. Tapping a ticked item is always allowed
                // because it only deselects.
                if(count==6){
                    showToast("最多可选6个主营行业");
                    // Returns before the refresh since no flag changed.
                    return;
                }else{
                    results.get(groupPosition).getSubList().get(position).setSelect(true);
                }
            }
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
        }else{
            //limit to 3 items
            for(int i=0;i<results.get(groupPosition).getSubList().size();i++){
                // Clears the whole tapped group first. This keeps at most one selected item per
                // group and leaves the tapped group out of the count below.
                results.get(groupPosition).getSubList().get(i).setSelect(false);
            }
            //count the parents that have a selected item
            int count=0;
            // Counts groups holding any selection. The break stops at the first hit so each group
            // counts once.
            for(int i=0;i<results.size();i++){
                for(int b=0;b<results.get(i).getSubList().size();b++){
                    if(results.get(i).getSubList().get(b).isSelect()){
                        count++;
                        break;
                    }
                }
            }
            // Example: groups A, B and C each hold a pick and the tap lands in D, so D is cleared,
            // the count is 3 and the toast shows. A tap inside A instead clears A, the count is 2,
            // and the new item replaces the old one.
            if(count==3){
                showToast("最多可选3个采购身份");
            }else{
                // When isMultiSelect is true the group is only cleared, so the tap leaves it with
                // no selection.
                if(!isMultiSelect){
                    results.get(groupPosition).getSubList().get(position).setSelect(true);
                }
                rightAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }

        }
    }
}
