/*
 * Runs a receiving screen for one inbound bill held in the static currentBill. The operator may
 * first confirm a pallet, then scans or types a goods barcode, enters a period date and a
 * quantity, and submits each line to the WMS server. Input from edit-text search bindings, camera
 * results in onActivityResult and pickers all funnels into onGoodsCodeEntered,
 * onPalletCodeEntered, onPeriodDateEntered or onOperateNumEntered. Submission runs btn_confirm →
 * checkInput → an optional reject-reason dialog → submitReceive. currentGoods, palletNo,
 * operateMode and receiveType are shared state; refreshGoodsList and refreshInputViews redraw the
 * form from them and then move focus through focusNextInput.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.ReceiveGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import app.config.AppSettings;

import app.base.BaseActivity;
import app.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.billing.GoodsBatch;
import app.billing.AsnInfo;
import app.billing.ReceivingGoods;
import app.billing.UnitInfo;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class ReceiveGoodsOperateDetailActivity extends BaseActivity
{
	@BindView(R.id.et_search)
	ClearEditText et_search;

	@BindView(R.id.layout_goods)
	LinearLayout layout_goods;

	@BindView(R.id.et_periodDate)
	ClearEditText et_periodDate;

	@BindView(R.id.et_operateNum)
	ClearEditText et_operateNum;

	@BindView(R.id.tv_unit)
	TextView tv_unit;

	@BindView(R.id.tv_goodsStatus)
	TextView tv_goodsStatus;

	@BindView(R.id.tv_period)
	TextView tv_period;

	@BindView(R.id.tv_batchNo)
	TextView tv_batchNo;

	@BindView(R.id.tv_remark)
	TextView tv_remark;

	@BindView(R.id.ll_rejection)
	LinearLayout ll_rejection;

	@BindView(R.id.ll_period)
	LinearLayout ll_period;

	@BindView(R.id.ll_batchNo)
	LinearLayout ll_batchNo;

	@BindView(R.id.ll_remark)
	LinearLayout ll_remark;

	@BindView(R.id.ll_operateNum)
	LinearLayout ll_operateNum;

	@BindView(R.id.tb_isRejection)
	ToggleButton tb_isRejection;

	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;

	@BindView(R.id.btn_confirm)
	Button btn_confirm;

	@BindView(R.id.listView)
	ListView listView;

	@BindView(R.id.layout_navTitle)
	LinearLayout layout_navTitle;

	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;

	@BindView(R.id.segmentControlView)
	SegmentControlView segmentControlView;

	@BindView(R.id.segmentControlView1)
	SegmentControlView segmentControlView1;

	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;

	@BindView(R.id.tv_addBatchNo)
	TextView tv_addBatchNo;

	@BindView(R.id.tv_addRemark)
	TextView tv_addRemark;

	@BindView(R.id.ll_searchGoods)
	LinearLayout ll_searchGoods;

	@BindView(R.id.ll_searchPallet)
	LinearLayout ll_searchPallet;

	@BindView(R.id.et_searchPallet)
	ClearEditText et_searchPallet;

	@BindView(R.id.tv_palletNo)
	TextView tv_palletNo;

	@BindView(R.id.btn_searchPallet)
	TextView btn_searchPallet;

	@BindView(R.id.btn_scan)
	ImageView btn_scan;

	@BindView(R.id.ll_remarkAndBatchNo)
	LinearLayout ll_remarkAndBatchNo;

	@BindView(R.id.btn_createShelfBill)
	Button btn_createShelfBill; // 生成上架单

	@BindView(R.id.btn_scanPallet)
	ImageView btn_scanPallet; // 托盘条码扫描按钮

	/**
	 * Created in loadBillGoods. refreshGoodsList hands goodsList to it, so redraws only work after
	 * the bill has loaded.
	 */
	private ReceiveGoodsAdapter goodsAdapter;

	// 当前扫描到的商品
	private ReceivingGoods currentGoods;

	/* 菜单类别
    * 1：原有的按单收货、托盘收货功能
    * 2：月台收货-生成上架单
    */
	private int menuType;

	/**
	 * Static and never assigned in this class. Its id, code, allowReject flag and goods list are
	 * read here, and loadBillGoods closes the screen when it is null or has no goods.
	 */
	public static AsnInfo currentBill;

	/**
	 * 当前可进行操作的商品列表
	 */
	private List<ReceivingGoods> goodsList = new ArrayList<>();

	/**
	 * Stays empty until the server accepts a pallet in checkPallet. In pallet mode,
	 * refreshInputViews uses its emptiness to choose between showing the pallet input and showing
	 * the goods inputs. resetInput clears it.
	 */
	private String palletNo = "";

	/* 收货类型
      1：按单收货
      2：托盘收货
  	*/
	private int receiveType = 1;

	/* 操作模式
	   1:手动录入数量
	   2:一扫一件
	 */
	private int operateMode = 1;

	// 是否更新了某条收货数据
	private boolean hasUpdated = false;

	// 操作的名称，默认：收货
	private String operationName = "";

	// 拒收原因
	private String refuseCause = null;

	/**
	 * Loads settings, creating defaults when none are stored, and publishes them as session menu
	 * permissions. It then picks the layout, binds views, wires or hides the camera buttons, reads
	 * the mode extras and defers bill loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AppSettings settings = AppSettings.load();
		if (settings == null)
		{
			settings = AppSettings.create();
		}

		// onGoodsCodeEntered later reads maxMatchGoodsNum from this session object.
		AppSession.getInstance().menuPermissions = settings;

		setContentView(AppPaths.useAltLayout ? R.layout.receiveOperateDetailAlt : R.layout.receiveOperateDetail);

		// 改变状态栏颜色
		BaseActivity.setStatusBarColor(ReceiveGoodsOperateDetailActivity.this, getResources().getColor(R.color.statusBar));

		// Binding must follow setContentView and come before any bound field is used below.
		ButterKnife.bind(ReceiveGoodsOperateDetailActivity.this);

		// 相机扫描按钮，点击时申请相机权限
		if (!AppPaths.hasHardwareScanner) {
			// The camera buttons pass 100 (pallet) and 121 (goods). onActivityResult routes result
			// codes with those same values to the pallet and goods handlers.
			btn_scanPallet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					requestPalletScanPermission();
				}
			});
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					requestGoodsScanPermission();
				}
			});
		}else{
			btn_scanPallet.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// 获取传递过来的数据
		Bundle intentBundle = getIntent().getExtras();
		if (intentBundle != null)
		{
			// getInt returns 0 for a missing key, so an extras bundle without receiveGoodsType
			// overwrites the field default of 1 with 0, which matches no receive-type branch in
			// this class.
			menuType = intentBundle.getInt("menuType");
			receiveType = intentBundle.getInt("receiveGoodsType");
		}

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes through the exit confirmation. Returning false without calling super
		// keeps the system from closing the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return_click();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 填充商品数据
	 */
	private void initViews()
	{
		// currentBill may still be null here; rejection controls show only when the bill allows
		// rejection.
		if (currentBill != null && currentBill.allowReject)
		{
			tb_isRejection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// 按钮状态改变时调用
					btn_confirm.setText(isChecked ? "确认拒收" : "确认收货");
				}
			});
		} else
		{
			ll_rejection.setVisibility(View.GONE);
		}

		// Posted to the main looper with a 40 ms delay, so the bill loads only after onCreate has
		// returned.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				loadBillGoods();
			}
		}, 40);
	}

	/**
	 * 按商品条码查询
	 */
	public void onGoodsCodeEntered(String scanData)
	{
		// Empty input only puts focus back on the search box.
		if (TextUtils.isEmpty(scanData))
		{
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}

		// Padding runs before spaces are stripped. For example, the 12-character input "12345
		// 678901" becomes "012345 678901" and then "012345678901", while a 13-character input that
		// contains one space is not padded.
		if (AppPaths.padBarCodeWithZero && scanData.length() == 12) // UPC-A码在收货时直接加0
		{
			scanData = "0" + scanData;
		}

		scanData = scanData.replaceAll(" ", "");

		// Besides returning the matches, this sets selectedUnit on every matching goods line to
		// the unit whose barcode matched.
		List<ReceivingGoods> foundList = filterGoodsByCode(scanData, goodsList);

		if (foundList != null && foundList.size() > 0)
		{
			ErrorHandler.getInstance().notifySuccess(this);

			// A single match is selected at once; several matches open a picker titled with the
			// operation name.
			if (foundList.size() == 1)
			{
				// 找到一条记录
				selectGoods(foundList.get(0));
			} else
			{
				// 找到多条记录，弹窗选择
				SearchUtils.requestFocusDelayed(et_search);

				// The picker list is capped by the session setting maxMatchGoodsNum loaded in
				// onCreate.
				SelectListDialog selectListDialog = new SelectListDialog<ReceivingGoods>(this, R.style.listDialog, 11, foundList, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
				selectListDialog.setTitleText("该条码找到多个结果，请选择要" + operationName + "的商品");
				selectListDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener()
				{
					@Override
					public void onItemPicked(int index)
					{
						// Ignores an index outside the match list.
						if (index < foundList.size())
						{
							selectGoods(foundList.get(index));
						}
					}
				});
				selectListDialog.show();
			}
		} else
		{
			// When nothing matches, the typed code stays selected in the box so the next scan
			// overwrites it. Any current selection is dropped and the form redrawn, which also
			// moves focus; otherwise focus simply returns to the search box.
			et_search.setText(scanData);
			et_search.selectAll();

			if (currentGoods != null)
			{
				currentGoods = null;
				refreshGoodsList(false);
			} else
			{
				SearchUtils.requestFocusDelayed(et_search);
			}

			DialogUtil.showMessageDialog(this, "单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(scanData), "我知道了");
			ErrorHandler.getInstance().notifyError(this);
		}
	}

	/**
	 * 从列表中筛选出与传入条码匹配的商品列表
	 */
	List<ReceivingGoods> filterGoodsByCode(String scanData, List<ReceivingGoods> goodsList)
	{
		// Never returns null: a null code or null list gives an empty list. Each match has its
		// selectedUnit overwritten even if the operator later picks a different line.
		List<ReceivingGoods> foundList = new ArrayList<>();

		if (scanData != null && goodsList != null)
		{
			int size = goodsList.size();
			for (int i = 0; i < size; i++)
			{
				ReceivingGoods g = goodsList.get(i);
				UnitInfo unit = PdaUtils.findItemByBarcode(scanData, g.units);
				if (unit != null)
				{
					// 找到匹配条码的商品
					g.selectedUnit = unit;

					foundList.add(g);
				}
			}
		}

		return foundList;
	}

	/**
	 * 选中某个商品
	 */
	private void selectGoods(ReceivingGoods goods)
	{
		// Moves the goods to the top of the list and makes it current, which resets the previous
		// selection. It then clears the period date and redraws. In one-scan mode, goods that need
		// no period date are submitted automatically 160 ms later with quantity 1.
		if (goods != null)
		{
			et_search.setText(goods.name);
			et_search.selectAll();

			// Removing before inserting at index 0 keeps a single copy of the line in the list.
			goodsList.remove(goods);
			goodsList.add(0, goods); // 插入到开头

			setCurrentGoods(goods);
			et_periodDate.setText("");

			refreshGoodsList(false);

			if (operateMode == 2)
			{
				if (!goods.periodRequired)
				{
					// 不需录入效期，可直接提交
					delayConfirm(160);
				}
			}
		}
	}

	/**
	 * 按照托盘条码查询
	 */
	public void onPalletCodeEntered(String scanData)
	{
		checkPallet(scanData,true);
	}

	/**
	 * isUpdate only controls whether the cleaned code is written back into the pallet field. The
	 * pallet becomes active only when the server accepts it; on failure the previous palletNo is
	 * kept and focus returns to the pallet field.
	 */
	public void checkPallet(String scanData,boolean isUpdate)
	{
		if (TextUtils.isEmpty(scanData))
		{
			return;
		}

		// Example: " P 01 " is sent as "P01".
		final String palletCode = scanData.replaceAll(" ", ""); // 去除所有空格

		if (isUpdate)
		{
			et_searchPallet.setText(palletCode);
			et_searchPallet.selectAll();
		}

		HashMap<String, Object> params = new HashMap<>();
		if (currentBill != null)
		{
			// asnId is sent only when a bill is loaded; palletNo is always sent.
			params.put("asnId", currentBill.id);
		}
		params.put("palletNo", palletCode);

		DialogUtil.showLoadingDialog(this, "加载中...", false);
		HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfPalletCheck", params, true, new HttpClient.ResponseCallback()
		{
			@Override
			public void onSuccess(Object response)
			{
				// This is the only place palletNo is set to a code. The redraw that follows hides
				// the pallet input and shows the goods inputs.
				palletNo = palletCode;

				tv_palletNo.setText(palletNo);

				refreshGoodsList(false);

				DialogUtil.showNotice("托盘扫描成功");
				DialogUtil.dismissLoading();
			}

			@Override
			public void onFailure(String message)
			{
				SearchUtils.requestFocusDelayed(et_searchPallet);

				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(message);
				ErrorHandler.getInstance().notifyError(ReceiveGoodsOperateDetailActivity.this);
			}
		});
	}

	/**
	 * 选择生产日期
	 */
	public void onPeriodDateEntered(String scanData)
	{
		if (TextUtils.isEmpty(scanData))
		{
			return;
		}

		// In one-scan mode the date is not copied through fillPeriodDate; checkInput reads
		// et_periodDate directly, and a confirm is scheduled 160 ms later. In manual mode the
		// value is written and focus moves on.
		if (operateMode == 2)
		{
			SearchUtils.requestFocusDelayed(et_periodDate);
			delayConfirm(160);
		} else
		{
			fillPeriodDate(scanData);
		}
	}

	/**
	 * 输入操作数量
	 */
	public void onOperateNumEntered(String scanData)
	{
		// A quantity entered through the search binding is written back and submitted at once
		// through the same validation as the confirm button.
		if (TextUtils.isEmpty(scanData))
		{
			return;
		}

		et_operateNum.setText(scanData);
		et_operateNum.selectAll();

		btn_confirm();
	}

	/**
	 * 填充生产日期
	 */
	private void fillPeriodDate(String scanData)
	{
		// Used both for typed dates and for dates from the picker, which arrive as yyyyMMdd;
		// checkInput later parses and normalizes them.
		et_periodDate.setText(scanData);
		et_periodDate.selectAll();

		focusNextInput();
	}

	/**
	 * 跳转到下一个输入框
	 */
	private void focusNextInput()
	{
		// Focus order: a missing pallet in pallet mode goes to the pallet field; a required but
		// empty date goes to the date field; then the quantity field in manual mode; the search
		// box (or the date field for period goods) in one-scan mode; and the search box when no
		// goods is current. For example, in pallet mode with a pallet set, required date filled
		// and manual mode, focus goes to et_operateNum.
		ClearEditText nextEditText;

		// 托盘收货
		if (receiveType == 2 && TextUtils.isEmpty(palletNo))
		{
			nextEditText = et_searchPallet;
		} else if (currentGoods != null)
		{
			String periodDate = et_periodDate.getText().toString();
			if (currentGoods.periodRequired && TextUtils.isEmpty(periodDate))
			{
				nextEditText = et_periodDate;
			} else
			{
				if (operateMode == 1)
				{
					nextEditText = et_operateNum;
				} else if (operateMode == 2)
				{
					if (!currentGoods.periodRequired)
					{
						nextEditText = et_search;
					} else
					{
						nextEditText = et_periodDate;
					}
				} else
				{
					// An operateMode other than 1 or 2 leaves focus where it is.
					return;
				}
			}
		} else
		{
			nextEditText = et_search;
		}
		SearchUtils.requestFocusDelayed(nextEditText);
	}

	/**
	 * The outgoing goods is deselected and reset() is called on it before the swap. Passing null
	 * clears the selection; submitReceive does this after adjustQty has been applied to the
	 * submitted line.
	 */
	private void setCurrentGoods(ReceivingGoods goods)
	{
		if (currentGoods != null)
		{
			currentGoods.selected = false;
			currentGoods.reset();
		}

		currentGoods = goods;

		if (currentGoods != null)
		{
			currentGoods.selected = true;
		}
	}

	// 刷新输入框及相关界面
	private void refreshInputViews()
	{
		// Only pallet mode toggles these sections. While no pallet is accepted, the goods, period,
		// quantity and remark rows are hidden. The period row is decided again below from
		// currentGoods, which can show it once more.
		if (receiveType == 2)
		{
			if (TextUtils.isEmpty(this.palletNo))
			{
				this.tv_palletNo.setVisibility(View.GONE);
				this.et_searchPallet.setVisibility(View.VISIBLE);
				this.et_searchPallet.setText("");
				this.btn_searchPallet.setText("搜索");
				if (!AppPaths.hasHardwareScanner) {
					this.btn_scanPallet.setVisibility(View.VISIBLE);
				}
				this.ll_searchGoods.setVisibility(View.GONE);
				this.ll_period.setVisibility(View.GONE);
				this.ll_operateNum.setVisibility(View.GONE);
				this.ll_remarkAndBatchNo.setVisibility(View.GONE);
			} else
			{
				this.tv_palletNo.setVisibility(View.VISIBLE);
				this.et_searchPallet.setVisibility(View.GONE);
				this.btn_searchPallet.setText("修改");
				if (!AppPaths.hasHardwareScanner) {
					this.btn_scanPallet.setVisibility(View.GONE);
				}

				this.ll_searchGoods.setVisibility(View.VISIBLE);
				this.ll_operateNum.setVisibility(View.VISIBLE);
				this.ll_remarkAndBatchNo.setVisibility(View.VISIBLE);
			}
		}

		// 手动录入数量
		if (operateMode == 1)
		{
			this.et_operateNum.setEnabled(true);
			this.et_operateNum.setText("");
		}
		// 一扫一件
		else if (operateMode == 2)
		{
			this.et_operateNum.setEnabled(false);
			this.et_operateNum.setText("1");
		}

		if (currentGoods == null)
		{
			this.ll_period.setVisibility(View.GONE);
			this.et_search.setText("");
			this.tv_unit.setText("");
			this.tv_goodsStatus.setVisibility(View.GONE);
			this.tv_remark.setText("");
			this.tv_batchNo.setText("");
		} else
		{
			// The period row appears when the goods has or requires a period date. Its label
			// follows isExpiryDate, which tv_period can flip.
			if (currentGoods.hasPeriod || currentGoods.periodRequired)
			{
				this.ll_period.setVisibility(View.VISIBLE);

				if (!currentGoods.isExpiryDate)
				{
					this.tv_period.setText("生产日期");
				} else
				{
					this.tv_period.setText("过期日期");
				}
			} else
			{
				this.ll_period.setVisibility(View.GONE);
			}

			UnitInfo unit = currentGoods.selectedUnit;
			this.tv_unit.setText(unit != null ? unit.name : "");

			GoodsBatch batch = currentGoods.goodsBatch;
			if (batch != null
					&& !TextUtils.isEmpty(batch.statusName))
			{
				this.tv_goodsStatus.setVisibility(View.VISIBLE);
				this.tv_goodsStatus.setText(currentGoods.goodsBatch.statusName);
			} else
			{
				this.tv_goodsStatus.setVisibility(View.GONE);
			}

			this.tv_remark.setText(currentGoods.remark);
			this.tv_batchNo.setText(currentGoods.batchNo);
		}

		// Every redraw ends by moving focus, so callers of refreshGoodsList get focus handling for
		// free.
		focusNextInput();
	}

	/**
	 * 加载ListView
	 */
	private void refreshGoodsList(boolean needRemoveItemData)
	{
		// Input views are redrawn first; then fully received lines are optionally dropped; then
		// the list is handed to the adapter.
		refreshInputViews();

		if (needRemoveItemData)
		{
			// 删除已完成的项
			for (int i = goodsList.size() - 1; i >= 0; i--)
			{
				ReceivingGoods goods = goodsList.get(i);
				if (goods.remainQty > 0) // 待收货数量不为0，不被移除列表
				{
					continue;
				}

				goodsList.remove(i);
			}
		}

		goodsAdapter.setItems(goodsList);
	}

	/**
	 * 加载ListView
	 */
	private void loadBillGoods()
	{
		// Without a bill, or with an empty goods list, a notice is shown and the screen closes
		// before any listener is registered.
		if (currentBill == null || currentBill.goodsList == null || currentBill.goodsList.size() <= 0)
		{
			DialogUtil.showInfo("请先选择单据");
			ErrorHandler.getInstance().notifyError(this);

			finishPage(View.GONE);
			return;
		}

		initSearchWatchers();

		initSegmentListeners();

		operationName = "收货";

		goodsAdapter = new ReceiveGoodsAdapter(this);
		goodsAdapter.extraCount = menuType;

		listView.setAdapter(goodsAdapter);

		// Month-platform receiving (menuType 2) hides the manual shelf-bill button.
		if (menuType == 2)
		{
			// 月台收货
			btn_createShelfBill.setVisibility(View.GONE);
		}

		if (receiveType == 1)
		{
			tv_navTitle.setText("按单收货");
			ll_searchPallet.setVisibility(View.GONE);
		} else if (receiveType == 2)
		{
			tv_navTitle.setText("托盘收货");
			ll_searchPallet.setVisibility(View.VISIBLE);
		}

		layout_goods.setVisibility(View.GONE);

		// Assigns the bill's list by reference, so later reordering and pruning act on
		// currentBill.goodsList itself.
		goodsList = currentBill.goodsList;

		// true prunes lines whose remainQty is 0 or less before the first display.
		refreshGoodsList(true);
	}

	/**
	 * Forwards each field's search result to its handler: pallet, goods code, period date and
	 * quantity.
	 */
	private void initSearchWatchers()
	{
		// 添加扫描处理
		SearchUtils.bindSearch(this, et_searchPallet, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String value)
			{
				onPalletCodeEntered(value);
			}
		});
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String value)
			{
				onGoodsCodeEntered(value);
			}
		});
		SearchUtils.bindSearch(this, et_periodDate, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String value)
			{
				onPeriodDateEntered(value);
			}
		});
		SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String value)
			{
				onOperateNumEntered(value);
			}
		});
	}


	private void initSegmentListeners()
	{
		// The first control maps index to mode as index + 1, so index 0 gives 1 and index 1 gives
		// 2. Any mode change clears the pallet, goods and inputs through resetInput.
		segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener()
		{

			@Override
			public void onSegmentChanged(int segmentIndex)
			{
				operateMode = segmentIndex + 1;
				resetInput();
			}

		});
		// The second control sets a mode only for indices 0 and 1 and keeps the current mode for
		// any other index, but still resets the input.
		segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener()
		{

			@Override
			public void onSegmentChanged(int segmentIndex)
			{
				if (segmentIndex == 0)
				{
					operateMode = 1;// 手动录入
				} else if (segmentIndex == 1)
				{
					operateMode = 2;// 一扫一件
				}
				resetInput();
			}
		});
	}

	// 清空当前商品、托盘号及输入框
	private void resetInput()
	{
		// Clearing palletNo means pallet mode must scan the pallet again. The list is redrawn
		// without pruning and scrolled back to the top.
		setCurrentGoods(null);
		palletNo = "";

		et_searchPallet.setText("");
		et_search.setText("");
		et_periodDate.setText("");
		
		refreshGoodsList(false);

		listView.setSelectionFromTop(0, 0);
	}

	// 如果扫描的商品信息正确，则输入数量进行点确定
	private void delayConfirm(int delay)
	{
		// The confirm runs against whatever currentGoods is when the delay expires, through the
		// same checkInput path as the button.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				btn_confirm();
			}
		}, delay);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
	}

	/**
	 * 创建上架单
	 */
	@OnClick
	void btn_createShelfBill()
	{
		// Manual creation shows its own loading dialog. Automatic creation after the last line
		// relies on the dialog submitReceive left open, which this request's callback dismisses.
		createShelfBill(false);
	}

	/**
	 * 月台收货，点击创建上架单
	 * @param isAutoCreate true：为系统自动创建，收货完成后会自动创建上架单，false：为用户手动点击创建上架单
	 */
	private void createShelfBill(final boolean isAutoCreate)
	{
		// Sends asnId and, when a pallet is active, palletNo. On success, automatic mode asks
		// whether to view receive records (type 2) or leave; manual mode clears the inputs and
		// shows a toast. Both success and failure dismiss the loading dialog.
		HashMap<String, Object> params = new HashMap<>();
		if (currentBill != null)
		{
			params.put("asnId", currentBill.id);
		}

		if (!TextUtils.isEmpty(palletNo))
		{
			params.put("palletNo", palletNo);
		}

		if(!isAutoCreate){
			DialogUtil.showLoadingDialog(this, "创建中...", false);
		}

		HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfCreateShelf", params, true, new HttpClient.ResponseCallback()
		{
			@Override
			public void onSuccess(Object response)
			{
				ErrorHandler.getInstance().notifySuccess(ReceiveGoodsOperateDetailActivity.this);

				if (isAutoCreate)
				{
					// 收货完成后自动创建上架单
					DialogUtil.showConfirmDialog(ReceiveGoodsOperateDetailActivity.this,
							"此单据已全部" + operationName + "完成",
							"是否查看收货记录？", "查看收货记录", "返回", true, false, new DialogUtil.ConfirmListener()
								{
									@Override
									public void onConfirm()
									{
										openReceiveRecord(2);
									}

									@Override
									public void onCancel()
									{
										backAndRefresh();
									}
								});
				} else
				{
					resetInput();
					DialogUtil.showSuccessToast(ReceiveGoodsOperateDetailActivity.this, "上架单创建成功");
				}

				DialogUtil.dismissLoading();
			}

			@Override
			public void onFailure(String message)
			{
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(message);
				ErrorHandler.getInstance().notifyError(ReceiveGoodsOperateDetailActivity.this);
			}
		});
	}

	/**
	 * 点击返回，刷新列表数据
	 */
	@OnClick
	void return_click()
	{
		// Only the confirm button leaves the screen; cancel keeps the operator here.
		DialogUtil.showConfirmDialog(this, "温馨提示", "确认退出" + operationName + "操作吗？", "确认退出",
				"取消", true, false, new DialogUtil.ConfirmListener()
				{
					@Override
					public void onConfirm()
					{
						backAndRefresh();
					}

					@Override
					public void onCancel()
					{
					}
				});
	}

	void backAndRefresh()
	{
		finishWithResult(true);
	}

	/**
	 * Result 1006 with isUpdateBills is set only after at least one successful submission;
	 * otherwise no result is set. backToParent selects the visibility value passed to finishPage.
	 */
	void finishWithResult(boolean backToParent)
	{
		//刷新当前的收货单列表
		if (hasUpdated)
		{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdateBills", hasUpdated);
			intent.putExtras(bundle);

			setResult(1006, intent);
		}

		finishPage(backToParent ? View.GONE : View.VISIBLE);
	}

	/**
	 * 点击批号
	 */
	@OnClick
	void tv_addBatchNo()
	{
		// Prefills the current batch number and limits it to 128 characters. Only the label
		// changes here; checkInput copies it into batchCode.
		InputDialogs.showInput(this, "请输入批号", tv_batchNo.getText().toString(), "最多输入128个字符", "确定", "取消", false, true, 0, 128, new InputDialogs.SingleInputCallback()
		{
			@Override
			public void onCancel()
			{

			}

			@Override
			public void onConfirm(String content)
			{
				tv_batchNo.setText(content);
			}

			@Override
			public boolean validate(String content)
			{
				if (content.length() > 128)
				{
					DialogUtil.showWarningToast(ReceiveGoodsOperateDetailActivity.this, "批号不能大于128个字符");
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * 点击备注
	 */
	@OnClick
	void tv_addRemark()
	{
		// Same flow as the batch number, for the remark. checkInput copies the label into remark.
		InputDialogs.showInput(this, "请输入备注信息", tv_remark.getText().toString(), "最多输入128个字符", "确定", "取消", false, true, 0, 128, new InputDialogs.SingleInputCallback()
		{
			@Override
			public void onCancel()
			{

			}

			@Override
			public void onConfirm(String content)
			{
				tv_remark.setText(content);
			}

			@Override
			public boolean validate(String content)
			{
				if (content.length() > 128)
				{
					DialogUtil.showWarningToast(ReceiveGoodsOperateDetailActivity.this, "备注不能大于128个字符");
					return false;
				}
				return true;
			}
		});
	}


	/**
	 * 点击单位先选择
	 */
	@OnClick
	void tv_unit()
	{
		// A current goods with a unit list is required. The chosen unit's ratio scales the
		// quantity in checkInput, so picking a unit with ratio 12 and entering 2 saves 24.
		if (currentGoods == null)
		{
			DialogUtil.showWarningToast(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		if (currentGoods.units == null)
		{
			DialogUtil.showWarningToast(this, "该商品未设置单位");
			return;
		}
		final List<String> units = new ArrayList<String>();
		for (UnitInfo unit : currentGoods.units)
		{
			units.add(unit.name);
		}
		final SingleChoiceDialog unitDialog = new SingleChoiceDialog<>(this, R.style.listDialog, units);
		unitDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener()
		{
			@Override
			public void onItemSelected(int which)
			{
				// Guards against an index outside either the name list or the goods' unit list.
				if (which < units.size() && which < currentGoods.units.size())
				{
					currentGoods.selectedUnit = currentGoods.units.get(which);
					tv_unit.setText(currentGoods.selectedUnit.name);
				}
			}
		});
		unitDialog.setMessage("请选择单位");
		unitDialog.show();
	}

	/*
	 * 点击商品状态
	 */
	@OnClick
	void tv_goodsStatus()
	{
		// Goods status is display-only during receiving.
		DialogUtil.showAlert("收货时不能修改商品状态！");
	}

	/**
	 * 点击效期 选择生产日期?效期日期
	 */
	@OnClick
	void tv_period()
	{
		if (currentGoods == null)
		{
			DialogUtil.showWarningToast(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		final List<String> options = new ArrayList<String>();
		options.add("生产日期");
		options.add("过期日期");

		SingleChoiceDialog periodDialog = new SingleChoiceDialog<>(this, R.style.listDialog, options);
		periodDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener()
		{
			@Override
			public void onItemSelected(int which)
			{
				// Only a change of type acts: choosing the type already in effect does nothing. A
				// switch relabels the row, flips isExpiryDate and clears the date, because the old
				// value meant the other kind of date.
				if (which < options.size()
						&& ((!currentGoods.isExpiryDate && which == 1) || (currentGoods.isExpiryDate && which == 0)))
				{
					tv_period.setText(options.get(which));
					currentGoods.isExpiryDate = (which != 0);

					et_periodDate.setText("");

					SearchUtils.requestFocusDelayed(et_periodDate);
				}
			}
		});

		periodDialog.setMessage("请选择效期");
		periodDialog.show();
	}

	/**
	 * 点击日期
	 */
	@OnClick
	void btn_periodDate()
	{
		if (currentGoods == null)
		{
			DialogUtil.showWarningToast(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}

		// The picker starts at the date already typed if it parses; otherwise it starts at the
		// current time.
		Calendar calendar = Calendar.getInstance();

		String periodDateStr = et_periodDate.getText().toString();
		Date periodDate = DateUtils.parseDate(periodDateStr);
		if (periodDate != null)
		{
			calendar.setTime(periodDate);
		}

		String title = "请设置" + (currentGoods.isExpiryDate ? "过期" : "生产") + "日期";
		new TimePickerBuilder(this, new OnTimeSelectListener()
		{
			@Override
			public void onTimeSelect(Date date, View v)
			{
				if (date != null)
				{
					// 生产日期不能大于当前日期
					if (currentGoods != null && !currentGoods.isExpiryDate && date.getTime() > DateUtils.currentTime())
					{
						DialogUtil.showSuccess("生产日期不能大于今天");
					} else
					{
						String stringDate = DateUtils.formatDate(date, "yyyyMMdd");
						fillPeriodDate(stringDate);
					}
				}
			}
		}).isDialog(true).setTitleText(title).setDate(calendar).setContentTextSize(15).build().show();
	}

	/**
	 * 点击查询商品
	 */
	@OnClick
	void btn_searchGoods()
	{
		// Uses the same path as a scan, so an empty box only refocuses.
		String goodsCode = et_search.getText().toString();
		onGoodsCodeEntered(goodsCode);
	}

	/**
	 * 查询托盘
	 */
	@OnClick
	void btn_searchPallet()
	{
		// The button text doubles as state. "搜索" submits the typed pallet code; otherwise the
		// pallet input is reopened for editing without clearing palletNo. checkInput then rejects
		// the line if the field no longer equals palletNo, until the new code is accepted.
		if (btn_searchPallet.getText().toString().contentEquals("搜索"))
		{
			String palletCode = et_searchPallet.getText().toString();
			onPalletCodeEntered(palletCode);
		} else
		{
			this.tv_palletNo.setVisibility(View.GONE);
			this.et_searchPallet.setVisibility(View.VISIBLE);
			this.et_searchPallet.requestFocus();
			this.btn_searchPallet.setText("搜索");
			if (!AppPaths.hasHardwareScanner) {
				this.btn_scanPallet.setVisibility(View.VISIBLE);
			}
		}
	}

	@SuppressLint("CheckResult")
	private void showRejectDialog()
	{
		// A non-cancelable bottom sheet lists the reasons from R.array.rejectReason. The chosen
		// item's text becomes refuseCause and a submit follows; the cancel button only dismisses,
		// so nothing is sent.
		BottomSheet dialogParams = new BottomSheet(LayoutMode.WRAP_CONTENT);

		MaterialDialog dialog = new MaterialDialog(this, dialogParams);
		dialog.title(R.string.rejectReasonTitle, null);
		dialog.cancelable(false);
		dialog.positiveButton(null, "确定", d -> {
			return null;
		});
		dialog.negativeButton(null, "取消", d -> {
			dialog.dismiss();
			return null;
		});

		DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.rejectReason, null, null, 0, true, -1, -1, (d, id, input) -> {
			this.refuseCause = input.toString();
			submitReceive();
			return null;
		});
		dialog.show();
	}

	/**
	 * 提交收货数据
	 */
	private void submitReceive()
	{
		// Requires checkInput to have passed, so currentGoods and currentBill are set. The overlay
		// state set here is restored in both callbacks.
		ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		LoadingOverlay.setLoadingVisible(rootView, false);

		// Parameters come from the fields checkInput just copied into currentGoods, and the
		// mode-specific keys are added on top. A receiveType of 0 adds neither isPallet nor
		// palletNo.
		HashMap<String, Object> paramsMap = currentGoods.toParams();

		if (receiveType == 1)
		{
			paramsMap.put("isPallet", "1");
		} else if (receiveType == 2)
		{
			paramsMap.put("isPallet", "0");
			paramsMap.put("palletNo", palletNo);
		}

		paramsMap.put("receiveModel", tb_isRejection.isChecked() ? "1" : "0");
		// The reason is used once and cleared, so every rejection must go through the reason
		// dialog again.
		if (tb_isRejection.isChecked())
		{
			paramsMap.put("refuseCause", refuseCause);
			refuseCause = null;
		}

		paramsMap.put("asnId", currentBill.id);
		paramsMap.put("asnCode", currentBill.code);

		DialogUtil.showLoadingDialog(this, "提交中...", false);
		HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReConfirm", paramsMap, true, new HttpClient.ResponseCallback()
		{
			@Override
			public void onSuccess(Object response)
			{
				JsonObject responseJson = (JsonObject) response;
				LogUtils.logData(tag, response, "收货提交返回数据");
				// Local quantities are adjusted before the selection is cleared. The name is
				// captured first because setCurrentGoods(null) drops the reference.
				ReceivingGoods.adjustQty(currentGoods, tb_isRejection.isChecked());

				String goodsName = currentGoods.name;
				setCurrentGoods(null);
				hasUpdated = true;

				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				LoadingOverlay.setLoadingVisible(rootView, true);

				// Pruning here removes the line once nothing remains to receive.
				refreshGoodsList(true); // 重新生成商品列表

				if (NodeValues.getBoolean(responseJson.get("isFinish")))
				{
					boolean isAllRejected = NodeValues.getBoolean(responseJson.get("allRejected"));

					// When the bill is finished, a shelf bill is created automatically unless this
					// is platform receiving or every line was rejected. In that automatic branch
					// the loading dialog stays open until createShelfBill's callback dismisses it.
					if (menuType != 2 && !isAllRejected)
					{
						// 原有的按单收货、托盘收货功能
						createShelfBill(true);
					} else
					{
						// 月台收货或全部拒收时不自动生成上架单
						DialogUtil.dismissLoading();
						DialogUtil.showConfirmDialog(ReceiveGoodsOperateDetailActivity.this,
								"此单据已全部" + operationName + "完成",
								"是否查看收货记录？", "查看收货记录", "返回", true, false, new DialogUtil.ConfirmListener()
									{
										@Override
										public void onConfirm()
										{
											openReceiveRecord(2);
										}

										@Override
										public void onCancel()
										{
											backAndRefresh();
										}
									});
					}
				} else
				{
					// The bill is not finished yet: the redraw above has already moved focus for
					// the next scan.
					ErrorHandler.getInstance().notifySuccess(ReceiveGoodsOperateDetailActivity.this);
					DialogUtil.showSuccess(goodsName + (tb_isRejection.isChecked() ? "拒收" : operationName) + "成功");
					DialogUtil.dismissLoading();
				}
			}

			@Override
			public void onFailure(String message)
			{
				// On failure currentGoods is kept, so the operator can correct the input and
				// confirm again.
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(message);
				ErrorHandler.getInstance().notifyError(ReceiveGoodsOperateDetailActivity.this);

				ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
				LoadingOverlay.setLoadingVisible(rootView, true);

				focusNextInput();
			}
		});
	}

	// 第一次确认
	@OnClick
	void btn_confirm()
	{
		// Shared entry point for the button, quantity entry and delayed confirms. Validation also
		// fills currentGoods, and rejection first asks for a reason.
		if (!checkInput())
		{
			return;
		}

		if (tb_isRejection.isChecked())
		{
			showRejectDialog();
		} else
		{
			submitReceive();
		}
	}

	/**
	 * Checks in this order: bill, pallet, goods, period date, quantity. Only when every check
	 * passes are the dates, saved quantity, status, remark and batch code written into
	 * currentGoods for submitReceive.
	 */
	boolean checkInput()
	{
		// 未选择单据
		if (currentBill == null)
		{
			DialogUtil.showWarningToast(this, "请先扫描" + operationName + "单号再操作");

			return false;
		}

		if (receiveType == 2)
		{
			// Both the accepted pallet and the field text must be present and equal; editing the
			// field after acceptance invalidates it.
			String curPalletNo = et_searchPallet.getText().toString();
			if (TextUtils.isEmpty(this.palletNo) || TextUtils.isEmpty(curPalletNo))
			{
				DialogUtil.showWarningToast(this, "请先扫描托盘号");
				SearchUtils.requestFocusDelayed(et_searchPallet);

				return false;
			}
			if (!this.palletNo.contentEquals(curPalletNo))
			{
				DialogUtil.showWarningToast(this, "托盘号已失效，请重新扫描");
				SearchUtils.requestFocusDelayed(et_searchPallet);

				return false;
			}
		}

		if (currentGoods == null)
		{
			DialogUtil.showWarningToast(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);

			return false;
		}

		// 日期检查
		String periodDate = et_periodDate.getText().toString();
		// A required date must be present and parse. An optional one is validated only when typed.
		// Either way a parsed date is reformatted to yyyy-MM-dd.
		if (currentGoods.periodRequired)
		{
			if (TextUtils.isEmpty(periodDate))
			{
				DialogUtil.showWarningToast(this, "请先设置效期");
				SearchUtils.requestFocusDelayed(et_periodDate);

				return false;
			}
			Date date = DateUtils.parseDate(periodDate);
			if (date == null)
			{
				DialogUtil.showWarningToast(this, "效期日期格式不合法");
				SearchUtils.requestFocusDelayed(et_periodDate);
				return false;
			}

			periodDate = DateUtils.formatDate(date, "yyyy-MM-dd");
		} else
		{
			if (!TextUtils.isEmpty(periodDate))
			{
				Date date = DateUtils.parseDate(periodDate);
				if (date == null)
				{
					DialogUtil.showWarningToast(this, "效期日期格式不合法");
					SearchUtils.requestFocusDelayed(et_periodDate);
					return false;
				}

				periodDate = DateUtils.formatDate(date, "yyyy-MM-dd");
			}
		}

		String operateNum = et_operateNum.getText().toString();
		if (operateMode == 1 && TextUtils.isEmpty(operateNum))
		{
			DialogUtil.showWarningToast(this, "请输入" + operationName + "数量");
			return false;
		}

		// 数量检查
		float qty = 0;
		// One-scan mode always counts 1, whatever the field holds.
		if (operateMode == 2)
		{
			qty = 1;
		} else
		{
			// An empty field in manual mode was rejected above; text that is not a number is
			// rejected here.
			try
			{
				qty = Float.parseFloat(operateNum);
			} catch (NumberFormatException e)
			{
				DialogUtil.showWarningToast(this, "请输入正确的" + operationName + "数量");
				return false;
			}
		}

		if (qty <= 0)
		{
			DialogUtil.showWarningToast(this, "数量不能小于或等于0");
			return false;
		}

		GoodsBatch batch = currentGoods.goodsBatch;
		// The pending limit applies only when the goods has a batch and is compared before unit
		// conversion. With pendingQty 5, entering 6 is refused even for a unit with ratio 1.
		if (batch != null && qty > batch.pendingQty)
		{
			DialogUtil.showWarningToast(this, "数量不能大于待" + operationName + "数量");
			return false;
		}

		// A hard cap independent of the pending quantity.
		if (qty > 99999)
		{
			DialogUtil.showWarningToast(this, "数量不能大于99999");
			return false;
		}

		// With no date entered, the existing produceDate and expireDate stay as they were.
		// Otherwise the date fills one field and the other is blanked.
		if (!TextUtils.isEmpty(periodDate))
		{
			if (!currentGoods.isExpiryDate)
			{
				currentGoods.produceDate = periodDate; // 生产日期
				currentGoods.expireDate = "";
			} else
			{
				currentGoods.produceDate = "";
				currentGoods.expireDate = periodDate;
			}
		}

		// 收货数量，为实际保存的数量
		UnitInfo unit = currentGoods.selectedUnit;

		// Saved quantity is the entered quantity times the unit ratio: 2 boxes with ratio 12 gives
		// 24, and without a unit the entered quantity is used as is.
		currentGoods.rejectDelta = (unit != null ? qty * unit.ratio : qty);
		// Status, remark and batch are taken from the on-screen labels rather than from the goods'
		// own fields.
		currentGoods.goodsStatus = tv_goodsStatus.getText().toString();
		currentGoods.remark = tv_remark.getText().toString();
		currentGoods.batchCode = this.tv_batchNo.getText().toString();

		return true;
	}

	/**
	 * Both finish dialogs call this with type 2. The record screen is opened for a result with
	 * request code 0.
	 */
	private void openReceiveRecord(int type)
	{
		Intent intent = new Intent(ReceiveGoodsOperateDetailActivity.this, ReceiveGoodsOperateRecordActivity.class);
		Bundle budle = new Bundle();
		budle.putInt("mainMenuType", 1);
		budle.putInt("menuType", menuType);
		budle.putString("billsId", currentBill.id);
		budle.putInt("opearateRecordStatus", type);
		intent.putExtras(budle);
		startPageForResult(intent, 0, 4);
	}

	/**
	 * 跳转至查看收货记录界面
	 */
	@OnClick
	void btn_operateRecord()
	{
		// Opens the general operation-record screen for this bill without expecting a result.
		Intent intent = new Intent(ReceiveGoodsOperateDetailActivity.this, BillsOperateRecordActivity.class);
		Bundle budle = new Bundle();
		budle.putInt("mainMenuType", 1);
		budle.putInt("menuType", menuType);
		budle.putString("billsId", currentBill.id);
		intent.putExtras(budle);
		startPage(intent, 4);
	}

	/*
	 * 开启扫描界面以返回扫描结果 @Param requestCode向返回的Activity传递的请求码，以便判断调用的是哪个界面
	 */
	@Override
	protected void startScan(int requestCode)
	{
		// Every scan request goes to ScanActivity with the caller's request code.
		ScanActivity.start(this, requestCode);
	}

	/*
	 * 处理扫描或者弹窗返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug(tag, "resultCode = " + resultCode);

		// Dispatch is on resultCode, not requestCode. 70 closes this screen with backToParent
		// false; 100 and 121 carry scan text for the pallet and goods handlers respectively.
		switch (resultCode)
		{
			case 70:
			{
				finishWithResult(false);
				break;
			}
			case 100:
			case 121:
			{
				if (data == null)
				{
					return;
				}

				String scanData = data.getExtras().getString("data");

				// An empty scan result is reported as an error and changes nothing.
				if (TextUtils.isEmpty(scanData))
				{
					DialogUtil.showSuccess("没有识别到条形码或二维码信息");
					ErrorHandler.getInstance().notifyError(this);
				} else
				{
					LogUtils.debug("扫一扫返回数据 = ", scanData);

					if (resultCode == 100)
					{
						// 扫描托盘码
						onPalletCodeEntered(scanData);

					} else if (resultCode == 121)
					{
						onGoodsCodeEntered(scanData);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 打开弹窗或者扫描界面启用相机的权限
	 */
	void requestPalletScanPermission()
	{
		// 100 is the value onActivityResult treats as a pallet scan result, and 121 below as a
		// goods scan result.
		checkPermissions(new String[]{Manifest.permission.CAMERA}, 100);
	}

	void requestGoodsScanPermission()
	{
		checkPermissions(new String[]{Manifest.permission.CAMERA}, 121);

	}
}
