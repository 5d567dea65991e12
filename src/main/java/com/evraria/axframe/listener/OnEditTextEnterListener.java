/*
 * Callback invoked when text entry in an edit field is finished.
 */
package com.evraria.axframe.listener;

public interface OnEditTextEnterListener {
    /**
     * 输入完毕
     */
    void onEditTextEnter();
}
