/*
 * Binds a single Chip that shows text, reflects a checked state and forwards taps to a Kotlin
 * Function0. The constructor wraps this binding in a ClickListener with index 1, so chip taps come
 * back through onClicked, which reads the current callback at tap time. executeBindings applies
 * the checked state, makes the chip clickable only while unchecked, and sets the text. Each setter
 * sets one bit in mDirtyFlags under a lock before requesting a rebind.
 */
package databinding;

import adapters.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class ChipBinding extends ContentBinding implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final Chip chip;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ChipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            );
        this.chip = (Chip) bindings[0];
        this.chip.setTag(null);
        setRootTag(view);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // initiate view by invalidate() for a stable state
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
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to one setter; any other id returns false.
        if (21 == variableId) {
            setOnChipClickListener((Function0<Unit>) variable);
        }
        else if (65 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (222 == variableId) {
            setChipText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOnChipClickListener(@Nullable Function0<Unit> OnChipClickListener) {
        this.onAction = OnChipClickListener;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, because onClicked reads onAction when
            // the tap happens; a new callback applies on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setChecked(@Nullable Boolean Checked) {
        // The checked value lives in the inherited field named visible, which executeBindings
        // reads back as checked.
        this.visible = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setChipText(@Nullable String ChipText) {
        this.title = ChipText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int _internalCallbackViewIndex, android.view.View _internalCallbackViewView) {
        // Reads the callback once into a local, so the null check and the call use the same value.
        // With no callback set, the tap is ignored.
        final Function0<Unit> adapterOnClick = this.onAction;
        if (adapterOnClick != null) {
            adapterOnClick.invoke();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.visible;
        java.lang.String chipText = this.title;

        boolean getCheckedAndroidxDatabindingViewDataBindingSafeUnboxNot = false;
        boolean getCheckedAndroidxDatabindingViewDataBindingSafeUnboxChipChecked = false;

        // 0xa is the checked bit 0x2 or the full-refresh bit 0x8. safeUnbox turns a null Boolean
        // into false, so a null checked value renders the chip unchecked and clickable.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
            getCheckedAndroidxDatabindingViewDataBindingSafeUnboxChipChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(checked))
            getCheckedAndroidxDatabindingViewDataBindingSafeUnboxNot = androidx.databinding.ViewDataBinding.safeUnbox(!getCheckedAndroidxDatabindingViewDataBindingSafeUnboxChipChecked);
        }

        if ((dirtyFlags & 0xaL) != 0) {
                ViewUtils.setChipChecked(this.chip, getCheckedAndroidxDatabindingViewDataBindingSafeUnboxChipChecked);
                // The third argument is the clickable flag. A checked value of true gives false
                // here, so a checked chip does not respond to taps until it is unchecked again.
                ViewBindingAdapter.setOnClick(this.chip, this.clickListener, getCheckedAndroidxDatabindingViewDataBindingSafeUnboxNot);
        }
        // 0xc is the text bit 0x4 or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.chip, chipText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onChipClickListener
        flag 1 (0x2L): checked
        flag 2 (0x4L): chipText
        flag 3 (0x8L): null
    flag mapping end*/
}
