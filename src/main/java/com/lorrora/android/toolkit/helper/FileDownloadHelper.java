/*
 * Downloads one URL into a file through an OkHttp client the caller supplies, and reports progress
 * through the nested Callback. A Req carries the URL, the target directory and the file name.
 * download checks them, creates the directory if needed, calls onStart, then runs the request
 * synchronously on the calling thread and streams the body to disk. getDefault returns one shared,
 * lazily created instance, and since download is synchronized on the instance, downloads through
 * it run one at a time.
 */
package com.lorrora.android.toolkit.helper;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadHelper {

    private static final String TAG = "FileDownloadHelper";

    /**
     * Volatile so that the double-checked locking in getDefault publishes a fully constructed
     * instance to other threads.
     */
    static volatile FileDownloadHelper defaultInstance;

    public static FileDownloadHelper getDefault() {
        if (defaultInstance == null) {
            synchronized (FileDownloadHelper.class) {
                if (defaultInstance == null) {
                    defaultInstance = new FileDownloadHelper();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Checks run in this order, and each failure calls onFailure and returns before any network
     * work: null req, null dir, a dir that still does not exist after mkdirs, empty url, empty
     * fileName. The caller is blocked for the whole transfer.
     */
    public synchronized void download(Req downloadReq, Callback callback, OkHttpClient client) {
        if (downloadReq == null) {
            callback.onFailure(new Exception("req is null!"));
            return;
        }
        InputStream is = null;
        byte[] buff = new byte[2048];
        FileOutputStream fos = null;

        File dir = downloadReq.dir;
        final String url = downloadReq.url;
        String fileName = downloadReq.fileName;

        if (dir == null) {
            callback.onFailure(new Exception("dir is null!"));
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The result of mkdirs is not used, so existence is checked again, which catches a failed
        // creation either way.
        if (!dir.exists()) {
            callback.onFailure(new Exception("Can not make dir:" + dir));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callback.onFailure(new Exception("url is null or empty! url = "+ url));
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            callback.onFailure(new Exception("fileName is null or empty! fileName = " + fileName));
            return;
        }

        final File desFile = new File(dir, fileName);

        try {
            Request request = new Request.Builder().url(url).build();
            // onStart fires only after every check has passed, just before the request is
            // executed.
            callback.onStart(downloadReq);
            Response response = client.newCall(request).execute();
            boolean success = response.isSuccessful();
            if(success) {
                is = response.body().byteStream();
                int len;
                fos = new FileOutputStream(desFile);
                // Copies the body in 2048-byte chunks; read returns -1 at the end of the body, and
                // len can be smaller than the buffer.
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.flush();
                callback.onSuccess(desFile);
            } else {
                // A non-2xx response is never written to disk; its body is closed and the code is
                // reported, so a 404 gives "Download failed, http code = 404".
                response.body().close();
                callback.onFailure(new Exception("Download failed, http code = " + response.code()));
            }
        } catch (Exception e) {
            callback.onFailure(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }
    }

    public static class Req {
        String url;
        File dir;
        String fileName;

        public Req(String url, File dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }

    public interface Callback {
        void onStart(Req downloadReq);
        void onSuccess(File desFile);
        void onFailure(Throwable throwable);
    }
}
