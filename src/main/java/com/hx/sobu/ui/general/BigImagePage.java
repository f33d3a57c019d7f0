/*
 * Full-screen image viewer that pages through a list of ImageEntity items passed by the launching
 * intent. initData reads the list (preferring a saved-state copy), the start position, and flags
 * for the title counter and save button, then sets a BigImageAdapter on a MultiTouchViewPager.
 * Tapping save records an analytics event, sends a save log to the server when type is positive,
 * and saves the adapter's current image to the gallery. onSaveInstanceState writes the list back
 * under the same "images" key so a recreated page restores it.
 */
package com.hx.sobu.ui.general;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.params.SaveImgParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.adapter.BigImageAdapter;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.MultiTouchViewPager;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigImagePage extends AppCompatActivity {

    private TextView titleView;
    private List<ImageEntity> images;
    private BigImageAdapter adapter;
    private MultiTouchViewPager viewPager;
    private boolean saveEnabled, titleEnabled;
    private Button saveButton;

    /**
     * Intent extras sent with the server save log; type 0, the default, skips that log.
     */
    private int type;
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_pg);
        initData(savedInstanceState);
    }


    public void initData(Bundle savedInstanceState) {
        images = null;
        // After recreation the list comes from the saved bundle, but the position, type, id and
        // flags are still read from the intent.
        if (savedInstanceState != null) {
            images = (List<ImageEntity>) savedInstanceState.getSerializable("images");
        } else {
            images = (List<ImageEntity>) getIntent().getSerializableExtra("images");
        }
        int pos = getIntent().getIntExtra("pos", 0);

        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);


        // Both flags default to true when the caller leaves them out.
        saveEnabled = getIntent().getBooleanExtra("save", true);
        titleEnabled = getIntent().getBooleanExtra("title", true);

        saveButton = (Button) findViewById(R.id.btnSave);

        titleView = (TextView) findViewById(R.id.textTitle);
        // Without a list no pager or adapter is set up, so the title keeps its layout text and the
        // save handler's adapter check skips the gallery save.
        if (images != null) {
            setTitle(pos);
            viewPager = (MultiTouchViewPager) findViewById(R.id.bigImg);
            adapter = new BigImageAdapter(this, images, titleEnabled);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(pos);
        }

        if (!titleEnabled)
            titleView.setVisibility(View.GONE);

        if (saveEnabled) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(BigImagePage.this,
                            "ImageDetail",
                            "Save");
                    // The server log and the gallery save are independent: a zero type still saves
                    // the image locally.
                    if (type > 0) {
                        saveImage();
                    }
                    if (adapter != null) {
                        EventTracker.saveImageToGallery(BigImagePage.this, UrlUtils.toUri(adapter.getCurrentPath(), AppConstants.IMAGE_PARAM), System.currentTimeMillis() + "");
                    }

                }
            });
        } else {
            saveButton.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause();
    }

    private void saveImage() {
        // Builds the log parameter as a brace-wrapped string; type 2 and id 15 give
        // {type:2,id:15}, which SaveImgParams wraps before Gson serialises it.
        String param = "{type:" + type + ",id:" + id + "}";
        String json = new Gson().toJson(new SaveImgParams(this, param));
        App.apiService.saveImgLog(json).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body is ignored; success needs no action and only the relogin status
                // triggers logout.
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                    } else if (status == AppConstants.STATUS_RELOGIN) {
                        AppSession.logout2(BigImagePage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure is reported with the endpoint name and the stack trace.
                new ErrorReporter(BigImagePage.this, "Other/save_img_log", ThrowableUtil.getStackTrace(t));
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setTitle(int pos) {

        if (images != null && images.size() > 0) {
            // Shows a one-based counter: position 0 of 5 images shows "1/5".
            titleView.setText((pos + 1) + "/" + images.size());
        } else {
            titleView.setText("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("images", (Serializable) images);
        super.onSaveInstanceState(outState);
    }


}
