/*
 * Shows the screen that follows a published purchase: a two-column grid of suggested products
 * taken from the launching intent, with a full-width header and footer. onLoadState reads the
 * intent, inflates header and footer and builds the product list before creating the adapter,
 * since the adapter takes all three. Taps on the header and footer buttons go to onClick, which
 * opens the next page and closes this one. Taps on a grid item go to onItemClick, which opens that
 * product's detail page.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.Guess;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.ui.adapter.HeaderPurchaseSucceedAdapter;
import com.hx.sobu.ui.adapter.MarginSnapBorderDecoration;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class AddPurchaseSuccessPage extends Page implements HeaderPurchaseSucceedAdapter.OnItemClickListener {


    private RecyclerView recyclerView;

    private HeaderPurchaseSucceedAdapter adapter;
    private String title, content, url, image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpurchase_success_page);

        // Called directly from onCreate, so the setup runs on every creation, whether or not
        // savedInstanceState is null.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setPageTitle("发布成功");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        initHeaderAndFooter();
        loadGuess();

        recyclerView = (RecyclerView) findViewById(R.id.recomend_shop);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // With span count 2, header and footer rows take 2 spans and every other item 1, giving
        // two products per row. The lookup reads the adapter field when layout calls it, which is
        // after the assignment below.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Header and footer take the whole row
            @Override
            public int getSpanSize(int position) {
                return (adapter.isFooter(position) || adapter.isHeader(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // headerView, footerView and guessInfos must already be set by initHeaderAndFooter and
        // loadGuess above, or the adapter would receive null.
        adapter = new HeaderPurchaseSucceedAdapter(headerView, footerView, guessInfos, this);
        MarginSnapBorderDecoration marginBorderDecoration = new MarginSnapBorderDecoration(this);
        recyclerView.addItemDecoration(marginBorderDecoration);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private View headerView;
    private View footerView;

    private void initHeaderAndFooter() {
        headerView = LayoutInflater.from(this).inflate(R.layout.addpurchase_success_head_view, null);
        // Both header and footer buttons are handled by this page's onClick.
        headerView.findViewById(R.id.lblFindCloth).setOnClickListener(this);

        footerView = LayoutInflater.from(this).inflate(R.layout.addpurchase_success_foot_view, null);
        footerView.findViewById(R.id.go_product_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblFindCloth:
                EventTracker.onEvent(pageContext, "PublishPurchaseSuccess", "ContinuePublish", "Click");
                Intent intent = new Intent(AddPurchaseSuccessPage.this, AddNewPurchasePage.class);
                startActivity(intent);
                // finish removes this page, so pressing back from the new page does not return to
                // the success screen.
                finish();
                break;
            case R.id.go_product_list:
                intent = new Intent(AddPurchaseSuccessPage.this, ProductListPage.class);
                intent.putExtra("no_keyword", true);
                startActivity(intent);
                finish();
                break;
        }
    }

    private List<GuessInfo> guessInfos;

    private void loadGuess() {
        final Guess guess = (Guess) this.getIntent().getSerializableExtra("guess");
        // Anything other than a present guess with status 1 yields an empty list, so the adapter
        // always gets a list object.
        if (guess != null && guess.getStatus() == 1) {
            guessInfos = guess.getGuessInfo();
        } else {
            guessInfos = new ArrayList<>();
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ProductNewDetailPage.class);
        // The position is shifted by one because adapter position 0 is the header; for example,
        // tapping position 1 opens guessInfos[0].
        intent.putExtra("proid", guessInfos.get(position - 1).getPid());
        intent.putExtra("pic", guessInfos.get(position - 1).getCover());
        startActivity(intent);
    }

}
