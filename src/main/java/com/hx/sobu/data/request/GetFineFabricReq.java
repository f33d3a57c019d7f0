/*
 * Requests the fine fabric categories as soon as it is constructed. The one-argument form stores
 * the categories and seasons in AppSession itself. The callback form hands the Retrofit response
 * straight to the caller and stores nothing.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.finefabriccateresp.FineFabricCateResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFineFabricReq {

    private Context context;

    public GetFineFabricReq(Context context) {
        this.context = context;
        loadFabric();
    }

    public GetFineFabricReq(Context context, Callback<FineFabricCateResp> callback) {
        this.context = context;
        loadFabric(callback);
    }

    private void loadFabric() {
        App.apiService.getFabricCategories(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<FineFabricCateResp>() {
            @Override
            public void onResponse(Call<FineFabricCateResp> call, Response<FineFabricCateResp> response) {
                // A null body or a non-success status is ignored silently, except that login
                // expiry logs out.
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // Both session fields are set together from the same result.
                        AppSession.fineFabricCategories = response.body().getResult().getData();
                        AppSession.seasons = response.body().getResult().getSeason();
                    } else if(status == AppConstants.STATUS_LOGIN_EXPIRED){
                        AppSession.logout2(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<FineFabricCateResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Reports the failure under "Finefabric/fabric_cate" after showing the failure
                // toast.
                new ErrorReporter(context, "Finefabric/fabric_cate", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    private void loadFabric(final Callback<FineFabricCateResp> callback) {
        // The caller's callback must handle null bodies, status codes and failures itself.
        App.apiService.getFabricCategories(new Gson().toJson(new BaseRequest(context))).enqueue(callback);
    }
}
