/*
 * Serves as a reusable single-field text editor. It takes "title" and "data" extras, prefills the
 * field, and on the "完成" title-bar button validates the text and returns it as the "data" extra
 * with RESULT_OK. The title chooses the page title, the hint and the validation mode. The field
 * text is saved across recreation and restored in onLoadState.
 */
package com.hx.sobu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.widget.MyEditorActionListener;

import java.util.regex.Pattern;

public class EditInfoPage extends Page {
	private String title;
	private String data;
	/**
	 * Both flags are set only in onLoadState from the title. Account-name mode adds length and
	 * character checks, and remark mode allows empty text.
	 */
	private boolean isAccountNameMode = false;
	private boolean isRemarkMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_info_pg);
		onLoadState(savedInstanceState);
	}

	@Override
	protected TitleBarConfig createThemeDelegate() {
		return new TextButtonAction("完成", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String data = ((EditText) findViewById(R.id.editData)).getText().toString();
				// Empty text is rejected unless in remark mode.
				if (data.length() <= 0 && !isRemarkMode) {
					Toast.makeText(EditInfoPage.this, "修改内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// Length counts chars: 20 Chinese characters pass, 21 fail.
				if (isAccountNameMode && data.length() > 20) {
					Toast.makeText(EditInfoPage.this, "名称的长度不能超过20", Toast.LENGTH_SHORT).show();
					return;
				}
				// Allows only digits, ASCII letters and the CJK range U+4E00–U+9FA5. Spaces or
				// punctuation fail, so "ab c" is rejected.
				if (isAccountNameMode && !Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]*").matcher(data).matches()) {
					Toast.makeText(EditInfoPage.this, "账户名只能包含汉字、字母、数字", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent();
				intent.putExtra("data", data);
				setResult(RESULT_OK, intent);
				EditInfoPage.this.finish();
			}
		});
	}

	@Override
	public void onLoadState(Bundle savedInstanceState) {
		super.initView();
		// Saved state takes priority over the intent, so text typed before recreation is kept
		// instead of the original extra.
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			data = savedInstanceState.getString("data");
		}else {
			title = getIntent().getStringExtra("title");
			data = getIntent().getStringExtra("data");
		}
		if (title != null) {
			if (title.equals("主营")) {
				((EditText) findViewById(R.id.editData)).setHint("请告诉我们您的主营产品或业务范围，以便给您 推荐更精准的信息。");
			} else {
				((EditText) findViewById(R.id.editData)).setHint("请输入" + title);
			}
			setPageTitle(title);
			if (title.equals("账户名")) {
				isAccountNameMode = true;
			} else if (title.equals("备注名")) {
				isRemarkMode = true;
			}
		} else {
			setPageTitle("修改");
		}
		// These two placeholder strings clear the field instead of appearing as content. One of
		// them is the text EditHeadAndName shows when no address is stored.
		if (data.equals("(请重点介绍公司产品、服务、业绩、人才、管理等优势。不要填写电话、电子邮件、聊天帐号等联系方式，否则审核不通过。600字内。)")
				|| data.equals("请填写"))
			((EditText) findViewById(R.id.editData)).setText("");
		else
			((EditText) findViewById(R.id.editData)).setText(data);
		((EditText) findViewById(R.id.editData)).setOnEditorActionListener(new MyEditorActionListener(this));
	}

	@Override
	protected boolean isThemeEnabled() {
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the live field text, not the original data, so an edit in progress survives
		// recreation.
		outState.putString("title",title);
		String editData = ((EditText) findViewById(R.id.editData)).getText().toString();
		outState.putString("data",editData);
		super.onSaveInstanceState(outState);
	}
}
