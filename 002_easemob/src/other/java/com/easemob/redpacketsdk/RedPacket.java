/*
 * Holds the process-wide red packet session: an application context, a lazily built Volley request
 * queue, and the current red packet token, device ID and greeting list in public static fields.
 * initContext must run first, because it sets the context and initialises the preference store
 * that every token path reads. Each token entry point either reuses the token cached in
 * preferences or fetches a new one through a presenter. When a token is fetched, it is stored,
 * success is reported, and the greeting list then loads in the background. initToken chains two
 * requests: an IM token first, then the red packet token built from it.
 */
package com.easemob.redpacketsdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.easemob.redpacketsdk.bean.AuthTokenData;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.callback.SettingCallback;
import com.easemob.redpacketsdk.presenter.impl.EMTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPAuthTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.presenter.impl.SettingPresenter;
import com.easemob.redpacketsdk.utils.AppConfig;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.Logger;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

/**
 * 红包主类
 */
public final class RedPacket {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RedPacket instance;
    // 红包Token
    public static String sToken = "";
    // 设备ID
    public static String sDeviceId = "";
    // 红包祝福语列表
    public static String[] sGreetings;
    /**
     * Application context set by initContext and null until then; every presenter and AppConfig
     * call receives it.
     */
    private Context context;
    /**
     * Built on the first getRequestQueue call and reused afterwards.
     */
    private RequestQueue requestQueue;

    /**
     * Lazy singleton; synchronized so that two threads arriving first cannot create two instances.
     */
    public static synchronized RedPacket getInstance() {
        if (instance == null) {
            instance = new RedPacket();
        }
        return instance;
    }

    /**
     * 创建请求队列
     */
    public RequestQueue getRequestQueue() {
        // The queue is created once; if initContext was never called, the context is null and this
        // throws instead.
        if (requestQueue == null) {
            if (this.context != null) {
                requestQueue = Volley.newRequestQueue(this.context);
            } else {
                throw new NullPointerException("application context is null");
            }
        }
        return requestQueue;
    }

    /**
     * 在调用初始化之前，必须调用 {@link #initContext(Context)}
     */
    public void initToken(String appKey, String tenantId, String token, RPCallback callback) {
        // Fills TokenData from the app config and from the arguments as mapped here: appKey into
        // imUserId, tenantId into imPassword and token into appUserId. requestEMToken adds the IM
        // token later. No cached token is checked, so every call goes to the network.
        TokenData data = new TokenData();
        data.orgName = AppConfig.getInstance().getOrgName(context);
        data.appName = AppConfig.getInstance().getAppName(context);
        data.imUserId = appKey;
        data.imPassword = tenantId;
        data.appUserId = token;
        requestEMToken(data, callback);
    }

    /**
     * 在调用初始化之前，必须调用 {@link #initContext(Context)}
     */
    public void initRPAuthToken(String appId, final String userId, String nickName, String avatarUrl, final RPCallback callback) {
        // A null callback is rejected before any work, since every branch below reports through
        // it.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        final AuthTokenData authData = new AuthTokenData();
        authData.appId = appId;
        authData.userId = userId;
        authData.type = "1";
        authData.nickName = nickName;
        authData.avatarUrl = avatarUrl;
        // 检查本地RPToken
        if (!TextUtils.isEmpty(RPPreferenceManager.getInstance().getRPToken())) {
            Logger.log("RedPacket", "RPAuthToken Expired Time Left :" + (RPPreferenceManager.getInstance().getTokenExpiresTime()
                    - System.currentTimeMillis()));
            // Expiry is exclusive: with an expiry of 1000 ms, a clock of 1200 ms triggers a
            // refresh, while a clock of exactly 1000 still reuses the stored token.
            if (System.currentTimeMillis() > RPPreferenceManager.getInstance().getTokenExpiresTime()) {
                Logger.log("RedPacket", "RPAuthToken Expired , Refresh RPAuthToken");
                requestRPAuthToken(callback, authData);
            } else if (!userId.equals(RPPreferenceManager.getInstance().getAppUserId())) {
                Logger.log("RedPacket", "Account Changed, Request RPAuthToken From Server");
                requestRPAuthToken(callback, authData);
            } else {
                Logger.log("RedPacket", "Use Local RPAuthToken");
                // No request is made on this path and sToken is left as it is; success is reported
                // at once.
                callback.onSuccess();
            }
        } else {
            Logger.log("RedPacket", "RPAuthToken Not Exist , Request From Server");
            requestRPAuthToken(callback, authData);
        }
    }

    /**
     * On success it updates the static token and persists both the token and its user, so the next
     * initRPAuthToken call can reuse them. It reports success and only then starts the greeting
     * load, so the caller may run before sGreetings is filled. Errors pass through unchanged.
     */
    private void requestRPAuthToken(final RPCallback callback, final AuthTokenData authData) {
        new RPAuthTokenPresenter(context, new RPValueCallback<String>() {
            @Override
            public void onSuccess(String token) {
                sToken = token;
                RPPreferenceManager.getInstance().setRPToken(sToken);
                RPPreferenceManager.getInstance().setAppUserId(authData.userId);
                callback.onSuccess();
                loadSettings();
            }

            @Override
            public void onError(String code, String message) {
                callback.onError(code, message);
            }
        }).initAuthToken(authData);
    }


    /**
     * First step of initToken. The callback hears only the final outcome: an error from either
     * request, or success once the red packet token is stored.
     */
    private void requestEMToken(final TokenData tokenData, final RPCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        new EMTokenPresenter(context, new RPValueCallback<String>() {
            @Override
            public void onSuccess(String token) {
                Logger.log("RedPacket", "init EMToken success");
                // The token is written into the same tokenData object that was passed to
                // initEMToken, and the red packet token is then requested with it.
                tokenData.imToken = token;
                // The arguments line up with initRPToken's: imUserId as appKey, appUserId as
                // tenantId, and the new IM token.
                requestRPToken(tokenData.imUserId, tokenData.appUserId, token, callback, tokenData);
            }

            @Override
            public void onError(String code, String message) {
                Logger.log("RedPacket", "init EMToken error :" + message);
                callback.onError(code, message);
            }
        }).initEMToken(tokenData);
    }

    /**
     * 在调用初始化之前，必须调用 {@link #initContext(Context)}
     */
    public void initRPToken(final String appKey, final String tenantId, final String token, final RPCallback callback) {
        // Follows the same reuse rule as initRPAuthToken, but compares appKey against the stored
        // IM user id. Here tenantId becomes appUserId and token becomes imToken, matching what
        // requestEMToken passes on.
        final TokenData data = new TokenData();
        data.orgName = AppConfig.getInstance().getOrgName(context);
        data.appName = AppConfig.getInstance().getAppName(context);
        data.imUserId = appKey;
        data.appUserId = tenantId;
        data.imToken = token;
        // The check comes after TokenData is built but before any request, so nothing is sent
        // without a callback.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null!");
        }
        // 检查本地RPToken
        if (!TextUtils.isEmpty(RPPreferenceManager.getInstance().getRPToken())) {
            Logger.log("RedPacket", "RPToken Expired Time Left :" + (RPPreferenceManager.getInstance().getTokenExpiresTime()
                    - System.currentTimeMillis()));
            if (System.currentTimeMillis() > RPPreferenceManager.getInstance().getTokenExpiresTime()) {
                Logger.log("RedPacket", "RPToken Expired , Refresh RPToken");
                requestRPToken(appKey, tenantId, token, callback, data);
            } else if (!appKey.equals(RPPreferenceManager.getInstance().getIMUserId())) {
                Logger.log("RedPacket", "Account Changed , Request RPToken From Server");
                requestRPToken(appKey, tenantId, token, callback, data);
            } else {
                Logger.log("RedPacket", "Use Local RPToken");
                callback.onSuccess();
            }
        } else {
            Logger.log("RedPacket", "RPToken Not Exist , Request From Server");
            requestRPToken(appKey, tenantId, token, callback, data);
        }
    }

    /**
     * On success it persists the token together with appKey, tenantId and the IM token; appKey is
     * what initRPToken later compares to decide reuse. Success is reported before the greetings
     * load.
     */
    private void requestRPToken(final String appKey, final String tenantId, final String token, final RPCallback callback, final TokenData data) {
        new RPTokenPresenter(context, new RPValueCallback<String>() {
            @Override
            public void onSuccess(String rpToken) {
                sToken = rpToken;
                Logger.log("RedPacket", "Request RPToken Success");
                RPPreferenceManager.getInstance().setRPToken(sToken);
                RPPreferenceManager.getInstance().setIMUserId(appKey);
                RPPreferenceManager.getInstance().setAppUserId(tenantId);
                RPPreferenceManager.getInstance().setIMToken(token);
                callback.onSuccess();
                loadSettings();
            }

            @Override
            public void onError(String code, String message) {
                Logger.log("RedPacket", "Request RPToken Error :" + message);
                callback.onError(code, message);
            }
        }).initRPToken(data);
    }

    /**
     * Fire-and-forget: sGreetings is replaced only when initSetting is called back, so code that
     * reads it right after a token call may still see the old value or null.
     */
    private void loadSettings() {
        new SettingPresenter(context, new SettingCallback() {
            @Override
            public void initSetting(String[] greetingWords) {
                sGreetings = greetingWords;
            }
        }).initSetting();
    }

    /**
     * 是否开启测试模式
     */
    public void setDebugMode(boolean debugMode) {
        // The flag is a static field on Logger, so it applies process-wide rather than per
        // instance.
        Logger.debugMode = debugMode;
    }

    /**
     * 传入应用程序的上下文
     */
    public synchronized void initContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not
        // retained by this long-lived singleton. The preference and file helpers are initialised
        // here, which is why the token methods require this call first.
        this.context = context.getApplicationContext();
        RPPreferenceManager.init(this.context);
        FileUtil.init(this.context);
        // 获取设备ID
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and can return null; whatever it returns is
        // stored both statically and in preferences.
        sDeviceId = telephonyManager.getDeviceId();
        RPPreferenceManager.getInstance().setDeviceId(sDeviceId);
    }
}
