/*
 * Binds a text label and a MaterialButton. The title goes to labelText, the label string becomes
 * the button text, a Boolean hides or shows the button through ViewUtils.setGoneIf, and a
 * Function0 runs on button taps. Setters store into inherited fields under different names:
 * setTitle writes label, setLabel writes hint, setButtonEnabled writes enabled and setAction
 * writes onClick. Each then marks a bit in mDirtyFlags and requests a rebind. executeBindings
 * applies only the parts whose bit, or the full-refresh bit 0x10, is set.
 */
package databinding;

import adapters.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LabeledButtonBinding extends ButtonBinding2   implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final TextView labelText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public LabeledButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LabeledButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The MaterialButton in slot 2 goes to the superclass, which exposes it as actionButton.
        super(bindingComponent, view, 0
            , (MaterialButton) bindings[2]
            );
        this.actionButton.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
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
            // 0x10 is part of every mask below, so a full refresh rebinds the label, button text,
            // visibility and listener together.
            mDirtyFlags = 0x10L;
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
        // Each numeric id goes to one setter; any other id returns false and changes nothing.
        if (228 == variableId) {
            setTitle((String) variable);
        }
        else if (194 == variableId) {
            setButtonEnabled((Boolean) variable);
        }
        else if (95 == variableId) {
            setAction((Function0<Unit>) variable);
        }
        else if (1 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        // The button text is kept in the inherited field hint, which executeBindings reads back as
        // label under flag 0x8.
        this.hint = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setAction(@Nullable Function0<Unit> Action) {
        this.onClick = Action;
        synchronized(this) {
            // Bit 0x4 is not tested in executeBindings. onClicked reads onClick at tap time, so
            // the new action applies on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setButtonEnabled(@Nullable Boolean ButtonEnabled) {
        this.enabled = ButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int _internalCallbackViewIndex, android.view.View _internalCallbackViewView) {
        // With a null action, the tap does nothing.
        final Function0<Unit> adapterOnClick = this.onClick;
        if (adapterOnClick != null) {
            adapterOnClick.invoke();
        }
    }
    public void setTitle(@Nullable String Title) {
        // The title is kept in the inherited field label and ends up in labelText.
        this.label = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.label;
        java.lang.Boolean buttonEnabled = this.enabled;
        java.lang.String label = this.hint;

        boolean getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = false;
        boolean getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGoneNotGetButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = false;

        // 0x12 is the buttonEnabled bit 0x2 or a full refresh. safeUnbox maps null to false, and
        // the gone flag is its negation. So true gives false and the button shows, while false or
        // null gives true and the button is gone.
        if ((dirtyFlags & 0x12L) != 0) {
            // read !androidx.databinding.ViewDataBinding.safeUnbox(buttonEnabled)
            getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGoneNotGetButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = !androidx.databinding.ViewDataBinding.safeUnbox(buttonEnabled);
            // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(buttonEnabled))
            getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = androidx.databinding.ViewDataBinding.safeUnbox(getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGoneNotGetButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            ViewUtils.setGoneIf(this.actionButton, getButtonEnabledAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone);
        }
        // 0x18 is the label bit 0x8 or a full refresh. The button text is set directly, not
        // through TextViewBindingAdapter.
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionButton.setText(label);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        // 0x11 is the title bit 0x1 or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): buttonEnabled
        flag 2 (0x4L): action
        flag 3 (0x8L): label
        flag 4 (0x10L): null
    flag mapping end*/
}
