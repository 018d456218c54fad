/*
 * Binds a row laid out around a guideline. It shows a subtitle and a label, puts a click listener
 * on the whole root layout, and uses a Boolean to set closeButton's selected state. Four setters
 * each store into a field of GuidelineBinding, set their own dirty bit, notify observers and
 * request a rebind. executeBindings then updates only the views whose bit, or the refresh bit, is
 * set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

public class SubtitleBinding extends GuidelineBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final TextView subtitleView;
    /**
     * Bit 1 marks showButton as changed, 2 the click listener, 4 the button text, 8 the subtitle,
     * and 16 a full refresh.
     */
    private long dirtyFlags;

    public SubtitleBinding(DataBindingComponent bindingComponent, View view) {
        // Fills 5 slots; only the guideline at slot 4 is found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings (17, 18, 20 and 24), so the next
            // pass refreshes all four views.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Ids 74, 143, 228 and 35 go to the four setters in turn; any other id returns false.
        if (74 == variableId) {
            setShowButton((Boolean) viewModel);
            return true;
        } else if (143 == variableId) {
            setOnButtonClick((View.OnClickListener) viewModel);
            return true;
        } else if (228 == variableId) {
            setButtonText((String) viewModel);
            return true;
        } else if (35 == variableId) {
            setSubtitle((String) viewModel);
            return true;
        } else {
            return false;
        }
    }

    public void setSubtitle(String Subtitle) {
        this.subtitleText = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setShowButton(Boolean ShowButton) {
        this.isVisible = ShowButton;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setOnButtonClick(View.OnClickListener OnButtonClick) {
        this.clickListener = OnButtonClick;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    public void setButtonText(String ButtonText) {
        this.titleText = ButtonText;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean showButtonValue = false;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a setter called during the pass sets
            // its bit for the next pass.
            this.dirtyFlags = 0L;
        }
        Boolean showButton = this.isVisible;
        View.OnClickListener onButtonClick = this.clickListener;
        String buttonText = this.titleText;
        String subtitle = this.subtitleText;
        // For example, setButtonText("Done") alone gives flags 4: mask 20 is nonzero and masks 17,
        // 18 and 24 are zero, so only labelView is updated.
        long showButtonDirty = flags & 17L;
        if (showButtonDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset showButton clears the
            // selected state.
            showButtonValue = ViewDataBinding.safeUnbox(showButton);
        }
        long buttonTextDirty = flags & 20L;
        long subtitleDirty = flags & 24L;
        if ((flags & 18L) != 0L) {
            // The listener is placed on the root layout, so a tap anywhere on the row triggers it,
            // and a null listener is passed through as it is.
            this.rootLayout.setOnClickListener(onButtonClick);
        }
        if (subtitleDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (buttonTextDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, buttonText);
        }
        if (showButtonDirty != 0L) {
            // showButton drives the selected state of closeButton, not its visibility.
            adapters.ViewUtils.setSelectedState(this.closeButton, showButtonValue);
        }
    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.middle_guide, 4);
    }

    private SubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the guideline from slot 4, labelView from slot 1 and closeButton
        // from slot 3, while the subtitle's view at slot 2 is kept in this class.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (TextView) bindings[1], (ImageButton) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // Sets the flags to 16, so the first pass applies all four values.
        invalidateAll();
    }
}
