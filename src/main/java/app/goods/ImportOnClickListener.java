/*
 * Click handler for the package import menu item: it closes the menu and asks for confirmation. It
 * hands itself to ImportConfirmListener so the confirmed import can reach this context and
 * completion callback.
 */
package app.goods;

import android.content.Context;
import android.view.View;

import app.util.ActionMenu;
import app.util.DialogUtil;

class ImportOnClickListener implements View.OnClickListener {
    final ActionMenu menu;
    final Context context;
    final PdaGoodsManager.CompletionCallback completionCallback;

    ImportOnClickListener(ActionMenu menu, Context context, PdaGoodsManager.CompletionCallback completionCallback) {
        this.menu = menu;
        this.context = context;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onClick(View v) {
        menu.close();
        DialogUtil.showConfirmDialog(context, "温馨提示", "商品包导入模式将删除本地商品库，并导入指定的商品文件包，导入完成后将继续增量更新可更新的其它商品", "确认导入", "取消", new ImportConfirmListener(ImportOnClickListener.this));
    }
}
