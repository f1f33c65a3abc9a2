/*
 * Popup that lets the user pick a date and a 24-hour time no earlier than now, and returns it as a
 * yyyy-MM-dd HH:mm string through the abstract getTime. Both picker listeners write into the
 * shared mYear to mMinute fields and rebuild the chosen moment. When that moment falls before now,
 * they reset the time picker and the fields to the current hour and minute. The confirm button
 * formats those fields.
 */
package com.zenbeno.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zenbeno.R;
import com.zenbeno.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

public abstract class DateTimePickerPopupWindow extends BasePopupWindow {
    public DateTimePickerPopupWindow(Context context, View v) {
        super(context, v);

        final DatePicker datePicker = (DatePicker) mContent.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) mContent.findViewById(R.id.time_picker);
        Button cancel = (Button) mContent.findViewById(R.id.cancel_btn);
        Button sure = (Button) mContent.findViewById(R.id.sure_btn);

        Calendar c = Calendar.getInstance();
        // 获得年月日，小时分钟
        mYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, so each place that builds a date string adds 1, turning
        // month 0 into "1".
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // 添加日期改变监听器
        datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            // w为监听对象的组件 newYear为变动后的年月日
            @Override
            public void onDateChanged(DatePicker w, int newYear, int newMonth, int newDay) {
                mYear = newYear;
                mMonth = newMonth;
                mDay = newDay;
                int month = (mMonth + 1);
                // Uses the current mHour and mMinute, so moving to today while the chosen time has
                // already passed snaps the time picker to now.
                Date date = DateUtils.convert2Date(mYear + "-" + month + "-" + mDay + " " + mHour + ":" + mMinute,"yyyy-MM-dd HH:mm");
                if (date.before(new Date())) {
                    // setHour and setMinute exist from API 23; older versions use setCurrentHour
                    // and setCurrentMinute instead.
                    if (Build.VERSION.SDK_INT >= 23) {
                        timePicker.setHour(new Date().getHours());
                        timePicker.setMinute(new Date().getMinutes());
                    } else {
                        int hour = new Date().getHours();
                        int minute = new Date().getMinutes();
                        timePicker.setCurrentHour(hour);
                        timePicker.setCurrentMinute(minute);
                    }
                    mHour = new Date().getHours();
                    mMinute = new Date().getMinutes();
                }
            }
        });

        //设置最小日期
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Any hour or minute change rechecks the full date and time, so choosing an hour
                // already past today is pulled back to the current time.
                mHour = hourOfDay;
                mMinute = minute;
                int month = (mMonth + 1);
                Date date = DateUtils.convert2Date(mYear + "-" + month + "-" + mDay + " " + mHour + ":" + mMinute,"yyyy-MM-dd HH:mm");
                if (date.before(new Date())) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        timePicker.setHour(new Date().getHours());
                        timePicker.setMinute(new Date().getMinutes());
                    } else {
                        int hour = new Date().getHours();
                        int minuteData = new Date().getMinutes();
                        timePicker.setCurrentHour(hour);
                        timePicker.setCurrentMinute(minuteData);
                    }
                    mHour = new Date().getHours();
                    mMinute = new Date().getMinutes();
                }
            }
        });

        // Switches the time picker to 24-hour display, matching the HH pattern used in every date
        // string here.
        timePicker.setIs24HourView(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int month = (mMonth + 1);
                // Builds the value from the fields, not by reading the pickers, then formats it
                // with the same pattern to produce the string passed to getTime.
                Date date = DateUtils.convert2Date(mYear + "-" + month + "-" + mDay + " " + mHour + ":" + mMinute,"yyyy-MM-dd HH:mm");
                getTime(DateUtils.convert2String(date, "yyyy-MM-dd HH:mm"));
                dismiss();
            }
        });

    }

    /**
     * Hold the chosen date and time; both listeners write them and the confirm button reads them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_date_time_picker;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    abstract public void getTime(String time);
}
