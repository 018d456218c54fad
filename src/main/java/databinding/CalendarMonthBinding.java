/*
 * Binds a month calendar header: a back button, an optional close button, a month title and seven
 * "days ago" labels. Each setter stores its value in a field of AbstractCalendarMonthBinding, sets
 * one bit in dirtyFlags under the instance lock and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose bit, or the full-rebind bit 0x20, is
 * pending. The constructor maps the view tree, clears binding tags and calls invalidateAll, so the
 * first pass binds every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.utilities.DateTextHelper;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CalendarMonthBinding extends AbstractCalendarMonthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // month_headers is found by id rather than by binding tag and lands in slot 11, the last
        // of the 12 slots.
        viewsWithIds.put(app.hallow.android.R.id.month_headers, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ImageButton closeButton;

    /**
     * Bits: 0x1 back listener, 0x2 showCloseButton, 0x4 close listener, 0x10 monthHeader, 0x20
     * full rebind. The field starts as all ones, so hasPendingBindings is true until a pass clears
     * it.
     */
    private long dirtyFlags = -1L;

    public CalendarMonthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private CalendarMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view type at each slot, or construction throws
        // ClassCastException. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.backButton.setTag(null);
        this.daysAgo6Label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageButton) bindings[3];
        this.closeButton.setTag(null);
        this.daysAgo2Label.setTag(null);
        this.daysAgo7Label.setTag(null);
        this.daysAgo1Label.setTag(null);
        this.daysAgo5Label.setTag(null);
        this.monthHeaderView.setTag(null);
        this.daysAgo3Label.setTag(null);
        this.daysAgo4Label.setTag(null);
        setRootTag(root);
        // Sets only 0x20. Every mask in executeBindings includes 0x20, so the first pass takes
        // every branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Ids other than these five return false and store nothing. Id 32 casts the value, so an
        // object that is not a DateTextHelper throws ClassCastException.
        if (7 == variableId) {
            setBackClickListener((View.OnClickListener) variableValue);
        }
        else if (195 == variableId) {
            setShowCloseButton((Boolean) variableValue);
        }
        else if (3 == variableId) {
            setCloseClickListener((View.OnClickListener) variableValue);
        }
        else if (32 == variableId) {
            app.hallow.android.utilities.DateTextHelper checked = (app.hallow.android.utilities.DateTextHelper) variableValue;
            setViewModel(null);
        }
        else if (228 == variableId) {
            setMonthHeader((String) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMonthHeader(@Nullable String MonthHeader) {
        // The field is written before the bit is raised, so a pass that sees the bit also sees the
        // value. The id given to notifyPropertyChanged matches the one setVariable uses. Example:
        // setMonthHeader("May") ORs in 0x10, and the next pass runs only the 0x30 branch.
        this.monthHeader = MonthHeader;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    public void setCloseClickListener(@Nullable View.OnClickListener CloseClickListener) {
        this.closeClickListener = CloseClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // The view model is not used by this layout.
    public void setViewModel(@Nullable DateTextHelper ViewModel) {
    }
    public void setShowCloseButton(@Nullable Boolean ShowCloseButton) {
        this.showCloseButton = ShowCloseButton;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock. A setter that runs after this
            // point raises its bit again and requests another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        java.lang.Boolean showCloseButton = this.showCloseButton;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;
        java.lang.String monthHeader = this.monthHeader;
        boolean viewModelHideCloseButtonJavaLangObjectNullViewModelHideCloseButton = false;
        // Each mask is one variable's bit plus 0x20. For example, 0x21 rebinds the back listener
        // when that listener changed or on a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
        // These labels depend on no variable, only on the root's context, so they are formatted
        // once per invalidateAll with offsets 1 through 7.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setText(this.daysAgo6Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),6));
            TextViewBindingAdapter.setText(this.daysAgo2Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),2));
            TextViewBindingAdapter.setText(this.daysAgo7Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),7));
            TextViewBindingAdapter.setText(this.daysAgo1Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),1));
            TextViewBindingAdapter.setText(this.daysAgo5Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),5));
            TextViewBindingAdapter.setText(this.daysAgo3Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),3));
            TextViewBindingAdapter.setText(this.daysAgo4Label, DateTextHelper.Companion.formatDaysAgo(getRoot().getContext(),4));
        }
        // safeUnbox maps null to false, so a null showCloseButton behaves like false and the flag
        // passed on is true.
        if ((dirtyFlags & 0x22L) != 0) {
            // the close button is hidden unless it is asked for
            viewModelHideCloseButtonJavaLangObjectNullViewModelHideCloseButton = !ViewDataBinding.safeUnbox(showCloseButton);

            ViewUtils.setGoneIf(this.closeButton, viewModelHideCloseButtonJavaLangObjectNullViewModelHideCloseButton);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.monthHeaderView, monthHeader);
        }
    }
}
