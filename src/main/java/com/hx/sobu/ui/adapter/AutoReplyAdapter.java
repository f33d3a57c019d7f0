/*
 * Lists auto-reply question and answer pairs, colouring each by its review status and giving each
 * row edit and delete buttons. Both buttons carry their row position as a tag and share this
 * adapter as listener, so onClick tells them apart by view id. Edit opens SetAutoReplyQAPage with
 * the item's id, question and answer. Delete sends a request through App.apiService, and on a
 * success status it removes the item and passes the list back through setItems; a token-expired
 * status logs the user out.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.DelAutoReplyParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.ResultResp.ResultResp;
import com.hx.sobu.data.response.getautoreplyresp.QuestionData;
import com.hx.sobu.ui.settings.SetAutoReplyQAPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List adapter for auto-reply questions and answers.
 * 
 */
public class AutoReplyAdapter extends BaseListAdapter implements View.OnClickListener {

	public AutoReplyAdapter(Context context, List<QuestionData> items
			) {
		super(context, items);
	}

	@Override
	protected BaseHolder createHolder() {
		return new AutoReplyViewHolder();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.autoreply_item;
	}

	@Override
	protected void bindView(BaseHolder holder, int position) {
		QuestionData entity = (QuestionData) getItem(position);
		AutoReplyViewHolder vh = (AutoReplyViewHolder) holder;
		// 根据审核状态 设置文字颜色
		if (entity.getStatus() == 2) {
			vh.reasonText.setVisibility(View.VISIBLE);
			vh.reasonText.setText("审核失败:"+entity.getReason());
			vh.questionText.setTextColor(getContext().getResources().getColor(R.color.black_light));
			vh.answerText.setTextColor(getContext().getResources().getColor(R.color.black_light));
		} else if (entity.getStatus() == 0) {
			vh.reasonText.setVisibility(View.VISIBLE);
			vh.reasonText.setText("审核中");
			vh.questionText.setTextColor(getContext().getResources().getColor(R.color.black_light));
			vh.answerText.setTextColor(getContext().getResources().getColor(R.color.black_light));
		}else {
			vh.reasonText.setVisibility(View.GONE);
			vh.questionText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
			vh.answerText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
		}

		
		vh.questionText.setText("Q：" + entity.getQuestion());
		vh.answerText.setText("A："+entity.getAnswer());
		
		// Tags are refreshed on each bind because a recycled button would otherwise report the
		// position of the row it was first bound to.
		vh.editButton.setTag(Integer.valueOf(position));
		vh.editButton.setOnClickListener(this);
		
		vh.deleteButton.setTag(Integer.valueOf(position));
		vh.deleteButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.image_edit: {
			int position = (Integer) v.getTag();
			// The tag is checked against getCount because the list may have shrunk since the row
			// was bound, for example after an earlier delete; a position past the end is ignored.
			if(position<this.getCount())
			{
				QuestionData item=(QuestionData) getItem(position);
				Intent intent=new Intent(getContext(),SetAutoReplyQAPage.class);
				intent.putExtra("id", item.getQuestionId());
				intent.putExtra("question", item.getQuestion());
				intent.putExtra("answer", item.getAnswer());
				getContext().startActivity(intent);
			}
		}
			break;
		case R.id.image_del: {
			int position = (Integer) v.getTag();
			if(position<this.getCount())
			{
				deleteItem(position);
			}
		}
			break;
		default:
			break;
		}
	}


	@Override
	protected void initHolder(BaseHolder holder, View view) {
		AutoReplyViewHolder vh = (AutoReplyViewHolder) holder;
		vh.editButton = (TextView) view.findViewById(R.id.image_edit);
		vh.deleteButton = (TextView) view.findViewById(R.id.image_del);
		vh.questionText = (TextView) view.findViewById(R.id.text_question);
		vh.answerText = (TextView) view.findViewById(R.id.text_answer);
		vh.reasonText=(TextView)view.findViewById(R.id.text_qa_reason);
	}

	private class AutoReplyViewHolder extends BaseHolder {
		public TextView questionText;
		public TextView answerText;
		public TextView editButton;
		public TextView deleteButton;
		public TextView reasonText;
	}

	private void deleteItem(final int position) {
		// The item is captured before the call so the response removes this object, not whatever
		// sits at this position when the reply arrives.
		final QuestionData item = (QuestionData) getItem(position);
		// The JSON body is built by Gson from DelAutoReplyParams with a fixed first argument of 2
		// and the question id.
		String jsonStr= new Gson().toJson(new DelAutoReplyParams(2,item.getQuestionId()));
		App.apiService.deleteReplyInfo(jsonStr).enqueue(new Callback<ResultResp>() {
			@Override
			public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
				// A missing body shows a generic message. A non-success status shows the server's
				// msg, and a token-expired status also logs out.
				if (response.body() == null) {
					showMessageRes(R.string.response_body_null);
				} else {

					int status = response.body().getStatus();
					if (status != AppConstants.STATUS_SUCCESS) {
						showMessage(response.body().getMsg());
						if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
							//退出登录
							AppSession.logout2(getContext());
						}
					} else {
						// Removes the item captured when the delete button was clicked, then
						// hands the same list back through setItems.
						List<QuestionData> items=(List<QuestionData>) getItems();
						items.remove(item);
						setItems(items);
					}
				}
			}
			@Override
			public void onFailure(Call<ResultResp> call, Throwable t) {
				// A network failure only goes to ErrorReporter with the endpoint name and stack
				// trace; the list is left unchanged.
				new ErrorReporter(getContext(), "Shop/del_reply_info", ThrowableUtil.getStackTraceString(t));
			}
		});
	}

}
