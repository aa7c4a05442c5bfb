/*
 * Exports a list of row objects to an .xls sheet in exportDir using the jxl library.
 * exportGoodsList checks its input on the caller's thread and shows a loading dialog. It then
 * starts a new thread that builds the column titles, derives a file name if none was given, and
 * calls createExcel followed by fillExcel. createExcel must run first: it builds the shared static
 * cell styles and creates the file with its header row, which fillExcel then reopens to add the
 * data rows. fillExcel ends the flow by posting a success or failure dialog to the UI thread, and
 * both of those dismiss the loading dialog.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.config.ExportColumn;
import app.inventory.UserInfo;
import app.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 导出excel文件帮助类
 */
public class ExcelUtil {

	/**
	 * Computed once when the class loads; the success dialog text also shows this path.
	 */
	public static String exportDir = AppPaths.filesDir + "/" + "excel";
	/**
	 * Null until initFormats runs. createExcel rebuilds them on every call and fillExcel reuses
	 * plainStyle, so fillExcel must follow a createExcel call.
	 */
	private static jxl.write.WritableFont titleFormat = null, contentFormat = null, plainFormat = null;
	private static jxl.write.WritableCellFormat titleStyle = null, contentStyle = null, plainStyle = null;

	/**
	 * Reopens the file at exportDir/filename, copies it into a writable workbook over the same
	 * file and writes one row per data item into the first sheet. context must be an Activity,
	 * because both outcomes are posted through runOnUiThread after a cast.
	 */
	public static <T> void fillExcel(final Context context, String filename, List<ExportColumn> columns, List data) {
		// Returns before opening the file when there are no rows, and posts no dialog;
		// exportGoodsList already rejects an empty list before calling.
		if (data == null || data.size() <= 0)
			return;

		InputStream is = null;
		jxl.Workbook rwb = null;
		jxl.write.WritableWorkbook wwb = null;
		String path = exportDir + "/" + filename;
		try {
			// 构建Workbook对象, 只读Workbook对象
            // 1、创建设置对象，并将编码设置成”UTF-8”
            jxl.WorkbookSettings workbookSettings = new jxl.WorkbookSettings();
            workbookSettings.setEncoding("UTF-8");
			// 2、获取生成路径下文件
			File file = new File(path);
			// 3、需要利用FileInputStream获取该文件的输入流
			is = new FileInputStream(file);
            // 4、读取输入流创建rwb，代表整个Excel表格
			rwb = jxl.Workbook.getWorkbook(is);
			// 5、创建wwb，通过上面的rwb创建wwb的Excel对象
			wwb = jxl.Workbook.createWorkbook(file, rwb);
			// 获取第一个工作表
			jxl.write.WritableSheet ws = wwb.getSheet(0);
			// 下面开始添加单元格

			int len = data.size();
			// Data item i goes to sheet row i + 1 because row 0 holds the titles; for example the
			// third item (rowNum 2) lands in row 3.
			for (int rowNum = 0; rowNum < len; rowNum++) {
				// 6、遍历数据中的每一个对象，按列取出字段值，写入表格的对应位置
				jxl.write.Label label;
				Object tObj = data.get(rowNum);
				int colNum = 0;
				for (ExportColumn column : columns) {
					String fieldName = column.fieldName;
					// The value is read by the field name through PdaUtils.invokeGetter on the row
					// object, and columns follow the order of the columns list, matching the
					// header cells.
					Object value = PdaUtils.invokeGetter(fieldName, tObj);
					// A null value leaves the cell empty, but colNum still advances below so later
					// values stay under their titles.
					if (value != null) {
						String v = value.toString();
						label = new jxl.write.Label(colNum, rowNum + 1, v, plainStyle); // 列 行

						ws.addCell(label);
						// Width is reset for each written cell, so the last non-null value in a
						// column decides it; a 5-character value gives width 13.
						ws.setColumnView(colNum, v.length() + 8);
					}
					colNum++;
				}
				ws.setRowView(rowNum + 1, 350);
			}
			// Nothing reaches the file until write; the workbook itself is closed in the finally
			// block, after the success runnable has been queued.
			wwb.write();// 写入excel文件
			rwb.close();
			((Activity) context).runOnUiThread(new ExportSuccessRunnable(context, file));
			return;
		} catch (final Exception e) {
			e.printStackTrace();
			final String message = e.getMessage();
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// An exception without a message only gets a short info notice; one with a
					// message gets a confirm dialog and is logged and reported. Either way the
					// loading dialog is dismissed.
					if(TextUtils.isEmpty(message)){
						DialogUtil.showInfo("导出失败");
					} else {
						DialogUtil.showConfirmDialog(context, "导出失败", message, "我知道了");
						LogUtils.d("ExcelUtil", "导出失败:" + message);
						Logger.error("ExcelUtil 导出excel文件失败：" + message);
						PdaUtils.reportCustomException("导出失败", message);	
					}
					DialogUtil.dismissLoading();
				}
			});
		} finally {
			// Runs after success and failure alike; a close error is printed and swallowed so the
			// input stream still gets closed.
			if (wwb != null) {
				try {
					wwb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 导出方法
	 * 
	 * @param columns
	 *            列集合
	 * @param goodsList
	 *            数据集合
	 * @param filename
	 *            文件名称
	 */
	public static void exportExcel(Context context, List<ExportColumn> columns, List goodsList, String filename) {
        // Uses the given file name as is and the default item name.
        exportGoodsList(context, columns, goodsList, filename, null, null, null);
    }

	public static void exportOrderExcel(Context context, List<ExportColumn> columns, List goodsList, String prefixName,
			String orderNo) {
        // Passes a null file name so exportGoodsList builds one from prefixName and orderNo.
        exportGoodsList(context, columns, goodsList, null, null, prefixName, orderNo);
    }

    public static void exportGoodsList(final Context context, final List<ExportColumn> columns, final List goodsList,
            final String fileName, final String itemName, final String prefixName, final String orderNo) {
		// Checked on the calling thread before the loading dialog appears, so these early returns
		// leave no dialog to dismiss.
		if (columns == null || columns.size() <= 0) {
			DialogUtil.showAlert("导出字段不能为空");
			return;
		}
        // Defaults to 商品; it becomes the sheet name and appears in the empty-list alert.
        final String itemName2 = itemName == null ? "商品" : itemName;
        if (goodsList == null || goodsList.size() <= 0) {
            DialogUtil.showAlert("导出的" + itemName2 + "不能为空");
            return;
		}
		DialogUtil.showLoading(context, "导出中...");
        new Thread(new Runnable() {

            @Override
            public void run() {
                List<String> titles = new ArrayList<String>();
                for (ExportColumn column : columns) {
                    String title = column.title;
                    titles.add(title);
                }
                String fname = fileName;
                // The derived name is prefixName, then in brackets the order part (新建单 when
                // orderNo is empty, else 单号(orderNo)), the user part when a session user exists
                // and the current time as yyyyMMddHHmmss, ending in .xls. For prefix P, order A1
                // and no user it reads P[单号(A1)-时间(<timestamp>)].xls.
                if (fname == null) {
                    String dateFormat = "yyyyMMddHHmmss";
                    String dataFormat = "-时间(" + DateUtils.formatDate(new Date(), dateFormat) + ")";
                    String orderFormat = TextUtils.isEmpty(orderNo) ? "新建单" : "单号(" + orderNo + ")";
                    UserInfo userInfo = AppSession.getInstance().settings;
                    String userNoFormat = userInfo != null ? "-用户编号(" + userInfo.userNo + ")" : "";
                    fname = prefixName + "[" + orderFormat + userNoFormat + dataFormat + "].xls";
                }
                Logger.error("exportGoodsListToExcel filename: " + fname);
                // createExcel logs and swallows its own errors, so fillExcel always runs next; if
                // the file was not created, opening it there fails and the failure dialog is
                // shown.
                createExcel(fname, itemName2, titles);
				fillExcel(context, fname, columns, goodsList);
            }
        }).start();
	}

	/**
	 * Builds three centred styles with thin borders: 14-point bold titles on grey, 10-point bold
	 * header cells on light green and 10-point plain data cells. A WriteException is only printed,
	 * which leaves any style not yet built at its previous value.
	 */
	private static void initFormats() {
		try {
			titleFormat = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 14, jxl.write.WritableFont.BOLD);
			titleFormat.setColour(jxl.format.Colour.BLACK);
			titleStyle = new jxl.write.WritableCellFormat(titleFormat);
			titleStyle.setAlignment(jxl.format.Alignment.CENTRE);
			titleStyle.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
			titleStyle.setBackground(jxl.format.Colour.GRAY_25);

			contentFormat = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 10, jxl.write.WritableFont.BOLD);
			contentStyle = new jxl.write.WritableCellFormat(contentFormat);
			contentStyle.setAlignment(jxl.format.Alignment.CENTRE);
			contentStyle.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
			contentStyle.setBackground(jxl.format.Colour.LIGHT_GREEN);

			plainFormat = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 10);
			plainStyle = new jxl.write.WritableCellFormat(plainFormat);
			plainStyle.setAlignment(jxl.format.Alignment.CENTRE);
			plainStyle.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
		} catch (jxl.write.WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在导出目录下创建excel文件
	 * 
	 * @param filename
	 *            文件名称
	 * @param sheetName
	 *            sheet名称
	 * @param titles
	 *            sheet第一行的标题
	 */
	public static void createExcel(String filename, String sheetName, List<String> titles) {
		initFormats();
		// 创建Excel工作簿
		jxl.write.WritableWorkbook wwb = null;
		try {
			File fileDirectory = new File(exportDir);
			// Creates exportDir and any missing parents on first use.
			if (!fileDirectory.exists()) {
				fileDirectory.mkdirs();
			}
			String fileName = exportDir + "/" + filename;
			LogUtils.info("initExcel", fileName);
			File file = new File(fileName);
			// An existing file is left untouched, header included. fillExcel then writes its rows
			// into the first sheet of that file, as happens when a caller passes the same fixed
			// file name twice.
			if (!file.exists()) {
				LogUtils.info("initExcel", "文件不存在，则创建");
				file.createNewFile();
				wwb = jxl.Workbook.createWorkbook(file);
				// 创建sheet,并设置第一行的值
				jxl.write.WritableSheet ws = wwb.createSheet(sheetName, 0);
				// 写一行标题
				ws.addCell(new jxl.write.Label(0, 0, fileName, titleStyle));
				int titleLen = titles.size();
				// Each title goes into row 0 at its own column index in contentStyle.
				for (int i = 0; i < titleLen; i++) {
					ws.addCell(new jxl.write.Label(i, 0, titles.get(i), contentStyle));
				}
				ws.setRowView(0, 340);
				// 把创建的内容写入文件
				wwb.write();
			} else {
				LogUtils.info("initExcel", "文件已存在");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("ExcelUtil 新建excel导出文件失败：" + e.getMessage());
		} finally {
			if (wwb != null) {
				try {
					wwb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void exportExcel(Context context, List<ExportColumn> columns, List goodsList, String fileName,
			String itemName, String prefixName, String orderNo) {
		// Forwards every naming argument unchanged to exportGoodsList.
		exportGoodsList(context, columns, goodsList, fileName, itemName, prefixName, orderNo);
	}
}
