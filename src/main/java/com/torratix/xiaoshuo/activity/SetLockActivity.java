/*
 * Screen for setting a gesture password. The user draws a pattern on CustomLockView twice. The
 * first draw is copied onto nine small preview images. The second draw is saved as a Lock in
 * BookRepository and opens LockActivity, passing on the "type" extra this screen received. times
 * counts finished draws and mIndexs holds the latest one.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Lock;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

import java.util.ArrayList;
import java.util.List;

public class SetLockActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.cl)
    CustomLockView cl;
    @BindView(R.id.tvWarn)
    TextView tvWarn;

    /**
     * These are the nine preview dots. Their order in list matters, because pattern indexes are
     * used as positions in that list.
     */
    private ImageView iva, ivb, ivc, ivd, ive, ivf, ivg, ivh, ivi;

    private List<ImageView> list = new ArrayList<ImageView>();

    private int times = 0;
    /**
     * Overwritten by every finished draw, so the pattern that gets saved is the second one.
     */
    private int[] mIndexs = null;

    /**
     * Read from the "type" extra with a default of 0, and passed unchanged to LockActivity.
     */
    int type=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_lock;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("设置手势密码");
        iv_back.setVisibility(View.VISIBLE);
        type=getIntent().getIntExtra("type",0);
        initView();
    }


    private void initView() {

        iva = findViewById(R.id.iva);
        ivb = findViewById(R.id.ivb);
        ivc = findViewById(R.id.ivc);
        ivd = findViewById(R.id.ivd);
        ive = findViewById(R.id.ive);
        ivf = findViewById(R.id.ivf);
        ivg = findViewById(R.id.ivg);
        ivh = findViewById(R.id.ivh);
        ivi = findViewById(R.id.ivi);

        list.add(iva);
        list.add(ivb);
        list.add(ivc);
        list.add(ivd);
        list.add(ive);
        list.add(ivf);
        list.add(ivg);
        list.add(ivh);
        list.add(ivi);
    }


    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLockActivity.this.finish();
            }
        });

        cl.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(final int[] indexs) {
                mIndexs = indexs;
                if (times == 0) {
                    // Each index in indexs must be between 0 and 8, because it picks a preview
                    // image from list.
                    for (int i = 0; i < indexs.length; i++) {


                        //会展示
                        list.get(indexs[i]).setImageDrawable(getResources().getDrawable(R.mipmap.gesturecirlebrownsmall));

                    }

                    tvWarn.setText("再次绘制解锁图案");
                    tvWarn.setTextColor(getResources().getColor(R.color.black_text_color));
                    // Moves to the confirming draw; the next onComplete takes the branch below.
                    times++;

                } else if (times == 1) {
                    tvWarn.setText("密码设置成功");
                    tvWarn.setTextColor(getResources().getColor(R.color.black_text_color));

                    // Joins the indexes, each followed by a comma. For example, {0, 4, 8} becomes
                    // "0,4,8," with a trailing comma.
                    String mIndexStr = "";

                    for (int i : mIndexs) {
                        mIndexStr += i + ",";
                    }
                    Lock lock = new Lock(mIndexStr, true);
                    BookRepository.getInstance().saveLock(lock);
                    Intent intent = new Intent(SetLockActivity.this, LockActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);

                    // Finishing after starting LockActivity removes this screen from the back
                    // stack.
                    SetLockActivity.this.finish();

                }
            }

            @Override
            public void onError() {
                tvWarn.setText("与上一次绘制不一致，请重新绘制");
                tvWarn.setTextColor(getResources().getColor(R.color.red));
            }
        });

    }
}
