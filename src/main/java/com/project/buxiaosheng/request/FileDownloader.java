/*
 * Downloads a URL into a directory with one shared OkHttp client and reports back through a
 * DownloadCallback. The HTTP work runs on OkHttp's background thread, which posts each outcome as
 * a coded Message to an internal Handler, and the Handler calls the callback. The callback is a
 * single field on the one shared instance, so a second download call replaces the callback that
 * messages from the first call will reach.
 */
package com.project.buxiaosheng.request;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class FileDownloader {
    private static final Handler mainHandler = new Handler();
    private static FileDownloader instance = new FileDownloader();
    private OkHttpClient client;
    DownloadCallback callback;

    private FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.pingInterval(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * If mkdirs returns false, for instance because the directory already exists, createNewFile is
     * tried on the same path; the absolute path is returned either way and the file is saved under
     * it.
     */
    private String makeDirs(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(String filePath);

        void onFailure();
    }

    /**
     * Returns at once after enqueuing the request; every result, failure included, arrives later
     * through the handler.
     */
    public void download(final String url, final String dirPath, DownloadCallback downloadCallback) {

        callback = downloadCallback;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success HTTP status counts as a failure, and the response is closed here
                // because its body is never read.
                if (!response.isSuccessful()) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    response.close();
                    return;
                }
                byte[] buffer = new byte[2048];
                int len;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    String savePath = makeDirs(dirPath);
                    long total = response.body().contentLength();
                    // The file is named from the text after the last slash of the URL, and an
                    // existing file with that name is overwritten by the new FileOutputStream.
                    File file = new File(savePath, fileNameFrom(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        // The percent is bytes so far over contentLength; e.g. 1024 of 4096 bytes
                        // gives 25, and a message is sent after each read of up to 2048 bytes, so
                        // the same percent can be reported more than once.
                        int progress = (int) (sum * 1.0f / total * 100);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = progress;
                        handler.sendMessage(msg);
                    }
                    fos.flush();

                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = file.getAbsolutePath();
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

    // 0: failure, 1: progress, 2: finished with the saved file path
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds a boxed Integer for code 1 and the saved path String for code 2, as
            // set in onResponse; any other code is ignored.
            switch (msg.what) {
                case 0:
                    callback.onFailure();
                    break;
                case 1:
                    callback.onProgress((int) msg.obj);
                    break;
                case 2:
                    callback.onSuccess((String) msg.obj);
                    break;

            }

        }
    };

    /**
     * 从链接中获取文件名称
     *
     * @param url
     * @return
     */
    private String fileNameFrom(String url) {

        // With no slash in the URL, lastIndexOf returns -1, so the whole URL becomes the name; any
        // query string stays part of the name.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
