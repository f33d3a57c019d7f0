/*
 * Carries a feedback type id and its text.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SubmitFeedBackParams extends BaseRequest {
    public int feedback_type_id;
    public String feedback_content;

    /**
     * Empty form: the type becomes 0 and the content an empty string, so neither field is null.
     */
    public SubmitFeedBackParams() {
        feedback_type_id = 0;
        feedback_content = "";
    }

    public SubmitFeedBackParams(int id, String content) {
        this.feedback_type_id = id;
        this.feedback_content = content;
    }
}
