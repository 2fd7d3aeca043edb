/*
 * Fetches the rank index as raw text and splits it into boy and girl rank lists for the FindView.
 */
package com.torratix.xiaoshuo.present.find;

import com.google.gson.reflect.TypeToken;
import com.hss01248.net.base.BaseNetPresenter;
import com.hss01248.net.wrapper.HttpUtil;
import com.hss01248.net.wrapper.MyNetListener;
import com.torratix.xiaoshuo.bean.RankData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPresenter extends BaseNetPresenter {

    private FindView mView;

public FindPresenter(FindView view) {
    this.mView = view;
}

public void getRank() {
    HttpUtil
            .requestString("/rank/index.json")
            .setCacheMode(5)
            .callback(new MyNetListener<String>() {
                @Override
                public void onSuccess(String t, String msg, boolean cache) {
                    try {
                        // The reply must be a JSON object with "boy" and "girl" members; a missing
                        // member throws JSONException.
                        JSONObject json = new JSONObject(t);

                        // The anonymous TypeToken subclass keeps the List<RankData> element type,
                        // which Gson needs to build RankData objects rather than maps.
                        TypeToken<List<RankData>> token = new TypeToken<List<RankData>>() {
                        };
                        // Each member is read back as text and parsed again with the gson
                        // inherited from BaseNetPresenter.
                        List<RankData> boy = gson.fromJson(
                                json.getString("boy"),
                                token.getType());
                        List<RankData> girl = gson.fromJson(
                                json.getString("girl"),
                                token.getType());

                        mView.showRank(boy, girl);

                    } catch (JSONException e) {
                        // On a parse failure the stack trace is printed and showRank is not
                        // called.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                }
            })
            .send();
}


}
