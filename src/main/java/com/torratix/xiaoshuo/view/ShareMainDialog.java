/*
 * Shows a dialog that shares one web-link card to QZone or WeChat Moments. The card uses the URL
 * from ApiConstants, the app icon as thumbnail, and a fixed title and description. Both icons
 * drive a single ShareAction. Each tap runs on the activity's UI thread, sets the platform,
 * attaches the card and routes the outcome to shareListener. The back key and outside touches are
 * disabled, and the dialog dismisses itself only after a successful share.
 */
package com.torratix.xiaoshuo.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareMainDialog extends Dialog {
    ShareAction shareAction;
    public Activity context;
    ImageView iv_qq, iv_wx;
    UMWeb web;

    public ShareMainDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_share_main, null);

        iv_qq = view.findViewById(R.id.iv_qq);
        iv_wx = view.findViewById(R.id.iv_wx);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        // One ShareAction serves both icons, and each tap overwrites its platform before sharing.
        // If the user taps QQ and then WeChat, the second call shares to WEIXIN_CIRCLE.
        shareAction = new ShareAction(context);
        UMImage thumb =
                new UMImage(context, R.drawable.icon);
        web = new UMWeb(ApiConstants.SHARE_PAGE_URL);
        web.setThumb(thumb);
        web.setTitle("网红追书-免费小说阅读神器");
        web.setDescription("强大的小说搜索引擎，完全免费，你值得拥有！");

        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the QZone path sets the splash-ad skip flag; the WeChat path leaves
                        // it unchanged.
                        BaseActivity.setSkipSplashAd(true);
                        shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });
            }
        });

        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(shareListener).share();
                    }
                });
            }
        });
    }

    /**
     * Java runs field initializers before the rest of the constructor body, so this listener is
     * already set when either click handler can fire.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功了");
            // This is the dialog's only dismiss call, so an error or a cancel keeps the dialog
            // open for another try.
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("操作取消");
        }
    };
}
