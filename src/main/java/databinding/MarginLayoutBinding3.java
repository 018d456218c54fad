/*
 * Binds a LinearLayout root to one variable, marginTop, and passes a computed value to
 * ViewUtils.setPaddingOrDefault. A null marginTop falls back to the standard_margin dimension in
 * pixels, and any other value is used as given. Setting the variable marks bit 0x1 and the full
 * rebind bit is 0x2. executeBindings recomputes the value when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ContextUtilsKt;
import adapters.ViewUtils;

public class MarginLayoutBinding3 extends CountBinding {

    @NonNull
    private final LinearLayout container;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the
     * constructor's invalidateAll() narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public MarginLayoutBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full rebind bit. Every mask in executeBindings is 0x3, so a full rebind
            // recomputes the value as well.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 55 is accepted, and a non-Integer value fails the cast.
        if (55 == variableId) {
            setMarginTop((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMarginTop(@Nullable Integer marginTop) {
        this.marginTop = marginTop;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer marginTop = this.marginTop;
        int marginTopValue = 0;
        boolean marginTopMarginTopNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read marginTop == null
            marginTopMarginTopNull = (marginTop) == (null);
            // Bits 0x8 and 0x4 record which branch of the null check applies. They go into the
            // local copy only and never into mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(marginTopMarginTopNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read marginTop == null ? @dimen/standard_margin : marginTop
                marginTopValue = marginTopMarginTopNull ? ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), app.hallow.android.R.dimen.standard_margin) : marginTop.intValue();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the last argument varies; the first three are passed as null.
            ViewUtils.setPaddingOrDefault(this.container, null, null, null, marginTopValue);
        }
    }

    private MarginLayoutBinding3(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(_root);
        // The first pass therefore runs with marginTop null and applies the standard margin.
        invalidateAll();
    }

}
