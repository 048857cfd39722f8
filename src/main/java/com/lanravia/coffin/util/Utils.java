package com.lanravia.coffin.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanravia.coffin.AppResources;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Utils {

    public static class StringUtils {
        public static boolean isEmpty(String s) {
            return s == null || "".equals(s);
        }

        public static String formatDuration(int seconds) {
            int sec = seconds % 60;
            int min = seconds / 60;
            if (min < 60) {
                return (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
            }
            int hour = min / 60;
            min = min % 60;
            return hour + ":" + (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
        }
    }

    public static class ViewUtils {
        public static void hideKeyboard(View v) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        public static View inflateLayout(Context context, int layoutId) {
            return LayoutInflater.from(context).inflate(layoutId, null, false);
        }

        public static Dialog createDialog(View view) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext());
            builder.setView(view).setCancelable(false);
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public static Dialog createLoadingDialog(Context context) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setView(inflateLayout(context, AppResources.Layout.coffin_loading)).setCancelable(false);
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public static class RequestUtils {
        public static Request buildRequest(String url, Map<String, String> headers, Map<String, String> postParams) {
            return new Request.Builder()
                    .url(url)
                    .headers(Headers.of(headers == null ? new HashMap<String, String>() : headers))
                    .post(buildFormBody(postParams))
                    .build();
        }

        private static RequestBody buildFormBody(Map<String, String> params) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params == null) {
                return builder.build();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            return builder.build();
        }
    }
}
