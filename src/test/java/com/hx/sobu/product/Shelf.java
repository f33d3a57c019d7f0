package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.SearchParams;
import com.hx.sobu.data.response.publishproductresp.PublishProductResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.oss.OssCredentialProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Products put on the stand-in by the signed-in seller, through the app's own save call. */
public final class Shelf {

    /** Before the name, the item no. (货号) each product is published with. */
    static final String ITEM = "NO.";

    private Shelf() {
    }

    public static int publish(String name, String price) throws Exception {
        return publish(name, price, "");
    }

    /** With a cut-sample price as well (a fine fabric then offers sample and bulk). */
    static int publish(String name, String price, String cutPrice) throws Exception {
        return publish(name, price, cutPrice, "");
    }

    /** For the seasons ("1,2": spring and summer), as AddPhotoFragment sends them. */
    static int publish(String name, String price, String cutPrice, String season) throws Exception {
        return publish(name, price, cutPrice, season, 1);
    }

    /** Of the category (the type: 20 针织, 21 梭织, as AddProPhotoPage's types). */
    static int publish(String name, String price, String cutPrice, String season, int type) throws Exception {
        AddProParams params = new AddProParams();
        params.season = season;
        params.cut_price = cutPrice;
        params.name = name;
        params.pro_name = name;
        params.pro_item = ITEM + name;
        params.price = price;
        params.unit = "米";
        params.type = type;
        PublishProductResp reply = App.apiService.saveProduct(new Gson().toJson(params)).execute().body();
        if (reply == null || reply.getStatus() != AppConstants.STATUS_SUCCESS) {
            throw new IllegalStateException("save_product: " + (reply == null ? "no body" : reply.getMsg()));
        }
        return reply.getResult().getPid();
    }

    /** A search by the signed-in user, as ProductListPage sends it: the word becomes one of the home tab's hot words. */
    public static void search(String keyword) throws Exception {
        SearchParams params = new SearchParams(keyword, 0, 1);
        params.keyword = keyword;
        App.apiService.searchProductList(new Gson().toJson(params)).execute();
    }

    /** A photo of a fabric swatch, as a picker hands it on: a path to a JPEG file. */
    public static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "swatch" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(170, 40, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** An object-store client whose uploads fail as with the network down: nothing listens on its port. */
    public static OSS storeOutOfReach() {
        ClientConfiguration once = new ClientConfiguration();
        once.setIpWithHeader("127.0.0.1:1");
        once.setMaxErrorRetry(0);
        return new OSSClient(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", new OssCredentialProvider(), once);
    }

    /** Hands the page the photo from its picker, then from the crop page the picker's answer opened. */
    public static void pickAndCrop(Activity page, String photo) {
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("datalist", new ArrayList<>(Collections.singletonList(photo))));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropFilePath", photo));
    }
}
