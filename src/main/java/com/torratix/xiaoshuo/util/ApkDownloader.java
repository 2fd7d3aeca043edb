/*
 * Downloads an apk over HTTP into a file named fileName plus ".apk", placed in the app's external
 * files folder or, when that is unavailable, its internal files folder. The caller starts the
 * thread with start(). run() posts every DownloadListener call through a main-looper Handler, in
 * the order onStart, any number of onLoading, then onComplete or onFail. install is static and
 * separate: it takes the path reported by onComplete and a FileProvider authority, and reports
 * back synchronously through InstallListener.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update apk to &lt;external files&gt;/&lt;fileName&gt;.apk on a background thread and
 * hands it to the package installer. Listener calls arrive on the main thread.
 */
public class ApkDownloader extends Thread {

    /**
     * Callbacks for run(). onLoading receives the running count of bytes written so far, not the
     * size of the whole download.
     */
    public interface DownloadListener {
        void onStart();

        void onLoading(long total);

        void onComplete(String path);

        void onFail(Exception error);
    }

    public interface InstallListener {
        void onSuccess();

        void onFail(Exception e);
    }

    /**
     * Each callback is wrapped in a Runnable and posted here, so listeners may touch views even
     * though run() executes on this worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private final DownloadListener listener;

    public ApkDownloader(Context context, String url, String fileName, DownloadListener listener) {
        File dir = context.getExternalFilesDir(null);
        this.url = url;
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // storage is not mounted. An existing file with the same name is overwritten by
        // FileOutputStream.
        this.file = new File(dir != null ? dir : context.getFilesDir(), fileName + ".apk");
        this.listener = listener;
    }

    @Override
    public void run() {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Any status other than 200 becomes an IOException, which the catch below turns into
            // onFail.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            long loaded = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    loaded += n;
                    // The running total is copied into a final local because the posted Runnable
                    // may run after loaded has changed. For example, after chunks of 8192 and 3000
                    // bytes the posts carry 8192 and then 11192.
                    final long total = loaded;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoading(total);
                        }
                    });
                }
            } finally {
                // Disconnects once the stream and file are closed, whether the copy finished or
                // threw.
                conn.disconnect();
            }
            // Posted only after try-with-resources has closed the file, so the path handed on
            // points to a fully written file.
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(file.getPath());
                }
            });
        } catch (final Exception e) {
            // Covers a bad URL, timeouts after 20 s, a non-200 status and write errors. A partly
            // written file stays on disk.
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(e);
                }
            });
        }
    }

    /** Opens the installer for the apk; authority is the app's FileProvider (Android 7 and up). */
    public static void install(Context context, String path, String authority, InstallListener listener) {
        try {
            File apk = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets this start from a non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // onSuccess means only that the installer activity was started, not that the install
            // finished.
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFail(e);
        }
    }
}
