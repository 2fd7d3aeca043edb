/*
 * Shows the profile screen: the signed-in user's name and avatar from BookRepository, a pair of
 * third-party sign-in buttons (tv_qq, tv_wx) that slide in and out, links to settings, web pages
 * and other screens, and a toggle stored under the "isSm" preference. Turning that toggle on or
 * off goes through SetLockActivity when no Lock is stored, and turning it off goes through
 * LockActivity when one is. A sign-in click asks UMShareAPI for platform info; authListener hands
 * uid, name and icon URL to loginWithPlatform, which passes them to MyPresent, and MyPresent
 * reports back through Login(User). The click paths rely on the presenter and interpolators that
 * initView creates.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.NetLog;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.activity.CallBackActivity;
import com.torratix.xiaoshuo.activity.H5Activity;
import com.torratix.xiaoshuo.activity.LockActivity;
import com.torratix.xiaoshuo.activity.ReadHabitActivity;
import com.torratix.xiaoshuo.activity.SetActivity;
import com.torratix.xiaoshuo.activity.SetLockActivity;
import com.torratix.xiaoshuo.api.ApiConstants;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.my.MyPresent;
import com.torratix.xiaoshuo.present.my.MyView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * @desc 个人信息页
 */
@Deprecated
public class MyFragment extends BaseFragment implements View.OnClickListener, MyView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_noLogin)
    LinearLayout ll_noLogin;
    @BindView(R.id.ll_set)
    LinearLayout ll_set;
    @BindView(R.id.ll_mz)
    LinearLayout ll_mz;
    @BindView(R.id.ll_ql)
    LinearLayout ll_ql;
    @BindView(R.id.ll_callback)
    LinearLayout ll_callback;
    @BindView(R.id.tb)
    ToggleButton tb;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;
    //存放第三方登录和退出的动画
    private AnticipateInterpolator anticipateInterpolator;
    /**
     * Drives the expand animation; with tension 3.0 it passes the 200px target and settles back,
     * while the anticipate interpolator used for collapsing first pulls back before moving.
     */
    OvershootInterpolator overshootInterpolator;
    /**
     * Latest user read from BookRepository, refreshed on every load and click; null means nobody
     * is signed in.
     */
    User user;
    /**
     * Created in initView and set to null in onDestroyView; it receives sign-in data and answers
     * through this fragment's MyView methods.
     */
    MyPresent presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }
    /**
     * Holds the most recently initialised fragment, so other code can call methods such as
     * closeSimiToggleButton without a reference of its own.
     */
    public static  MyFragment instance;
    @Override
    protected void initView(Bundle savedInstanceState) {
        instance=this;
        presenter=new MyPresent(this);
        tv_title.setText("我的");
        anticipateInterpolator = new AnticipateInterpolator(3.0f);
        overshootInterpolator = new OvershootInterpolator(3.0f);
        // Restores the toggle from the stored flag; a missing key counts as false.
        if(PreferenceUtil.getInstance().getBoolean("isSm",false)){
            tb.setChecked(true);
        }else{
            tb.setChecked(false);
        }
    }

    @Override
    protected void initData() {
        rl_login.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        tv_wx.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_mz.setOnClickListener(this);
        ll_ql.setOnClickListener(this);
        ll_callback.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_read.setOnClickListener(this);
        // The ToggleButton has already flipped its state when this runs, so isChecked reports the
        // state the user asked for. Example: with a lock stored and the toggle on, a tap turns it
        // off, LockActivity opens with type 1, the toggle is set back on and "isSm" stays true.
        // With no lock and the toggle off, a tap opens SetLockActivity, the toggle is set back off
        // and "isSm" stays false.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消勾选时保持勾选，先去验证口令（未设置口令则先去设置）；勾选时若未设置口令则先去设置并取消勾选
                if(!tb.isChecked()){
                    Lock lock= BookRepository.getInstance().getLock();
                    Intent intent=new Intent();
                    intent.putExtra("type",1);
                    if(lock==null){
                        intent.setClass(getActivity(), SetLockActivity.class);
                    }else{
                        intent.setClass(getActivity(), LockActivity.class);
                    }
                   startActivity(intent);
                    // Switching off is left to the lock screen; the toggle stays on until that
                    // screen or closeSimiToggleButton clears it.
                    tb.setChecked(true);

                }else {
                    // When a lock already exists, switching on needs no extra step and the new
                    // checked state is kept.
                    if(BookRepository.getInstance().getLock()==null){
                        Intent intent=new Intent();
                        intent.putExtra("type",1);
                        intent.setClass(getActivity(), SetLockActivity.class);
                        startActivity(intent);
                        tb.setChecked(false);
                    }
                }
               // Saves whatever state the branches above left, so the preference always matches
               // the visible toggle.
               PreferenceUtil.getInstance().putBoolean("isSm",tb.isChecked());
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the name and avatar when a user is stored, otherwise the not-signed-in panel; a
        // null avatar leaves the current image in place.
        user = BookRepository.getInstance().getUser();
        if (user != null) {
            ll_noLogin.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            if(user.getAvatar()!=null){
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        } else {
            ll_noLogin.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            iv_icon.setImageURI(Uri.parse(""));
        }
    }

    /**
     * Repeats loadData's logic so the same refresh can be triggered from outside the normal load
     * path.
     */
    public void lazyLoad() {
        user = BookRepository.getInstance().getUser();
        if (user != null) {
            ll_noLogin.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            if(user.getAvatar()!=null){
                iv_icon.setImageURI(Uri.parse(user.getAvatar()));
            }
            tv_name.setText(user.getName());
        } else {
            ll_noLogin.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            iv_icon.setImageURI(Uri.parse(""));
        }
    }

    @Override
    public void onClick(View v) {
        // Re-reads the user on every click, so sign-in or sign-out done elsewhere is seen here.
        user = BookRepository.getInstance().getUser();
        switch (v.getId()) {
            case R.id.ll_login:
                if(user==null){
                    // Opens the third-party buttons only while nobody is signed in; clicks from a
                    // signed-in user are ignored.
                    playLogoutAnimation();
                }
                break;
            case R.id.rl_login:
                // Tapping the opened panel folds the buttons away again.
                playLoginAnimation();
                break;
            case R.id.tv_qq:
                // The result arrives asynchronously in authListener.
                UMShareAPI.get(this.getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_wx:
                UMShareAPI.get(this.getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_mz:
                // H5Activity gets the page title and address through the "title" and "url" extras.
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "免责声明");
                intent.putExtra("url", ApiConstants.STATEMENT_PAGE_URL);
                startActivity(intent);
                break;
            case R.id.ll_ql:
                Intent intent1 = new Intent(getActivity(), H5Activity.class);
                intent1.putExtra("title", "权利人保护引导");
                intent1.putExtra("url", ApiConstants.COPYRIGHT_PAGE_URL);
                startActivity(intent1);
                break;
            case R.id.ll_callback:
                 startActivity(new Intent(getActivity(), CallBackActivity.class));
                break;
            case R.id.ll_read:
                startActivity(new Intent(getActivity(), ReadHabitActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Handles the platform info request started from the QQ and WEIXIN buttons.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> data) {
            ToastUtils.show("授权成功");
            NetLog.d("data======" + data.keySet());
            // Keys missing from data reach loginWithPlatform as null values.
            loginWithPlatform(platform, data.get("uid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(final SHARE_MEDIA platform, final int action, final Throwable t) {
            ToastUtils.show("授权失败");
            // A failed authorisation also clears every stored user from BookRepository.
            BookRepository.getInstance().clearUsers();
        }

        @Override
        public void onCancel(final SHARE_MEDIA platform, final int action) {
            ToastUtils.show("授权取消");
        }
    };

    /**
     * @param platform -- 第三方登录平台
     * @param uid      -- 各平台id
     * @param name     -- 用户名称
     * @param icon     -- 用户头像
     */
    private void loginWithPlatform(SHARE_MEDIA platform, String uid, String name, String icon) {
        // Maps the platform to the code the presenter expects: QQ gives "qq", WEIXIN gives
        // "weixin", and any other platform leaves the empty string.
        String plat = "";
        if (platform.name().equals("QQ")) {
            plat = "qq";
        } else if (platform.name().equals("WEIXIN")) {
            plat = "weixin";
        }
        // MyPresent answers through Login(User) when sign-in succeeds.
        presenter.Login(plat, uid, name, icon);
    }

    /**
     * 执行登录动画逻辑，收起第三方登录按钮
     */
    private void playLoginAnimation() {
        // Folds the buttons away one after the other: tv_wx moves 200px down, and only when it
        // ends does tv_qq move 200px down, in the reverse of the expand order.
        ViewPropertyAnimator.animate(tv_wx).setDuration(300L).translationYBy(200f).setInterpolator(anticipateInterpolator).setListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks taps on the panel while it is moving so a second collapse cannot start
                // midway.
                rl_login.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPropertyAnimator.animate(tv_qq).setDuration(300L).translationYBy(200f).setInterpolator(anticipateInterpolator).setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hides the panel and re-enables ll_login, which playLogoutAnimation
                        // disabled, so the buttons can be opened again.
                        rl_login.setVisibility(View.GONE);
                        ll_login.setEnabled(true);
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 展开第三方登录按钮的动画
     */
    private void playLogoutAnimation() {
        // Opens the buttons in order: the panel becomes visible, tv_qq moves 200px up, then tv_wx
        // moves 200px up when the first move ends.
        ViewPropertyAnimator.animate(tv_qq).setDuration(300L).translationYBy(-200f).setInterpolator(overshootInterpolator).setListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // ll_login stays disabled until the panel is folded away again, so repeated taps
                // cannot stack further 200px moves.
                ll_login.setEnabled(false);
                rl_login.setEnabled(false);
                rl_login.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewPropertyAnimator.animate(tv_wx).setDuration(300L).translationYBy(-200f).setInterpolator(overshootInterpolator).setListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the panel is re-enabled here, letting a tap on it start the
                        // collapse.
                        rl_login.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void Login(User user) {
        // Folds the sign-in buttons away and fills in the user's name and avatar from the
        // presenter's result rather than from BookRepository.
        playLoginAnimation();
        ll_noLogin.setVisibility(View.GONE);
        tv_name.setVisibility(View.VISIBLE);
        if(user.getAvatar()!=null){
            iv_icon.setImageURI(Uri.parse(user.getAvatar()));
        }
        tv_name.setText(user.getName());
        // Calls noData on BookListFragment.currentInstance, which must be set when a sign-in
        // completes.
        BookListFragment.currentInstance.noData();
    }
    /**
     * Turns the toggle off and saves the flag without going through the lock screens.
     */
    public void closeSimiToggleButton(){
        tb.setChecked(false);
        PreferenceUtil.getInstance().putBoolean("isSm",tb.isChecked());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter with the view; initView creates a new one when the view is built
        // again.
        presenter=null;
    }
}
