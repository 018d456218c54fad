/*
 * Holds the views of a calendar month layout, which a concrete binding finds and hands to the
 * constructor: a back button, a month header text with its header row, and seven labels numbered
 * by days ago. The four bound values (header text, close and back click listeners, and a
 * close-button flag) live in protected fields. Each one has an abstract setter, so the subclass
 * decides how a new value reaches the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the calendar month binding (CalendarMonthBinding): the back button, the month header,
 * the seven "days ago" labels and the header row, and the month's variables.
 */
public abstract class AbstractCalendarMonthBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    /**
     * The seven daysAgo views are declared and passed in no numeric order. All of them are
     * TextViews, so the compiler cannot catch two labels passed in each other's slots.
     */
    @NonNull
    public final TextView daysAgo6Label;

    @NonNull
    public final TextView daysAgo2Label;

    @NonNull
    public final LinearLayout monthHeaders;

    @NonNull
    public final TextView daysAgo7Label;

    @NonNull
    public final TextView daysAgo1Label;

    @NonNull
    public final TextView daysAgo5Label;

    @NonNull
    public final TextView monthHeaderView;

    @NonNull
    public final TextView daysAgo3Label;

    @NonNull
    public final TextView daysAgo4Label;

    /**
     * Each variable field starts as null by Java default and stays that way until something
     * assigns it.
     */
    @Nullable
    protected String monthHeader;

    @Nullable
    protected View.OnClickListener closeClickListener;

    @Nullable
    protected View.OnClickListener backClickListener;

    /**
     * A boxed Boolean, so the flag has three states: true, false and unset (null).
     */
    @Nullable
    protected Boolean showCloseButton;

    /**
     * Every view is stored once in a final field, so the views a caller reads never change for the
     * life of the binding. _localFieldCount tells ViewDataBinding how many observable fields to
     * track.
     */
    protected AbstractCalendarMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, TextView daysAgo6Label, TextView daysAgo2Label, LinearLayout monthHeaders,
        TextView daysAgo7Label, TextView daysAgo1Label, TextView daysAgo5Label, TextView monthHeaderView,
        TextView daysAgo3Label, TextView daysAgo4Label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.daysAgo6Label = daysAgo6Label;
        this.daysAgo2Label = daysAgo2Label;
        this.monthHeaders = monthHeaders;
        this.daysAgo7Label = daysAgo7Label;
        this.daysAgo1Label = daysAgo1Label;
        this.daysAgo5Label = daysAgo5Label;
        this.monthHeaderView = monthHeaderView;
        this.daysAgo3Label = daysAgo3Label;
        this.daysAgo4Label = daysAgo4Label;
    }

    public abstract void setMonthHeader(@Nullable String monthHeader);

    public abstract void setCloseClickListener(@Nullable View.OnClickListener closeClickListener);

    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

    public abstract void setShowCloseButton(@Nullable Boolean showCloseButton);
}
