/*
 * Fills a list widget with contacts, turning each Datum into a share_friend_item row that shows
 * the display name, an avatar and a role badge. getView recycles rows through a ContactHolder kept
 * in the row's tag. The holder's bind sets the name, both avatar views and the badge anew, so
 * nothing from a reused row's earlier contact remains.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AvatarResolver;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ShareFriendAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference; getCount and getView read it on every call, so changes made by the caller
     * show after notifyDataSetChanged.
     */
    List<Datum> contacts;
    OnContactSelectListener listener;

    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }

    public void setOnContactSelectListener(OnContactSelectListener listener){
        this.listener =listener;
    }

    public ShareFriendAdapter(Context context, List<Datum> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    public Datum getDatum(int position){
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot rather than the contact when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        // A new row is inflated only when the widget has none to reuse. Its holder is stored as
        // the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_friend_item, null);
            holder = new ContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused view is taken to come from this adapter, so its tag is a ContactHolder.
            holder = (ContactHolder) convertView.getTag();
        }

        holder.bind(contacts.get(position));

        return convertView;
    }

    class ContactHolder {
        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.s_or_p)
        TextView role;
        @BindView(R.id.click_area)
        LinearLayout clickArea;
        @BindView(R.id.avatar_text)
        TextView avatarText;

        ContactHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(Datum datum){
            nickname.setText(datum.getDisplayName());

                // Without a portrait URL, a text avatar is shown instead, with its background
                // chosen from the display name by AvatarResolver and its text taken from the
                // portrait name.
                if (TextUtils.isEmpty(datum.getPortrait())) {
                    avatar.setVisibility(View.INVISIBLE);
                    avatarText.setVisibility(View.VISIBLE);
                    avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(datum.getDisplayName()));
                    avatarText.setText(datum.getPortraitName());
                } else {
                    avatar.setVisibility(View.VISIBLE);
                    avatarText.setVisibility(View.INVISIBLE);
                    // The stored portrait is turned into a full URL with the avatar spec, and
                    // register_ico_head is passed for both drawable arguments.
                    ImageLoader.loadImage(context, avatar,
                            Uri.parse(UrlUtils.resolveUrl(datum.getPortrait(), AppConstants.AVATAR_URL_SPEC)), R.drawable.register_ico_head, R.drawable.register_ico_head);
                }
                // Role 1 gets the first label and the p badge. Every other value, including
                // unknown ones, gets the second label and the s badge.
                role.setText(datum.getRole() == 1 ? "采" : "供");
                role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
        }
    }

    public interface OnContactSelectListener{
        void onContactSelected(Datum datum);
    }
}
