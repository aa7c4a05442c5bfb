/*
 * Delayed task posted by GoodsPageHandler.onFailure; it re-requests the current page with the
 * failed request's settings.
 */
package app.goods;

/**
 * 重试页的任务
 */
class RetryPageTask implements Runnable {
    final GoodsPageHandler handler;

    RetryPageTask(GoodsPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PdaGoodsManager.requestGoodsPage(handler.context, handler.isUpdateAll, handler.dateStr, handler.isShowLoading, handler.completionCallback);
    }
}
