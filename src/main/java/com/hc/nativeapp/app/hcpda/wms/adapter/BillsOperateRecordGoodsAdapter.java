/*
 * Backs a list of goods rows for an operation record, showing one TaskGoods per row. A caller
 * first sets operationType, subType and leftNumMode, then passes in the list through setData or
 * setGoodsItems. When a row is first inflated, getView binds its views through ViewHolder and
 * applies the mode-dependent labels and visibility. After that, it writes the item's values on
 * every call. The constructor puts the loaded AppSettings into the AppSession singleton, and
 * getView reads showExpirationDate from there.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

import app.billing.TaskGoods;

//单据操作记录 商品列表的适配器
public class BillsOperateRecordGoodsAdapter extends BaseAdapter {
    Context context;

    /**
     * The list is kept by reference, not copied. getView casts each element to TaskGoods, and
     * getCount calls size() on the list, so it must not be null.
     */
    private List goodsItems= new ArrayList<>();

    public void setGoodsItems(List goodsItems){
        if(this.goodsItems!=goodsItems){
            this.goodsItems=goodsItems;
        }
        // This runs even when the same list instance is passed again, so a caller can change its
        // list in place and call this to redraw the rows.
        BillsOperateRecordGoodsAdapter.this.notifyDataSetChanged();//刷新适配器
    }

    public void setData(List goodsItems) {
        setGoodsItems(goodsItems);
    }

    public BillsOperateRecordGoodsAdapter(Context context){
        this.context=context;

        // When load() returns null, create() supplies the settings instead. Either way the result
        // replaces the menuPermissions shared through AppSession, not only a copy for this
        // adapter.
        AppSettings menuPermissions = AppSettings.load();
        if(menuPermissions==null){
            menuPermissions= AppSettings.create();
        }
        AppSession.getInstance().menuPermissions=menuPermissions;
    }

    /**
     * getView reads these. The values 1, 3, 4 and 6 choose the action label; any other value
     * leaves the label empty, so the rows read "应：" and "已：". Set these before the list first
     * draws, because labels are applied only to newly inflated rows.
     */
    public int operationType,subType;//操作类型、子类型

    //已收、待收等文本的判断，用于更改UI显示内容
    public int leftNumMode;//0. 无   1. 待..   2. 已..
    /**
     * getView assigns this and it keeps its value between calls. It changes only when
     * operationType matches one of the handled values.
     */
    private String actionLabel="";//操作标识（收、拣、分拣、复核）

    @Override
    public int getCount() {
        return goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows its position, not its item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Everything inside this branch runs only when a row is first inflated. Recycled rows keep
        // these labels and visibilities, so changing the mode fields after rows exist affects only
        // rows inflated later.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.goodsItem,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);

            {
                if(operationType==1){
                    actionLabel="收";
                    if(subType==3){
                        //隐藏【生产日期】字段
                        viewHolder.ll_produceDate.setVisibility(View.GONE);
                    }

                    //显示商品详细信息
                    viewHolder.ll_detailInfo.setVisibility(View.VISIBLE);
                }else if(operationType==3){
                    actionLabel="拣";

                    //显示商品详细信息
                    viewHolder.ll_detailInfo.setVisibility(View.VISIBLE);
                }else if(operationType==4){
                    actionLabel="分拣";
                    viewHolder.tv_statusText.setVisibility(View.GONE);
                }else if(operationType==6){
                    actionLabel="复核";
                }
                // For example, operationType 3 with leftNumMode 1 gives the labels "应拣：", "已拣："
                // and "待拣：". With operationType 6 and leftNumMode 2, all labels except the total
                // use "已复核：".
                viewHolder.tv_totalNumText.setText("应"+actionLabel+"：");
                viewHolder.tv_operateNumText.setText("已"+actionLabel+"：");
                if(leftNumMode==2){
                    viewHolder.tv_LeftNumText.setText("已"+actionLabel+"：");
                }else if(leftNumMode==1){
                    viewHolder.tv_LeftNumText.setText("待"+actionLabel+"：");
                }
            }

        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if the list holds anything other than TaskGoods.
        TaskGoods item= (TaskGoods) goodsItems.get(position);
        viewHolder.tv_barCode.setText(item.barCode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);

        // Visibility is set both ways on every bind, because a recycled row may have been hidden
        // for an earlier item that had no product code. The dimension row below follows the same
        // rule.
        if(TextUtils.isEmpty(item.productCode)){
            viewHolder.ll_productCode.setVisibility(View.GONE);
        }else {
            viewHolder.ll_productCode.setVisibility(View.VISIBLE);
            viewHolder.tv_productCode.setText(item.productCode);
        }

        if(TextUtils.isEmpty(item.dimension)){
            viewHolder.ll_dimension.setVisibility(View.GONE);
        }else {
            viewHolder.ll_dimension.setVisibility(View.VISIBLE);
            viewHolder.tv_dimension.setText(item.dimension);
        }


        if(operationType==4){
            //分拣操作时，显示货位
            viewHolder.tv_status.setText(item.locationCode);
        }else{
            viewHolder.tv_status.setText(item.status);
        }


        //过期日期
        if(operationType==1&&AppSession.getInstance().menuPermissions.showExpirationDate&&leftNumMode==2){
            // Reached only when all three conditions hold: receiving (operationType 1), the
            // showExpirationDate setting, and leftNumMode 2. Both branches rewrite the label, so a
            // recycled row never keeps the other label. An empty or null expireDate shows as
            // blank.
            viewHolder.tv_codeName.setText("过期日期：");
            viewHolder.tv_goodsCode.setText(TextUtils.isEmpty(item.expireDate)?"":item.expireDate);
        }else{
            viewHolder.tv_codeName.setText("编码：");
            viewHolder.tv_goodsCode.setText(item.goodsCode);
        }

        viewHolder.tv_productDate.setText(item.productDate);

        // In mode 2, the left row shows the same operateQty and operateIntQty pair as the operated
        // row below. In mode 0 it is not written at all.
        viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQty,item.totalIntQty));
        if(leftNumMode==2){
            viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.operateQty,item.operateIntQty));
        }else if(leftNumMode==1){
            viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQty,item.leftIntQty));
        }

        viewHolder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(item.operateQty,item.operateIntQty));


        // The listener is attached on every bind with the current item's barcode, not once at
        // inflation, because a recycled row can show a different item.
        if(AppPaths.copyOnClickEnabled){
            PdaUtils.setCopyOnClick(context,viewHolder.tv_barCode,item.barCode);
        }

        return convertView;
    }



//简化findViewById()
    class ViewHolder{
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;

        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.tv_statusText)
        TextView tv_statusText;
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;//商品详细信息
        @BindView(R.id.ll_productCode)
        LinearLayout ll_productCode;
        @BindView(R.id.tv_productCode)
        TextView tv_productCode;
        @BindView(R.id.ll_dimension)
        LinearLayout ll_dimension;
        @BindView(R.id.tv_dimension)
        TextView tv_dimension;
        @BindView(R.id.layout_brand)
        LinearLayout layout_brand;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;

        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.ll_produceDate)
        LinearLayout ll_produceDate;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.layout_number)
        LinearLayout layout_number;

        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;

        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;

        @BindView(R.id.ll_operateNum)
        LinearLayout ll_operateNum;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;

        @BindView(R.id.tv_codeName)
        TextView tv_codeName;//编码或过期日期的标签


        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
