package com.hx.sobu.product;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.response.publishproductresp.PublishProductResp;

/** Products put on the stand-in by the signed-in seller, through the app's own save call. */
final class Shelf {

    private Shelf() {
    }

    static int publish(String name, String price) throws Exception {
        AddProParams params = new AddProParams();
        params.name = name;
        params.pro_name = name;
        params.price = price;
        params.unit = "米";
        params.type = 1;
        PublishProductResp reply = App.apiService.saveProduct(new Gson().toJson(params)).execute().body();
        if (reply == null || reply.getStatus() != 1) {
            throw new IllegalStateException("save_product: " + (reply == null ? "no body" : reply.getMsg()));
        }
        return reply.getResult().getPid();
    }
}
