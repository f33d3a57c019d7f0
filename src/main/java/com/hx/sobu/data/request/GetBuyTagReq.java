/*
 * Fetches category tags of one type as soon as it is constructed and rebuilds session caches from
 * them. Only type 1 is handled: root categories go into AppSession.rootCategories, and each root's
 * children go into AppSession.childCategoryMap, keyed by root id. Any other type sends the request
 * but stores nothing.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.entity.CateRootEntity;
import com.hx.sobu.data.params.GetCateParams;
import com.hx.sobu.data.response.tagresp.ChildCate;
import com.hx.sobu.data.response.tagresp.Datum;
import com.hx.sobu.data.response.tagresp.TagResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBuyTagReq {

    private Context context;
    /**
     * Sent in GetCateParams, and used by both fill methods to pick the target cache.
     */
    private int tagType;

    public GetBuyTagReq(Context context, int type) {
        this.context = context;
        tagType = type;
        loadTags();
    }

    public void loadTags() {
        App.apiService.getAndroidTags(new Gson().toJson(new GetCateParams(context, tagType)))
                .enqueue(new Callback<TagResp>() {
                    @Override
                    public void onResponse(Call<TagResp> call, Response<TagResp> response) {
                        // A null body, or a status other than success or login expiry, is ignored
                        // without a message.
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            if (status == AppConstants.STATUS_SUCCESS) {
                                switch (tagType) {
                                    case 1:
                                        fillCateRoots(response.body().getResult().getData(), AppSession.rootCategories);
                                        break;
                                }
                            } else if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                AppSession.logout2(context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TagResp> call, Throwable t) {
                        // Failures are reported under "Buy/android_tag" and show no toast.
                        new ErrorReporter(context, "Buy/android_tag", ThrowableUtil.getErrorInfo(t));
                    }
                });
    }

    /**
     * Clears the list first, so a reload replaces entries instead of appending.
     * rootEntities.get(i) lines up with datums.get(i) because the list starts empty and one entity
     * is added per datum.
     */
    private void fillCateRoots(List<Datum> datums, List<CateRootEntity> rootEntities) {
        rootEntities.clear();
        for (int i = 0; i < datums.size(); i++) {
            rootEntities.add(new CateRootEntity(datums.get(i).getRootId(),datums.get(i).getRootCate()
                    , datums.get(i).getRootPic(), datums.get(i).getRootPicOff()));
            fillChildCates(rootEntities.get(i).getId(), datums.get(i).getChildCate());
        }
    }

    /**
     * Copies the children into a new list, so a null child list is stored as an empty list. A
     * repeated categoryId replaces the earlier map entry.
     */
    private void fillChildCates(int categoryId, List<ChildCate> cateList) {
        List<ChildCate> temp = new ArrayList<>();
        if(cateList != null) {
            for (int i = 0; i< cateList.size(); i++) {
                temp.add(cateList.get(i));
            }
        }

        switch (tagType) {
            case 1:
                AppSession.childCategoryMap.put(categoryId, temp);
                break;
        }
    }
}
