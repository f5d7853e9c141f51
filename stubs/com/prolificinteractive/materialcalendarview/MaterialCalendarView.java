// Stand-in for the calendar library's month view: the current month as a grid of days, with the
// marked days drawn apart.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;

    private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final GridLayout days;
    private final ColorStateList plainText;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView month = new TextView(context);
        month.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()));
        month.setGravity(Gravity.CENTER);
        month.setTextSize(18);
        addView(month);
        plainText = month.getTextColors();
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        showMonth();
    }

    /**
     * The mode is ignored in this stub, unlike the calendar library, which uses it to set whether
     * and how days can be selected.
     */
    public void setSelectionMode(int selectionMode) {
    }

    /** Marks the day of date, or unmarks it; days outside the current month are not shown. */
    public void setDateSelected(Date date, boolean marked) {
        TextView cell = days.findViewWithTag(dayKey.format(date));
        if (cell != null) {
            cell.setSelected(marked);
            cell.setBackgroundColor(marked ? Color.parseColor("#3F51B5") : Color.TRANSPARENT);
            cell.setTextColor(marked ? ColorStateList.valueOf(Color.WHITE) : plainText);
        }
    }

    private void showMonth() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < offset; i++) {
            days.addView(dayCell(""));
        }
        while (day.get(Calendar.MONTH) == month) {
            TextView cell = dayCell(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setTag(dayKey.format(day.getTime()));
            days.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView dayCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = 96;
        cell.setLayoutParams(params);
        return cell;
    }
}
