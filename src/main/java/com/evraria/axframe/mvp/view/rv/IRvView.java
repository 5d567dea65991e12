package com.evraria.axframe.mvp.view.rv;

/**
 * Rv 状态切换
 */
public interface IRvView {
    void showErrorNoData();//展示空
    /**
     * BaseRvFragment handles only errorType 0, and isInterceptor selects the search-empty view.
     */
    void showErrorData(int errorType, boolean isInterceptor);//展示根据类型展示
    void showErrorSearchData();//展示无搜索数据
    void showErrorNoNetwork();//展示无网络
    void dismissError();//隐藏所有状态显示
    void isStopLoadingMore(boolean isNoMoreData, int count, int pageSize, int pageNum);//停止上拉加载
}
