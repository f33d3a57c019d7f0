/*
 * Request carrying only a user id, set by the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class DeleteNewFriendParams extends BaseRequest {
    public DeleteNewFriendParams(int user_id) {
        this.user_id = user_id;
    }

    public int user_id;
}
