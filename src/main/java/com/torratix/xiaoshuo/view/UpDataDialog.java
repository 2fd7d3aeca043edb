/*
 * Shows an update prompt with a message and a version label. Its confirm button either downloads
 * the file and opens the installer when the URL ends in ".apk", or hands the URL to a viewer
 * activity. Back and outside taps are disabled. When hideCancel is "yes", the cancel row is hidden
 * and nothing in this dialog dismisses it.
 */
package com.torratix.xiaoshuo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.util.ApkDownloader;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

public class UpDataDialog extends Dialog {
    public Context context;
    public TextView tv_sure, tv_msg, tv_version;
    public LinearLayout ll_cancle;
    String msg;
    String version;
    String url;

    public UpDataDialog(Context context, String msg, String version, String url, String hideCancel) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.msg = msg;
        this.version = version;
        this.url = url;
        View view = getLayoutInflater().inflate(R.layout.dialog_updata, null);

        tv_msg = view.findViewById(R.id.tv_msg);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_version = view.findViewById(R.id.tv_version);
        ll_cancle = view.findViewById(R.id.ll_cancle);

        tv_msg.setText(msg);
        // The version string is shown after a fixed prefix; for example, "2.1" is displayed as the
        // prefix followed by 2.1.
        tv_version.setText("版本号:" + version);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The check is exact and case-sensitive, so "YES" or "true" still shows the cancel row. A
        // null hideCancel throws a NullPointerException here.
        if (hideCancel.equals("yes")) {
            ll_cancle.setVisibility(View.GONE);
        } else {
            ll_cancle.setVisibility(View.VISIBLE);
        }


        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (url.endsWith(".apk")) {
                    // Each tap starts a new download named "book", and the dialog stays open while
                    // it runs.
                    downloadApk(context, url, "book");
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });
        // The views were looked up on the inflated view, so their text and listeners can be set
        // before it becomes the content view.
        setContentView(view);
    }

    private void downloadApk(Context context, String url, String fileName) {
        // ApkDownloader reports through four callbacks: start and failure show toasts, progress is
        // ignored, and completion hands the saved path to the installer.
        new ApkDownloader(context, url, fileName, new ApkDownloader.DownloadListener() {
            @Override
            public void onStart() {
                ToastUtils.show("应用已在飞速下载，请稍后...");
            }

            @Override
            public void onLoading(long total) {
            }

            @Override
            public void onComplete(String path) {
                //下载完成时自动弹出安装界面
                ApkDownloader.install(context, path, ContextUtil.getPackageName() + ".fileProvider", new ApkDownloader.InstallListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show("安装失败");
                    }
                });
            }

            @Override
            public void onFail(Exception error) {
                ToastUtils.show("下载失败,请重新下载");
            }
        }).start();
    }
}
