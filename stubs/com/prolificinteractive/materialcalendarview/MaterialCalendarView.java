// Stand-in for material-calendarview 2.x's MaterialCalendarView (2.x is not served): a week row
// of seven tappable days from the first day of the week, under a top bar with month and year.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
  public interface OnDateChangedListener {
    void onDateChanged(MaterialCalendarView widget, b_2 date, boolean selected);
  }

  private final TextView topbar;
  private final LinearLayout week;
  private b_2 selectedDate;
  private LocalDate minimumDate;
  private LocalDate maximumDate;
  /**
   * Fixed at Monday here, whereas the library defaults to the locale's first day of week.
   */
  private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
  private OnDateChangedListener listener;

  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    topbar = new TextView(context);
    topbar.setGravity(Gravity.CENTER);
    addView(topbar);
    week = new LinearLayout(context);
    addView(week);
    render();
  }

  public void a(b_2 day, boolean selected) {
    // Deselecting clears the selection whatever day is passed, and a null day clears it too, while
    // the library removes only the given day.
    selectedDate = selected ? day : null;
    render();
  }

  public b_2 getSelectedDate() {
    return selectedDate;
  }

  public void setTopbarVisible(boolean visible) {
    topbar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setOnDateChangedListener(OnDateChangedListener listener) {
    this.listener = listener;
  }

  public Builder j() {
    return new Builder();
  }

  private void render() {
    LocalDate shown = selectedDate != null ? selectedDate.date : LocalDate.now();
    topbar.setText(shown.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " "
        + shown.getYear());
    week.removeAllViews();
    LocalDate day = shown.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
    for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
      final LocalDate date = day;
      TextView cell = new TextView(getContext());
      cell.setText(String.valueOf(date.getDayOfMonth()));
      cell.setGravity(Gravity.CENTER);
      cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
      boolean enabled = (minimumDate == null || !date.isBefore(minimumDate))
          && (maximumDate == null || !date.isAfter(maximumDate));
      cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
      if (selectedDate != null && date.equals(selectedDate.date)) {
        cell.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        cell.setTextColor(Color.WHITE);
      }
      if (enabled) {
        cell.setOnClickListener(v -> {
          selectedDate = new b_2(date);
          render();
          if (listener != null) {
            listener.onDateChanged(this, selectedDate, true);
          }
        });
      }
      week.addView(cell);
    }
  }

  /** Edits the calendar's state; a() applies it. */
  public class Builder {
    private LocalDate minimum = minimumDate;
    private LocalDate maximum = maximumDate;
    private DayOfWeek first = firstDayOfWeek;

    /** Days before this one can't be picked. */
    public Builder b(b_2 day) {
      minimum = day.date;
      return this;
    }

    /** Days after this one can't be picked. */
    public Builder c(b_2 day) {
      maximum = day.date;
      return this;
    }

    public Builder a(DayOfWeek dayOfWeek) {
      first = dayOfWeek;
      return this;
    }

    /** Only the week mode is shown. */
    public Builder a(c_2 mode) {
      return this;
    }

    public void a() {
      minimumDate = minimum;
      maximumDate = maximum;
      firstDayOfWeek = first;
      render();
    }
  }
}
