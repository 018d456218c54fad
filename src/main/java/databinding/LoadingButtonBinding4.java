/*
 * Binds a layout holding one LoadingButton inside a ConstraintLayout, driving its loading state,
 * icon, label, content description and click handling from five variables. The setters store into
 * inherited fields (iconRes, messageRes, onDismiss, titleRes, cancelable), set bits 0x1, 0x2, 0x4,
 * 0x8 and 0x10 respectively, and request a rebind, while 0x20 is the full-invalidate bit.
 * executeBindings snapshots and clears the flags, then updates only the views whose masks match.
 * Clicks pass through a ClickListener made with id 1 that calls back onClicked, which reads the
 * current action at click time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.ui.LoadingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LoadingButtonBinding4 extends LoadingButtonBinding3 implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to the button on the 0x20 pass; each click
     * forwards to onClicked.
     */
    private final android.view.View.OnClickListener clickListener;

    public LoadingButtonBinding4(DataBindingComponent component, View root) {
        // Two views are mapped: slot 0 is the root ConstraintLayout and slot 1 the LoadingButton.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingButtonBinding4(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LoadingButton) bindings[1]);

        button.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Created before invalidateAll schedules the first pass, which is the pass that attaches
        // it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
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
            // 0x20 is part of the 0x29, 0x22, 0x28 and 0x30 masks and also gates the listener, so
            // this one bit refreshes everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 28, 58, 81, 225 and 71 pick the setter; the Function0 cast is unchecked, so its
        // generic type is not verified at runtime.
        boolean variableSet = true;
        if (28 == variableId) {
            setDefaultLabelRes((Integer) variable);
        }
        else if (58 == variableId) {
            setTintColor((Integer) variable);
        }
        else if (81 == variableId) {
            setClickAction((Function0<Unit>) variable);
        }
        else if (225 == variableId) {
            setLoadingLabelRes((Integer) variable);
        }
        else if (71 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The default label resource is held in iconRes and feeds only the content description,
     * through the 0x29 mask.
     */
    public void setDefaultLabelRes(Integer defaultLabelRes) {
        this.iconRes = defaultLabelRes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * The value, held in messageRes, is unboxed with null becoming 0 and passed to
     * ViewUtils.setButtonIcon.
     */
    public void setTintColor(Integer tintColor) {
        this.messageRes = tintColor;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setLoading(Boolean loading) {
        this.cancelable = loading;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg, android.view.View callbackArg_0) {
        // Reads onDismiss when the click happens, so setClickAction takes effect without
        // re-attaching the listener; a null action makes the click do nothing, and callbackArg is
        // not checked.
        Function0<Unit> clickAction = this.onDismiss;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }

    /**
     * Bit 0x4 appears in no mask of executeBindings, so this setter changes no view; the new
     * action is picked up by onClicked.
     */
    public void setClickAction(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    /**
     * Bit 0x8 feeds two masks: 0x28 for the button text and 0x29 because the loading label is the
     * fallback content description.
     */
    public void setLoadingLabelRes(Integer loadingLabelRes) {
        this.titleRes = loadingLabelRes;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer defaultLabelRes = this.iconRes;
        Integer tintColor = this.messageRes;
        Integer loadingLabelRes = this.titleRes;
        String buttonContentDescription = null;
        Boolean loading = this.cancelable;
        String labelText = null;
        boolean ifBinding = (0x29L & dirtyFlags) != 0;
        boolean tintBinding = (0x22L & dirtyFlags) != 0;
        boolean labelBinding = (0x28L & dirtyFlags) != 0;
        boolean loadingBinding = (0x30L & dirtyFlags) != 0;

        int buttonIcon = 0;
        boolean isLoading = false;
        boolean ifValue = false;

        if (ifBinding) {
            // ifValue records whether the default label is missing; the 0x80 and 0x40 bits mark
            // which branch was chosen.
            ifValue = defaultLabelRes == null;

            if (ifBinding) {
                if (ifValue) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if (tintBinding) buttonIcon = ViewDataBinding.safeUnbox(tintColor);
        // safeUnbox turns a null loadingLabelRes into 0, and getString(0) throws
        // Resources.NotFoundException, so a loading label must be set before any pass that
        // includes 0x28, the first one included. Likewise, when defaultLabelRes is null, the
        // content description next uses loadingLabelRes instead.
        if (labelBinding) labelText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(loadingLabelRes));
        if (loadingBinding) isLoading = ViewDataBinding.safeUnbox(loading);
        // without a default label the loading label also serves as content description
        if (ifBinding) buttonContentDescription = getRoot().getContext().getString(ViewDataBinding.safeUnbox(ifValue ? loadingLabelRes : defaultLabelRes));

        if (loadingBinding) button.setLoading(isLoading);
        if (tintBinding) ViewUtils.setButtonIcon(button, buttonIcon);
        if (ifBinding) {
            // setContentDescription exists from API level 4, and AndroidX libraries need a higher
            // level, so this branch runs whenever ifBinding is set.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.button.setContentDescription(buttonContentDescription);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
        // Shows the loading label resolved above as the button text whenever 0x8 or 0x20 is set.
        if (labelBinding) TextViewBindingAdapter.setText(this.button, labelText);
    }
}
