/*
 * Lets the user record a bank remittance for an order. It collects the payer's name, a payment
 * date and time from the last seven days, and photos that are uploaded to OSS as soon as they are
 * picked. imageList is shared by the adapter and the upload callbacks, and each callback finds its
 * row by local path. Every list change goes through refreshPhotos, which re-renders the grid and
 * calls updateSubmitState. That method copies the inputs into params and enables submit only when
 * the order number, name, time and at least one uploaded URL are all present, so submit sends
 * params as of the last refresh.
 */
package com.hx.sobu.ui.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.UploadImageEntity;
import com.hx.sobu.data.params.RemittanceVoucherParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddPurchasePhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacesItemDecoration;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles touches on the date field itself, and also acts as the photo adapter's listener for add,
 * delete and retry taps.
 */
public class RemittanceVoucherPage extends Page implements View.OnTouchListener, AddPurchasePhotoAdapter.PhotoActionListener {
    /**
     * This count includes the entity placed in imageList at start, and it also sets the grid's
     * column count; under onAddClick's check it leaves room for three picked photos.
     */
    private final static int MAX_IMAGE_COUNT = 4;
    /**
     * Request code that onActivityResult matches to read the image picker's result.
     */
    private final static int REQUEST_PICK_IMAGE = 0x1;
    /**
     * Built once in onLoadState. updateSubmitState rewrites its name, time and image-list fields,
     * and submit serializes it as it stands.
     */
    private RemittanceVoucherParams params;
    private RecyclerView photoRecyclerView;
    private AddPurchasePhotoAdapter photoAdapter;
    /**
     * Backing list for photoAdapter. It starts with one entity that has no local path, so
     * indexOfPath never matches it; picked photos are appended after it in pick order.
     */
    private ArrayList<UploadImageEntity> imageList;
    private EditText dateInput;

    /**
     * Recreated each time a date is picked or the confirm button falls back to today.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Last date reported by the picker, as unpadded year-month-day text.
     */
    private String selectedDate;
    /**
     * Set by the date listener and read by the confirm button. It starts true and is kept between
     * dialog openings, so it changes only when the user moves the date.
     */
    private boolean dateAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remittance_voucher_pg);
        // All view setup lives in onLoadState; it runs after setContentView because the
        // findViewById calls there need the inflated layout.
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);

        setPageTitle("汇款凭证");
        // Submit taps reach the onClick override below, which passes them to submit.
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        params = new RemittanceVoucherParams();
        // If the launching intent has no order_num, this stays null and updateSubmitState keeps
        // submit disabled.
        params.order_num = getIntent().getStringExtra("order_num");

        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        dateInput = (EditText) findViewById(R.id.edit_date);

        // Converts 4dp to pixels for the screen density, e.g. 8px at density 2.0, and the value is
        // truncated to int below.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridSpacesItemDecoration((int) margin));
        // A single row of MAX_IMAGE_COUNT columns holds every entry, the initial entity included.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, MAX_IMAGE_COUNT);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        imageList = new ArrayList<>();
        // This first entity has neither a local nor an OSS path, so it counts toward
        // MAX_IMAGE_COUNT but never adds to the uploaded URL list.
        imageList.add(new UploadImageEntity());
        photoAdapter = new AddPurchasePhotoAdapter(this, imageList);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);


        EditText editName = (EditText) findViewById(R.id.edit_name);
        // Each edit re-runs updateSubmitState so the button tracks the name field; only
        // afterTextChanged does any work.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });

        // Touching the date field opens a picker dialog instead of letting the user type; see
        // onTouch.
        dateInput.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and data is read only on RESULT_OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The picker returns its paths under "datalist". For each path that resolves
                    // to a file, a row is appended, the grid is refreshed and an upload is started
                    // before the next path is handled.
                    List<String> images = data.getStringArrayListExtra("datalist");
                    if (images != null) {
                        for (int i = 0; i < images.size(); ++i) {
                            // Paths that BitmapUtils cannot turn into a file are skipped without
                            // notice.
                            File imageFile = BitmapUtils.getImageFile(images.get(i));
                            if (imageFile != null) {
                                UploadImageEntity imageEntity = new UploadImageEntity();
                                imageEntity.setLocalPath(imageFile.getPath());
                                imageList.add(imageEntity);
                                refreshPhotos();
                                uploadImage(imageFile.getPath());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one local file through OssUploader with the "Pay" argument. Each callback posts its
     * work to the UI thread and locates the row by the local path it reports, so an update lands
     * only while that path is still in imageList.
     */
    private void uploadImage(String imagePath) {
        OssUploader.upload(imagePath, "Pay", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int errorCode, final String filePath, final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the URL on every row with this path and clears the failed flag;
                        // refreshPhotos then lets updateSubmitState count the new URL.
                        markUploaded(filePath, url);
                        refreshPhotos();
                        // Clears the percent label and resets the bar once the upload is done.
                        // Either lookup returns null when the row has no bound view.
                        if (RemittanceVoucherPage.this.findPercentView(filePath) != null) {
                            RemittanceVoucherPage.this.findPercentView(filePath).setText("");
                        }

                        ProgressBar progressBar = findProgressBar(filePath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i, final String filePath, ClientException e, ServiceException serviceException) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.track(RemittanceVoucherPage.this);
                        // Only the first row with this path is marked. It is flagged failed and
                        // uploaded with an empty OSS path, so updateSubmitState leaves it out of
                        // the URL list until a retry succeeds.
                        int index = indexOfPath(filePath);
                        if (index != -1) {
                            imageList.get(index).setUploadFailed(true);
                            imageList.get(index).setUploaded(true);
                            imageList.get(index).setOssPath("");
                            refreshPhotos();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String filePath, int maxSize) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The bar shows the share still to go, e.g. 30% uploaded sets it to 70,
                        // while the label shows the uploaded percent and is blanked at 100.
                        ProgressBar progressBar = findProgressBar(filePath);
                        if (progressBar != null) {
                            Log.e("progress",progress + "");
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress",progress + "null");

                        }

                        TextView textView = findPercentView(filePath);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    /**
     * Finds the bound view holder at the path's index. findViewHolderForAdapterPosition returns
     * null for a row with no bound view, and the resulting exception is caught, so the caller gets
     * null then, as it does for an unknown path.
     */
    private ProgressBar findProgressBar(String filePath) {
        int index = indexOfPath(filePath);
        ProgressBar progressBar = null;
        if (index != -1) {
            try {
                progressBar = (ProgressBar) photoRecyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
            } catch (Exception e) {
            }
        }
        return progressBar;
    }

    /**
     * Same lookup as findProgressBar, but for the row's percent label.
     */
    private TextView findPercentView(String filePath) {
        int index = indexOfPath(filePath);
        TextView percentView = null;
        if (index != -1) {
            try {
                percentView = (TextView) photoRecyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
            } catch (Exception e) {
            }
        }
        return percentView;
    }

    /**
     * Linear scan that returns the first row whose local path equals filePath, or -1. Rows with no
     * local path are skipped.
     */
    private int indexOfPath(String filePath) {
        for (int i = 0; i < imageList.size(); ++i) {
            String path = imageList.get(i).getLocalPath();
            if (path != null) {
                if (path.equals(filePath)) return i;
            }
        }
        return -1;
    }

    /**
     * Unlike indexOfPath, this updates every row with the path, so a file added twice gets the URL
     * on both rows.
     */
    private void markUploaded(String filePath, String url) {
        for (int i = 0; i < imageList.size(); ++i) {
            if (imageList.get(i).getLocalPath() != null && imageList.get(i).getLocalPath().equals(filePath)) {
                imageList.get(i).setOssPath(url);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * After removal, callbacks from an upload still running for that row find no index and change
     * nothing, unless the same path is listed again.
     */
    @Override
    public void onDeleteClick(int position) {
        removeItem(position);
    }

    @Override
    public void onAddClick() {
        // The size includes the initial entity. With two photos picked, the size is 3, so "count"
        // asks for at most 4 - 3 = 1 more photo, and "max" is always 3.
        if (imageList.size() < MAX_IMAGE_COUNT) {
            Intent intent = new Intent(this, MultipleImagePage.class);
            intent.putExtra("count", MAX_IMAGE_COUNT - imageList.size());
            intent.putExtra("max", MAX_IMAGE_COUNT - 1);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            showToast("不能添加更多照片了");
        }

    }

    /**
     * Clears only the failed flag. The OSS path stays empty until onSuccess sets it, so submit
     * stays unaffected by this row until then.
     */
    @Override
    public void onRetryClick(int position) {
        imageList.get(position).setUploadFailed(false);
        refreshPhotos();
        uploadImage(imageList.get(position).getLocalPath());
    }

    private void removeItem(int position) {
        imageList.remove(position);
        refreshPhotos();
    }

    /**
     * Every list change goes through this method, so the grid and the submit button stay in step.
     */
    private void refreshPhotos() {
        photoAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    /**
     * On each finger-down this builds and shows a new date-time dialog. It returns true for every
     * event, which consumes the touch; the field only sees the down event, passed to it below
     * while its input type is TYPE_NULL.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int[] currentHour = {0};
            final int[] currentMinutes = {0};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = View.inflate(this, R.layout.date_time_dialog, null);
            final DatePicker picker = (DatePicker) dialogView.findViewById(R.id.date_picker);
            final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
            try {
                // Build.VERSION.SDK is a string, and if it fails to parse the lower bound is left
                // unset. On API levels above 20, the earliest day is now minus 604800000 ms, which
                // is 7 × 24 × 60 × 60 × 1000.
                if (Integer.valueOf(Build.VERSION.SDK) > 20) {
                    picker.setMinDate(System.currentTimeMillis() - 604800000);
                }
            } catch (NumberFormatException e) {
            }
            // Future days cannot be picked. The time of day is clamped separately by the confirm
            // button.
            picker.setMaxDate(System.currentTimeMillis());
            // instance holds the moment the dialog opened. The confirm button compares against
            // this moment, not the moment it is tapped.
            final Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    currentHour[0] = hourOfDay;
                    currentMinutes[0] = minute;
                }
            });
            builder.setView(dialogView);
            // The picker opens on today's date.
            picker.init(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, hence monthOfYear + 1; the parts are not
                    // zero-padded, so a date such as 3 May gives "...-5-3".
                    selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        // If parsing fails, date stays at the current time and passes the check.
                        date = dateFormat.parse(selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The picked day parses to midnight. For example, at 15:00, a day seven days
                    // back is 7 days 15 hours earlier and is rejected, while six days back is
                    // allowed.
                    if (date.getTime() < System.currentTimeMillis() - 604800000) {
                        dateAllowed = false;
                        showToast("只能选择过去7天的时间");
                    } else {
                        dateAllowed = true;
                    }
                }
            });
            // Only the date field gets a title and a confirm button; the dialog is still shown for
            // any view this listener is set on.
            if (view.getId() == R.id.edit_date) {
                //保存原来的输入类型
                int inType = dateInput.getInputType();
                //设置不调用系统键盘  
                dateInput.setInputType(InputType.TYPE_NULL);
                //处理触摸后设置回原来值。  
                dateInput.onTouchEvent(event);
                dateInput.setInputType(inType);
                dateInput.setSelection(dateInput.getText().length());
                builder.setTitle("请选择日期时间");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        StringBuffer sb = new StringBuffer();
                        Calendar sixDaysBack = (Calendar) instance.clone();
                        sixDaysBack.add(Calendar.DAY_OF_MONTH, -6);
                        if (dateAllowed) {
                            // Month and day are zero-padded to two digits (month index 4 prints as
                            // 05), then two spaces come before the time.
                            sb.append(String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                            sb.append("  ");
                            // If the picked day of month matches today's, a time after the opening
                            // moment is replaced by that moment; e.g. opened at 14:30, picking
                            // 16:00 gives 14:30. Hour and minute are not padded, so 9:05 prints as
                            // 9:5.
                            if (picker.getDayOfMonth() == instance.get(Calendar.DAY_OF_MONTH)) {
                                if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() <= instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE)) {
                                    sb.append(timePicker.getCurrentHour())
                                            .append(":").append(timePicker.getCurrentMinute());
                                } else {
                                    sb.append(instance.get(Calendar.HOUR_OF_DAY)).append(":").append(instance.get(Calendar.MINUTE));
                                }

                            } else if (picker.getDayOfMonth() == sixDaysBack.get(Calendar.DAY_OF_MONTH)) {
                                if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() >= instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE)) {
                                    sb.append(timePicker.getCurrentHour())
                                            .append(":").append(timePicker.getCurrentMinute());
                                } else {
                                    sb.append(instance.get(Calendar.HOUR_OF_DAY)).append(":").append(instance.get(Calendar.MINUTE));
                                }
                            } else {
                                sb.append(timePicker.getCurrentHour())
                                        .append(":").append(timePicker.getCurrentMinute());
                            }
                        } else {
                            // When dateAllowed is false, the text falls back to today's date with
                            // the hour and minute of the opening moment.
                            Date date = new Date(System.currentTimeMillis());
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            sb.append(dateFormat.format(date));
                            sb.append("  ");
                            sb.append(instance.get(Calendar.HOUR_OF_DAY)).append(":").append(instance.get(Calendar.MINUTE));
                        }

                        // The date field has no text watcher, so updateSubmitState is called here
                        // to copy the new time into params and re-check the button.
                        dateInput.setText(sb);
                        updateSubmitState();
                        dialog.cancel();
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        return true;
    }

    /**
     * Shows a loading dialog, then posts params as a single JSON string. Both callbacks dismiss
     * the dialog first.
     */
    private void submit() {
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        String sliceData = new Gson().toJson(params);
        Call<BaseResponse> call = App.apiService.payForPublicTransfer(sliceData);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // A null body, or any status other than success, shows a message and keeps the
                // page open; the logout status also ends the session.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_LOGOUT) {
                        AppSession.logout2(RemittanceVoucherPage.this);
                    }
                } else {
                    // On success, a "pay" broadcast carries the order number and a
                    // company-transfer flag, and then the page returns RESULT_OK and closes.
                    Intent intent = new Intent("pay");
                    intent.putExtra("order_num", params.order_num);
                    intent.putExtra("is_company_transfer", true);
                    sendBroadcast(intent);
                    showToast(response.body().getMsg());
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                // A network failure is reported together with the endpoint name and the error
                // text.
                new ErrorReporter(RemittanceVoucherPage.this, "OrderPay/payForPublicTransfer", ThrowableUtil.getErrorText(t));
            }
        });
    }

    /**
     * Reads both fields again on every call and gathers each non-empty OSS path in list order. The
     * JSON array replaces transfer_img_oss_list even when the button stays disabled; e.g. two
     * uploaded URLs give a two-element array.
     */
    private void updateSubmitState() {
        params.pay_user_name = ((EditText) findViewById(R.id.edit_name)).getText().toString();
        params.pay_time = ((EditText) findViewById(R.id.edit_date)).getText().toString();


        List<String> uploaed = new ArrayList<>();
        for (int i = 0; i < imageList.size(); ++i) {
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                uploaed.add(imageList.get(i).getOssPath());
            }
        }
        params.transfer_img_oss_list = new Gson().toJson(uploaed);


        // All four must hold. For example, a name and time with only failed uploads leave the list
        // empty, and the button stays disabled.
        if (!TextUtils.isEmpty(params.order_num) && !uploaed.isEmpty() &&
                !TextUtils.isEmpty(params.pay_user_name) && !TextUtils.isEmpty(params.pay_time)) {
            findViewById(R.id.btnSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
            findViewById(R.id.btnSubmit).setEnabled(true);
        } else {
            findViewById(R.id.btnSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
            findViewById(R.id.btnSubmit).setEnabled(false);
        }
    }
}
