/*
 * Binds a list of ReceiveGoodsModal rows for the goods-receiving screen and lets the user change
 * each row's received and gift quantities. getView inflates a row once and binds it through
 * ViewHolder. At inflation it applies visibility settings that depend on displayMode, operateType
 * and the server parameters; on every bind it fills in text and reattaches the click and touch
 * handlers. The plus and minus buttons and the count dialogs write the new quantity straight into
 * the modal, patch the row's views in place and call listener.onOperateNumChanged. deleteItem
 * instead removes the row from goodsList and refreshes the whole list. goodsList is the caller's
 * own list once it is passed to setData. Several of the public mode fields are read only when a
 * row is inflated.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.PdaUtils;
import app.util.VersionChecker;

import com.hc.nativeapp.R;
import app.inventory.UserInfo;

/**
 * 收货操作时商品列表的Adapter
 */
public class ReceiveGoodsOperateAdapter extends BaseAdapter{
	Context context;
	/**
	 * Raw list whose items are always cast to ReceiveGoodsModal; setData replaces it by reference
	 * and deleteItem shrinks it in place.
	 */
	private List goodsList = new ArrayList();
	/**
	 * Besides hiding views at inflation, only value 1 enables the row tap toggle, the first-row
	 * background and the allot-view refresh in getView.
	 */
	public int displayMode;//0: 折叠模式 1: 完整模式
	/**
	 * Read on each bind and each count change. Value 2 allows counts of 0 and drives the batch and
	 * allot views. Value 3, or 1 when the server's isDistributionBillsShowRgNum is off, shows the
	 * plain "x" count with a delete button. Value 4 can show the number rows.
	 */
	public int operateType;
	/**
	 * When true, the total after the slash is planNum; otherwise it is number plus giftNumber.
	 */
	public boolean showPlanNum;//是否显示计划数量
	/**
	 * Takes effect only together with isGiftMode and operateType 2; in any other case the allot
	 * area is made invisible at inflation.
	 */
	public boolean canAllotGoods;//能否登记配货商品
	private boolean isDeliveryMode = false;
	/**
	 * Set from the session user's mode in the constructor, and read only when a row is inflated.
	 */
	private boolean isGiftMode = false;
	/**
	 * When true, counts may go above the shipped number, with a warning toast only on the step
	 * that first crosses it.
	 */
	public boolean allowOverDelivery = false;//允许超过发货数量
	/**
	 * Server parameters captured once in the constructor; only the batch check in getView tests
	 * this for null.
	 */
	private ServerSystemParaModal systemPara;
	
	/**
	 * Reads the session settings once, so a later change to the user's mode does not reach an
	 * existing adapter.
	 */
	public ReceiveGoodsOperateAdapter(Context context){
		this.context = context;
		UserInfo userInfo = AppSession.getInstance().settings;
		if(userInfo != null){
			isDeliveryMode = userInfo.mode == 3;
			isGiftMode = userInfo.mode == 4;
		}
		systemPara = AppSession.getInstance().serverParams;
	}
	
	@Override
	public int getCount() {
		return goodsList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder  = null;
		// New row: inflate it and run the one-time visibility setup. Recycled rows keep whatever
		// this block set, so changing displayMode, operateType or canAllotGoods afterwards does
		// not redo the setup on them.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_goods_operate,parent, false);
			holder = new ViewHolder(convertView);//创建Holder对象
			convertView.setTag(holder);//将holder设置给convertView       
			if(displayMode == 0){//折叠模式下隐藏的View
				holder.layout_operateAll.setVisibility(View.GONE);
				holder.iv_unfold.setVisibility(View.GONE);
			}
			holder.ll_detailInfo.setVisibility(View.VISIBLE);
			holder.ll_remark.setVisibility(View.VISIBLE);
			holder.iv_remark.setVisibility(View.GONE);
			//是否需要显示批号商品的批号批量数判断
			if(operateType==2 && systemPara!=null
					&& systemPara.isEnableRgGoodsBatch && displayMode==1){
				holder.btn_addBatch.setVisibility(View.VISIBLE);
			}
			//是否需要显示“登记配货”判断
			if(!canAllotGoods || !isGiftMode || operateType!=2){
				// INVISIBLE rather than GONE keeps the space the allot area occupies in the row.
				holder.layout_allotGoods.setVisibility(View.INVISIBLE);
			}
			// The plan/received/left number row is kept only in full mode, with
			// VersionChecker.atLeast742 set, for operateType 4.
			if(displayMode == 0 || !VersionChecker.atLeast742 || operateType!=4){
				holder.ll_number.setVisibility(View.GONE);
			}
		}else{
			// Recycled row: its holder comes from the tag set at inflation, so the inflation-time
			// settings still apply.
			holder = (ViewHolder) convertView.getTag();//直接获取holder对象
		}
		
		//初始化数据
		final ReceiveGoodsModal modal = (ReceiveGoodsModal) goodsList.get(position);
		//是否使用折叠视图
		updateUnfoldState(holder, modal.isUnfold);
		//动态设置背景
		if(displayMode == 1){
			// The first row uses item_first_bg and every other row uses item_bg. This is set on
			// each bind because a recycled view may move to a different position.
			holder.layout_all.setBackgroundResource(position == 0?R.color.item_first_bg:R.color.item_bg);
			updateAllotViews(holder,modal);
		}
		holder.tv_goodsName.setText(modal.goodsName);
		holder.tv_barCode.setText(modal.barCode);
		holder.tv_operateNum.setText(""+modal.operateNum);
		holder.tv_operateNumGift.setText(""+modal.giftOperateNum);
		if(TextUtils.isEmpty(modal.productCode))
			holder.ll_productCode.setVisibility(View.GONE);
		else{
			holder.ll_productCode.setVisibility(View.VISIBLE);
			holder.tv_productCode.setText(modal.productCode);
		}
		
		//尺寸字符串
		if(TextUtils.isEmpty(modal.dimensionStr))
			holder.ll_dimension.setVisibility(View.GONE);
		else{
			holder.ll_dimension.setVisibility(View.VISIBLE);
			holder.tv_dimension.setText(modal.dimensionStr);
		}
		//收货备注
		holder.tv_remark.setText(modal.remark);
		// These three totals are written whenever the version flag is on, even where ll_number was
		// hidden at inflation.
		if(VersionChecker.atLeast742){
			holder.tv_totalNum.setText(""+modal.planNum);
			holder.tv_totalOperateNum.setText(""+modal.receiveNumber);
			holder.tv_totalLeftNum.setText(""+modal.number);
		}
		
		// Plain mode shows only the regular count as "x"+operateNum, e.g. "x3", with the delete
		// button and no gift controls or totals. Otherwise the row shows the combined count, e.g.
		// operateNum 3 and giftOperateNum 2 give "5", over "/"+planNum or "/"+(number+giftNumber),
		// e.g. 8+2 gives "/10".
		if(operateType==3 || (operateType==1 && !systemPara.isDistributionBillsShowRgNum)){
			holder.tv_operateNumText.setText("x"+modal.operateNum);
			holder.tv_goodsText.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.VISIBLE);
			holder.layout_operateGiftGoods.setVisibility(View.GONE);
			holder.tv_totalNumberText.setText("");
			holder.tv_totalGiftNumberText.setText("");
		}else{
			holder.tv_operateNumText.setText(""+(modal.operateNum+modal.giftOperateNum));
			holder.tv_totalNumberText.setText(showPlanNum ? "/"+modal.planNum : "/"+(modal.number+modal.giftNumber));
			
			//是否存在赠品相关控制
			if(modal.giftNumber > 0){
				holder.tv_goodsText.setVisibility(View.VISIBLE);
				holder.btn_delete.setVisibility(View.GONE);
				holder.layout_operateGiftGoods.setVisibility(View.VISIBLE);
				holder.tv_totalGiftNumberText.setText("含赠品"+modal.giftNumber+"件");
			}else{
				holder.tv_goodsText.setVisibility(View.GONE);
				holder.btn_delete.setVisibility(View.VISIBLE);
				holder.layout_operateGiftGoods.setVisibility(View.GONE);
				holder.tv_totalGiftNumberText.setText("");
			}
			
		}
		
		//是否存在批号批量数判断
		if(operateType == 2){
			// A leading "*" marks rows with needGoodsBatch; the drawable shows whether any batch
			// is already recorded.
			if(modal.goodsBatchList != null && modal.goodsBatchList.size()>0){
				holder.btn_addBatch.setText((modal.needGoodsBatch?"*":"")+"已添加生产批号");
				holder.btn_addBatch.setBackgroundResource(R.drawable.btn_batch_added);
			}else {
				holder.btn_addBatch.setText((modal.needGoodsBatch?"*":"")+"添加生产批号");
				holder.btn_addBatch.setBackgroundResource(R.drawable.btn_batch_add);
			}
		}
		
		// The handlers below capture this holder and position. They are reattached on every bind,
		// so a recycled row always acts on its current position.
		final ViewHolder viewHolder = holder;//将holder变成不可变参数
		//折叠、展开事件
		if(displayMode == 1){
			holder.layout_tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleUnfold(viewHolder,position);
				}
			});
		}
		
		holder.btn_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeOperateNum(viewHolder,position,false);
			}
		});
		
		holder.btn_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeOperateNum(viewHolder,position,true);
			}
		});
		
		// Opens the count dialog when the finger lifts; returning false leaves the event to the
		// view's normal handling.
		holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					showOperateDialog(viewHolder,position);
				}
				return false;
			}
		});
		
		holder.btn_minusGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeGiftNum(viewHolder,position,false);
			}
		});
		
		holder.btn_plusGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeGiftNum(viewHolder,position,true);
			}
		});
		
		holder.tv_operateNumGift.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					showGiftOperateDialog(viewHolder,position);
				}
				return false;
			}
		});
		
		// Passes the modal captured for this bind, not a fresh lookup by position.
		holder.btn_addBatch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onAddBatch(modal);
				}
			}
		});
		
		holder.btn_allotGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allotGoods(viewHolder,position);
			}
		});
		
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem(viewHolder,position);
			}
		});
		
		// The gift delete button removes the whole row, exactly as btn_delete does.
		holder.btn_deleteGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteItem(viewHolder,position);
			}
		});
		
		// Tap-to-copy is attached to the bar code and product code only when AppPaths.copyEnabled
		// is set.
		if(AppPaths.copyEnabled) {
			PdaUtils.setCopyOnClick(context, holder.tv_barCode, modal.barCode);
			PdaUtils.setCopyOnClick(context, holder.tv_productCode, modal.productCode);
		}
		return convertView;
	}
	
	/**
     * 修改操作数量
     */
	public void changeOperateNum(ViewHolder holder, int position,boolean plus){
		ReceiveGoodsModal modal = (ReceiveGoodsModal)goodsList.get(position);
		ErrorHandler.getInstance().feedback(context);
		int operateNum = modal.operateNum;
		int inputNum = 0;
		if(plus) {
			inputNum = operateNum+1;
			if(inputNum > 99999){
				DialogUtil.showToast("数量不能大于99999");
				return;
			}
			if(inputNum>modal.number && !modal.isExtraGoods){
				if(allowOverDelivery){//允许超发货
					if(operateNum <= modal.number && systemPara.isDistributionBillsShowRgNum){//判断是否存在刚好等于发货数量的情况
						DialogUtil.showToast("数量已经超过单据中该商品的发货数量");
					}
				}else{
					DialogUtil.showToast("数量不能大于单据中该商品的发货数量");
					return;
				}
			}
		}else{
			inputNum = operateNum-1;
		}
		if(inputNum <= 0){
			inputNum =  (operateType == 2)?0:1;
		}
		
		modal.operateNum = inputNum;
		// The model is written first so that updateAllotViews and the listener see the new value;
		// the header text uses the same two formats as getView.
		updateAllotViews(holder,modal);
		if(operateType==3 || (operateType==1 && !systemPara.isDistributionBillsShowRgNum))
			holder.tv_operateNumText.setText("x"+inputNum);
		else
			holder.tv_operateNumText.setText(""+(modal.operateNum+modal.giftOperateNum));
		holder.tv_operateNum.setText(""+inputNum);
		if(listener != null){
			listener.onOperateNumChanged();
		}
	}
	
	/**
     * 修改赠品数量
     */
	public void changeGiftNum(ViewHolder holder, int position,boolean plus){
		ReceiveGoodsModal modal = (ReceiveGoodsModal)goodsList.get(position);
		ErrorHandler.getInstance().feedback(context);
		int giftOperateNum = modal.giftOperateNum;
		int inputNum = 0;
		if(plus) {
			inputNum = giftOperateNum+1;
			if(inputNum > 99999){
				DialogUtil.showToast("数量不能大于99999");
				return;
			}
			if(inputNum>modal.giftNumber ){
				DialogUtil.showToast("数量不能大于单据中该商品的赠品发货数量");
				return;
			}
		}else{
			inputNum = giftOperateNum-1;
		}
		if(inputNum <= 0){
			inputNum =  (operateType == 2)?0:1;
		}
		modal.giftOperateNum = inputNum;
		updateAllotViews(holder,modal);
		// Always uses the combined format, because getView shows the gift controls only outside
		// plain mode.
		holder.tv_operateNumText.setText(""+(modal.operateNum+modal.giftOperateNum));
		holder.tv_operateNumGift.setText(""+inputNum);
		if(listener != null){
			listener.onOperateNumChanged();
		}
	}
	
	/**
	 * Edits operateNum through a count dialog seeded with the current value. validate rejects
	 * empty input, values below the same floor as the minus button (0 for operateType 2, else 1)
	 * and values over 99999. onConfirm applies the shipped-number rule: a refused value reverts to
	 * the previous count, yet the views are still refreshed and the listener notified. For
	 * example, with number 5, current count 3 and 8 entered without allowOverDelivery, the count
	 * stays 3.
	 */
	private void showOperateDialog(ViewHolder holder, final int position){
		final ReceiveGoodsModal item = (ReceiveGoodsModal) goodsList.get(position);
		String title = item.barCode + "-" + item.goodsName;
		String hint = "(该商品已收货"+item.operateNum+"件)";
		InputDialogs.showCountInputWithHint(context, title,hint,item.operateNum,false,
				new InputDialogs.CountCallback() {
					@Override
					public void onCancel() {
						
					}
					
					// 确定按钮的回调函数
					@Override
					public void onConfirm(int operateNum,int textType) {
						
						//如果超过单据中的数量给出提示
						if(operateNum>item.number && !item.isExtraGoods){
							if(allowOverDelivery){//允许超发货
								// The check uses the count from before this edit, which is why
								// item.operateNum is assigned only afterwards.
								if(item.operateNum<=item.number && systemPara.isDistributionBillsShowRgNum){//判断是否存在刚好等于发货数量的情况
									DialogUtil.showToast("数量已经超过单据中该商品的发货数量");
								}
							}else{
								operateNum = item.operateNum;
								DialogUtil.showToast("数量不能大于单据中该商品的发货数量");
							}
						}
						item.operateNum = operateNum;
						updateAllotViews(holder,item);
						if(operateType==3 || (operateType==1 && !systemPara.isDistributionBillsShowRgNum))
							holder.tv_operateNumText.setText("x"+operateNum+"");
						else
							holder.tv_operateNumText.setText((item.giftOperateNum+operateNum)+"");
						holder.tv_operateNum.setText(""+operateNum);
						if(listener != null){
							listener.onOperateNumChanged();
						}
					}
					
					// 验证输入的内容是否合法
					@Override
					public boolean validate(String countStr, int textType) {
						String errStr = null;
						if (TextUtils.isEmpty(countStr)) {
							errStr = "输入不能为空";
							
						} else {
							int count = Integer.parseInt(countStr);
							if(operateType == 2){
								if (count < 0) {
									errStr = "数量不能小于0";
									
								}
							}else{
								if (count <= 0) {
									errStr = "数量不能小于1";
									
								}
							}
							if(count > 99999){
								errStr = "数量不能大于99999";
							}
						}
						if(errStr != null){
							DialogUtil.showToast(errStr);
						}
						return errStr == null;
					}
				});
	}
	
	/**
	 * Gift counterpart of showOperateDialog: the input checks are the same, and any value over
	 * giftNumber reverts to the current giftOperateNum with a toast.
	 */
	private void showGiftOperateDialog(ViewHolder holder,final int position){
		final ReceiveGoodsModal item = (ReceiveGoodsModal) goodsList.get(position);
		String title = item.barCode + "-" + item.goodsName;
		String hint = "(该商品已收赠品"+item.giftOperateNum+"件)";
		InputDialogs.showCountInputWithHint(context, title,hint,item.giftOperateNum,false,
				new InputDialogs.CountCallback() {
					@Override
					public void onCancel() {
					
					}
					
					// 确定按钮的回调函数
					@Override
					public void onConfirm(int operateNum,int textType) {
						int giftOperateNum = operateNum;
						if(operateNum>item.giftNumber){
							giftOperateNum = item.giftOperateNum;
							DialogUtil.showToast("数量不能大于单据中该商品的赠品发货数量");
						}
						item.giftOperateNum = giftOperateNum;
						updateAllotViews(holder,item);
						holder.tv_operateNumText.setText((item.operateNum+giftOperateNum)+"");
						holder.tv_operateNumGift.setText(""+giftOperateNum);
						if(listener != null){
							listener.onOperateNumChanged();
						}
					}
					
					// 验证输入的内容是否合法
					@Override
					public boolean validate(String countStr, int textType) {
						String errStr = null;
						if (TextUtils.isEmpty(countStr)) {
							errStr = "输入不能为空";
							
						} else {
							int count = Integer.parseInt(countStr);
							if(operateType == 2){
								if (count < 0) {
									errStr = "数量不能小于0";
								}
							}else{
								if (count <= 0) {
									errStr = "数量不能小于1";
								}
							}
							if(count > 99999){
								errStr = "数量不能大于99999";
							}
						}
						if(errStr != null){
							DialogUtil.showToast(errStr);
						}
						return errStr == null;
					}
				});
	}
	
	/**
	 * Forwards the row's modal to listener.onAllotGoods; a stale position past the end of
	 * goodsList is ignored.
	 */
	public void allotGoods(final ViewHolder holder, final int position) {
		// 登记配货
		if(position<goodsList.size()){
			final ReceiveGoodsModal modal = (ReceiveGoodsModal) goodsList.get(position);
			if(listener != null){
				listener.onAllotGoods(modal);
			}
		}
		
	}
	
	/**
     * 删除该商品
     */
	public void deleteItem(final ViewHolder holder, final int position){
		if(position<goodsList.size()){
			String title = "温馨提示";
			String msg = "确定要删除该商品吗？";
			final ReceiveGoodsModal target = (ReceiveGoodsModal) goodsList.get(position);
			DialogUtil.showConfirmDialog(context, title, msg, new DialogUtil.ConfirmListener() {
				@Override
				public void onCancel() {
					
				}
				@Override
				public void onConfirm() {
					// The item taken when the dialog opened is looked up again; if it has left the
					// list, nothing is deleted.
					int index = goodsList.indexOf(target);
					if(index < 0) return;
					ReceiveGoodsModal modal = target;
					// On the removed modal, both counts are zeroed. For batch-tracked goods, its
					// batch list is also emptied and deleteGoodsBatchFromDatabase is called, all
					// before the row leaves the list.
					modal.operateNum = 0;
					modal.giftOperateNum = 0;
					if(modal.needGoodsBatch){
						//删除批号
						if(modal.goodsBatchList != null)modal.goodsBatchList.clear();
						modal.deleteGoodsBatchFromDatabase();
					}
					goodsList.remove(index);
					// A full refresh rebinds all rows, so the positions captured by their handlers
					// shift to match the shorter list.
					ReceiveGoodsOperateAdapter.this.notifyDataSetChanged();
					if(ReceiveGoodsOperateAdapter.this.listener != null){
						ReceiveGoodsOperateAdapter.this.listener.onOperateNumChanged();
					}
				}
			});
			
		}
	}
	
	/**
     * 修改折叠状态
     */
	public void toggleUnfold(final ViewHolder holder, final int position){
		ReceiveGoodsModal modal = (ReceiveGoodsModal) goodsList.get(position);
		modal.isUnfold = !modal.isUnfold;
		updateUnfoldState(holder, modal.isUnfold);
	}
	
	/**
	 * Keeps the given list by reference. Calling again with the same list just refreshes, which is
	 * how in-place edits made by the caller become visible.
	 */
	public void setData(List dataList){
		if(goodsList != dataList)
			this.goodsList = dataList;
		notifyDataSetChanged();//数据源发生改变时刷新适配器
	}
	
	/**
	 * Only operateType 2 touches these views. The lack marker shows while the received plus gift
	 * count is below totalAllotGoodsOperateNum, e.g. 3+1 is below 5. The allot button shows when
	 * totalAllotGoodsPlanNum is above 0.
	 */
	public void updateAllotViews(ViewHolder holder, ReceiveGoodsModal modal) {
		//存在登记配货时需要显示配货标识
		if(operateType==2){
			if(modal.operateNum+modal.giftOperateNum<modal.totalAllotGoodsOperateNum){//实收数量小于配货数量时，显示缺货
				holder.iv_lackGoods.setVisibility(View.VISIBLE);
			}else {
				holder.iv_lackGoods.setVisibility(View.GONE);
			}
			//显示登记配货
			if(modal.totalAllotGoodsPlanNum>0){
				holder.btn_allotGoods.setVisibility(View.VISIBLE);
			}else{
				holder.btn_allotGoods.setVisibility(View.GONE);
			}
		}
	}
	
	/**
     * 根据折叠状态隐藏item中的部分视图
     */
	public void updateUnfoldState(ViewHolder holder, boolean isUnfold){
		if(displayMode==1){
			if(isUnfold){
				holder.iv_unfold.setBackgroundResource(R.drawable.ic_expanded);
				holder.layout_operateAll.setVisibility(View.VISIBLE);
			}else{
				holder.iv_unfold.setBackgroundResource(R.drawable.ic_collapsed);
				holder.layout_operateAll.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Holds a row's views, filled by ButterKnife.bind in the constructor through the matching
	 * ViewBinding class, and stored in the row's tag so the row can be reused.
	 */
	class ViewHolder{
		//顶部标题View
		@BindView(R.id.layout_all) LinearLayout layout_all;
		@BindView(R.id.layout_tab) LinearLayout layout_tab;
		@BindView(R.id.layout_unfold) LinearLayout layout_unfold;
		@BindView(R.id.tv_goodsName) TextView tv_goodsName;
		@BindView(R.id.tv_barCode) TextView tv_barCode;
		@BindView(R.id.tv_operateNumText) TextView tv_operateNumText;
		@BindView(R.id.tv_totalNumberText) TextView tv_totalNumberText;
		@BindView(R.id.tv_totalGiftNumberText) TextView tv_totalGiftNumberText;
		@BindView(R.id.iv_unfold) ImageView iv_unfold;
		//详细信息View
		@BindView(R.id.ll_detailInfo) LinearLayout ll_detailInfo;
		@BindView(R.id.ll_productCode) LinearLayout ll_productCode;
		@BindView(R.id.tv_productCode) TextView tv_productCode;
		@BindView(R.id.ll_dimension) LinearLayout ll_dimension;
		@BindView(R.id.tv_dimension) TextView tv_dimension;
		/**
		 * Two fields on one line: the remark container and btn_remark, which is a LinearLayout.
		 */
		@BindView(R.id.ll_remark) LinearLayout ll_remark;@BindView(R.id.btn_remark) LinearLayout btn_remark;
		@BindView(R.id.iv_remark) ImageView iv_remark;
		@BindView(R.id.tv_remark) TextView  tv_remark;
		@BindView(R.id.ll_number) LinearLayout ll_number;
		@BindView(R.id.tv_totalNumText) TextView tv_totalNumText;
		@BindView(R.id.tv_totalNum) TextView tv_totalNum;
		@BindView(R.id.tv_LeftNumText) TextView tv_LeftNumText;
		@BindView(R.id.tv_totalLeftNum) TextView tv_totalLeftNum;
		@BindView(R.id.ll_operateNum) LinearLayout ll_operateNum;
		@BindView(R.id.tv_totalOperateNumText) TextView tv_totalOperateNumText;
		@BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;
		//操作商品数据View
		@BindView(R.id.layout_operateAll) LinearLayout layout_operateAll;
		@BindView(R.id.layout_operate) LinearLayout layout_operate;
		@BindView(R.id.btn_minus) ImageView btn_minus;
		@BindView(R.id.tv_operateNum) TextView  tv_operateNum;
		@BindView(R.id.btn_plus) ImageView btn_plus;
		@BindView(R.id.tv_goodsText) TextView tv_goodsText;
		@BindView(R.id.btn_addBatch) Button   btn_addBatch;//添加生产批号按钮
		@BindView(R.id.layout_allotGoods) LinearLayout layout_allotGoods; //登记配货
		@BindView(R.id.iv_lackGoods) ImageView iv_lackGoods; //缺货
		@BindView(R.id.btn_allotGoods) Button btn_allotGoods;
		@BindView(R.id.btn_delete) Button btn_delete;
		//赠品商品数据View
		@BindView(R.id.layout_operateGiftGoods) LinearLayout layout_operateGiftGoods;
		@BindView(R.id.btn_minusGift) ImageView btn_minusGift;
		@BindView(R.id.tv_operateNumGift) TextView  tv_operateNumGift;
		@BindView(R.id.btn_plusGift) ImageView  btn_plusGift;
		@BindView(R.id.tv_giftGoodsText) TextView  tv_giftGoodsText;
		@BindView(R.id.btn_deleteGift) Button btn_deleteGift;
		//找到控件
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	
	/**
	 * Callbacks to the screen that owns the adapter. Every count change and delete in this adapter
	 * calls onOperateNumChanged, whose default forwards to onDataChanged, so an implementer that
	 * overrides only onDataChanged still hears about them.
	 */
	public interface OperateListener{
		void onDataChanged();//刷新操作数量
		default void onOperateNumChanged() { onDataChanged(); }
		void onAddBatch(ReceiveGoodsModal modal);//添加批号
		void onAllotGoods(ReceiveGoodsModal modal);//登记配货
	}
	
	/**
	 * Public and set by the owner. Every call site null-checks it, so without a listener the edits
	 * still update the modal and the row.
	 */
	public OperateListener listener = null;
}
