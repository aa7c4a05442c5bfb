/*
 * Offers four confirm-guarded clean-up actions for local data: the goods table, the whole
 * database, exported files and log files. Each click handler shows a confirmation dialog, and its
 * confirm callback calls the matching clear method. That method shows a loading dialog and runs
 * the deletion on a new background thread. It then posts back to the UI thread to show a
 * completion notice and dismiss the loading dialog. The hardware back key and the on-screen return
 * button share one exit path.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.ExcelUtil;
import app.util.FileOpener;
import app.util.LogConfig;

import app.base.BaseActivity;
import app.log.Logger;
public class StorageManagementActivity extends BaseActivity {

    @BindView(R.id.return_click)
    ImageView return_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storagemanagement);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Binding must come after setContentView, because it looks up return_click and the four
        // clean-up views in the inflated layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the same handler as the return button. Returning false here
        // means the base class's onKeyDown does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.return_click)
    void return_click() {
        back(8);
    }

    //清理本地商品库
    @OnClick(R.id.localGoods)
    void ll_cleanLocalGoods() {
        // Nothing is deleted until the user confirms; cancelling only closes the dialog, since
        // onCancel does nothing.
        DialogUtil.showConfirm(this, "温馨提示", "确认清空本地商品库吗？", "确认清空", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearLocalGoods();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //清理本地单据库
    @OnClick(R.id.cleanDatabase)
    void ll_cleanDatabase() {
        // Unlike the goods-only action, confirming here calls resetDatabase, which the prompt
        // describes as clearing all saved documents as well as the goods library.
        DialogUtil.showConfirm(this, "温馨提示", "确认清空本地保存的所有单据和商品库吗？", "确认清空", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearDatabase();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //清理导出的文件
    @OnClick(R.id.exportFiles)
    void ll_cleanExportFiles() {
        DialogUtil.showConfirm(this, "温馨提示", "确认清空本地所有导出的文件吗？", "确认清空", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearExportFiles();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //清理日志文件
    @OnClick(R.id.logFiles)
    void ll_cleanLogFiles() {
        DialogUtil.showConfirm(this, "温馨提示", "确认清空本地所有日志文件吗？", "确认清空", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearLogFiles();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    //清理本地商品库
    private void clearLocalGoods() {
        // The loading dialog is shown on the UI thread before the worker starts. It is dismissed
        // only from the runnable posted back at the end, so it stays up for the whole deletion.
        DialogUtil.showLoading(this, "清理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag + " deleteAllGoods");
                DatabaseUtil.clearGoodsTable();
                // Android views may only be touched on the main thread, so the notice and the
                // dismissal are posted with runOnUiThread rather than called from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showNotice("清理完成");
                        DialogUtil.dismissLoading();
                    }
                });
            }
        }).start();
    }

    //清理本地单据和商品库
    private void clearDatabase() {
        DialogUtil.showLoading(this, "清理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag + " deleteAllDatabase");
                DatabaseUtil.resetDatabase();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showNotice("清理完成");
                        DialogUtil.dismissLoading();
                    }
                });
            }
        }).start();
    }

    //清理导出的文件
    private void clearExportFiles() {
        DialogUtil.showLoading(this, "清理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag + " deleteAllExportFiles");
                // Any exception from deleting the export directory is caught and ignored. The
                // completion notice therefore appears whether or not the deletion succeeded.
                try {
                    FileOpener.deleteDirectory(ExcelUtil.exportDir);
                } catch (Exception e) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showNotice("清理完成");
                        DialogUtil.dismissLoading();
                    }
                });
            }
        }).start();
    }


    //清理日志文件
    private void clearLogFiles() {
        DialogUtil.showLoading(this, "清理中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Follows the same flow as clearExportFiles, but targets LogConfig.LOG_DIR and
                // writes no Logger entry beforehand. Exceptions are caught and ignored the same
                // way.
                try {
                    FileOpener.deleteDirectory(LogConfig.LOG_DIR);
                } catch (Exception e) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showNotice("清理完成");
                        DialogUtil.dismissLoading();
                    }
                });
            }
        }).start();
    }

}
