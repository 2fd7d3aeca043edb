/*
 * Sends a third-party login request and turns the raw reply into a User. A reply carrying a user
 * id is stored in the book repository and then handed to the MyView; any other reply only shows a
 * toast.
 */
package com.torratix.xiaoshuo.present.my;

import com.hss01248.net.base.BaseNetPresenter;
import com.hss01248.net.util.NetLog;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.User;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.ToastUtils;

public class MyPresent extends BaseNetPresenter {
    MyView mView;

    public MyPresent(MyView mView) {
        this.mView = mView;
    }




    /**
     * Sends the platform name, open id, display name and avatar, with device_type fixed at "3".
     * The request runs only when send() is called at the end of the chain.
     */
    public void Login(String sdk,String uid,String name,String pic){
        HttpUtil.requestString("/third/login.json").addParam("platform",sdk).addParam("openid",uid).addParam("name",name)
                .addParam("avatar",pic).addParam("device_type","3").setCacheMode(1).callback(new MyNetListener<String>() {
            @Override
            public void onSuccess(String data, String response, boolean isFromCache) {
                NetLog.d("isFromCache:" + isFromCache + ":" + response);

                // Parses the raw response string, not the data argument, into a User.
                User user = gson.fromJson(response, User.class);
                if (user.getUserid()!=null) {
                    // The user is saved before the view is told, so the view already finds it
                    // stored.
                    BookRepository.getInstance().saveUser(user);
                    mView.Login(user);
                }else
                {

                    ToastUtils.show("登录失败");
                }
            }
            @Override
            public void onError(String error) {
                super.onError(error);

            }
        }).send();
    }

}
