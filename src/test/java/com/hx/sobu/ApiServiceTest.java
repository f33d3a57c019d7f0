package com.hx.sobu;

import com.google.gson.Gson;
import com.hx.sobu.data.params.GetConfigParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.response.getconfigresp.GetConfigResp;
import com.hx.sobu.data.response.userinforesp.UserInfoResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's one API service, App.apiService, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class ApiServiceTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void configReplyIsParsed() throws Exception {
        Response<GetConfigResp> reply = App.apiService
                .getConfigure(new Gson().toJson(new GetConfigParams(RuntimeEnvironment.getApplication(), 1))).execute();
        assertEquals(AppConstants.STATUS_SUCCESS, reply.body().getStatus());
        assertEquals(0, reply.body().getResult().getHttpdns());
    }

    @Test
    public void signedInUserIsReadBackAndAnUnknownTokenMustLogInAgain() throws Exception {
        Accounts.signIn(2);
        Response<UserInfoResp> reply = App.apiService
                .getUserInfo(new Gson().toJson(new BaseRequest(RuntimeEnvironment.getApplication()))).execute();
        assertEquals(AppConstants.STATUS_SUCCESS, reply.body().getStatus());
        assertNotNull(reply.body().getResult().getData());
        // Expected to match the role passed to signIn above.
        assertEquals(2, reply.body().getResult().getData().getRole());

        // The server never issued this token, so the same request must now carry STATUS_RELOGIN in
        // its body.
        AppSession.setAccessToken("no-such-token");
        reply = App.apiService.getUserInfo(new Gson().toJson(new BaseRequest(RuntimeEnvironment.getApplication()))).execute();
        assertEquals(AppConstants.STATUS_RELOGIN, reply.body().getStatus());
    }
}
