/*
 * Shows the full contact list in a RecyclerView as one caller-supplied header at adapter position
 * 0, followed by one row per Datum. Adapter position p therefore maps to data index p - 1. Rows
 * are grouped by the uppercased first pinyin letter: a row shows its letter tag only when it is
 * the first Datum with that letter, as found by getPositionForSection. A tap on a row's click area
 * hands its Datum to the listener, so setListener must be called first.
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

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  ContactsItemListener listener;

  public void setListener(ContactsItemListener listener) {
    this.listener = listener;
  }

  List<Datum> data;
  Context context;

  /**
   * View holding the current header
   */
  private View headerView;


  /**
   * Item type of the header item
   */
  private static final int TYPE_HEADER = 0;
  /**
   * Item type of a regular, recycled row
   */
  private static final int TYPE_ITEM = 1;


  /**
   * Instantiate a new header capable RecyclerView adapter.
   *
   * @param header header view
   */
  public ContactsAdapter(Context context, View header, List<Datum> data) {
    // The header is required because getItemCount always reserves position 0 and
    // onCreateViewHolder wraps this one view for it.
    if (header == null) {
      throw new IllegalArgumentException("header may not be null");
    }
    this.data = data;
    this.context = context;
    headerView = header;
  }

  public boolean isHeaderPosition(int position) {
    return position == 0;
  }

  @Override
  public int getItemViewType(int position) {
    return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    if (viewType == TYPE_HEADER) {
      // the header view is passed in from outside
      vh = new HeaderViewHolder(headerView);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item, parent, false);
      vh = new ContactsAdapter.ContactHolder(view);
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The header needs no binding. For rows the data index is position - 1; for example, adapter
    // position 3 binds data.get(2).
    if (!isHeaderPosition(position)) {
      ((ContactsAdapter.ContactHolder) holder).bind(data.get(position - 1), position);
    }
  }

  /**
   * Returns the data index, not the adapter position, of the first Datum whose uppercased first
   * pinyin starts with the given char code, or -1 if none does. Pass the char itself, for example
   * 'B'. Each call scans the list from the start, and bind calls it for every row. Every
   * getFirstPinYin must be non-null and non-empty.
   */
  public int getPositionForSection(int section) {
    for (int i = 0; i < data.size(); i++) {
      char firstChar = data.get(i).getFirstPinYin().toUpperCase().charAt(0);
      if (firstChar == section) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int getItemCount() {
    // The extra item is the header, so an empty list still shows one item.
    return data.size() + 1;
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

    @BindView(R.id.avatar_text)
    TextView avatarText;

    @BindView(R.id.s_or_p)
    TextView role;

    @BindView(R.id.click_area)
    LinearLayout clickArea;

    ContactHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(final Datum datum, int position) {
      char firstChar = datum.getFirstPinYin().toUpperCase().charAt(0);
      // Example with data [Ann, Bob, Ben]. Bob at adapter position 2 gives 2 - 1 = 1, which equals
      // the first 'B' index, so the tag is shown. Ben at position 3 gives 2, which is not 1, so
      // the tag is hidden. The tag text is getFirstPinYin as stored, not uppercased.
      if (position - 1 == getPositionForSection(firstChar)) {
        tag.setVisibility(View.VISIBLE);
        tag.setText(datum.getFirstPinYin());
      } else {
        tag.setVisibility(View.GONE);
      }
      // The divider appears only when the tag is hidden, so the first row of each letter group has
      // a tag and no line.
      viewLvItemLine.setVisibility(tag.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

      clickArea.setOnClickListener((v) -> {
        listener.onItemClick3(datum);
      });
      // A non-empty nickname takes precedence over the display name.
      if (TextUtils.isEmpty(datum.getNickName())) {
        nickname.setText(datum.getDisplayName());
      } else {
        nickname.setText(datum.getNickName());
      }

      if (TextUtils.isEmpty(datum.getPortrait())) {
        avatar.setVisibility(View.INVISIBLE);
        avatarText.setVisibility(View.VISIBLE);
        // The text avatar's background is still chosen from the display name, even when the
        // nickname is what is shown.
        avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(datum.getDisplayName()));
        avatarText.setText(datum.getPortraitName());
      } else {
        avatar.setVisibility(View.VISIBLE);
        avatarText.setVisibility(View.INVISIBLE);
        ImageLoader.load(context, avatar, Uri.parse(UrlUtils.resolveUrl(datum.getPortrait(), AppConstants.PORTRAIT_PARAM)), R.drawable.register_ico_head, R.drawable.register_ico_head);
      }

      // Role 1 gets one label and background pair. Every other value, including 0, gets the other
      // pair.
      role.setText(datum.getRole() == 1 ? "采" : "供");
      role.setBackgroundResource(datum.getRole() == 1 ? R.drawable.role_p_circle_bg : R.drawable.role_s_circle_bg);

    }
  }

  public interface ContactsItemListener {
    void onItemClick3(Datum data);
  }
}
