/*
 * Lists bank cards, each labelled with bank name, card number and card type, with a check icon on
 * the selected index and a delete control. Taps are passed to an OnCardActionListener with the row
 * position. The adapter never changes the selection itself, so the listener's owner calls
 * setSelectedIndex or setCards, and both of these refresh the whole list.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getunioncardsresp.Datum;

import java.util.List;

public class UnionCardAdapter extends BaseRecyclerLoaderAdapter{

    private List<Datum> cards;
    /**
     * Index of the checked card; a value outside the list, such as -1, leaves every card
     * unchecked.
     */
    private int selectedIndex;
    private OnCardActionListener listener;

    public interface OnCardActionListener{
        public void onCardSelected(int position);
        public void onCardDeleted(int position);
    }

    public void setOnCardActionListener(OnCardActionListener listener){
        this.listener = listener;
    }

    public UnionCardAdapter(Context context, List<Datum> cards, int selected){
        super(context);
        this.cards = cards;
        this.selectedIndex = selected;
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setCards(List<Datum> cards, int selectedIndex){
        this.cards = cards;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.unioncard_item, parent, false);
        return new UnionCardHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UnionCardHolder cardHolder = (UnionCardHolder) holder;
        Datum card = cards.get(position);
        // Type 1 is labelled as a savings card (储蓄卡) and any other type as a credit card (信用卡).
        // The type text follows the number with no space, so bank "A", number "1234" and type 2
        // give "A 1234信用卡".
        cardHolder.mLblName.setText(card.getBankname() + " " + card.getCardnum() +(card.getType() == 1?"储蓄卡":"信用卡"));
        // One of two icons is set on every bind, so moving the selection only needs a refresh.
        if (selectedIndex == position) {
            cardHolder.mImgIcon.setImageResource(R.drawable.common_ico_check);
        }
        else {
            cardHolder.mImgIcon.setImageResource(R.drawable.common_ico_uncheck);
        }
        // The listener is called directly on a tap, so setOnCardActionListener must be called
        // before any row can be tapped.
        cardHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCardSelected(position);
            }
        });
        cardHolder.mImgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCardDeleted(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setCards(null, -1) shows no rows.
        return cards == null ? 0 : cards.size();
    }


    static class UnionCardHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imgIcon)
        ImageView mImgIcon;

        @BindView(R.id.lblName)
        TextView mLblName;

        @BindView(R.id.imgDel)
        TextView mImgDel;

        public View rootView;

        public UnionCardHolder(View itemView) {
            super(itemView);
            // rootView keeps the whole row, which takes the select tap. ButterKnife then fills the
            // three annotated views.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
