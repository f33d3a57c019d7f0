/*
 * Shows contact search results, one row per contact with a name, a number, a coloured avatar, and
 * either an invite button or an invited label chosen by relation type. Views are bound through
 * ButterKnife when each holder is built. Invite taps go to the listener set by setListener, which
 * must be set before a tap. contacts must not be null, because getItemCount reads its size.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.util.AvatarResolver;

import java.util.List;

public class PhoneSearchContactsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Datum> contacts;
    Context     context;
    InviteListener listener;

    public void setListener(InviteListener listener){
        this.listener=listener;
    }
    public PhoneSearchContactsAdapter(Context context, List<Datum> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.phone_search_contact_item, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface InviteListener {
        void onInvite(Datum contact);
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.invite)
        Button invite;
        @BindView(R.id.invited)
        TextView invited;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.avatar_text)
        TextView avatarText;

        ContactHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum contact) {
            nickname.setText(contact.getName());
            phone.setText(contact.getPhone());

            avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(contact.getName()));
            avatarText.setText(contact.getPortraitName());

            // Both are reset first so a reused row never keeps the button or label of the contact
            // it showed before. INVISIBLE keeps their space, so rows line up whatever the type.
            invite.setVisibility(View.INVISIBLE);
            invited.setVisibility(View.INVISIBLE);
            // Type 2 shows the invite button, type 3 shows the invited label, and any other type
            // shows neither.
            switch (contact.getRelationType()) {
                case 2:
                    invite.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    invited.setVisibility(View.VISIBLE);
                    break;
            }

            // A new listener is set on each bind so the tap reports the contact now shown in this
            // row.
            invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInvite(contact);
                }
            });
        }
    }
}
