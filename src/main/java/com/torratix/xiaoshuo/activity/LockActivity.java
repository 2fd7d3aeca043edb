/*
 * Checks a drawn gesture against the stored lock, then either opens the private shelf or turns off
 * the private reading switch. onInitView turns the stored comma list into the int key given to the
 * lock view, and onEvent reacts to the view's complete and error callbacks.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.fragment.MyFragment;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

/**
 * 手势解锁: 图案与保存的 Lock("0,4,8,") 一致后, type 0 打开私密书架, type 1 关闭私密阅读开关。
 */
public class LockActivity extends BaseActivity {
    TextView tv_title;
    TextView tvWarn;
    CustomLockView cl;
    /**
     * Taken from the type extra, with 0 as the default.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        tvWarn = findViewById(R.id.tvWarn);
        cl = findViewById(R.id.cl);
        tv_title.setText("验证手势密码");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        type = getIntent().getIntExtra("type", 0);
        Lock lock = BookRepository.getInstance().getLock();
        // split drops the trailing empty piece, so "0,4,8," gives three parts; with no stored lock
        // the key is empty.
        String[] parts = lock == null ? new String[0] : lock.getKey().split(",");
        int[] key = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            key[i] = Integer.parseInt(parts[i]);
        }
        cl.setKey(key);
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        cl.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] indexs) {
                if (type == 0) {
                    startActivity(new Intent(LockActivity.this, SmBookActivity.class));
                } else {
                    // Both screens are reached through static instance fields and may not exist,
                    // so each is checked for null.
                    if (SetActivity.instance != null) {
                        SetActivity.instance.closeSimiToggleButton();
                    }
                    if (MyFragment.instance != null) {
                        MyFragment.instance.closeSimiToggleButton();
                    }
                }
                // Finishes in both branches, so the private shelf opens in place of this screen.
                finish();
            }

            @Override
            public void onError() {
                // The screen stays open so the user can draw again.
                tvWarn.setText("密码错误，请重新绘制");
                tvWarn.setTextColor(getResources().getColor(R.color.red));
            }
        });
    }
}
