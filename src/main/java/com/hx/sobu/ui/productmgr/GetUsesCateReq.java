/*
 * Loads the usage categories from the server and replaces the cached copies in AppSession with
 * them. Nothing is sent until requestUsesCates is called. On success with data, saveCates rebuilds
 * the category list and the sub-category map, and then the optional callback runs. An expired
 * login logs the user out, and a network failure is only reported.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Context;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getusecateresp.Datum;
import com.hx.sobu.data.response.getusecateresp.GetUseCateResp;
import com.hx.sobu.data.response.getusecateresp.SubCate;
import com.hx.sobu.ui.select.SelectUsesCatePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUsesCateReq {
	private Context context;
	/**
	 * May be null; only a successful load with non-null data triggers it, so failures never call
	 * back.
	 */
	private SelectUsesCatePage.UsesLoadCallback callback;
	
	public GetUsesCateReq(Context context){
		this.context = context;
		this.callback = null;
	}
	
	public GetUsesCateReq(Context context, SelectUsesCatePage.UsesLoadCallback callback){
		this.context = context;
		this.callback = callback;
	}
	
	public void requestUsesCates(){
		BaseRequest baseRequest = new BaseRequest(context);
		String params = new Gson().toJson(baseRequest);
		Call<GetUseCateResp> call = App.apiService.getUseCate(params);
		call.enqueue(new Callback<GetUseCateResp>() {
			@Override
			public void onResponse(Call<GetUseCateResp> call, Response<GetUseCateResp> response) {
				if(response.body()!= null) {
					int status = response.body().getStatus();
					if (status == AppConstants.STATUS_SUCCESS) {
						List<Datum> cates = response.body().getResult().getData();
						if (cates != null) {
							saveCates(cates);
							if (callback != null) {
								callback.onDataLoaded();
							}
						}
					} else if(status == AppConstants.STATUS_LOGIN_EXPIRED){
						AppSession.logout2(context);
					}
				}
			}
			@Override
			public void onFailure(Call<GetUseCateResp> call, Throwable t) {
				new ErrorReporter(context,"Product/UsesCate", ThrowableUtil.getStackTraceString(t));
			}
		});
	}
	
	/**
	 * Clears both caches before refilling so entries from an earlier load do not remain. A
	 * category without sub-categories gets no map entry under its root id.
	 */
	private void saveCates(List<Datum> cates){
		AppSession.usedCategories.clear();
		AppSession.subCategoryMap.clear();
		for(int i=0;i<cates.size();i++){
			AppSession.usedCategories.add(cates.get(i));
			List<SubCate> subCates = cates.get(i).getSubCate();
			if (subCates != null) {
				putSubCates(cates.get(i).getRootId(), subCates);
			}
		}
		
	}

	private void putSubCates(int rootId, List<SubCate> subCates) {
		AppSession.subCategoryMap.append(rootId, subCates);
	}
}
