/*
 * Shows contacts found by a search in a RecyclerView, one row per Datum, each inflated from the
 * same layout and filled by its holder. Tapping a row hands that row's Datum to the listener's
 * onItemAdd, so setListener must be called before rows can be tapped. The adapter keeps the
 * caller's list rather than a copy, so callers change that list and then notify the adapter.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ContactAddSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  ContactAddSearchListener listener;

  public void setListener(ContactAddSearchListener listener) {
    this.listener = listener;
  }

  List<Datum> data;
  Context context;

  /**
   * Both getItemCount and onBindViewHolder index this list directly, so it must not be null and
   * must match what the RecyclerView was last told.
   */
  public ContactAddSearchAdapter(Context context, List<Datum> data) {
    this.data = data;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false lets the row's layout params be resolved against
    // the RecyclerView while leaving the actual attaching to it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_home_search_item, parent, false);
    return new ContactAddSearchAdapter.ContactHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ContactAddSearchAdapter.ContactHolder) holder).bind(data.get(position));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  class ContactHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_lv_item_head)
    ImageView avatar;

    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.avatar_text)
    TextView avatarText;

    @BindView(R.id.store)
    TextView store;


    ContactHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(final Datum datum) {
      nickname.setText(datum.getDisplayName());
      // The click listener is set again on every bind, so a recycled row reports the Datum it
      // shows now, not the one it showed before.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemAdd(datum);
        }
      });

      // With no portrait URL, the image is hidden and a text avatar is shown, its background
      // chosen from the display name and its text from getPortraitName. Otherwise the image is
      // loaded, with the same drawable used as placeholder and error image. INVISIBLE keeps the
      // hidden view's space in the layout.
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
      // The store line is a fixed label followed by the Datum's name, so a null name shows as the
      // text "null".
      store.setText("店铺名：" + datum.getName());

    }
  }

  public interface ContactAddSearchListener {
    void onItemClick(Datum data);

    void onItemAddAt(Datum data, int position);

    void onItemAdd(Datum data);
  }
}
