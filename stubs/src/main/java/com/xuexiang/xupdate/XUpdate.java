// Stand-in for XUpdate (app self-update library): only the file download, made with okhttp (GET)
// on okhttp's thread into apkCacheDir/<last segment of the url>; the listener runs on the main thread.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XUpdate {

    /**
     * The context is ignored here, while XUpdate's own builder keeps it for the update flow.
     */
    public static Builder newBuild(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final Handler main = new Handler(Looper.getMainLooper());
        private String apkCacheDir;

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        /** The builder itself does the download. */
        public Builder build() {
            return this;
        }

        public void download(String url, final OnFileDownloadListener listener) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            // Downloads with a new OkHttpClient each call, whereas XUpdate downloads through the
            // IUpdateHttpService that the app registers when it initialises XUpdate.
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    error(listener, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        List<String> segments = call.request().url().pathSegments();
                        final File file = new File(apkCacheDir, segments.get(segments.size() - 1));
                        final long total = body.contentLength();
                        long done = 0;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                done += n;
                                final float progress = total > 0 ? done / (float) total : 0;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCompleted(file);
                            }
                        });
                    } catch (IOException e) {
                        error(listener, e);
                    }
                }
            });
        }

        private void error(final OnFileDownloadListener listener, final Throwable e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }
    }
}
