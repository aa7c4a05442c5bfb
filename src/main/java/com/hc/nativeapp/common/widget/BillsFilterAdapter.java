/*
 * Drives a list of filter rows, each a FilterItem that is edited in place. Text rows use an
 * EditText, date rows a date picker, status rows a single-choice dialog, and multi-select rows a
 * separate page. Each choice is stored on the item itself, and the last row carries the reset and
 * confirm buttons. Confirm calls submitFilter, which turns the items into a key-to-value map for
 * the callback; reset returns every item to its default, calls onReset and submits again. The
 * items must be given through setItems or updateItems before rows are drawn.
 */
package com.hc.nativeapp.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DateUtils;

import app.base.BaseActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
/**
 * Adapter for the filter rows. Each text-input row is bound to its own TextWatcher in getView.
 */
public class BillsFilterAdapter extends BaseAdapter implements TextWatcher {

    private Context context;
    private List items = new ArrayList();

    /**
     * When this is true and the server's filterHistoryBillDays is positive, the date picker is
     * limited to that many days ending today.
     */
    private boolean historyFilterEnabled;
    /**
     * Receives submitted filters, reset notices and keyboard-hide requests. Each call is skipped
     * while it is null.
     */
    public AdapterCallback callback;
    /**
     * The row whose option page was opened last. A tap on any non-text row clears it first.
     */
    public BillsFilterPanel.FilterItem selectedItem;

    public BillsFilterAdapter(Context context, boolean historyFilterEnabled) {
        this.context = context;
        this.historyFilterEnabled = historyFilterEnabled;
    }

    /**
     * 编辑框输入
     */
    @Override
    public void afterTextChanged(Editable s) {
        /**
         * 编辑框输入
         */
        int count = this.getCount();
        // Writes only to the first text-input item, whichever EditText the text came from.
        for (int i = 0; i < count; i++) {
            BillsFilterPanel.FilterItem item = (BillsFilterPanel.FilterItem) this.items.get(i);
            if (item.isTextInput) {
                item.selectedValue = s.toString().trim();
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.et_value)
        EditText et_value;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.ll_operateBtn)
        LinearLayout ll_operateBtn;
        @BindView(R.id.tv_confirm)
        TextView tv_confirm;
        @BindView(R.id.tv_reset)
        TextView tv_reset;
        @BindView(R.id.iv)
        ImageView iv;
        /**
         * The watcher currently attached to et_value for this row's item. It is kept so getView
         * can detach it when the holder is reused for another row.
         */
        TextWatcher textWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * With autoSubmit true, which the reset button passes, the now-default filter is also sent
     * through submitFilter after onReset.
     */
    void resetFilter(boolean autoSubmit) {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            BillsFilterPanel.FilterItem item = (BillsFilterPanel.FilterItem) this.items.get(i);
            item.resetToDefault();
        }
        this.notifyDataSetChanged();
        if (this.callback != null) {
            this.callback.onReset();
        }
        if (autoSubmit) {
            this.submitFilter();
        }
    }

    void submitFilter() {
        Map<String, String> data = new HashMap<>();

        int count = this.getCount();
        // Expanded items are skipped, matching getView, which hides their input area. Any item
        // whose final value is empty is dropped rather than sent as an empty string.
        for (int i = 0; i < count; i++) {
            BillsFilterPanel.FilterItem item = (BillsFilterPanel.FilterItem) this.items.get(i);
            if (item.isExpanded) {
                continue;
            }
            String val = item.selectedValue;
            // Multi-select rows send selectedName when checkable and selectedCode otherwise, and
            // ignore selectedValue.
            if (item.multiSelect) {
                if (item.isCheckable) {
                    val = item.selectedName;
                } else {
                    val = item.selectedCode;
                }
            } else if (item.isStatusType) {
                // Status rows map the shown label back to its option value; for example, with
                // options [{label A, value 1}] and selectedValue A, the row sends 1. "全部" or no
                // choice means no filter, and a label with no matching option is sent unchanged.
                if (val != null && !"全部".equals(val)) {
                    if (item.options != null) {
                        int oCount = item.options.size();
                        for (int j = 0; j < oCount; j++) {
                            if (val.equals(item.options.get(j).label)) {
                                val = item.options.get(j).value;
                                break;
                            }
                        }
                    } else {
                        val = null;
                    }
                } else {
                    val = null;
                }
            }
            if (TextUtils.isEmpty(val)) {
                continue;
            }
            // A non-null selectedLabel is appended as a suffix, so a value of 5 with label X is
            // sent as 5X.
            if (item.selectedLabel != null) {
                val = val + item.selectedLabel;
            }
            data.put(item.key, val);
            Log.d("=============", "confirm: " + item.key + "===" + val);
        }
        if (this.callback != null) {
            this.callback.onFilterChanged(data);
        }
    }

    /**
     * 切换选项时，会触发选项编辑页面的显示
     */
    void openItemPage(BillsFilterPanel.FilterItem item) {
        // getView's click handler clears selectedItem before every pick, so only the row opened
        // here is left in it.
        this.selectedItem = item;
        if (item.intent != null) {
            // The current code is passed to the page as the selectedId extra.
            item.intent.putExtra("selectedId", item.selectedCode);
        }
        // Only a BaseActivity context can open the page. With any other context nothing opens, but
        // selectedItem is still set.
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).openPage(item.intent, 0, 4);
        }
    }

    void showOptionPicker(final BillsFilterPanel.FilterItem item, final ViewHolder holder) {
        // The dialog lists "全部" followed by each option label, so position 0 means no filter and
        // position n is options[n-1].
        final List<String> options = new ArrayList();
        options.add("全部");
        if (item.options != null) {
            int count = item.options.size();
            for (int i = 0; i < count; i++) {
                options.add(item.options.get(i).label);
            }
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog(this.context, R.style.dialogStyle, options);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Stores the label, not the option value; submitFilter converts it back to the
                // value.
                item.selectedValue = (String) options.get(position);
                holder.tv_value.setText((CharSequence) options.get(position));
            }
        });
        dialog.setMessage("请选择" + item.title);
        dialog.show();
    }

    void showDatePicker(final BillsFilterPanel.FilterItem item, final ViewHolder holder) {
        if (this.callback != null) {
            this.callback.onHideKeyboard();
        }
        // If parsing gives null, for example when nothing has been chosen yet, the picker opens at
        // the current date.
        Date date = DateUtils.parseDate(item.selectedValue, "yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        TimePickerBuilder timePicker = new TimePickerBuilder(this.context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    item.selectedValue = DateUtils.formatDate(date, "yyyy-MM-dd");
                    holder.tv_value.setText(item.selectedValue);
                }
            }
        }).setTitleText("请设置" + item.title).setDate(selectedDate).setContentTextSize(15);
        int filterHistoryBillDays = AppSession.getInstance().serverParams.filterHistoryBillDays;
        if (filterHistoryBillDays > 0 && this.historyFilterEnabled) {
            Calendar endCal = Calendar.getInstance();
            // The range covers filterHistoryBillDays days including today; with 7 days, the start
            // is 6 days before today.
            Date startDate = DateUtils.addDays(endCal.getTime(), (-filterHistoryBillDays) + 1);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            timePicker.setRangeDate(startCal, endCal);
        }
        timePicker.build().show();
    }

    public void setItems(List items) {
        updateItems(items);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Turning the filter off returns every item to its default and redraws, without calling the
     * callback. Turning it on changes nothing.
     */
    public void setFilterActive(boolean active) {
        if (active) {
            return;
        }
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            ((BillsFilterPanel.FilterItem) this.items.get(i)).resetToDefault();
        }
        this.notifyDataSetChanged();
    }

    public void updateItems(List items) {
        // The list is kept by reference rather than copied, so later changes the caller makes to
        // it appear after the next notify.
        if (this.items != items) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Always returns null; getView reads rows directly from items.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.itemBillsFilter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final BillsFilterPanel.FilterItem item = (BillsFilterPanel.FilterItem) this.items.get(position);
        holder.tv_title.setText(item.title + "：");
        // Only the last row shows the confirm and reset buttons; with 4 items, that is position 3.
        holder.ll_operateBtn.setVisibility(position == this.getCount() - 1 ? View.VISIBLE : View.GONE);
        // Expanded items have their input area hidden and are also left out by submitFilter.
        holder.layout_all.setVisibility(item.isExpanded ? View.GONE : View.VISIBLE);
        // The arrow icon is shown only for multi-select and status rows.
        holder.iv.setVisibility(item.multiSelect || item.isStatusType ? View.VISIBLE : View.GONE);
        if (holder.textWatcher != null) {
            holder.et_value.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        if (item.isTextInput) {
            // Text rows take input directly, so any tap handler left on the recycled row is
            // removed.
            holder.layout_all.setOnClickListener(null);
            holder.et_value.setVisibility(View.VISIBLE);
            holder.tv_value.setVisibility(View.GONE);
            if (item.selectedValue == null) {
                holder.et_value.setText("");
            } else {
                holder.et_value.setText(item.selectedValue);
            }
            // Views are recycled between rows, so the previous row's watcher is removed above
            // before setText. Otherwise a reused EditText would keep writing into the old item.
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.selectedValue = s.toString().trim();
                }
            };
            holder.et_value.addTextChangedListener(holder.textWatcher);
        } else {
            holder.et_value.removeTextChangedListener(this);
            holder.et_value.setVisibility(View.GONE);
            holder.tv_value.setVisibility(View.VISIBLE);
            if (item.selectedValue == null) {
                holder.tv_value.setText("");
            } else {
                holder.tv_value.setText(item.selectedValue);
            }
            final ViewHolder rowHolder = holder;
            holder.layout_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date rows take priority over status rows, and status rows over multi-select
                    // rows. A row with none of these flags does nothing when tapped.
                    BillsFilterAdapter.this.selectedItem = null;
                    if (item.isDateType) {
                        BillsFilterAdapter.this.showDatePicker(item, rowHolder);
                    } else if (item.isStatusType) {
                        BillsFilterAdapter.this.showOptionPicker(item, rowHolder);
                    } else if (item.multiSelect) {
                        BillsFilterAdapter.this.openItemPage(item);
                    }
                }
            });
        }
        // The reset and confirm listeners are set on every row, although only the last row's
        // buttons are visible.
        holder.tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillsFilterAdapter.this.resetFilter(true);
            }
        });
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillsFilterAdapter.this.submitFilter();
            }
        });
        return convertView;
    }

    /**
     * onHideKeyboard fires before the date picker is shown. onReset fires after all items are reset
     * and before any auto submit.
     */
    interface AdapterCallback {
        void onFilterChanged(Map<String, String> map);

        void onHideKeyboard();

        void onReset();
    }
}
