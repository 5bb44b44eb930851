/*
 * Adapts an xUtils-style send(method, url, params, callback) call onto one shared OkHttp client.
 * The request is built from the RequestParams body parameters and queued asynchronously. Four
 * outcomes are handled: transport failure, non-2xx status, body read error and success. Each is
 * posted to a main-thread Handler, so the RequestCallBack runs on the UI thread. The three error
 * cases all go through fail().
 */
package com.cytalia.abase.core;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：POST时参数作为表单提交，GET时作为查询参数；回调在主线程执行
 */
public class AHttp {

    /**
     * Static, so every AHttp instance shares one OkHttp client and with it one connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper because OkHttp runs Callback methods on its own background threads,
     * so results are re-posted here before the caller's callback runs.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AHttp() {
    }

    /**
     * Only POST sends a body; every other method value is sent as OkHttp's default GET, with the
     * same parameters moved into the query string. Returns at once, and the callback fires later
     * on the main thread.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            // Each body parameter becomes one form field, in the map's iteration order.
            for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            // HttpUrl.get throws IllegalArgumentException for anything that is not a well-formed
            // http or https URL, before any request is queued.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            // Parameters are appended after any query the URL already has, e.g. a URL ending ?a=1
            // plus {b=2} gives ?a=1&b=2.
            for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                query.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(query.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport-level failure, such as no connection or a timeout, is wrapped in an
                // HttpException and delivered through fail().
                fail(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here on OkHttp's thread, which keeps blocking I/O off the
                    // main thread; an IOException from this read goes to the catch below.
                    final String text = response.body().string();
                    // Any status outside 200–299 counts as a failure; the status code and reason
                    // phrase are passed on and the body text is dropped.
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(text));
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                } finally {
                    // Runs on every path, including the early return above, so the response is
                    // always closed.
                    response.close();
                }
            }
        });
    }

    /**
     * Shared error path; it posts to the main thread so onFailure runs on the same thread as
     * onSuccess.
     */
    private void fail(final RequestCallBack<String> callBack, final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
