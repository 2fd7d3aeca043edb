/*
 * Bottom sheet that shares one web link to four social targets through the Umeng share SDK, using
 * a fixed title, description and app icon thumbnail. It also has a button that opens a separate
 * code dialog. The link object and the share action are built in onCreate and reused by every
 * share button; each click only picks the platform before sharing. Results come back through one
 * listener that reports by toast and closes the sheet only on success.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.CodeDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {
    Activity context;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_pyq)
    TextView tv_pyq;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qzon)
    TextView tv_qzon;
    @BindView(R.id.tv_wx)
    TextView tv_wx;

    UMWeb web;
    ShareAction shareAction;
    /**
     * Cancel and error leave the sheet open, so another target can be tried. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("操作取消");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable th) {
            ToastUtils.show("分享失败了");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功了");
            dismiss();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Only keeps the activity. The views, the share action and the link are not ready until
     * onCreate runs on first show.
     */
    public ShareDialog(Activity activity) {
        super(activity, R.style.ShapreDialog);
        this.context = activity;
    }

    /**
     * Stretches the window to full width, with height fitting its content, and pins it to the
     * bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Order matters here. The layout must be set before ButterKnife binds its views, and the
     * window attributes are applied after the content exists. Listeners are attached last because
     * they use the bound views and, on click, shareAction and web.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        this.shareAction = new ShareAction(this.context);
        UMImage thumb = new UMImage(this.context, R.drawable.icon);
        this.web = new UMWeb(ApiConstants.SHARE_PAGE_URL);
        this.web.setThumb(thumb);
        this.web.setTitle("网红追书-免费小说阅读神器");
        this.web.setDescription("强大的小说搜索引擎，完全免费，你值得拥有！");
        initListener();
    }

    private void initListener() {
        this.tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new CodeDialog on the hosting activity.
                CodeDialog codeDialog = new CodeDialog(context);
                codeDialog.show();
                Window window = codeDialog.getWindow();
                Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Applied after show(). Width is 80% of the display, e.g. 1080 px gives 864 px.
                attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
                attributes.gravity = Gravity.CENTER;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(attributes);
            }
        });
        this.tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPlatform changes the shared shareAction, so the last tapped button decides
                // the target. The same web object is attached each time.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
            }
        });
        this.tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
            }
        });
        this.tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the QQ and QZone buttons set this flag before sharing; the WeChat ones
                // leave it unchanged.
                BaseActivity.setSkipSplashAd(true);
                shareAction.setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
            }
        });
        this.tv_qzon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.setSkipSplashAd(true);
                shareAction.setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
            }
        });
    }
}
