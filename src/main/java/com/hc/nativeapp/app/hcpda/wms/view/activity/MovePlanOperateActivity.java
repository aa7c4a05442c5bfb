/*
 * Runs one document's planned stock moves on a handheld scanner, either taking goods off source
 * storage locations or putting them onto target locations. The document arrives through a static
 * field that the caller sets before starting the screen. The document is a list of location tasks,
 * each holding items with remaining quantities. The user first scans the current task's location,
 * then a goods barcode, then enters or auto-confirms a quantity, which is posted to the WMS
 * server. Each successful post prunes finished items and tasks and moves to the next location; a
 * separate flow loads the matching put-away document and opens a second instance of this screen
 * for it.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.adapter.MovePlanGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import app.base.BaseActivity;
import app.dialog.SelectListDialog;
import com.google.gson.JsonObject;
import app.billing.LocationMoveTask;
import app.billing.MoveItem;
import app.billing.MovePlan;
import app.billing.UnitInfo;
import app.billing.WorkArea;
import app.network.HttpClient;
import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//计划移位或品质转换操作
public class MovePlanOperateActivity extends BaseActivity {

	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;

	@BindView(R.id.btn_confirm)
	Button btn_confirm;
	@BindView(R.id.tv_operateNumText)
	TextView tv_operateNumText;

	@BindView(R.id.et_search)
	ClearEditText et_search;

	@BindView(R.id.tv_unit)
	TextView tv_unit;

	@BindView(R.id.btn_Shangjia)
	Button btn_Shangjia;

	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;

	private MovePlanGoodsAdapter adapter;

	@BindView(R.id.listView)
	ExpandableListView listView;

	/**
	 * 录入储位
	 */
	@BindView(R.id.et_storageLocation)
	ClearEditText et_storageLocation;

	/**
	 * 输入数量
	 */
	@BindView(R.id.et_operateNum)
	ClearEditText et_operateNum;
	@OnClick
	void btn_operateRecord() {
	}

	/**
	 * 拍照
	 */
	@BindView(R.id.btn_storageLocation)
	ImageView btn_storageLocation;
	@BindView(R.id.btn_scan)
	ImageView btn_scan;

	/**
	 * True when this instance puts goods away onto target locations; it selects the static plan,
	 * the labels and the server flag.
	 */
	private boolean isShangjia = false;

	/**
	 * Hand-off slots for the two modes, read once in onCreate; startPlanActivity fills
	 * shangjiaPlan and exitPage clears the slot for the current mode.
	 */
	public static MovePlan normalPlan = null;
	public static MovePlan shangjiaPlan = null;
	private MovePlan plan=null;
	/**
	 * Passed to the adapter and to MovePlan.parse; its values are not interpreted here.
	 */
	private int menuType;
	/**
	 * Starts empty and becomes the same list object as plan.taskList after refreshList(true), so
	 * removals on either affect both.
	 */
	private List tasks = new ArrayList<>();
	private WorkArea workArea = null;
	/**
	 * 1 is a general move and 2 a quality conversion; it picks the title and the server flag in
	 * btn_Shangjia.
	 */
	private int movePlanType = 1;
	/**
	 * 1 means the quantity is typed by hand; 2 means each goods scan confirms a quantity of 1.
	 */
	private int operateMode=1;
	/**
	 * Set after any successful submit, or copied from a child screen's result, and reported back
	 * by exitPage.
	 */
	private boolean billsChanged=false;
	private String actionText="";

	@BindView(R.id.layout_navTitle)
	LinearLayout layout_navTitle;
	@BindView(R.id.ll_storageLocation)
	LinearLayout ll_storageLocation;
	@BindView(R.id.ll_searchGoods)
	LinearLayout ll_searchGoods;
	@BindView(R.id.ll_operateNum)
	LinearLayout ll_operateNum;
	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;
	@BindView(R.id.segmentControlView1)
	SegmentControlView segmentControlView1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppPaths.isLandscape ? R.layout.activity_move_plan_operate_land : R.layout.activity_move_plan_operate);
		BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
		ButterKnife.bind(this);

		if (!AppPaths.hideCameraScan) {
			btn_storageLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCameraForStorage();
				}
			});
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCameraForScan();
				}
			});
		} else {
			btn_storageLocation.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
		}

		Window window = this.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null) {
			workArea = (WorkArea) localBundle.getSerializable("workAreaModal");
			menuType = localBundle.getInt("menuType");
			// Without extras movePlanType stays 1 and isShangjia stays false, so the normal plan
			// is used.
			movePlanType= localBundle.getInt("movePlanType");
			isShangjia= localBundle.getBoolean("isShangjia");
		}

		plan=isShangjia? shangjiaPlan:normalPlan;

		if(isShangjia){
			btn_Shangjia.setVisibility(View.GONE);
		}

		final Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				initContent();
			}
		};
		// Defers initContent by 40 ms so it runs after onCreate has returned.
		handler.postDelayed(runnable, 40);
	}

	/**
	 * Makes sure a current task exists, taking the first task if none is set. With showFocus false
	 * it stops there; otherwise the location field must equal the task's fromLocation exactly. For
	 * example, a task at "A-01-02" with "A-01-03" typed fails and refocuses the field.
	 */
	boolean checkLocation(boolean showFocus){
		if(currentTask==null){
			if(tasks.size()>0){
				LocationMoveTask task= (LocationMoveTask) tasks.get(0);
				setCurrentTask(task,0);
			}
			if(currentTask==null){
				SearchUtils.requestFocusDelayed(et_storageLocation);
				DialogUtil.showWarningTip(this, "当前单据无储位可操作");
				return false;
			}
		}
		if(!showFocus) return true;

		String operateStorage= et_storageLocation.getText().toString();
		if(TextUtils.isEmpty(operateStorage)){
			SearchUtils.requestFocusDelayed(et_storageLocation);
			DialogUtil.showWarningTip(this, "请先扫描储位");
			return false;
		}

		if (!currentTask.fromLocation.contentEquals(operateStorage)) {
			SearchUtils.requestFocusDelayed(et_storageLocation);
			DialogUtil.showWarningTip(this, "请扫描当前推荐的储位再操作");
			return false;
		}
		return true;
	}

	private void initContent(){
		// A missing or empty plan closes the screen at once, so nothing below needs to null-check
		// plan or its task list.
		if (plan == null || plan.taskList == null || plan.taskList.size() <= 0) {
			DialogUtil.showInfo("请先选择单据");
			ErrorHandler.getInstance().clear(this);
			finishPage(View.GONE);
			return;
		}

		bindSearchInputs(); //绑定输入框搜索
		bindSegmentControl();

		// The two mode words are reused in every prompt and button label below.
		actionText=isShangjia?"上架":"下架";
		adapter =new MovePlanGoodsAdapter(this);
		adapter.moveMode=menuType;
		adapter.putAway=isShangjia;
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null);

		if(movePlanType==1) {
			tv_navTitle.setText("一般移位("+actionText+")");
		}else if(movePlanType==2){
			tv_navTitle.setText("品质转换("+actionText+")");
		}

		et_storageLocation.setHint(isShangjia?"输入或扫描目标储位":"输入或扫描源储位");
		et_operateNum.setHint(actionText+"数量");
		btn_Shangjia.setText(isShangjia?"批量上架":"移位上架");
		btn_confirm.setText("确认"+actionText);

		refreshList(true);
	}

	private void bindSegmentControl(){
		segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
			@Override
			public void onSegmentChanged(int index) {
				// Index 0 maps to manual entry and 1 to single confirm; any other index keeps the
				// old mode but still clears the selection.
				if(index==0){
					operateMode=1;
				}else if(index==1){
					operateMode=2;
				}
				resetItem();
			}
		});
	}

	@Override
	protected void onPermissionGranted(int backCode) {
		ScanActivity.start(this,backCode);
	}

	/**
	 * Marks the task as expanded, stores its position as the group index that refreshList expands,
	 * and collapses all groups so only that one opens again.
	 */
	private void setCurrentTask(LocationMoveTask task,int position){
		currentTask=task;
		currentTask.merged=true;
		currentTask.itemCount=position;
		PdaUtils.collapseGroups(listView,tasks.size());
	}

	private MoveItem currentItem;
	private LocationMoveTask currentTask;

	private void refreshOperateViews(){
		if(currentTask==null){
			ll_searchGoods.setVisibility(View.GONE);
			ll_operateNum.setVisibility(View.GONE);
		}else {
			ll_searchGoods.setVisibility(View.VISIBLE);
			ll_operateNum.setVisibility(View.VISIBLE);
		}

		// Switching mode or refreshing always wipes the quantity field; single-confirm mode locks
		// it at 1.
		if(operateMode==1) { //手动输入
			et_operateNum.setEnabled(true);
			et_operateNum.setText("");
		}else if(operateMode==2){ //单个确认
			et_operateNum.setEnabled(false);
			et_operateNum.setText("1");
		}

		if(currentItem==null){
			tv_unit.setText("");
		}else {
			tv_unit.setText(currentItem.selectedUnit!=null?currentItem.selectedUnit.unit:"");
		}

		focusInput();
	}

	/**
	 * Moves the chosen item to the front of its task so it heads the group in the list.
	 */
	private void selectItem(MoveItem item){
		if(item==null){
			return;
		}
		et_search.setText(item.goodsCode);
		et_search.selectAll();

		currentTask.items.remove(item);
		currentTask.items.add(0,item);

		this.currentItem= item;
		refreshList(false);

		// In single-confirm mode the scan itself submits after 160 ms, which lets the list redraw
		// first.
		if(operateMode==2){
			delayConfirm(160);
		}
	}

	private void delayConfirm(int timeMills){
		final Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				btn_confirm();
			}
		};
		handler.postDelayed(runnable, timeMills);
	}

	private void resetItem(){
		this.currentItem=null;
		et_storageLocation.setText("");
		et_search.setText("");
		refreshList(false);
	}

	/**
	 * With listRefresh true it first leaves finished tasks, then drops finished items and empty
	 * tasks, and it always ensures a current task and redraws with that task's group expanded.
	 */
	private void refreshList(boolean listRefresh){
		if(listRefresh){
			if(currentTask!=null&&currentTask.totalLeft<=0){
				int taskPos=0;
				int taskCount=plan.taskList.size();
				// The advance only happens when the current task is first in the list; it then
				// steps past consecutive finished tasks from the head until one with quantity left
				// is found.
				while(taskPos<taskCount) {
					LocationMoveTask task = (LocationMoveTask) tasks.get(taskPos);
					if(task==currentTask&&task.totalLeft<=0){
						taskPos++;
						if(taskPos<taskCount) {
							setCurrentTask((LocationMoveTask) tasks.get(taskPos),taskPos-1);
							if (currentTask.totalLeft > 0) {
								et_storageLocation.setText("");
								break;
							}
						}
					}else{
						break;
					}
				}
			}

			//从底部 往上处理
			int index=plan.taskList.size()-1;
			// The loops run backwards so each removal does not shift entries not yet visited. For
			// example, items with remaining quantities [0, 2, 0] are visited at indexes 2, 1, 0
			// and leave [2]; a task left with no items is dropped.
			for(; index >= 0; index--){
				LocationMoveTask task= plan.taskList.get(index);

				int itemCount= task.items.size();
				MoveItem item;
				for(int i=itemCount-1;i >= 0; i--) {
					item = task.items.get(i);
					if(item.remainQty<=0) {
						task.items.remove(i);
					}
				}

				itemCount= task.items.size();
				if(itemCount<=0) {
					plan.taskList.remove(index);
				}
			}

			tasks=plan.taskList;
		}

		// Falls back to the first task whenever there is no unfinished current task, clearing the
		// location so the new one must be scanned.
		if(currentTask==null||currentTask.totalLeft<=0) {
			if(tasks.size()>0) {
				LocationMoveTask task= (LocationMoveTask) tasks.get(0);

				et_storageLocation.setText("");
				setCurrentTask(task,0);
			}
		}

		refreshOperateViews();

		adapter.setGroups(tasks);

		if(currentTask!=null) {
			int itemCount = currentTask.itemCount;
			// itemCount holds the group position set by setCurrentTask and is only used when it is
			// still inside the shrunken list.
			if (itemCount >= 0&&itemCount<tasks.size()) {
				listView.expandGroup(itemCount);
				listView.setSelectedGroup(itemCount);
			}
		}
	}

	@OnClick
	void btn_confirm() {
		submitMove();
	}

	@OnClick
	void btn_Shangjia() {
		if(plan==null){
			DialogUtil.showWarning("单据状态失效，请重新加载");
			return;
		}

		// In put-away mode this button only shows a notice; in removal mode it loads the put-away
		// side of the same document.
		if(isShangjia){
			DialogUtil.showSuccess("此功能升级中，尽请期待");
		}else {
			HashMap<String, Object> params = new HashMap<>();
			if(workArea!=null)  params.put("workAreaId", workArea.workAreaId);
			// The server flag is 1 for quality conversion and 0 for a general move.
			params.put("movePlanType", movePlanType==2?1:0);
			params.put("moveType", "1");
			params.put("movePlanBillCode", plan.movePlanBillCode);
			DialogUtil.showLoadingDialog(this, "加载中...", false);
			HttpClient.ResponseCallback callback = new HttpClient.ResponseCallback() {
				@Override
				public void onSuccess(Object responseData) {
					LogUtils.logResponse(TAG, responseData, "计划移位上架单据详情返回数据");
					MovePlan putAwayPlan = MovePlan.parse((JsonObject) responseData, menuType, true);
					// A put-away plan with tasks opens a new put-away instance of this screen; an
					// empty plan only shows a warning.
					if(putAwayPlan!=null&&putAwayPlan.taskList!=null&&putAwayPlan.taskList.size()>0){
						startPlanActivity(putAwayPlan, movePlanType, true);
					}else{
						DialogUtil.showWarningTip(MovePlanOperateActivity.this, "没有可"+actionText+"的商品");
					}
					DialogUtil.dismissLoading();
				}
				@Override
				public void onFailure(String errorMsg) {
					DialogUtil.dismissLoading();
					DialogUtil.showSuccess(errorMsg);
					ErrorHandler.getInstance().clear(MovePlanOperateActivity.this);
				}
			};
			String apiName= "wolfwms/servlet/rfMovePlanGoodsList";
			HttpClient.post(AppPaths.wmsServerUrl, apiName, params, true, callback);
		}
	}

	/**
	 * Checks the document, the location and the selected goods, then turns the entered quantity
	 * into base units and stores it on the item for submitMove.
	 */
	boolean validateOperate(){
		if(plan==null){
			DialogUtil.showWarningTip(this, "请先扫描"+actionText+"单号再操作");
			return false;
		}

		if(!checkLocation(true)) return false;

		if(currentItem ==null){
			DialogUtil.showWarningTip(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return false;
		}

		String num = et_operateNum.getText().toString();
		if(operateMode==1&&TextUtils.isEmpty(num)){
			DialogUtil.showWarningTip(this, "请输入"+actionText+"数量");
			return false;
		}
		float operateNumber;
		try{
			// Single-confirm mode ignores the field text and uses 1.
			operateNumber=operateMode==2?1:Float.parseFloat(num);
		}catch(NumberFormatException e){
			DialogUtil.showWarningTip(this, "请输入"+actionText+"数量");
			return false;
		}
		if(operateNumber <= 0){
			DialogUtil.showWarningTip(this, "数量不能小于或等于0");
			return false;
		}

		UnitInfo unitInfo=currentItem.selectedUnit;
		if(unitInfo!=null){
			// The entered count is scaled by the selected unit's factor before the limits. For
			// example, 2 with a unit figure of 12 becomes 24, which is rejected when only 20
			// remain.
			operateNumber*=(float)unitInfo.figure;
		}

		if(operateNumber >currentItem.remainQty){
			DialogUtil.showWarningTip(this, "数量不能大于待"+actionText+"数量");
			return false;
		}

		// The 99999 cap applies to the converted base quantity, not to the typed number.
		if(operateNumber >99999){
			DialogUtil.showWarningTip(this, "数量不能大于99999");
			return false;
		}

		currentItem.moveQty =operateNumber;
		// The location sent with the item is the task's recommended one, which checkLocation has
		// just matched.
		currentItem.fromLocation=currentTask.fromLocation;
		return true;
	}

	private void submitMove(){
		if(!validateOperate()) return;

		LoadingOverlay.show((ViewGroup) findViewById(android.R.id.content), false);
		// Quantity and location come from the item as validateOperate left them.
		HashMap<String, Object> params =currentItem.toMoveMap(plan.movePlanId,isShangjia);
		if(workArea!=null)  params.put("workAreaId", workArea.workAreaId);
		DialogUtil.showLoadingDialog(this, "提交中...", false);
		HttpClient.ResponseCallback callback = new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(Object responseData) {
				JsonObject json = (JsonObject) responseData;
				LogUtils.logResponse(TAG, responseData, "计划移位提交返回数据");

				billsChanged=true;

				// When the server reports the whole document done, the local tasks and selection
				// are cleared; in put-away mode confirming also leaves the screen.
				if (NodeValues.getBoolean(json.get("isFinish"))) {
					currentTask=null;
					tasks.clear();
					resetItem();

					String confirmText=isShangjia?"确定并返回":"我知道了";
					DialogUtil.showConfirmWithOptions(MovePlanOperateActivity.this, "温馨提示", "此单据商品已全部"+actionText+"完成", confirmText, "", true, false, new DialogUtil.ConfirmListener() {
						@Override
						public void onCancel() {

						}

						@Override
						public void onConfirm() {
							if(isShangjia){
								exitPage();
							}
						}
					});
				} else {
					if(currentTask!=null) {
						// Otherwise the moved quantity is taken off the task and refreshList(true)
						// prunes finished items and may advance to the next location.
						currentTask.removeMoved(currentItem);
					}

					String goodsCode= currentItem.goodsCode;
					currentItem =null;
					et_search.setText("");
					refreshList(true);

					DialogUtil.showSuccess(goodsCode+actionText+"成功");
				}
				ErrorHandler.getInstance().markHandled(MovePlanOperateActivity.this);
				DialogUtil.dismissLoading();
			}
			@Override
			public void onFailure(String errorMsg) {
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(errorMsg);
				focusInput();
				ErrorHandler.getInstance().clear(MovePlanOperateActivity.this);
			}
		};
		String apiName= "wolfwms/servlet/rfMovePlanConfirm";
		HttpClient.post(AppPaths.wmsServerUrl, apiName, params, true, callback);
	}

	@OnClick
	void btn_searchGoods(){
		searchGoods(et_search.getText().toString());
	}

	/**
	 * Needs a matched location first. Spaces are removed from the code; one match is selected at
	 * once, several open a picker, none shows the scanned code and clears any earlier selection.
	 */
	public void searchGoods(String goodsCode){
		if(!checkLocation(true)) return;

		if(TextUtils.isEmpty(goodsCode)){
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		goodsCode= goodsCode.replaceAll(" ","");
		List matchItems=null;
		matchItems=attachUnits(goodsCode,currentTask.items);
		if(matchItems!=null&&matchItems.size()>0){
			ErrorHandler.getInstance().markHandled(this);
			if(matchItems.size()==1) { //直接加入这个商品
				selectItem((MoveItem) matchItems.get(0));
			}else {	//让用户选择加入哪一个
				SearchUtils.requestFocusDelayed(et_search);

				final List finalMatchites=matchItems;
				// The picker lists only matches from the current task, up to the session's
				// configured maximum.
				SelectListDialog dialog =new SelectListDialog<MoveItem>(this,R.style.CustomDialog,71,matchItems,AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
				dialog.setTitleText("该条码找到多个结果，请选择要"+actionText+"的商品");
				dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
					@Override
					public void onItemPicked(int pos) {
						// Guards against a picked position beyond the match list.
						if (pos < finalMatchites.size()) {
							MoveItem item = (MoveItem) finalMatchites.get(pos);
							selectItem(item);
						}
					}
				});
				dialog.show();
			}
		}else{
			et_search.setText(goodsCode);
			et_search.selectAll();

			boolean hasCurItem=currentItem!=null;
			if(hasCurItem){
				currentItem =null;
				refreshList(false);
			}else{
				SearchUtils.requestFocusDelayed(et_search);
			}

			DialogUtil.showDetail(this,"单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(goodsCode), "我知道了");
			ErrorHandler.getInstance().clear(this);
		}
	}

	/**
	 * Focus goes to the first step still missing: location, then goods, then quantity in manual
	 * mode; in single-confirm mode it returns to goods for the next scan.
	 */
	private void focusInput(){
		String storageLocation =et_storageLocation.getText().toString();

		ClearEditText foucsEt=null;
		if(TextUtils.isEmpty(storageLocation)){
			foucsEt=et_storageLocation;
		}else{
			if(currentItem==null){
				foucsEt=et_search;
			}else{
				if(operateMode==1){
					foucsEt=et_operateNum;
				}else if(operateMode==2){
					foucsEt=et_search;
				}else{
					return;
				}
			}
		}
		SearchUtils.requestFocusDelayed(foucsEt);

	}

	public void onStorageLocationInput(String barcode){
		if(TextUtils.isEmpty(barcode)){
			SearchUtils.requestFocusDelayed(et_storageLocation);
			return;
		}
		// The second empty check catches input made only of spaces, such as "  ", which becomes
		// empty after stripping.
		barcode=barcode.replaceAll(" ","");
		if(TextUtils.isEmpty(barcode)){
			SearchUtils.requestFocusDelayed(et_storageLocation);
			return;
		}
		et_storageLocation.setText(barcode);

		// On a match the list is redrawn; on a mismatch the text is selected so the next scan
		// replaces it.
		if(checkLocation(true)) {
			refreshList(false);
			ErrorHandler.getInstance().markHandled(this);
			DialogUtil.showNotice("储位扫描成功");
		}else{
			et_storageLocation.selectAll();
		}
	}

	@OnClick
	void tv_unit(){
		if(currentItem ==null){
			DialogUtil.showWarningTip(this, "请先扫描商品");
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		if(currentItem.units==null){
			DialogUtil.showWarningTip(this, "该商品未设置单位");
			return;
		}
		List unitList=new ArrayList();
		for(UnitInfo unit: currentItem.units){
			unitList.add(unit.unit);
		}
		final List finalUnitList=unitList;
		final SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog<String>(this, R.style.CustomDialog, unitList);
		singleChoiceDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {

			@Override
			public void onItemSelected(int pos) {
				// The position is checked against both lists because the names were copied from
				// units and could differ in length if units changed.
				if(pos< finalUnitList.size()&&pos< currentItem.units.size()){
					currentItem.selectedUnit=currentItem.units.get(pos);
					tv_unit.setText(currentItem.selectedUnit.unit);
				}
			}
		});
		singleChoiceDialog.setMessage("请选择单位");
		singleChoiceDialog.show();
	}

	/**
	 * Clears this mode's static plan so a later launch cannot reuse it, and returns result 1006
	 * only when something was submitted.
	 */
	void exitPage(){
		if(isShangjia){
			shangjiaPlan=null;
		}else {
			normalPlan=null;
		}

		if(billsChanged){
			Intent intent = new Intent();
			Bundle bundle=new Bundle();
			bundle.putBoolean("isUpdateBills", billsChanged);
			intent.putExtras(bundle);
			setResult(1006, intent);
		}
		finishPage(View.GONE);
	}

	/**
	 * Returns the items that have a unit with this barcode, and sets that unit as selectedUnit on
	 * every match, not only the one later chosen; a null item list gives an empty result.
	 */
	List attachUnits(String barcode, List items) { //封装items 单位属性
		List matchedItems = new ArrayList();
		if (items == null) return matchedItems;

		MoveItem item;
		int count = items.size();
		int i = 0;
		UnitInfo unit;
		while (i < count) {
			item = (MoveItem) items.get(i);
			unit = PdaUtils.findItemByBarcode(barcode, item.units);
			if (unit != null) {
				item.selectedUnit = unit;
				matchedItems.add(item);
			}
			i++;
		}
		return matchedItems;
	}

	void requestCameraForStorage() {
		// Request code 100 marks a location scan and 121 a goods scan; onPermissionGranted passes
		// the code on to ScanActivity.
		requestAppPermissions(new String[]{Manifest.permission.CAMERA}, 100);
	}

	void requestCameraForScan() {
		requestAppPermissions(new String[]{Manifest.permission.CAMERA}, 121);
	}

	private void bindSearchInputs() { //控件输入框搜索
		SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				onStorageLocationInput(result);
			}
		});
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				searchGoods(result);
			}
		});
		SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				onOperateNumInput(result);
			}
		});
	}

	/**
	 * The quantity field's search action submits directly after writing back the entered text.
	 */
	public void onOperateNumInput(String operateNumText){
		if(TextUtils.isEmpty(operateNumText)){
			return;
		}

		et_operateNum.setText(operateNumText);
		et_operateNum.selectAll();
		btn_confirm();
	}

	@OnClick
	void return_click(){
		DialogUtil.showConfirmWithOptions(this, "温馨提示", "确认退出"+actionText+"操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
			@Override
			public void onCancel() {
			}
			@Override
			public void onConfirm() {
				exitPage();
			}
		});
	}

	@OnClick
	void btn_switchLocation() { //切换储位
		DialogUtil.showConfirm(this, "温馨提示", "确认切换储位吗？", "确认切换", "取消", new DialogUtil.ConfirmListener() {
			@Override
			public void onCancel() {
			}
			@Override
			public void onConfirm() {
				switchLocation();
			}
		});
	}

	/**
	 * Clears the expanded flag on the current task and moves to the next task, wrapping to the
	 * first after the last; with no current task it takes the first. The location and goods
	 * selection are cleared so the new location must be scanned.
	 */
	private void switchLocation(){
		List tasks= this.tasks;
		int count= tasks.size();
		if(currentTask!=null) {
			for(int i=0;i<count;i++){
				LocationMoveTask task= (LocationMoveTask) tasks.get(i);
				if (task == currentTask) {
					currentTask.merged=false;
					if((i+1)<count) {
						setCurrentTask((LocationMoveTask) tasks.get(i + 1), i + 1);
					}else{
						setCurrentTask((LocationMoveTask) tasks.get(0),0);
					}
					break;
				}
			}
		}else if(tasks.size()>0){
			setCurrentTask((LocationMoveTask) tasks.get(0),0);
		}
		et_storageLocation.setText("");
		currentItem=null;
		DialogUtil.showMessage(this,"切换完成");
		refreshList(false);
	}

	private ScanResultHandler scanResultHandler=null;

	/**
	 * The plan goes through the static shangjiaPlan slot rather than the bundle, and the bundle
	 * tells the new instance to read that slot.
	 */
	public void startPlanActivity(MovePlan plan,int movePlanType,boolean shangjiaFlag){
		if(plan==null) return;

		shangjiaPlan=plan;

		Intent intent = new Intent(this, MovePlanOperateActivity.class);
		final Bundle mBundle = new Bundle();
		if (workArea != null) {
			mBundle.putSerializable("workAreaModal", workArea);
		}
		mBundle.putInt("menuType", menuType);
		mBundle.putInt("movePlanType",movePlanType);
		mBundle.putBoolean("isShangjia",shangjiaFlag);
		intent.putExtras(mBundle);

		launchActivity(intent, 0, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(TAG, "resultCode = " + resultCode);
		// Dispatches on resultCode: 100 feeds the location handler, 132 goes to scanResultHandler
		// when one is set, and 121 or 131 run a goods search.
		if (resultCode==100||resultCode==121||resultCode==131||resultCode==132) {
			if (data == null) {
				return;
			}
			Bundle b = data.getExtras();
			String barcode = b.getString("data");
			if (TextUtils.isEmpty(barcode)) {
				DialogUtil.showSuccess("没有识别到条形码或二维码信息");
				ErrorHandler.getInstance().clear(this);
			} else {
				LogUtils.logDebug("扫一扫返回数据 = ",barcode);
				if (resultCode == 100) {
					onStorageLocationInput(barcode);
				} else if(resultCode == 132){
					if(scanResultHandler!=null){
						scanResultHandler.handleResult(barcode,true);
					}
				} else{
					searchGoods(barcode);
				}
			}
		}else if(resultCode==1006){
			if (data == null) {
				return;
			}

			Bundle bundle=data.getExtras();
			if(bundle!=null) {
				billsChanged=bundle.getBoolean("isUpdateBills");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the exit confirmation instead of closing the screen directly.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			return_click();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
