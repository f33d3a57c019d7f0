/*
 * Paged comment-list parameters whose user id goes to UserParams; pszie defaults to 20 and page to
 * 1.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class CommentListParams extends UserParams {

    public CommentListParams(Context context, int user_id) {
        super(context, user_id);
    }

    public int pszie = 20;
    public int page = 1;
    private static final long serialVersionUID = -5481557759932488788L;

}
