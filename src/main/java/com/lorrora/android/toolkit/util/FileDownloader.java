package com.lorrora.android.toolkit.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public static final String TAG = "FileDownloader";

    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Replaces the default client, which has 60-second connect, write and read timeouts.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Writes the response body to notFile. A non-2xx response returns normally without creating or
     * touching the file. Failures are logged and rethrown.
     */
    public void download(File notFile, String url) throws Exception {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                byte[] buff = new byte[2048];
                inputStream = response.body().byteStream();
                // Opening the stream truncates an existing file, so a failure mid-copy leaves it
                // partly written.
                outputStream = new FileOutputStream(notFile);
                int bytesum;
                while ((bytesum = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, bytesum);
                }
                outputStream.flush();
            } else {
                response.body().close();
            }
        } catch (Exception e) {
            L.e(TAG, "download", e);
            throw e;
        } finally {
            if (inputStream != null) {
                // An exception from close is rethrown here and takes the place of any exception
                // already propagating from the try block.
                try {
                    inputStream.close();
                } catch (Exception e) {
                    L.e(TAG, "download", e);
                    throw e;
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    L.e(TAG, "download", e);
                    throw e;
                }
            }
        }
    }

}
