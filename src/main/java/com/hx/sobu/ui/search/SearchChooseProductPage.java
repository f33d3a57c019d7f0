/*
 * Offers one search box. The submitted keyword either goes back to a caller waiting for a result
 * or opens StoreSearchPage for the store given by uid. Which path runs depends only on
 * getCallingActivity, so the caller's choice of startActivity or startActivityForResult decides
 * it. The page finishes after a search and on cancel.
 */
package com.hx.sobu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.store.StoreSearchPage;
import com.talvetec.circle.theme.PageTheme;

/**
 * Keyword box for searching one store's products. Opened from StorePage (extra "uid": the store)
 * it starts StoreSearchPage with the keyword; opened for a result from StoreSearchPage (extra
 * "keyword": the current one) it hands the new keyword back under "keyword".
 */
public class SearchChooseProductPage extends Page {

    private EditText editSearch;
    /**
     * Used only on the StoreSearchPage path; it is 0 if the extra is missing.
     */
    private int uid;

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_choose_product_pg);
        uid = getIntent().getIntExtra("uid", 0);
        editSearch = (EditText) findViewById(R.id.edit_search);
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            editSearch.setText(keyword);
            // Places the cursor after the prefilled keyword so typing continues it.
            editSearch.setSelection(keyword.length());
        }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key triggers a search. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed keyword is passed on unchanged, even when it is empty.
                    search(editSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search(String keyword) {
        // Non-null only when this page was started with startActivityForResult.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("keyword", keyword);
            setResult(RESULT_OK, data);
        } else {
            Intent intent = new Intent(this, StoreSearchPage.class);
            // The store id is passed on as user_id, although this page reads it as uid.
            intent.putExtra("user_id", uid);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        finish();
    }
}
