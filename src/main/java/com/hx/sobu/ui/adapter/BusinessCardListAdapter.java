package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.cardlistresp.Datum;
import com.hx.sobu.ui.contact.CardDetailPage;
import com.hx.sobu.util.AvatarResolver;

import java.util.List;

/**
 * Contact card list. A tap opens CardDetailPage for the card, and a long press goes to
 * CardLongClickListener.
 */
public class BusinessCardListAdapter extends RecyclerView.Adapter {

    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        TextView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.tags)
        LinearLayout tags;

        ContactHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every view and both listeners are set on each bind, so a recycled holder carries nothing
         * over from the previous card.
         */
        public void bind(final Datum card) {

            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    listener.onCardLongClick(card);
                    return true;
                }
            });

            // The nickname takes precedence. An empty or null nickname falls back to the name.
            if (!TextUtils.isEmpty(card.getNickName())) {
                name.setText(card.getNickName());
            } else {
                name.setText(card.getName());
            }
            avatar.setText(card.getPortraitName());
            // The avatar background is keyed on the name, even when the nickname is displayed.
            avatar.setBackgroundResource(AvatarResolver.getAvatarResId(card.getName()));

            if (TextUtils.isEmpty(card.getCompany())) {
                companyName.setVisibility(View.GONE);
            } else {
                companyName.setVisibility(View.VISIBLE);
                companyName.setText(card.getCompany());
            }

            // INVISIBLE rather than GONE keeps the status slot's space in the layout. Values
            // outside 0 to 3 leave it hidden.
            status.setVisibility(View.INVISIBLE);
            switch (card.getContactStatus()) {
                case 0:
                    status.setText("未邀请");
                    status.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    status.setText("已邀请");
                    status.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    status.setText("已申请");
                    status.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    status.setText("已是好友");
                    status.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // Tag views are rebuilt on each bind. Clearing first stops tags from a recycled row
            // piling up.
            tags.removeAllViews();
            if (card.getTag() != null) {
                for (int i = 0; i < card.getTag().size(); i++) {
                    // Inflated with no parent, so layout params are set explicitly below.
                    TextView tagTv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_text, null);
                    // Types 1 to 3 get a matching colour and background. Any other type keeps the
                    // tag_text layout's default style.
                    switch (card.getTag().get(i).getType()) {
                        case 1:
                            tagTv.setTextColor(context.getResources().getColor(R.color.tag_1));
                            tagTv.setBackgroundResource(R.drawable.tag_1);
                            break;
                        case 2:
                            tagTv.setTextColor(context.getResources().getColor(R.color.tag_2));
                            tagTv.setBackgroundResource(R.drawable.tag_2);
                            break;
                        case 3:
                            tagTv.setTextColor(context.getResources().getColor(R.color.tag_3));
                            tagTv.setBackgroundResource(R.drawable.tag_3);
                            break;
                    }
                    tagTv.setText(card.getTag().get(i).getName());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 10dp right margin converted to pixels for the display density, e.g. 30px
                    // at density 3.0. The int cast truncates fractions.
                    params.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            context.getResources().getDisplayMetrics()), 0);
                    tagTv.setLayoutParams(params);
                    tags.addView(tagTv);
                }
            }

            this.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CardDetailPage.class);
                    // The card id is passed under the key "card_id". It must match the key the
                    // detail page reads.
                    intent.putExtra("card_id", card.getCardId());
                    context.startActivity(intent);
                }
            });
        }
    }


    Context context;
    List<Datum> cards;
    CardLongClickListener listener;


    public interface CardLongClickListener {
        void onCardLongClick(Datum card);
    }


    /**
     * Data comes first, then context. The list is held by reference, so changes to it appear after
     * a notify call.
     */
    public BusinessCardListAdapter(List<Datum> data, Context context) {


        this.context = context;
        this.cards = data;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to
     * represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ContactHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactHolder(parent, viewType);
    }

    public ContactHolder createContactHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        return new ContactHolder(itemView);
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder   The ContactHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ContactHolder) holder, position);
    }

    public void bindViewHolder(final ContactHolder holder, final int position) {

        holder.bind(cards.get(position));
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {

        // cards must be non-null. Unlike the other adapters, this one has no empty fallback.
        return cards.size();
    }

    /**
     * Must be set before any long press, because bind calls the listener without a null check.
     */
    public void setCardLongClickListener(CardLongClickListener listener) {
        this.listener = listener;
    }

}
