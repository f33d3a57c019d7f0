/*
 * Shows a list of contacts in a list-style adapter, one row per entry in the supplied list, and
 * reports taps on a row through a listener. getView inflates a row only when no recycled view is
 * passed in, keeps a ContactHolder in the view's tag, and calls bind to fill in the name, avatar
 * and role and to attach the click handler. The list is stored by reference, so the count and the
 * rows follow whatever the caller's list holds when the adapter is queried.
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

public class SpecialAdapter extends BaseAdapter {

    android.content.Context context;

    List<Datum> contacts;

    /**
     * May stay null. Each click checks it at tap time, so a listener set after rows are bound
     * still receives later taps.
     */
    OnContactClickListener contactClickListener;

    public void setOnContactClickListener(OnContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    public SpecialAdapter(Context context, List<Datum> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * getItem returns the same Datum; a position outside the list throws from List.get.
     */
    public Datum getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with a contact when the list
        // changes.
        return position;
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

        public void bind(final Datum item) {
            nickname.setText(item.getDisplayName());
            // Both views' visibilities are set on every bind because the holder may come from a
            // recycled row that showed the other case. With no portrait, a text avatar replaces
            // the image, its background chosen from the display name.
            if (TextUtils.isEmpty(item.getPortrait())) {
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(item.getDisplayName()));
                avatarText.setText(item.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.displayImageUri(context, avatar,
                        Uri.parse(UrlUtils.resolveUrl(item.getPortrait(), AppConstants.IMAGE_PARAM)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }

            // A role value of 1 gets the "采" label and the role_p background; any other value,
            // including 0, gets "供" and role_s.
            role.setText(item.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(item.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
            // A new listener is attached on every bind so that it captures this row's item;
            // otherwise a recycled row would report the contact it showed before.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contactClickListener != null) {
                        contactClickListener.onContactClick(item);
                    }
                }
            });

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder stored in the tag. Otherwise the tag holds the holder created when that row was
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.special_item, null);
            holder = new ContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        holder.bind(contacts.get(position));
        return convertView;
    }

    public interface OnContactClickListener {

        void onContactClick(Datum contact);
    }
}
