/*
 * Shows one contact's business card, fetched from the server by the card id in the launching
 * intent, and lets the user change its nickname and tags or open the card image full screen.
 * onCreate reads the id and calls loadCardInfo, which fills the views and stores the result in
 * cardData. The three click targets use cardData to start editor or viewer pages. Editor results
 * come back through onActivityResult, which calls modifyCardName for request 1 and, for request 2,
 * redraws the tag chips before calling modifyTags. Every server callback toasts the server
 * message, calls AppSession.forceLogout on the force-logout status, and passes network failures to
 * ErrorReporter.
 */
package com.hx.sobu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.GetCardInfoParams;
import com.hx.sobu.data.params.ModifyCardNameParams;
import com.hx.sobu.data.params.ModifyTagParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getcardinfo.Data;
import com.hx.sobu.data.response.getcardinfo.GetCardInfoResp;
import com.hx.sobu.data.response.getcardinfo.TagListId;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.select.SelectTagPage;
import com.hx.sobu.ui.settings.EditInfoPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AvatarResolver;
import com.hx.sobu.util.ResponseStatus;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人的名片详情界面
 */
public class CardDetailPage extends Page {
    /**
     * Intent extra key for the card id. If the extra is missing, onCreate requests card id 0.
     */
    public static final String EXTRA_CARD_ID = "card_id";

    @BindView(R.id.avatar_text)
    TextView avatarText;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_img)
    TextView editImg;
    @BindView(R.id.invite_status)
    TextView inviteStatus;
    @BindView(R.id.tags)
    LinearLayout tags;
    @BindView(R.id.tags_layout)
    LinearLayout tagsLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.view_card)
    LinearLayout viewCard;
    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.position_layout)
    LinearLayout positionLayout;
    @BindView(R.id.addr_layout)
    LinearLayout addrLayout;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;


    /**
     * Card from the last successful load, or null until one arrives. modifyCardName and
     * onActivityResult update it in place, so the next editor launch starts from the edited
     * values.
     */
    Data cardData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail_page);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // content just set; they stay null until then.
        ButterKnife.bind(this);
        setPageTitle("名片详情");
        int cardId = getIntent().getIntExtra(EXTRA_CARD_ID, 0);
        loadCardInfo(cardId);
    }


    private void loadCardInfo(int cardId) {
        // Sends the card id wrapped in GetCardInfoParams and serialized to a JSON string; the
        // response is handled asynchronously in the callback below.
        App.apiService.getBusinessCardInfo(new Gson().toJson(new GetCardInfoParams(cardId))).enqueue(new Callback<GetCardInfoResp>() {
            @Override
            public void onResponse(Call<GetCardInfoResp> call, Response<GetCardInfoResp> response) {
                // Retrofit gives a null body for non-2xx HTTP responses as well as for empty ones,
                // so both end here with a generic toast.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // Only an OK status fills the views; any other status shows the server's message
                // instead.
                if (status == ResponseStatus.STATUS_OK) {
                    cardData = response.body().getResult().getData();

                    avatarText.setBackgroundResource(AvatarResolver.getAvatarResId(cardData.getName()));
                    avatarText.setText(cardData.getPortraitName());
                    // With a nickname, the title shows the nickname and the second line shows the
                    // real name. For example, nickname "A" and name "B" give title "A" and line
                    // "姓名：B". Without a nickname, the title shows the name and the second line is
                    // hidden.
                    if (TextUtils.isEmpty(cardData.getNickName())) {
                        cardName.setVisibility(View.GONE);
                        name.setText(cardData.getName());
                    } else {
                        cardName.setVisibility(View.VISIBLE);
                        name.setText(cardData.getNickName());
                        cardName.setText("姓名：" + cardData.getName());
                    }
                    // The label is hidden first, so a contact status outside 0 to 3 shows no
                    // label; each known status sets its text and then reveals the label.
                    inviteStatus.setVisibility(View.GONE);
                    switch (cardData.getContactStatus()){
                        case 0:
                            inviteStatus.setText("未邀请");
                            inviteStatus.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            inviteStatus.setText("已邀请");
                            inviteStatus.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            inviteStatus.setText("已申请");
                            inviteStatus.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            inviteStatus.setText("已是好友");
                            inviteStatus.setVisibility(View.VISIBLE);
                            break;
                    }

                    // Cleared before adding so that a repeated load does not duplicate chips.
                    tags.removeAllViews();
                    if (cardData.getTag() != null) {
                        for (int i = 0; i < cardData.getTag().size(); i++) {
                            TextView textView= (TextView) LayoutInflater.from(pageContext).inflate(R.layout.tag_text,null);
                            // Tag types 1 to 3 pick a matching colour and background; any other
                            // type keeps the look inflated from tag_text.
                            switch (cardData.getTag().get(i).getType()) {
                                case 1:
                                    textView.setTextColor(pageContext.getResources().getColor(R.color.tag_1));
                                    textView.setBackgroundResource(R.drawable.tag_1);
                                    break;
                                case 2:
                                    textView.setTextColor(pageContext.getResources().getColor(R.color.tag_2));
                                    textView.setBackgroundResource(R.drawable.tag_2);
                                    break;
                                case 3:
                                    textView.setTextColor(pageContext.getResources().getColor(R.color.tag_3));
                                    textView.setBackgroundResource(R.drawable.tag_3);
                                    break;
                                default:
                                    break;
                            }
                            textView.setText(cardData.getTag().get(i).getName());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Right margin of 10dp converted to pixels, e.g. 20px at density 2.0
                            // and 15px at density 1.5. The int cast truncates any fraction.
                            params.setMargins(0, 0, (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 10, pageContext.getResources().getDisplayMetrics()), 0);
                            textView.setLayoutParams(params);
                            tags.addView(textView);
                        }
                    }

                    // Phone is always set. Each optional row below is made visible only when its
                    // value is non-empty; an empty value leaves that row as the layout defines it.
                    phone.setText(cardData.getPhones());
                    if (!TextUtils.isEmpty(cardData.getCompany())) {
                        companyLayout.setVisibility(View.VISIBLE);
                        company.setText(cardData.getCompany());
                    }
                    if (!TextUtils.isEmpty(cardData.getOffice())) {
                        positionLayout.setVisibility(View.VISIBLE);
                        position.setText(cardData.getOffice());
                    }
                    if (!TextUtils.isEmpty(cardData.getAddress())) {
                        addrLayout.setVisibility(View.VISIBLE);
                        address.setText(cardData.getAddress());
                    }
                    if (!TextUtils.isEmpty(cardData.getRemark())) {
                        remarkLayout.setVisibility(View.VISIBLE);
                        remark.setText(cardData.getRemark());
                    }

                } else {
                    showToast(response.body().getMsg());
                    // Force logout runs after the toast, so the message is still shown.
                    if (status == ResponseStatus.STATUS_FORCE_LOGOUT) {
                        AppSession.forceLogout(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCardInfoResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Passes the endpoint path and a text description of the throwable to
                // ErrorReporter.
                new ErrorReporter(pageContext, "BusinessCard/get_business_info",
                        ThrowableUtil.describe(t));
            }
        });
    }

    @Override
    @OnClick({R.id.edit_img, R.id.tags_layout, R.id.view_card})
    public void onClick(View view) {
        // Ignores taps until a card has loaded, since every branch below reads cardData.
        if (cardData == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.edit_img:
                //修改备注名
                intent = new Intent(pageContext, EditInfoPage.class);
                // EditInfoPage receives a title and the current nickname under "data";
                // onActivityResult reads the edited value back under the same key.
                intent.putExtra("title", "备注名");
                intent.putExtra("data", cardData.getNickName());
                CardDetailPage.this.startActivityForResult(intent, 1);
                break;
            case R.id.tags_layout:
                //选择标签
                intent = new Intent(pageContext, SelectTagPage.class);
                // The current tag id list is passed as a Serializable, so the cast requires the
                // runtime list class to implement Serializable.
                intent.putExtra("modify_tag", (Serializable) cardData.getTagListId());
                CardDetailPage.this.startActivityForResult(intent, 2);
                break;
            case R.id.view_card:
                //查看大图
                intent = new Intent(pageContext, BigImagePage.class);
                List<ImageEntity> list = new ArrayList<>();
                list.add(new ImageEntity(cardData.getCardImg()));
                // The cast to ArrayList selects the Serializable overload of putExtra for this
                // one-image list.
                intent.putExtra("images", (ArrayList<ImageEntity>) list);
                startActivity(intent);
                break;
        }
    }

    /**
     * 修改备注名
     */
    private void modifyCardName(final String nickname, int cardId) {
        // The loading dialog is dismissed first in both callbacks, so every path, including a null
        // body, closes it.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.setShopNickname(new Gson().toJson(new ModifyCardNameParams(cardId,nickname))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == ResponseStatus.STATUS_OK) {
                    // The local nickname changes only after the server accepts it. The real-name
                    // line is then always shown, matching the nickname branch of loadCardInfo.
                    cardData.setNickName(nickname);
                    cardName.setVisibility(View.VISIBLE);
                    name.setText(cardData.getNickName());
                    cardName.setText("姓名：" + cardData.getName());
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == ResponseStatus.STATUS_FORCE_LOGOUT) {
                        AppSession.forceLogout(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Shop/set_nickname",
                        ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns a result other than RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 comes from the nickname editor, which returns the new text under
                    // "data".
                    modifyCardName(data.getStringExtra("data"), cardData.getCardId());
                    break;
                case 2:
                    List<com.hx.sobu.data.response.getcardtags.Tag> selectTags = (List<com.hx.sobu.data.response.getcardtags.Tag>) data.getSerializableExtra("selected_tags");
                    // Collects the id of every selected tag, in selection order, for the server
                    // request.
                    List<Integer> list = new ArrayList<Integer>();
                    for (int i = 0; i < selectTags.size(); i++) {
                        list.add(selectTags.get(i).getTagId());
                    }
                    tags.removeAllViews();
                    // tagListId is rebuilt so that the next SelectTagPage launch receives the new
                    // selection. Each displayed tag is stored with type 1, 2 or 3 according to its
                    // position. For example, selecting tags 5 and 8 stores (5,1) and (8,2).
                    cardData.getTagListId().clear();
                    for (int i = 0; i < selectTags.size(); i++) {
                        // Tags with an empty name get no chip and no tagListId entry, though their
                        // ids are already in list.
                        if (TextUtils.isEmpty(selectTags.get(i).getName())) {
                            continue;
                        }
                        TextView textView= (TextView) LayoutInflater.from(pageContext).inflate(R.layout.tag_text,null);
                        // Colour follows the position in the selection, not a tag type. An index
                        // of 3 or more keeps the default look and adds no tagListId entry.
                        switch (i) {
                            case 0:
                                cardData.getTagListId().add(new TagListId(selectTags.get(i).getTagId(),1));
                                textView.setTextColor(pageContext.getResources().getColor(R.color.tag_1));
                                textView.setBackgroundResource(R.drawable.tag_1);
                                break;
                            case 1:
                                cardData.getTagListId().add(new TagListId( selectTags.get(i).getTagId(),2));
                                textView.setTextColor(pageContext.getResources().getColor(R.color.tag_2));
                                textView.setBackgroundResource(R.drawable.tag_2);
                                break;
                            case 2:
                                cardData.getTagListId().add(new TagListId( selectTags.get(i).getTagId(),3));
                                textView.setTextColor(pageContext.getResources().getColor(R.color.tag_3));
                                textView.setBackgroundResource(R.drawable.tag_3);
                                break;
                        }
                        textView.setText(selectTags.get(i).getName());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10, pageContext.getResources().getDisplayMetrics()), 0);
                        textView.setLayoutParams(params);
                        tags.addView(textView);
                    }
                    // The ids become a JSON array string such as [5,8], which is then nested as a
                    // string inside the request JSON.
                    modifyTags(cardData.getCardId(), new Gson().toJson(list));
                    break;
            }
        }
    }

    /**
     * 修改标签
     */
    private void modifyTags(int cardId, String tag_id) {
        // The chips already show the new selection before this call; the callback only reports the
        // server's answer.
        App.apiService.editCardTag(new Gson().toJson(new ModifyTagParams(cardId, tag_id))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status == ResponseStatus.STATUS_OK) {
                    showToast(response.body().getMsg());
                } else {
                    showToast(response.body().getMsg());
                    if (status == ResponseStatus.STATUS_FORCE_LOGOUT) {
                        AppSession.forceLogout(pageContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/set_business_card",
                        ThrowableUtil.describe(t));
            }
        });
    }

}
