/*
 * Putaway screen for one bill held in the static currentBill. onCreate reads menuType from the
 * intent and posts initPage 40 ms later; initPage closes the page when no bill is set, otherwise
 * it wires the inputs and segment control and lists tasks that still have pending quantity. Item
 * mode (menuType 5, or 6 on the first segment) asks for goods barcode, location and quantity;
 * every other case is pallet mode, which auto-selects the first listed task and needs only a
 * location. btn_confirm validates, posts the task to the server, then refreshes the list and
 * either reports success or, when the server reports the bill finished, offers to close with a
 * result saying bills changed.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.ShangjiaGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.billing.PutawayBill;
import app.billing.PutawayTask;
import app.billing.UnitInfo;
import app.dialog.SelectListDialog;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.LoadingOverlay;
import app.util.NodeValues;
import app.util.PdaUtils;

public class ShangjiaOperateActivity extends BaseActivity
{
	
	/**
	 * 当前单据
	 */
	public static PutawayBill currentBill = null;
	
	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;
	@BindView(R.id.et_search)
	ClearEditText et_search;
	@BindView(R.id.et_storageLocation)
	ClearEditText et_storageLocation;
	@BindView(R.id.et_operateNum)
	ClearEditText et_operateNum;
	@BindView(R.id.segmentControlView)
	SegmentControlView segmentControlView;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.tv_unit)
	TextView tv_unit;
	@BindView(R.id.btn_storageLocation)
	ImageView btn_storageLocation;
	@BindView(R.id.btn_scan)
	ImageView btn_scan;
	@BindView(R.id.ll_searchGoods)
	LinearLayout ll_searchGoods;
	@BindView(R.id.ll_storageLocation)
	LinearLayout ll_storageLocation;
	@BindView(R.id.ll_operateNum)
	LinearLayout ll_operateNum;
	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;
	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;
	@BindView(R.id.layout_navTitle)
	LinearLayout layout_navTitle;
	
	/**
	 * Only consulted when menuType is 6; starting at 1 makes a type-6 page open in item mode.
	 */
	private int segmentIndex = 1;//选项卡索引，1为单品，2为整托
	
	/**
	 * getInt leaves this at 0 when the extra is missing, and 0 takes the pallet-mode branch of
	 * every mode test below.
	 */
	private int menuType;//手持菜单的ID
	/**
	 * Holds only tasks with pendingQty above zero; selectGoods moves the chosen task to index 0,
	 * and pallet mode always works on index 0.
	 */
	private List goodsList = new ArrayList();//当前单据的商品列表
	private PutawayTask currentGoods;//当前选中的商品
	private ShangjiaGoodsAdapter goodsAdapter;//商品列表适配器
	/**
	 * Set after any successful submit; setResultAndFinish returns a result to the caller only when
	 * this is true.
	 */
	private boolean isBillUpdated = false;
	
	private String actionName = ""; //操作名称
	
	private void initPage()
	{
		//没有单据 禁止访问此页面
		if (currentBill == null)
		{
			DialogUtil.showInfo("请先选择单据");
			ErrorHandler.getInstance().notifyError(this);
			// Returning right after closePage keeps the listeners and adapter from being set up
			// against a null bill.
			closePage(8);
			return;
		}
		
		initInputListeners();
		
		initSegment();
		
		actionName = "上架";
		goodsAdapter = new ShangjiaGoodsAdapter(this);
		goodsAdapter.mode = menuType;
		listView.setAdapter(goodsAdapter);
		
		if (menuType == 5)//上架界面没有选项卡
		{
			segmentControlView.setVisibility(View.GONE);
		}
		else if (menuType == 6)
		{
			//隐藏标题栏
			layout_navTitle.setVisibility(View.GONE);
		}
		
		// true rebuilds goodsList from the bill before the first display.
		refreshGoodsList(true);
	}
	
	private void initSegment()
	{
		segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener()
		{
			@Override
			public void onSegmentChanged(int segmentId)
			{
				// Any other segment id keeps the previous index, but the selection is still
				// cleared below.
				if (segmentId == 0)//0为第一个页签，即单品上架
				{
					segmentIndex = 1;
				}
				else if (segmentId == 1)//第二个页签，即整托上架
				{
					segmentIndex = 2;
				}
				// Clearing the selection forces a fresh choice after a switch; in pallet mode
				// refreshOperateView reselects the first task straight away.
				currentGoods = null;
				refreshOperateView();
			}
			
		});
	}
	
	private void initInputListeners()
	{
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String result)
			{
				searchGoods(result);
			}
		});
		
		SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String result)
			{
				onLocationInput(result);
			}
		});
		
		SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener()
		{
			@Override
			public void onResult(String result)
			{
				onOperateNumInput(result);
			}
		});
	}
	
	private void focusInput()
	{
		// Same pallet-mode test as refreshOperateView and validateOperate: true unless menuType is
		// 5, or 6 with segmentIndex 1. Example: menuType 6 with segmentIndex 2 is pallet mode, so
		// focus goes directly to the location field.
		if (menuType != 5
				&& (menuType != 6 || segmentIndex != 1))
		{
			et_storageLocation.requestFocus();
		}
		else
		{
			if (currentGoods == null)
			{
				//当前没有选中商品 焦点在商品条码
				SearchUtils.requestFocusDelayed(et_search);
			}
			else
			{
				//当前已选中商品 焦点在存储位
				SearchUtils.requestFocusDelayed(et_storageLocation);
				et_storageLocation.selectAll();
			}
		}
	}
	
	private void refreshGoodsList(boolean isGoodsListChanged)
	{
		// false keeps the current order, which selectGoods relies on after moving a task to the
		// front; true rebuilds from the bill and discards that order.
		if (isGoodsListChanged)
		{
			goodsList.clear();
			for (Object obj : currentBill.taskList)
			{
				PutawayTask task = (PutawayTask) obj;
				//还未上架数量>0 的商品需要显示
				if (task.pendingQty > 0)
				{
					goodsList.add(task);
				}
			}
		}
		
		goodsAdapter.setItems(goodsList);
		
		refreshOperateView();
	}
	
	private void refreshOperateView()
	{
		if (menuType != 5
				&& (menuType != 6 || segmentIndex != 1))//整板
		{
			//商品查询、数量输入 不显示
			ll_searchGoods.setVisibility(View.GONE);
			ll_storageLocation.setVisibility(View.VISIBLE);
			ll_operateNum.setVisibility(View.GONE);
			
			//默认选中列表中第一个商品
			int goodsCount = goodsList.size();
			if (goodsCount > 0)
			{
				// Pallet mode ignores any earlier selection and takes the first task; with an
				// empty list currentGoods keeps its previous value, which is null after a submit.
				currentGoods = (PutawayTask) goodsList.get(0);
				// Example: with two remaining tasks the first is selected but the field is
				// cleared, so the operator must scan the location rather than accept a prefilled
				// one.
				if (goodsCount == 1)//只有一个商品，自动显示默认的存储位
				{
					et_storageLocation.setText(currentGoods.targetLocation);
				}
				else
				{
					et_storageLocation.setText("");
				}
				//光标移到文字末尾
				et_storageLocation.setSelection(et_storageLocation.getText().length());
			}
		}
		else//单品
		{
			ll_searchGoods.setVisibility(View.VISIBLE);
			
			if (currentGoods == null)
			{
				//操作部分隐藏
				ll_storageLocation.setVisibility(View.GONE);
				ll_operateNum.setVisibility(View.GONE);
				
				et_search.setText("");
			}
			else
			{
				//显现操作部分
				ll_storageLocation.setVisibility(View.VISIBLE);
				ll_operateNum.setVisibility(View.VISIBLE);
				
				//商品信息显示到界面上
				//默认填写已保存的存储位，如果为空，则默认为目标存储位
				et_storageLocation.setText(TextUtils.isEmpty(currentGoods.location) ? currentGoods.targetLocation
						: currentGoods.location);
				
				et_operateNum.setText("");
				// With no unit chosen the label is blank; validateOperate then treats the quantity
				// as base units.
				tv_unit.setText(currentGoods.selectedUnit == null ? "" : currentGoods.selectedUnit.unitName);
			}
		}
		
		focusInput();
	}
	
	//选择商品
	private void selectGoods(PutawayTask task)
	{
		if (task != null)
		{
			et_search.setText(task.goodsName);
			et_search.selectAll();
			
			//当前选中的商品 在队列中置顶
			goodsList.remove(task);
			goodsList.add(0, task);
			currentGoods = task;
			refreshGoodsList(false);
		}
	}
	
	private void onGoodsPicked(PutawayTask task)
	{
		if (task == null)
		{
			return;
		}
		
		selectGoods(task);
	}
	
	//跳转到扫码界面
	@Override
	protected void startScan(int requestCode)
	{
		ScanActivity.start(this, requestCode);
	}
	
	void setResultAndFinish()
	{
		if (isBillUpdated)
		{
			//有过上架操作，回传单据已发生变化
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdateBills", isBillUpdated);
			intent.putExtras(bundle);
			// With no submit made, setResult is never called here, so the caller receives no
			// isUpdateBills flag.
			setResult(1006, intent);
		}
		closePage(8);
	}
	
	
	@OnClick(R.id.return_click)
	//返回按钮
	void return_click()
	{
		// Both the return button and the back key go through this confirmation; only the confirm
		// path leaves the page.
		DialogUtil.showConfirm(this,
				"温馨提示", "确认退出" + actionName + "操作吗？", "确认退出", "取消",
				true, false, new DialogUtil.ConfirmListener()
				{
					@Override
					public void onCancel()
					{
					
					}
					
					@Override
					public void onConfirm()
					{
						//这里检查是否需要回传
						setResultAndFinish();
					}
					
				});
	}
	
	@OnClick(R.id.tv_unit)
	//单位下拉框，显示商品的所有单位
	void tv_unit()
	{
		if (currentGoods == null)//当前无商品直接返回
		{
			DialogUtil.showWarning(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		
		//显示商品对应的单位列表
		if (currentGoods.unitList == null)
		{
			DialogUtil.showWarning(this, "该商品未设置单位");
			return;
		}
		
		// Names are collected in unitList order, so an index chosen in the dialog maps straight
		// back to the same UnitInfo.
		final List unitList = new ArrayList();
		for (Object obj : currentGoods.unitList)
		{
			UnitInfo uInfo = (UnitInfo) obj;
			unitList.add(uInfo.unitName);
		}
		
		SingleChoiceDialog<String> dialog = new SingleChoiceDialog(this, R.style.dialogTheme, unitList);
		dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener()
		{
			@Override
			public void onItemSelected(int selectIndex)
			{
				if (selectIndex < unitList.size() && selectIndex < currentGoods.unitList.size())
				{
					currentGoods.selectedUnit = (UnitInfo) currentGoods.unitList.get(selectIndex);
					tv_unit.setText(currentGoods.selectedUnit.unitName);
				}
			}
		});
		dialog.setMessage("请选择单位");
		dialog.show();
	}
	
	@OnClick(R.id.btn_searchGoods)
	//上架商品查询 确定搜索
	void btn_searchGoods()
	{
		//商品输入框的条码 进行查询
		String barcode = et_search.getText().toString();
		searchGoods(barcode);
	}
	
	//在指定商品列表中查找相应商品
	List findGoodsByCode(String barcode, List listGoods)
	{
		List listResult = new ArrayList();
		
		if (listGoods != null)
		{
			int count = listGoods.size();
			for (int i = 0; i < count; i++)
			{
				PutawayTask task = (PutawayTask) listGoods.get(i);
				UnitInfo uInfo = PdaUtils.findItemByBarcode(barcode, task.unitList);
				if (uInfo != null)
				{
					//缓存所选单位
					task.selectedUnit = uInfo;
					listResult.add(task);
				}
			}
		}
		
		return listResult;
	}
	
	void requestCameraForGoods()
	{
		// 121 is the same value onActivityResult sends to searchGoods.
		checkPermissions(new String[]{"android.permission.CAMERA"}, 121);
	}
	
	void requestCameraForLocation()
	{
		// 100 is the same value onActivityResult sends to onLocationInput.
		checkPermissions(new String[]{"android.permission.CAMERA"}, 100);
	}
	
	//搜索商品
	public void searchGoods(String src)
	{
		if (TextUtils.isEmpty(src))
		{
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		
		//支持使用小键盘输入，需要去掉所有空格
		String barcode = src.replaceAll(" ", "");
		
		//当前商品列表中 按条码查找商品
		List listGoods = findGoodsByCode(barcode, goodsList);
		// An empty result means no remaining task carries this barcode; tasks already fully put
		// away are not searched because goodsList holds only pending ones.
		if (listGoods == null || listGoods.size() <= 0)
		{
			et_search.setText(barcode);
			et_search.selectAll();
			
			SearchUtils.requestFocusDelayed(et_search);
			DialogUtil.showAlert(this, "单据中没有包含该条码的商品", PdaUtils.describeBarcode(barcode), "我知道了");
			ErrorHandler.getInstance().notifyError(this);
			return;
		}
		
		ErrorHandler.getInstance().notifySuccess(this);
		if (listGoods.size() == 1)
		{
			//找到一个直接选中
			onGoodsPicked((PutawayTask) listGoods.get(0));
		}
		else if (listGoods.size() > 1)
		{
			SearchUtils.requestFocusDelayed(et_search);
			//多个商品 选择对话框
			SelectListDialog<PutawayTask> dialog = new SelectListDialog(this, R.style.dialogTheme,
					21, listGoods, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
			dialog.setMessage("该条码找到多个结果，请选择要" + actionName + "的商品");
			dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener()
			{
				@Override
				public void onItemPicked(int index)
				{
					// Guard the picked index against the result list before reading it.
					if (index < listGoods.size())
					{
						onGoodsPicked((PutawayTask) listGoods.get(index));
					}
				}
			});
			dialog.show();
		}
	}
	
	//操作数量输入完毕回调
	public void onOperateNumInput(String txtOperateNum)
	{
		if (TextUtils.isEmpty(txtOperateNum))
		{
			return;
		}
		
		et_operateNum.setText(txtOperateNum);
		et_operateNum.selectAll();
		
		//直接执行上架
		btn_confirm();
	}
	
	//商品存储位 输入完毕回调
	public void onLocationInput(String location)
	{
		if (TextUtils.isEmpty(location))
		{
			return;
		}
		
		//支持使用小键盘输入，需要去掉所有空格
		String barcode = location.replaceAll(" ", "");
		// Input made only of spaces becomes empty after stripping and is refused with focus
		// returned.
		if (TextUtils.isEmpty(barcode))
		{
			SearchUtils.requestFocusDelayed(et_storageLocation);
			return;
		}
		
		// The stripped value is written back so validateOperate stores the cleaned code on the
		// task.
		et_storageLocation.setText(barcode);
		
		//检查是否选择了商品和存储位
		final boolean isRecorded = checkLocationSelected();
		if (!isRecorded)
		{
			et_storageLocation.selectAll();
			return;
		}
		//整托上架时存储位存在直接上架
		if (menuType == 6 && segmentIndex == 2)
		{
			btn_confirm();
		}
		else
		{
			// In item mode a valid location only signals success; submitting waits for the
			// quantity entry.
			ErrorHandler.getInstance().notifySuccess(this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.d(TAG, "resultCode = " + resultCode);
		// Dispatch uses the resultCode values 100 and 121; any other code is ignored.
		if (resultCode == 100 || resultCode == 121)
		{
			if (data == null)
			{
				return;
			}
			
			String barcodeStr = data.getExtras().getString("data");
			if (TextUtils.isEmpty(barcodeStr))
			{
				DialogUtil.showSuccess("没有识别到条形码或二维码信息");
				ErrorHandler.getInstance().notifyError(this);
			}
			else
			{
				LogUtils.d("扫一扫返回数据 = ", barcodeStr);
				//应用中扫码只有两种：扫商品条码 或 扫存储位
				if (resultCode == 100)
				{
					onLocationInput(barcodeStr);
				}
				else
				{
					searchGoods(barcodeStr);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Choose between the two layouts using AppPaths.useAltLayout; the views bound below must
		// exist in both.
		setContentView(AppPaths.useAltLayout
				? R.layout.activity_shangjia_operate_alt
				: R.layout.activity_shangjia_operate);
		BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
		ButterKnife.bind(this);
		
		//不启用摄像头扫码时隐藏扫码按钮
		if (AppPaths.hideScanButtons)
		{
			btn_storageLocation.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
		}
		else
		{
			btn_storageLocation.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					requestCameraForLocation();
				}
			});
			btn_scan.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					requestCameraForGoods();
				}
			});
		}
		
		// ADJUST_PAN pans the window to keep the focused input visible above the soft keyboard
		// instead of resizing the layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		//获取的其他页面的数据
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			menuType = bundle.getInt("menuType");
		}
		
		// initPage runs 40 ms later rather than inline; it depends on menuType, which is read just
		// above.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				initPage();
			}
		}, 40);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			return_click();
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	//判断商品是否可以提交，就是必要信息是否满足
	boolean validateOperate()
	{
		if (currentBill == null)
		{
			DialogUtil.showWarning(this, "请先扫描" + actionName + "单号再操作");
			return false;
		}
		
		if (currentGoods == null)
		{
			DialogUtil.showWarning(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return false;
		}
		
		if (!checkLocationSelected())
		{
			return false;
		}
		
		// Pallet mode reads no quantity: resetPutawayed is applied to the task and it is sent as a
		// pallet putaway.
		if (menuType != 5 && (menuType != 6 || segmentIndex != 1))
		{
			//整托上架无上架数量 相当于输入了全部
			PutawayTask.resetPutawayed(currentGoods);
			currentGoods.putAwayType = "pallet";
		}
		else
		{
			String txtOperateNum = et_operateNum.getText().toString();
			if (TextUtils.isEmpty(txtOperateNum))
			{
				DialogUtil.showWarning(this, "请输入" + actionName + "数量");
				return false;
			}
			
			// Input that is not a number is rejected here with a warning.
			float operateNum;
			try
			{
				operateNum = Float.parseFloat(txtOperateNum);
			}
			catch (NumberFormatException e)
			{
				DialogUtil.showWarning(this, "请输入正确的" + actionName + "数量");
				return false;
			}
			
			if (operateNum <= 0)
			{
				DialogUtil.showWarning(this, "数量不能小于或等于0");
				return false;
			}
			//这里数量转成基本单位，和待上架数量比较
			operateNum = currentGoods.selectedUnit == null
					? operateNum
					: operateNum * (float) currentGoods.selectedUnit.rate;
			if (operateNum > currentGoods.pendingQty)
			{
				DialogUtil.showWarning(this, "数量不能大于待" + actionName + "数量");
				return false;
			}
			// The cap applies after conversion, so 10000 of a rate-10 unit (100000) is refused.
			if (operateNum > 99999)
			{
				DialogUtil.showWarning(this, "数量不能大于99999");
				return false;
			}
			
			// operateQty is stored in base units.
			currentGoods.operateQty = operateNum;
			// menuType 5 submits as normal; item mode under menuType 6 submits as splitPallet.
			currentGoods.putAwayType = menuType == 5
					? "normal"
					: "splitPallet";
		}
		
		//上架任务保存当前存储位
		currentGoods.location = et_storageLocation.getText().toString();
		return true;
	}
	
	//检查是否选择了商品和存储位
	boolean checkLocationSelected()
	{
		String curLocationCode = et_storageLocation.getText().toString();
		// Checks only that a task is selected and the field is non-empty; the location code itself
		// is not looked up here.
		if (currentGoods == null || TextUtils.isEmpty(curLocationCode))
		{
			//焦点移到存储位输入框
			SearchUtils.requestFocusDelayed(et_storageLocation);
			DialogUtil.showWarning(this, "请先扫描" + actionName + "储位");
			return false;
		}
		
		return true;
	}
	
	@OnClick(R.id.btn_confirm)
	//确认提交上架
	void btn_confirm()
	{
		if (!validateOperate()) return;
		
		// The loading dialog shown next is dismissed in both onSuccess and onFailure.
		LoadingOverlay.show((ViewGroup) findViewById(android.R.id.content), false);
		
		// Request parameters come from the task itself plus the bill id.
		HashMap<String, Object> data = currentGoods.toRequestParams(currentBill.putawayBillId);
		DialogUtil.showLoading(this, "上架中...", false);
		HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfShelfConfirm",
				data, true, new HttpClient.ResponseCallback()
				{
					@Override
					public void onSuccess(Object object)
					{
						JsonObject entity = (JsonObject) object;
						LogUtils.logObject(TAG, object, "上架提交返回数据");
						
						//减掉上架任务中 已提交的数量
						PutawayTask.subtractPutawayed(currentGoods);
						// Keep the name now, because currentGoods is set to null on the next line.
						String goodsName = currentGoods.goodsName;
						currentGoods = null;
						isBillUpdated = true;
						refreshGoodsList(true);
						// The server's isFinish flag, not the local list, decides whether the bill
						// is reported as complete.
						boolean isAllPutawayed = NodeValues.toBoolean(entity.get("isFinish"));
						ErrorHandler.getInstance().notifySuccess(ShangjiaOperateActivity.this);
						
						if (isAllPutawayed)
						{
							DialogUtil.showConfirm(ShangjiaOperateActivity.this,
									"温馨提示", "此单据商品已全部" + actionName + "完成",
									"我知道了", "", true, false, new DialogUtil.ConfirmListener()
									{
										@Override
										public void onCancel()
										{
										
										}
										
										@Override
										public void onConfirm()
										{
											setResultAndFinish();
										}
										
									});
						}
						else
						{
							DialogUtil.showSuccess(goodsName + actionName + "成功");
						}
						
						DialogUtil.dismissLoading();
					}
					
					@Override
					public void onFailure(String errorMsg)
					{
						//直接显示后台返回的错误信息
						DialogUtil.dismissLoading();
						DialogUtil.showSuccess(errorMsg);
						
						// currentGoods is not cleared on failure, so focus returns to the same
						// selection for another attempt.
						focusInput();
						ErrorHandler.getInstance().notifyError(ShangjiaOperateActivity.this);
					}
				});
	}
	
	@OnClick(R.id.btn_operateRecord)
	//查看商品操作记录
	void btn_operateRecord()
	{
	}
}
