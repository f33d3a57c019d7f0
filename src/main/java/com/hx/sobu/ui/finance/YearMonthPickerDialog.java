/*
 * A date picker dialog whose title shows only the year and month, and which rebuilds the title on
 * each date change.
 */
package com.hx.sobu.ui.finance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public final class YearMonthPickerDialog extends DatePickerDialog {
  public YearMonthPickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
    super(context, 5, listener, year, month, day);
    // DatePicker months are zero-based, so month 0 shows as 1月.
    setTitle(year + "年" + (1 + month) + "月");
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int month, int day) {
    super.onDateChanged(view, year, month, day);
    setTitle(year + "年" + (1 + month) + "月");
  }
}
