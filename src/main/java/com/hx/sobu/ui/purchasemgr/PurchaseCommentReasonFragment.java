/*
 * Shows a list of purchase-comment reasons, lets the user tick them, and copies the ticked choices
 * into an EndUpdateParams. The calls must come in this order: onCreateView builds the three reason
 * lists and the adapter, then addOffers fills the offer list, then setMode picks which list and
 * headline texts are shown, and finally fillUpdateParams reads the selection. Clicks come back
 * from the adapter through onReasonClicked, which edits the selected flags on the entities the
 * adapter is showing and then refreshes it. reasonType is the state that decides which list every
 * later call reads or writes.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.PurchaseReasonEntity;
import com.hx.sobu.data.params.EndUpdateParams;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.adapter.PurchaseSelectReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCommentReasonFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so the layout is inflated and the views bound only once per
     * fragment instance.
     */
    private View rootView;

    @BindView(R.id.text_line_1)
    TextView text_line_1;
    @BindView(R.id.text_line_2)
    TextView text_line_2;
    @BindView(R.id.rv_comment_reason)
    RecyclerView rv_comment_reason;

    /**
     * Set only by setMode. With any value other than 1–3, onReasonClicked changes nothing and
     * fillUpdateParams returns false.
     */
    private int reasonType;//当前原因列表类型（1-3）
    private List<PurchaseReasonEntity> offerReasons;
    private List<PurchaseReasonEntity> unfoundReasons;
    /**
     * Same reasons as unfoundReasons but without id 6. Mode 3 uses this list.
     */
    private List<PurchaseReasonEntity> unfoundReasonsShort;
    private PurchaseSelectReasonAdapter reasonAdapter;

    /**
     * Filled by addOffers and shown by setMode(1), so addOffers must run first or the headline
     * shows 0.
     */
    private int offerCount;
    /**
     * Makes "其他" (id 5) exclusive in modes 2 and 3. It is not reset by setMode, only by setupViews
     * and by clicks.
     */
    private boolean otherSelected;//是否已选择“其他”


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.purchase_comment_reason_view, container, false);
            ButterKnife.bind(this, rootView);
        }
        // Runs on every onCreateView call, not just the first. Lists, selections and the adapter
        // are rebuilt each time, and offers added earlier are dropped.
        setupViews();
        return rootView;
    }

    private void setupViews(){
        otherSelected = false;
        offerReasons = new ArrayList<>();
        unfoundReasons = new ArrayList<>();
        unfoundReasonsShort = new ArrayList<>();
        // These ids are what fillUpdateParams sends. "其他" keeps id 5 but is listed last, after id
        // 6.
        unfoundReasons.add(new PurchaseReasonEntity(1, "风格不匹配"));
        unfoundReasons.add(new PurchaseReasonEntity(2, "价格偏高"));
        unfoundReasons.add(new PurchaseReasonEntity(3, "没有现货"));
        unfoundReasons.add(new PurchaseReasonEntity(4, "供应商回复太慢了"));
        unfoundReasons.add(new PurchaseReasonEntity(6, "线下先找到了"));
        unfoundReasons.add(new PurchaseReasonEntity(5, "其他"));

        unfoundReasonsShort.add(new PurchaseReasonEntity(1, "风格不匹配"));
        unfoundReasonsShort.add(new PurchaseReasonEntity(2, "价格偏高"));
        unfoundReasonsShort.add(new PurchaseReasonEntity(3, "没有现货"));
        unfoundReasonsShort.add(new PurchaseReasonEntity(4, "供应商回复太慢了"));
        unfoundReasonsShort.add(new PurchaseReasonEntity(5, "其他"));

        // The adapter starts on the empty offer list. setMode later hands it the list to display.
        reasonAdapter = new PurchaseSelectReasonAdapter(getActivity(), offerReasons, new PurchaseSelectReasonAdapter.ReasonSelectListener() {
            @Override
            public void onReasonSelected(int position) {
                onReasonClicked(position);
            }
        });
        // The list never scrolls by itself. With nested scrolling off, it lays out all its rows
        // inside whatever scrolls around it.
        rv_comment_reason.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_comment_reason.setAdapter(reasonAdapter);
        rv_comment_reason.setNestedScrollingEnabled(false);
        rv_comment_reason.setHasFixedSize(true);
        rv_comment_reason.setFocusable(false);
    }

    private void onReasonClicked(int position){
        switch(reasonType){
            case 1:
                // Single choice. Tapping an unselected offer clears the others and the toggle
                // below then selects it. Tapping the selected one only deselects it, so at most
                // one offer is ever selected.
                if (!offerReasons.get(position).getIsSelected())
                    clearSelection(offerReasons);
                offerReasons.get(position).setSelected(!offerReasons.get(position).getIsSelected());
                break;
            case 2:
                // id 5 为“其他”，与其余原因互斥
                if (unfoundReasons.get(position).getId() == 5 && !unfoundReasons.get(position).getIsSelected()) {
                    otherSelected = true;
                    clearSelection(unfoundReasons);
                }
                else if (otherSelected && unfoundReasons.get(position).getId() != 5) {
                    otherSelected = false;
                    clearSelection(unfoundReasons);
                }
                // Toggles after any clearing. Tapping a selected "其他" again just deselects it, and
                // otherSelected stays true until the next non-"其他" tap.
                unfoundReasons.get(position).setSelected(!unfoundReasons.get(position).getIsSelected());
                break;
            case 3:
                // Same exclusive-"其他" rule as mode 2, applied to the short list.
                if (unfoundReasonsShort.get(position).getId() == 5 && !unfoundReasonsShort.get(position).getIsSelected()) {
                    otherSelected = true;
                    clearSelection(unfoundReasonsShort);
                }
                else if (otherSelected && unfoundReasonsShort.get(position).getId() != 5) {
                    otherSelected = false;
                    clearSelection(unfoundReasonsShort);
                }
                unfoundReasonsShort.get(position).setSelected(!unfoundReasonsShort.get(position).getIsSelected());
                break;
        }
        // Refreshes the whole list, because a click can change several rows at once.
        reasonAdapter.notifyDataSetChanged();
    }

    private void clearSelection(List<PurchaseReasonEntity> reasons){
        for (int i = 0;i < reasons.size();i++){
            reasons.get(i).setSelected(false);
        }
    }

    /**
     * Needs setupViews to have run first, because offerReasons is created there. Each call appends
     * to the list and overwrites offerCount.
     */
    public void addOffers(List<Datum> offers){
        offerCount = offers.size();
        for (int i = 0;i < offers.size();i++){
            offerReasons.add(new PurchaseReasonEntity(offers.get(i)));
        }
        // A fixed last row is added after the offers, so the list always holds offers.size() + 1
        // entries.
        offerReasons.add(new PurchaseReasonEntity(3, 1, "都不是，搜索产品找到的"));
    }


    private void setTexts(String text1, SpannableString text2){
        text_line_1.setText(text1);
        text_line_2.setText(text2);
    }
    private void setPlainTexts(String text1, String text2){
        text_line_1.setText(text1);
        text_line_2.setText(text2);
    }

    public void setMode(int mode){
        reasonType = mode;
        switch (reasonType){
            case 1:
                // The span runs from index 2 (just after the two-character "共有") for the length of
                // the number. For example, 12 offers gives red over indexes 2 to 4, the "12".
                String offerText = "" + offerCount;
                SpannableString spannableString = new SpannableString("共有" + offerText + "家供应商给您报价");
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000),2,2+offerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setTexts("请选择并采纳已合作的报价供应商", spannableString);
                // Switches the adapter to the list that onReasonClicked and fillUpdateParams will
                // use for this mode.
                reasonAdapter.setReasons(offerReasons);
                break;
            case 2:
                setPlainTexts("告诉我们不选择线上报价的原因", "以帮助我们做进一步的改进");
                reasonAdapter.setReasons(unfoundReasons);
                break;
            case 3:
                setPlainTexts("有收到报价哦，是什么原因不需要了呢？", "以帮助我们做进一步的改进");
                reasonAdapter.setReasons(unfoundReasonsShort);
                break;
        }
    }

    /**
     * Returns true when params was filled. In mode 1 it is true only if an entry is selected. In
     * modes 2 and 3 it is always true, even with nothing selected.
     */
    public boolean fillUpdateParams(EndUpdateParams params){
        boolean useResult = false;
        switch (reasonType){
            case 1:
                for (int i = 0;i < offerReasons.size();i++){
                    if (offerReasons.get(i).getIsSelected()){
                        // Entries of type 2 give the offer id as a string. Any other selected
                        // entry, such as the fixed last row, gives its own id.
                        if (offerReasons.get(i).getType() == 2){
                            params.matching_offer_id = "" + offerReasons.get(i).getOffer().getOfferId();
                        }
                        else{
                            params.online_find_type = offerReasons.get(i).getId();
                        }
                        useResult = true;
                        // Stops at the first selected entry; the single-select rule leaves at most
                        // one anyway.
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0;i < unfoundReasons.size();i++){
                    if (unfoundReasons.get(i).getIsSelected()){
                        // not_find_reason must be non-null. Ids are joined with commas; ticking
                        // ids 1 and 3 onto an empty string gives "1,3". Any text already there is
                        // kept and extended.
                        if (!params.not_find_reason.isEmpty())
                            params.not_find_reason += ",";
                        params.not_find_reason += unfoundReasons.get(i).getId();
                    }
                }
                useResult = true;
                break;
            case 3:
                for (int i = 0;i < unfoundReasonsShort.size();i++){
                    if (unfoundReasonsShort.get(i).getIsSelected()){
                        if (!params.not_find_reason.isEmpty())
                            params.not_find_reason += ",";
                        params.not_find_reason += unfoundReasonsShort.get(i).getId();
                    }
                }
                useResult = true;
                break;
        }
        return useResult;
    }
}
