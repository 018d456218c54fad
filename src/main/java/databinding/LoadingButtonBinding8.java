/*
 * Binds a ConstraintLayout root holding a LoadingButton to two variables, a button label and a
 * no-argument click callback, both stored in fields of the parent class. Setters mark dirty bits
 * and request a rebind. executeBindings writes the label and, on a full rebind only, attaches a
 * ClickListener. Its onClicked invokes whatever callback is stored at click time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.hallow.android.ui.LoadingButton;

import kotlin.jvm.functions.Function0;

import listeners.ClickListener;

public class LoadingButtonBinding8 extends LoadingActionBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // One bit per bound variable; 0x4 requests a full rebind.
    private long mDirtyFlags = -1L;

    public LoadingButtonBinding8(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout, and index 1 is the button handed to
        // the parent constructor and later used as actionButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoadingButtonBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[1]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit under which the click listener is attached, so this full
                // invalidation is what puts the listener on the button.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setOnClick((Function0) variable);
        }
        else if (222 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested by neither executeBindings mask (0x4, 0x6), so a new callback changes no
     * view and is read in onClicked at the next tap.
     */
    public void setOnClick(@Nullable Function0 OnClick) {
        this.listener = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setText(@Nullable String Text) {
        this.label = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int flag, android.view.View viewArg){
        Function0 listener = this.listener;
        // With no callback stored, a tap does nothing.
        if(listener != null) {
            listener.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed under the lock, so a setter racing with this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;

        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        // Mask 0x6 rewrites the text on a label change or a full rebind. A setText call alone sets
        // 0x2, so the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, label);
        }
    }
}
