/*
 * Drives an unplanned stock-move screen with three modes held in operateType: 20 moves goods, 21
 * moves a batch and 22 moves a whole location. The user first scans a source location, which the
 * server loads into a single LocationMoveTask shown in an expandable list. Goods or batch moves
 * then need a goods barcode, matched locally by unit barcode or else queried from the server, then
 * a quantity and, for goods moves, a target location. Location moves need only the target. Input
 * arrives either from the scan listeners on the edit fields or from the camera scanner through
 * onActivityResult. The shared fields currentLocation, currentGoods, operateType and inputMode
 * drive refreshViews and focusInput, and submitMove posts to the confirm endpoint for the current
 * mode.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.MoveNoPlanGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import app.dialog.SelectListDialog;

import app.billing.LocationMoveTask;
import app.billing.MoveItem;
import app.billing.UnitInfo;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.util.PdaUtils;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 非计划移位操作（按商品、按批次、按储位移位）
 */
public class MoveNoPlanOperateActivity extends BaseActivity {

	/**
	 * 移位分组列表
	 */
	private List locationGroups = new ArrayList<>();

	/**
	 * 当前移位任务，即当前扫描的储位
	 */
	private LocationMoveTask currentLocation;
	/**
	 * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
	 * call, and both layout variants need every one of these ids.
	 */
	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;

	@BindView(R.id.et_storageLocation)
	ClearEditText et_storageLocation;

	@BindView(R.id.ll_storageLocation)
	LinearLayout ll_storageLocation;

	@BindView(R.id.btn_storageLocation)
	ImageView btn_storageLocation;

	@BindView(R.id.ll_searchGoods)
	LinearLayout ll_searchGoods;

	@BindView(R.id.et_search)
	ClearEditText et_search;

	@BindView(R.id.btn_scan)
	ImageView btn_scan;

	@BindView(R.id.ll_operateNum)
	LinearLayout ll_operateNum;

	@BindView(R.id.et_operateNum)
	ClearEditText et_operateNum;

	@BindView(R.id.tv_operateNumText)
	TextView tv_operateNumText;

	@BindView(R.id.tv_unit)
	TextView tv_unit;

	@BindView(R.id.ll_targetStorageLocation)
	LinearLayout ll_targetStorageLocation;

	@BindView(R.id.et_targetStorageLocation)
	ClearEditText et_targetStorageLocation;

	@BindView(R.id.btn_targetStorageLocation)
	ImageView btn_targetStorageLocation;

	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;

	@BindView(R.id.layout_navTitle)
	LinearLayout layout_navTitle;

	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;

	@BindView(R.id.btn_Shangjia)
	Button btn_Shangjia;

	@BindView(R.id.listView)
	ExpandableListView listView;

	@BindView(R.id.segmentControlView)
	SegmentControlView segmentControlView;

	@BindView(R.id.segmentControlView1)
	SegmentControlView segmentControlView1;

	/**
	 * 商品adapter，是一个可以折叠的列表
	 */
	private MoveNoPlanGoodsAdapter goodsAdapter;

	/**
	 * 当前选中的商品
	 */
	private MoveItem currentGoods;

	/**
	 * 操作类型（移位方式），20按商品，21按批次，22按储位
	 */
	private int operateType = 20;

	/**
	 * 按批次移位的方式，提交时作为moveTypeByBatch（1或0）
	 */
	private boolean batchMode;
	/**
	 * 移位数量输入模式，1为输入，2为默认1
	 */
	private int inputMode = 1;

	/**
	 * 记录是否提交过移位
	 */
	private boolean hasUpdated = false;

	/**
	 * Label placed into prompts such as the exit confirmation and quantity warnings; it stays
	 * empty until initAdapter sets it, so any prompt shown earlier reads without it.
	 */
	private String operateName = "";

	/**
	 * 扫描结果处理者
	 */
	private ScanResultHandler scanHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One of two layouts is chosen from a global flag; ButterKnife.bind has to follow
		// setContentView so the ids resolve in whichever layout was chosen.
		setContentView(AppPaths.useAlternateLayout ? R.layout.activityMoveNoPlanOperateAlt
				: R.layout.activityMoveNoPlanOperate);
		setStatusBarColor(this, getResources().getColor(R.color.themeColor));
		ButterKnife.bind(this);
		// Without a hardware scanner, the three icons open the camera scanner for the source
		// location, the goods and the target location; with one, the icons are hidden and the
		// field scan listeners are the only input path.
		if (!AppPaths.hasHardwareScanner) {
			btn_storageLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startScanLocation();

				}
			});

			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startScanGoods();

				}
			});

			btn_targetStorageLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startScanTarget();

				}
			});


		} else {
			btn_storageLocation.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
			btn_targetStorageLocation.setVisibility(View.GONE);
		}


		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Listeners, the adapter and the first refresh run 40 ms later; until then goodsAdapter is
		// null and no scan listener is attached, so refreshList must not run before initAdapter.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initAdapter();
			}
		}, 40);

	}

	@Override
	protected void onPermissionsGranted(int actionCode) {
		// Runs once checkPermissions has the camera; the action code goes to ScanActivity and is
		// matched again in onActivityResult.
		ScanActivity.start(this, actionCode);
	}

	void startScanLocation() {

		// Code 100 marks a source-location scan; 131 marks the target location and 121 the goods
		// barcode, in the methods below.
		checkPermissions(new String[]{Manifest.permission.CAMERA}, 100);
	}

	void startScanTarget() {

		checkPermissions(new String[]{Manifest.permission.CAMERA}, 131);
	}

	void startScanGoods() {

		checkPermissions(new String[]{Manifest.permission.CAMERA}, 121);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to the exit confirmation instead of super.onKeyDown, so the screen closes
		// only through finishWithResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return_click();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭界面
	 */
	@OnClick
	void return_click() {
		DialogUtil.showConfirmDialog(this, "温馨提示", "确认退出" + operateName + "操作吗？", "确认退出", "取消", true, false,
				new DialogUtil.ConfirmListener() {
					@Override
					public void onCancel() {

					}

					@Override
					public void onConfirm() {
						finishWithResult();
					}
				});
	}

	/**
	 * 按输入的条码查询商品
	 */
	@OnClick
	void btn_searchGoods() {
		searchByCode(et_search.getText().toString());
	}

	/**
	 * 切换储位
	 */
	@OnClick
	void btn_switchLocation() {
		DialogUtil.showConfirm(this, "温馨提示", "确认切换储位吗？", "确认切换", "取消", new DialogUtil.ConfirmListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				// Keeps operateType and inputMode but drops the source location, the current goods
				// and both code fields, so the next scan has to be a new source location.
				resetState(true);
			}
		});
	}

	@OnClick
	void btn_operateRecord() {
	}

	/**
	 * 移位上架
	 */
	@OnClick
	void btn_Shangjia() {
		// The put-away screen opens only in batch mode, which is also the only mode in which
		// refreshViews shows this button; an empty Bundle is attached as extras.
		if (operateType == 21) {
			Intent intent = new Intent(this, MoveNoPlanShangjiaOperateActivity.class);
			intent.putExtras(new Bundle());
			startActivityWithAnim(intent, 0, 4);
		}

	}

	/**
	 * 确定移位
	 */
	@OnClick
	void btn_confirm() {
		// Whole-location moves are confirmed first because everything at the source moves; the
		// location check runs before the dialog so it names the scanned code. Goods and batch
		// moves submit directly, and submitMove validates again either way.
		if (operateType == 22) {
			if (!checkLocation()) {
				return;
			}
			DialogUtil.showConfirm(this, "温馨提示", "确认将源储位" + currentLocation.locationCode + "的商品移位到目标储位吗",
					"确认移位", "取消", new DialogUtil.ConfirmListener() {
						@Override
						public void onCancel() {

						}

						@Override
						public void onConfirm() {
							submitMove();
						}
					});
		} else {
			submitMove();
		}
	}

	/**
	 * 进行结果反馈
	 */
	void finishWithResult() {
		// The caller receives result code 1006 with isUpdateBills only after at least one
		// successful submit; otherwise no result is set before the animated finish.
		if (hasUpdated) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdateBills", hasUpdated);
			intent.putExtras(bundle);
			setResult(1006, intent);
		}
		finishWithAnim(8);
	}

	/**
	 * 单位选择
	 */
	@OnClick
	void tv_unit() {
		if (currentGoods == null) {
			DialogUtil.showWarning(this, "请先扫描商品");
			SearchUtils.focus(et_search);
			return;
		}
		// Only a null unit list is rejected; unitNames is built in the same order as
		// currentGoods.units, so a picked index maps straight back to its UnitInfo.
		if (currentGoods.units == null) {
			DialogUtil.showWarning(this, "该商品未设置单位");
			return;
		}
		final List<String> unitNames = new ArrayList<>();
		for (UnitInfo u : currentGoods.units) {
			unitNames.add(u.unitName);
		}
		SingleChoiceDialog dlg = new SingleChoiceDialog<>(this, R.style.dialogTheme,
				unitNames);
		dlg.setOnItemSelectedListener(new SingleChoiceDialog.ItemSelectListener() {
			@Override
			public void onItemSelected(int itemIndex) {
				// The chosen unit's ratio later scales the typed quantity in validateInput.
				if (itemIndex < unitNames.size()) {
					if (itemIndex < currentGoods.units.size()) {
						currentGoods.selectedUnit = currentGoods.units.get(itemIndex);
						tv_unit.setText(currentGoods.selectedUnit.unitName);
					}
				}
			}
		});
		dlg.setTitleText("请选择单位");
		dlg.show();
	}

	private void refreshViews() {
		// The goods search and quantity rows appear only after a source location is loaded, and
		// only for goods or batch moves.
		if (currentLocation == null || operateType == 22) {
			ll_searchGoods.setVisibility(View.GONE);
			ll_operateNum.setVisibility(View.GONE);
		} else {
			ll_searchGoods.setVisibility(View.VISIBLE);
			ll_operateNum.setVisibility(View.VISIBLE);
		}

		// Every refresh resets the quantity field: empty and editable in mode 1, fixed at 1 and
		// disabled in mode 2. Anything typed before a refresh is lost.
		switch (inputMode) {
			case 1:
				et_operateNum.setEnabled(true);
				et_operateNum.setText("");
				break;

			case 2:
				et_operateNum.setEnabled(false);
				et_operateNum.setText("1");
				break;
		}

		// Goods mode shows the target row only once goods are chosen, and batch mode never shows
		// it. Location mode hides the input-mode switch and shows the target row once a source is
		// loaded.
		switch (operateType) {
			case 20:
				segmentControlView1.setVisibility(View.VISIBLE);
				if (currentGoods != null) {
					tv_unit.setText(currentGoods.selectedUnit != null ? currentGoods.selectedUnit.unitName : "");
					ll_targetStorageLocation.setVisibility(View.VISIBLE);
				} else {
					tv_unit.setText("");
					ll_targetStorageLocation.setVisibility(View.GONE);
				}
				break;

			case 21:
				segmentControlView1.setVisibility(View.VISIBLE);
				ll_targetStorageLocation.setVisibility(View.GONE);
				if (currentGoods == null) {
					tv_unit.setText("");
				} else {
					tv_unit.setText(currentGoods.selectedUnit != null ? currentGoods.selectedUnit.unitName : "");
				}
				break;

			default:
				segmentControlView1.setVisibility(View.GONE);
				if (currentLocation != null) {
					ll_targetStorageLocation.setVisibility(View.VISIBLE);
				} else {
					ll_targetStorageLocation.setVisibility(View.GONE);
				}
				break;
		}

		// 只有按批次移位时显示上架按钮
		if (operateType == 21) {
			btn_Shangjia.setVisibility(View.VISIBLE);
		} else {
			btn_Shangjia.setVisibility(View.GONE);
		}

		focusInput();
	}

	/**
	 * 添加移位商品
	 * @param moveGoodsList 移位商品列表
	 */
	private void addGoodsList(List<MoveItem> moveGoodsList) {
		// Server results go to the front of the current location's items and the first of them
		// becomes current, so the matched goods show at the top; the only caller passes a
		// non-empty list, which get(0) needs.
		if (moveGoodsList != null) {
			currentLocation.items.addAll(0, moveGoodsList);
			currentGoods = moveGoodsList.get(0);

			refreshList(false);
			// In batch mode with a fixed quantity of 1, the move submits itself 160 ms after the
			// list refresh, with no further input.
			if (operateType == 21 && inputMode == 2) {
				confirmDelayed(160);
			}
		}
	}

	private void refreshList(boolean showNavTitle) {
		refreshViews();
		// The adapter always gets the whole group list; the range check skips the expand when
		// groupPosition is out of range, for example -1 or 1 with a single group.
		goodsAdapter.setGroups(locationGroups);

        if (currentLocation != null && currentLocation.groupPosition >= 0
                && currentLocation.groupPosition < locationGroups.size()) {
			listView.expandGroup(currentLocation.groupPosition);
			listView.setSelectedGroup(currentLocation.groupPosition);
        }
	}

	/**
	 * 选中当前商品，刷新界面并定位到将当前要操作的商品显示到界面的第一行
	 * @param goods 当前商品
	 */
	private void selectGoods(MoveItem goods) {
		if (goods != null) {
			et_search.setText(goods.goodsCode);
			et_search.selectAll();

			// List.remove drops the first equal element and add puts it back at index 0, so the
			// chosen goods move to the top of the group.
			currentLocation.items.remove(goods);
			currentLocation.items.add(0, goods);
			currentGoods = goods;
			refreshList(false);
			if (operateType == 21 && inputMode == 2) {
				confirmDelayed(160);
			}
		}
	}

    private void confirmDelayed(int delayMills) {
        // The Handler binds to the calling thread's looper, and btn_confirm runs on that looper
        // after the delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm();
            }
        }, delayMills);
    }

	private void resetState(boolean resetLocation) {
		// Only a full reset clears the source location; a mode change keeps it and clears just the
		// goods and the codes.
		if (resetLocation) {
			currentLocation = null;
			et_storageLocation.setText("");
		}
		currentGoods = null;
		et_search.setText("");
		et_targetStorageLocation.setText("");

		refreshList(false);
	}

	private void focusInput() {
		ClearEditText defaultEditText;
		// Focus follows the next missing step. The source field comes first while it is empty. For
		// goods and batch moves, focus goes to search until goods are chosen, then to quantity in
		// mode 1. In mode 2 it goes to the target for goods moves and to search for batch moves,
		// which auto-submit. Location moves go to the target, and any other mode leaves focus
		// alone.
		if (TextUtils.isEmpty(et_storageLocation.getText().toString())) {
			defaultEditText = et_storageLocation;
		} else {
			switch (operateType) {
				case 20:
				case 21:
					if (currentGoods != null) {
						switch (inputMode) {
							case 1:
								defaultEditText = et_operateNum;
								break;

							case 2:
								if (operateType == 20) {
									defaultEditText = et_targetStorageLocation;
								} else {
									defaultEditText = et_search;
								}
								break;

							default:
								return;
						}
					} else {
						defaultEditText = et_search;
					}
					break;

				case 22:
					defaultEditText = et_targetStorageLocation;
					break;

				default:
					return;
			}
		}
		SearchUtils.focus(defaultEditText);
	}

	/**
	 * 查询商品信息
	 */
	private void queryGoodsByBarcode(String barcode) {
		// The server searches for the barcode within the current source location; searchByCode has
		// already passed checkLocation, so currentLocation is non-null here.
		HashMap<String, Object> params = new HashMap<>();
		params.put("goodsBarCode", barcode);
		params.put("fromLocation", currentLocation.locationCode);
		HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfMoveNoPlanGoodsListBySkuAndLoc",
				params, true, new HttpClient.ResponseCallback() {
					@Override
					public void onSuccess(Object o) {
						LogUtils.logData(tag, o, "查询商品返回数据");
						// The selection and both code fields are cleared before parsing, so a
						// lookup with no result leaves no goods from the last search selected.
						currentGoods = null;
						et_search.setText("");
						et_targetStorageLocation.setText("");
						// The response is parsed with the current mode and batch flag; its items
						// are added to the already loaded location and do not form a new group.
						LocationMoveTask location = LocationMoveTask.parse((JsonObject) o, operateType, batchMode);
						if (location != null && location.items != null && location.items.size() > 0) {
							addGoodsList(location.items);
						} else {
							if (currentGoods != null) {
								currentGoods = null;
								refreshList(false);
							} else {
								SearchUtils.focus(et_search);
							}
							DialogUtil.showAlert(MoveNoPlanOperateActivity.this, "温馨提示",
									"储位中没有包含该条码的商品", "我知道了");
							ErrorHandler.getInstance().notifyError(MoveNoPlanOperateActivity.this);
						}
					}

					@Override
					public void onFailure(String errorMessage) {
						DialogUtil.showToast(errorMessage);
						ErrorHandler.getInstance().notifyError(MoveNoPlanOperateActivity.this);
					}
				});
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		initInputListeners();
		initSegmentListeners();
		operateName = "移位";
		goodsAdapter = new MoveNoPlanGoodsAdapter(this);
		// The mode values are copied into the adapter once here; the segment listeners below
		// change only the activity's own fields.
		goodsAdapter.moveMode = operateType;
		goodsAdapter.putAway = batchMode;
		listView.setAdapter(goodsAdapter);
		// 去掉默认展开按钮
		listView.setGroupIndicator(null);
		refreshList(true);
	}

	/**
	 * 关联分段选择控件的监听
	 */
	private void initSegmentListeners() {
		segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
			@Override
			public void onSegmentChanged(int segmentIndex) {
				// Segment indexes 0, 1 and 2 map to modes 20, 21 and 22; any other index returns
				// without a reset. A change keeps the loaded source location and clears the goods
				// and the codes.
				if (segmentIndex == 0) {
					operateType = 20;
				} else if (segmentIndex == 1) {
					operateType = 21;
				} else if (segmentIndex == 2) {
					operateType = 22;
				} else {
					return;
				}
				resetState(false);
			}
		});

		segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
			@Override
			public void onSegmentChanged(int segmentIndex) {
				// Index 0 selects a typed quantity and index 1 a fixed quantity of 1; any other
				// index leaves inputMode as it is but still resets the goods selection.
				if (segmentIndex == 0) {
					inputMode = 1;
				} else if (segmentIndex == 1) {
					inputMode = 2;
				}
				resetState(false);
			}
		});
	}

	/**
	 * 初始化输入框为条码枪设计的扫描监听，在该监听中处理步骤的跳转和校验
	 */
	private void initInputListeners() {
		// Each field's scan result feeds the next step in order: source location load, goods
		// search, quantity, then the target location, which can submit.
		SearchUtils.setOnScanListener(this, et_storageLocation, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String str) {
				loadStorageLocation(str);
			}
		});
		SearchUtils.setOnScanListener(this, et_search, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String str) {
				searchByCode(str);
			}
		});
		SearchUtils.setOnScanListener(this, et_operateNum, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String str) {
				onOperateNumInput(str);
			}
		});
		SearchUtils.setOnScanListener(this, et_targetStorageLocation, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String str) {
				onTargetLocationInput(str);
			}
		});
	}

	public void loadStorageLocation(final String locationCode) {
		if (TextUtils.isEmpty(locationCode)) {
			SearchUtils.focus(et_storageLocation);
		} else {
			// Every space is stripped, so a code made only of spaces counts as empty and refocuses
			// the field.
			String fixedCode = locationCode.replaceAll(" ", "");
			if (TextUtils.isEmpty(fixedCode)) {
				SearchUtils.focus(et_storageLocation);
			} else {
				et_storageLocation.setText(fixedCode);
				et_storageLocation.selectAll();
				DialogUtil.showLoading(this, "加载中...", false);
				// The endpoint and the paging parameters are chosen from operateType at request
				// time, so the loaded list matches the mode in force.
				HttpClient.request(AppPaths.wmsServerUrl, getGoodsListUrl(), buildGoodsParams(locationCode),
						true, new HttpClient.ResponseCallback() {
							@Override
							public void onSuccess(Object o) {
								LogUtils.logData(tag, o, "非计划移位扫描储位返回数据");
								currentGoods = null;
								et_search.setText("");
								et_targetStorageLocation.setText("");
								LocationMoveTask location = LocationMoveTask.parse((JsonObject) o, operateType, batchMode);
								if (location != null) {
									// A successful load replaces the only group, so locationGroups
									// holds at most the current location; merged is set on it
									// before refreshList.
									locationGroups.clear();
									locationGroups.add(location);
									location.merged = true;
									currentLocation = location;
									ErrorHandler.getInstance().notifySuccess(MoveNoPlanOperateActivity.this);
									refreshList(true);
									DialogUtil.showSuccess("储位扫描成功");
								} else {
									SearchUtils.focus(et_storageLocation);
									DialogUtil.showWarning(MoveNoPlanOperateActivity.this, "扫描储位失败");
								}
								// The loading dialog is dismissed on both the found and not-found
								// paths, and in onFailure.
								DialogUtil.dismissLoading();
							}

							@Override
							public void onFailure(String errorMessage) {
								SearchUtils.focus(et_storageLocation);
								DialogUtil.dismissLoading();
								DialogUtil.showToast(errorMessage);
								ErrorHandler.getInstance().notifyError(MoveNoPlanOperateActivity.this);
							}
						});
			}
		}
	}

	/**
	 * 按条码在当前储位的商品中查找，找不到时向服务端查询商品
	 */
	public void searchByCode(String code) {
		if (!checkLocation()) {
			return;
		}

		if (TextUtils.isEmpty(code)) {
			SearchUtils.focus(et_search);
			return;
		}
		// Spaces are stripped before matching; local items match when one of their units carries
		// this barcode.
		String barCode = code.replaceAll(" ", "");

		List<MoveItem> goodsList = filterGoodsByCode(barCode, currentLocation.items);
		if (goodsList != null && goodsList.size() > 0) {
			ErrorHandler.getInstance().notifySuccess(this);
			// One match is selected at once; several matches open a picker built from them and the
			// session's maxMatchGoodsNum. With no local match, the search falls through to the
			// server query.
			if (goodsList.size() == 1) {
				selectGoods(goodsList.get(0));
			} else {
				SearchUtils.focus(et_search);
				SelectListDialog<MoveItem> dlg = new SelectListDialog<>(this,
						R.style.dialogTheme, 71,
						goodsList, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
				dlg.setTitleText("该条码找到多个结果，请选择要" + operateName + "的商品");
				dlg.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
					@Override
					public void onItemPicked(int itemIndex) {
						if (itemIndex < goodsList.size()) {
							selectGoods(goodsList.get(itemIndex));
						}
					}
				});
				dlg.show();
			}
		} else {
			et_search.setText(barCode);
			et_search.selectAll();
			queryGoodsByBarcode(code);
		}
	}

	/**
	 * 操作数量输入处理
	 */
	public void onOperateNumInput(String operateNum) {
		// Empty input is ignored. Goods moves continue to the target field, batch moves submit at
		// once, and location moves only echo the value.
		if (TextUtils.isEmpty(operateNum)) {
			return;
		}
		et_operateNum.setText(operateNum);
		et_operateNum.selectAll();
		if (operateType == 20) {
			// 按商品移位
			SearchUtils.focus(et_targetStorageLocation);
		} else if (operateType == 21) {
			// 按批次移位
			btn_confirm();
		}
	}

	/**
	 * 目标储位输入
	 */
	public void onTargetLocationInput(String locationCode) {
		if (TextUtils.isEmpty(locationCode)) {
			SearchUtils.focus(et_targetStorageLocation);
		} else {
			String fixedCode = locationCode.replaceAll(" ", "");
			if (TextUtils.isEmpty(fixedCode)) {
				SearchUtils.focus(et_targetStorageLocation);
			} else {
				// A non-blank target always calls btn_confirm, which for location moves asks for
				// confirmation first.
				et_targetStorageLocation.setText(fixedCode);
				et_targetStorageLocation.selectAll();

				btn_confirm();
			}
		}
	}

	/**
	 * 判断是否已经有当前推荐的储位，如果有判断是否输入的储位与当前推荐的储位相同
	 * @return true if 相同
	 */
	boolean checkLocation() {
		// The comparison ignores case, so a field holding a01 matches location A01; any other
		// text, or no loaded location, blocks the action with a warning and refocuses the source
		// field.
		String locationCode = this.et_storageLocation.getText().toString();
		String errorMesg;
		if (currentLocation == null || TextUtils.isEmpty(locationCode)) {
			errorMesg = "请先扫描储位";
			SearchUtils.focus(et_storageLocation);
		} else {
			if (currentLocation.locationCode.toUpperCase().contentEquals(locationCode.toUpperCase())) {
				return true;
			}
			errorMesg = "请扫描当前推荐的储位再操作";
			SearchUtils.focus(et_storageLocation);
		}
		DialogUtil.showWarning(this, errorMesg);
		return false;
	}

	/**
	 * 检查输入是否合理
	 * @return true表示输入合理
	 */
	boolean validateInput() {
		if (!checkLocation()) {
			return false;
		}

		// Quantities apply only to goods and batch moves; location moves skip to the target check
		// with operateNum left at 0.
		float operateNum = 0;
		String operateNumText;
		if (operateType == 20 || operateType == 21) {
			if (currentGoods == null) {
				DialogUtil.showWarning(this, "请先扫描商品");
				SearchUtils.focus(et_search);
				return false;
			} else {
				operateNumText = et_operateNum.getText().toString();
				if ((inputMode == 1) && TextUtils.isEmpty(operateNumText)) {
					DialogUtil.showWarning(this, "请输入" + operateName + "数量");
					return false;
				}
				// Mode 2 uses 1 without reading the field, which refreshViews has already set to
				// 1.
				if (inputMode == 2) {
					operateNum = 1;
				} else {
					// Only the empty case is guarded above, so non-numeric text is
					// rejected here with a warning.
					try {
						operateNum = Float.parseFloat(operateNumText);
					} catch (NumberFormatException e) {
						DialogUtil.showWarning(this, "请输入正确的" + operateName + "数量");
						return false;
					}
				}
				// Parsed values of zero or below are rejected before the unit conversion.
				if (operateNum <= 0) {
					DialogUtil.showWarning(this, "数量不能小于或等于0");
					return false;
				}
				// The count is in the selected unit and is converted to a base quantity: 2 at
				// ratio 12 becomes 24, which fails against a pendingQty of 20. The 99999 cap also
				// applies to the converted value.
				if (currentGoods.selectedUnit != null) {
					operateNum = operateNum * currentGoods.selectedUnit.ratio;
				}
				if (operateNum > currentGoods.pendingQty) {
					DialogUtil.showWarning(this, "数量不能大于待" + operateName + "数量");
					return false;
				}
				if (operateNum > 99999) {
					DialogUtil.showWarning(this, "数量不能大于99999");
					return false;
				}
			}
		}

		String targetLocationCode = "";
		// Goods and location moves need a target code; batch moves leave it empty.
		if (operateType == 20 || operateType == 22) {
			targetLocationCode = et_targetStorageLocation.getText().toString();
			if (TextUtils.isEmpty(targetLocationCode)) {
				SearchUtils.focus(et_targetStorageLocation);
				DialogUtil.showWarning(this, "请先扫描目标储位");
				return false;
			}
		}

		// The validated quantity and both locations are written into the current item before
		// submitMove builds its parameters from it; location moves have no item.
		if (currentGoods != null) {
			currentGoods.moveQty = operateNum;
			currentGoods.fromLocation = currentLocation.locationCode;
			currentGoods.toLocation = targetLocationCode;
		}
		return true;
	}

	/**
	 * 校验输入并提交移位
	 */
	private void submitMove() {
		if (!validateInput()) {
			return;
		}
		// The soft keyboard is hidden before the blocking loading dialog.
		LoadingOverlay.hideKeyboard((ViewGroup) findViewById(android.R.id.content), false);
		// 提交参数
		HashMap<String, Object> params = new HashMap<>();
		// Goods moves send the item's own parameters. Batch moves add moveTypeByBatch as 1 or 0
		// and send locationCode as toLocation when batchMode is set, else fromLocation. Location
		// moves send only the two codes.
		if (operateType == 20) {
			params = currentGoods.toParams();
		} else if (operateType == 21) {
			params = currentGoods.toParams();
			params.put("moveTypeByBatch", batchMode ? "1" : "0");
			params.put("locationCode", batchMode ? currentGoods.toLocation : currentGoods.fromLocation);
		} else if (operateType == 22) {
			params.put("fromLocation", currentLocation.locationCode);
			params.put("toLocation", et_targetStorageLocation.getText().toString());
		}
		DialogUtil.showLoading(this, "提交中...", false);
		HttpClient.request(AppPaths.wmsServerUrl, getConfirmUrl(), params, true,
				new HttpClient.ResponseCallback() {
					@Override
					public void onSuccess(Object o) {
						JsonObject result = (JsonObject) o;
						LogUtils.logData(tag, o, "非计划移位提交返回数据");
						hasUpdated = true;
						// A location move empties the group list and returns to the source step,
						// since the whole location has moved.
						if (operateType == 22) {
							if (currentLocation != null) {
								locationGroups.clear();
								resetState(true);
							}
							DialogUtil.showSuccess("储位" + operateName + "成功");
						} else {
							// Available quantity is stock minus allocated: an invQtySum of 100 and
							// an allocatedQtySum of 30 give 70, which is also stored as
							// totalRemain.
							if (result != null) {
								// 库存数量减去已分配数量
								currentLocation.availableQty = NumberUtil.toNumber(result.get("invQtySum"))
										- NumberUtil.toNumber(result.get("allocatedQtySum"));
								currentLocation.totalRemain = (float) currentLocation.availableQty;
							}
							if (currentLocation != null) {
								// The location updates its record of the moved item before the
								// selection is cleared and the list is refreshed.
								currentLocation.updateGoods(currentGoods);
							}
							String goodsCode = currentGoods.goodsCode;
							currentGoods = null;
							et_search.setText("");
							et_targetStorageLocation.setText("");
							refreshList(true);
							DialogUtil.showToast(goodsCode + operateName + "成功");
						}
						ErrorHandler.getInstance().notifySuccess(MoveNoPlanOperateActivity.this);
						DialogUtil.dismissLoading();
					}

					@Override
					public void onFailure(String errorMessage) {
						// On failure the goods and the fields are kept, and focus is restored so
						// the user can retry.
						DialogUtil.dismissLoading();
						DialogUtil.showToast(errorMessage);
						focusInput();
						ErrorHandler.getInstance().notifyError(MoveNoPlanOperateActivity.this);
					}
				});
	}

	List<MoveItem> filterGoodsByCode(String goodsBarCode, List<MoveItem> goodsList) {
		List<MoveItem> result = new ArrayList<>();
		if (goodsList != null) {
			MoveItem goods;
			UnitInfo unitInfo;
			MoveItem goodsResult;
			// An item matches when PdaUtils finds a unit with this barcode among its units. The
			// unit is set on the list's own item, so it stays that item's selectedUnit even if the
			// picker chooses another item. A null list or no match gives an empty result.
			for (int i = 0, size = goodsList.size(); i < size; i++) {
				goods = goodsList.get(i);
				unitInfo = PdaUtils.findUnitByBarcode(goodsBarCode, goods.units);
				if (unitInfo != null) {
					goodsResult = goods;
					goodsResult.selectedUnit = unitInfo;
					result.add(goodsResult);
				}
			}
		}
		return result;
	}

	/**
	 * 构造查询商品信息时请求参数
	 * @param location 储位号
	 * @return 参数
	 */
	private HashMap<String, Object> buildGoodsParams(String location) {
		HashMap<String, Object> params = new HashMap<>();

		// Batch lookups send locationCode and the batch flag, while goods and location lookups
		// send fromLocation; every lookup asks for page 1 with up to 1000 rows.
		switch (operateType) {
			case 21:
				params.put("locationCode", location);
				params.put("moveTypeByBatch", batchMode ? "1" : "0");
				break;
			case 20:
			case 22:
				params.put("fromLocation", location);
				break;
		}
		params.put("pageNo", 1);
		params.put("pageSize", 1000);
		return params;
	}

	private String getGoodsListUrl() {
		String url = "";
		// Any mode other than 20, 21 or 22 yields an empty path.
		switch (operateType) {
			case 20:
				url = "wolfwms/servlet/rfMoveNoPlanGoodsListBySku";
				break;

			case 21:
				url = "wolfwms/servlet/rfMoveNoPlanGoodsListByBatch";
				break;

			case 22:
				url = "wolfwms/servlet/rfMoveNoPlanGoodsListByLoc";
				break;
		}
		return url;
	}

	private String getConfirmUrl() {
		String url = "";
		// The confirm endpoint follows the mode in force at submit time, like the lookup endpoint
		// above.
		switch (operateType) {
			case 20:
				url = "wolfwms/servlet/rfMoveNoPlanConfirmBySku";
				break;

			case 21:
				url = "wolfwms/servlet/rfMoveNoPlanConfirmByBatch";
				break;

			case 22:
				url = "wolfwms/servlet/rfMoveNoPlanConfirmByLoc";
				break;
		}
		return url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug(tag, "resultCode = " + resultCode);
		// Dispatch is on resultCode, whose values 100, 121 and 131 match the codes passed to
		// checkPermissions. 132 goes to scanHandler only when one is set, and 121 falls to the
		// default goods search.
		switch (resultCode) {
			case 100:
			case 121:
			case 131:
			case 132:
				// 获取扫描结果
				if (data == null) {
					return;
				}
				// The scanned text is read from the data extra; empty text gives a toast and an
				// error signal instead of a lookup.
				String scanResult = data.getExtras().getString("data");
				if (TextUtils.isEmpty(scanResult)) {
					DialogUtil.showToast("没有识别到条形码或二维码信息");
					ErrorHandler.getInstance().notifyError(this);
				} else {
					LogUtils.debug("扫一扫返回数据 = ", scanResult);
					switch (resultCode) {
						case 100:
							loadStorageLocation(scanResult);
							break;
						case 131:
							onTargetLocationInput(scanResult);
							break;
						case 132:
							if (scanHandler != null) {
								scanHandler.handle(scanResult, true);
							}
							break;
						default:
							searchByCode(scanResult);
							break;
					}
				}
				break;
		}
	}
}
