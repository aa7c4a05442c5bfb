/*
 * Builds and shows a non-cancelable confirm dialog in code. A red message sits above an optional
 * list of missing goods, and the two buttons hand the choice to a DialogUtil.ConfirmListener. The
 * dialog is shown before it is returned, so the caller only keeps it to dismiss it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingMissingGoodsModal;

import app.util.DialogUtil;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stocktaking check before submit: lists the goods the plan expects but the bill does not count
 * and asks whether to submit anyway. "继续提交" calls onConfirm; "取消" and the back key call
 * onCancel.
 */
public class MissingGoodsDialog {

    public static AlertDialog show(Context context, String message, List missingGoods, final DialogUtil.ConfirmListener listener) {
        // 16 dp of side padding; the top gets half of that and the bottom none, so the list runs
        // down to the buttons.
        int padding = ScreenUtils.dpToPx(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, 0);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(0xFFFF2E2E);
        messageView.setPadding(0, 0, 0, padding / 2);
        content.addView(messageView);

        // One row per goods: name, then barcode and sales price.
        List<String> rows = new ArrayList<>();
        // A null list gives no rows. Items that are not StocktakingMissingGoodsModal are shown by
        // their toString, and null items are skipped.
        if (missingGoods != null) {
            for (Object item : missingGoods) {
                if (item instanceof StocktakingMissingGoodsModal) {
                    StocktakingMissingGoodsModal goods = (StocktakingMissingGoodsModal) item;
                    rows.add(goods.goodsName + "\n条码：" + goods.barCode + "    售价：" + goods.salesPrice);
                } else if (item != null) {
                    rows.add(item.toString());
                }
            }
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        // At most about half the screen, so the buttons stay visible on long lists.
        int maxHeight = ScreenUtils.getScreenHeight(context) / 2;
        // Up to five rows the list wraps its content; from six rows it gets a fixed half-screen
        // height. Example: 8 rows on a 1280 px screen give 640 px.
        int height = rows.size() > 5 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        // With no rows the list is left out entirely and only the message shows.
        if (!rows.isEmpty()) {
            content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        // setCancelable(false) stops the back key and outside touches from closing the dialog, so
        // only the two buttons end it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("漏盘商品")
                .setView(content)
                .setCancelable(false)
                .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog is dismissed before the listener runs, so the listener can
                        // open another dialog or leave the screen.
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
