package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for CheckVersionLib: runs the version check. The request URL is fetched with a
 * GET; the body goes to the listener on the main thread, and the {@link UIData} it returns is
 * shown in a dialog. Downloading and installing a package is left to the device: the dialog's
 * button only logs the download address.
 */
public class DownloadBuilder {
    private static final String TAG = "VersionChecker";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mRequestUrl;
    private final RequestVersionListener mListener;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        mRequestUrl = requestUrl;
        mListener = listener;
    }

    public void excuteMission(final Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(mRequestUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> mListener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean successful = response.isSuccessful();
                final String body = response.body().string();
                final int code = response.code();
                response.close();
                mainHandler.post(() -> {
                    if (!successful) {
                        mListener.onRequestVersionFailure("HTTP " + code);
                        return;
                    }
                    UIData uiData = mListener.onRequestVersionSuccess(body);
                    if (uiData != null) {
                        showDialog(context, uiData);
                    }
                });
            }
        });
    }

    private static void showDialog(Context context, final UIData uiData) {
        // Unlike CheckVersionLib, which downloads and installs the package from its dialog,
        // nothing is fetched when the update button is tapped.
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即更新", (dialog, which) -> Log.i(TAG, "Download " + uiData.getDownloadUrl()))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
