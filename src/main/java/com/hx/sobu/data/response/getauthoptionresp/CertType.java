/*
 * Gson model for one certification type option, holding only the name read from the cert_name JSON
 * key.
 */
package com.hx.sobu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertType {

    @SerializedName("cert_name")
    @Expose
    private String certName;

    public String getCertName() {
        return certName;
    }
}
