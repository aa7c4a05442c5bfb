/*
 * A date filter bar: a title showing the chosen period, left and right arrows that step that
 * period, and a dropdown popup with quick-pick buttons, a custom-range button, and day, month and
 * year tabs backed by wheel pickers. The selection is held as filterType plus dateOffset. Every
 * change runs applyFilterIndex, then highlightSelectedButton, then refreshTitle, whose format
 * helpers also rewrite startDate and endDate, the values the getters return. The popup is inflated
 * only on first open, and the hide flags then decide which buttons and tabs exist. Values chosen
 * in the pickers stay in the picked fields and are copied to the confirmed fields only on confirm.
 */
package com.hc.nativeapp.app.hcpda.erp.view.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.LogUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.TimePickerView;
/**
 * 筛选日期、日期范围视图
 */
@SuppressLint("NewApi")
public class DateFilterView extends LinearLayout{

    /**
     * The hide flags are read by updateTitle and initTabs, and by showPopup only while it builds
     * the popup for the first time. Changing them after the first open does not change the buttons
     * or tabs.
     */
    private boolean hideDayCalendar;
    private boolean hideMonthCalendar;
    private boolean hideWeekCalendar;
    private boolean hideYearCalendar;

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Shows the current period. When the popup is first built, its text becomes the custom-range
     * button label.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created lazily by the first showPopup and reused for every later open.
     */
    private PopupWindow popupWindow;
    /**
     * Set true when the popup is shown and cleared only by the popup's dismiss listener, so the
     * title tap toggles correctly even when the popup closes some other way.
     */
    private boolean popupShowing;
    private int offsetX;
    private int offsetY;


    /**
     * The range reported by the getters. It is overwritten as a side effect of formatDay,
     * formatWeekRange, formatMonthRange, formatYearRange and formatCustomRange, so it always
     * matches the last title computed.
     */
    private Date startDate;
    private Date endDate;


    /**
     * Position in quickButtons of the highlighted button, or -1 when none is chosen. updateTitle
     * also uses 0, 4 and 6 here to mean the default day, month or year choice.
     */
    private int selectedIndex;


    /**
     * Number of filterType units away from today (days, weeks, months or years). In custom mode it
     * is the number of days the confirmed range is shifted. 0 and -1 get named labels; other
     * values show only the bare range.
     */
    private int dateOffset;
    /**
     * -1 custom range, 0 day, 1 week, 2 month, 3 year. It is set only by applyFilterIndex.
     */
    private int filterType;

    private TextView tvCancel;
    private TextView tvConfirm;

    private Context context;

    /**
     * Filled in showPopup; a button's position in this list is the option index it passes to
     * selectOption.
     */
    private List<Button> quickButtons = new ArrayList<>();

    protected DateFilterView(){
        super(null);
    }

    /**
     * Steps the current period back one unit. Index 11 falls to applyFilterIndex's default case,
     * which keeps filterType and the new dateOffset; for example, month with offset 0 becomes -1
     * and the title reads last month.
     */
    @OnClick
    void ll_left(){
        dateOffset -=1;
        selectOption(11);
    }

    /**
     * Steps forward one unit. Positive offsets are allowed and produce future periods shown
     * without a named label.
     */
    @OnClick
    void ll_right(){
        dateOffset +=1;
        selectOption(11);
    }


    /**
     * Toggles the popup; popupShowing is cleared by the popup's dismiss listener, not here.
     */
    @OnClick
    void ll_title(){
        if (popupShowing){
            dismissPopup();
        }else {
            showPopup(DateFilterView.this);
        }
    }



    private LinearLayout layoutDay;
    private LinearLayout layoutQuickOptions;
    private Button btnCustomRange;
    private TabLayout tabLayout;
    private LinearLayout layoutRangePicker;

    private LinearLayout layoutDayTab;

    private TextView tvStartDate;
    private TextView tvEndDate;

    private LinearLayout layoutMonthTab;
    private LinearLayout layoutWeekTab;
    private LinearLayout layoutYearTab;

    private LinearLayout layoutMonth;

    private LinearLayout layoutYear;
    private LinearLayout layoutContent;

    /**
     * Tag of the tab whose layout is showing (0 day, 1 month, 2 year), or -1 when all three
     * calendars are hidden. confirmSelection acts only on 0 to 2.
     */
    private int tabIndex;


    /**
     * Values accepted by confirmSelection; applyFilterIndex cases 8 to 10 and the custom title
     * read them.
     */
    private Date confirmedStart;
    private Date confirmedEnd;
    private Date confirmedMonth;
    private Date confirmedYear;


    /**
     * Working values edited by the wheel pickers; they affect nothing until confirmSelection
     * copies them into the confirmed fields.
     */
    private Date pickedStart;
    private Date pickedEnd;
    private Date pickedMonth;
    private Date pickedYear;
    private TimePickerView pickerView;
    private TextView tvMonthPick;
    private TextView tvYearPick;

    private Button btnToday;
    private Button btnYesterday;
    private Button btnThisWeek;
    private Button btnLastWeek;
    private Button btnThisMonth;
    private Button btnLastMonth;
    private Button btnThisYear;
    private Button btnLastYear;
    private Button btnLastYearOption;

    /**
     * Keeps at most one picker alive; clearing the field also lets the picker's own dismiss
     * listener run without a dangling reference.
     */
    private void dismissPicker() {
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
    }
    /**
     * The previous button is reset before the new index is computed, so at most one button carries
     * the selected background.
     */
    private void highlightSelectedButton() {
        // 重置上一个选中按钮的背景
        int buttonCount = quickButtons.size();
        if(selectedIndex>=0&&selectedIndex<buttonCount) {
            quickButtons.get(selectedIndex).setBackground(context.getDrawable(R.drawable.drawableUnselected));
        }
        // Maps the current state to a button: index = filterType*2 for offset 0 and filterType*2+1
        // for offset -1. For example, week last-week gives 1*2+1 = 3. Custom mode (-1) and any
        // other offset give no valid index, so nothing is highlighted.
        int index = -1;
            if(dateOffset==0){//本；今天0 本月4 本年6
                index = filterType*2+0;
            }else if(dateOffset==-1){//昨天1 上周3 上月5 去年7
                index = filterType*2+1;
            }
        // 设置选中按钮的背景
        if(index>=0&&index<buttonCount) {
            quickButtons.get(index).setBackground(context.getDrawable(R.drawable.drawableSelected));
            // When no index matches, selectedIndex keeps its old value even though that button's
            // background has just been reset.
            selectedIndex = index;
        }
    }

    /**
     * Picks a default period in priority order day, month, year; week is not considered. The
     * format calls also set startDate and endDate.
     */
    private void updateTitle(){
        if(!hideDayCalendar){//优先取日历
            selectedIndex = 0;
            tv_title.setText("今日（"+formatDay(0)+")");
        }else if(!hideMonthCalendar){//再看月历
            selectedIndex = 4;
            tv_title.setText("本月 ("+formatMonthRange(null,0)+")");
        }else if(!hideYearCalendar){//年度
            selectedIndex = 6;
            tv_title.setText("今年 ("+formatYearRange(null,0)+")");
        }
        // Callers set selectedIndex to -1 before calling, so this runs only when the day, month
        // and year calendars are all hidden; the title then falls back to today's bare date.
        if(selectedIndex==-1){
            tv_title.setText(formatDay(0));
        }
        // Turns the chosen index into filterType and dateOffset; -1 yields custom mode with offset
        // 0.
        applyFilterIndex(selectedIndex);
    }

    /**
     * Tabs carry their kind (0 day, 1 month, 2 year) as a tag rather than relying on position,
     * because hidden calendars shift positions. The first visible kind becomes the default.
     */
    private void initTabs() {
        if(tabLayout!=null) {

            int selectIndex = -1;

            if (!hideDayCalendar) {//add 日
                selectIndex = 0;
                addTab("日历", 0);
            }
            if (!hideMonthCalendar) {//add 月
                if (selectIndex == -1) {//尚无默认页签时选中此页
                    selectIndex = 1;
                }
                addTab("月历", 1);
            }
            if (!hideYearCalendar) {//add 年
                if (selectIndex == -1) {//尚无默认页签时选中此页
                    selectIndex = 2;
                }
                addTab("年历", 2);
            }
            // Registered after the tabs are added, so the initial layout comes from resetDates
            // rather than from this callback.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Object obj = tab.getTag();
                    if (null != obj) {
                        int tabIndex = (int) obj;
                        selectTab(tabIndex);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
            // If all three calendars are hidden, selectIndex is -1; selectTab then changes no
            // layout and leaves tabIndex at -1.
            resetDates(selectIndex);
        }
    }

    public interface DateFilterListener{
    }

    public void setDateFilterViewListener(DateFilterListener listener){


    }

    /**
     * Every selection path (quick buttons, arrows, confirm) refreshes listeners through this call.
     */
    private void selectOption(int index){
        applyOption(index,true);
    }

    /**
     * Order matters: highlightSelectedButton and refreshTitle read the filterType and dateOffset
     * that applyFilterIndex has just set, and refreshTitle recomputes startDate and endDate before
     * the popup closes and any listener is notified.
     */
    private void applyOption(int index, boolean refresh){
        applyFilterIndex(index);
        highlightSelectedButton();
        refreshTitle();
        dismissPopup();
        if(refresh) {
            notifyChange();
        }
    }

    private void notifyChange() {

    }

    /** Closes the date popup; its OnDismissListener clears popupShowing and any open picker. */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onCancel() {
        dismissPopup();
    }

    /**
     * Turns the picked values for the visible tab into a filter: the day tab gives either a single
     * custom day (8) or a custom range (-1), the month tab 9, the year tab 10.
     */
    private void confirmSelection() {
        int index = -1;
        if (tabIndex == 0) {
            // Compares epoch milliseconds; an inverted range shows an alert and leaves the popup
            // open with nothing confirmed.
            if (pickedStart.getTime() > pickedEnd.getTime()) {
                DialogUtil.showAlert("开始日期不能大于结束日期");
                return;
            }
            confirmedStart = pickedStart;
            confirmedEnd = pickedEnd;
            // Compares the formatted day labels rather than milliseconds, so two different times
            // on the same calendar day count as one day and switch to day mode. Otherwise index
            // stays -1, which is custom mode with offset 0.
            if (tvStartDate.getText().toString().contentEquals(tvEndDate.getText().toString())) {
                //同一天
                index = 8;
            }
        } else if (tabIndex == 1) {
            confirmedMonth = pickedMonth;
            index = 9;
        } else if (tabIndex == 2) {
            confirmedYear = pickedYear;
            index = 10;
        } else {
            // With no valid tab (tabIndex -1) the confirm button does nothing and the popup stays
            // open.
            return;
        }
        // confirmed values are assigned above first because applyFilterIndex cases 8 to 10 and the
        // custom title read them.
        selectOption(index);
    }

    /**
     * Seeds the picked values from the current (shifted) range; the confirmed custom range stays,
     * as it is shifted again by the offset. Month and year start from startDate, so cancelling the
     * picker leaves them consistent.
     */
    private void showRangePicker(View view){
        confirmedMonth = confirmedYear = startDate;
        pickedStart = startDate;
        pickedEnd = endDate;
        pickedMonth = pickedYear = startDate;
        tvStartDate.setText(DateUtils.formatDate(startDate,"yyyy.MM.dd"));
        tvEndDate.setText(DateUtils.formatDate(endDate,"yyyy.MM.dd"));
        tvMonthPick.setText(DateUtils.formatDate(confirmedMonth,"yyyy.MM"));
        tvYearPick.setText(DateUtils.formatDate(confirmedYear,"yyyy")+"年");
        // Swaps the quick-option list for the range picker inside the same popup; showPopup swaps
        // them back on every open.
        layoutQuickOptions.setVisibility(GONE);
        layoutRangePicker.setVisibility(VISIBLE);
    }

    /**
     * type 0 edits the start day, 1 the end day, 2 the month and 3 the year. The boolean array
     * picks the wheel columns: year, month and day for types 0 and 1, year and month for 2, year
     * only for 3.
     */
    private void showDatePicker(final int type) {
        dismissPicker();

        // 显示的列（年月日时分秒）
        boolean[] tag = new boolean[]{true, true, true, false, false, false};
        String title = "";
        Date select = null;
        if (type == 0) {
            select = pickedStart;
            title = "请选择开始日期";
            tag = new boolean[]{true, true, true, false, false, false};
        } else if (type == 1) {
            select = pickedEnd;
            title = "请选择结束日期";
            tag = new boolean[]{true, true, true, false, false, false};
        } else if (type == 2) {
            select = pickedMonth;
            title = "请选择月份";
            tag = new boolean[]{true, true, false, false, false, false};
        }else if (type == 3) {
            select = pickedYear;
            title = "请选择年份";
            tag = new boolean[]{true, false, false, false, false, false};
        }

        // A null picked value (or an unknown type) opens the wheels at the current date.
        if(select==null)
            select = new Date();
        // 以选中日期为初始值
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(select);
        
        int ms = 15;


        // The picker is drawn inside the popup's content view rather than as a separate dialog;
        // popupWindow is non-null here because this method is reached only from listeners set up
        // in showPopup.
        ViewGroup contentView = (ViewGroup) popupWindow.getContentView();
        TimePickerView pickView = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the picked value and its label change here; nothing is applied until
                // confirmSelection.
                if (date == null) {
                    return;
                }
                if (type == 0) {
                    pickedStart = date;
                    tvStartDate.setText(DateUtils.formatDate(pickedStart, "yyyy.MM.dd"));
                } else if (type == 1) {
                    pickedEnd = date;
                    tvEndDate.setText(DateUtils.formatDate(pickedEnd, "yyyy.MM.dd"));
                }else if (type == 2) {
                    pickedMonth = date;
                    tvMonthPick.setText(DateUtils.formatDate(pickedMonth, "yyyy.MM"));
                }else if (type == 3) {
                    pickedYear = date;
                    tvYearPick.setText(DateUtils.formatDate(pickedYear, "yyyy")+"年");
                }


            }

        }).isDialog(false)
                .setType(tag)
                .setTitleText(title)
                .setDate(calendar)
                .setContentTextSize(ms)
                .setDecorView(contentView).build();
        // Restores the popup content that was hidden while the picker showed, whether the picker
        // closed by selection or by dismissPicker.
        pickView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                pickerView = null;
                layoutContent.setVisibility(View.VISIBLE);
            }
        });
        // INVISIBLE rather than GONE keeps the content's space, so the popup does not change size
        // while the picker overlays it.
        layoutContent.setVisibility(View.INVISIBLE);
        pickerView = pickView;
        pickView.show();
    }

    /**
     * Tab 0 shows only the day layout. Tabs 1 and 2 both show layoutMonthTab and differ in which
     * of layoutWeekTab and layoutYearTab is visible. Any other value changes no layout but is
     * still stored.
     */
    private void selectTab(int tabIndex) {

        LogUtils.d("onTabSelected", "选中第" + (tabIndex) + "个");
        if (tabIndex == 0) {
            layoutDayTab.setVisibility(View.VISIBLE);
            layoutMonthTab.setVisibility(View.GONE);
        } else if (tabIndex == 1) {
            layoutDayTab.setVisibility(View.GONE);
            layoutMonthTab.setVisibility(View.VISIBLE);
            layoutWeekTab.setVisibility(View.VISIBLE);
            layoutYearTab.setVisibility(View.GONE);
        } else if (tabIndex == 2) {
            layoutDayTab.setVisibility(View.GONE);
            layoutMonthTab.setVisibility(View.VISIBLE);
            layoutWeekTab.setVisibility(View.GONE);
            layoutYearTab.setVisibility(View.VISIBLE);
        }
        // confirmSelection reads this to decide which picked values to apply.
        this.tabIndex = tabIndex;
    }

    /**
     * Seeds every confirmed and picked value from startDate, or from now on first use.
     */
    private void resetDates(int tabIndex) {

        if(startDate==null){//没初始过时间
            startDate = endDate = new Date();
        }

        confirmedStart = confirmedEnd = confirmedMonth = confirmedYear = startDate;
        // The same Date instance is shared by all eight fields; this is fine because later updates
        // replace the references and never modify the Date.
        pickedStart = pickedEnd = pickedMonth = pickedYear = startDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = format.format(startDate);

        // Both labels show startDate, so the day tab opens as a single-day range even when endDate
        // differs.
        tvStartDate.setText(dateStr);
        tvEndDate.setText(dateStr);
        tvMonthPick.setText(DateUtils.formatDate(confirmedMonth,"yyyy.MM"));
        tvYearPick.setText(DateUtils.formatDate(confirmedYear,"yyyy")+"年");

        selectTab(tabIndex);
    }


    /**
     * On first call, inflates the popup, caches its views, applies the hide flags, wires the
     * listeners and builds the PopupWindow. Every call then resets to the quick-option list, dims
     * the window and shows the popup below the anchor. context must be an Activity for the alpha
     * calls.
     */
    private void showPopup(View anchor) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popupDateFilter, null, false);

            layoutDay = (LinearLayout) contentView.findViewById(R.id.layoutDay);
            layoutMonth = (LinearLayout) contentView.findViewById(R.id.layoutMonth);
            layoutYear = (LinearLayout) contentView.findViewById(R.id.layoutYear);

            

            btnToday = (Button) contentView.findViewById(R.id.btnToday);
            btnYesterday = (Button) contentView.findViewById(R.id.btnYesterday);
            btnThisWeek = (Button) contentView.findViewById(R.id.btnThisWeek);
            btnLastWeek = (Button) contentView.findViewById(R.id.btnLastWeek);
            btnThisMonth = (Button) contentView.findViewById(R.id.btnThisMonth);
            btnLastMonth = (Button) contentView.findViewById(R.id.btnLastMonth);
            btnThisYear = (Button) contentView.findViewById(R.id.btnThisYear);
            btnLastYear = (Button) contentView.findViewById(R.id.btnLastYear);
            btnLastYearOption = (Button) contentView.findViewById(R.id.btnLastYearOption);

            // 初始化按钮列表
            quickButtons.add(btnToday);
            // List order fixes each button's index: position i passes i to selectOption. Positions
            // 0 to 7 map to applyFilterIndex cases for today, yesterday, this and last week, this
            // and last month, and this and last year; the ninth button passes 8, the single custom
            // day based on confirmedStart.
            quickButtons.add(btnYesterday);
            quickButtons.add(btnThisWeek);
            quickButtons.add(btnLastWeek);
            quickButtons.add(btnThisMonth);
            quickButtons.add(btnLastMonth);
            quickButtons.add(btnThisYear);
            quickButtons.add(btnLastYear);
            quickButtons.add(btnLastYearOption);

            layoutQuickOptions = (LinearLayout) contentView.findViewById(R.id.layoutQuickOptions);
            btnCustomRange = (Button) contentView.findViewById(R.id.btnCustomRange);
            layoutRangePicker = (LinearLayout) contentView.findViewById(R.id.layoutRangePicker);
            tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);
            layoutDayTab = (LinearLayout) contentView.findViewById(R.id.layoutDayTab);
            tvStartDate = (TextView) contentView.findViewById(R.id.tvStartDate);
            tvEndDate = (TextView) contentView.findViewById(R.id.tvEndDate);
            tvMonthPick = (TextView) contentView.findViewById(R.id.tvMonthPick);
            tvYearPick = (TextView) contentView.findViewById(R.id.tvYearPick);
            layoutMonthTab = (LinearLayout) contentView.findViewById(R.id.layoutMonthTab);
            layoutWeekTab = (LinearLayout) contentView.findViewById(R.id.layoutWeekTab);
            layoutYearTab = (LinearLayout) contentView.findViewById(R.id.layoutYearTab);
            layoutContent = (LinearLayout) contentView.findViewById(R.id.layoutContent);
            tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);


            // Each hidden kind removes its own section plus some buttons; because the flags
            // combine, a button stays visible only if no applicable flag hides it.
            if(hideDayCalendar){
                layoutDay.setVisibility(GONE);
                btnLastWeek.setVisibility(GONE);
                btnLastYearOption.setVisibility(GONE);
            }
            if(hideWeekCalendar){
                btnThisWeek.setVisibility(GONE);
                btnLastWeek.setVisibility(GONE);
                btnLastYearOption.setVisibility(GONE);
            }
            if(hideMonthCalendar){
                layoutMonth.setVisibility(GONE);
                btnThisWeek.setVisibility(GONE);
                btnLastYearOption.setVisibility(GONE);
            }
            if(hideYearCalendar){
                layoutYear.setVisibility(GONE);
            }


            // 为快捷选项按钮设置监听器
            int buttonCount = quickButtons.size();
            // i is copied to a final local because the anonymous listener needs a fixed value for
            // each button.
            for (int i = 0 ; i < buttonCount ; i++){
                final int index = i;
                quickButtons.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectOption(index);
                    }
                });
            }

            // 初始化时设置当前选中的按钮
            highlightSelectedButton();

            // 设置自定义日期范围按钮的文字
            setRangeButtonText(tv_title.getText().toString());

            // 为自定义日期范围按钮设置监听器
            btnCustomRange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRangePicker(v);
                }
            });

            // Must run after the findViewById calls, because resetDates and selectTab write to the
            // text views and tab layouts found above.
            initTabs();

            // 为日期选择按钮设置监听器
            tvStartDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(0);
                }
            });

            tvEndDate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(1);
                }
            });

            tvMonthPick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(2);
                }
            });

            tvYearPick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(3);
                }
            });

            // 为取消按钮设置监听器
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                }
            });

            // 为确定按钮设置监听器
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection();
                }
            });

            // Full width, height wrapping the content; the transparent background drawable gives
            // the popup a background to draw.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popupAnimation);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            // Runs on every close path (cancel, option chosen, outside close). It also closes an
            // open wheel picker and undoes the dimming from showPopup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPicker();
                    AppUtils.setWindowAlpha((Activity) context,1f);
                    popupShowing = false;
                }
            });
        }
        // Each open starts on the quick-option list, even if the range picker was showing when the
        // popup last closed.
        layoutQuickOptions.setVisibility(View.VISIBLE);
        layoutRangePicker.setVisibility(View.GONE);

        // Dims the host window to half opacity; the dismiss listener sets it back to 1.
        AppUtils.setWindowAlpha((Activity) context,0.5f);


        // The offsets shift the popup relative to the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor,offsetX,offsetY);
        popupShowing = true;
    }


    /**
     * 根据文字格式设置选择日期的按钮
     *
     * @param text
     */
    private void setRangeButtonText(String text) {
        // 更新自定义日期范围按钮的文字
        if (btnCustomRange != null) {
            // When the state matches a quick button (offset 0 or -1 and not custom), the button
            // keeps its default label in the normal color. Otherwise it shows the current title in
            // the selected color; for example, month with offset -2 puts that month's range text
            // on the button.
            if((dateOffset == 0||dateOffset == -1)&&filterType != -1) {
                btnCustomRange.setText("自定义日期范围");
                btnCustomRange.setTextColor(context.getResources().getColor(R.color.colorNormal));
            }else{
                btnCustomRange.setText(text);
                btnCustomRange.setTextColor(context.getResources().getColor(R.color.colorSelected));
            }
        }
    }


    /**
     * Builds the title from filterType and dateOffset and selects the matching tab: day and week
     * use tab 0, month 1, year 2, custom 0. Calling the format helpers here is what updates
     * startDate and endDate.
     */
    private void refreshTitle(){
        String title = "";
        if(filterType==0){//day
            if(dateOffset==0){
                title = "今日（"+formatDay(0)+")";
            }else if(dateOffset==-1){
                title = "昨日（"+formatDay(-1)+")";
            }else {
                title = formatDay(dateOffset);
            }
            setSelectedTab(0);
        }else if(filterType==1){//week
            if(dateOffset==0){
                title = "本周 ("+formatWeekRange(0)+")";
            }else if(dateOffset==-1){
                title = "上周 ("+formatWeekRange(-1)+")";
            }else {
                title = formatWeekRange(dateOffset);
            }
            setSelectedTab(0);
        }else if(filterType==2){//month
            if(dateOffset==0){
                title = "本月 ("+formatMonthRange(null,0)+")";
            }else if(dateOffset==-1){
                title = "上月 ("+formatMonthRange(null,-1)+")";
            }else {
                title = formatMonthRange(null,dateOffset);
            }
            setSelectedTab(1);
        }else if(filterType==3){//year
            if(dateOffset==0){
                title = "今年 ("+formatYearRange(null,0)+")";
            }else if(dateOffset==-1){
                title = "去年 ("+formatYearRange(null,-1)+")";
            }else {
                title = formatYearRange(null,dateOffset);
            }
            setSelectedTab(2);
        }else if(filterType==-1){//自定义
            // The confirmed range is shifted by dateOffset days. The arrows therefore move a
            // custom range one day at a time while keeping its length.
            title = formatCustomRange(confirmedStart, confirmedEnd, dateOffset);
            setSelectedTab(0);
        }
        // An unrecognised filterType produces an empty title, which leaves the button text and
        // title unchanged.
        if(!TextUtils.isEmpty(title)) {
            setRangeButtonText(title);
            tv_title.setText(title);
        }
    }

    /**
     * 处理日期范围选项选中
     */
    private void applyFilterIndex(int index){

        // Indexes 0 to 7 set fixed states. Cases 8 to 10 derive an offset from the confirmed
        // value. Any other index leaves filterType and dateOffset unchanged.
        switch (index) {
            case -1://自定义
                filterType = -1;
                dateOffset = 0;
                break;
            case 0://今天
                filterType = 0;
                dateOffset = 0;
                break;
            case 1://昨天
                filterType = 0;
                dateOffset = -1;
                break;
            case 2://本周
                filterType = 1;
                dateOffset = 0;
                break;
            case 3://上周
                filterType = 1;
                dateOffset = -1;
                break;
            case 4://本月
                filterType = 2;
                dateOffset = 0;
                break;
            case 5://上月
                filterType = 2;
                dateOffset = -1;
                break;
            case 6://本年
                filterType = 3;
                dateOffset = 0;
                break;

            case 7://去年
                filterType = 3;
                dateOffset = -1;
                break;
            // dateOffset comes from a DateUtils comparison of today with confirmedStart;
            // refreshTitle then rebuilds the day from today plus that offset, so the picked time
            // of day is not kept.
            case 8://自定义day
                filterType = 0;
                int offsetDay = DateUtils.diffDayOfMonth(new Date(),confirmedStart);
                dateOffset = offsetDay;
                break;
            case 9://自定义month
                filterType = 2;
                int offsetMonth = DateUtils.diffMonths(new Date(),confirmedMonth);
                dateOffset = offsetMonth;
                break;
            case 10://自定义year
                filterType = 3;
                int offsetYear = DateUtils.diffYears(new Date(),confirmedYear);
                dateOffset = offsetYear;
                break;
            // The arrows pass 11 to reach this branch, so they keep the dateOffset they have just
            // changed.
            default:
                break;
        }
    }

    /**
     * Tabs are found by tag because positions shift when calendars are hidden; for example, with
     * days hidden the month tab (tag 1) sits at position 0. Selecting a tab fires the listener,
     * which calls selectTab. A missing tag changes nothing.
     */
    private void setSelectedTab(int tabIndex){
        if(tabLayout!=null){
            int count = tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                Object obj = tabAt.getTag();
                if (null != obj) {
                    int tabIdx = (int) obj;
                    if (tabIdx == tabIndex) {
                        tabAt.select();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The tag is an Integer, which the listener and setSelectedTab unbox with an int cast.
     */
    private void addTab(String tabName, int tabIndex) {
        TabLayout.Tab tabAt = tabLayout.newTab();
        tabAt.setTag(tabIndex);
        tabAt.setText(tabName);
        tabLayout.addTab(tabAt);
    }

    /** 格式化日 */
    private String formatDay(int offsetDay){
        // The result keeps the current clock time, not midnight.
        Calendar calendar = Calendar.getInstance();
        if(offsetDay!=0) {
            // 计算开始和结束日期的"日"
            calendar.add(Calendar.DAY_OF_MONTH, offsetDay);
        }
        // A single day is a range whose start and end are the same instant.
        endDate = startDate = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = format.format(startDate);
        return dateStr;
    }

    /**
     * Returns null for null input and the same instance for offset 0; otherwise the returned date
     * is a new object.
     */
    private Date addDays(Date date,int offsetDay){
        if(date == null)
            return null;
        if(offsetDay == 0)
            return date;
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        // Writing an out-of-range day of month relies on Calendar's default lenient mode to roll
        // into the next or previous month; for example, day 31 plus 1 becomes day 1 of the
        // following month.
        d.set(Calendar.DAY_OF_MONTH, d.get(Calendar.DAY_OF_MONTH)+offsetDay);
        return d.getTime();
    }

    /**
     * Moves today by whole weeks, then pins the start and end days within that week.
     */
    private String formatWeekRange(int offsetWeek){
        // 计算开始和结束日期的"周"
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offsetWeek * 7);

        int firstDayOfWeek = calendar.getFirstDayOfWeek();//默认 1是周日
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // DAY_OF_WEEK is set, then one day is added. With Sunday as the first day of the week,
        // start becomes Sunday plus 1, a Monday.
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        startDate = addDays(calendar.getTime(),1);
        String startDateStr = format.format(startDate);

        // firstDayOfWeek+6 then plus one day; with Sunday first, Saturday plus 1 gives the Sunday
        // ending a Monday-to-Sunday week.
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek+6);
        endDate = addDays(calendar.getTime(),1);
        String endDateStr = format.format(endDate);

        return startDateStr + "~" + endDateStr;
    }

    /*******************end week*****************************/
    /**
     * 格式化自定义范围并显示日期范围
     * @param startDate
     * @param endDate
     * @return
     */
    public String formatCustomRange(Date startDate, Date endDate, int offset) {
        // 开始和结束日期按天偏移
        Calendar calendar = Calendar.getInstance();
        // Writes to the fields, not the parameters they shadow; both ends move by the same number
        // of days, so the range length is preserved. For example, days 10 to 14 with offset -1
        // become days 9 to 13.
        this.startDate = startDate;
        calendar.setTime(this.startDate);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        this.startDate = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String startDateStr = format.format(calendar.getTime());

        this.endDate = endDate;
        calendar.setTime(this.endDate);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        this.endDate = calendar.getTime();
        String endDateStr = format.format(calendar.getTime());
        return startDateStr + "~" + endDateStr;
    }

    /*******************begin month*****************************/
    /**
     * 格式化并显示月范围
     * @param offsetMonth
     * @return
     */
    public String formatMonthRange(Date baseDate, int offsetMonth){
        // 计算开始和结束日期的"月"
        Calendar calendar = Calendar.getInstance();
        // Without a base date the month is counted from now.
        if(baseDate!=null){//计算自定义月偏移量
            calendar.setTime(baseDate);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // 获取本月的第一天
        calendar.add(Calendar.MONTH, offsetMonth);
        // Setting the day after adding months makes the start the 1st of the target month. add
        // first clamps an overflowing day (the 31st into a 30-day month), so the month is never
        // skipped.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = calendar.getTime();

        // 获取本月的最后一天
        String startDateStr = format.format(startDate);
        calendar.add(Calendar.MONTH, 1);
        // Day 0 of the following month normalises to the last day of the target month; for
        // example, after February this gives the 28th or 29th.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        endDate = calendar.getTime();
        String endDateStr = format.format(endDate);

        return startDateStr + "~" + endDateStr;
    }

    /*******************end month*****************************/


    /*******************bgin year*****************************/
    /**
     * 格式化并显示年范围
     * @param offsetYear
     * @return
     */
    public String formatYearRange(Date baseDate, int offsetYear){
        // 计算开始和结束日期的"年"
        Calendar calendar = Calendar.getInstance();
        if(baseDate!=null){//计算自定义年偏移量
            calendar.setTime(baseDate);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // 设置为该年第一天
        calendar.add(Calendar.YEAR, offsetYear);
        // The start is day 1 of the shifted year, keeping the current clock time.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        startDate = calendar.getTime();
        String startDateStr = format.format(startDate);

        calendar.add(Calendar.YEAR, 1);
        // Day 0 of the next year normalises to the last day of the target year.
        calendar.set(Calendar.DAY_OF_YEAR, 0);
        endDate = calendar.getTime();
        // 设置为该年最后一天
        String endDateStr = format.format(endDate);

        return startDateStr + "~" + endDateStr;
    }


    /*******************end year*****************************/


    public int getDateFilterType(){
        // -1 custom, 0 day, 1 week, 2 month, 3 year; read it together with getStartDate and
        // getEndDate.
        return filterType;
    }

    /**
     * Holds the clock time of the last computation rather than end of day for today-based ranges;
     * for example, month ranges end on the last day at the current time.
     */
    public Date getEndDate(){
        return endDate;
    }

    public Date getStartDate(){
        return startDate;
    }

    /**
     * 隐藏日历
     * @param isHide
     */
    public void setHideDateCalendar(boolean isHide) {
        // Hiding the calendar that is currently the default (index 0) makes updateTitle fall back
        // to month, then year, then a bare today title. Month and year below follow the same
        // pattern with 4 and 6.
        hideDayCalendar = isHide;
        if(isHide&&selectedIndex==0){
            selectedIndex = -1;
            updateTitle();
        }
    }

    public void setHideMonthCalendar(boolean isHide) {
        hideMonthCalendar = isHide;
        if(isHide&&selectedIndex==4){
            selectedIndex = -1;
            updateTitle();
        }
    }

    /**
     * Sets only the flag: week is never a default in updateTitle, so the title is not recomputed
     * here.
     */
    public void setHideWeekCalendar(boolean isHide){
        hideWeekCalendar = isHide;
    }

    public void setHideYearCalendar(boolean isHide) {
        hideYearCalendar = isHide;
        if(isHide&&selectedIndex==6){
            selectedIndex = -1;
            updateTitle();
        }
    }
}
