// Plain stand-in for the share SDK's platforms under their mangled name (com.umeng), as ShareMainDialog names them.
package com.umeng.socialize.b;

public enum c_2 {
    QZONE, WEIXIN_CIRCLE
}
