/*
 * Shows a list of contacts as rows with an avatar (image or text badge), a display name and a role
 * badge. getView inflates a row once and keeps its ContactHolder as the view's tag for reuse. It
 * records the position being drawn in the shared position field, then calls bind, which reads that
 * field to decide which separators to show. The contacts list is kept by reference, so getCount
 * and the rows follow later changes to it once the view is redrawn.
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

public class PlaceOrderSpecialAdapter extends BaseAdapter {

    List<Datum> contacts;
    Context context;

    @Override
    public int getCount() {
        return contacts.size();
    }

    /**
     * Like List.get, this throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public Datum getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    public PlaceOrderSpecialAdapter(Context context, List<Datum> contacts){
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    // Position of the item currently being bound, read by ContactHolder.bind
    int position;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ContactHolder holder = null;
        // This must be set before the bind call below, because bind reads the field instead of
        // taking a position argument.
        this.position = position;

        // A recycled row already carries its holder in the tag, so the view lookups run only when
        // a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.place_order_special_item, null);
            holder = new ContactHolder(view);
            view.setTag(holder);
        } else {
            holder = (ContactHolder)view.getTag();
        }
        holder.bind(contacts.get(position));
        return view;
    }

    class ContactHolder {
        @BindView(R.id.iv_lv_item_head)
        ImageView avatar;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.role)
        TextView role;
        @BindView(R.id.click_area)
        LinearLayout clickArea;
        @BindView(R.id.avatar_text)
        TextView avatarText;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.view_top)
        View viewTop;

        ContactHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum) {
            // With three contacts, row 0 shows the top separator, rows 0 and 1 show the bottom
            // one, and row 2 (size - 1) hides it. A single contact gets the top shown and the
            // bottom hidden.
            if (PlaceOrderSpecialAdapter.this.position == 0) {
                viewTop.setVisibility(View.VISIBLE);
            } else {
                viewTop.setVisibility(View.GONE);
            }

            if (PlaceOrderSpecialAdapter.this.position == PlaceOrderSpecialAdapter.this.contacts.size() - 1) {
                viewBottom.setVisibility(View.GONE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }

            nickname.setText(datum.getDisplayName());

            // With no portrait URL, a text badge takes the image's place, and AvatarResolver picks
            // its background resource from the display name. INVISIBLE, unlike GONE, keeps the
            // avatar's space, so the row layout does not shift.
            if (TextUtils.isEmpty(datum.getPortrait())){
                avatar.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(datum.getDisplayName()));
                avatarText.setText(datum.getPortraitName());
            } else {
                avatar.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                // The portrait URL goes through UrlUtils.resolveUrl with the thumbnail parameter
                // before loading, and the same register_ico_head drawable is passed for both
                // fallback images.
                ImageLoader.loadAvatar(PlaceOrderSpecialAdapter.this.context, avatar,
                        Uri.parse(UrlUtils.resolveUrl(datum.getPortrait(), AppConstants.THUMBNAIL_PARAM)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }

            // Role 1 gets 采 on the role_p background. Any other value, including 0, gets 供 on the
            // role_s background.
            role.setText(datum.getRole() == 1 ? "采" : "供");
            role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);
        }
    }

    private ContactSelectListener listener;

    public void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback type stored by setListener; an implementation receives the contact's Datum.
     */
    public interface ContactSelectListener {
        void onContactSelected(Datum datum);
    }



}
