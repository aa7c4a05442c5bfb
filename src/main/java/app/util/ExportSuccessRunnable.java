/*
 * Runs on the UI thread after an export succeeds: it shows the success dialog naming exportDir
 * with share and later buttons, then dismisses the loading dialog.
 */
package app.util;

import android.content.Context;

import java.io.File;

class ExportSuccessRunnable implements Runnable {
	final Context context;
	final File file;

	ExportSuccessRunnable(Context context, File file) {
		this.context = context;
		this.file = file;
	}

	@Override
	public void run() {
		DialogUtil.showActionDialog(context, "导出成功", "请前往“系统-文件管理”中打开“" + ExcelUtil.exportDir
				+ "“目录，即可查看导出文件", "分享文件", "稍后查看", new ExportSuccessCallback(this));
		DialogUtil.dismissLoading();
	}
}
