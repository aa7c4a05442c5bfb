/*
 * Connects the warehouse, storage area and storage location text views of a
 * StorageLocationAdapter.ViewHolder to a row view, and clears them on unbind. Each view is
 * required with the TextView type, and each binding can be unbound only once.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StorageLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StorageLocationAdapter.ViewHolder target;

    public StorageLocationAdapter$ViewHolder_ViewBinding(StorageLocationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
        target.tv_storageArea = Utils.findRequiredViewAsType(source, R.id.tv_storageArea, "field 'tv_storageArea'", TextView.class);
        target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        StorageLocationAdapter.ViewHolder target = this.target;
        // A second unbind throws because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_warehouse = null;
        target.tv_storageArea = null;
        target.tv_storageLocation = null;
    }
}
