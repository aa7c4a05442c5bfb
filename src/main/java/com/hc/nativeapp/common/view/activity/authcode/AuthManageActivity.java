/*
 * Lists, searches, adds, imports and exports authorization-point records for one channel by
 * talking to a MySQL database over JDBC. onCreate turns the channelType extra into a title prefix
 * and a channel code, then after a short delay sets up search, the adapter and pull-to-refresh and
 * calls loadAuthList. Loading and saving both run their JDBC work on a new thread and deliver
 * results on the main thread, and they share the connection and statement fields so the error
 * handlers can close whatever is open. Loaded rows go into allItems; displayItems is either that
 * list or a filtered one, and refreshList pushes it to the adapter and the title count. Manual
 * entry and JSON import both end in saveAuth, which upserts a server_info row and then an
 * auth_client row linked to it, and appends the new item locally.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.common.adapter.AuthManageAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import app.config.AuthInfo;
import app.config.ExportColumn;
import com.hc.nativeapp.R;
import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.ScreenUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 授权管理
 */
public class AuthManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@BindView(R.id.listView)
	ListView listView;

	private AuthManageAdapter adapter;
	/**
	 * Full result of the last load; applyFilter derives displayItems from it.
	 */
	private List allItems = new ArrayList();
	/**
	 * List currently shown and exported; after a load it is the same object as allItems, so adding
	 * to one also adds to the other until applyFilter assigns a filtered list.
	 */
	private List displayItems = new ArrayList();

	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;
	@BindView(R.id.btn_scan)
	ImageView btn_scan;

	@BindView(R.id.ll_filterView)
	LinearLayout ll_filterView;
	@BindView(R.id.et_search)
	ClearEditText et_search;

	@BindView(R.id.btn_more)
	ImageView btn_more;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;

	private int channelType;// 0=pda ; 1= 移动POS; 2=掌上运营; 3=B2B订货; 4=WMS-PDA
	String titlePrefix = "";
	/**
	 * Value matched against the channel column; it stays empty when channelType is outside 0..4.
	 */
	private String channelCode = "";

	private ActionMenu moreMenu = null;
	private int pageNumber = 1; // 当前要请求的页数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_manage);
		BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.status_bar));
		ButterKnife.bind(this);

		listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.list_footer, null));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		Bundle bundle = null;
		bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when the key is absent, so a launch without this extra behaves as
			// the PDA channel.
			channelType = bundle.getInt("channelType");
		}

		if (AppPaths.isScannerDevice == false) {
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCameraPermission();
				}
			});
		} else {
			btn_scan.setVisibility(View.GONE);
		}

		// The more menu (add, import, export) is only reachable while the session flag syncing is
		// true.
		if (AppSession.getInstance().syncing == false) {
			btn_more.setVisibility(View.GONE);
		}

		// 渠道判断
		if (channelType == 0) {
			titlePrefix = "PDA";
			channelCode = "PDA";
		} else if (channelType == 1) {
			titlePrefix = "移动POS";
			channelCode = "MOBILE_POS";
		} else if (channelType == 2) {
			titlePrefix = "掌上运营";
			channelCode = "MOBILE_OPERATIONS";
		} else if (channelType == 3) {
			titlePrefix = "B2B订货";
			channelCode = "B2B_DINGHUO";
		} else if (channelType == 4) {
			titlePrefix = "WMS-PDA";
			channelCode = "WMS_PDA";
		}
		tv_navTitle.setText(titlePrefix + "授权局点");
		// Setup and the first load run 40 ms later on the main thread rather than inside onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initViews();
			}
		}, 40);
	}

	private void initViews() {
		initSearch();

		adapter = new AuthManageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		initRefresh();
		loadAuthList();
	}

	/**
	 * 初始化下拉刷新控件
	 */
	private void initRefresh() {
		// 默认设置
		RefreshHelper.init(this, refreshLayout, loadingLayout, true, false);

		// 下拉刷新
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(final RefreshLayout refreshLayout) {
				// A pull-down reload rebuilds the list from scratch; loadAuthList resets
				// pageNumber and replaces allItems.
				loadAuthList();
			}
		});
	}

	private void initSearch() {
		et_search.setHint(" 输入局点名称或授权ID搜索");
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				SearchUtils.hideKeyboard(AuthManageActivity.this, et_search);
				// Returning false leaves the editor action to the default handling after the
				// keyboard is hidden.
				return false;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke refilters immediately; there is no debounce.
				onSearchTextChanged(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// -----------------------------

	/*
	 * 添加授权局点
	 */
	private void showAddDialog(boolean bImport) {
		if (bImport) {
			InputDialogs.showSimpleConfirm(this, "导入新局点", "请输入局点参数配置串",
					new InputDialogs.SingleInputCallback() {
						@Override
						public boolean validate(String paramString) {
							if (TextUtils.isEmpty(paramString)) {
								DialogUtil.showToast("输入不能为空");
								return false;
							}
							return true;
						}

						@Override
						public void onConfirm(String paramString) {
							JsonParser jsonParser = new JsonParser();
							try {
								// The cast fails for input that is valid JSON but not an object,
								// and the catch below shows that as an import failure.
								JsonObject jsonObject = (JsonObject) jsonParser.parse(paramString);
								String authName = NodeValues.getString(jsonObject.get("authName"));
								String authUrl = NodeValues.getString(jsonObject.get("authUrl"));
								String authUrl1 = NodeValues.getString(jsonObject.get("authUrl1"));
								// The imported authId is upper-cased; the manual path keeps the ID
								// as typed.
								String authId = NodeValues.getString(jsonObject.get("authId")).toUpperCase();
								String authCode = NodeValues.getString(jsonObject.get("authCode"));

								if (TextUtils.isEmpty(authName)) {
									DialogUtil.showToast("authName不能为空");
									return;
								}
								// At least one of the two domains is required, so either may be
								// blank but not both.
								if (TextUtils.isEmpty(authUrl) && TextUtils.isEmpty(authUrl1)) {
									DialogUtil.showToast("authUrl和authUrl1不能同时为空");
									return;
								}
								if (TextUtils.isEmpty(authId)) {
									DialogUtil.showToast("authId不能为空");
									return;
								}
								if (TextUtils.isEmpty(authCode)) {
									DialogUtil.showToast("authCode不能为空");
									return;
								}

								// The import path checks only for empty fields, not the length
								// limits the manual dialog enforces.
								saveAuth(authName, authUrl, authUrl1, authId, authCode);

							} catch (Exception e) {
								DialogUtil.showMessageDialog(AuthManageActivity.this, "导入局点参数配置串失败", e.getMessage(), "我知道了", "", null);
							}
						}

						@Override
						public void onCancel() {
						}
					});
		} else {
			InputDialogs.showFiveFieldInput(this, "添加新局点", "", "请输入局点名称", "", "请输入局点域名1(选填)",
					"", "请输入局点域名2(选填)", "", "请输入授权ID", "", "请输入授权码", "确认添加",
					new InputDialogs.FiveFieldCallback() {
						@Override
						public boolean validate(String paramString1, String paramString2, String paramString3,
								String paramString4, String paramString5) {
							String str;
							// Checks run in order and the first failure wins; e.g. a 21-character
							// name with empty domains reports only the name error.
							if (TextUtils.isEmpty(paramString1)) {
								str = "局点名称不能为空";
							} else if (paramString1.length() > 20) {
								str = "请输入合法的局点名称";
							} else if (TextUtils.isEmpty(paramString2) && TextUtils.isEmpty(paramString3)) {
								str = "局点域名不能全部为空";
							} else if (paramString2 != null && paramString2.length() > 64) {
								str = "请输入合法的局点域名1";
							} else if (paramString3 != null && paramString3.length() > 64) {
								str = "请输入合法的局点域名2";
							} else if (TextUtils.isEmpty(paramString4)) {
								str = "授权ID不能为空";
							} else if (paramString4.length() > 10) {
								str = "请输入合法的授权ID";
							} else if (TextUtils.isEmpty(paramString5)) {
								str = "授权码不能为空";
							} else if (paramString5.length() > 10) {
								str = "请输入合法的授权码";
							} else {
								// Limits accepted: name up to 20 characters, each domain up to 64,
								// ID and code up to 10.
								return true;
							}
							DialogUtil.showToast(str);
							return false;
						}

						@Override
						public void onConfirm(String authName, String authUrl, String authUrl1, String authId,
								String authCode) {
							saveAuth(authName, authUrl, authUrl1, authId, authCode);
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	private void refreshList() {
		// Title shows the visible count, e.g. three filtered items under channel 0 give "PDA授权局点
		// (3)".
		tv_navTitle.setText(titlePrefix + "授权局点 (" + displayItems.size() + ")");
		adapter.setItems(displayItems);
	}

	// 更新列表中的授权项
	private void updateItem(AuthInfo auth) {
		// Called with the object returned from the detail page; a missing object changes nothing.
		if (auth == null) {
			return;
		}

		int count = displayItems.size();
		// Only the visible list is searched and the first item with a matching id is replaced; if
		// none matches, the list is left as is.
		for (int i = 0; i < count; i++) {
			AuthInfo m = (AuthInfo) displayItems.get(i);
			if (m.id.contentEquals(auth.id)) {
				displayItems.set(i, auth);
				refreshList();
				return;
			}
		}
	}

	// -----------------------------

	// 打开扫码页面
	@Override
	protected void startScan() {
		ScanActivity.start(this, REQUEST_SCAN);
	}

	// 显示更多菜单
	@OnClick
	void btn_more() {
		if (moreMenu == null) {
			// Height is fixed at 240 on scanner devices, otherwise derived from width; a
			// 1080-pixel-wide screen gives 1080 / 3 + 80 = 440.
			int menuHeight = AppPaths.isScannerDevice ? 240 : (ScreenUtils.getScreenWidth(this) / 3 + 80);
			// The menu is built once and reused on later taps, so its items and height are fixed
			// at first use.
			moreMenu = new ActionMenu(this, -14, 6, menuHeight);
			moreMenu.addItem("添加新局点", 0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAddDialog(false);
					moreMenu.dismiss();
				}
			});

			moreMenu.addItem("导入新局点", 0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAddDialog(true);
					moreMenu.dismiss();
				}
			});

			moreMenu.addItem("导出授权码", 0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exportAuthCodes(displayItems, titlePrefix);
					moreMenu.dismiss();
				}
			});
		}
		moreMenu.show(btn_more);
	}

	public void exportAuthCodes(final List displayItems, final String titlePrefix) {
		List cols = new ArrayList();
		// The second argument of each column names the getter read from every AuthInfo row.
		cols.add(new ExportColumn("局点名称", "getAuthName"));
		cols.add(new ExportColumn("授权ID", "getAuthId"));
		cols.add(new ExportColumn("授权码", "getAuthCode"));
		cols.add(new ExportColumn("创建时间", "getCreateTime"));
		// Exports only the items currently shown, so an active search filter limits the file,
		// named e.g. "PDA局点授权码-" plus a yyyyMMddHHmmss stamp plus ".xls".
		ExcelUtil.exportExcel(this, cols, displayItems,
				titlePrefix + "局点授权码-" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".xls", "局点", null, null);
	}

	/**
	 * 打开详情
	 */
	public void openDetail(AuthInfo auth) {
		if (auth == null)
			return;

		/**
		 * 统一授权管理详情界面
		 */
		Intent intent = null;
		// All five known channels open the same detail screen; any other channelType returns
		// without navigating.
		if (channelType == 0) {
			intent = new Intent(AuthManageActivity.this, AuthManageDetailActivity.class);
		} else if (channelType == 1) {
			intent = new Intent(AuthManageActivity.this, AuthManageDetailActivity.class);
		} else if (channelType == 2) {
			intent = new Intent(AuthManageActivity.this, AuthManageDetailActivity.class);
		} else if (channelType == 3) {
			intent = new Intent(AuthManageActivity.this, AuthManageDetailActivity.class);
		} else if (channelType == 4) {
			intent = new Intent(AuthManageActivity.this, AuthManageDetailActivity.class);
		} else {
			return;
		}

		Bundle bundle = new Bundle();
		// The detail page receives the record plus both channel forms; its result comes back
		// through onActivityResult and updateItem.
		bundle.putSerializable("dataModal", auth);
		bundle.putInt("channelType", channelType);
		bundle.putString("channel", channelCode);
		intent.putExtras(bundle);
		openActivity(intent, 0, 4);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap on the footer row yields a null item from the wrapping adapter, which openDetail
		// ignores.
		if (position < listView.getAdapter().getCount()) { // 周边不可点击的区域
			AuthInfo auth = (AuthInfo) listView.getAdapter().getItem(position);
			openDetail(auth);
		}
	}

	// -----------------------------

	/**
	 * 显示加载失败信息
	 */
	private void showLoadError(String error) {
		// Ends the pull-down animation and the loading dialog before reporting, so the screen is
		// not left busy after a failure.
		refreshLayout.finishRefresh();
		DialogUtil.hideLoading();
		if (TextUtils.isEmpty(error)) {
			DialogUtil.showFailure("加载数据失败");
		} else {
			DialogUtil.showError(error);
			LogUtils.d(tag, "加载失败：  " + error);
		}
	}

	private void onDataLoaded(List list) {
		// A null list only raises a toast and keeps the previous items.
		if (list != null) {
			if (list.size() > 0) {
				// A non-empty result replaces the list object and advances pageNumber; an empty
				// one clears the old list in place, which also empties displayItems when they
				// share it.
				allItems = list;
				pageNumber++;
			}else {
				allItems.clear();
			}
			
			RefreshHelper.updateState(refreshLayout, allItems.size(), loadingLayout, false); // 设置下一步状态

			// Assigns the same list object, so the previous search filter is dropped after every
			// load.
			displayItems = allItems;
			refreshList();
		} else {
			DialogUtil.showToast("没有获取到数据");
		}
		refreshLayout.finishRefresh();
		DialogUtil.hideLoading();
	}

	/**
	 * Shared by loadAuthList and saveAuth and assigned on the worker thread, so the onError
	 * handlers can close whatever the latest operation opened.
	 */
	private Connection connection = null;
	private Statement statement = null;

	void loadAuthList() {
		final List list = new ArrayList();
		pageNumber = 1;

		// PDA rows are stored with a NULL channel by saveAuth, so channel 0 also matches those
		// rows.
		String above = channelType == 0 ? " OR channel IS NULL" : "";
		final String sql = "select * from armpda_auth.auth_client WHERE channel='" + channelCode + "'" + above + ";";

		DialogUtil.showLoading(this, "加载中...", true);
		LogUtils.d(tag, "start to connect!");

		// The driver class name is the only emitted value; map loads it, connects with the host,
		// port and account held by AuthConnectActivity, and runs the query.
		Observable.just("com.mysql.jdbc.Driver")
				// 1.输入数据
				.map(new Func1<String, ResultSet>() {
					@Override
					public ResultSet call(String connDriver) {
						try {
							Class.forName(connDriver);
							String url = "jdbc:mysql://" + AuthConnectActivity.connectUrl + ":"
									+ AuthConnectActivity.connectPort;
							connection = DriverManager.getConnection(url, AuthConnectActivity.connectUsername,
									AuthConnectActivity.connectPassword);
							statement = connection.createStatement();

							// The result set is returned open with its connection, because onNext
							// reads the rows on the main thread and closes them there.
							return statement.executeQuery(sql);
						} catch (ClassNotFoundException e) {
							throw new RuntimeException(e.getMessage(), e);
						} catch (SQLException e) {
							e.printStackTrace();
							// onError shows the failure on the main thread.
							throw new RuntimeException(e.getMessage(), e);
						}
					}
				})
				// 2.开启异步线程
				.subscribeOn(Schedulers.newThread())
				// 3.最终放回到主线程
				.observeOn(AndroidSchedulers.mainThread())
				// 4.结果反馈
				.subscribe(new Subscriber<ResultSet>() {
					@Override
					public void onCompleted() {
						LogUtils.d(tag, "connect Completed!");
						// onCompleted still runs after onNext caught a read error, so a partial
						// list can be shown after the error message.
						onDataLoaded(list);
					}

					@Override
					public void onNext(ResultSet result) {
						try {
							// Each row becomes an AuthInfo from six named columns; rows are
							// collected in the local list that onCompleted hands to onDataLoaded.
							while (result.next()) {
								AuthInfo item = AuthInfo.create(
										result.getString("id"), result.getString("auth_id"),
										result.getString("auth_code"), result.getString("client_name"),
										result.getString("create_time"),
										result.getString("server_info_id"));

								list.add(item);
							}
						} catch (SQLException e) {
							e.printStackTrace();
							showLoadError(e.getMessage());
						} finally {
							try {
								// Closes in the order statement, connection, result set; a failure
								// here is reported but does not stop completion.
								if (statement != null)
									statement.close();
								if (connection != null)
									connection.close();
								if (result != null)
									result.close();
							} catch (SQLException e) {
								e.printStackTrace();
								showLoadError(e.getMessage());
							}
						}
						LogUtils.d(tag, "success to connect!");
					}

					@Override
					public void onError(Throwable error) {
						// Map failures arrive here with the connection possibly open; closing is
						// attempted and the finally block always reports the error with the 连接失败
						// prefix.
						try {
							if (statement != null)
								statement.close();
							if (connection != null)
								connection.close();
						} catch (SQLException e) {
							showLoadError(error.getMessage());
							e.printStackTrace();
						} finally {
							showLoadError("连接失败，" + error.getMessage());
						}
					}
				});
	}

	/**
	 * Request code passed to ScanActivity; onActivityResult compares it with the result code.
	 */
	private static final int REQUEST_SCAN = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.d(tag, "resultCode = " + resultCode);

		// Branches on resultCode, so the scan page and the detail page are told apart by the
		// result codes they return.
		switch (resultCode) {
		case REQUEST_SCAN: // scan
			if (data == null) {
				break;
			}
			String code = data.getExtras().getString("data");
			if (TextUtils.isEmpty(code)) {
				DialogUtil.showError("没有识别到条形码或二维码信息");
				ErrorHandler.getInstance().notifyError(this);
				break;
			}
			LogUtils.d("扫一扫返回数据 = ", code);
			// Passing true copies the code into the search box instead of filtering directly.
			applyFilter(code, true);
			break;
		case 1006:
			// Result from the detail page carrying the possibly edited record.
			Bundle resultBundle = data.getExtras();
			if (resultBundle != null) {
				AuthInfo auth = (AuthInfo) resultBundle.getSerializable("dataModal");
				updateItem(auth);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to the same page close as the return button.
			return_click();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick
	void return_click() {
		closePage(8);
	}

	void requestCameraPermission() {
		// The camera permission request leads to startScan through the BaseActivity permission
		// flow.
		checkPermissions(new String[] { Manifest.permission.CAMERA });
	}

	// -----------------------------

	public void onSearchTextChanged(String charSequence) {
		applyFilter(charSequence, false);
	}

	// 根据输入关键字过滤列表
	public void applyFilter(String filter, boolean bmatchAll) {
		if (filter == null) {
			return;
		}

		// A leading byte-order-mark character, which scanned text may carry, is stripped before
		// use.
		if (filter.length() > 0 && filter.charAt(0) == '\ufeff') {
			filter = filter.substring(1);
		}

		if (bmatchAll) {
			// Setting the text fires the TextWatcher, which calls back with bmatchAll false, so
			// filtering happens on that second pass.
			et_search.setText(filter);
			et_search.selectAll();
			return;
		}

		// An empty query restores the full list object rather than a copy.
		displayItems = (filter.length() > 0) ? AuthInfo.filter(allItems, filter) : allItems;
		refreshList();
	}

	// -----------------------------

	// 设置可为空的字符串参数
	private static void setNullableString(PreparedStatement stmt, int index, String value) throws SQLException {
		// Binds SQL NULL typed as VARCHAR instead of a null string, so the PDA channel is stored
		// as NULL.
		if (value == null) {
			stmt.setNull(index, Types.VARCHAR);
		} else {
			stmt.setString(index, value);
		}
	}

	/*
	 * 保存授权局点
	 */
	void saveAuth(final String clientName, final String authUrl, final String authUrl1, final String authId,
			final String authCode) {
		// PDA records store NULL for channel, which matches the OR channel IS NULL clause in
		// loadAuthList.
		final String channel = (channelType == 0) ? null : channelCode;
		final long timeId = DateUtils.nowMillis();
		// Both keys come from one millisecond reading, e.g. 5000 gives server id "5000" and client
		// id "5001", so they differ within a single save.
		final String serverInfoId = "" + timeId;
		final String authClientId = "" + (timeId + 1);
		final String dateTimeStr = DateUtils.nowString();
		// Placeholders 1 to 8 map to id, server_name, server_desc, server_url, server_url_v1,
		// company_name, create_time and last_update_time; on a duplicate id only the name, first
		// URL, company and update time are rewritten.
		final String serverSql = "INSERT INTO armpda_auth.server_info" + "(id, server_name, server_desc, server_url, server_url_v1, official_web_site_url, " + "company_name, create_user_id, create_user_name, create_time, last_update_user_id, last_update_user_name, "
				+ "last_update_time, attach) VALUES (?, ?, ?" + ", ?, ?, '', ?" + ", '1', 'admin', ?, '1', "
				+ "'admin', ?, NULL)" + "ON DUPLICATE KEY UPDATE server_name=VALUES(server_name),server_url=VALUES(server_url),company_name=VALUES(company_name),last_update_time=VALUES(last_update_time);";
		LogUtils.d(tag, "requestSqlStr1 = " + serverSql);

		// Placeholders 1 to 8 map to id, auth_id, auth_code, client_name, server_info_id, both
		// timestamps and channel; server_info_id links this row to the server row inserted first.
		final String clientSql = "INSERT INTO armpda_auth.auth_client" + "(id, auth_id, auth_code, client_name, " + "server_info_id, create_user_id, create_user_name, create_time, last_update_user_id, " + "last_update_user_name, last_update_time, channel) "
				+ "VALUES (?, ?, ?, ?, " + "?, '1', 'admin', " + "?, '1', 'admin', " + "?, ?)"
				+ "ON DUPLICATE KEY UPDATE auth_id=VALUES(auth_id),auth_code=VALUES(auth_code),client_name=VALUES(client_name),server_info_id=VALUES(server_info_id),last_update_time=VALUES(last_update_time),channel=VALUES(channel);";
		LogUtils.d(tag, "requestSqlStr2 = " + clientSql);

		DialogUtil.showLoading(this, "保存中...", true);
		LogUtils.d(tag, "start to connect!");

		Observable.just("com.mysql.jdbc.Driver")
				// 1.输入数据
				.map(new Func1<String, ResultSet>() {
					@Override
					public ResultSet call(String connDriver) {
						try {
							Class.forName(connDriver);
							final String url = "jdbc:mysql://" + AuthConnectActivity.connectUrl + ":"
									+ AuthConnectActivity.connectPort;
							LogUtils.d(tag, "connect url = " + url);
							connection = DriverManager.getConnection(url, AuthConnectActivity.connectUsername,
									AuthConnectActivity.connectPassword);
							PreparedStatement serverStmt = connection.prepareStatement(serverSql);
							// statement always points at the statement in progress so onError can
							// close the one that failed.
							statement = serverStmt;
							serverStmt.setString(1, serverInfoId);
							serverStmt.setString(2, clientName);
							// server_desc is set to the channel code, or NULL for PDA.
							setNullableString(serverStmt, 3, channel);
							serverStmt.setString(4, authUrl);
							serverStmt.setString(5, authUrl1);
							serverStmt.setString(6, clientName);
							serverStmt.setString(7, dateTimeStr);
							serverStmt.setString(8, dateTimeStr);
							serverStmt.executeUpdate();
							serverStmt.close();

							PreparedStatement clientStmt = connection.prepareStatement(clientSql);
							statement = clientStmt;
							clientStmt.setString(1, authClientId);
							clientStmt.setString(2, authId);
							clientStmt.setString(3, authCode);
							clientStmt.setString(4, clientName);
							clientStmt.setString(5, serverInfoId);
							clientStmt.setString(6, dateTimeStr);
							clientStmt.setString(7, dateTimeStr);
							setNullableString(clientStmt, 8, channel);
							clientStmt.executeUpdate();
							clientStmt.close();
							connection.close();
						} catch (ClassNotFoundException e) {
							throw new RuntimeException(e.getMessage(), e);
						} catch (SQLException e) {
							e.printStackTrace();
							throw new RuntimeException(e.getMessage(), e);
						}

						// Nothing useful is emitted; the subscriber acts only in onCompleted or
						// onError.
						return null;
					}
				})
				// 2.开启异步线程
				.subscribeOn(Schedulers.newThread())
				// 3.最终放回到主线程
				.observeOn(AndroidSchedulers.mainThread())
				// 4.结果反馈
				.subscribe(new Subscriber<ResultSet>() {
					@Override
					public void onCompleted() {
						LogUtils.d(tag, "connect Completed!");
						// Errors caught above are rethrown and reach onError, so this path runs
						// only after both inserts succeeded.
						AuthInfo item = AuthInfo.create(authClientId, authId, authCode, clientName, dateTimeStr, serverInfoId);
						// The item is added to the visible list without reloading, so it appears
						// even if a filter would exclude it.
						if (item != null) {
							displayItems.add(item);
							refreshList();
							// The saved name is recorded for the app through PdaUtils.
							PdaUtils.recordClientName(AuthManageActivity.this, clientName);
							DialogUtil.showSuccess("添加成功");
						} else {
							DialogUtil.showFailure("添加失败");
						}

						DialogUtil.hideLoading();
					}

					@Override
					public void onNext(ResultSet result) {
					}

					@Override
					public void onError(Throwable error) {
						try {
							LogUtils.d(tag, "onError " + error.getMessage());
							if (statement != null)
								statement.close();
							if (connection != null)
								connection.close();
						} catch (SQLException e) {
							LogUtils.d(tag, "SQLException");
							showLoadError(error.getMessage());
							e.printStackTrace();
						} finally {
							LogUtils.d(tag, "SQLException finally");
							// Runs whether or not closing succeeded, so a failed close produces
							// two error reports.
							showLoadError(error.getMessage());
						}
					}
				});
	}
}
