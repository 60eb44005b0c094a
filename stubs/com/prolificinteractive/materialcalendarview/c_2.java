// Stand-in for material-calendarview 2.x's CalendarMode (2.x is not served), under the name
// SportsFragment calls.
package com.prolificinteractive.materialcalendarview;

public enum c_2 {
  WEEKS
}
