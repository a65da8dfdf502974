/* Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: a plain stand-in for the face-check service, only the members this app calls. */
package com.aliyun.identity.platform.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Plain stand-in for the face-check service: there is no camera check here. Every face check
 * passes (code 1000) unless a test has called {@link #setNextResult(int)}; the callback is told
 * on the main thread, posted as the real check would answer later.
 */
public class IdentityPlatform {

    private static final int CODE_PASS = 1000;

    private static final IdentityPlatform INSTANCE = new IdentityPlatform();
    private static volatile int nextResult = CODE_PASS;

    private IdentityPlatform() {
    }

    public static IdentityPlatform getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up in the stand-in. */
    public void install(Context context) {
    }

    /** Device facts the backend receives with a check, as a JSON string. */
    public static String getMetaInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceType", "android");
            info.put("deviceModel", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("appName", context.getPackageName());
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                // leave it empty
            }
            info.put("appVersion", version == null ? "" : version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info.toString();
    }

    public void faceVerify(String certifyId, Map<String, String> extParams, IdentityCallback callback) {
        answer(callback);
    }

    public void faceCompare(String certifyId, Map<String, String> extParams, IdentityCallback callback) {
        answer(callback);
    }

    /**
     * Test hook: the next faceVerify or faceCompare answers with this code instead of 1000 (pass);
     * later checks pass again.
     */
    public static void setNextResult(int code) {
        nextResult = code;
    }

    private void answer(final IdentityCallback callback) {
        final int code = nextResult;
        nextResult = CODE_PASS;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(new IdentityResponse(code));
            }
        });
    }
}
