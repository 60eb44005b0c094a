// Stand-in for material-calendarview 2.x's CalendarDay (2.x is not served), under the name
// SportsFragment calls: one day, months 1-12.
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * No equals here, unlike CalendarDay: two objects for one day differ.
 */
public final class b_2 {
  final LocalDate date;

  b_2(LocalDate date) {
    this.date = date;
  }

  public static b_2 a() {
    return new b_2(LocalDate.now());
  }

  public static b_2 a(int year, int month, int day) {
    return new b_2(LocalDate.of(year, month, day));
  }

  public int b() {
    return date.getYear();
  }

  public int c() {
    return date.getMonthValue();
  }

  public int d() {
    return date.getDayOfMonth();
  }
}
