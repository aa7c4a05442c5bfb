/*
 * Lists the goods records stored in the local LitePal table in pages of 500, lets the user search
 * by keyword or scanned code to open a goods detail screen, and keeps a stored last-update time.
 * onCreate binds views and, 40 ms later, initViews sets up search, the adapter and
 * pull-to-refresh, then loads the first page. loadFirstPage and loadNextPage share currentPage and
 * goodsList: each non-empty page is appended, advances currentPage, and the whole list is handed
 * to the adapter. The last-update time is kept in MMKV under "updateGoodsTime" in seconds;
 * showLastUpdateTime reads it and the time picker writes it.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.GoodsManageAdapterDeprecated;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.goods.PdaGoodsManager;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogShareHelper;
import app.util.LogUtils;
import app.util.ActionMenu;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.ScreenUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.litepal.Operator;
import org.litepal.crud.callback.FindMultiCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
public class GoodsManageDeprecatedActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;
  @BindView(R.id.listView) ListView listView;
  @BindView(R.id.tv_navTitle) TextView tv_navTitle; //标题
  @BindView(R.id.tv_goodsNum) TextView tv_goodsNum; //标题 商品总数信息
  @BindView(R.id.btn_updateAll) TextView btn_updateAll;
  @BindView(R.id.ll_filterView) LinearLayout ll_filterView;
  @BindView(R.id.et_search) ClearEditText et_search;
  @BindView(R.id.btn_scan) ImageView btn_scan;

  @BindView(R.id.ll_lastUpdateTime) LinearLayout ll_lastUpdateTime; // 上次更新时间
  @BindView(R.id.tv_lastUpdateTime) TextView tv_lastUpdateTime; // 上次更新时间的文本

  private GoodsManageAdapterDeprecated adapter;
  /**
   * Rows loaded so far across all pages, in query order; refreshAdapter passes this same list to
   * the adapter each time.
   */
  private List goodsList = new ArrayList();
  /**
   * Created on the first tap of btn_updateAll and reused on later taps.
   */
  private ActionMenu updatePopup = null;

  /**
   * Page size shared by both loaders; with currentPage 3 the query offset is (3 - 1) * 500 = 1000.
   */
  private static int pageSize = 500; // 分页数据 每页 500 条数据
  /**
   * One-based number of the next page to fetch; loadFirstPage resets it to 1, and it advances only
   * after a non-empty page arrives.
   */
  private int currentPage = 1;

  // 上次更新商品的时间，单位秒
  private long lastUpdateTime;

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_manage_deprecated);
    setStatusBarColor(this, getResources().getColor(R.color.status_bar));
    ButterKnife.bind(this);

    // Without a hardware scanner a tap on the scan button requests camera permission; with one,
    // the button is hidden.
    if (!AppPaths.hasHardwareScanner)
    {
      btn_scan.setOnClickListener(new View.OnClickListener()
      {
        @Override public void onClick(View v)
        {
          requestCameraPermission();
        }
      });
    } else
    {
      btn_scan.setVisibility(View.GONE);
    }

    // 输入法弹出时平移布局
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    UserInfo userInfo = AppSession.getInstance().settings;

    // Setup runs 40 ms later on the main thread, so the count query, the adapter and the first
    // page load happen after onCreate has returned.
    new Handler().postDelayed(new Runnable()
    {
      @Override public void run()
      {
        initViews();
      }
    }, 40);
  }

  private void initViews()
  {
    initSearch();

    // Counts every stored row, not just the loaded page; loadFirstPage recomputes it after each
    // reload.
    int itemCount = Operator.count(PdaGoodsModal.class);
    tv_goodsNum.setText("共" + itemCount + "条商品信息");

    adapter = new GoodsManageAdapterDeprecated(this);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(this);

    initRefreshLayout();
    loadFirstPage();
  }

  /**
   * Reads the stored time with a default of 0, so 0 means none has been saved and the row is
   * hidden.
   */
  private void showLastUpdateTime()
  {
    MMKV mKV = MMKV.defaultMMKV();
    lastUpdateTime = mKV.getLong("updateGoodsTime", 0);

    if (lastUpdateTime > 0)
    {
      String lastUpdateString = DateUtils.formatUnixTime(lastUpdateTime);
      tv_lastUpdateTime.setText(lastUpdateString);

      ll_lastUpdateTime.setVisibility(View.VISIBLE);
    } else
    {
      ll_lastUpdateTime.setVisibility(View.GONE);
    }
  }

  private void initRefreshLayout()
  {
    RefreshHelper.setup(this, refreshLayout, loadingLayout, true, true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener()
    {
      @Override public void onRefresh(RefreshLayout refreshLayout)
      {
        loadFirstPage();
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
    {
      @Override public void onLoadMore(RefreshLayout refreshLayout)
      {
        loadNextPage();
      }
    });
  }

  private void initSearch()
  {
    SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener()
    {
      @Override public void onResult(String result)
      {
        onSearch(result);
      }
    });
  }

  /**
   * Restarts paging at offset 0 and replaces goodsList with the first 500 rows. A null result
   * leaves the list, count and adapter untouched, but the refresh indicator and loading dialog are
   * still closed; an empty result clears the list and keeps currentPage at 1.
   */
  private void loadFirstPage()
  {
    currentPage = 1;
    DialogUtil.showLoading(this, "加载中...", true);

    int from = (currentPage - 1) * pageSize;
    Operator.limit(pageSize).offset(from).findAsync(PdaGoodsModal.class).listen(new FindMultiCallback<PdaGoodsModal>()
    {

      @Override public void onFinish(List<PdaGoodsModal> ts)
      {
        if (ts != null)
        {
          int total = ts.size();

          goodsList.clear();
          if (total > 0)
          {
            goodsList.addAll(ts);
            currentPage++;
          }

          RefreshHelper.finishLoading(refreshLayout, goodsList.size(), loadingLayout, false);

          int itemCount = Operator.count(PdaGoodsModal.class);
          tv_goodsNum.setText("共" + itemCount + "条商品信息");

          showLastUpdateTime();

          refreshAdapter();
        }

        refreshLayout.finishRefresh();
        DialogUtil.dismissLoading();
      }
    });
  }

  /**
   * Fetches the page at currentPage and appends it; a null or empty result marks no more data,
   * shows a toast and leaves currentPage unchanged.
   */
  private void loadNextPage()
  {
    int from = (currentPage - 1) * pageSize;

    Operator.limit(pageSize).offset(from).findAsync(PdaGoodsModal.class).listen(new FindMultiCallback<PdaGoodsModal>()
    {

      @Override public void onFinish(List<PdaGoodsModal> ts)
      {
        if (ts != null && ts.size() > 0)
        {
          goodsList.addAll(ts);
          currentPage++;

          refreshAdapter();
          refreshLayout.finishLoadMore();
        } else
        {
          refreshLayout.finishLoadMoreWithNoMoreData();
          DialogUtil.showToast("没有更多数据了");
        }
      }
    });
  }

  private void refreshAdapter()
  {
    adapter.setItems(goodsList);
  }

  @Override protected void startScan()
  {
    ScanActivity.start(this, 100);
  }

  @OnClick(R.id.btn_updateAll) void btn_updateAll()
  {
    if (updatePopup == null)
    {
      // Popup width is a fixed 180 with a hardware scanner, otherwise a third of the screen width,
      // e.g. 360 on a screen 1080 wide.
      int width = AppPaths.hasHardwareScanner ? 180 : ScreenUtils.getScreenWidth(this) / 3;
      updatePopup = new ActionMenu(this, 0xfffffff2, 6, width);

      // When PdaGoodsManager signals completion, loadFirstPage reloads the list, the goods count
      // and the shown last-update time.
      PdaGoodsManager.initActiveUpdateAlert(this, updatePopup, new PdaGoodsManager.CompletionCallback()
      {
        @Override public void onFinish()
        {
          loadFirstPage();
        }
      });
    }
    updatePopup.show(btn_updateAll);
  }

  /**
   * 进入详情页
   */
  public void openDetail(PdaGoodsModal data)
  {
    // Ignores null, so callers can pass an unchecked cast result directly.
    if (data == null) return;
    Intent intent = new Intent(this, GoodsManageDetailDeprecatedActivity.class);

    Bundle bundle = new Bundle();
    // The detail screen receives the whole record serialized under the key "data".
    bundle.putSerializable("data", data);
    intent.putExtras(bundle);

    startActivityWithRequest(intent, 0, 4);
  }

  void requestCameraPermission()
  {
    requestRuntimePermissions(new String[] { "android.permission.CAMERA" });
  }

  /**
   * Cleans the keyword and looks it up. Only plain spaces are removed, so " 69 01 " becomes
   * "6901", while tabs and other whitespace stay.
   */
  public void onSearch(String text)
  {
    if (text == null) return;

    // 去掉里面的所有空格
    text = text.replaceAll(" ", "");

    // Unless keepSearchInput is set the field shows the cleaned text; either way all of it is then
    // selected, so the next typed or scanned code replaces it.
    if (!AppSession.getInstance().menuPermissions.keepSearchInput)
    {
      et_search.setText(text);
    }

    // 全部选中之前的内容
    et_search.selectAll();

    // Only a match opens the detail screen, with the matched value cast to PdaGoodsModal.
    PdaUtils.findGoodsByKeyword(this, text, new PdaUtils.GoodsMatchListener()
    {
      @Override public void onMatch(String keyWord, final Object value)
      {
        // 跳到详情页
        openDetail((PdaGoodsModal) value);
      }
    });
  }

  /**
   * Tapping the title or the goods count opens the log dialog; the first button calls handleLog
   * with false, the second with true, and cancel does nothing.
   */
  @OnClick({ R.id.tv_navTitle, R.id.tv_goodsNum }) void tv_navTitle()
  {
    DialogUtil.showThreeButtonDialog(this, "温馨提示", "是否分享或上传日志文件？", "上传日志", "分享日志", "取消", new DialogUtil.ThreeButtonListener()
    {
      @Override public void onCancel()
      {

      }

      @Override public void onFirstButton()
      {
        LogShareHelper.handleLog(GoodsManageDeprecatedActivity.this, false);
      }

      @Override public void onSecondButton()
      {
        LogShareHelper.handleLog(GoodsManageDeprecatedActivity.this, true);
      }
    });
  }

  /**
   * 商品 点击进入详情页
   */
  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
  {
    // Positions at or past the adapter's row count are ignored.
    if (position < listView.getAdapter().getCount())
    {
      openDetail((PdaGoodsModal) listView.getAdapter().getItem(position));
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key is routed to return_click, and super is not called for it, so the default back
    // handling is skipped.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      return_click();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 处理扫码返回的结果
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    LogUtils.d(tag, "resultCode = " + resultCode);
    // Only result code 100 is treated as a scan result; an empty code triggers a toast and
    // ErrorHandler's alert, otherwise it is searched like typed input.
    if (resultCode == 100)
    {
      if (data == null) return;
      String result = data.getExtras().getString("data");

      if (TextUtils.isEmpty(result))
      {
        DialogUtil.showToast("没有识别到条形码或二维码信息");
        ErrorHandler.getInstance().alert(this);
      } else
      {
        LogUtils.d("扫一扫返回数据 = ", result);
        onSearch(result);
      }
    }
  }

  @OnClick(R.id.btn_return) void return_click()
  {
    finishWithResult(8);
  }

  /**
   * Lets the user set the stored update time by hand; the picker opens at the saved time,
   * converted from seconds to milliseconds, or at the current time when none is saved or the
   * conversion gives null.
   */
  @OnClick(R.id.ll_lastUpdateTime) void ll_lastUpdateTime()
  {
    Calendar calendar = Calendar.getInstance();
    if (lastUpdateTime > 0)
    {
      Date date = DateUtils.toDateTime(lastUpdateTime * 1000);
      if (date != null)
      {
        calendar.setTime(date);
      }
    }

    // 选择器
    new TimePickerBuilder(this, new OnTimeSelectListener()
    {
      @Override public void onTimeSelect(Date date, View v)
      {
        if (date != null)
        {
          // 如果选择的时间大于当前时间，弹出提醒
          if (date.getTime() > DateUtils.currentTime())
          {
            DialogUtil.showToast("更新时间不能大于今天");
            return;
          }
          tv_lastUpdateTime.setText(DateUtils.formatDateTime(date));
          // Stored in seconds to match showLastUpdateTime; integer division drops leftover
          // milliseconds, so 5999 ms stores 5.
          lastUpdateTime = date.getTime() / 1000;// 秒
          MMKV mKV = MMKV.defaultMMKV();
          mKV.putLong("updateGoodsTime", lastUpdateTime);
        }
      }
    }).setType(new boolean[] { true, true, true, true, false, false }).setTitleText("请设置上次更新时间").setDate(calendar).setContentTextSize(15).isCyclic(false).build().show();
  }
}
