/* Replacement of okhttputils' RequestCall: runs the request on OkHttp's threads, answers on the main thread. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(Callback callback) {
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request, id);
            }
        });
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // This stub tests isSuccessful directly, while okhttputils asks the callback's
                    // validateReponse, so overriding that method has no effect here.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Object result = cb.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            // Unlike okhttputils, this stub never calls onAfter after onResponse
                            // or onError.
                            cb.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(cb, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback cb, final Call call, final Exception e) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, id);
            }
        });
    }
}
