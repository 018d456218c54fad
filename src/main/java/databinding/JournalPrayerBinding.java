/*
 * Abstract binding base for a journal prayer row: a nested section header binding, three text
 * views, the section prayer and journal data, and three callbacks that subclasses wire up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Journal;
import app.hallow.android.models.section.SectionPrayer;

public abstract class JournalPrayerBinding extends ViewDataBinding {

    /**
     * A nested binding for an included layout rather than a plain view, so its own views are
     * reached through it.
     */
    public final SectionItemBinding headerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    protected SectionPrayer sectionPrayer;

    /**
     * Takes no argument, unlike the two click callbacks below, which each take one.
     */
    protected kotlin.jvm.functions.Function0 onAction;

    protected kotlin.jvm.functions.Function1 onPrimaryClick;

    protected kotlin.jvm.functions.Function1 onSecondaryClick;

    protected Journal journal;

    protected JournalPrayerBinding(Object bindingComponent, View view, int localFieldCount, SectionItemBinding headerView, TextView titleView, TextView subtitleView, TextView footerView) {
        super(bindingComponent, view, localFieldCount);
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
