// Working replacement for the HTTP helper library's presenter base (com.hss01248.net): a shared Gson for replies read as text.
package com.hss01248.net.b;

import com.google.gson.Gson;

public class b_2 {

    protected Gson gson = new Gson();
}
