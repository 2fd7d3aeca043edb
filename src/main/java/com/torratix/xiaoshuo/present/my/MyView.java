/*
 * Receives the User that MyPresent obtained after a successful login.
 */
package com.torratix.xiaoshuo.present.my;

import com.torratix.xiaoshuo.bean.User;

public interface MyView {

    void Login(User bean);



}
