/*
 * Tag id and status both start at 0, and callers assign them after construction.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class DeleteTagParams extends BaseRequest {
    public DeleteTagParams() {
    }

    public int tag_id;
    public int status;
}
