/*
 * Plain Gson holder for three string fields describing an offline bank account: bank name, account
 * name and account number. Gson maps each from its snake_case key, any key the server leaves out
 * stays null, and the setters let code fill or override the values directly.
 */
package com.hx.sobu.data.response.offlinbankinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @Expose
    @SerializedName("talvetec_offline_open_bank_name")
    private String  talvetecOfflineOpenBankName;
    @Expose
    @SerializedName("talvetec_offline_bank_account_name")
    private String talvetecOfflineBankAccountName;
    /**
     * The account number is kept as a String, so leading zeros and long digit runs survive without
     * numeric overflow.
     */
    @Expose
    @SerializedName("talvetec_offline_bank_account_number")
    private String talvetecOfflineBankAccountNumber;

    public String getTalvetecOfflineOpenBankName() {
        return talvetecOfflineOpenBankName;
    }

    public void setTalvetecOfflineOpenBankName(String talvetecOfflineOpenBankName) {
        this.talvetecOfflineOpenBankName = talvetecOfflineOpenBankName;
    }

    public String getTalvetecOfflineBankAccountName() {
        return talvetecOfflineBankAccountName;
    }

    public void setTalvetecOfflineBankAccountName(String talvetecOfflineBankAccountName) {
        this.talvetecOfflineBankAccountName = talvetecOfflineBankAccountName;
    }

    public String getTalvetecOfflineBankAccountNumber() {
        return talvetecOfflineBankAccountNumber;
    }

    public void setTalvetecOfflineBankAccountNumber(String talvetecOfflineBankAccountNumber) {
        this.talvetecOfflineBankAccountNumber = talvetecOfflineBankAccountNumber;
    }
}
