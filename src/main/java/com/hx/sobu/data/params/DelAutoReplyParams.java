/*
 * Identifies an auto-reply question and a deletion type code, both passed into the only
 * constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class DelAutoReplyParams extends BaseRequest{
    public DelAutoReplyParams(int del_type, int question_id) {
        this.del_type = del_type;
        this.question_id = question_id;
    }

    public int del_type;
    public int question_id;
}
