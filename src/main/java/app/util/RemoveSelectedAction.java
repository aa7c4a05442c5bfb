/*
 * Confirm handler of the forbidden-goods list dialog: passes the owning ForbiddenGoodsCallback's
 * context, barcodes, goods and callback to PdaUtils.deleteForbiddenGoods.
 */
package app.util;

import com.hc.nativeapp.common.widget.SingleChoiceDialog;

class RemoveSelectedAction implements SingleChoiceDialog.ConfirmListener {
    final ForbiddenGoodsCallback owner;

    RemoveSelectedAction(ForbiddenGoodsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        ForbiddenGoodsCallback outer = this.owner;
        PdaUtils.deleteForbiddenGoods(outer.context, outer.barCodes, outer.goods, outer.callback);
    }
}
