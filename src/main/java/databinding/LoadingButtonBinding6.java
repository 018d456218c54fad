/*
 * Binds one LoadingButton inside a FrameLayout root to four variables: a string resource id for
 * its text, one for its content description, a disabled flag and a no-argument click callback.
 * Each setter stores its value in a field inherited from LoadingButtonBinding5, sets its dirty
 * bit, notifies observers and asks for a rebind. executeBindings later snapshots and clears the
 * bits under the lock and pushes only the changed values to the button. The constructor maps the
 * two views, clears their tags and marks the full-rebind bit, so the first pass writes all four.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

/**
 * Binding for epoxy_delete_button_item. Dirty bits: 0x1 text, 0x2 contentDescription, 0x4
 * disabled, 0x8 onClick, 0x10 full rebind.
 */
public class LoadingButtonBinding6 extends LoadingButtonBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LoadingButtonBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects exactly two tagged views: index 0 is the FrameLayout root and index
        // 1 is the button. Both static tables are null because the layout has no includes and no
        // views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingButtonBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LoadingButton) bindings[1]);
        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initial value of mDirtyFlags is replaced here by 0x10, so the first
        // executeBindings does a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough, because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters. The result is true from any setter call until the
        // next executeBindings clears the bits.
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
        // The numeric ids come from the binding's id table. An unknown id changes nothing and
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (222 == variableId) {
            setText((Integer) variable);
        }
        else if (27 == variableId) {
            setContentDescription((Integer) variable);
        }
        else if (36 == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (104 == variableId) {
            setOnClick((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable Integer Text) {
        // Stored in the inherited firstValue, which executeBindings reads back as the text id.
        this.firstValue = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(222);
        // Schedules a later executeBindings pass instead of binding at once, so setters called
        // together share one pass.
        super.requestRebind();
    }
    public void setContentDescription(@Nullable Integer ContentDescription) {
        this.secondValue = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setDisabled(@Nullable Boolean Disabled) {
        // The disabled value is stored unchanged in the field named enabled. executeBindings does
        // the inversion.
        this.enabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setOnClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnClick) {
        this.viewModel = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing observable is registered, so there is never a field
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A setter racing with this pass sets its bit again
        // after the clear, so its change is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer text = firstValue;
        java.lang.Integer contentDescription = secondValue;
        java.lang.Boolean disabled = enabled;
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick = viewModel;
        java.lang.String textString = null;
        java.lang.String contentDescriptionString = null;
        boolean notDisabled = false;
        android.view.View.OnClickListener onClickListener = null;

        // Example: after only setText the flags are 0x1. 0x1 & 0x11 is nonzero, so the string is
        // looked up, while the other three masks give 0 and leave those attributes untouched. A
        // null id is unboxed to 0 and passed to getString as is.
        if ((dirtyFlags & 0x11L) != 0) {
                // read @string/text
                textString = button.getResources().getString(androidx.databinding.ViewDataBinding.safeUnbox(text));
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // read @string/contentDescription
                contentDescriptionString = button.getResources().getString(androidx.databinding.ViewDataBinding.safeUnbox(contentDescription));
        }
        // safeUnbox turns a null Boolean into false, so an unset disabled flag leaves the button
        // enabled.
        if ((dirtyFlags & 0x14L) != 0) {
                // read !disabled
                notDisabled = !androidx.databinding.ViewDataBinding.safeUnbox(disabled);
        }
        // The lambda captures the callback read in this pass. When the callback is null the
        // listener stays null, and the later setOnClickListener call then removes any listener the
        // button had.
        if ((dirtyFlags & 0x18L) != 0 && onClick != null) {
                onClickListener = v -> onClick.invoke();
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, textString);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.button.setContentDescription(contentDescriptionString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.button.setEnabled(notDisabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.button.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
