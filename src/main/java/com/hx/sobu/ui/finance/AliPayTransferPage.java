/*
 * Collects a transfer voucher for an order and submits it. The voucher holds the payer's account
 * text, a chosen date and time, and photos that are compressed and uploaded to OSS. imageList
 * starts with one placeholder entry that the adapter shows as the add-photo tile, and picked
 * photos are inserted before it. Upload callbacks find their row by thumbnail path to update
 * progress and store the OSS path. updateSubmitState runs after each field edit, upload result or
 * removal. It copies the form into voucherParams and enables the submit button only when the order
 * number, payer text, time and at least one uploaded OSS path are all present.
 */
package com.hx.sobu.ui.finance;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.SubmissionVoucherParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.helper.DragStateListener;
import com.hx.sobu.util.oss.OssUploader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridNormalSpacesItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付宝转账
 */
public class AliPayTransferPage extends Page implements View.OnTouchListener,AddNewPurchasePhotoAdapter.PurchasePhotoActionListener,
        DragStateListener {
    /**
     * Matched against requestCode in onActivityResult to recognise photos coming back from
     * MultipleImagePage.
     */
    private static int REQUEST_PICK_PHOTO = 1; //上传图片的请求码
    /**
     * Compared against imageList.size(), which includes the placeholder. With only the placeholder
     * the size is 1 and the picker may return 2 - 1 = 1 photo. After one photo the size is 2 and
     * further picks are refused.
     */
    private static int MAX_PHOTO_COUNT = 2;

    @BindView(R.id.add_photo_recyclerview)
    RecyclerView addPhotoRecyclerView;  //显示已选照片和添加照片的图标
    @BindView(R.id.edit_alipay)
    EditText editAlipay; //输入你的支付宝
    @BindView(R.id.text_choose_time)
    EditText editChooseTime; //选择时间
    @BindView(R.id.text_sure)
    TextView textSure; //提交按钮
    @BindView(R.id.text_company_alipay)
    TextView textCompanyAlipay; //收款方的支付宝
    @BindView(R.id.copy_name)
    TextView copyName; //复制账号按钮
    /**
     * order_num is set once in onLoadState. Every other field is rewritten from the form on each
     * updateSubmitState call.
     */
    private SubmissionVoucherParams voucherParams;
    private AddNewPurchasePhotoAdapter photoAdapter;
    private List<Imglist> imageList = null;//图片列表，末项为添加照片的占位
    private ClipboardManager clipboardManager;
    private SimpleDateFormat dateFormat;
    private String chooseDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_transfer_pg);
        ButterKnife.bind(this);
        setToolbarTitle("支付宝转账");
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        // Called from onCreate after ButterKnife.bind, so the bound views already exist.
        voucherParams=new SubmissionVoucherParams();
        voucherParams.order_num=getIntent().getStringExtra("order_num");
        addPhotoRecyclerView= (RecyclerView) findViewById(R.id.add_photo_recyclerview);//照片的展示位置
        // Converts 4dp to pixels for the grid item spacing.
        float spaces = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addPhotoRecyclerView.addItemDecoration(new GridNormalSpacesItemDecoration((int) spaces, 5));//添加图片的列表的间距
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);//一行放4个添加的图片
        addPhotoRecyclerView.setLayoutManager(layoutManager);//图片的列表展示的布局管理
        imageList = new ArrayList<>();//照片列表
        imageList.add(new Imglist());
        // The adapter is given this same list, so later inserts and removals on imageList show
        // after notifyDataChanged.
        photoAdapter = new AddNewPurchasePhotoAdapter(this, imageList, this, true);
        photoAdapter.setListener(this);
        addPhotoRecyclerView.setAdapter(photoAdapter);
        //输入内容只有空格或换行时清空
        editAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only text that is exactly one space or exactly one newline is cleared. Two
                // spaces, or " a", are kept.
                if(s.toString().equals(" ")){
                    s.clear();
                }else if(s.toString().equals("\n")){
                    s.clear();
                }
                updateSubmitState();
            }
        });
        clipboardManager = (ClipboardManager) pageContext.getSystemService(CLIPBOARD_SERVICE);//复制
        // The time field opens a date and time picker on touch instead of being typed into.
        editChooseTime.setOnTouchListener(this);
    }

    @Override
    @OnClick({R.id.copy_name,R.id.text_sure})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.copy_name:
                // Copies the fixed receiving account text to the clipboard.
                clipboardManager.setText("transfer@payee.example");
                showToast("账号复制成功");
                break;
            case R.id.text_sure:
                // Posts whatever voucherParams held after the last updateSubmitState. The button
                // is disabled unless that state was complete.
                submitVoucher();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_PHOTO) { // 选择图片
                // Paths picked on MultipleImagePage come back under the "datalist" key. A missing
                // list ends handling silently.
                ArrayList<String> photoList = data.getStringArrayListExtra("datalist");
                if (photoList == null) {
                    return;
                }
                for (int i = 0; i < photoList.size(); i++) {
                    //处理图片后插入到添加占位之前并上传
                    File newFile = BitmapUtils.compressImage(photoList.get(i));
                    if (newFile != null) {
                        // Inserting at size-1 keeps the placeholder last, so [placeholder] becomes
                        // [photo, placeholder].
                        imageList.add(imageList.size()-1, new Imglist(newFile.getPath()));
                        photoAdapter.notifyDataChanged();
                        // The compressed file's path is both the list key and the upload source.
                        // Callbacks find this entry through that path.
                        uploadImage(newFile.getPath());
                    }
                }
            }
        }
    }

    @Override
    public void onDelete(int index) {
        removeImage(index);
    }

    //移除图片。
    public void removeImage(int index) {
        // The index comes from the adapter's row position. The list changes first, then the
        // adapter refreshes.
        imageList.remove(index);
        photoAdapter.notifyDataChanged();
        // Re-evaluated because the removed entry may have been supplying an OSS path.
        updateSubmitState();
    }

    //未达到数量上限时打开选择图片的页面
    @Override
    public void onCaptureClick() {
        if (imageList.size() < MAX_PHOTO_COUNT) {
            Intent selectIntent = new Intent(pageContext, MultipleImagePage.class);
            selectIntent.putExtra("count", MAX_PHOTO_COUNT - imageList.size());
            selectIntent.putExtra("max", MAX_PHOTO_COUNT - 1);
            startActivityForResult(selectIntent, REQUEST_PICK_PHOTO);
        } else {
            showToast("最多只能添加" + 1 + "张照片");
        }
    }

    //设置为false,重新进行上传
    @Override
    public void onRetry(int index) {
        // Clears the failed flag before uploading the same thumbnail path again, so the row no
        // longer shows as failed while the retry runs.
        imageList.get(index).setUploadFailed(false);
        photoAdapter.notifyDataChanged();
        uploadImage(imageList.get(index).getThumbImg());
        updateSubmitState();
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {
    }

    // 开始上传图片到阿里云
    private void uploadImage(String imagePath) {

        // OSS callbacks can arrive off the UI thread, so each handler posts its work through
        // runOnUiThread before touching views or the list.
        OssUploader.upload(imagePath, "Pay", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int requestId, String thumbImagePath, String ossImagePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the OSS path on the matching entry, which updateSubmitState then
                        // counts toward enabling submit.
                        markImageUploaded(thumbImagePath, ossImagePath);
                        photoAdapter.notifyDataChanged();
                        //上传成功，进度变为空
                        TextView textView=findPercentView(thumbImagePath);
                        if(findPercentView(thumbImagePath)!=null){
                            textView.setText("");
                        }
                        ProgressBar progressBar = findProgressBar(thumbImagePath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int requestId, final String thumbImagePath, ClientException ce, ServiceException se) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.dismissLoading(AliPayTransferPage.this);
                        int index = indexOfImage(thumbImagePath);
                        if (index != -1) {
                            imageList.get(index).setUploadFailed(true);
                            imageList.get(index).setUploaded(true);
                            imageList.get(index).setOssPath("");
                            photoAdapter.notifyDataChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String thumbImagePath, int requestId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(thumbImagePath);
                        if (progressBar != null) {
                            Log.e("progress", progress+ "");
                            // The bar is set to the remaining share, so 30 percent uploaded sets
                            // the bar to 70 and 100 percent sets it to 0.
                            progressBar.setProgress(100 - progress);
                        }else {
                            Log.e("progress", progress+ "null");
                        }

                        TextView textView=findPercentView(thumbImagePath);
                        if(textView != null){
                            textView.setText(progress+"%");
                            // At 100 percent the percentage label is cleared instead of showing
                            // "100%".
                            if(progress==100){
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.oss);
    }

    //查找对应图片的进度条
    private ProgressBar findProgressBar(String thumbPath) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The
        // resulting exception is caught and null is returned, so callers just skip the view
        // update.
        int index = indexOfImage(thumbPath);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = addPhotoRecyclerView.findViewHolderForAdapterPosition(index);
            ProgressBar bar = (ProgressBar) holder.itemView.findViewById(R.id.progress_bar);
            return bar;
        } catch (Exception e) {
            return null;
        }
    }
    //查找对应图片的上传百分比文本
    private TextView findPercentView(String thumbPath){
        int index = indexOfImage(thumbPath);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = addPhotoRecyclerView.findViewHolderForAdapterPosition(index);
            TextView textView = (TextView) holder.itemView.findViewById(R.id.percent);
            return textView;
        } catch (Exception e) {
            return null;
        }
    }

    //返回该图片在图片列表中的位置，不存在时返回-1
    private int indexOfImage(String thumbPath) {
        // Returns the first entry whose thumbnail path matches. Entries with a null thumbnail are
        // skipped.
        for (int i = 0; i < imageList.size(); i++) {
            String imagePath = imageList.get(i).getThumbImg();
            if (imagePath != null && imagePath.equals(thumbPath)) {
                return i;
            }
        }
        return -1;
    }

    //改变图片的数据
    private void markImageUploaded(String thumbPath, String ossPath) {
        // Checks every entry, so each entry with a matching path is updated, and the submit state
        // is refreshed once per match.
        int n = imageList.size();
        for (int i = 0; i < n; i++) {
            String imagePath = imageList.get(i).getThumbImg();
            if (imagePath != null && imagePath.equals(thumbPath)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
                updateSubmitState();
            }
        }
    }

    private void submitVoucher(){
        // Sends the params as JSON. A non-success status other than need-login leaves the page
        // open with no message, and a network failure is only reported through ErrorReporter.
        App.apiService.submitSafePriceVoucher(new Gson().toJson(voucherParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.body()!=null){
                    int stauts=response.body().getStatus();
                    if (stauts == AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        setResult(RESULT_OK);
                        finish();
                    } else if (stauts == AppConstants.STATUS_NEED_LOGIN) {
                        AppSession.logout2(AliPayTransferPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(AliPayTransferPage.this, "SafePrice/submission_voucher", ThrowableUtil.getMessage(t));
            }
        });
    }

    //选择时间的设置
    @Override
    public boolean onTouch(View v,MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // One-element arrays let the anonymous time listener write values from inside the
            // callback.
            final int[] hourOfDay = {0};
            final int[] minute = {0};
            final AlertDialog.Builder dateTimePickDialog = new AlertDialog.Builder(this);
            final View dateTimePickerView = View.inflate(this, R.layout.date_time_dialog, null);
            final DatePicker datePicker = (DatePicker) dateTimePickerView.findViewById(R.id.date_picker);
            final TimePicker timePicker = (TimePicker) dateTimePickerView.findViewById(R.id.time_picker);
            // Dates after today cannot be picked.
            datePicker.setMaxDate(System.currentTimeMillis());//设置最大可选日期为当前日期
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minu) {
                    hourOfDay[0] = hour;
                    minute[0] = minu;
                }
            });
            dateTimePickDialog.setView(dateTimePickerView);
            //初始化日期选择器
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        //选择日期时
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            chooseDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        }
                    });
            if (v.getId() == R.id.text_choose_time) {
                // Forwards the touch while the input type is TYPE_NULL, then restores the original
                // type and moves the cursor to the end of the text.
                int inType = editChooseTime.getInputType();
                editChooseTime.setInputType(InputType.TYPE_NULL);
                editChooseTime.onTouchEvent(event);
                editChooseTime.setInputType(inType);
                editChooseTime.setSelection(editChooseTime.getText().length());
                dateTimePickDialog.setTitle("请选择日期时间");
                dateTimePickDialog.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        //月、日都要求双位数
                        sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        sb.append("  ");
                        // A copy of the current moment moved back six days, used to check whether
                        // the picked date is that day.
                        Calendar sixDaysAgo = (Calendar) calendar.clone();
                        sixDaysAgo.add(Calendar.DATE, -6);
                        // When the picked date is today, a time later than now is
                        // replaced by the current hour and minute.
                        if (isPickedDay(datePicker, calendar)) {//选择日期为当前日期
                            // Both times are compared as minutes since midnight. If now is 10:00
                            // (600), a pick of 9:30 (570) is kept, while 11:00 (660) is replaced
                            // with 10:00.
                            if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() <= calendar.get(calendar.HOUR_OF_DAY) * 60 + calendar.get(calendar.MINUTE)) {//时间已过
                                // Hour and minute are appended without padding, so 9:05 is written
                                // as "9:5".
                                sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
                            } else {
                                sb.append(calendar.get(calendar.HOUR_OF_DAY)).append(":").append(calendar.get(calendar.MINUTE));
                            }
                        } else if (isPickedDay(datePicker, sixDaysAgo)) {//选择日期为六天之前
                            // On the day six days back, a time earlier than now is replaced with
                            // the current time. If now is 10:00 (600), a pick of 8:00 (480)
                            // becomes 10:00, while 11:00 is kept.
                            if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() >= calendar.get(calendar.HOUR_OF_DAY) * 60 + calendar.get(calendar.MINUTE)) {//不早于当前时刻
                                sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
                            } else {
                                sb.append(calendar.get(calendar.HOUR_OF_DAY)).append(":").append(calendar.get(calendar.MINUTE));
                            }
                        } else {
                            sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
                        }
                        // Writing the field and calling updateSubmitState lets a chosen time
                        // enable submit without any text edit.
                        editChooseTime.setText(sb);
                        updateSubmitState();
                        dialog.cancel();
                    }
                });
                dateTimePickDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 取消
                        dialog.cancel();
                    }
                });
            }
            // The dialog is shown for any view using this listener, but only the time field gets
            // the confirm and cancel buttons.
            dateTimePickDialog.create().show();
        }
        // Every touch event is consumed, including the ones that do not open the dialog.
        return true;
    }

    //判断选择的日期是否为指定的那一天
    private static boolean isPickedDay(DatePicker picker, Calendar day) {
        // DatePicker.getMonth and Calendar.MONTH are both 0-based, so the two can be compared
        // directly.
        return picker.getYear() == day.get(Calendar.YEAR)
                && picker.getMonth() == day.get(Calendar.MONTH)
                && picker.getDayOfMonth() == day.get(Calendar.DAY_OF_MONTH);
    }

    //收集表单数据并更新提交按钮的状态
    private void updateSubmitState(){
        // Reads the current form values into the params on every call, so the params always match
        // what was last validated.
        voucherParams.pay_user_name=editAlipay.getText().toString();
        voucherParams.pay_time=editChooseTime.getText().toString();
        List<String> imgIds=new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            // Entries without an OSS path are left out, including the placeholder and any whose
            // upload failed.
            String imgID=imageList.get(i).getOssPath();
            if(!TextUtils.isEmpty(imgID)){
                imgIds.add(imageList.get(i).getOssPath());
            }
        }
        Gson gson=new Gson();
        // The paths are sent as a JSON array string, such as ["a","b"], inside the outer JSON
        // body.
        voucherParams.transfer_img_oss_list=gson.toJson(imgIds);
        // All four conditions must hold. For example, with two photos uploaded but no time picked,
        // the button stays disabled with the outline background.
        if(!TextUtils.isEmpty(voucherParams.order_num)&&
                (imgIds.size()>0)&&
                !TextUtils.isEmpty(voucherParams.pay_user_name)&&
                !TextUtils.isEmpty(voucherParams.pay_time)){
            textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
            textSure.setEnabled(true);
        }else {
            textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
            textSure.setEnabled(false);
        }
    }
}
