/*
 * Shows the user's subscribed tags on one screen. A network call fetches subscription info;
 * backend tags fill a vertical RecyclerView and custom tags fill a flow-layout header above it.
 * Deleting a tag, either from a header chip's delete view or through the adapter's IndexCallback,
 * sends a delete request and reloads everything through loadTags on success. Adding a tag through
 * AddTagDialog also reloads, so the screen is rebuilt from the server instead of being edited
 * locally. Both network callbacks handle responses the same way: a null body shows a toast, and
 * any other non-success status shows the server message and logs out on an invalid-login status.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DeleteTagParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getsubscriptioninfo.CustomTag;
import com.hx.sobu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.hx.sobu.data.response.getsubscriptioninfo.Result;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.RemindSetPage;
import com.hx.sobu.ui.subcribetag.AddTagDialog;
import com.hx.sobu.ui.subcribetag.IndexCallback;
import com.hx.sobu.ui.subcribetag.TagAddListener;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubcribeTagPage extends Page {

    /**
     * Filled by SubcribeTagPage_ViewBinding when ButterKnife.bind runs, and null until then.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcribe_tag);
        // Binding must follow setContentView so the layout views exist, and must precede
        // onLoadState, because a completed load writes into recycler.
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return super.useEventBus();
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // Every state load fetches the tags from the server again, including a restore that has a
        // saved Bundle; nothing is read from the Bundle here.
        loadTags();
    }

    private void loadTags() {
        // The dialog opened here is closed in both onResponse and onFailure, so every outcome of
        // the call dismisses it.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        // The request body is a BaseRequest built from this page, serialized to JSON and sent as a
        // single string parameter.
        String param = new Gson().toJson(new BaseRequest(this));
        App.apiService.getTagSubscriptionInfo(param).enqueue(new Callback<GetSubscriptionInfoResp>() {
            @Override
            public void onResponse(Call<GetSubscriptionInfoResp> call, Response<GetSubscriptionInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(SubcribeTagPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // On success the list is rebuilt from the Result; showTags makes a new
                        // adapter rather than updating the current one.
                        showTags(response.body().getResult());
                    } else {
                        Toast.makeText(SubcribeTagPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // For an invalid login the server message is toasted first, then
                        // AppSession.logout2 ends the session.
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(SubcribeTagPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubscriptionInfoResp> call, Throwable t) {
                Toast.makeText(SubcribeTagPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The failure is reported with the endpoint name and the throwable details before
                // the dialog is closed.
                new ErrorReporter(SubcribeTagPage.this, "Tag/getSubscriptionInfo", ThrowableUtil.getThrowableInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on every load, so a reload after an add or a
     * delete replaces both the rows and the header. Backend tags become adapter rows, and all
     * custom tags go into one header view.
     */
    private void showTags(Result result) {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        SubCribeTagInfoAdapter adapter = new SubCribeTagInfoAdapter(R.layout.adapter_subcribe_tag, result.getBackend_tag());
        adapter.addHeaderView(createTagHeader(result.getCustom_tag()));
        adapter.setListener(new IndexCallback() {
            @Override
            public void onSelect(int productId, int status) {
                // The productId reported by a backend row is sent as the tag id of the delete
                // request, together with that row's status.
                deleteTag(productId, status);
            }
        });
        recycler.setAdapter(adapter);
    }

    private View createTagHeader(List<CustomTag> list) {
        // Inflated with a null parent, so the header is created detached and only joins the list
        // through addHeaderView.
        View head = LayoutInflater.from(pageContext).inflate(R.layout.head_subcribe_tag,null);
        // When there are no custom tags, the header is still built and added but set to GONE, so
        // it takes no space.
        if(DataUtils.isListEmpty(list)){
            head.setVisibility(View.GONE);
        }
        TagFlowLayout tagFlowLayout = (TagFlowLayout) head.findViewById(R.id.flow_layout);
        TagAdapter<CustomTag> tagAdapter = new TagAdapter<CustomTag>(list) {
            @Override
            public View getView(FlowLayout parent, int position, CustomTag customTag) {
                // Each chip is inflated against the flow layout for its layout params but is not
                // attached; TagFlowLayout attaches the returned view.
                View view = LayoutInflater.from(pageContext).inflate(R.layout.item_subcribe_tag,parent, false);
                view.findViewById(R.id.tv_prepare).setVisibility(View.VISIBLE);
                AppCompatTextView tvTag = (AppCompatTextView) view.findViewById(R.id.tv_tag);
                tvTag.setText(customTag.getContent());
                tvTag.setTextColor(android.support.v4.content.ContextCompat.getColor(SubcribeTagPage.this,R.color.text_999999));
                // A chip's delete view deletes that custom tag with status fixed at 0, whereas
                // backend rows pass their own status.
                view.findViewById(R.id.tv_delete).setOnClickListener(v -> onDeleteClick(customTag, v));
                // Stores the tag id as the text view's view tag.
                tvTag.setTag(customTag.getTag_id());
                return view;
            }

            private void onDeleteClick(CustomTag customTag, View v) {
                deleteTag(customTag.getTag_id(), 0);
            }
        };
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning false means tapping the body of a chip triggers no action here; only
                // the delete view acts.
                return false;
            }
        });
        tagFlowLayout.setAdapter(tagAdapter);
        return head;
    }

    @Override
    @OnClick({R.id.tv_add, R.id.btnBack, R.id.img_setting})
    public void onClick(View view) {
        // One handler serves the three ids in the annotation; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                // After finish() is requested, UPDATA_USER_TAB is posted on the default EventBus
                // for any subscribers to react to.
                EventBus.getDefault().post(new Event<>(EventType.UPDATA_USER_TAB));
                break;
            case R.id.tv_add:
                AddTagDialog addTagDialog = new AddTagDialog();
                // When the dialog reports an added tag, the whole list is fetched again instead of
                // the tag being inserted locally.
                addTagDialog.setListener(new TagAddListener() {
                    @Override
                    public void onTagAdded() {
                        loadTags();
                    }
                });
                addTagDialog.show(getSupportFragmentManager(), "add_tag");
                break;
            case R.id.img_setting:
                startActivity(new Intent(this, RemindSetPage.class));
                break;
        }
    }

    /**
     * Sends tag_id and status as DeleteTagParams JSON. This method opens no dialog of its own, but
     * both callbacks still call dismissDialogSafely. On success, loadTags opens its own loading
     * dialog.
     */
    private void deleteTag(int tagId, int status) {
        DeleteTagParams params = new DeleteTagParams();
        params.tag_id = tagId;
        params.status = status;
        String param = new Gson().toJson(params);
        App.apiService.deleteCustomTag(param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(SubcribeTagPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // A successful delete reloads both the rows and the header from the server
                        // rather than removing the entry locally.
                        loadTags();
                    } else {
                        Toast.makeText(SubcribeTagPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (status == AppConstants.STATUS_LOGIN_INVALID) {
                            AppSession.logout2(SubcribeTagPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(SubcribeTagPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(SubcribeTagPage.this, "Tag/delCustomTag", ThrowableUtil.getThrowableInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
