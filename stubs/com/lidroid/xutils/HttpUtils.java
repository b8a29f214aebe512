/* Stand-in for xUtils 2 (not served): downloads a URL into a file on a background thread and
 * reports start, progress and the result to the callback on the main thread. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * With autoResume, an existing partial file is continued with a Range request; a server that
     * ignores the range gets the file rewritten from the start.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final RequestCallBack<File> callBack) {
        // In this stub the download starts a new thread per call and returns nothing, while xUtils
        // 2 runs it on its own executor and returns an HttpHandler the caller can cancel.
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                HttpURLConnection conn = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long have = autoResume && file.exists() ? file.length() : 0;
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (have > 0) {
                        conn.setRequestProperty("Range", "bytes=" + have + "-");
                    }
                    final int code = conn.getResponseCode();
                    if (code == 416 && have > 0) {
                        succeed(callBack, file);
                        return;
                    }
                    if (code < 200 || code >= 300) {
                        fail(callBack, new HttpException(code, conn.getResponseMessage()));
                        return;
                    }
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? have : 0;
                    long length = conn.getContentLengthLong();
                    final long total = length < 0 ? -1 : length + done;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            final long current = done;
                            // This stub posts progress after every 8 KB read; in xUtils 2
                            // onLoading calls are spaced out by the callback's rate setting.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    succeed(callBack, file);
                } catch (IOException | RuntimeException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void succeed(final RequestCallBack<File> callBack, final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<File>(file));
            }
        });
    }

    private void fail(final RequestCallBack<File> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
