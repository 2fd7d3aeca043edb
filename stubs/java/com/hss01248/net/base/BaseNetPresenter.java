// Working replacement for the HTTP helper library's presenter base (com.hss01248.net): a shared Gson for replies read as text.
package com.hss01248.net.base;

import com.google.gson.Gson;

public class BaseNetPresenter {

    protected Gson gson = new Gson();
}
