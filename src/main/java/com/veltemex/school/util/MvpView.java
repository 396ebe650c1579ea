/*
 * Callbacks a view exposes for progress display, error messages and login.
 */
package com.veltemex.school.util;

public interface MvpView {
    void showProgress();
    void hideProgress();
    void errorMsg(String Msg);
    void login();

}
