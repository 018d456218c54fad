/*
 * Binds a SuggestedRoutine, a click handler and a loading flag onto a LinearLayout that holds a
 * LoadingButton and three text views. Each setter stores its value, sets its dirty bit (0x1 click
 * handler, 0x2 routine, 0x4 loading), notifies its property id and requests a rebind;
 * invalidateAll sets the full-rebind bit 0x8. executeBindings reads and clears the bits under the
 * lock, then updates only the views whose masks match.
 */
package databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.routine.SuggestedRoutine;


public class SuggestedRoutineBinding2 extends SuggestedRoutineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    /**
     * Shared between the setters and executeBindings under synchronized(this); the constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public SuggestedRoutineBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 4 the action button, and 1 to 3 the text views passed to the
        // base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SuggestedRoutineBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.hallow.android.ui.LoadingButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter reports through notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type makes the cast throw ClassCastException.
        if (107 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (220 == variableId) {
            setRoutine((app.hallow.android.models.routine.SuggestedRoutine) variable);
        }
        else if (71 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setRoutine(@Nullable SuggestedRoutine Routine) {
        this.mRoutine = Routine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits that setters set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;
        java.lang.String routineTitle = null;
        java.lang.String routineSubtext = null;
        java.lang.Boolean loading = mLoading;
        java.lang.String routineDescription = null;
        boolean loadingUnboxed = false;
        app.hallow.android.models.routine.SuggestedRoutine routine = mRoutine;

        // Mask 0xc covers a loading change or a full rebind; a null loading value unboxes to
        // false, so the button shows as not loading.
        if ((dirtyFlags & 0xcL) != 0) {

                // read loading ?: false
                loadingUnboxed = ViewDataBinding.safeUnbox(loading);
        }
        // Mask 0xa covers a new routine or a full rebind; a null routine leaves all three strings
        // null.
        if ((dirtyFlags & 0xaL) != 0) {


                if (routine != null) {
                    // read routine.subtext
                    routineSubtext = routine.getSubtext();
                    // read routine.title
                    routineTitle = routine.getTitle();
                    // read routine.description
                    routineDescription = routine.getDescription();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // This is driven only by the loading bit or a full rebind.
            this.actionButton.setLoading(loadingUnboxed);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 covers a click handler change or a full rebind; a null handler is passed as
            // is.
            this.actionButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // titleView receives the routine's description, subtitleView its subtext and
            // detailView its title; a null routine passes null to all three.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, routineDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, routineSubtext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, routineTitle);
        }
    }

}
