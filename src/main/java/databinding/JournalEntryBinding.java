/*
 * Binds a journal row: a ConstraintLayout container holding three text views and an included
 * section item header. The journal supplies the entry, the formatted creation time and the title
 * to the text views, and the header is hidden when the journal has no prayer. The copy action,
 * remove action and section prayer are forwarded into the header binding, and the delete action
 * runs when the container is clicked. Dirty bits are 0x1 for a header change, 0x2 journal, 0x4
 * copy, 0x8 delete, 0x10 section prayer, 0x20 remove and 0x40 full rebind. The header is a
 * contained binding, so invalidation, the lifecycle owner and pending checks are passed on to it,
 * and executeBindings ends by running its bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ViewUtils;
import app.hallow.android.models.Journal;
import app.hallow.android.models.section.SectionPrayer;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;
import timeformat.DateFormatter;
import java.util.Date;

public class JournalEntryBinding extends JournalPrayerBinding implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0, the container, includes section_item_small. Its root ends up at bindings index
        // 4, within the five slots that mapBindings fills.
        sIncludedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludedLayouts.setIncludes(0, new String[] {"section_item_small"}, new int[] {4}, new int[] {app.hallow.android.R.layout.section_item_small});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout container;
    @Nullable
    private final View.OnClickListener mboundView0androidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public JournalEntryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, even when this binding's own bits are
        // clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        // The header is invalidated too, so a full rebind here also refreshes every view the
        // header holds.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding, the one observed local field of this
                // binding.
                return onSectionViewChanged((SectionItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSectionViewChanged(SectionItemBinding sectionView, int fieldId) {
        switch (fieldId) {
            // A change reported with field id 0 sets bit 0x1 and returns true to report that this
            // binding is now dirty. Any other field id is ignored.
            case 0: {
                synchronized(this) {
                this.mDirtyFlags |= 0x1L;
                return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        headerView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (78 == variableId) {
            setJournal((Journal) variable);
        }
        else if (128 == variableId) {
            setOnCopyAction((Function1) variable);
        }
        else if (111 == variableId) {
            setOnDeleteAction((Function0<Unit>) variable);
        }
        else if (182 == variableId) {
            setSectionPrayer((SectionPrayer) variable);
        }
        else if (123 == variableId) {
            setOnRemoveAction((Function1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJournal(@Nullable Journal journal) {
        this.journal = journal;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public void setOnDeleteAction(@Nullable Function0<Unit> onDeleteAction) {
        this.onAction = onDeleteAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Reads the delete action at click time, so bit 0x8 needs no view update. A null action
        // makes the click a no-op.
        Function0<Unit> onAction = this.onAction;
        if (onAction != null) {
            onAction.invoke();
        }
    }

    public void setOnRemoveAction(@Nullable Function1 onRemoveAction) {
        this.onSecondaryClick = onRemoveAction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    public void setOnCopyAction(@Nullable Function1 onCopyAction) {
        this.onPrimaryClick = onCopyAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setSectionPrayer(@Nullable SectionPrayer sectionPrayer) {
        this.sectionPrayer = sectionPrayer;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String journalEntry = null;
        java.lang.String prayerDateFormattedTimestamp = null;
        java.lang.String journalTitle = null;
        Journal journal = this.journal;
        boolean journalNoPrayer = false;
        Function1 onPrimaryClick = this.onPrimaryClick;
        SectionPrayer sectionPrayer = this.sectionPrayer;
        Function1 onSecondaryClick = this.onSecondaryClick;

        // 0x42 means the journal changed or a full rebind is running. With a null journal every
        // text stays null, the prayer counts as missing and the timestamp formats 0. For example,
        // a journal with no prayer but with a createdAt hides the header and still shows the
        // formatted time.
        if ((dirtyFlags & 0x42L) != 0) {
                Object journalPrayer = null;
                Date prayerDate = null;

                if (journal != null) {
                    // read journal.prayer
                    journalPrayer = journal.getPrayer();
                    // read journal.createdAt
                    prayerDate = journal.getCreatedAt();
                    // read journal.title
                    journalTitle = journal.getTitle();
                    // read journal.entry
                    journalEntry = journal.getEntry();
                }


                // read journal.prayer == null
                journalNoPrayer = (journalPrayer) == (null);

            // read journal.createdAt != null ? journal.createdAt.time : 0
            long prayerDateGetTime = 0;
            // A missing createdAt falls back to 0 rather than failing.
            if ((prayerDate) != (null)) {
                prayerDateGetTime = prayerDate.getTime();
            }

            prayerDateFormattedTimestamp = DateFormatter.format(prayerDateGetTime);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.container.setOnClickListener(this.mboundView0androidViewViewOnClickListener);
            // Set only on a full rebind, so later rebinds never change the header's enabled state.
            this.headerView.setEnabled(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // The header is hidden when the journal has no prayer, and also when no journal is
            // set.
            ViewUtils.setGoneIf(this.headerView.getRoot(), journalNoPrayer);
            TextViewBindingAdapter.setText(this.titleView, journalEntry);
            TextViewBindingAdapter.setText(this.subtitleView, prayerDateFormattedTimestamp);
            TextViewBindingAdapter.setText(this.footerView, journalTitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The copy action becomes the header's click handler, and below it the remove action
            // becomes the header's long-click handler.
            this.headerView.setOnClick(onPrimaryClick);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.headerView.setOnLongClick(onSecondaryClick);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.headerView.setItem(sectionPrayer);
        }
        // Runs after the header setters above, so the header's own pass sees the new item and
        // handlers.
        executeBindingsOn(headerView);
    }

    private JournalEntryBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1
            , (SectionItemBinding) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Registers the header as a child binding so that its rebinds follow this one.
        setContainedBinding(headerView);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(_root);
        // listeners
        this.mboundView0androidViewViewOnClickListener = new ClickListener(this, 1);
        // The listener is built before invalidateAll() so the first pass attaches it.
        invalidateAll();
    }

}
