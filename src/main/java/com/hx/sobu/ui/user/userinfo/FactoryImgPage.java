/*
 * Lays out the image URLs from the intent in a three-column grid. On a tap, it wraps every URL in
 * an ImageEntity so BigImagePage can page through them, starting at the tapped one. The same urls
 * list backs both the adapter and the click handler, so their positions match.
 */
package com.hx.sobu.ui.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂图片: the factory photos whose URLs the intent's "datalist" carries, three a row; a tap
 * opens them in BigImagePage at the tapped one.
 */
public class FactoryImgPage extends Page {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_img);
        setTitle("工厂图片");
        // Declared final so the click listener can read it; the adapter and the handler share this
        // one list.
        final List<String> urls = getIntent().getStringArrayListExtra("datalist");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        BasicInfoImgAdapter adapter = new BasicInfoImgAdapter(R.layout.adapter_basic_info_img, urls);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Built anew on each tap from all URLs in grid order, so position picks out the
                // same image in BigImagePage.
                ArrayList<ImageEntity> images = new ArrayList<>();
                for (String url : urls) {
                    ImageEntity image = new ImageEntity();
                    image.setImg(url);
                    images.add(image);
                }
                Intent intent = new Intent(FactoryImgPage.this, BigImagePage.class);
                intent.putExtra("pos", position);
                intent.putExtra("images", images);
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
    }
}
