/*
 * Shows a user's purchase requests as list rows and handles the buttons on each row. For each row,
 * the item's audit flag and status code, the shared refresh allowance and two display flags decide
 * which label, validity tag and buttons appear. Every clickable view in a row stores its row
 * position as its tag and uses this adapter as its click listener. onClick reads that tag and, by
 * view id, logs a tracking event, opens another screen, shows a dialog, or starts one of three
 * Retrofit calls (change status, refresh, fetch detail to publish again). Each call shows a
 * progress dialog first and dismisses it in both the success and the failure callback. A nested
 * adapter lists help tips inside the first row only.
 */
package com.hx.sobu.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.ChangeStatusParams;
import com.hx.sobu.data.params.PurchaseParams;
import com.hx.sobu.data.params.RefreshParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.changestatusresp.ChangeStatusResp;
import com.hx.sobu.data.response.getuserpurchaseresp.Datum;
import com.hx.sobu.data.response.getuserpurchaseresp.HelpList;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.viewpurchasedetailresp.Result;
import com.hx.sobu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.EndForClothPage;
import com.hx.sobu.ui.purchasemgr.PurchaseCommentPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.quote.OfferListPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides BaseListAdapter's getLayoutId, createHolder, initHolder and bindView hooks, and is the
 * single OnClickListener for all row controls, so onClick must tell the controls apart by view id.
 */
public class PurchaseListAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * Refreshes the user has left. At 0 or below, bindView draws every refresh button disabled. It
     * goes down by one after each successful refresh, and setRefreshChances replaces it from
     * outside.
     */
    private int refreshChances;
    private int pageSize;
    /**
     * Sent with each tracking event, together with the row position and the list size.
     */
    private int pageNo;
    /**
     * Read only by the detail-page branch of onClick, which checks bounds before indexing; every
     * other path goes through getItem.
     */
    private List<Datum> purchases;
    /**
     * Read on every call by TopTipsAdapter, so when updateData swaps this list the nested adapter
     * shows the new entries.
     */
    private List<HelpList> topTips;
    /**
     * Choice in the end-search dialog: 0 for nothing picked, or 1, 2 or 4 for its three options.
     * It is a field, so it is set back to 0 each time that dialog opens.
     */
    private int selectedType = 0;
    private boolean showButtons = false;//是否显示出来状态 默认是不显示状态的
    private boolean showTopTips = false;//是否显示顶部疑问 默认是不显示疑问的

    /**
     * The starting refresh allowance, page values and tips come from the caller; the display flags
     * stay false until updateData sets them.
     */
    public PurchaseListAdapter(Context context, List<Datum> items, int refreshChances, int pageSize, int pageNo, List<HelpList> topTips) {
        super(context, items);
        // purchases starts as the same list passed to the base adapter; only updateData reassigns it.
        this.purchases = items;
        this.refreshChances = refreshChances;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.topTips = topTips;
    }

 
    @Override
    protected int getLayoutId() {
        return R.layout.mypurchase_item;
    }
    
    /**
     * Replaces both item references and the tips, then redraws. isfind controls the status label
     * on each row and istips controls the tip block on row 0. Both take effect only through the
     * next bindView.
     */
    public void updateData(List<Datum> items,List<HelpList> topTips,boolean isfind,boolean istips){
    	purchases = items;
    	setItems(items);
    	this.topTips = topTips;
    	this.showButtons = isfind;
    	this.showTopTips = istips;
    	this.notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseHolder baseHolder, int position) {

        // The cast holds because createHolder always returns a PurchaseViewHolder.
        PurchaseViewHolder holder = (PurchaseViewHolder) baseHolder;
        Datum item = (Datum) getItem(position);

        // The tip block shows only on row 0, only when the flag is set and only when there is at
        // least one tip. Every other case hides it, so a recycled row that showed tips before does
        // not keep them.
        if(showTopTips){ // 顶部疑问
	        if(null != topTips && topTips.size() > 0){
	        	if(position == 0){
					// A new TopTipsAdapter is attached each time row 0 is bound; its click handler
					// indexes topTips by the tapped position.
					holder.topTipsList.setAdapter(new TopTipsAdapter());
					holder.topTipsList.setOnItemClickListener(this::onTopTipClick);
					holder.topTipsLayout.setVisibility(View.VISIBLE);
				}else {
					holder.topTipsLayout.setVisibility(View.GONE);
				}
			}else {
	        	holder.topTipsLayout.setVisibility(View.GONE);
	        }
        }else {
        	holder.topTipsLayout.setVisibility(View.GONE);
        }
        // The picture path is resolved against the image base URL, with a loading drawable while
        // it loads and a fallback drawable if it fails.
        ImageLoader.display(getContext(), holder.icon,
                Uri.parse(UrlUtils.resolveUrl(item.getPic(), AppConstants.IMAGE_BASE_URL)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        holder.nameText.setText(item.getRemark());
        // The change time is shown as a relative time, not as a fixed date.
        holder.datetimeLabel.setText(TimeUtils.formatRelativeTime(item.getAlterTime()));
        holder.clicksLabel.setText(item.getClicks() + "");

        holder.offerCountLabel.setText(item.getOfferCount() + "");
		// 是否显示状态标签
        if(showButtons){
        	holder.statusLabel.setVisibility(View.VISIBLE);
        }else {
        	holder.statusLabel.setVisibility(View.GONE);
        }

        // The validity tag and date text are cleared before the branches, so an expired row's tag
        // does not carry over into a recycled row for another status.
        holder.validStatusLabel.setVisibility(View.GONE);
        holder.validTextLabel.setText("");
        
        // 显示新建是否成功
        if (item.getIsAudit() == 0 || item.getIsAudit() == 1) {// 待审核 和审核成功的
        	// Audit values 0 and 1 share this layout, and the status code then picks the controls.
        	// Example: isAudit 1, status 0 and a non-empty effective date gives a
        	// search-in-progress label, visible refresh and find buttons, a red validity tag with
        	// the date next to it, and no comment link.
        	holder.buttonLayout.setVisibility(View.VISIBLE);
        	holder.releaseAgainButton.setVisibility(View.GONE);
            holder.failReasonLabel.setVisibility(View.GONE);
            if(item.getStatus() == 0){	// 寻找中 0 是寻找中
            	
            	holder.statusLabel.setText("寻找中");
            	holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.is_founding));
            	holder.refreshButton.setVisibility(View.VISIBLE);
            	holder.findStatusButton.setVisibility(View.VISIBLE);
            	// 有效日期存在时显示有效期标签
            	if(!TextUtils.isEmpty(item.getFfectiveDate())){
            		holder.validStatusLabel.setVisibility(View.VISIBLE);
            		holder.validStatusLabel.setText("有效期");
            		holder.validStatusLabel.setTextColor(getContext().getResources().getColor(R.color.color_FF3C3C));
            		holder.validStatusLabel.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_red_line));
            	}else {
            		holder.validStatusLabel.setVisibility(View.GONE);
            	}
            	// The date text is set even when it is empty; in that case the tag above is hidden
            	// and the text is blank.
            	holder.validTextLabel.setText(item.getFfectiveDate());
            			holder.commentLabel.setVisibility(View.GONE);
            }else if(item.getStatus() == 2){ // 过期
            	
            	// Status 2 shows an expired tag in place of the date, hides refresh and find, and
            	// offers both publish-again and comment.
            	holder.statusLabel.setText("已过期");
            	holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.over_valid));
            	holder.validStatusLabel.setVisibility(View.VISIBLE);
            	holder.validStatusLabel.setText("已过期");
            	holder.validStatusLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            	holder.validStatusLabel.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_1_hit));
            	
            	holder.refreshButton.setVisibility(View.GONE);
            	holder.releaseAgainButton.setText("再次找布");
            	holder.releaseAgainButton.setVisibility(View.VISIBLE);
            	holder.findStatusButton.setVisibility(View.GONE);
            	holder.commentLabel.setVisibility(View.VISIBLE);
            	
            }else { // 其余状态显示已结束
            	// Any status other than 0 and 2 (for example 1) is treated as ended: no validity
            	// tag, no refresh, no find, and publish-again is shown.
            	holder.validStatusLabel.setVisibility(View.GONE);
            	holder.validTextLabel.setText("");
            	holder.statusLabel.setText("已结束");
            	holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.is_found));
            	holder.refreshButton.setVisibility(View.GONE);
            	holder.releaseAgainButton.setText("再次找布");
            	holder.releaseAgainButton.setVisibility(View.VISIBLE);
            	holder.findStatusButton.setVisibility(View.GONE);
            	holder.commentLabel.setVisibility(View.GONE);
            }
        } else if (item.getIsAudit() == 2) {// 审核失败
            // On an audit failure the publish button gets a republish label and the fail-reason
            // link is shown. The validity tag stays hidden because of the reset above.
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.releaseAgainButton.setText("重新发布");
            holder.releaseAgainButton.setVisibility(View.VISIBLE);
            holder.failReasonLabel.setVisibility(View.VISIBLE);
            holder.refreshButton.setVisibility(View.GONE);
            holder.statusLabel.setBackgroundColor(getContext().getResources().getColor(R.color.audit_fail));
            holder.statusLabel.setText("发布失败");
            holder.findStatusButton.setVisibility(View.GONE);
            holder.commentLabel.setVisibility(View.GONE);
        }

        // The label is set again on every bind because the already-refreshed branch below changes
        // it. Example: with refreshChances 2, isAllowRefresh 1 and refresh_status 0 the button is
        // black and enabled; with refresh_status 1 it reads already-refreshed and is disabled.
        // With refreshChances 0 it is disabled whatever the item says.
        holder.refreshButton.setText("刷新");
        if (refreshChances > 0)// 说明拥有刷新机会
        {
        	if(item.getIsAllowRefresh() == 1)	// 且可以刷新才有可以点击的资格 
        	{
        		if (item.getRefresh_status() == 0){ // 为0，则未刷新 直接显示刷新
        			holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.black_general));
        			holder.refreshButton.setBackgroundResource(R.drawable.layout_redius);
        			holder.refreshButton.setEnabled(true);
        		}else { // 否则显示已刷新
        			holder.refreshButton.setText("已刷新");
        			holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
        			holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
        			holder.refreshButton.setEnabled(false);
        		}
        	}else { //其他情况设置为样式不可点击
        		holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
        		holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
    			holder.refreshButton.setEnabled(false);
        	}
        }else {
        	holder.refreshButton.setTextColor(getContext().getResources().getColor(R.color.white));
        	holder.refreshButton.setBackgroundResource(R.drawable.layout_redius_all_line);
			holder.refreshButton.setEnabled(false);
        }


        // Each clickable view gets its row position as its tag, so onClick can find the item
        // again. Tags are set on every bind because views are recycled across positions.
        holder.refreshButton.setTag(position);
        holder.refreshButton.setOnClickListener(this);

        holder.seeOfferButton.setTag(position);
        holder.seeOfferButton.setOnClickListener(this);

        holder.releaseAgainButton.setTag(position);
        holder.releaseAgainButton.setOnClickListener(this);

        holder.failReasonLabel.setTag(position);
        holder.failReasonLabel.setOnClickListener(this); //查看失败原因

        holder.bigLayout.setTag(position); //进入详情
        holder.bigLayout.setOnClickListener(this);

        holder.findStatusButton.setTag(position);//设置找布的状态
        holder.findStatusButton.setOnClickListener(this);
        
        holder.commentLabel.setTag(position);//评论操作
        holder.commentLabel.setOnClickListener(this);

        // The unread-offer badge shows the count only when it is above zero; otherwise it is
        // hidden, so a recycled row does not show an old count.
        if (item.getOffer_unread_count() > 0) {
            holder.newOfferBadge.setVisibility(View.VISIBLE);
            holder.newOfferBadge.setText(item.getOffer_unread_count() + "");
        } else{
            holder.newOfferBadge.setVisibility(View.GONE);
        }

        // The see-offers label is set again on every bind, like the refresh label.
        holder.seeOfferButton.setText("查看报价");
    }

    /**
     * 点击顶部疑问
     */
    void onTopTipClick(AdapterView parent, View view,
			int position, long id) {
			
			// topTips is indexed directly by position, because TopTipsAdapter shows topTips in the
			// same order. The tip's url goes to WebViewActivity under the "url" key.
			Intent intent = new Intent(getContext(),WebViewActivity.class);
			intent.putExtra("url",topTips.get(position).getUrl());
			getContext().startActivity(intent);
		}

	@Override
    protected BaseHolder createHolder() {
        // Works with initHolder: this creates the empty holder, and initHolder fills in its view
        // references.
        return new PurchaseViewHolder();
    }

    @Override
    protected void initHolder(BaseHolder baseHolder, View view) {
        // The base class sets up its own holder fields first. Each lookup below needs the matching
        // id to be in the mypurchase_item layout, or the field stays null and bindView fails on
        // it.
        super.initHolder(baseHolder, view);
        PurchaseViewHolder holder = (PurchaseViewHolder) baseHolder;
        holder.statusLabel = (TextView) view.findViewById(R.id.lblStatus);
        holder.datetimeLabel = (TextView) view.findViewById(R.id.lblDatetime);
        holder.clicksLabel = (TextView) view.findViewById(R.id.lblClicks);
        holder.refreshButton = (TextView) view.findViewById(R.id.lblRefresh);
        holder.seeOfferButton = (TextView) view.findViewById(R.id.lblSeeOffer);
        holder.newOfferBadge = (TextView) view.findViewById(R.id.lblNewOffer);
        holder.buttonLayout = view.findViewById(R.id.layoutButton);
        holder.offerFrame = (FrameLayout) view.findViewById(R.id.fraOffer);
        holder.failReasonLabel = (TextView) view.findViewById(R.id.failReason);
        holder.releaseAgainButton = (TextView) view.findViewById(R.id.lblReleaseAgain);
        holder.tipsImage = (ImageView) view.findViewById(R.id.hasTips);
        holder.topTipsLayout=(LinearLayout) view.findViewById(R.id.layout_top_tips);
        holder.topTipsList=(MyListView) view.findViewById(R.id.pur_top_list);
        holder.bigLayout = (LinearLayout) view.findViewById(R.id.layout_big);
        
        holder.findStatusButton = (TextView) view.findViewById(R.id.lblFindStatus);
        holder.offerCountLabel = (TextView) view.findViewById(R.id.lblOfferCount);
        
        holder.validTextLabel = (TextView) view.findViewById(R.id.text_valid);
        holder.validStatusLabel = (TextView) view.findViewById(R.id.text_valid_status);
        holder.commentLabel = (TextView) view.findViewById(R.id.text_comment);
    }


    /**
     * Redraws every row so each refresh button picks up the new allowance right away.
     */
    public void setRefreshChances(int refreshChances) {
        this.refreshChances = refreshChances;
        notifyDataSetChanged();
    }
    

    /**
     * 修改找布状态
     */
    private void changeStatus(final int pstatus ,final int position ,final int type){
    	// pstatus is the new status (1 to end the search, 0 to resume it) and type is the option
    	// chosen in the dialog. The progress dialog shown here is dismissed first in both
    	// callbacks.
    	DialogUtil.showDialog(getContext(), "修改中");
    	// The request body is the Gson JSON of the params, built from the item's bid, the new
    	// status and the type.
    	ChangeStatusParams params = new ChangeStatusParams(getContext(), ((Datum)getItem(position)).getBid(), pstatus,type);
    	 String json = new Gson().toJson(params);
    	 Call<ChangeStatusResp> call = App.apiService.keepLooking(json);
         call.enqueue(new Callback<ChangeStatusResp>() {
             @Override
             public void onResponse(Call<ChangeStatusResp> call, final Response<ChangeStatusResp> response) {
                 DialogUtil.dismissDialogSafely();
                 // With an empty body, only a toast is shown and the item keeps its old status.
                 if (response.body() == null) {
                	 Toast.makeText(getContext(), getContext().getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                 } else {
                     int code = response.body().getStatus();
                     if (code != AppConstants.STATUS_SUCCESS) {
                         showMessage(response.body().getMsg());
                         // An invalid token also logs the user out; any non-success code stops
                         // here, before any local state changes.
                         if (code == AppConstants.STATUS_TOKEN_INVALID) {
                             AppSession.logout2(getContext());
                         }
                         return;
                     }
                     ((Datum)getItem(position)).setStatus(pstatus);
                     // The item's status was just updated in place. The "refreshlist" broadcast
                     // lets receivers elsewhere reload their own copies.
                     getContext().sendBroadcast(new Intent("refreshlist"));

                     // Example: the dialog chose 2 and the item has 3 offers, so after the status
                     // call EndForClothPage opens with type 2. If it chose 1 with 0 offers, the
                     // server message is shown instead; choice 1 with offers never reaches this
                     // call, because the dialog opens that page directly.
                     if(1 == pstatus){//改变状态完成确认
                     	if(type < 5 && ((Datum)getItem(position)).getOfferCount() > 0){
                     		Intent intent = new Intent(getContext(),EndForClothPage.class);
                     		intent.putExtra("type", type);
                     		intent.putExtra("bid", ((Datum)getItem(position)).getBid());
                     		getContext().startActivity(intent);
                     	}else {
                     		showMessage(response.body().getMsg());
                     	}
                     }
                 }
             }

             @Override
             public void onFailure(Call<ChangeStatusResp> call, Throwable t) {
                 // On a transport failure, a generic toast is shown and an error report is sent
                 // with the endpoint label and the formatted stack trace.
                 Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                 new ErrorReporter(getContext(), "Buy/keep_looking", ThrowableUtil.formatStackTrace(t));
                 DialogUtil.dismissDialogSafely();
             }
         });
    }

	/**
     * 刷新操作
     */
	private void refreshPurchase(final int position) {
        // Calls the refresh endpoint for one item. The row is marked as refreshed only after the
        // user confirms the success dialog.
        DialogUtil.showDialog(getContext(), "刷新中");
        RefreshParams reqParams = new RefreshParams(getContext(),
        		((Datum)getItem(position)).getBid());
        String json = new Gson().toJson(reqParams);
        Call<BaseResponse> call = App.apiService.refreshBuy(json);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showMessage(getContext().getResources().getString(R.string.response_body_null));
                } else {
                    int code = response.body().getStatus();
                    if (code != AppConstants.STATUS_SUCCESS) {
                        showMessage(response.body().getMsg());
                        if (code == AppConstants.STATUS_TOKEN_INVALID) {
                            AppSession.logout2(getContext());
                        }
                        return;
                    } else {//完全是成功了
	                    // 显示提示
	                	final IosDialog iosDialog = new IosDialog(getContext(), "提示");
	                	// Tapping OK sets refresh_status to 1 on the item and passes the list back
	                	// through setItems, so the row redraws in its refreshed state.
	                	iosDialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
	            			
	            			@Override
	            			public void onButtonClick(IosDialog dialog, View v) {
	            				dialog.dismiss();
	            				List items = getItems();
			                	((Datum) items.get(position)).setRefresh_status(1);
			                	setItems(items);
	            			}
	            		});
	                    // Example: with refreshChances 3 the field drops to 2 and the message says
	                    // 2 are left. With refreshChances 1, 1 - 1 <= 0, so the field is set to 0
	                    // and the message says the day's refreshes are used up.
	                    if(refreshChances - 1 <= 0){
	                    	refreshChances = 0;
	                        iosDialog.setMessage("刷新成功！今日刷新机会已用完!");
	                    }else{
	                    	iosDialog.setMessage("刷新成功！你还剩" + (--refreshChances) + "次刷新机会!");
	                    }
	                    iosDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "Buy/refresh_buy", ThrowableUtil.formatStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
	
    @Override
    public void onClick(View view) {
        // Every view that uses this listener got an Integer position tag in bindView, so the
        // unboxing cast holds.
        int position = (Integer) view.getTag();
        switch (view.getId()) {

        case R.id.lblRefresh://刷新
            EventTracker.trackEvent(getContext(), "MyPurchase", "Refresh", "Click",
                    position, ((Datum)getItem(position)).getBid(), pageNo, getItems().size());

            // The refresh call runs when refreshes remain or when the item allows refreshing;
            // otherwise the click does nothing.
            if (!(refreshChances > 0 || ((Datum)getItem(position)).getIsAllowRefresh() == 1)) {
            	// 没有刷新机会且不允许刷新时忽略点击
               
            } else {
                refreshPurchase(position);
            }

            break;
        case R.id.lblFindStatus:// 找到了和已结束
        	
        	// For an item still searching (status 0), the tap opens the end-search dialog. For any
        	// other status it resumes the search through changeStatus(0, position, 0).
        	if(((Datum)getItem(position)).getStatus() == 0){
        		EventTracker.trackEvent(getContext(), "MyPurchase", "FinishFind", "Click",
                        position, ((Datum)getItem(position)).getBid(), pageNo, getItems().size());
        		// Cleared so that a choice from an earlier dialog cannot reach this dialog's
        		// confirm button.
        		selectedType = 0;
        		// The layout is put on the window after show(). Every findViewById on the window
        		// below relies on that layout being there.
        		final AlertDialog dialog = new AlertDialog.Builder(getContext(),R.style.Dialog_Fullscreen).create();
            	dialog.show();
            	dialog.setCanceledOnTouchOutside(true);
            	dialog.getWindow().setContentView(R.layout.purchase_find_status_dialog);;
            	((TextView)dialog.getWindow().findViewById(R.id.text_title)).getPaint().setFakeBoldText(true);// 加粗
            	dialog.getWindow().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View view) {
        				// Choice 1 on an item with offers opens EndForClothPage directly and makes
        				// no status call. Any other choice goes through changeStatus(1, position,
        				// selectedType), which opens that page later when it applies.
        				if (selectedType == 1 && ((Datum)getItem(position)).getOfferCount() > 0) {
        					
        					Intent intent = new Intent(getContext(),EndForClothPage.class);
	                		intent.putExtra("type", selectedType);
	                		intent.putExtra("bid", ((Datum)getItem(position)).getBid());
	                		getContext().startActivity(intent);
        				}else {
        					changeStatus(1, position, selectedType);
						}
        				dialog.dismiss();
        			}
        		});
            	// Each option row is a toggle. Tapping the option already chosen clears it back to
            	// 0 and disables confirm. Tapping another option checks it, unchecks the other two
            	// and enables confirm. The three rows use the codes 1, 2 and 4.
            	dialog.getWindow().findViewById(R.id.layout_one).setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View view) {
        				if(selectedType == 1){
        					((ImageView)dialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(false);
        					selectedType = 0;
        				}else {
        					((ImageView)dialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_check);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_orange_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(true);
        					selectedType = 1;
        				}
        			}
        		});
            	// Same toggle as the first option, with code 2.
            	dialog.getWindow().findViewById(R.id.layout_two).setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View view) {
        				if(selectedType == 2){
        					((ImageView)dialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(false);
        					selectedType = 0;
        				}else {
        					((ImageView)dialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_check);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_orange_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(true);
        					selectedType = 2;
        				}
        			}
        		});
            	// Same toggle again, with code 4. The check images are updated in a different
            	// order from the other rows, but the end state is the same.
            	dialog.getWindow().findViewById(R.id.layout_four).setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View view) {
        				if(selectedType == 4){
        					((ImageView)dialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_uncheck);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_line_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(false);
        					selectedType = 0;
        				}else {
        					((ImageView)dialog.getWindow().findViewById(R.id.img_two)).setImageResource(R.drawable.common_ico_uncheck);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_one)).setImageResource(R.drawable.common_ico_uncheck);
        					((ImageView)dialog.getWindow().findViewById(R.id.img_four)).setImageResource(R.drawable.common_ico_check);
        					dialog.getWindow().findViewById(R.id.sure).setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_orange_20));
        					dialog.getWindow().findViewById(R.id.sure).setEnabled(true);
        					selectedType = 4;
        				}
        			}
        		});
        	}else {
        		// Resuming uses status 0 and type 0. After a successful response, changeStatus
        		// only updates the item and sends the broadcast, because pstatus is not 1.
        		EventTracker.trackEvent(getContext(), "MyPurchase", "DoFound", "Click",
                        position, ((Datum)getItem(position)).getBid(), pageNo, getItems().size());
        		changeStatus(0, position, 0);
        	}
        	break;
        case R.id.text_comment: // 评价
        	EventTracker.trackEvent(getContext(), "MyPurchase", "Evaluate");
        	// The comment screen needs only the item's bid.
        	Intent commentIntent = new Intent(getContext(),PurchaseCommentPage.class);
        	commentIntent.putExtra("bid", ((Datum)getItem(position)).getBid());
        	getContext().startActivity(commentIntent);
        	break;
        case R.id.layout_big://进入详情页
            // This uses purchases, which updateData replaces, and checks the tag position against its
            // size before indexing, so a stale position after a data swap does nothing.
            if (purchases != null && purchases.size() > 0 && position >= 0 && position < purchases.size()) {
                // The event uses purchases for the bid and the size, so it agrees with the bounds
                // check above.
                EventTracker.trackEvent(getContext(), "MyPurchase", "PurchaseDetail", "Click",
                        position, purchases.get(position).getBid(), pageNo, purchases.size());

                Intent intent = new Intent(getContext(), PurchaseDetailPage.class);
                intent.putExtra("buy_id", purchases.get(position).getBid());
                intent.putExtra("pic", purchases.get(position).getPic());
                intent.putExtra("is_editor", true);
                intent.putExtra("scene", 6);
                intent.putExtra("not_need_new_page", true);
                getContext().startActivity(intent);
            }

            break;
        case R.id.failReason:
        	// The dialog shows the item's cause text under a fail-reason title, with a single
        	// confirm button.
        	IosDialog dialog = new IosDialog(getContext(), "失败原因", ((Datum)getItem(position)).getCause());
    		dialog.setRightText("好的");
    		dialog.show();
            break;
        case R.id.lblSeeOffer:
             EventTracker.trackEvent(getContext(), "MyPurchase", "ViewOfferList", "Click",
                     position, ((Datum)getItem(position)).getBid(), pageNo, getItems().size());

            // The offer list screen gets only the bid, under the "buy_id" key.
            Intent intent = new Intent(getContext(), OfferListPage.class);
            intent.putExtra("buy_id", ((Datum)getItem(position)).getBid());
            getContext().startActivity(intent);

            break;
        case R.id.lblReleaseAgain:
       
            // publish-again needs the full detail from the server, so it starts a request here and
            // does not open a page yet.
            releaseAgain(position);
            break;
        }
    }

    private void releaseAgain(final int position) {
        // Fetches the item's full detail and then opens AddNewPurchasePage filled with it. Unlike
        // the other two calls, this one does not log the user out on an invalid-token status.
        DialogUtil.showDialog(getContext(), getContext().getResources().getString(R.string.loading));

        PurchaseParams params = new PurchaseParams(getContext(), ((Datum)getItem(position)).getBid());
        String json = new Gson().toJson(params);
        Call<ViewPurchaseDetailResp> call = App.apiService.getBuyInfo(json);
        call.enqueue(new Callback<ViewPurchaseDetailResp>() {
            @Override
            public void onResponse(Call<ViewPurchaseDetailResp> call, final Response<ViewPurchaseDetailResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    Toast.makeText(getContext(), "response_body_null", Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                        Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {

                        final Result data = response.body().getResult();
                        // Only items that failed audit, ended (status 1) or expired (status 2) go
                        // on. Other items get a response, but no page opens.
                        if(((Datum)getItem(position)).getIsAudit() == 2  || ((Datum)getItem(position)).getStatus() == 1 || ((Datum)getItem(position)).getStatus() == 2){// 审核失败 或 已结束 / 已过期
                        	ArrayList<ImageEntity> images = new ArrayList<>();
                            
                            for (int i = 0; i < data.getImglist().size(); i++) {
                                ImageEntity imageEntity;
                                String path = data.getImglist().get(i).getImg();
                                // Check whether path is a http url
                                if ((path == null) || (path.length() < 5)) {
                                    path = "";
                                } else {
                                    String temp = path.substring(0, 4);
                                    if (!temp.equals("http")) {
                                        path = AppConstants.IMAGE_BASE_URL + path;
                                    }
                                }
                                imageEntity = new ImageEntity(path);
                                imageEntity.setId(data.getImglist().get(i).getBimgId());
                                images.add(imageEntity);
                            }
                            Intent intent = new Intent(getContext(), AddNewPurchasePage.class);
                            
                            // An item still at status 0 (failed audit while searching) passes its
                            // bid, so the page edits that request. Ended or expired items pass
                            // is_finish instead.
                            if(((Datum)getItem(position)).getStatus() == 0){
                            	intent.putExtra("buyid", ((Datum)getItem(position)).getBid());// 审核失败且仍在寻找中的
                            }else { // 已结束或已过期的
                            	intent.putExtra("is_finish", true);
							}
                            // 图片转成 Imglist 传给发布页
                            List<Imglist> imgt = new ArrayList<Imglist>();
                            // The images become Imglist entries marked as already uploaded, each
                            // keeping its server id. The extra is added only when there is at
                            // least one image.
                            if (images.size() > 0) {
                                for (int i = 0; i < images.size(); i++) {
                                    Imglist imglist = new Imglist();
                                    imglist.setThumbImg(images.get(i).getPath());
                                    imglist.setBimgId(images.get(i).getImgId());
                                    imglist.setUploaded(true);
                                    imgt.add(imglist);
                                }
                                intent.putExtra("images", (Serializable) imgt);
                            }
                            // The whole Result goes along with its type, and not_need_new_page is
                            // set as in the detail-page branch.
                            intent.putExtra("data", data);
                            intent.putExtra("type", data.getType());
                            intent.putExtra("not_need_new_page", true);
                            getContext().startActivity(intent);
                        }
                        
                    }
                }
            }

            @Override
            public void onFailure(Call<ViewPurchaseDetailResp> call, Throwable t) {
                Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new ErrorReporter(getContext(), "Buy/buy_info", ThrowableUtil.formatStackTrace(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * One field per row view. initHolder fills them in once for each inflated row, and bindView
     * reads them on every bind.
     */
    private class PurchaseViewHolder extends BaseHolder{
        public TextView statusLabel;
        public TextView datetimeLabel;
        public TextView clicksLabel;
        public TextView refreshButton;
        public TextView seeOfferButton;
        public TextView newOfferBadge;
        public View buttonLayout;
        public FrameLayout offerFrame;
        public TextView failReasonLabel;
        public TextView releaseAgainButton;
        public ImageView tipsImage;
        public LinearLayout topTipsLayout;
        public MyListView topTipsList;
        public LinearLayout bigLayout;
        
        public TextView findStatusButton;
        public TextView offerCountLabel;
        
        public TextView validStatusLabel;
        public TextView validTextLabel;
        public TextView commentLabel;
    }
    
    /**
	 * 疑问 Adapter
	 *
	 */
	public class TopTipsAdapter extends BaseAdapter{

		/**
		 * The count is read from the live topTips list. bindView attaches this adapter only when
		 * that list is non-empty.
		 */
		@Override
		public int getCount() {
			return topTips.size();
		}

		@Override
		public Object getItem(int position) {
			return getHelpList(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Indexes topTips directly, so the position has to be within the current list.
		 */
		public HelpList getHelpList(int position){
			return topTips.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row view and ignores convertView, so no view is reused
			// between tips.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.pur_top_tips_item, null);
			View view = convertView.findViewById(R.id.view_top);
			TextView textView = (TextView) convertView.findViewById(R.id.tips_name);
			// The top divider is hidden on the first tip, so dividers appear only between entries.
			if(position == 0){
				view.setVisibility(View.GONE);
			}else {
				view.setVisibility(View.VISIBLE);
			}
			textView.setText(topTips.get(position).getTitle());
			return convertView;
		}
		 
	 }

}
