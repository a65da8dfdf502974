package com.elsavan.education.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavan.education.R;
import com.elsavan.education.base.Constants;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.google.gson.Gson;
import com.jess.arms.widget.CustomPopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Keys written for the logged-in user; clearUserInfo removes them. Saved credentials
     * (account, password, remember-me) are left to clearLoginInfo.
     */
    private static final String[] USER_INFO_KEYS = {
            SpKeys.LOGINPHONE, SpKeys.LOGINTYPE, SpKeys.TIMETIP, SpKeys.TIMEAGREE, SpKeys.TIMEORDER,
            SpKeys.CANCANCEL, SpKeys.SIGNUP_STATUS, SpKeys.AUTH_CODE, SpKeys.USER_NAME,
            SpKeys.VERIFY_TOKEN, SpKeys.REAL_PHONE, SpKeys.NEED_SET_PHONE
    };

    /**
     * Implemented by callers of the ensure-only hint; gets the popup so it can dismiss it.
     */
    public interface OnEnsureClickListener {
        void onEnsureClick(CustomPopupWindow customPopupWindow);
    }

    /**
     * Shows a short toast from any thread. Null or empty messages are skipped.
     */
    public static void toast(final String msg) {
        if (TextUtils.isEmpty(msg) || AppLifecyclesImpl.appContext == null) {
            return;
        }
        BackgroundTasks.getInstance().runOnUiThread(
                () -> Toast.makeText(AppLifecyclesImpl.appContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * The map as a JSON body (application/json; charset=utf-8). Null values are left out.
     */
    public static RequestBody generateRequestBody(Map<?, ?> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    /**
     * Any object (a map or a list of beans) as a JSON body. Every caller passes "" as the second
     * argument, and it does not change the body.
     */
    public static RequestBody generateRequestBody(Object object, String key) {
        return RequestBody.create(JSON, new Gson().toJson(object));
    }

    /**
     * Encrypts a password for the server: DES/CBC/PKCS5Padding, Base64 output, as in
     * DesPKCS7Encrypter. An empty key means the app's key, Constants.DES_KEY.
     */
    public static String encrypt(String plain, String key) {
        return DesPKCS7Encrypter.encrypt(plain, TextUtils.isEmpty(key) ? Constants.DES_KEY : key);
    }

    /**
     * Logs the user out locally: isLogin becomes false and the user's stored data is removed.
     */
    public static void clearUserInfo(Context context) {
        SpUtils.put(context, SpKeys.IS_LOGIN, false);
        for (String key : USER_INFO_KEYS) {
            SpUtils.remove(context, key);
        }
    }

    /**
     * Forgets the saved credentials: account, password and the remember-me choice.
     */
    public static void clearLoginInfo(Context context) {
        SpUtils.remove(context, SpKeys.USER_ACCOUNT);
        SpUtils.remove(context, SpKeys.USER_PWD);
        SpUtils.remove(context, SpKeys.REMEMBER_USER);
    }

    /**
     * Hint popup with only an ensure button ("确定"); the listener decides when to dismiss it.
     */
    public static void showHint(Context context, String msg, String title, final OnEnsureClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        final CustomPopupWindow popupWindow = buildPopup(view);
        setHintTexts(view, msg, title, "确定", null);
        view.findViewById(R.id.tvEnsure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEnsureClick(popupWindow);
            }
        });
        popupWindow.show();
    }

    /**
     * Hint popup whose ensure button dismisses it and then calls listener. cancelText null hides
     * the cancel button; otherwise cancel only dismisses.
     */
    public static void showHint(Context context, String msg, String title, String ensureText,
                                View.OnClickListener listener, String cancelText) {
        showHint(context, msg, title, ensureText, 0, listener, cancelText);
    }

    /**
     * As above, with the ensure text drawn in ensureColor (0 keeps the layout's colour). A null
     * title hides the title row.
     */
    public static void showHint(Context context, String msg, String title, String ensureText, int ensureColor,
                                final View.OnClickListener listener, String cancelText) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        final CustomPopupWindow popupWindow = buildPopup(view);
        setHintTexts(view, msg, title, ensureText, cancelText);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        if (ensureColor != 0) {
            tvEnsure.setTextColor(ensureColor);
        }
        tvEnsure.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.show();
    }

    /**
     * Hint dialog with one button. Its click dismisses the dialog and then calls listener (may be
     * null). cancelable lets the back key close it without the listener.
     */
    public static void showDialogHint(Context context, String msg, String title, String btnText,
                                      boolean cancelable, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // layout_hint dims the screen itself, so the dialog fills it without a second dim.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCancelable(cancelable);
        setHintTexts(view, msg, title, btnText, null);
        view.findViewById(R.id.tvEnsure).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }

    private static CustomPopupWindow buildPopup(View view) {
        return CustomPopupWindow.builder()
                .contentView(view)
                .customListener(contentView -> {

                })
                .isOutsideTouch(false)
                .build();
    }

    /**
     * Fills layout_hint: a null title hides the title, a null cancelText hides the cancel button.
     */
    private static void setHintTexts(View view, String msg, String title, String ensureText, String cancelText) {
        TextView tvHintContent = view.findViewById(R.id.tvHintContent);
        TextView tvHintTitle = view.findViewById(R.id.tvHintTitle);
        TextView tvEnsure = view.findViewById(R.id.tvEnsure);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvHintContent.setText(msg);
        if (title == null) {
            tvHintTitle.setVisibility(View.GONE);
        } else {
            tvHintTitle.setVisibility(View.VISIBLE);
            tvHintTitle.setText(title);
        }
        tvEnsure.setText(ensureText);
        if (cancelText == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelText);
        }
    }

    /**
     * Digits only, at most 11 (a mobile number).
     */
    public static void setInputToPhone(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * Digits only, at most 6 (an SMS code).
     */
    public static void setInputToVCode(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * Turns the view once around its centre in durationMs; reverse turns it anticlockwise.
     */
    public static void rotateArrow(ImageView arrow, boolean reverse, int durationMs) {
        if (arrow == null) {
            return;
        }
        ObjectAnimator animator = reverse
                ? ObjectAnimator.ofFloat(arrow, "rotation", 360f, 0f)
                : ObjectAnimator.ofFloat(arrow, "rotation", 0f, 360f);
        animator.setDuration(durationMs);
        animator.start();
    }

    /**
     * At most one decimal, trailing zeros dropped: 1.25 gives "1.3", 2.0 gives "2".
     */
    public static String formatFloatNoneZero1(float value) {
        return formatNoneZero(value, 1);
    }

    /**
     * At most two decimals, trailing zeros dropped: 1.5 gives "1.5", 2.0 gives "2".
     */
    public static String formatFloatNoneZero2(float value) {
        return formatNoneZero(value, 2);
    }

    private static String formatNoneZero(float value, int scale) {
        BigDecimal decimal = new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP);
        decimal = decimal.stripTrailingZeros();
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0);
        }
        return decimal.toPlainString();
    }
}
