/*
 * Lets the user pick another source for a novel. onInitView reads the novelid and sistid extras,
 * attaches a SourceChangeAdapter over the shared list and asks SourcePresenter for the sources.
 * The presenter answers through showSource, which refills that list. Tapping a row, or ll_all for
 * the first row, opens a TipDialog. For a fixed set of site ids, confirming opens the source's url
 * in a browser; otherwise it returns the chosen SourceBean to the caller with result code 101 and
 * finishes.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SourceChangeAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.present.source.SourcePresenter;
import com.torratix.xiaoshuo.present.source.SourceView;
import com.torratix.xiaoshuo.view.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class ChangeSourceActivity extends BaseActivity implements SourceView {
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.iv_back) ImageView iv_back;
  @BindView(R.id.lv_source) ListView lv_source;
  @BindView(R.id.tv_num) TextView tv_num;
  @BindView(R.id.ll_all) LinearLayout ll_all;
  SourcePresenter mPresenter;
  /**
   * This instance is given to the adapter and later refilled in place by showSource, so it must
   * not be reassigned.
   */
  List<SourceBean> list = new ArrayList<>();
  SourceChangeAdapter adapter;


  @Override protected int getLayoutId() {
    return R.layout.activity_change_source;
  }


  @Override protected void onInitView(Bundle savedInstanceState) {
    tv_title.setText("选择来源");
    iv_back.setVisibility(View.VISIBLE);
    mPresenter = new SourcePresenter(this);
    String novelid = getIntent().getStringExtra("novelid");
    String sistid = getIntent().getStringExtra("sistid");
    adapter = new SourceChangeAdapter(this,list,sistid);
    lv_source.setAdapter(adapter);
    // Must follow the adapter setup, because showSource, the presenter's reply, calls
    // adapter.notifyDataSetChanged.
    mPresenter.showSource(novelid);
  }


  @Override protected void onEvent() {
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    lv_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,final int position,long id) {
        SourceBean bean= adapter.getItem(position);
        // these sites are opened in the browser instead of becoming the new source
        if(bean.siteid.equals("9")||bean.siteid.equals("11")||bean.siteid.equals("12")||bean.siteid.equals("14")||bean.siteid.equals("16")||bean.siteid.equals("17")){
          showDialog(bean, 0);
        }else {
          showDialog(bean, 1);
        }
      }
    });
    ll_all.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no sources loaded the tap does nothing. Otherwise it acts like a tap on the first
        // row, using the same site id test.
        if(adapter.getCount()!=0) {

          SourceBean bean = adapter.getItem(0);
          if (bean.siteid.equals("9") || bean.siteid.equals("11") || bean.siteid.equals("12") || bean.siteid.equals("14") || bean.siteid.equals("16") || bean.siteid.equals("17")) {
            showDialog(bean, 0);
          } else {
            showDialog(bean, 1);
          }
        }
      }
    });
  }

  /**
   * A type of 0 means open the url in a browser; any other value means return the source as this
   * screen's result.
   */
  public void showDialog(final SourceBean sourceBean, final int type){
    TipDialog dialog;
    if(type ==0) {
      dialog  = new TipDialog(this,"即将前往目标网页阅读,是否跳转至网页阅读");
    }else{
      dialog  = new TipDialog(this,"更换来源将会删除之前缓存的章节,是否继续?");
    }
    dialog.show();
    dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(type==0) {
          Uri uri = Uri.parse(sourceBean.url);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
        }else{
          Intent intent = new Intent();
          // putExtra here needs SourceBean to be Serializable or Parcelable. The key source and
          // code 101 are what a receiving screen must check.
          intent.putExtra("source",sourceBean);
          ChangeSourceActivity.this.setResult(101,intent);
          dialog.dismiss();
          finish();
        }

      }
    });

}


  @Override public void showSource(List<SourceBean> list) {
    this.list.clear();
    this.list.addAll(list);
    adapter.notifyDataSetChanged();
    // The count comes from the refilled list, so three sources give a message containing 3.
    if (tv_num!=null) {
      tv_num.setText("您的收藏夹中共有" + this.list.size() + "个网站");
    }
  }
}
