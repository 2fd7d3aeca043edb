/*
 * Shows a feedback form that may be prefilled from the intent's content extra and offers a fixed
 * list of categories in a MaterialSpinner. On submit, the text, the mobile field and the chosen
 * category index go to CallBackPresenter. The presenter reports back through callback, which
 * toasts the message and closes the screen only for one exact literal.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.NetLog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.callback.CallBackPresenter;
import com.torratix.xiaoshuo.present.callback.CallBackView;

import java.util.Arrays;
import java.util.LinkedList;

public class CallBackActivity extends BaseActivity implements CallBackView {
  @BindView(R.id.nice_spinner) MaterialSpinner niceSpinner;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.iv_back) ImageView iv_back;
  @BindView(R.id.et_content) EditText et_content;
  @BindView(R.id.et_mobile) EditText et_mobile;
  @BindView(R.id.tv_submit) TextView tv_submit;
  CallBackPresenter mPresenter;
  String content;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_call_back;
  }

  @Override
  protected void onInitView(Bundle savedInstanceState) {
    mPresenter = new CallBackPresenter(this);
    content = getIntent().getStringExtra("content");
    // Without the extra the field starts empty; with it, the text is only a starting value the
    // user can still edit.
    if(content!=null){
      et_content.setText(content);
    }
    tv_title.setText("意见反馈");
    iv_back.setVisibility(View.VISIBLE);
    // Only the position of the chosen entry is submitted, so reordering or inserting items here
    // changes the number sent for a category.
    LinkedList<String> dataset = new LinkedList<>(Arrays.asList("意见建议","净化问题","版权问题","其他原因","收藏网址章节错乱、丢失","色情、敏感问题","广告、或非法信息"));
    niceSpinner.setItems(dataset);
    niceSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
      @Override
      public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        NetLog.d("position:"+position+"======"+niceSpinner.getSelectedIndex());
      }
    });
  }

  @Override
  protected void onEvent() {
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tv_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       // Any non-empty text is accepted, including spaces only. The mobile field may be empty and
       // is sent as-is, and the index is sent as a string, for example "2" for the third item.
       if(et_content.getText().toString().length()>0) {
         mPresenter.submit(et_content.getText().toString(), et_mobile.getText().toString(), niceSpinner.getSelectedIndex()+"");
       }else{
         ToastUtils.show("请填写反馈内容");
       }
      }
    });
  }

  @Override
  public void callback(String msg) {
    ToastUtils.show(msg);
    // Any other message keeps the form open so the user can edit and submit again.
    if(msg.equals("成功")){
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresenter = null;
  }
}
