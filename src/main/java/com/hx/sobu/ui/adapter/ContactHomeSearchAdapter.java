/*
 * Feeds a list widget from a list of searched contacts through the BaseAdapter contract. getView
 * inflates a row only when no recycled view is offered, and keeps that row's holder in the view
 * tag so later calls just rebind it. getItem returns the Datum at a position, so a click callback
 * on the list can recover the contact behind a row.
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

public class ContactHomeSearchAdapter extends BaseAdapter {
  ContactHomeSearchListener listener;

  @Override
  public Object getItem(int position) {
    return getDatum(position);
  }

  public void setListener(ContactHomeSearchListener listener) {
    this.listener = listener;
  }

  List<Datum> data;
  Context context;

  public ContactHomeSearchAdapter(Context context, List<Datum> data) {
    this.data = data;
    this.context = context;
  }

  @Override
  public int getCount() {
    return data.size();
  }

  public Datum getDatum(int position) {
    return data.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ContactHolder holder;
    // On a fresh row the holder is created and stored as the tag. On a reused row the tag returns
    // that holder, which avoids looking the views up again.
    if (convertView == null) {
      // With a null root, the row's root layout attributes are not resolved against the parent
      // list.
      convertView = LayoutInflater.from(context).inflate(R.layout.contact_home_search_item, null);
      holder = new ContactHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ContactHolder) convertView.getTag();
    }


    holder.bind(data.get(position));
    return convertView;

  }

  class ContactHolder {
    @BindView(R.id.iv_lv_item_head)
    ImageView avatar;

    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.avatar_text)
    TextView avatarText;

    @BindView(R.id.store)
    TextView store;

    ContactHolder(View view) {
      ButterKnife.bind(this, view);
    }

    public void bind(final Datum datum) {
      nickname.setText(datum.getDisplayName());
      // Same avatar choice as the RecyclerView search rows: a text avatar when the portrait is
      // empty, otherwise a loaded image with a fixed fallback drawable.
      if (TextUtils.isEmpty(datum.getPortrait())) {
        avatar.setVisibility(View.INVISIBLE);
        avatarText.setVisibility(View.VISIBLE);
        avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(datum.getDisplayName()));
        avatarText.setText(datum.getPortraitName());
      } else {
        avatar.setVisibility(View.VISIBLE);
        avatarText.setVisibility(View.INVISIBLE);
        ImageLoader.load(context, avatar, Uri.parse(UrlUtils.resolveUrl(datum.getPortrait(), AppConstants.PORTRAIT_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);
      }
      store.setText("店铺名：" + datum.getName());
    }
  }

  public interface ContactHomeSearchListener {
    void onItemClick(Datum data);
  }
}
