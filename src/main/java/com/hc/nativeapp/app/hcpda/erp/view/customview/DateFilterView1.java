/*
 * A date-range filter bar: the title shows the current range as one day or as a from/to pair, the
 * side arrows step it by one period, and tapping the title opens a popup with quick choices, an
 * all-dates entry and a custom panel with day/month/year tabs and wheel pickers. Every choice
 * becomes a pair (dateFilterType, offset) through setOffsetByType. refreshDisplayText turns that
 * pair into startDate/endDate through the format* methods, which also redraw the title through
 * updateDisplay. applySelection runs these steps in a fixed order: set the pair, highlight a quick
 * button, recompute, then dismiss. The popup, its tabs and its hidden items are built once on
 * first show, so the hide flags only shape the popup if they are set before then.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.DateUtils;
import app.util.LogUtils;
import com.hc.nativeapp.R;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
/**
 * 功能: 日期选择
 */
@SuppressLint("NewApi")
public class DateFilterView1 extends LinearLayout {

    public interface DateFilterListener {
    }

    private Context context;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.ll_range)
    LinearLayout ll_range;

    @BindView(R.id.tv_startDateTitle)
    TextView tv_startDateTitle;

    @BindView(R.id.tv_endDateTitle)
    TextView tv_endDateTitle;

    /**
     * Kind of the current selection as set by setOffsetByType: 0 day, 1 week, 2 month, 3 year, -1
     * custom range, 4 all dates; refreshDisplayText and highlightQuickButton branch on it.
     */
    private int dateFilterType;

    /**
     * startDate and endDate hold the range last computed by a format* method or getDateStrOfAll
     * and are what the getters return; for a single day both are the same instance.
     */
    private Date startDate;

    private Date endDate;

    /**
     * Number of periods of dateFilterType away from the current one (0 current, -1 previous, 2 two
     * ahead); for a custom range it is a day shift applied to rangeStart/rangeEnd.
     */
    private int offset;

    /**
     * The hide flags are read when the popup is first built and by applyDefaultSelection; the day,
     * month and year flags also decide the fallback selection.
     */
    private boolean hideWeekCalendar;

    private boolean hideDayCalendar;

    private boolean hideMonthCalendar;

    private boolean hideYearCalendar;

    /**
     * Created lazily by showPopup on first open and reused afterwards; the popup view fields below
     * stay null until then.
     */
    private PopupWindow popupWindow;
    /**
     * When set, the popup drops down below this view instead of below the filter itself.
     */
    private View popView;
    private int xOffset;     // px值
    private int yOffset;     // px值

    private TextView allDateText;
    private LinearLayout dayLayout;
    private LinearLayout monthLayout;
    private LinearLayout yearLayout;
    private Button quickButton1;
    private Button quickButton2;
    private Button quickButton3;
    private Button quickButton4;
    private Button quickButton5;
    private Button quickButton6;
    private Button quickButton7;
    private Button quickButton8;
    private Button quickButton9;
    /**
     * List position is the index handed to selectOption, so button order must match the cases 0 to
     * 8 in setOffsetByType.
     */
    private List<Button> quickButtons = new ArrayList<>();
    private LinearLayout quickPanel;
    private Button customButton;
    private LinearLayout customRangeLayout;
    private TabLayout tabLayout;
    private LinearLayout dayPickerLayout;
    private LinearLayout pickerContainer;
    private LinearLayout monthPickerLayout;
    private LinearLayout yearPickerLayout;
    private LinearLayout calendarLayout;
    private TextView startDateText;
    private TextView endDateText;
    private TextView monthText;
    private TextView yearText;
    private TextView cancelText;
    private TextView confirmText;

    /**
     * rangeStart/rangeEnd and monthDate/yearDate are the values last committed from the custom
     * panel and feed refreshDisplayText (range) and setOffsetByType cases 8 to 10.
     */
    private Date rangeStart;
    private Date rangeEnd;
    private Date monthDate;
    private Date yearDate;
    /**
     * Pending picks in the custom panel; onTimeSelect writes them and only confirmRange copies
     * them into the committed fields.
     */
    private Date pickStart;
    private Date pickEnd;
    private Date pickMonth;
    private Date pickYear;

    /**
     * Quick button index currently highlighted (0 to 8), or 11 for all dates, or -1 when nothing
     * applies; highlightQuickButton uses it to clear the old highlight.
     */
    private int selectedIndex;
    /**
     * Tag (0 day, 1 month, 2 year) of the tab last shown, not its position in the TabLayout;
     * confirmRange branches on it.
     */
    private int currentTab = 0;
    private TimePickerView pickerView;
    /*popupwindow当前是否在显示中*/
    private boolean popupShowing;
    /**
     * Last label produced; passed to updateCustomButton when the popup is first built.
     */
    private String selectedText;

    protected DateFilterView1() {
        super(null);
    }

    public void setDateFilterViewListener(DateFilterListener l) {

    }

    /**
     * Hiding the day choice while today (index 0) is selected moves the selection to the first
     * remaining default through applyDefaultSelection.
     */
    public void setHideDateCalendar(boolean hideDateCalendar) {
        hideDayCalendar = hideDateCalendar;
        if (hideDateCalendar && selectedIndex == 0) {
            selectedIndex = -1;
            applyDefaultSelection();
        }
    }

    public void setHideMonthCalendar(boolean hideMonthCalendar) {
        this.hideMonthCalendar = hideMonthCalendar;
        if (hideMonthCalendar && selectedIndex == 4) {
            selectedIndex = -1;
            applyDefaultSelection();
        }
    }

    /**
     * Only stores the flag; unlike the other hide setters it leaves the current selection as it
     * is.
     */
    public void setHideWeekCalendar(boolean hideWeekCalendar) {
        this.hideWeekCalendar = hideWeekCalendar;
    }

    public void setHideYearCalendar(boolean hideYearCalendar) {
        this.hideYearCalendar = hideYearCalendar;
        if (hideYearCalendar && selectedIndex == 6) {
            selectedIndex = -1;
            applyDefaultSelection();
        }
    }

    public void setPopView(View loc) {
        this.popView = loc;
    }

    public int getDateFilterType() {
        return dateFilterType;
    }

    /**
     * Shifts the start and end dates by offset days, then stores, shows and returns the shifted
     * dates.
     */
    public String formatRangeText(Date start, Date end, int offset) {
        // Both ends move by the same number of days, so a three-day range shifted by -1 starts and
        // ends one day earlier and stays three days long.
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);
        cal.add(Calendar.DATE, offset);
        startDate = cal.getTime();
        String startText = new SimpleDateFormat("yyyy-MM-dd").format(startDate);

        cal.setTime(end);
        cal.add(Calendar.DATE, offset);
        endDate = cal.getTime();
        String endText = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
        updateDisplay(false, "", startText, endText);
        return startText + "~" + endText;
    }

    /**
     * A null date means the current month; the range runs from the first to the last day of the
     * month monthOffset months away.
     */
    public String formatMonthText(Date date, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.MONTH, monthOffset);
        // The month is added before the day is set to 1, so on the 31st adding -1 lands on the
        // previous month's last day (the clamp) and then its 1st.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        startDate = calendar.getTime();
        String startText = df.format(startDate);

        calendar.add(Calendar.MONTH, 1);
        // The calendar is lenient, so day 0 of the next month rolls back to the last day of the
        // target month, e.g. the 30th for a 30-day month or the 28th for February in a common
        // year.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 0);
        endDate = calendar.getTime();
        String endText = df.format(endDate);
        updateDisplay(false, "", startText, endText);
        return startText + "~" + endText;
    }

    /**
     * Same scheme as formatMonthText by year: a null date means the current year, and the range is
     * the first to the last day of the year yearOffset away.
     */
    public String formatYearText(Date date, int yearOffset) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.YEAR, yearOffset);
        calendar.set(java.util.Calendar.DAY_OF_YEAR, 1);
        startDate = calendar.getTime();
        String startText = df.format(startDate);

        calendar.add(Calendar.YEAR, 1);
        // Day-of-year 0 of the following year rolls back to the last day of the target year,
        // whether it has 365 or 366 days.
        calendar.set(java.util.Calendar.DAY_OF_YEAR, 0);
        endDate = calendar.getTime();
        String endText = df.format(endDate);
        updateDisplay(false, "", startText, endText);
        return startText + "~" + endText;
    }

    /**
     * Single day offset days from today; start and end share one Date, and the title switches to
     * one-day mode.
     */
    private String formatDayText(int offset) {
        Calendar cal = Calendar.getInstance();
        if (offset != 0) {
            cal.add(Calendar.DATE, offset);
        }
        startDate = endDate = cal.getTime();
        String dayText = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
        updateDisplay(true, dayText, "", "");
        return dayText;
    }

    /**
     * Moves today by whole weeks first, then snaps to the week's boundaries in the default locale.
     */
    private String formatWeekText(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 7 * offset);

        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        //设置开始查询的时间为所在周的周一到周日
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        // With Sunday as the locale's first day, the snap lands on Sunday and the added day gives
        // Monday as the start.
        startDate = addDays(calendar.getTime(), 1);
        String startText = df.format(startDate);

        // With Sunday first, firstDayOfWeek + 6 is Saturday, and the added day makes the end the
        // following Sunday, so the range is seven days long.
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + 6);
        endDate = addDays(calendar.getTime(), 1);
        String endText = df.format(endDate);
        updateDisplay(false, "", startText, endText);
        return startText + "~" + endText;
    }

    /**
     * Returns null for a null date and the same instance for zero days; otherwise a new Date.
     */
    private Date addDays(Date date, int days) {
        if (date == null) {
            return null;
        }
        if (days == 0) {
            return date;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Setting the day of month past its end relies on lenient rollover, so the 31st plus 1
        // becomes the 1st of the next month.
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.get(java.util.Calendar.DAY_OF_MONTH) + days);
        return cal.getTime();
    }

    /**
     * Both dates become now, so callers reading the getters while all dates is selected get the
     * current moment, not an open range.
     */
    public String getDateStrOfAll() {
        startDate = endDate = new Date();
        updateDisplay(true, "全部日期", null, null);
        return "全部日期";
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows either the single title or the from/to pair, never both; the other pair of views is
     * gone.
     */
    public void updateDisplay(boolean isOneDay, String oneDayText, String from, String to) {
        if (isOneDay) {
            ll_range.setVisibility(GONE);
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(oneDayText);
        } else {
            ll_range.setVisibility(VISIBLE);
            tv_title.setVisibility(GONE);
            tv_startDateTitle.setText(from);
            tv_endDateTitle.setText(to);
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    @OnClick
    void ll_left() {
        // Steps back one period of the current type; 12 matches no case in setOffsetByType, so the
        // type stays and only the new offset is redrawn, e.g. this month (type 2, offset 0)
        // becomes last month and quick button index 5 lights up.
        offset--;
        selectOption(12);
    }

    @OnClick
    void ll_right() {
        offset++;
        selectOption(12);
    }

    /**
     * Toggles the popup; popupShowing is cleared by the popup's dismiss listener, so outside taps
     * keep this toggle in step.
     */
    @OnClick
    void ll_title() {
        if (popupShowing) {
            dismissPopup();
        } else {
            if (popView != null) {
                showPopup(popView);
            } else {
                showPopup(this);
            }
        }
    }

    /**
     * Builds the popup on first call, then on every call resets it to the quick panel, dims the
     * window and shows it below the anchor.
     */
    private void showPopup(View anchor) {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_date_filter, null, false);
            allDateText = contentView.findViewById(R.id.all_date);
            dayLayout = contentView.findViewById(R.id.day_layout);
            monthLayout = contentView.findViewById(R.id.month_layout);
            yearLayout = contentView.findViewById(R.id.year_layout);
            quickButton1 = contentView.findViewById(R.id.quick_btn1);
            quickButton2 = contentView.findViewById(R.id.quick_btn2);
            quickButton3 = contentView.findViewById(R.id.quick_btn3);
            quickButton4 = contentView.findViewById(R.id.quick_btn4);
            quickButton5 = contentView.findViewById(R.id.quick_btn5);
            quickButton6 = contentView.findViewById(R.id.quick_btn6);
            quickButton7 = contentView.findViewById(R.id.quick_btn7);
            quickButton8 = contentView.findViewById(R.id.quick_btn8);
            quickButton9 = contentView.findViewById(R.id.quick_btn9);
            quickButtons.add(quickButton1);
            quickButtons.add(quickButton2);
            quickButtons.add(quickButton3);
            quickButtons.add(quickButton4);
            quickButtons.add(quickButton5);
            quickButtons.add(quickButton6);
            quickButtons.add(quickButton7);
            quickButtons.add(quickButton8);
            quickButtons.add(quickButton9);
            quickPanel = contentView.findViewById(R.id.quick_panel);
            customButton = contentView.findViewById(R.id.custom_button);
            customRangeLayout = contentView.findViewById(R.id.custom_range_layout);
            tabLayout = contentView.findViewById(R.id.custom_tab);
            dayPickerLayout = contentView.findViewById(R.id.day_picker_layout);
            startDateText = contentView.findViewById(R.id.start_date_text);
            endDateText = contentView.findViewById(R.id.end_date_text);
            monthText = contentView.findViewById(R.id.month_text);
            yearText = contentView.findViewById(R.id.year_text);
            pickerContainer = contentView.findViewById(R.id.picker_container);
            monthPickerLayout = contentView.findViewById(R.id.month_picker_layout);
            yearPickerLayout = contentView.findViewById(R.id.year_picker_layout);
            calendarLayout = contentView.findViewById(R.id.calendar_layout);
            cancelText = contentView.findViewById(R.id.custom_cancel);
            confirmText = contentView.findViewById(R.id.custom_confirm);
            // The hide flags only take effect here, once; changing them after the first show
            // leaves the built popup as it is.
            if (hideDayCalendar) {
                dayLayout.setVisibility(GONE);
                quickButton4.setVisibility(GONE);
                quickButton9.setVisibility(GONE);
            }
            if (hideWeekCalendar) {
                quickButton3.setVisibility(GONE);
                quickButton4.setVisibility(GONE);
                quickButton9.setVisibility(GONE);
            }
            if (hideMonthCalendar) {
                monthLayout.setVisibility(GONE);
                quickButton3.setVisibility(GONE);
                quickButton9.setVisibility(GONE);
            }
            if (hideYearCalendar) {
                yearLayout.setVisibility(GONE);
            }
            // Each listener captures its own index copy, since the loop variable cannot be
            // captured by the anonymous class.
            int size = quickButtons.size();
            for (int i = 0; i < size; i++) {
                final int index = i;
                quickButtons.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectOption(index);
                    }
                });
            }
            // Marks the button matching the current type and offset before the popup is first
            // shown.
            highlightQuickButton();
            allDateText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(11);
                }
            });
            // Until now the custom button could not be updated because it did not exist; this
            // brings it in line with the last label.
            updateCustomButton(selectedText);
            customButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetCustomRange(view);
                }
            });
            // Adds the tabs and seeds the custom panel's dates, which needs the text views found
            // above.
            setupTabs();
            startDateText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(0);
                }
            });
            endDateText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(1);
                }
            });
            monthText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(2);
                }
            });
            yearText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(3);
                }
            });
            cancelText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelPopup();
                }
            });
            confirmText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmRange();
                }
            });
            // Full width, height from content; the transparent background together with focusable
            // lets a tap outside or the back key dismiss it.
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popup_animation);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            // Every dismissal, whether by selection, cancel or an outside tap, closes an open
            // picker, restores full brightness and clears the showing flag.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPicker();
                    AppUtils.setBackgroundAlpha((Activity) context, 1.0f);//设置背景亮度
                    popupShowing = false;
                }
            });
        }
        // Each opening starts on the quick choices even if the custom panel was left open last
        // time.
        quickPanel.setVisibility(VISIBLE);
        customRangeLayout.setVisibility(GONE);
        AppUtils.setBackgroundAlpha((Activity) context, 0.5f);//设置背景亮度
        popupWindow.showAsDropDown(anchor, 0 + xOffset, 0 + yOffset);
        popupShowing = true;
    }

    private void dismissPicker() {
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

    /**
     * Example: month type with offset -1 gives 2 * 2 + 1 = 5, the last-month button; offsets other
     * than 0 and -1, or a custom range (negative result), highlight nothing and keep the old
     * selectedIndex.
     */
    private void highlightQuickButton() {
        int size = quickButtons.size();
        if (selectedIndex >= 0 && selectedIndex < size) {
            quickButtons.get(selectedIndex).setBackground(context.getDrawable(R.drawable.quick_button_normal));
        }
        int next = -1;
        if (offset == 0) {
            next = dateFilterType * 2;
        } else if (offset == -1) {
            next = dateFilterType * 2 + 1;
        }
        if (next >= 0 && next < size) {
            quickButtons.get(next).setBackground(context.getDrawable(R.drawable.quick_button_selected));
            selectedIndex = next;
        }
    }

    private void selectOption(int index) {
        applySelection(index, true);
    }

    /**
     * Order matters: the pair must be set before highlighting and recomputing, which both read
     * dateFilterType and offset.
     */
    private void applySelection(int index, boolean triggerListener) {
        setOffsetByType(index);
        highlightQuickButton();
        refreshDisplayText();
        dismissPopup();
        if (triggerListener) {
            onSelectionApplied();
        }
    }

    private void onSelectionApplied() {
    }

    private void cancelPopup() {
        dismissPopup();
    }

    /**
     * Turns the active tab's pending picks into a selection code and applies it through
     * selectOption, which also closes the popup.
     */
    private void confirmRange() {
        int type = -1;
        if (currentTab == 0) {
            // A start after the end keeps the popup open with an alert and commits nothing.
            if (pickStart.getTime() > pickEnd.getTime()) {
                DialogUtil.showAlert("开始日期不能大于结束日期");
                return;
            }
            rangeStart = pickStart;
            rangeEnd = pickEnd;
            String viewValueStart = startDateText.getText().toString();
            String viewValueEnd = endDateText.getText().toString();
            // Equal shown texts mean the same calendar day even when the picked times differ, so
            // the range collapses to single-day code 8; otherwise -1 keeps it as a custom range.
            if (viewValueStart.contentEquals(viewValueEnd)) {
                //是否是同一天
                type = 8;
            } else {
                type = -1;
            }
        } else if (currentTab == 1) {
            monthDate = pickMonth;
            type = 9;
        } else if (currentTab == 2) {
            yearDate = pickYear;
            type = 10;
        } else {
            // currentTab is -1 when no tab was available, and confirming then does nothing.
            return;
        }
        selectOption(type);
    }

    /**
     * Seeds the custom panel from the currently applied (shifted) startDate and endDate, so it
     * opens at the current selection; the applied range stays, as it is shifted again by offset.
     */
    private void resetCustomRange(View view) {
        monthDate = startDate;
        yearDate = startDate;
        pickStart = startDate;
        pickEnd = endDate;
        pickMonth = startDate;
        pickYear = startDate;
        startDateText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
        endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
        monthText.setText(DateUtils.formatDate(monthDate, "yyyy.MM"));
        yearText.setText(DateUtils.formatDate(yearDate, "yyyy") + "年");
        // Swaps the quick choices for the custom panel; the tab shown is whichever was last
        // selected.
        quickPanel.setVisibility(GONE);
        customRangeLayout.setVisibility(VISIBLE);
    }

    /**
     * Opens a wheel picker for pending value 0 start, 1 end, 2 month or 3 year; the choice updates
     * only the pending field and its label.
     */
    private void showDatePicker(int type) {
        dismissPicker();
        Date selectDate = null;
        String title = "";
        // Flags for the picker library's year, month, day, hour, minute, second wheels; months
        // show year and month, years only the year.
        boolean[] type2 = new boolean[]{true, true, true, false, false, false};
        if (type == 0) {
            selectDate = pickStart;
            title = "请选择开始日期";
            type2 = new boolean[]{true, true, true, false, false, false};
        } else if (type == 1) {
            selectDate = pickEnd;
            title = "请选择结束日期";
            type2 = new boolean[]{true, true, true, false, false, false};
        } else if (type == 2) {
            selectDate = pickMonth;
            title = "请选择月份";
            type2 = new boolean[]{true, true, false, false, false, false};
        } else if (type == 3) {
            selectDate = pickYear;
            title = "请选择年份";
            type2 = new boolean[]{true, false, false, false, false, false};
        }
        // Nothing picked yet falls back to now so the wheels have a start position.
        if (selectDate == null) {
            selectDate = new Date();
        }

        // The anonymous listener needs effectively final copies, since type2, selectDate and title
        // are reassigned above.
        boolean[] finalType = type2;
        Date finalSelectDate = selectDate;
        String finalTitle = title;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(finalSelectDate);
        // The picker is attached inside the popup's content rather than the activity window, so it
        // appears over the popup.
        ViewGroup decorView = (ViewGroup) popupWindow.getContentView();
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    return;
                }
                TextView textView = null;
                String text = "";
                String format = "yyyy-MM-dd";
                if (type == 0) {
                    pickStart = date;
                    textView = startDateText;
                    text = DateUtils.formatDate(date, format);
                } else if (type == 1) {
                    pickEnd = date;
                    textView = endDateText;
                    text = DateUtils.formatDate(date, format);
                } else if (type == 2) {
                    pickMonth = date;
                    textView = monthText;
                    text = DateUtils.formatDate(date, "yyyy.MM");
                } else if (type == 3) {
                    pickYear = date;
                    textView = yearText;
                    text = DateUtils.formatDate(date, "yyyy") + "年";
                } else {
                    return;
                }
                textView.setText(text);
            }
        }).isCyclic(false).setType(finalType).setTitleText(finalTitle).setDate(calendar).setContentTextSize(15).setDecorView(decorView).build();

        // Restores the calendar area hidden below while the picker was up.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                pickerView = null;
                calendarLayout.setVisibility(VISIBLE);
            }
        });
        calendarLayout.setVisibility(INVISIBLE);
        pickerView = pvTime;
        pickerView.show();
    }

    /**
     * Receives a tab tag, not a TabLayout position; any other value changes no layout but is still
     * stored in currentTab.
     */
    private void onTabSelected(int position) {
        LogUtils.d("onTabSelected", "选中第" + position + "个");
        if (position == 0) {
            dayPickerLayout.setVisibility(VISIBLE);
            pickerContainer.setVisibility(GONE);
        } else if (position == 1) {
            dayPickerLayout.setVisibility(GONE);
            pickerContainer.setVisibility(VISIBLE);
            monthPickerLayout.setVisibility(VISIBLE);
            yearPickerLayout.setVisibility(GONE);
        } else if (position == 2) {
            dayPickerLayout.setVisibility(GONE);
            pickerContainer.setVisibility(VISIBLE);
            monthPickerLayout.setVisibility(GONE);
            yearPickerLayout.setVisibility(VISIBLE);
        }
        currentTab = position;
    }

    /**
     * Adds only the tabs whose calendar is not hidden, each tagged with its fixed meaning, and
     * picks the first one added as the default, or -1 if all are hidden.
     */
    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }
        int defaultTab = -1;
        if (!hideDayCalendar) {
            defaultTab = 0;
            addTab("日历", 0);
        }
        if (!hideMonthCalendar) {
            if (defaultTab == -1) {
                defaultTab = 1;
            }
            addTab("月历", 1);
        }
        if (!hideYearCalendar) {
            if (defaultTab == -1) {
                defaultTab = 2;
            }
            addTab("年历", 2);
        }
        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // fires no callback; initDates applies the default layout instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    DateFilterView1.this.onTabSelected(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initDates(defaultTab);
    }

    private void addTab(String title, int position) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(position);
        tab.setText(title);
        tabLayout.addTab(tab);
    }

    /**
     * Looks the tab up by tag because hidden tabs shift positions; a hidden target matches nothing
     * and the current tab stays.
     */
    private void setSelectedTab(int position) {
        if (tabLayout == null) {
            return;
        }
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Object tag = tab.getTag();
            if (tag != null) {
                int pos = (int) tag;
                if (pos == position) {
                    tab.select();
                    break;
                }
            }
        }
    }

    /**
     * Seeds every committed and pending date and the four labels from the current startDate, or
     * from now (also stored as start and end) when nothing was computed yet.
     */
    private void initDates(int defTabIndex) {
        Date today = startDate;
        if (today == null) {
            today = new Date();
            startDate = today;
            endDate = today;
        }
        rangeStart = today;
        rangeEnd = today;
        monthDate = today;
        yearDate = today;
        pickStart = today;
        pickEnd = today;
        pickMonth = today;
        pickYear = today;
        String stringDate = new SimpleDateFormat("yyyy-MM-dd").format(today);
        startDateText.setText(stringDate);
        endDateText.setText(stringDate);
        monthText.setText(DateUtils.formatDate(today, "yyyy.MM"));
        yearText.setText(DateUtils.formatDate(today, "yyyy") + "年");
        onTabSelected(defTabIndex);
    }

    /**
     * Shows the current label in highlight colour only when no quick button covers the selection
     * (offset other than 0 and -1, or a custom range); e.g. month type with offset -3 shows its
     * range here.
     */
    private void updateCustomButton(String text) {
        if (customButton == null) {
            return;
        }
        if ((offset != 0 && offset != -1) || dateFilterType == -1) {
            customButton.setText(text);
            customButton.setTextColor(context.getResources().getColor(R.color.text_highlight));
        } else {
            customButton.setText("自定义日期范围");
            customButton.setTextColor(context.getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * Unless all dates is selected, picks the first visible of today, this month, this year, also
     * writing dates and label; applying the pair afterwards makes dateFilterType and offset match.
     */
    private void applyDefaultSelection() {
        if (selectedIndex != 11) {
            if (!hideDayCalendar) {
                selectedIndex = 0;
                selectedText = "今日（" + formatDayText(0) + ")";
            } else if (!hideMonthCalendar) {
                selectedIndex = 4;
                selectedText = "本月 (" + formatMonthText(null, 0) + ")";
            } else if (!hideYearCalendar) {
                selectedIndex = 6;
                selectedText = "今年 (" + formatYearText(null, 0) + ")";
            }
        }
        // Reached only when day, month and year are all hidden and the caller had set -1, so the
        // label falls back to a plain today and a custom range of offset 0.
        if (selectedIndex == -1) {
            selectedText = formatDayText(0);
        }
        if (selectedIndex == 11) {
            selectedText = getDateStrOfAll();
        }
        setOffsetByType(selectedIndex);
    }

    /**
     * The first and previous period get a named label, any other offset shows only the dates; the
     * custom panel's tab is also switched to the calendar matching the type.
     */
    private void refreshDisplayText() {
        String displayText = "";
        if (dateFilterType == 0) {
            if (offset == 0) {
                displayText = "今日（" + formatDayText(0) + ")";
            } else if (offset == -1) {
                displayText = "昨日（" + formatDayText(-1) + ")";
            } else {
                displayText = formatDayText(offset);
            }
            setSelectedTab(0);
        } else if (dateFilterType == 1) {
            if (offset == 0) {
                displayText = "本周 (" + formatWeekText(0) + ")";
            } else if (offset == -1) {
                displayText = "上周 (" + formatWeekText(-1) + ")";
            } else {
                displayText = formatWeekText(offset);
            }
            setSelectedTab(0);
        } else if (dateFilterType == 2) {
            if (offset == 0) {
                displayText = "本月 (" + formatMonthText(null, 0) + ")";
            } else if (offset == -1) {
                displayText = "上月 (" + formatMonthText(null, -1) + ")";
            } else {
                displayText = formatMonthText(null, offset);
            }
            setSelectedTab(1);
        } else if (dateFilterType == 3) {
            if (offset == 0) {
                displayText = "今年 (" + formatYearText(null, 0) + ")";
            } else if (offset == -1) {
                displayText = "去年 (" + formatYearText(null, -1) + ")";
            } else {
                displayText = formatYearText(null, offset);
            }
            setSelectedTab(2);
        } else if (dateFilterType == -1) {
            displayText = formatRangeText(rangeStart, rangeEnd, offset);
            setSelectedTab(0);
        } else if (dateFilterType == 4) {
            displayText = getDateStrOfAll();
            setSelectedTab(0);
        }
        // An unknown type leaves the label and custom button untouched.
        if (!TextUtils.isEmpty(displayText)) {
            selectedText = displayText;
            updateCustomButton(displayText);
        }
    }

    /**
     * Maps a selection code to the pair: 0 to 7 are the quick buttons (even codes offset 0, odd
     * codes offset -1, type code / 2), 8 to 10 come from the custom panel, 11 is all dates and -1
     * a custom range.
     */
    private void setOffsetByType(int type) {
        switch (type) {
            case -1:
                offset = 0;
                dateFilterType = -1;
                break;
            case 0:
                offset = 0;
                dateFilterType = 0;
                break;
            case 1:
                offset = -1;
                dateFilterType = 0;
                break;
            case 2:
                offset = 0;
                dateFilterType = 1;
                break;
            case 3:
                offset = -1;
                dateFilterType = 1;
                break;
            case 4:
                offset = 0;
                dateFilterType = 2;
                break;
            case 5:
                offset = -1;
                dateFilterType = 2;
                break;
            case 6:
                offset = 0;
                dateFilterType = 3;
                break;
            case 7:
                offset = -1;
                dateFilterType = 3;
                break;
            // Cases 8 to 10 turn the committed pick into an offset from now using DateUtils, so
            // later arrow steps continue from the picked day, month or year.
            case 8:
                //选择的开始日期 相对于今日的天数
                offset = DateUtils.diffDayOfMonth(new Date(), rangeStart);
                dateFilterType = 0;
                break;
            case 9:
                //选择的月份 相对于本月相差得月份数
                offset = DateUtils.diffMonths(new Date(), monthDate);
                dateFilterType = 2;
                break;
            case 10:
                //选择的年份 相对于今年相差的年数
                offset = DateUtils.diffYears(new Date(), yearDate);
                dateFilterType = 3;
                break;
            case 11:
                offset = 0;
                //全部日期
                dateFilterType = 4;
                break;
            // Codes without a case, such as 12 from the arrows, keep the current type and offset.
            default:
                break;
        }
    }
}
