/*
 * Shows the history of failed certification reasons for one kind of certification, chosen by the
 * int extra "type". onCreate binds the views, sets the title and calls loadReasons. loadReasons
 * posts the type as JSON to the service and, on reply, styles the header and fills the list
 * through CertFailReasonAdapter. A loading dialog covers the request and is dismissed on both
 * reply and failure.
 */
package com.hx.sobu.ui.auth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseTypeParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcerthistoryfailreason.Datum;
import com.hx.sobu.data.response.getcerthistoryfailreason.GetCertHistoryFailReasonResp;
import com.hx.sobu.ui.adapter.CertFailReasonAdapter;
import com.hx.sobu.ui.general.Page;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 认证未通过的历史原因页
 */
public class HistoryReasonPage extends Page {
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.img_type)
    ImageView imgType;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.layoutType)
    LinearLayout layoutType;
    private CertFailReasonAdapter adapter;
    private List<Datum> reasons;

    /**
     * 1 and 2 select the real-name and the enterprise header styles; any other value, including
     * the default 0, leaves the header as laid out.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_reason_pg);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        setPageTitle("历史原因");
        // Starts empty so the field is not null before a reply replaces it.
        reasons = new ArrayList<>();
        loadReasons(type);
    }

    public void loadReasons(final int type) {

        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        // The request body is the Gson JSON of a BaseTypeParams built from this page and the type.
        BaseTypeParams baseTypeParams=new BaseTypeParams(this,type);
        String json=new Gson().toJson(baseTypeParams);
        App.apiService.getCertHistoryFailReason(json).enqueue(new Callback<GetCertHistoryFailReasonResp>() {
            @Override
            public void onResponse(Call<GetCertHistoryFailReasonResp> call, Response<GetCertHistoryFailReasonResp> response) {
                DialogUtil.dismissDialogSafely();
                // A reply without a body only shows a toast, and the list gets no adapter.
                if (response.body() == null) {
                    Toast.makeText(HistoryReasonPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                } else {
                    // To set meta of this page according to what kind of reason we show
                    if(HistoryReasonPage.this.type == 1){
                        layoutType.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_orange_shape));
                        imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_not_pass));
                        textType.setText("未通过实名认证");
                    }else if(HistoryReasonPage.this.type ==2){
                        layoutType.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_blue_shape));
                        imgType.setBackgroundDrawable(getResources().getDrawable(R.drawable.cer_not_pass));
                        textType.setText("未通过企业认证");
                    }
                    // The server list replaces the field, and each successful load builds a new
                    // adapter.
                    reasons = response.body().getResult().getData();
                    // Fill list with result
                    adapter = new CertFailReasonAdapter(HistoryReasonPage.this, reasons);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<GetCertHistoryFailReasonResp> call, Throwable t) {
                Toast.makeText(HistoryReasonPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Failures are reported with the endpoint path and a text form of the throwable,
                // then the dialog is closed.
                new ErrorReporter(HistoryReasonPage.this, "Certification/get_cert_history_fail_reason", ThrowableUtil.describe(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
