/*
 * Image preview that lets the user delete images and returns the remaining list to the caller. The
 * list comes from saved state or the launching intent. The back button, the Back key and deleting
 * the last image all go through finishWithResult, which puts the current list into the result
 * intent with RESULT_OK. Deleting removes the current pager item, sets the adapter again and moves
 * to a valid position.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.ui.adapter.BigImageAdapter;
import com.hx.sobu.util.DataUtils;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.widget.MultiTouchViewPager;

import java.util.ArrayList;

public class BigImagePreviewPage extends Page {


    @BindView(R.id.btnBack)
    View btnBack;
    @BindView(R.id.btnDelete)
    View btnDel;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.bigImg)
    MultiTouchViewPager mGallery;

    private ArrayList<ImageEntity> images;

    private BigImageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_preview_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the edited list, and onLoadState prefers this copy, so deletions survive
        // recreation.
        outState.putSerializable("images", images);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        images = null;
        if (savedInstanceState != null) {
            images = (ArrayList<ImageEntity>) savedInstanceState.getSerializable("images");
        } else {
            images = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("images");
        }
        // The start position still comes from the intent after recreation.
        int pos = getIntent().getIntExtra("pos", 0);

        if (images != null) {
            setTitle(pos);
            mGallery = (MultiTouchViewPager) findViewById(R.id.bigImg);
            adapter = new BigImageAdapter(this, images, true);
            mGallery.setAdapter(adapter);
            mGallery.setCurrentItem(pos);
        }

    }

    @OnClick({R.id.btnBack, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finishWithResult();
                break;
            case R.id.btnDelete:
                int currentPosition = mGallery.getCurrentItem();
                // Removal is skipped for an empty list or an index past its end.
                if (!DataUtils.isListEmpty(images) && images.size() > currentPosition) {
                    images.remove(currentPosition);
                }
                // Finishing here returns an empty list to the caller.
                if (images.size() == 0) {
                    finishWithResult();
                    break;
                }
                // Read before the adapter is reset, so after deleting the last item the index
                // equals the new size and steps back one: 3 images at position 2 become 2 images
                // shown at index 1. Otherwise the same index now shows the next image.
                int index = mGallery.getCurrentItem() >= images.size() ? currentPosition - 1 : currentPosition;
                adapter.setImages(images);
                // Setting the adapter again makes the pager rebuild its pages from the shortened
                // list.
                mGallery.setAdapter(adapter);
                mGallery.setCurrentItem(index);
                break;

        }
    }

    @Override
    public void setTitle(int pos) {

        if (images != null && images.size() > 0) {
            textTitle.setText((pos + 1) + "/" + images.size());
        } else {
            textTitle.setText("");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the Back key is consumed so the result is set before finishing; other keys
        // return false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                return true;
            default:

                return false;
        }
    }


    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("images", images);
        setResult(RESULT_OK, intent);
        finish();
    }
}
