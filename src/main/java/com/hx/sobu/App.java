package com.hx.sobu;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.hx.sobu.data.SobuApiService;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.response.weburlresp.WebList;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.oss.OssCredentialProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the one API service, the object-storage client, the web page addresses
 * the server gives, and the switches the pages read.
 */
public class App extends Application {

    private static App instance;

    /** Replies reach the pages on the main thread, as Retrofit does on a device. */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** The app's server API, on {@link AppConstants#BASE_URL}. */
    public static SobuApiService apiService;

    /** The object-storage client; uploads go to the same host as the API. */
    public static OSS oss;

    private static WebList webList = new WebList();

    private final ActivityTracker lifecycleCallbacks = new ActivityTracker();
    private int pageIndex;
    private int pageSize;
    private boolean relaunchPending;
    private String pushToken;
    private int userType;
    private int publishMode;
    private int moveHomeFlag;
    private int bondSwitch;
    private int callSwitch;
    private int customSwitch;
    private int earnestSwitch;
    private int verifySwitch;
    private int phoneFilterSwitch;
    private int certCheckFlag;
    private int bondCheckFlag;
    private int activityNeedCert;
    private int publishNeedCert;
    private int publishNeedBond;
    private int contactNeedAuth;
    private int contactNeedMargin;
    private int showPowerMerchants;
    private int buyerRefundDetail;
    private int sellerRefundDetail;
    private int fundingDetails;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        apiService = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .client(NbWebClient.getInstance().createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(SobuApiService.class);
        ClientConfiguration ossConfig = new ClientConfiguration();
        // where the endpoint is an address (a server on this machine), the SDK sends this as the Host header
        ossConfig.setIpWithHeader(Uri.parse(AppConstants.WEB_BASE_URL).getAuthority());
        oss = new OSSClient(this, AppConstants.WEB_BASE_URL, new OssCredentialProvider(), ossConfig);
        registerRoutes();
        ARouter.init(this);
        // the city list that the filter pages offer
        AppSession.setCityAreas(new DBUtil(this).getAllCities());
    }

    /**
     * Hands ARouter the route indexes of this module and of ARouter itself (its interceptor and
     * autowiring services). ARouter looks for them by scanning the APK's dex files (or in code that
     * the arouter-register build plugin adds); where there is no dex, as on the JVM, it finds
     * nothing, so their groups are added before it starts.
     */
    private static void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static WebList getWebList() {
        return webList;
    }

    public static void setWebList(WebList list) {
        if (list != null) {
            webList = list;
        }
    }

    public ActivityTracker getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isRelaunchPending() {
        return relaunchPending;
    }

    public void setRelaunchPending(boolean relaunchPending) {
        this.relaunchPending = relaunchPending;
    }

    public String getPushToken() {
        return pushToken;
    }

    public int getUserType() {
        return userType;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public int getMoveHomeFlag() {
        return moveHomeFlag;
    }

    public int getBondSwitch() {
        return bondSwitch;
    }

    public int getCallSwitch() {
        return callSwitch;
    }

    public int getCustomSwitch() {
        return customSwitch;
    }

    public int getEarnestSwitch() {
        return earnestSwitch;
    }

    public int getVerifySwitch() {
        return verifySwitch;
    }

    public int getPhoneFilterSwitch() {
        return phoneFilterSwitch;
    }

    public int getCertCheckFlag() {
        return certCheckFlag;
    }

    public int getBondCheckFlag() {
        return bondCheckFlag;
    }

    public int getActivityNeedCert() {
        return activityNeedCert;
    }

    public int getPublishNeedCert() {
        return publishNeedCert;
    }

    public int getPublishNeedBond() {
        return publishNeedBond;
    }

    public int getContactNeedAuth() {
        return contactNeedAuth;
    }

    public int getContactNeedMargin() {
        return contactNeedMargin;
    }

    public int getShowPowerMerchants() {
        return showPowerMerchants;
    }

    public int getBuyerRefundDetail() {
        return buyerRefundDetail;
    }

    public int getSellerRefundDetail() {
        return sellerRefundDetail;
    }

    public int getFundingDetails() {
        return fundingDetails;
    }

    /** Keeps the started activities, so that a new login can close them all. */
    public static class ActivityTracker implements ActivityLifecycleCallbacks {

        private final List<Activity> activities = new ArrayList<>();

        public void finishAll() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
