/*
 * Carries a tag id list packed into one string, a parent_id and a from_type flag chosen by which
 * constructor is used.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class TagIdsParams extends BaseRequest {
    public int parent_id;
    public String tag_ids;
    public int from_type;

    /**
     * Without a parent, parent_id becomes 0 and from_type becomes 1.
     */
    public TagIdsParams(Context context, String tag_ids) {
        super(context);
        this.parent_id = 0;
        this.tag_ids = tag_ids;
        this.from_type = 1;
    }

    /**
     * With a parent, from_type is 0; for example, passing parent 5 gives parent_id 5 and from_type
     * 0.
     */
    public TagIdsParams(Context context, int parent_id, String tag_ids) {
        super(context);
        this.parent_id = parent_id;
        this.tag_ids = tag_ids;
        this.from_type = 0;
    }
}
