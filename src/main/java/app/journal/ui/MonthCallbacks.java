/*
 * Chained setters for a month model; each returns the model for further calls.
 */
package app.journal.ui;

import app.hallow.android.models.calendar.Month;

public interface MonthCallbacks {
  MonthCallbacks month(Month month);

  MonthCallbacks setId(long id);
}
