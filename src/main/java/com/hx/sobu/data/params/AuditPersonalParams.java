/*
 * Identity parameters for the signed-in user: uid is taken from the session, and name and id_card
 * are set by callers.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;

import java.io.Serializable;

public class AuditPersonalParams extends BaseParams implements Serializable {
    private static final long serialVersionUID = 174579118501591581L;

    /**
     * 人员id
     */
    public int uid;

    /**
     * 真实姓名
     */
    public String name;

    /**
     * 证件号码
     */
    public String id_card;

    public AuditPersonalParams(Context context) {
        super(context);
        // Requires AppSession.currentUser to be set, because getUid is called on it with no null
        // check.
        uid = AppSession.currentUser.getUid();
    }

}
