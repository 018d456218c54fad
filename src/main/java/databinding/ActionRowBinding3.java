/*
 * Binds a row layout's views to five settable values: two strings, a click listener and two
 * Booleans. Each setter stores its value in a FlexTagsBinding field, ORs one bit into mDirtyFlags,
 * notifies its property id and requests a rebind. executeBindings later takes and clears the
 * gathered bits under the lock, then touches only the views whose inputs changed, so several
 * setter calls before a frame cost one pass. The constructor ends with invalidateAll, so the first
 * pass writes every view.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.hallow.android.R;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionRowBinding3 extends FlexTagsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits are 1 title, 2 click handler, 4 subtitle, 8 checked, 16 expanded and 32 full rebind.
     * Every mask in executeBindings includes 32, so invalidateAll refreshes all views. The -1
     * start value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActionRowBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots, read back in the private constructor: root at 0,
        // countText at 1, tagsLayout at 2 and backButton at 3. All are found by tags because
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (FlexboxLayout) bindings[2], (TextView) bindings[1]);
        // The tags that mapBindings used to locate these views are cleared once the binding holds
        // the views.
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagsLayout.setTag(null);
        this.countText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear share the lock the setters use, so a bit set during this pass
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String tagText = this.tagText;
        OnClickListener onClickListener = this.onClickListener;
        String text = this.text;
        Boolean checked = this.checked;
        Boolean selected = this.selected;
        boolean isSelected;
        boolean backButtonGone;
        // The expanded value drives both back button visibility and root clickability. Example:
        // setExpanded(true) sets bit 16, so isSelected is true and backButtonGone is false, and
        // the root becomes clickable. A null value unboxes to false, which hides the button and
        // makes the root not clickable.
        if ((dirtyFlags & 0x32L) != 0L) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            backButtonGone = (dirtyFlags & 0x30L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!isSelected)) : false;
        } else {
            isSelected = false;
            backButtonGone = false;
        }

        long checkedDirty = dirtyFlags & 0x28L;
        Drawable buttonDrawable;
        boolean tagsGone;
        // A checked value of true selects the chevron drawable and shows the tags. False or null
        // selects the add-circle drawable and hides tagsLayout.
        if (checkedDirty != 0L) {
            boolean isChecked = ViewDataBinding.safeUnbox(checked);
            if (checkedDirty != 0L) {
                dirtyFlags |= isChecked ? 128L : 64L;
            }

            boolean notChecked = !isChecked;
            buttonDrawable = isChecked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), R.drawable.ic_chevron)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), R.drawable.ic_add_circle);
            tagsGone = ViewDataBinding.safeUnbox(notChecked);
        } else {
            buttonDrawable = null;
            tagsGone = false;
        }

        if ((0x30L & dirtyFlags) != 0L) {
            ViewUtils.setGoneIf(this.backButton, backButtonGone);
        }

        if ((dirtyFlags & 0x28L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, buttonDrawable);
            ViewUtils.setGoneIf(this.tagsLayout, tagsGone);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            // setOnClick sets the listener and makes the root clickable only when expanded. It
            // reruns whenever either the handler or the expanded value changes.
            ViewBindingAdapter.setOnClick(this.rootLayout, onClickListener, isSelected);
        }

        if ((0x21L & dirtyFlags) != 0L) {
            // The title string is handed to addPills to fill tagsLayout, while the subtitle below
            // goes to countText.
            ViewUtils.addPills(this.tagsLayout, tagText, false);
        }

        if ((dirtyFlags & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 32 is set, and every mask in executeBindings tests it, so the next pass
            // rewrites all views.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    /**
     * No observable fields are registered, because the super constructor receives a count of 0, so
     * there is nothing to react to here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true when the id matches one of the five setters and the value was applied, and
        // false for any other id. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 239:{
                this.setTitle((String)variable);

                return true;
            }

            case 21:{
                this.setClickHandler((OnClickListener)variable);

                return true;
            }

            case 222:{
                this.setSubtitle((String)variable);

                return true;
            }

            case 54:{
                this.setChecked((Boolean)variable);

                return true;
            }

            case 40:{
                this.setExpanded((Boolean)variable);

                return true;
            }

            default:{
                return false;
            }
        }
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * with the id its setVariable case uses, then request a rebind.
     */
    public void setClickHandler(@Nullable OnClickListener ClickHandler) {
        this.onClickListener = ClickHandler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setExpanded(@Nullable Boolean Expanded) {
        this.selected = Expanded;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.text = Subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        this.tagText = Title;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(239);
        super.requestRebind();
    }
}
