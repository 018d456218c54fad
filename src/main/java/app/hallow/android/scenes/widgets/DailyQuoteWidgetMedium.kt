/*
 * Medium-size daily quote widget, with its own key for its widget count.
 */
package app.hallow.android.scenes.widgets

class DailyQuoteWidgetMedium : DailyQuoteWidgetBase() {
    public override val systemName = "daily_quote_system_medium"
}
