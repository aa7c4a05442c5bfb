/*
 * Opens the exported file through FileOpener when the success dialog is confirmed; cancelling does
 * nothing.
 */
package app.util;

class ExportSuccessCallback implements DialogUtil.ConfirmListener {
	private final ExportSuccessRunnable runnable;

	ExportSuccessCallback(ExportSuccessRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onConfirm() {
		FileOpener.openFile(runnable.context, runnable.file);
	}

	@Override
	public void onCancel() {
	}
}
