/*
 * Receiver for the loading, pull-refresh and footer-refresh show and cancel requests BaseHolder
 * forwards.
 */
package com.evraria.axframe.holder;

/**
 * description: holder拓展功能监听
 */
public interface OnHolderExtendListener {
    void onShowLoading();
    void onCancelLoading();
    void onShowRefresh();
    void onCancelRefresh();
    void onShowFootRefresh();
    void onCancelFootRefresh();
}
