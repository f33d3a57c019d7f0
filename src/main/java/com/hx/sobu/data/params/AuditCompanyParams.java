/*
 * Extends AuditPersonalParams with c_name, so uid, name and id_card come with it and uid is filled
 * from the session.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import java.io.Serializable;

public class AuditCompanyParams extends AuditPersonalParams implements Serializable{
    private static final long serialVersionUID = 339989061505343861L;

    public String c_name;
    
    public AuditCompanyParams(Context context) {
        super(context);
    }
    
}
