/*
 * Shows the GuessInfo list passed in the "guess" extra as a two-column grid through
 * PurchaseSucceedAdapter. The page registers itself as the adapter's item listener. A tapped
 * position indexes the same guesses list and opens ProductNewDetailPage with that product's id and
 * cover.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.ui.adapter.MarginSimpleDecoration;
import com.hx.sobu.ui.adapter.PurchaseSucceedAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;

import java.util.List;

public class SmartMatchPage extends Page implements PurchaseSucceedAdapter.ItemSelectListener {
    /**
     * Matches the "guess" literal that onCreate reads.
     */
    public static final String KEY_GUESS = "guess";
    public static final String KEY_RECOMMEND_SHOP = "recommend_shop";
    @BindView(R.id.recomend_shop)
    RecyclerView recomendShop;
private List<GuessInfo> guesses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_match_page);
        ButterKnife.bind(this);
        setTitle("智能匹配");
        // Unchecked cast: the extra must be a serialized List of GuessInfo, and a null or wrong
        // type surfaces later in the adapter or in onItemSelected.
        guesses = (List<GuessInfo>) getIntent().getSerializableExtra("guess");
        GridLayoutManager gridLayoutManager =new GridLayoutManager(this,2);
        recomendShop.setLayoutManager(gridLayoutManager);
        adapter = new PurchaseSucceedAdapter(guesses,this);
        MarginSimpleDecoration simpleDecoration =new MarginSimpleDecoration(this);
        recomendShop.addItemDecoration(simpleDecoration);
        recomendShop.setAdapter(adapter);
        // Registered after the adapter is attached; taps are then delivered to onItemSelected
        // below.
        adapter.setListener(this);
    }
    PurchaseSucceedAdapter adapter;

    @Override
    public void onItemSelected(int position) {
        Intent i = new Intent(this, ProductNewDetailPage.class);
        // Assumes the adapter's rows follow the order of guesses, so position maps directly onto
        // that list.
        i.putExtra("proid", guesses.get(position).getPid());
        i.putExtra("pic",guesses.get(position).getCover());
        i.putExtra("scene", 19);
        startActivity(i);
    }
}
