package com.hx.sobu;

import com.hx.sobu.newlogin.api.NbLoginInterface;
import com.hx.sobu.newlogin.api.NbLoginResp;
import com.hx.sobu.newlogin.api.NbLoginTestReq;
import com.hx.sobu.newlogin.api.NbRegisterReq;
import com.hx.sobu.newlogin.api.NbSaltReq;
import com.hx.sobu.newlogin.bean.Area;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.LoginSession;
import com.hx.sobu.newlogin.callback.Md5Util;
import com.hx.sobu.newlogin.common.ApiCode;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbWebClient;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer;

/**
 * Users for the tests: each is registered on the stand-in server through the app's own new-login
 * API (as the registration pages send it) and signed in with the login reply the way
 * NewLoginActivity hands it on (LoginSession.handleLoginResp).
 */
public final class Accounts {

    public static final String PASSWORD = "abc12345";
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    private Accounts() {
    }

    /** A phone number no test has used in this run. */
    public static String newPhone() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /**
     * Registers a fresh user with the role (1 buyer, 2 seller) and signs the app in as that user.
     *
     * @return the user's phone
     */
    public static String signIn(int role) {
        String phone = register(role);
        logIn(phone);
        return phone;
    }

    /** Registers a fresh user with the role; the app stays signed out. */
    public static String register(int role) {
        StandIn.server();
        String phone = newPhone();
        RegisterDTO dto = new RegisterDTO();
        dto.setMobile(phone);
        dto.setCode(BackendServer.SMS_CODE);
        dto.setPassword(Md5Util.md5Hex(PASSWORD));
        dto.setRole(role);
        dto.setName("测试" + phone.substring(7));
        dto.setArea(new Area("浙江省", 11, "绍兴市", 1101));
        NbRegisterReq req = role == 2 ? NbRegisterReq.createSellerRegister(dto) : NbRegisterReq.createBuyerRegister(dto);
        NbBaseResp<?> reply = api().register(req).toBlocking().first();
        if (reply.getStatus() != ApiCode.OK.getCode()) {
            throw new IllegalStateException("register: " + reply.getMsg());
        }
        return phone;
    }

    /** Logs in with phone and password, as the password form of NewLoginActivity does. */
    public static NbLoginResp logIn(String phone) {
        String salt = api().salt(new NbSaltReq(phone)).toBlocking().first().getResult().getSalt();
        NbBaseResp<NbLoginResp> reply = api().login(NbLoginTestReq.createPasswordLogin(phone, PASSWORD, salt)).toBlocking().first();
        if (reply.getStatus() != ApiCode.OK.getCode()) {
            throw new IllegalStateException("login: " + reply.getMsg());
        }
        LoginSession.handleLoginResp(RuntimeEnvironment.getApplication(), reply.getResult(), "1");
        return reply.getResult();
    }

    private static NbLoginInterface api() {
        return NbWebClient.getInstance().getNbLoginInterface();
    }
}
