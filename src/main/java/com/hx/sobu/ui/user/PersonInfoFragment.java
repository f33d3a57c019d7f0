/*
 * Runs the personal step of an authentication flow: one business-card image and a grid of 3 to 5
 * environment photos, each compressed and uploaded to OSS while per-item progress is shown.
 * photoEntities is the shared list behind the grid, and index 0 is always a blank add-button
 * entry, so counts use size() - 1 and loops that count photos start at 1. Upload callbacks run on
 * background threads and post back through runOnUi, finding their grid item again by local path
 * because the list can change while an upload runs. nextStep checks that every photo has settled
 * and the count fits before telling the host, and apply copies the resulting OSS paths into the
 * request params.
 */
package com.hx.sobu.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.PersonalAuthParams;
import com.hx.sobu.data.response.getlasterrorcompanypersonalresp.Data;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddEnvironmentPhotoAdapter;
import com.hx.sobu.ui.auth.AuthFragment;
import com.hx.sobu.ui.auth2.PersonalAuthParamsMapper;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.ImageStyles;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.GridSpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link PersonInfoFragment.OnNextStepListener} interface
 * to handle interaction events.
 * Use the {@link PersonInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PersonInfoFragment extends AuthFragment implements AddEnvironmentPhotoAdapter.EnvironmentPhotoListener, PersonalAuthParamsMapper {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_DATA = "data";

    private String param1;
    private String param2;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so nextStep only forwards
     * while attached.
     */
    private PersonInfoFragment.OnNextStepListener nextStepListener;
    /**
     * Earlier submission passed in through the arguments; when present, onCreateView pre-fills the
     * card and photo grid from it.
     */
    private Data personInfo;
    /**
     * Request code for the single card picker; the environment picker uses 7, and the card upload
     * also passes this value as its upload type.
     */
    private static final int CARD_REQUEST_CODE = 0x00000006;

    @BindView(R.id.img_id_card)
    ImageView imgIdCard;
    @BindView(R.id.fail_card_layout)
    LinearLayout failCardLayout;
    @BindView(R.id.progress_bar_card)
    ProgressBar progressBarCard;
    @BindView(R.id.percent_card)
    TextView percentCard;

    @BindView(R.id.layout_card)
    LinearLayout layoutCard;
    @BindView(R.id.next_step)
    TextView nextStep;

    /**
     * businessCardUrl holds the card's OSS path that apply sends, set to "" when an upload fails;
     * cardLocalPath keeps the last compressed file so the failure layout can retry without picking
     * again.
     */
    String businessCardUrl, cardLocalPath;
    @BindView(R.id.text_environment)
    TextView textEnvironment;

    private RecyclerView photoRecyclerView;
    private AddEnvironmentPhotoAdapter photoAdapter;
    /**
     * Backing list of the grid adapter; position 0 is the add-button entry and each later entry is
     * one photo.
     */
    private ArrayList<UploadImageEntity> photoEntities;
    /**
     * Collects server ids (img_id > 0) of photos the user removed.
     */
    private ArrayList<Integer> deletedImgIds;

    public PersonInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PersonInfoFragment.
     */
    public static PersonInfoFragment newInstance(String param1, String param2, Data data) {
        // Arguments travel in a Bundle so they survive the fragment being recreated; data must be
        // Serializable to fit.
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            personInfo = (Data) getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_person_info, container, false);
        ButterKnife.bind(this, v);
        photoRecyclerView = (RecyclerView) v.findViewById(R.id.add_photo_recyclerview);
        // Converts 5dp to whole pixels for the grid gaps; at density 2.0 this is 10 px, at 1.5 it
        // is 7 after the int cast.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoEntities = new ArrayList<>();
        deletedImgIds = new ArrayList<>();
        // This blank entry is the add-button cell; every other method assumes it stays at index 0.
        photoEntities.add(new UploadImageEntity());
        photoAdapter = new AddEnvironmentPhotoAdapter(getContext(), photoEntities);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
        // Runs after the adapter is set because it appends to photoEntities and notifies the
        // adapter.
        if (personInfo != null)
            showExistingInfo();


        progressBarCard.setProgress(0);


        return v;
    }

    private void showExistingInfo() {
        // 名片

        if (!TextUtils.isEmpty(personInfo.getBusinessCard())) {
            businessCardUrl = personInfo.getBusinessCard();
            layoutCard.setVisibility(View.INVISIBLE);
            failCardLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadImageWithPlaceholder(getContext(), imgIdCard,
                    UrlUtils.toUri(personInfo.getBusinessCard(), ImageStyles.THUMBNAIL_H600_W_UNSCALED),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);
            percentCard.setText("");
            progressBarCard.setProgress(0);
        }
        if (personInfo.getWorkImg() != null) {
            if (personInfo.getWorkImg().size() > 0) {
                // The counter shows how many photos the earlier submission had, matching what
                // countUploadedPhotos gives once they are added.
                textEnvironment.setText(personInfo.getWorkImg().size() + "");


                for (int i = 0; i < personInfo.getWorkImg().size(); i++) {
                    UploadImageEntity uploadImageEntity = new UploadImageEntity();
                    // The stored string is used as both local and OSS path, so these entries count
                    // as already uploaded, pass nextStep's check, and are resent by apply.
                    uploadImageEntity.setLocalPath(personInfo.getWorkImg().get(i).toString());
                    uploadImageEntity.setOssPath(personInfo.getWorkImg().get(i).toString());
                    photoEntities.add(uploadImageEntity);
                    photoAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public void nextStep(Uri uri) {
        // Every photo must have an OSS path or be marked failed; with 3 photos and one still
        // uploading the count is 2, not size() - 1 = 3, so the user is asked to wait.
        if (countUploadedPhotos() != photoEntities.size() - 1) {
            showToast("图片正在上传中，请等待");
        } else if (photoEntities.size() < 4) {
            showToast("环境照最少3张，最多5张");
        } else if (nextStepListener != null) {
            nextStepListener.onNextStep(uri);

        }
    }

    public interface OnNextStepListener {
        void onNextStep(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; anything else fails at attach time.
        if (context instanceof PersonInfoFragment.OnNextStepListener) {
            nextStepListener = (PersonInfoFragment.OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        nextStepListener = null;
    }

    @OnClick({R.id.img_id_card, R.id.fail_card_layout, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_id_card:
                openImagePicker(CARD_REQUEST_CODE);
                break;
            case R.id.fail_card_layout:
                // Retries the last card upload from the saved local path rather than opening the
                // picker.
                uploadCardImage(imgIdCard, CARD_REQUEST_CODE, cardLocalPath);
                break;
            case R.id.next_step:
                nextStep(null);
                break;
        }
    }

    private void openImagePicker(int requestCode) {
        Intent intent = new Intent(getActivity(), MultipleImagePage.class);
        // Limits the picker to a single image for the card.
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, requestCode);
    }

    private void handleCardPicked(Intent data,
                                  ImageView previewImageView,
                                  int requestCode) {
        List<String> imgList = data.getStringArrayListExtra("datalist");
        // An empty or missing result list is ignored; only the first picked image is used.
        if (imgList != null && imgList.size() > 0) {
            File file = BitmapUtils.compressToFile(imgList.get(0));
            // compressToFile returns null when the image can't be read, so the user is asked to
            // pick again instead of uploading nothing.
            if (file == null) {
                showToast("图片读取失败，请重新选择图片");
            } else {
                uploadCardImage(previewImageView, requestCode, file.getPath());
            }
        }
    }

    private void uploadCardImage(final ImageView previewImageView,
                                 final int requestCode, final String path) {
        // Shows the full progress overlay before the upload starts, so progress callbacks count it
        // down from 100.
        showCardUploaded(requestCode, path);
        ImageLoader.loadImage(getContext(), previewImageView, UrlUtils.toUri(path, ImageStyles.THUMBNAIL_H600_W_UNSCALED),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        OssUploader.upload(path, AppConstants.PERSONAL_CERT_DIR, requestCode, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(final int uploadType, final String localPath, final String ossPath) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Success switches on the captured requestCode, while failure and progress
                        // below switch on the callback's uploadType; each only updates the card
                        // views for CARD_REQUEST_CODE.
                        switch (requestCode) {
                            case CARD_REQUEST_CODE:
                                businessCardUrl = ossPath;


                                layoutCard.setVisibility(View.INVISIBLE);
                                failCardLayout.setVisibility(View.INVISIBLE);

                                ImageLoader.loadImageWithPlaceholder(getContext(), imgIdCard,
                                        UrlUtils.toUri(localPath, ImageStyles.THUMBNAIL_H600_W_UNSCALED),
                                        R.drawable.register_ico_head,
                                        R.drawable.register_ico_head);
                                percentCard.setText("");
                                progressBarCard.setProgress(0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(final int uploadType, final String localPath, ClientException clientExcepion, ServiceException serviceException) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        switch (uploadType) {
                            case CARD_REQUEST_CODE:
                                // Clearing the URL means apply sends an empty card, and the
                                // failure layout is made visible so the user can tap it to retry.
                                businessCardUrl = "";


                                layoutCard.setVisibility(View.INVISIBLE);
                                failCardLayout.setVisibility(View.VISIBLE);

                                ImageLoader.loadImageWithPlaceholder(getContext(), imgIdCard,
                                        UrlUtils.toUri(localPath, ImageStyles.THUMBNAIL_H600_W_UNSCALED),
                                        R.drawable.register_ico_head,
                                        R.drawable.register_ico_head);
                                percentCard.setText("");
                                progressBarCard.setProgress(0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, final int uploadType) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        switch (uploadType) {
                            case CARD_REQUEST_CODE:

                                // The bar is an overlay that shrinks as the upload goes on: at 30%
                                // uploaded it shows 70, at 100% it shows 0.
                                progressBarCard.setProgress(100 - progress);
                                percentCard.setText(progress + "%");
                                break;
                        }
                    }
                });
            }
        }, App.oss);
    }

    private void showCardUploaded(int requestCode, String path) {
        switch (requestCode) {
            case CARD_REQUEST_CODE:
                layoutCard.setVisibility(View.INVISIBLE);
                // Saved here so a tap on the failure layout can retry with the same file.
                cardLocalPath = path;
                percentCard.setText("");
                progressBarCard.setProgress(100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CARD_REQUEST_CODE:
                    handleCardPicked(data, imgIdCard, CARD_REQUEST_CODE);
                    break;
                // Environment picker result: each image is compressed, appended as a new entry and
                // uploaded on its own; images that fail to compress are skipped without a message.
                case 7:
                    List<String> imgList = data.getStringArrayListExtra("datalist");
                    if (imgList != null && imgList.size() > 0) {
                        for (int i = 0; i < imgList.size(); i++) {
                            File file = BitmapUtils.compressToFile(imgList.get(i));
                            if (file != null) {
                                UploadImageEntity uploadImageEntity = new UploadImageEntity();
                                uploadImageEntity.setLocalPath(file.getPath());
                                photoEntities.add(uploadImageEntity);
                                photoAdapter.notifyDataSetChanged();
                                uploadEnvImage(file.getPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the percent label of the grid item for a photo, or null when the photo is gone or
     * its item isn't laid out.
     */
    private TextView findPercentView(String localPath) {
        int index = indexOfPhoto(localPath);
        if (index == -1) {
            return null;
        }

        View child = null;
        TextView percentView = null;
        try {
            // findViewHolderForAdapterPosition returns null for an item that is off screen or not
            // yet laid out; the catch turns the resulting exception into a null result.
            child = photoRecyclerView.findViewHolderForAdapterPosition(index).itemView;
            percentView = (TextView) child.findViewById(R.id.percent);
        } catch (Exception e) {
        }

        return percentView;
    }

    /**
     * Same lookup as findPercentView, for the item's progress overlay.
     */
    private ProgressBar findProgressBar(String localPath) {
        int index = indexOfPhoto(localPath);
        if (index == -1) {
            return null;
        }

        View child = null;
        ProgressBar progressBar = null;
        try {
            child = photoRecyclerView.findViewHolderForAdapterPosition(index).itemView;
            progressBar = (ProgressBar) child.findViewById(R.id.progress_bar);
        } catch (Exception e) {
        }

        return progressBar;
    }

    private void uploadEnvImage(final String path) {
        // Environment uploads pass 0 as the upload type; the callbacks find their entry by local
        // path, not by type.
        OssUploader.upload(path, AppConstants.ENVIRONMENT_CERT_DIR, 0, new OssUploader.UploadCallback() {

            @Override
            public void onSuccess(final int uploadType, final String localPath, final String ossPath) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The entry's index is looked up again because removals or new picks may
                        // have moved it since the upload began.
                        int index = indexOfPhoto(localPath);
                        // the photo may have been removed while uploading
                        if (index != -1) {
                            photoEntities.get(index).setOssPath(ossPath);
                            photoEntities.get(index).setUploaded(true);
                            photoEntities.get(index).setUploadFailed(false);
                        }
                        // The counter is refreshed even if the photo was removed, so it shows how
                        // many of the remaining photos are settled.
                        textEnvironment.setText(countUploadedPhotos() + "");
                        notifyPhotoChanged();
                        // Finds the view again after the adapter was notified, as the item may not
                        // be laid out.
                        if (findPercentView(path) != null)
                            findPercentView(path).setText("");
                        ProgressBar pg = findProgressBar(path);
                        if (pg != null) {
                            pg.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int uploadType, final String localPath, ClientException clientExcepion, ServiceException serviceException) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        int index = indexOfPhoto(localPath);
                        if (index != -1) {
                            // Failed entries are marked settled with an empty OSS path:
                            // countUploadedPhotos counts them, so nextStep no longer waits, but
                            // apply leaves them out; onRetryClick clears the failed flag.
                            photoEntities.get(index).setUploadFailed(true);
                            photoEntities.get(index).setUploaded(true);
                            photoEntities.get(index).setOssPath("");
                            notifyPhotoChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, int uploadType) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            // Same shrinking overlay as the card: progress 40 sets the bar to 60.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "" + "null");
                        }

                        TextView percentView = findPercentView(localPath);
                        if (percentView != null) {
                            percentView.setText(progress + "%");
                            // The label is cleared once the upload reaches 100% so the finished
                            // thumbnail has no text.
                            if (progress == 100) {
                                percentView.setText("");
                            }
                        }

                    }
                });
            }
        }, App.oss);
    }

    @Override
    public PersonalAuthParams apply(PersonalAuthParams params) {
        // May be null if no card was ever set, or "" after a failed card upload.
        params.oss_business_card = businessCardUrl;
        List<String> ossPathList = new ArrayList<>();
        // Only entries with a non-empty OSS path go into the list, so failed or unfinished photos
        // are left out; two finished photos give a JSON array of their two path strings.
        for (int i = 0; i < photoEntities.size(); i++) {
            if (!TextUtils.isEmpty(photoEntities.get(i).getOssPath())) {
                ossPathList.add(photoEntities.get(i).getOssPath());
            }
        }
        params.oss_work_img = new Gson().toJson(ossPathList);
        return params;
    }

    @Override
    public void onDeleteClick(int position) {
        removePhoto(position);
    }

    @Override
    public void onAddClick() {
        // size() < 6 means fewer than 5 photos; the picker is allowed the free slots, e.g. size 3
        // (two photos) gives count 3.
        if (photoEntities.size() < 6) {
            Intent intent = new Intent(getContext(), MultipleImagePage.class);
            intent.putExtra("count", 6 - photoEntities.size());
            intent.putExtra("max", 5);
            startActivityForResult(intent, 7);
        } else {
            Toast.makeText(getContext(), "环境照最少3张，最多5张", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRetryClick(int position) {
        // Clearing the failed flag puts the photo back among the unsettled ones, so nextStep waits
        // for the new upload.
        photoEntities.get(position).setUploadFailed(false);
        notifyPhotoChanged();
        // Re-uploads from the stored local path; its callbacks find this entry again by that same
        // path.
        uploadEnvImage(photoEntities.get(position).getLocalPath());
    }

    private void removePhoto(int index) {
        // Only photos with a server id are recorded; freshly picked photos have nothing on the
        // server to delete.
        if (photoEntities.get(index).getImg_id() > 0) {
            deletedImgIds.add(photoEntities.get(index).getImg_id());
        }
        photoEntities.remove(index);
        // Shows the photo count without the add-button entry, whether or not each photo has
        // finished uploading.
        textEnvironment.setText(photoEntities.size() - 1 + "");
        notifyPhotoChanged();
    }

    private void notifyPhotoChanged() {
        photoAdapter.notifyDataSetChanged();
    }

    private void runOnUi(Runnable r) {
        Activity a = getActivity();
        // Upload callbacks that arrive after the fragment is detached have no activity and are
        // dropped.
        if (a != null) a.runOnUiThread(r);
    }

    private int countUploadedPhotos() {
        int count = 0;
        // Starts at 1 to skip the add-button entry; an entry counts once it has an OSS path or has
        // failed.
        for (int i = 1; i < photoEntities.size(); i++) {
            if (!TextUtils.isEmpty(photoEntities.get(i).getOssPath()) || photoEntities.get(i).isUploadFailed()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first entry whose local path matches, or -1; entries without a local path, such
     * as the add button, never match.
     */
    private int indexOfPhoto(String localPath) {
        for (int i = 0; i < photoEntities.size(); i++) {
            String localPathFromList = photoEntities.get(i).getLocalPath();
            if (localPathFromList != null && localPathFromList.equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

}
