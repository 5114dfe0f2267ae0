package com.dorritro.android.dabaicar.mvp;

import android.content.Context;

import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.io.Serializable;

/**
 * Base interface MVP view，为MVP模式定义了一组可能的界面交互
 */
public interface BaseMvpView {
    /**
     * 获得context
     *
     * @return {@link Context}
     */
    Context getContext();

    /**
     * 加载数据成功
     */
    void onDataLoaded(Serializable data);

    /**
     * Receives the whole response with its request tag and url, unlike onDataLoaded, which gets
     * only the payload.
     */
    void onCodeDataLoaded(String requestTag, String url, CodeDataMsg codeDataMsg);

    /**
     * 加载数据失败
     */
    void onLoadFailed(String requestTag, Throwable throwable);

    /**
     * 显示进行加载框
     */
    void showLoading(boolean cancelable);

    /**
     * 隐藏进程加载框
     */
    void hideLoading();

    /**
     * 网络请求结束（成功 or 失败）
     */
    void onRequestComplete();

    /**
     * 网络请求错误（包括解析错误）
     */
    void onRequestError();
}
