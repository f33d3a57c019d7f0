/*
 * Fetches profile data for one or more user ids and caches it both in memory and in the local
 * database. Unlike the other requests here, nothing is sent until requestUserInfoList is called.
 * On success each returned entry becomes a BaseUserInfoEntity, which is stored in
 * AppSession.userInfoMap and saved through DBUtil. An "updateConversation" broadcast is then sent.
 * An expired login toasts and logs out, and other statuses or a null body do nothing.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.BaseUserInfoEntity;
import com.hx.sobu.data.params.GetUserInfoListParam;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取用户信息列表
 */

public class UserInfoListRequest {
    private Context context;
    /**
     * Only the single-id constructor adds to this empty list; the list constructor replaces it.
     */
    private List<String> userIds = new ArrayList<>();

    public UserInfoListRequest(Context context, String userId) {
        this.context = context;
        userIds.add(userId);
    }

    public UserInfoListRequest(Context context, List<String> userIds) {
        this.context = context;
        // Keeps a reference to the caller's list rather than a copy, so changes made to it before
        // the request is sent change what is sent.
        this.userIds = userIds;
    }

    public void requestUserInfoList() {
        // The id list is turned into a JSON array string, e.g. ["12","34"], before the params
        // object is itself serialized.
        GetUserInfoListParam param = new GetUserInfoListParam(context, new Gson().toJson(userIds));
        App.apiService.getUserInfoList(new Gson().toJson(param)).enqueue(new Callback<GetUserInfoListResp>() {
            @Override
            public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        DBUtil dbUtil = new DBUtil(context);
                        List<Datum> data = response.body().getResult().getData();
                        // A null list skips both caching and the broadcast, while an empty list
                        // still sends the broadcast.
                        if (data != null) {
                            for (int j = 0; j < data.size(); j++) {
                                BaseUserInfoEntity userInfoEntity = new BaseUserInfoEntity(data.get(j).getUserId(), data.get(j).getIsBuy(), data.get(j).getName(), data.get(j).getPortrait(), data.get(j).getRole(), data.get(j).getType(), data.get(j).getLevel(), data.get(j).getIdentity(), data.get(j).getOperationMode());
                                // Keyed by the uid as a string, so a repeated uid overwrites the
                                // earlier entry.
                                AppSession.userInfoMap.put(String.valueOf(userInfoEntity.getUid()), userInfoEntity);
                                //保存到数据库
                                dbUtil.saveUserInfo(String.valueOf(userInfoEntity.getUid()), userInfoEntity.getIs_buy(), userInfoEntity.getName(), userInfoEntity.getIcon(), userInfoEntity.getRole(), userInfoEntity.getType(), userInfoEntity.getLevel(), userInfoEntity.getIdentity(), userInfoEntity.getOperation_mode());
                            }
                            //更新聊天界面
                            context.sendBroadcast(new Intent("updateConversation"));
                        }
                    } else if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                new ErrorReporter(context, "User/get_user_info_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
