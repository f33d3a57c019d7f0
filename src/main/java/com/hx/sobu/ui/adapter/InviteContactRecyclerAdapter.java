/*
 * Shows FriendList contacts, one invite_contact_item row each, and routes row actions outward.
 * onCreateViewHolder builds a ContactHolder whose fields ButterKnife fills from the layout.
 * onBindViewHolder hands the contact at the same position to ContactHolder.bind. bind picks the
 * avatar, the role badge, the phone-contact line and at most one action view from the contact's
 * fields, then sets the handlers. Invite, accept and long press go to the OnContactActionListener,
 * while a row tap or the view-detail button opens UserInfoPage, so the listener must be set before
 * those actions.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.newfriendresp.FriendList;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AvatarResolver;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class InviteContactRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Receives invite, accept and long-press actions, and is set through
     * setOnContactActionListener.
     */
    OnContactActionListener listener;
    /**
     * Used both for loading avatars and for starting UserInfoPage.
     */
    Context context;
    List<FriendList> contacts;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindContact((ContactHolder) vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createContactHolder(viewGroup, viewType);
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    public ContactHolder createContactHolder(ViewGroup viewGroup, int viewType) {
        return new ContactHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.invite_contact_item, viewGroup, false));
    }


    /**
     * The list is kept by reference, and each position indexes it directly.
     */
    public InviteContactRecyclerAdapter(List<FriendList> mList, Context context) {

        this.context = context;
        this.contacts = mList;
    }

    public void bindContact(ContactHolder contactHolder, int position) {
        FriendList contact = contacts.get(position);
        contactHolder.bind(contact);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * A non-static inner class, so bind can reach the adapter's context and listener.
     */
    class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lv_item_head)
        ImageView ivLvItemHead;
        @BindView(R.id.s_or_p)
        TextView sOrP;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.has_request)
        TextView hasRequest;
        @BindView(R.id.invite)
        Button invite;
        @BindView(R.id.accept)
        Button accept;
        @BindView(R.id.view_detail)
        Button viewDetail;
        @BindView(R.id.invite_layout)
        RelativeLayout inviteLayout;
        @BindView(R.id.avatar_text)
        TextView avatarText;

        ContactHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView by their ids. The returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);

        }

        public void bind(final FriendList friend) {
            name.setText(friend.getName());
            // Without a portrait URL, the image view is hidden and a text avatar is shown instead.
            // It gets a background resource chosen from the name and the text from
            // getPortraitName. With a URL, the portrait is loaded as a circle. Both visibilities
            // are set each time because recycled holders keep the previous row's state.
            if (TextUtils.isEmpty(friend.getPortrait())) {
                ivLvItemHead.setVisibility(View.INVISIBLE);
                avatarText.setVisibility(View.VISIBLE);
                int resId = AvatarResolver.getAvatarResId(friend.getName());
                avatarText.setBackgroundResource(resId);
                avatarText.setText(friend.getPortraitName());
            } else {
                ivLvItemHead.setVisibility(View.VISIBLE);
                avatarText.setVisibility(View.INVISIBLE);
                ImageLoader.loadCircle(context, ivLvItemHead, Uri.parse(UrlUtils.resolveUrl(friend.getPortrait(), AppConstants.imageServer)),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            }
            // Role 1 gets the 采 badge and its background, and any other role gets 供.
            sOrP.setText(friend.getRole() == 1 ? "采" : "供");
            sOrP.setBackgroundResource(friend.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);

            // The label is always set, but it is hidden when getPhoneName is null or empty.
            number.setText("手机联系人:"+friend.getPhoneName());
            number.setVisibility(TextUtils.isEmpty(friend.getPhoneName())?View.GONE:View.VISIBLE);

            // All four action views are hidden first, and then the switch shows at most one. Type
            // 0 shows invite, 1 shows view detail, 2 shows the already-requested label, and 3
            // shows accept. Any other type shows none.
            invite.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);
            viewDetail.setVisibility(View.GONE);
            hasRequest.setVisibility(View.GONE);
            switch (friend.getContactType()) {
                case 0:
                    invite.setVisibility(View.VISIBLE);
                    break;
                case 1:

                    viewDetail.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hasRequest.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    accept.setVisibility(View.VISIBLE);

                    break;
            }
            // Handlers are replaced on every bind, so each one captures this row's contact rather
            // than the one a recycled holder showed before.
            invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInvite(friend, 2);
                }
            });
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAccept(friend);
                }
            });

            // Opens the same page as tapping the row: UserInfoPage with the contact's user id
            // under "uid" and its contact type under "contact_type".
            viewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, UserInfoPage.class);
                    intent.putExtra("uid", friend.getUserId());
                    intent.putExtra("contact_type", friend.getContactType());
                    context.startActivity(intent);
                }
            });

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, UserInfoPage.class);
                    intent.putExtra("uid", friend.getUserId());
                    intent.putExtra("contact_type", friend.getContactType());
                    context.startActivity(intent);
                }
            });

            this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onContactLongPress(friend);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    public void setOnContactActionListener(OnContactActionListener listener) {
        this.listener = listener;
    }

    public interface OnContactActionListener {
        void onAccept(FriendList friend);

        void onInvite(FriendList friend, int contactType);

        void onContactLongPress(FriendList friend);
    }


}
