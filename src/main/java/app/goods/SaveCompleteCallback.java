/*
 * Continues an incremental page once DatabaseUtil.deleteGoodsAsync has finished, saving the page
 * with the page numbers captured when it arrived. The row count passed to onFinish is not used.
 */
package app.goods;

import java.util.List;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 删除旧数据完成之后保存该页的回调
 */
class SaveCompleteCallback implements UpdateOrDeleteCallback {
    final GoodsPageHandler handler;
    final List modals;
    final int savePage;
    final int totalPage;

    SaveCompleteCallback(GoodsPageHandler handler, List modals, int savePage, int totalPage) {
        this.handler = handler;
        this.modals = modals;
        this.savePage = savePage;
        this.totalPage = totalPage;
    }

    @Override
    public void onFinish(int i) {
        PdaGoodsManager.saveGoodsPage(handler.context, modals, handler.map, handler.isUpdateAll, handler.dateStr, savePage, totalPage, handler.isShowLoading, handler.completionCallback);
    }
}
