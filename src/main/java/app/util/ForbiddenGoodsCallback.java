/*
 * Handles the answer to the forbidden-goods prompt from PdaUtils.showDisabledGoodsDialog.
 * Confirming deletes every forbidden entry at once. Cancelling opens a list of the forbidden
 * barcodes, and that list's own confirm action deletes them the same way.
 */
package app.util;

import android.content.Context;

import app.res.ResourceIdGroupL;

import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import java.util.List;

class ForbiddenGoodsCallback implements DialogUtil.ConfirmListener {
    final Context context;

    final List barCodes;


    final List goods;
    final PdaUtils.Callback callback;
    final String reason;
    final String target;

    ForbiddenGoodsCallback(Context context, List barCodes, List goods, PdaUtils.Callback callback, String reason, String target) {
        this.context = context;
        this.barCodes = barCodes;
        this.goods = goods;
        this.callback = callback;
        this.reason = reason;
        this.target = target;
    }

    @Override
    public void onCancel() {
        SingleChoiceDialog dlg = new SingleChoiceDialog(context, ResourceIdGroupL.resIdFirst, barCodes);
        dlg.setConfirmAction("一键移除", new RemoveSelectedAction(this));
        // The reason and target fill the sentence. For example, reason "由于状态限制" with target "提交"
        // reads "以下商品由于状态限制禁止提交".
        dlg.setMessage("以下商品" + reason + "禁止" + target);
        dlg.show();
    }

    @Override
    public void onConfirm() {
        PdaUtils.deleteForbiddenGoods(context, barCodes, goods, callback);
    }
}
