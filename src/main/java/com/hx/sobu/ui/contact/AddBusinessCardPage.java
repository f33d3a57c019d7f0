/*
 * Lets the user save a business card that starts from a scanned card. onCreate prefills the fields
 * from the "business_card" extra, shows the local image and puts the server-side image path
 * straight into cardParam. Typing an 11-character phone number asks the server whether that number
 * is registered, and the answer toggles the invite section. The tag row opens SelectTagPage, and
 * its result becomes both the JSON tag id string sent to the server and the coloured tag views on
 * screen. The title-bar button validates the form, copies the fields into cardParam and submits
 * it, and any finish reopens the scanner with "scan_card" set.
 */
package com.hx.sobu.ui.contact;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddBusinessCardParam;
import com.hx.sobu.data.params.IsRegisterParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getbusinesscardinfo.Data;
import com.hx.sobu.data.response.getcardinfo.TagListId;
import com.hx.sobu.data.response.getcardtags.Tag;
import com.hx.sobu.data.response.isregisterresp.IsRegisterResp;
import com.hx.sobu.qrcode.activity.CaptureActivity;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.select.SelectTagPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBusinessCardPage extends Page {
    @BindView(R.id.name) EditText name;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.company) EditText company;
    @BindView(R.id.position) EditText position;
    @BindView(R.id.address) EditText address;
    @BindView(R.id.remark) EditText remark;
    @BindView(R.id.tags) LinearLayout tags;
    @BindView(R.id.tag_layout) LinearLayout tagLayout;
    @BindView(R.id.is_invite) CheckBox isInvite;
    @BindView(R.id.view_msg) TextView viewMsg;
    @BindView(R.id.msg_tip_layout) LinearLayout msgTipLayout;
    @BindView(R.id.card_image) ImageView cardImage;
    @BindView(R.id.invite_layout) LinearLayout inviteLayou;
    /**
     * The request body is built up across the page: the image path in onCreate, is_reg from the
     * phone check and the form fields in validateAndSave, then Gson serializes it whole in
     * submitCard.
     */
    AddBusinessCardParam cardParam = new AddBusinessCardParam();
    /**
     * A JSON array of the selected tag ids, set only from a SelectTagPage result; until then it is
     * null and saving is refused.
     */
    String cardTag;
    /**
     * Tag ids paired with their position rank, passed back to SelectTagPage as "modify_tag" so it
     * can show the current choice.
     */
    List<TagListId> selectedTags = new ArrayList<>();
    /**
     * Intent extra keys read in onCreate: the uploaded image path goes into the request, and the
     * on-device file is used for the preview.
     */
    public static final String OSS_PATH_EXTRA = "osspath";
    public static final String LOCAL_PATH_EXTRA = "local_path";

    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存名片
                EventTracker.onEvent(AddBusinessCardPage.this, "Certificate", "Skip");
                validateAndSave();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business_card_page);
        ButterKnife.bind(this);

        setPageTitle("添加名片");

        Data card = (Data) getIntent().getSerializableExtra("business_card");

        // The watcher is attached before the fields are filled, so a prefilled phone of exactly 11
        // characters triggers the registration check right away.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 11 starts a request, and each edit that lands on 11
                // characters sends a new one.
                if (s.length() == 11) {
                    checkPhoneRegistered(s.toString());
                }
            }
        });
        name.setText(card.getName());
        phone.setText(card.getPhone());
        company.setText(card.getCompany());
        address.setText(card.getAddress());
        position.setText(card.getOffice());
        cardParam.oss_card_img = getIntent().getStringExtra(OSS_PATH_EXTRA);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        // decodeFile loads the bitmap from the local path extra at its full size.
        cardImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(LOCAL_PATH_EXTRA)));
    }

    private void checkPhoneRegistered(String registedPhone) {
        // The length test is repeated here so that any other length is refused even when this
        // method is called from elsewhere.
        if (registedPhone.length() == 11) {
            App.apiService.checkBusinessUser(new Gson().toJson(new IsRegisterParams(registedPhone))).enqueue(new Callback<IsRegisterResp>() {
                @Override
                public void onResponse(Call<IsRegisterResp> call, Response<IsRegisterResp> response) {
                    if (response.body() == null) showToastById(R.string.response_body_null);
                    else {
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_RELOGIN)
                                AppSession.logout2(pageContext);
                        } else {
                            // A result of 1 stores is_reg 1 and hides both the invite checkbox row
                            // and the SMS tip; any other value stores 0 and shows them.
                            if (response.body().getResult().getIsReg() == 1) {
                                cardParam.is_reg = 1;
                                inviteLayou.setVisibility(View.GONE);
                                msgTipLayout.setVisibility(View.GONE);
                            } else {
                                cardParam.is_reg = 0;
                                inviteLayou.setVisibility(View.VISIBLE);
                                msgTipLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsRegisterResp> call, Throwable t) {
                    showToastById(R.string.onFailure_hint);
                    // On failure the error is reported under this endpoint label with the stack
                    // trace, and is_reg and the invite rows keep their previous state.
                    new ErrorReporter(pageContext, "User/set_business_card", ThrowableUtil.getStackTrace(t));
                }
            });
        }
    }

    /**
     * Every close of this page goes through here: the scanner opens in card-scanning mode first
     * and then this page finishes, so leaving returns the user to scanning.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(pageContext, CaptureActivity.class);
        intent.putExtra("scan_card", true);
        startActivityForResult(intent, 10);
        super.finish();
    }

    @Override
    @OnClick({R.id.tag_layout, R.id.view_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_layout:
                Intent intent = new Intent(pageContext, SelectTagPage.class);
                // The current selection is passed so the tag picker can start from it; request
                // code 1 is matched in onActivityResult.
                intent.putExtra("modify_tag", (Serializable) selectedTags);
                startActivityForResult(intent, 1);
                break;
            case R.id.view_msg:
                // The dialog previews the invitation SMS, built from the current user's name.
                IosDialog iosDialog = new IosDialog(pageContext,
                        "对方将会收到一条邀请短信",
                        "短信内容：" + AppSession.currentUser.getName() + "邀请你一起使用织云，找布卖布，快人一步！下载地址：www.textile-app.example");
                iosDialog.show();
                break;
        }
    }

    private void validateAndSave() {
        // Checks run in the order name, phone, tags and stop at the first failure with one toast;
        // company, position, address and remark may be empty.
        if (TextUtils.isEmpty(name.getText().toString())) {
            showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            showToast("请填写手机号");
            return;
        }
        // A selection result with no tags still sets cardTag to "[]", which is not empty and
        // passes this check.
        if (TextUtils.isEmpty(cardTag)) {
            showToast("请选择标签");
            return;
        }
        cardParam.name = name.getText().toString();
        cardParam.address = address.getText().toString();
        cardParam.card_tag = cardTag;
        cardParam.company = company.getText().toString();
        // A checked invite box sends contact_status 1; an unchecked box sends 0.
        cardParam.contact_status = isInvite.isChecked() ? 1 : 0;
        cardParam.office = position.getText().toString();
        cardParam.phone = phone.getText().toString();
        cardParam.remark = remark.getText().toString();
        submitCard();
    }

    private void submitCard() {
        App.apiService.setBusinessCard(new Gson().toJson(cardParam)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) showToastById(R.string.response_body_null);
                else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_RELOGIN)
                            AppSession.logout2(pageContext);
                    } else {
                        // On success the server message is shown and the page closes through the
                        // overridden finish, which opens the scanner.
                        showToast(response.body().getMsg());
                        AddBusinessCardPage.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/set_business_card", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Results other than RESULT_OK leave cardTag, the tag views and selectedTags
                    // unchanged.
                    List<Tag> tagList = (List<Tag>) data.getSerializableExtra("selected_tags");
                    List<Integer> tagIdList = new ArrayList<>();
                    for (int i = 0; i < tagList.size(); i++) {
                        tagIdList.add(tagList.get(i).getTagId());
                    }
                    // Ids are collected from every returned tag; for example, tags with ids 5 and
                    // 8 give "[5,8]".
                    cardTag = new Gson().toJson(tagIdList);
                    // Both the displayed views and selectedTags are cleared, so the new result
                    // replaces the previous one instead of adding to it.
                    tags.removeAllViews();
                    selectedTags.clear();
                    for (int i = 0; i < tagList.size(); i++) {
                        // Tags with empty names are skipped for display and ranking, but their ids
                        // are already in cardTag.
                        if (TextUtils.isEmpty(tagList.get(i).getName())) continue;
                        TextView tagView = (TextView) LayoutInflater.from(pageContext).inflate(R.layout.tag_text, null);
                        // Position i also counts skipped tags, so if the first tag has no name the
                        // second still gets rank 2 and the tag_2 style. Positions above 2 get a
                        // view with the layout's default look and no selectedTags entry.
                        switch (i) {
                            case 0:
                                selectedTags.add(new TagListId(tagList.get(i).getTagId(), 1));
                                tagView.setTextColor(pageContext.getResources().getColor(R.color.tag_1));
                                tagView.setBackgroundResource(R.drawable.tag_1);
                                break;
                            case 1:
                                selectedTags.add(new TagListId(tagList.get(i).getTagId(), 2));
                                tagView.setTextColor(pageContext.getResources().getColor(R.color.tag_2));
                                tagView.setBackgroundResource(R.drawable.tag_2);
                                break;
                            case 2:
                                selectedTags.add(new TagListId(tagList.get(i).getTagId(), 3));
                                tagView.setTextColor(pageContext.getResources().getColor(R.color.tag_3));
                                tagView.setBackgroundResource(R.drawable.tag_3);
                                break;
                        }
                        tagView.setText(tagList.get(i).getName());
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A 10dp right margin converted to pixels for the screen (for example,
                        // 30px at density 3.0) spaces the tags apart.
                        param.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, pageContext.getResources().getDisplayMetrics()), 0);
                        tagView.setLayoutParams(param);
                        tags.addView(tagView);
                    }
                }
                break;
        }
    }

}
