/*
 * Shows the goods of a distribution bill as an Android list, with controls on each row to change a
 * quantity, edit a remark, expand the row and delete the item. getView fills each row from the
 * item at its position. The click and touch handlers it attaches call into the edit methods, which
 * change the item, refresh the row's text and then notify changeListener. Row layout choices are
 * made only when a view is created, so the caller must set billType and listMode before rows are
 * first inflated. setGoodsList supplies the list that the adapter then reads and shrinks in place.
 * Location and stock values an item lacks are fetched over HTTP and written back into it, so later
 * binds reuse them.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.InputType;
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

import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StorageLocationModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.VersionChecker;

import com.google.gson.JsonObject;
import app.network.HttpClient;
public class DistributionBillsOperateAdapter extends BaseAdapter{
	/**
	 * Selects how counts show and which edits apply. 2 marks a bill's detail lines, which are
	 * clamped to the bill quantity and have no delete. 0 and 1 allow remarks. 1 with autoSave
	 * writes each change to the local record. 4, 5, 6 and 8 pick other count texts.
	 */
	public int billType;
	/**
	 * 0 hides the operate row and the expand arrow and blocks remark input; 1 enables them.
	 */
	public int listMode;
	/**
	 * Department code sent with each stock lookup.
	 */
	public String deptCode;
	/**
	 * When true, stock stays hidden even if the session permission allows it.
	 */
	public boolean stockHidden;
	/**
	 * Acts only with billType 1, where it makes each edit save or delete the item's stored record.
	 */
	public boolean autoSave;
	public OnChangedListener changeListener = null;
	Context context;
	/**
	 * Raw list holding DistributionGoodsModal items. setGoodsList replaces it with the caller's
	 * own list, and deletions then modify that list directly.
	 */
	private List goodsList = new ArrayList();
	/**
	 * The constructor reads both flags from the session once, so later session changes don't reach
	 * an existing adapter.
	 */
	private boolean showLocation;
    private boolean showStock;
    /**
     * Only for billType 2: true shows the actual operateNum in the summary text, false shows the
     * bill's quantity.
     */
    public boolean showActualNum = false;

    public DistributionBillsOperateAdapter(Context context) {
        this.context = context;
        showLocation = AppSession.getInstance().serverParams.isBillsShowLocation;
        showStock = AppSession.getInstance().operatePermissions.billsShowStock;
    }

    /**
     * Holds a row's child views. They are bound from the row view once and kept as the view's tag,
     * so recycled rows skip the lookups.
     */
    class ViewHolder {
		@BindView(R.id.layoutAll)
		LinearLayout layout_all;
		@BindView(R.id.layoutTab)
		LinearLayout layout_tab;
		@BindView(R.id.layoutUnfold)
		LinearLayout layout_unfold;
		@BindView(R.id.tvBarCode)
		TextView tv_barCode;
		@BindView(R.id.tvGoodsName)
		TextView tv_goodsName;
		@BindView(R.id.tvOperateNumText)
		TextView tv_operateNumText;
		@BindView(R.id.ivUnfold)
		ImageView iv_unfold;
		@BindView(R.id.llDetailInfo)
		LinearLayout ll_detailInfo;
		@BindView(R.id.llProductCode)
		LinearLayout ll_productCode;
		@BindView(R.id.tvProductCode)
		TextView tv_productCode;
		@BindView(R.id.llDimension)
		LinearLayout ll_dimension;
		@BindView(R.id.tvDimension)
		TextView tv_dimension;
		@BindView(R.id.llRemark)
		LinearLayout ll_remark;
		@BindView(R.id.btnRemark)
		LinearLayout btn_remark;
		@BindView(R.id.ivRemark)
		ImageView iv_remark;
		@BindView(R.id.tvRemark)
		TextView tv_remark;
		@BindView(R.id.btnMinus)
		ImageView btn_minus;
		@BindView(R.id.tvOperateNum)
		TextView tv_operateNum;
		@BindView(R.id.btnPlus)
		ImageView btn_plus;
		@BindView(R.id.layoutOperate)
		LinearLayout layout_operate;
		@BindView(R.id.btnDelete)
		Button btn_delete;
		@BindView(R.id.llLocationAndStockNumber)
		LinearLayout ll_locationAndStockNumber;
        @BindView(R.id.llLocation)
        LinearLayout ll_location;
        @BindView(R.id.llStockNumber)
        LinearLayout ll_stockNumber;
        @BindView(R.id.tvLocation)
        TextView tv_location;
		@BindView(R.id.tvStockNumber)
        TextView tv_stockNumber;

		public ViewHolder(View view) {
            ButterKnife.bind(this, view);
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// The visibility choices below are made only when a row is inflated, and recycled rows
		// keep them. They therefore rely on listMode and billType staying fixed once rows exist.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.itemDistributionBillsOperate, parent, false);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);

			if (listMode == 0) {//简单列表
                holder.layout_operate.setVisibility(View.GONE);//隐藏操作行
                holder.iv_unfold.setVisibility(View.GONE);
			} else {//完整列表
				if (billType == 2) {//单据明细
					holder.iv_unfold.setVisibility(View.GONE);
					holder.btn_delete.setVisibility(View.GONE);
				}
			}

            //显示备注
            holder.ll_remark.setVisibility(View.VISIBLE);

            //简单列表模式，不能输入备注
            if (listMode == 0) {
                holder.iv_remark.setVisibility(View.GONE);
            } else {
                //仅类型0和1可输入备注
                if (billType != 0 && billType != 1) {
                    holder.iv_remark.setVisibility(View.GONE);
                }
            }
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// Everything from here runs on every call, for new and recycled rows alike, so each row
		// shows the item now at this position.
		final DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(position);
        updateUnfoldState(holder, goods.isUnfold);

        holder.tv_barCode.setText(goods.barCode);
        holder.tv_goodsName.setText(goods.goodsName);
        holder.tv_remark.setText(goods.remark);

        //显示货品的已操作数和单据数
        if (billType == 2) {//单据明细
			if (showActualNum) {//显示实际操作数
				holder.tv_operateNumText.setText("x" + goods.operateNum + "");
			} else {
				holder.tv_operateNumText.setText("x" + goods.billsOperateNum + "");
			}
            if (listMode == 1) {//完整列表
                holder.tv_operateNum.setText("" + goods.operateNum);
            }else{//简单列表
                holder.tv_operateNum.setText("" + goods.billsOperateNum);
            }
        } else {
            if (billType == 8) {//显示操作数/单据数
                holder.tv_operateNumText.setText(goods.operateNum + "/" + goods.billsOperateNum);
                holder.tv_operateNum.setText("" + goods.operateNum);
            } else if (billType == 4) { //显示实收数/操作数
                if(VersionChecker.atLeast745){
                    holder.tv_operateNumText.setText(goods.receiveNum + "/" + goods.operateNum);
                }else{
                    holder.tv_operateNumText.setText("x" + goods.operateNum + "");
                }
                holder.tv_operateNum.setText("" + goods.operateNum);
            } else if (billType == 5 || billType == 6) {
                holder.tv_operateNumText.setText("x" + goods.billsOperateNum + "");
                holder.tv_operateNum.setText("" + goods.billsOperateNum);//显示单据中的数量
            } else {
                holder.tv_operateNumText.setText("x" + goods.operateNum + "");
                holder.tv_operateNum.setText("" + goods.operateNum);
            }
        }

        //显示库位和电子库存
		if(VersionChecker.atLeast739 && (!stockHidden && showStock || showLocation)){
			holder.ll_locationAndStockNumber.setVisibility(View.VISIBLE);
			loadLocation(holder, goods);
			loadStockNumber(holder, goods);
		}else{
			holder.ll_locationAndStockNumber.setVisibility(View.GONE);
		}

		//单击展开，将数据展开或收起
		holder.layout_tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                toggleUnfold(holder, position);
			}
		});

		// Remark taps are wired only in full mode for types 0 and 1, the same cases in which the
		// remark icon was left visible at inflation.
		if (listMode == 1 && (billType == 0 || billType == 1)) {
            holder.btn_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editRemark(holder, position);
                }
            });
        }

		//减号
		holder.btn_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                changeOperateNum(holder, position, false);
			}
		});

		//加号
        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                changeOperateNum(holder, position, true);
            }

		});

        //输入数量
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Opens the editor only when the finger lifts, and returns false so the touch
				// still passes to the view's normal handling.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					editOperateNum(holder, position);
				}
				return false;
			}
		});

        //移除
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                confirmDelete(holder, position);
            }
		});

        if (AppPaths.textCopyEnabled) {
            //让货品编码可复制
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goods.barCode);
        }

		return convertView;
	}

    /**
     * Applies only in full mode for types other than 2. In other cases the arrow and the operate
     * row keep the visibility set at inflation.
     */
    public void updateUnfoldState(ViewHolder holder, boolean isUnfold) {
        if (listMode == 1 && billType != 2) {
            if (isUnfold) {
                holder.iv_unfold.setBackgroundResource(R.drawable.iconExpanded);
                holder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                holder.iv_unfold.setBackgroundResource(R.drawable.iconCollapsed);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The reference check avoids reassigning the same list, but the redraw is requested either
     * way, so passing the current list back after changing it refreshes the rows.
     */
    public void setGoodsList(List goodsList) {
		if (this.goodsList != goodsList) {
			this.goodsList = goodsList;
		}

		notifyDataSetChanged();
	}

	/**
	 * Flips the flag stored on the item, so the expanded state follows the item through recycling
	 * and getView reapplies it.
	 */
	public void toggleUnfold(ViewHolder holder, int position) {
        DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(position);
        goods.isUnfold = !goods.isUnfold;

        updateUnfoldState(holder, goods.isUnfold);
    }

    private void editOperateNum(final ViewHolder holder, final int position) {
        final DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(position);

        String title = goods.barCode + "-" + goods.goodsName;

        // The dialog starts from the current operateNum. The number keyboard and the
        // five-character limit keep entries at 99999 or less, and validate refuses an empty entry
        // or one below zero.
        InputDialogs.showInput(context, title, goods.operateNum + "", "请输入数量", "确定", "取消", true , true, InputType.TYPE_CLASS_NUMBER, 5 /*最高输入99999*/, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String input) {
                //数量必须为自然数
                if (TextUtils.isEmpty(input)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                } else if (Integer.parseInt(input) < 0) {
                    DialogUtil.showAlert("数量不能小于0");
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String input) {
                if (input == null){
                    return;
                }
                int operateNum = Integer.parseInt(input);

                //如果为单据中的货品
                if (billType == 2) {
                    //验证实际配送数，不能大于单据的货品数
                    if (operateNum > goods.billsOperateNum) {
                        // Bill detail lines are clamped to the bill quantity. For example, an
                        // entry of 15 against a bill of 10 stores 10, and the alert explains the
                        // change.
                        operateNum = goods.billsOperateNum;
                        DialogUtil.showAlert("数量不能超过单据中该商品的配送数");
                    }
                }

                //数量上限99999
                if (operateNum > 99999) {
                    operateNum = 99999;
                    DialogUtil.showAlert("数量不能大于" + "99999");
                }

                // The item is updated before any save, so the stored draft and the row both see
                // the clamped value.
                goods.operateNum = operateNum;

                if (billType == 1 && autoSave) {
                    goods.save();
                }

                // For billType 2 the summary text stays as getView last set it, and only the
                // editable number below changes.
                if (billType != 2) {
                    showOperateNumText(holder, goods);
                }
                holder.tv_operateNum.setText("" + operateNum);

                if (changeListener != null) {
                    changeListener.onChanged();
                }
            }
        });
    }

    /**
     * Follows getView's summary text rules for types other than 2, so a row edited in place looks
     * the same as after a redraw. For type 4 it falls back to x plus operateNum on older versions.
     */
    private void showOperateNumText(ViewHolder holder, DistributionGoodsModal goods) {
        if (billType == 8) {
            holder.tv_operateNumText.setText(goods.operateNum + "/" + goods.billsOperateNum);
        } else if (billType == 4 && VersionChecker.atLeast745) {
            holder.tv_operateNumText.setText(goods.receiveNum + "/" + goods.operateNum);
        } else if (billType == 5 || billType == 6) {
            holder.tv_operateNumText.setText("x" + goods.billsOperateNum + "");
        } else {
            holder.tv_operateNumText.setText("x" + goods.operateNum + "");
        }
    }

    /**
     * Saves the remark into the item and the row text. Unlike quantity changes, it does not call
     * changeListener.
     */
    private void editRemark(final ViewHolder holder, final int position) {
        final DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(position);

        String title = goods.barCode + "-" + goods.goodsName;

        InputDialogs.showInput(context, title, goods.remark, "请输入备注", "确定", "取消", false , true, InputType.TYPE_CLASS_TEXT, 128, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String input) {
                return true;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String input) {
                if (input == null){
                    return;
                }
                goods.remark = input;
                holder.tv_remark.setText(input);

                if (billType == 1 && autoSave) {
                    goods.save();
                }
            }
        });
    }

    /**
     * Steps the count by one. Take billType 2 with operateNum 5 and billsOperateNum 5: plus gives
     * 6, which exceeds the bill, so the alert shows and nothing changes; minus gives 4.
     */
    public void changeOperateNum(final ViewHolder holder, final int position, boolean plus) {
        final DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(position);

        ErrorHandler.getInstance().register(context);

        int operateNum = goods.operateNum;

        if (plus) {
            operateNum = operateNum + 1;//实际操作数加1

            //如果为单据明细，验证实际配送数，不能大于单据的声明配送数
            if (billType == 2 && operateNum > goods.billsOperateNum) {
                DialogUtil.showAlert("数量不能超过单据中该商品的配送数");
                return;
            }

            if (operateNum > 99999) {
                DialogUtil.showAlert("数量不能大于" + "99999");
                return;
            }

        } else {
            // Minus at zero returns before any save, display or listener call, so the count never
            // goes below zero.
            if (operateNum == 0) {
                return;
            } else {
                operateNum = operateNum - 1;//实际操作数减1
            }
        }

        if (operateNum <= 0) {
            operateNum = 0;
        }

        String showOperateNum = operateNum + "";
        if (operateNum == 0) {
            showOperateNum = "0";
        }

        goods.operateNum = operateNum;

        // Only draft bills with autoSave persist each step; other types keep the change in memory.
        if (billType == 1 && autoSave) {
            goods.save();
        }

        if (billType != 2) {
            showOperateNumText(holder, goods);
        }

        holder.tv_operateNum.setText(showOperateNum);

        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * The position is checked when the dialog opens; the goods taken then is looked up again on
     * confirm, and nothing is deleted if it has left the list.
     */
    public void confirmDelete(final ViewHolder holder, final int position) {
        // A position past the end, such as one from a row bound before the list shrank, opens no
        // dialog.
        if (position < goodsList.size()) {
            String title = "温馨提示";
            final DistributionGoodsModal target = (DistributionGoodsModal) goodsList.get(position);

            //如果为本地缓存，需要给出提示
            if (billType == 1 && autoSave) {
                title = "本操作将会删除本地草稿单的商品";
            }

            DialogUtil.showConfirm(context, title, "确定要继续删除该商品吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The item is looked up again because the list may have changed while the
                    // dialog was open. Its current index, not the old position, is the one
                    // removed.
                    int index = goodsList.indexOf(target);
                    if (index < 0) return;
                    DistributionGoodsModal goods = target;
                    // The count is zeroed on the item object itself before removal, so anything
                    // still holding that object sees zero.
                    goods.operateNum = 0;

                    if (billType == 1 && autoSave) {
                        // With autoSave on a draft, the stored record is deleted as well as the
                        // list entry.
                        goods.delete();
                    }

                    goodsList.remove(index);
                    notifyDataSetChanged();
                    if (changeListener != null) {
                        changeListener.onChanged();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Shows the item's storage locations. The row is tagged with its item first, so the request's
     * callback can tell whether the row still shows that item.
     */
    void loadLocation(final ViewHolder holder, final DistributionGoodsModal goodsModal){
        //判断是否显示库位
        if(VersionChecker.atLeast739){
            holder.tv_location.setTag(goodsModal);
			if(showLocation){
				holder.ll_location.setVisibility(View.VISIBLE);
			}else{
                // INVISIBLE keeps the location's space, so the stock column stays in place.
                holder.ll_location.setVisibility(View.INVISIBLE);//设置为INVISIBLE是为了占位
			}

			if(!showLocation){
				return;
			}

            // A null code, or the shown placeholder for none, triggers a lookup. An empty string
            // means an earlier lookup returned nothing, and that lookup is not repeated.
            if (goodsModal.shelvesCode == null || "无".equals(goodsModal.shelvesCode)) {
				holder.tv_location.setText("加载中...");
                final HashMap<String, Object> map = new HashMap<>();
                map.put("goodsCode", goodsModal.goodsCode);

                // The callback writes into the holder it captured only while that row still shows
                // this item; the model update is made either way.
                HttpClient.post(AppPaths.camelServerUrl,"camel/getGoodsShelvesInfo", map, true, new HttpClient.ResponseCallback(){
                    @Override
                    public void onSuccess(Object obj) {
                        JsonObject jsonRoot = (JsonObject) obj;
                        LogUtils.logResult("distributionBillsOperateAdapter",obj, "商品库位");
                        //解析数据
                        List shelvesResList = StorageLocationModal.getModalsFromJsonObject(jsonRoot, "shelvesResList");
                        int size = shelvesResList.size();
                        String result = "";
                        // Joins the codes with commas, so A1 and B2 become A1,B2. No codes give an
                        // empty string, which is shown as the none text.
                        for(int i=0; i < size; i++){
                            StorageLocationModal location = (StorageLocationModal) shelvesResList.get(i);
                            result = result + location.storageLocationCode;
                            if (i != size - 1) {
                                result = result + ",";
                            }
                        }
                        // The result is written into the item even when the row has moved on, so
                        // the next bind shows it without another request.
                        goodsModal.shelvesCode = result;
                        if (billType == 1 && autoSave) {
                            goodsModal.save();
                        }
                        if (holder.tv_location.getTag() == goodsModal) {
                            holder.tv_location.setText(result.equals("") ? "无" : result);
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                    }
                });

			} else {
                holder.tv_location.setText(goodsModal.shelvesCode.equals("") ? "无" : goodsModal.shelvesCode);
			}
		}
	}

    /**
     * Shows the available stock for the item in this department. It fetches the value only while
     * the item still holds -10000, which marks stock as not yet loaded.
     */
    void loadStockNumber(final ViewHolder holder, final DistributionGoodsModal goodsModal) {
        //根据权限“单据显示电子库存”判断
        if (!VersionChecker.atLeast739) {
            return;
        }

        if (!stockHidden && showStock) {
            holder.ll_stockNumber.setVisibility(View.VISIBLE);
        } else {
            holder.ll_stockNumber.setVisibility(View.GONE);
            return;
        }
        holder.tv_stockNumber.setTag(goodsModal);

        if (goodsModal.stockNumber == -10000) {//若为未同步到
            holder.tv_stockNumber.setText("加载中...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("deptCode", deptCode);//部门编码
            map.put("goodsBarCode", goodsModal.barCode);//商品条码
            HttpClient.post(AppPaths.camelServerUrl,"camel/queryActualStockNumber", map, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    JsonObject jsonObject = (JsonObject) obj;
                    LogUtils.logResult("distributionBillsOperateAdapter",obj, "库存查询");
                    if(jsonObject != null){
                        // The fetched value replaces -10000, so later binds show it directly. On
                        // failure the value stays -10000 and the next bind retries.
                        int stockNumber = NodeValues.getInt(jsonObject.get("availableStockNumber"));
                        goodsModal.stockNumber = stockNumber;
                        // The tag was set before the request, so a recycled row now tagged with
                        // another item is not overwritten.
                        if (holder.tv_stockNumber.getTag() == goodsModal) {
                            holder.tv_stockNumber.setText(goodsModal.stockNumber + "");
                        }
                    }
                }

                @Override
                public void onFailure(String errorInfo) {

                }
            });
        } else {//若为已同步
            holder.tv_stockNumber.setText(goodsModal.stockNumber + "");
        }
    }

    /**
     * Called after each quantity change and each deletion so the owner can react; remark edits
     * don't call it.
     */
    public interface OnChangedListener {
        void onChanged();
    }

}
