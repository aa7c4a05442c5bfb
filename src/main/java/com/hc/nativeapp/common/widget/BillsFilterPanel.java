/*
 * Manages a slide-in filter panel for a bill list, layered over the activity's overlay FrameLayout
 * behind a dimming backdrop, and passes the chosen filter values to the host. The constructors
 * build the views only when VersionChecker.supportsFilterPanel is true, so the methods that touch
 * those views first check that flag or a null view. Callers hand base FilterItems to
 * setFilterItems or setFilterItemsWithLabel, which append create-date, optional receive-date,
 * status and remark filters and give the list to BillsFilterAdapter. The adapter reports applied
 * values through its callback, which stores them in filterValues, closes the panel and notifies
 * filterListener. Picker results arrive through onActivityResult and are written into the
 * adapter's selected item.
 */
package com.hc.nativeapp.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.inventory.OptionItem;
import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.SupplierItem;
import com.hc.nativeapp.R;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.VersionChecker;

public class BillsFilterPanel
{
   /**
    * Always the Activity given to a constructor; hideKeyboard casts it back to Activity to find
    * the focused view.
    */
   private Context context;

   /**
    * Looked up by R.id.filterOverlay in the host layout; the backdrop is inserted at index 1 and
    * the panel at index 2, so the container must already hold at least one child.
    */
   private FrameLayout overlayContainer;
   private View filterPanel;
   private View backdrop;
   private ListView filterList;

   private BillsFilterAdapter filterAdapter;
   private List<FilterItem> filterItems;
   private EditText searchInput;

   private ImageView filterIcon;

   /**
    * Only the three-argument constructor sets this; receive-date filters are added only when both
    * this flag and historyFilterEnabled are true.
    */
   private boolean receiveFilterEnabled;
   private boolean historyFilterEnabled;

   /**
    * Null means no filter has been applied; otherwise the map last reported by the adapter, or the
    * history start dates set by resetFilters.
    */
   public Map<String, String> filterValues;
   public BillsFilterPanel.OnFilterChangedListener filterListener;
   /**
    * Called with a null map when the adapter reports a reset; filterValues itself is not changed
    * on that path.
    */
   public BillsFilterPanel.OnFilterChangedListener resetListener;

   /**
    * One filter row: the boolean flags pick the row kind, the selected fields hold the current
    * choice, and defaultValue is what resetToDefault restores.
    */
   public static class FilterItem
   {
      public String title;
      public String key;
      public boolean isDateType; // 是否是日期选择过滤器
      public boolean multiSelect;
      public boolean isStatusType; // 是否是单据状态选择过滤器
      public boolean isTextInput; // 是否是备注选择过滤器
      public boolean isCheckable;
      public boolean isExpanded;
      public Intent intent;
      public List<OptionItem> options;
      String selectedValue;
      String selectedLabel;
      String selectedId;
      String selectedName;
      String selectedCode;
      String defaultValue;

      /**
       * Clears the id, name and code copied in by handleSearchResult; selectedLabel is left as it
       * is.
       */
      public void resetToDefault()
      {
         selectedValue = defaultValue;
         selectedId = null;
         selectedName = null;
         selectedCode = null;
      }
   }

   /**
    * receiveFilterEnabled stays false here, so this panel never gets receive-date filters.
    */
   public BillsFilterPanel(Activity activity, boolean enableHistoryFilter)
   {
      this.context = activity;
      this.historyFilterEnabled = enableHistoryFilter;
      this.initViews(activity);
   }

   public BillsFilterPanel(Activity activity, boolean enableReceiveFilter, boolean enableHistoryFilter)
   {
      this.context = activity;
      this.receiveFilterEnabled = enableReceiveFilter;
      this.historyFilterEnabled = enableHistoryFilter;
      this.initViews(activity);
   }

   /**
    * Builds a start/end pair of date filters whose defaults equal their initial values. The end is
    * today. The start is three months back, or, when the server's filterHistoryBillDays is
    * positive and history filtering is on, the later of that and (days - 1) days back. With 30
    * days the start is 29 days back, a 30-day inclusive window; with 200 days the three-month date
    * wins.
    */
   public static List<FilterItem> createDateFilters(String beginProperty, String beginText, String endProperty, String endText, boolean enableHistoryFilter)
   {
      Calendar calendar = Calendar.getInstance();

      FilterItem startDateFilter = new FilterItem();
      startDateFilter.title = beginText;
      startDateFilter.key = beginProperty;

      FilterItem endDateFilter = new FilterItem();
      endDateFilter.title = endText;
      endDateFilter.key = endProperty;

      // Both fields get today's date, so resetToDefault returns the end date to today.
      endDateFilter.defaultValue = endDateFilter.selectedValue = DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
      endDateFilter.isDateType = true;

      int filterDays = AppSession.getInstance().serverParams.filterHistoryBillDays;

      if (filterDays > 0 && enableHistoryFilter)
      {
         Date threeMonthsAgo = DateUtils.addMonths(calendar.getTime(), -3);
         Date xDaysAgo = DateUtils.addDays(calendar.getTime(), -filterDays + 1);
         startDateFilter.selectedValue = DateUtils.formatDate(DateUtils.laterOf(threeMonthsAgo, xDaysAgo), "yyyy-MM-dd");
      }
      else
      {
         Date threeMonthsAgo = DateUtils.addMonths(calendar.getTime(), -3);
         startDateFilter.selectedValue = DateUtils.formatDate(threeMonthsAgo, "yyyy-MM-dd");
      }

      // Copied only after the branch so the default matches whichever start date was chosen.
      startDateFilter.defaultValue = startDateFilter.selectedValue;
      startDateFilter.isDateType = true;

      // Arrays.asList gives a fixed-size list; setFilterItemsWithLabel copies it with addAll
      // rather than adding to it.
      return Arrays.asList(startDateFilter, endDateFilter);
   }

   /**
    * A text-input row with no defaultValue, so its selectedValue starts null and resets to null.
    */
   public static FilterItem createRemarkFilter(String property)
   {
      FilterItem filterItem = new FilterItem();
      filterItem.title = "\u5907\u3000\u3000\u6ce8";
      filterItem.key = property;
      filterItem.isTextInput = true;

      return filterItem;
   }

   /**
    * Does nothing when no view has focus; "input_method" is Context.INPUT_METHOD_SERVICE and flag
    * 2 is HIDE_NOT_ALWAYS.
    */
   private void hideKeyboard()
   {
      View focus = ((Activity)this.context).getCurrentFocus();

      if (focus == null)
      {
         return;
      }

      InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
      imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
   }

   private void initViews(Activity activity)
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      this.overlayContainer = (FrameLayout)activity.findViewById(R.id.filterOverlay);

      this.backdrop = new View(activity);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
      this.backdrop.setLayoutParams(params);
      this.backdrop.setBackgroundResource(R.color.maskBackground);
      // Tapping the dimmed area outside the panel closes it.
      this.backdrop.setOnClickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            hidePanel();
         }
      });
      this.overlayContainer.addView(this.backdrop, 1);
      this.backdrop.setVisibility(View.GONE);

      // Inflated with attachToRoot false so the container supplies layout params, then added
      // explicitly above the backdrop.
      this.filterPanel = LayoutInflater.from(activity).inflate(R.layout.billsFilterPanel, this.overlayContainer, false);
      this.overlayContainer.addView(this.filterPanel, 2);
      this.filterPanel.setVisibility(View.GONE);
      // The panel handles its own taps, so touches on its empty area only dismiss the keyboard and
      // do not fall through to the backdrop.
      this.filterPanel.setOnClickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            hideKeyboard();
         }
      });
      this.filterList = (ListView)this.filterPanel.findViewById(R.id.filterList);

      this.filterAdapter = new BillsFilterAdapter(activity, this.historyFilterEnabled);
      this.filterAdapter.callback = new BillsFilterAdapter.AdapterCallback()
      {
         @Override
         public void onFilterChanged(Map<String, String> filterValues)
         {
            BillsFilterPanel.this.filterValues = filterValues;
            BillsFilterPanel.this.hidePanel();

            // The icon turns active, the listener fires and the search box is cleared only when a
            // filterListener is set; filterValues is stored regardless.
            if (VersionChecker.supportsFilterPanel && BillsFilterPanel.this.filterListener != null)
            {
               BillsFilterPanel.this.filterIcon.setImageResource(R.drawable.filterActive);
               BillsFilterPanel.this.filterListener.onFilterChanged(BillsFilterPanel.this.filterValues);

               if (BillsFilterPanel.this.searchInput != null)
               {
                  BillsFilterPanel.this.searchInput.setText("");
               }
            }
         }

         @Override
         public void onReset()
         {
            // Reset only notifies the host; filterValues and the icon are updated by resetFilters
            // if the host calls it.
            if (BillsFilterPanel.this.resetListener != null)
            {
               BillsFilterPanel.this.resetListener.onFilterChanged(null);
            }
         }

         @Override
         public void onHideKeyboard()
         {
            BillsFilterPanel.this.hideKeyboard();
         }
      };
      this.filterList.setAdapter(this.filterAdapter);

      // Shown and marked active during setup; setFilterClickListener can replace this click
      // handler.
      this.filterIcon = (ImageView)activity.findViewById(R.id.filterButton);
      this.filterIcon.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            BillsFilterPanel.this.showPanel();
         }
      });
      this.filterIcon.setVisibility(View.VISIBLE);
      this.filterIcon.setImageResource(R.drawable.filterActive);
   }

   /**
    * Silently ignored when the panel was not built.
    */
   public void addListHeader(View view)
   {
      if (VersionChecker.supportsFilterPanel && this.filterList != null)
      {
         this.filterList.addHeaderView(view);
      }
   }

   /**
    * The keyboard is hidden before the visibility check, so calling this on an already hidden
    * panel still closes the keyboard. The out animations are attached after the views go GONE.
    */
   public void hidePanel()
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterPanel == null || this.backdrop == null)
      {
         return;
      }

      this.hideKeyboard();

      if (this.filterPanel.getVisibility() == View.GONE)
      {
         return;
      }

      this.filterPanel.setVisibility(View.GONE);

      Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.panelOut);
      this.filterPanel.setAnimation(anim);

      this.backdrop.setVisibility(View.GONE);

      anim = AnimationUtils.loadAnimation(this.context, R.anim.backdropOut);
      this.backdrop.setAnimation(anim);
   }

   /**
    * Rebuilds the item list in a fixed order: the caller's items, the create-date pair, the
    * receive-date pair when both flags are set, the status filter when statusOptions is non-null,
    * then the remark filter. It uses a fresh ArrayList, so neither the caller's list nor the
    * fixed-size date lists are modified.
    */
   public void setFilterItemsWithLabel(List<FilterItem> filterItems, boolean enableRemarkFilter, String remarkProperty, List<OptionItem> statusOptions)
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterAdapter == null)
      {
         return;
      }

      this.filterItems = new ArrayList();
      this.filterItems.addAll(filterItems);
      this.filterItems.addAll(createDateFilters("createBeginDate", "\u521b\u5efa\u5f00\u59cb\u65f6\u95f4",
            "createEndDate", "\u521b\u5efa\u7ed3\u675f\u65f6\u95f4", this.historyFilterEnabled));

      if (this.historyFilterEnabled && this.receiveFilterEnabled)
      {
         this.filterItems.addAll(createDateFilters("receiveBeginDate", "\u6536\u8d27\u5f00\u59cb\u65f6\u95f4",
               "receiveEndDate", "\u6536\u8d27\u7ed3\u675f\u65f6\u95f4", true));
      }

      if (statusOptions != null)
      {
         this.filterItems.add(createStatusFilter(statusOptions));
      }

      if (enableRemarkFilter)
      {
         this.filterItems.add(createRemarkFilter(remarkProperty));
      }

      this.filterAdapter.setItems(this.filterItems);
      this.filterAdapter.notifyDataChanged();
   }

   /**
    * Same as setFilterItemsWithLabel with the remark filter keyed "remarks".
    */
   public void setFilterItems(List<FilterItem> filterItems, boolean enableRemarkFilter, List<OptionItem> statusOptions)
   {
      this.setFilterItemsWithLabel(filterItems, enableRemarkFilter, "remarks", statusOptions);
   }

   /**
    * selectedValue and defaultValue hold the same constant, so the status row resets to its
    * initial choice.
    */
   public static FilterItem createStatusFilter(List<OptionItem> statusOptions)
   {
      FilterItem filterItem = new FilterItem();

      filterItem.title = "\u5355\u636e\u72b6\u6001";
      filterItem.key = "status";
      filterItem.isStatusType = true;

      filterItem.selectedValue = "\u5168\u90e8";
      filterItem.defaultValue = "\u5168\u90e8";
      filterItem.options = statusOptions;

      return filterItem;
   }

   /**
    * requestCode is ignored, and only resultCode 1000 is handled; in that case data must be
    * non-null. shopSearchType decides how the "data" extra is read: a ShopItem for 0, 1, 5 or 6, a
    * StoreItem for 2 or 3, and a SupplierItem for 4. Its name, id and code are copied into the
    * adapter's selected item. Any other type copies nothing but still clears the selection.
    */
   public void handleSearchResult(int requestCode, int resultCode, Intent data)
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterAdapter == null)
      {
         return;
      }

      if (resultCode == 1000)
      {
         FilterItem selectedItem;
         Bundle extras = data.getExtras();
         // Bundle.getInt returns 0 for a missing key, so a result without shopSearchType is read
         // as a ShopItem.
         int shopSearchType = 0;

         shopSearchType = extras.getInt("shopSearchType");

         if (shopSearchType == 6 ||
               shopSearchType == 0 ||
               shopSearchType == 1 ||
               shopSearchType == 5)
         {
            ShopItem shopItem = (ShopItem)extras.getSerializable("data");

            if (shopItem != null && (selectedItem = this.filterAdapter.selectedItem) != null)
            {
               selectedItem.selectedValue = shopItem.name;
               selectedItem.selectedName = shopItem.name;
               selectedItem.selectedId = shopItem.id;
               selectedItem.selectedCode = shopItem.code;
            }
         }
         else if (shopSearchType == 2 ||
               shopSearchType == 3)
         {
            StoreItem storeItem = (StoreItem)extras.getSerializable("data");

            if (storeItem != null && (selectedItem = this.filterAdapter.selectedItem) != null)
            {
               selectedItem.selectedValue = storeItem.name;
               selectedItem.selectedName = storeItem.name;
               selectedItem.selectedId = storeItem.id;
               selectedItem.selectedCode = storeItem.code;
            }
         }
         else if (shopSearchType == 4)
         {
            SupplierItem supplierItem = (SupplierItem)extras.getSerializable("data");

            if (supplierItem != null && (selectedItem = this.filterAdapter.selectedItem) != null)
            {
               selectedItem.selectedValue = supplierItem.name;
               selectedItem.selectedName = supplierItem.name;
               selectedItem.selectedId = supplierItem.id;
               selectedItem.selectedCode = supplierItem.code;
            }
         }

         // Clearing the selection and passing the same list back makes the adapter show the copied
         // values.
         this.filterAdapter.selectedItem = null;
         this.filterAdapter.setItems(this.filterItems);
      }
   }

   /**
    * filterValues becomes null unless filterHistoryBillDays is positive and history filtering is
    * on. In that case it becomes a map whose createBeginDate, and receiveBeginDate when enabled,
    * is (days - 1) days back; 7 days gives a date 6 days before today. This part runs even when
    * the panel is unsupported, before the view updates are skipped.
    */
   public void resetFilters()
   {
      this.filterValues = null;
      int filterDays = AppSession.getInstance().serverParams.filterHistoryBillDays;

      if (filterDays > 0 && this.historyFilterEnabled)
      {
         this.filterValues = new HashMap();
         Date xDaysAgo = DateUtils.addDays(Calendar.getInstance().getTime(), -filterDays + 1);
         String dateStr = DateUtils.formatDate(xDaysAgo, "yyyy-MM-dd");
         this.filterValues.put("createBeginDate", dateStr);

         if (this.receiveFilterEnabled)
         {
            this.filterValues.put("receiveBeginDate", dateStr);
         }
      }

      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterAdapter != null)
      {
         this.filterAdapter.setFilterActive(false);
      }

      if (this.filterIcon != null)
      {
         this.filterIcon.setImageResource(R.drawable.filterNormal);
      }
   }

   /**
    * Alias of resetFilters.
    */
   public void reset()
   {
      this.resetFilters();
   }

   /**
    * Forwards the host activity's result to handleSearchResult; the host must call this for picker
    * selections to reach the panel.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      this.handleSearchResult(requestCode, resultCode, data);
   }

   /**
    * Passes the current list back to the adapter so it redraws with the values stored in the
    * items.
    */
   public void refreshFilters()
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterAdapter != null)
      {
         this.filterAdapter.setItems(this.filterItems);
      }
   }

   /**
    * Stored only; its text is cleared each time the adapter applies a filter and a filterListener
    * is set.
    */
   public void setSearchInput(EditText søkInput)
   {
      this.searchInput = søkInput;
   }

   public void setFilterClickListener(View.OnClickListener listener)
   {
      if (this.filterIcon != null)
      {
         this.filterIcon.setOnClickListener(listener);
      }
   }

   /**
    * Mirrors hidePanel: the keyboard is hidden first, and a panel that is already visible is left
    * alone, so its in animation does not replay.
    */
   public void showPanel()
   {
      if (!VersionChecker.supportsFilterPanel)
      {
         return;
      }

      if (this.filterPanel == null || this.backdrop == null)
      {
         return;
      }

      this.hideKeyboard();

      if (this.filterPanel.getVisibility() == View.VISIBLE)
      {
         return;
      }

      this.filterPanel.setVisibility(View.VISIBLE);

      Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.panelIn);
      this.filterPanel.setAnimation(anim);

      this.backdrop.setVisibility(View.VISIBLE);

      anim = AnimationUtils.loadAnimation(this.context, R.anim.backdropIn);
      this.backdrop.setAnimation(anim);
   }

   /**
    * The icon shows active whenever filterValues is non-null, which includes the history-date map
    * that resetFilters can leave behind.
    */
   public void updateFilterIcon()
   {
      if (this.filterIcon != null)
      {
         this.filterIcon.setImageResource(this.filterValues != null ? R.drawable.filterActive : R.drawable.filterNormal);
      }
   }

   public interface OnFilterChangedListener
   {
      void onFilterChanged(Map<String, String> map);
   }
}
