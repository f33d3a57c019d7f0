/*
 * Lists contacts below a fixed header view, grouping them under letter tags taken from each
 * contact's pinyin initial. Adapter position 0 is always the header, and position p shows
 * contacts[p - 1], which is why getItemCount adds one and onBindViewHolder subtracts one. While
 * binding a row, the holder asks getPositionForLetter for the first contact sharing its initial
 * and shows the tag only on that row. Contacts with role 1 are masked and cannot be tapped; others
 * report taps through the listener.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTACT = 1;

    public void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    ContactSelectListener listener;

    List<Datum> contacts;
    View headerView;
    Context context;

    public interface ContactSelectListener {
        void onContactSelected(Datum contact);
    }


    /**
     * The header view is built by the caller and used as is; onBindViewHolder never binds it.
     */
    public SelectContactsAdapter(Context context, View headerView, List<Datum> list) {
        this.contacts = list;
        this.headerView = headerView;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            holder = new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_contact_item, parent, false);
            holder = new ContactHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            Datum contact = contacts.get(position - 1);
            ((ContactHolder) holder).bind(contact, position);
        }
    }

    /**
     * 根据首字母定位字母右边列表的数据
     */
    public int getPositionForLetter(int letter) {
        // The result is an index into contacts, not an adapter position, and is -1 when no contact
        // starts with the letter. A contact with an empty pinyin string throws on charAt(0).
        int position = -1;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getFirstPinYin().toUpperCase().charAt(0) == letter) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_CONTACT;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }


    @Override
    public int getItemCount() {
        return contacts.size() + 1;
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.view_lv_item_line)
        View viewLvItemLine;

        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.click_area)
        RelativeLayout clickArea;

        @BindView(R.id.mask_white)
        View maskWhite;

        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum contact, int position) {

            // Example: for contacts Alice, Amy, Bob with initials A, A, B, position 1 maps to
            // index 0, the first A, so its tag shows. Position 2 maps to index 1, which is not 0,
            // so its tag hides and the divider shows. Tags come out right only when contacts
            // sharing an initial sit next to each other.
            char firstPinyinChar = contact.getFirstPinYin().toUpperCase().charAt(0);

            int myPosition = getPositionForLetter(firstPinyinChar);

            if (position - 1 == myPosition) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(contact.getFirstPinYin());
            } else {
                tag.setVisibility(View.GONE);
            }
            //增加分隔线，有标签时去掉
            viewLvItemLine.setVisibility(tag.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            // Setting a null listener clears one left by an earlier binding of this reused holder.
            if (contact.getRole() == 1) {
                clickArea.setOnClickListener(null);
                maskWhite.setVisibility(View.VISIBLE);
            } else {
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // listener is read at click time, so setListener must have been called
                        // before a contact is tapped.
                        listener.onContactSelected(contact);
                    }
                });
                maskWhite.setVisibility(View.GONE);

            }
            nickname.setText(contact.getDisplayName());
            ImageLoader.loadAvatar(context, avatar, Uri.parse(UrlUtils.resolveUrl(contact.getPortrait(), AppConstants.IMAGE_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        }
    }
}
