/*
 * ListView adapter that shows AuthInfo records, one row each with name, id, code, creation time
 * and a copy button. setItems replaces the backing list and refreshes the list. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, and each bind installs a copy
 * listener that captures that row's record.
 */
package com.hc.nativeapp.common.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AuthInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;

import com.hc.nativeapp.R;
public class AuthManageAdapter extends BaseAdapter {

    /**
     * Every element must be an AuthInfo, since getView casts it. The list starts empty, so
     * getCount is 0 before setItems runs.
     */
    private List items = new ArrayList();
    Context context;

    public AuthManageAdapter(Context context){
        this.context = context;
    }

    public void setItems(List items) {
        // Passing the same list instance still triggers notifyDataSetChanged, so changes made to
        // that list in place become visible.
        if(this.items != items){
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Passing the parent with attachToRoot false applies the row root's layout params
            // without adding the row to the list itself.
            view = inflater.inflate(R.layout.item_auth_manage, viewGroup, false);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        AuthInfo auth = (AuthInfo) items.get(i);
        mViewHolder.tv_authName.setText(auth.authName);
        mViewHolder.tv_authId.setText(auth.authId);
        mViewHolder.tv_authCode.setText(auth.authCode);
        mViewHolder.tv_createTime.setText(auth.createTime);

        // The listener is replaced on every bind, so a recycled row copies the record now at its
        // position, not one it showed earlier.
        mViewHolder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: name "A", id "7" and code "X" give the three lines "A", "授权ID: 7" and
                // "授权码: X".
                ClipData mClipData = ClipData.newPlainText("Label", auth.authName +"\n授权ID: "+auth.authId+"\n授权码: "+auth.authCode);
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                DialogUtil.showSuccess("已将授权信息拷贝到剪贴板");
            }
        });

        return view;
    }

    /**
     * Fields are package-private so the generated binding class can fill them during
     * ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_authName)
        TextView tv_authName;
        @BindView(R.id.tv_authId)
        TextView tv_authId;
        @BindView(R.id.tv_authCode)
        TextView tv_authCode;
        @BindView(R.id.tv_createTime)
        TextView tv_createTime;
        @BindView(R.id.btn_copy)
        TextView btn_copy;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
