/*
 * Drives a handheld-scanner screen that receives goods against one bill. The bill's batches arrive
 * in the launching Intent, and a barcode that is typed, scanned or read by the camera picks one
 * batch. The user then supplies a production date and a quantity, and btn_confirm posts that batch
 * to the server. searchGoods, selectGoods and setCurrentGoods keep currentGoods as the one
 * selected batch, refreshList puts batches with quantity still to receive first, and focusInput
 * moves the cursor from search to date to quantity. operateMode chooses typed quantities or a
 * fixed quantity of one per scan, and isUpdated lets finishWithResult tell the caller whether
 * anything was submitted.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.RgAllotGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.dialog.SelectListDialog;

import com.google.gson.JsonObject;
import app.billing.BatchGoods;
import app.billing.GoodsGroup;
import app.billing.UnitInfo;

import app.network.HttpClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.ErrorHandler;
import app.util.ValueParser;
public class RgGoodsAllotOperateActivity2 extends BaseActivity {

	@BindView(R.id.btn_confirm)
	Button btn_confirm;
	@BindView(R.id.et_produceDate)
	ClearEditText et_produceDate;
	@BindView(R.id.et_operateNum)
	ClearEditText et_operateNum;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;

    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;    
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;
	/**
	 * Both fields share this declaration and its binding annotation; only segmentControlView1
	 * drives behaviour, by setting operateMode.
	 */
	@BindView(R.id.segment_control_view_1)
	SegmentControlView segmentControlView, segmentControlView1;
	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;
	@BindView(R.id.et_search)
	ClearEditText et_search;
	@BindView(R.id.tv_goodsStatus)
	TextView tv_goodsStatus;
	@BindView(R.id.tv_addRemark)
	TextView tv_addRemark;
	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;
	@BindView(R.id.tv_unit)
	TextView tv_unit;
	@BindView(R.id.tv_remark)
	TextView tv_remark;
	@BindView(R.id.listView)
	ListView listView;

	/**
	 * Display order of the bill's batches, rebuilt by refreshList from billsData.batches and also
	 * reordered by selectGoods; searches match against this list.
	 */
	private List goodsList;
	private RgAllotGoodsAdapter adapter;
	private int menuType; // 单据类型
	/**
	 * Static, so the bill loaded by onCreate stays visible to every instance of this screen until
	 * another launch replaces it.
	 */
	public static GoodsGroup billsData;
	/**
	 * The single batch being worked on; setCurrentGoods keeps its selected flag in step with this
	 * field.
	 */
	private BatchGoods currentGoods;
	/**
	 * Starts at 0 until the segment control fires; in that state refreshGoodsInfo leaves the
	 * quantity field alone and focusInput stops once a date is present.
	 */
	private int operateMode; // 操作模式 （1:手动输入数量模式 2:扫码模式）
	private String operateName; // 操作名称 (收配)
	private boolean isUpdated; // 单据是否更新

	/**
	 * Runs from the delayed post in onCreate, so the bound views and billsData are already set;
	 * the first refreshList(true) builds goodsList from the bill.
	 */
	private void initData() {
		bindSearchInputListener();
		setSegmentListener();

		operateName = "收配";
		adapter = new RgAllotGoodsAdapter(this);
		// The adapter receives the bill type passed in from the previous screen.
		adapter.lineCount = menuType;
		listView.setAdapter(adapter);
		refreshList(true);
	}

	private void setSegmentListener() {
		segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
			@Override
			public void onSegmentChanged(int index) {
			}
		});

		// Switching mode drops the current selection and clears the search and date fields so the
		// new mode starts from an empty form.
		segmentControlView1.setOnSegmentChangedListener((int index) -> {
			if (index == 0) {
				// 输入数量模式
				operateMode = 1;
			} else if (index == 1) {
				// 扫码模式
				operateMode = 2;
			}
			resetAndRefresh(false);
		});
	}

	// 为输入框绑定提交回调
	private void bindSearchInputListener() {
		// 商品输入/扫描
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				searchGoods(result);
			}
		});

		// 生产日期输入/扫描
		SearchUtils.bindSearch(this, et_produceDate, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				applyProduceDate(result);
			}
		});

		// 操作数量输入
		SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				submitOperateNum(result);
			}
		});
	}

	/**
	 * Chooses the first unfinished step: goods, then production date, then quantity in typed mode;
	 * in scan mode focus goes back to search so the next scan repeats the same goods.
	 */
	private void focusInput() {
		ClearEditText input;
		if (currentGoods == null) {
			input = et_search; // 未选商品时定位到搜索框
		} else if (TextUtils.isEmpty(et_produceDate.getText().toString())) {
			input = et_produceDate;
		} else if (operateMode == 1) {
			input = et_operateNum;
		} else if (operateMode == 2) {
			input = et_search;
		} else {
			return;
		}

		SearchUtils.requestFocusDelayed(input);
	}

	/**
	 * fromUser is passed on as refreshList's reload flag, so a mode switch (false) keeps the
	 * current order and only scrolls back to the top.
	 */
	private void resetAndRefresh(boolean fromUser) {
		setCurrentGoods(null);
		et_search.setText("");
		et_produceDate.setText("");
		refreshList(fromUser);
		listView.setSelectionFromTop(0, 0);
	}

	/**
	 * With reloadList the list is rebuilt by walking batches from last to first. Open batches and
	 * the current one are inserted at the front, so they keep bill order. Finished batches are
	 * appended, so they come out reversed. Example: A(0), B(3), C(0), D(2) gives B, D, C, A with 5
	 * still to receive.
	 */
	private void refreshList(boolean reloadList) {
		refreshGoodsInfo();
		if (reloadList) {
			goodsList.clear();
			float unReceivedQty = 0F;
			for (int i = billsData.batches.size() - 1; i >= 0; i--) {
				BatchGoods goods = (BatchGoods) billsData.batches.get(i);
				// Identity check keeps the selected batch near the top even after its remaining
				// quantity reaches zero.
				if (goods == currentGoods || goods.remainQty > 0F) {
					goodsList.add(0, goods);
					unReceivedQty += goods.remainQty;
				} else {
					goodsList.add(goods);
				}
			}
			// 汇总剩余数量
			billsData.finishedQty = unReceivedQty;
			billsData.receivedQty = (int) unReceivedQty;
		}
		adapter.setItems(goodsList);
	}

	/**
	 * The previous batch is unflagged and its reset() is called before the swap, so the adapter
	 * never shows two selected rows.
	 */
	private void setCurrentGoods(BatchGoods goods) {
		if (currentGoods != null) {
			currentGoods.selected = false;
			currentGoods.reset();
		}
		currentGoods = goods;
		if (currentGoods != null) {
			currentGoods.selected = true;
		}
	}

	// 刷新商品信息
	private void refreshGoodsInfo() {
		if (operateMode == 1) {
			et_operateNum.setEnabled(true);
			et_operateNum.setText("");
		} else if (operateMode == 2) {
			et_operateNum.setEnabled(false);
			et_operateNum.setText("1"); // 扫码模式下，数量固定为1
		}

		if (currentGoods == null) {
			tv_unit.setText("");
			// With no goods chosen the status falls back to the default good-condition label,
			// which validateOperate later copies into the batch.
			tv_goodsStatus.setText("良品");
			tv_remark.setText("");
		} else {
			tv_unit.setText(currentGoods.selectedUnit != null ? currentGoods.selectedUnit.unit : "");
			tv_goodsStatus.setText(!TextUtils.isEmpty(currentGoods.status) ? currentGoods.status : "良品");
			tv_remark.setText(currentGoods.remark);
		}
		focusInput();
	}

	/**
	 * Moves the batch to the top of goodsList, then refreshes without reloading so that order is
	 * kept.
	 */
	private void selectGoods(BatchGoods goods) {
		if (goods != null) {
			goodsList.remove(goods);
			goodsList.add(0, goods);
			setCurrentGoods(goods);
			refreshList(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppPaths.useCompactLayout picks between two layouts; ButterKnife.bind must follow
		// setContentView so the bound views exist.
		setContentView(AppPaths.useCompactLayout ? R.layout.allotOperateCompact : R.layout.allotOperate);
		setStatusBarColor(this, getResources().getColor(R.color.primary));
		ButterKnife.bind(this);
		// 根据配置显示相机扫码按钮
		if (!AppPaths.hideCameraScan) {
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCameraPermission();
				}
			});
		}else{
			btn_scan.setVisibility(View.GONE);
		}

		// 软键盘弹出时平移页面
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		goodsList = new ArrayList();

		// 从上个页面接收数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			menuType = bundle.getInt("menuType");
			// If the Intent has no extras, billsData keeps whatever the static field already held.
			billsData = (GoodsGroup) bundle.getSerializable("dataModal");
		}

		// 延迟初始化
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 初始化控件
				initData();
			}
		}, 40);
	}

	/**
	 * Request code 121 is the same value onActivityResult tests as resultCode to recognise a
	 * camera scan result.
	 */
	void requestCameraPermission() {
		checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA}, 121);
	}

	/**
	 * 启动扫码界面
	 * @param resultCode 活动返回结果标识
	 */
	@Override
	protected void startScan(int resultCode) {
		// 启动扫码界面
		ScanActivity.start(this, resultCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to the exit confirmation and super.onKeyDown is not called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			return_click();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The caller gets result 1006 with isUpdateBills only if at least one submission succeeded;
	 * otherwise no result is set before finishWithCode(8).
	 */
	void finishWithResult() {
		if (isUpdated) { // 如果单据被更新
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdateBills", isUpdated);
			intent.putExtras(bundle);
			setResult(1006, intent);
		}
		finishWithCode(8);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure. The entered amount is multiplied
	 * by the scanned unit's figure before the remaining-quantity and 99999 limits are applied. For
	 * example, 2 in a unit with figure 12 becomes 24, which fails if remainQty is 20. Only on
	 * success are quantity, date, status and remark written into currentGoods.
	 */
	boolean validateOperate() {
		// 检查单据是否初始化
		if (billsData == null) {
			DialogUtil.showValidationError(this, "请先扫描" + operateName + "单号再操作");
			return false;
		}

		// 检查当前商品是否存在
		if (currentGoods == null) {
			DialogUtil.showValidationError(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return false;
		}

		// 检查生产日期
		String produceDate = et_produceDate.getText().toString();
		if (TextUtils.isEmpty(produceDate)) {
			DialogUtil.showValidationError(this, "请输入生产日期");
			return false;
		}

		// 检查数量
		String numStr = et_operateNum.getText().toString();
		if (operateMode == 1 && TextUtils.isEmpty(numStr)) {
			DialogUtil.showValidationError(this, "请输入" + operateName + "数量");
			return false;
		}
		float operateQty;
		try {
			// In scan mode the field text is ignored and one unit is assumed; otherwise a
			// non-numeric entry is caught and reported like an empty one.
			operateQty = operateMode == 2 ? 1F : Float.parseFloat(numStr);
		} catch (NumberFormatException e) {
			DialogUtil.showValidationError(this, "请输入" + operateName + "数量");
			return false;
		}
		if (operateQty <= 0F) {
			DialogUtil.showValidationError(this, "数量不能小于或等于0");
			return false;
		} else if (currentGoods.selectedUnit != null) {
			operateQty *= currentGoods.selectedUnit.figure;
		}
		// 检查数量是否超过待收货数量
		if (operateQty > currentGoods.remainQty) {
			DialogUtil.showValidationError(this, "数量不能大于待" + operateName + "数量");
			return false;
		}
		//检查数量是否大于99999
		if(operateQty>99999){
			DialogUtil.showValidationError(this,"数量不能大于99999");
			return false;
		}

		// 更新当前商品的操作信息
		currentGoods.operateQty = operateQty;
		currentGoods.produceDate = produceDate;
		currentGoods.goodsStatus = tv_goodsStatus.getText().toString();
		currentGoods.remark = tv_remark.getText().toString();

		return true;
	}

	@OnClick
	void btn_confirm() {
		if (!validateOperate()) {
			return;
		}
		HashMap<String, Object> params = currentGoods.toRequestParams();
		params.put("asnId", billsData.billsId);
		params.put("asnCode", billsData.billsCode);
		DialogUtil.showLoading(this, "提交中...", false);
		HttpClient.post(AppPaths.baseUrl, "wolfwms/servlet/rfReCrossConfirmByGoods", params, true, new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				JsonObject result = (JsonObject) response;
				LogUtils.logResponse(tag, response, "收货提交返回数据");
				isUpdated = true;
				// The name is read before finishOperate and setCurrentGoods(null) change the
				// batch, so the success message can still name it.
				String goodsName = currentGoods.goodsName;
				BatchGoods.finishOperate(currentGoods);
				setCurrentGoods(null);
				et_search.setText("");
				refreshList(true);
				// When the server reports isFinish, a confirm dialog closes the screen through
				// finishWithResult; otherwise a success sound and message are shown and scanning
				// goes on.
				if (ValueParser.toBoolean(result.get("isFinish"))) {
					// 单据全部完成，确认后退出
					DialogUtil.dismissLoading();
					DialogUtil.showConfirmDialog(RgGoodsAllotOperateActivity2.this, "温馨提示", "此单据已全部" + operateName + "完成", "我知道了", "", true, false, new DialogUtil.ConfirmListener() {
						@Override
						public void onConfirm() {
							finishWithResult();
						}

						@Override
						public void onCancel() {
						}
					});
				} else {
					ErrorHandler.getInstance().playSuccess(RgGoodsAllotOperateActivity2.this);
					DialogUtil.showSuccess(goodsName + operateName + "成功");
					DialogUtil.dismissLoading();
				}
			}

			@Override
			public void onFailure(String message) {
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(message);
				ErrorHandler.getInstance().playError(RgGoodsAllotOperateActivity2.this);
			}
		});
	}

	@OnClick
	void btn_operateRecord() {
		// Opens the operation record screen for this bill, passing mainMenuType 1, the bill type
		// and billsId.
		Intent intent = new Intent(this, BillsOperateRecordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("mainMenuType", 1);
		bundle.putInt("menuType", menuType);
		bundle.putString("billsId", billsData.billsId);
		intent.putExtras(bundle);
		openActivity(intent, 4);
	}

	/**
	 * Spaces are stripped and the cleaned code is written back and selected, so the next scan
	 * overwrites it. No match clears any selection and shows an error. One match is selected at
	 * once, and several open a picker limited by maxMatchGoodsNum.
	 */
	public void searchGoods(String barcode) {
		if (TextUtils.isEmpty(barcode)) {
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		barcode = barcode.replaceAll(" ", "");
		et_search.setText(barcode);
		et_search.selectAll();

		List<BatchGoods> matchedList = filterGoodsByCode(barcode, goodsList);
		if (matchedList == null || matchedList.size() <= 0) {
			if (currentGoods != null) {
				setCurrentGoods(null);
				refreshList(false);
			} else {
				SearchUtils.requestFocusDelayed(et_search);
			}
			DialogUtil.showMessageDialog(this, "单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(barcode), "我知道了");
			ErrorHandler.getInstance().playError(this);
			return;
		}

		ErrorHandler.getInstance().playSuccess(this);
		if (matchedList.size() == 1) {
			// 只找到一个结果，直接选中它
			selectGoods(matchedList.get(0));
		} else {
			SearchUtils.requestFocusDelayed(et_search);
			// 如果扫描到多个商品，显示列表对话框让用户选择
			SelectListDialog dialog = new SelectListDialog(
					this,
					R.style.dialog,
					13,
					matchedList,
					AppSession.getInstance().menuPermissions.maxMatchGoodsNum
			);
			dialog.setTitleText("该条码找到多个结果，请选择要" + operateName + "的商品");
			dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
				@Override
				public void onItemPicked(int index) {
					// Index is bounds-checked against matchedList before use.
					if (index < matchedList.size()) {
						selectGoods(matchedList.get(index));
					}
				}
			});
			dialog.show();
		}
	}

	/**
	 * Matching is done per unit barcode through PdaUtils.findItemByBarcode. Each matching batch
	 * has selectedUnit set to the unit that matched, even batches the user does not pick
	 * afterwards. An empty list comes back for a null input list or no match.
	 */
	List filterGoodsByCode(String code, List goodsList) {
		List result = new ArrayList();
		if (goodsList != null) {
			BatchGoods goods;
			UnitInfo unit;
			int size = goodsList.size();
			for (int i = 0; i < size; i++) {
				goods = (BatchGoods) goodsList.get(i);
				unit = PdaUtils.findItemByBarcode(code, goods.units);
				if (unit != null) {
					// 记录扫到的单位
					goods.selectedUnit = unit;
					result.add(goods);
				}
			}
		}
		return result;
	}

	/**
	 * Entering a quantity submits straight away through btn_confirm, so an empty entry is ignored
	 * rather than being reported by validateOperate.
	 */
	public void submitOperateNum(String numStr) {
		if (TextUtils.isEmpty(numStr)) {
			return;
		}
		et_operateNum.setText(numStr);
		et_operateNum.selectAll();
		btn_confirm();
	}

	/**
	 * After the date is set, focusInput moves the cursor to the next step.
	 */
	public void applyProduceDate(String produceDate) {
		if (TextUtils.isEmpty(produceDate)) {
			return;
		}
		et_produceDate.setText(produceDate);
		et_produceDate.selectAll();
		focusInput();
	}

	/**
	 * 扫码返回结果
	 * @param requestCode 请求识别码
	 * @param resultCode 结果识别码
	 * @param data  返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug(tag,"resultCode = "+resultCode);
		// The scan result is recognised by resultCode, not requestCode; a missing Intent is
		// ignored and an empty "data" string is reported as nothing recognised.
		if (resultCode == 121) {
			if(data == null){
				return;
			}
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("data");
			if (TextUtils.isEmpty(scanResult)) {
				DialogUtil.showSuccess("没有识别到条形码或二维码信息");
				ErrorHandler.getInstance().playError(this);
				return;
			}
			LogUtils.debug("扫一扫返回数据 = ",scanResult);
			searchGoods(scanResult);
		}
	}

	@OnClick
	void return_click() {
		DialogUtil.showConfirmDialog(this, "温馨提示", "确认退出" + operateName + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
			@Override
			public void onConfirm() {
				finishWithResult();
			}

			@Override
			public void onCancel() {
			}
		});
	}

	@OnClick
	void btn_searchGoods() {
		searchGoods(et_search.getText().toString());
	}

	@OnClick
	void btn_produceDate() {
		if (currentGoods == null) {
			DialogUtil.showValidationError(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}

		Calendar selectedDate = Calendar.getInstance();
		Date currentDate = DateUtils.parseDate(et_produceDate.getText().toString(), "yyyy-MM-dd");
		if (currentDate != null) {
			selectedDate.setTime(currentDate);
		}
		TimePickerBuilder dateBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				if (date != null) {
					String selDate = DateUtils.formatDate(date, "yyyy-MM-dd");
					if (date.getTime()>DateUtils.currentTime()){
						DialogUtil.showSuccess("生产日期不能大于今天");
						return;
					}
					et_produceDate.setText(selDate);
				}
			}
		});
		dateBuilder.isDialog(true).setTitleText("请设置生产日期").setDate(selectedDate).setContentTextSize(15).build().show();
	}

	@OnClick
	void btn_dispatchGoods() {
	}

	@OnClick
	void tv_addRemark() {
		// The dialog caps input at 128 characters and validate repeats that limit before the
		// remark is accepted.
		InputDialogs.showInput(this, "请输入备注信息", tv_remark.getText().toString(), "最多输入128个字符", "确定", "取消", false, true, 0, 128, new InputDialogs.SingleInputCallback() {
			@Override
			public void onConfirm(String input) {
				tv_remark.setText(input);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public boolean validate(String input) {
				if (input.length() > 128) {
					DialogUtil.showValidationError(RgGoodsAllotOperateActivity2.this, "备注不能大于128个字符");
					return false;
				}
				return true;
			}
		});
	}

	@OnClick
	void tv_goodsStatus() {
		// Only the two labels built here can be chosen, and the chosen text is what
		// validateOperate later stores as goodsStatus.
		List itemList = new ArrayList();
		itemList.add("良品");
		itemList.add("不良品");

		SingleChoiceDialog statusDialog = new SingleChoiceDialog(this, R.style.dialog, itemList);
		statusDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
			@Override
			public void onItemSelected(int index) {
				if (index < itemList.size()) {
					String selectedValue = (String) itemList.get(index);
					tv_goodsStatus.setText(selectedValue);
				}
			}
		});
		statusDialog.setMessage("请选择商品状态");
		statusDialog.show();
	}

	@OnClick
	void tv_unit() {
		// Validate if a product is selected
		if (currentGoods == null) {
			DialogUtil.showValidationError(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}

		// A null unit list is reported, while an empty one opens an empty picker.
		if (currentGoods.units == null) {
			DialogUtil.showValidationError(this, "该商品未设置单位");
			return;
		}

		// Get the list of units from current product
		List unitNames = new ArrayList();
		for (UnitInfo unit : currentGoods.units) {
			unitNames.add(unit.unit);
		}

		SingleChoiceDialog unitDialog = new SingleChoiceDialog(this, R.style.dialog, unitNames);
		unitDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
			@Override
			public void onItemSelected(int index) {
				// Checks both lists, since the picker shows unitNames but the selection is taken
				// from currentGoods.units; changing the unit changes the figure validateOperate
				// multiplies by.
				if (index < unitNames.size() && index < currentGoods.units.size()) {
					// Set selectedUnit first
					currentGoods.selectedUnit = currentGoods.units.get(index);
					// Then use selectedUnit.unit for display
					tv_unit.setText(currentGoods.selectedUnit.unit);
				}
			}
		});
		unitDialog.setMessage("请选择单位");
		unitDialog.show();
	}
}
