/*
 * Lists download tasks with their progress. onInitView registers with the default EventBus and a
 * broadcast receiver for the download action, loads every FileState from DownloadDao and hands
 * that list to DownloadAdapter. Each matching broadcast writes a new completed size into the entry
 * whose id equals the broadcast url, then refreshes the list. onDestroy undoes both registrations.
 */
package com.torratix.xiaoshuo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.NetLog;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.DownloadAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.download.DownloadDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.iv_back) ImageView iv_back;
  @BindView(R.id.lv_data) ListView lv_data;
  DownloadAdapter adapter;
  DownloadDao dao;
  private UpdateReceiver receiver;

  @Override protected int getLayoutId() {
    return R.layout.activity_down_load;
  }

  @Override protected void onInitView(Bundle savedInstanceState) {
    tv_title.setText("下载任务");
    iv_back.setVisibility(View.VISIBLE);
    // Registered here and unregistered in onDestroy. EventBus throws if the same object registers
    // twice, so the two calls must stay paired.
    EventBus.getDefault().register(this);
    dao = new DownloadDao(this);
    receiver=new UpdateReceiver();
    // The receiver registers itself on the activity, so onDestroy must unregister it through the
    // activity.
    receiver.registerAction("com.torratix.xiaoshuo.DownloadManageActivity");
    // fileStates is replaced by the query result before the adapter is built, so the empty initial
    // list is never shown.
    fileStates=dao.queryAll();
    adapter=new DownloadAdapter(this,fileStates,dao);
    lv_data.setAdapter(adapter);
  }

  @Subscribe(threadMode = ThreadMode.ASYNC) public void getDownBean(DownBean downBean) {
    NetLog.d("更新了Eventbus=======");
  }

  @Override protected void onEvent() {
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The null check and reset keep a second pass from calling unregisterReceiver on a receiver
    // that is no longer registered, which Android rejects with an exception.
    if (receiver != null) {
      unregisterReceiver(receiver);
      receiver = null;
    }
  }
  List<FileState> fileStates=new ArrayList<>();
  private class UpdateReceiver extends BroadcastReceiver {
    public void registerAction(String action) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(action);
      DownLoadActivity.this.registerReceiver(this, filter);
    }
    // updates the progress of the download whose id matches the broadcast url
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.torratix.xiaoshuo.DownloadManageActivity")) {
        NetLog.d("更新了广播=======");
        String url=intent.getStringExtra("url");
        // A missing extra reads as 0, which sets the matching entry's completed size to zero.
        int completeSize=intent.getIntExtra("completeSize",0);
        for (int i=0;i< fileStates.size();i++){
          FileState bean= fileStates.get(i);
         // There is no break, so every entry with this id gets the size. A url that matches
         // nothing leaves the list unchanged, but the list is still redrawn.
         if(bean.getId().equals(url)){
            bean.setCompleteSize(completeSize);
            fileStates.set(i,bean);
          }
        }
        adapter.setData(fileStates);
       adapter.notifyDataSetChanged();
      }
    }
  }

}
