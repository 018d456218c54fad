/*
 * Binds one LoadingButton inside a constraint-layout root to three Integer values, a click
 * callback and a loading Boolean. Two of the Integers are looked up as string resources and one is
 * passed as an icon id. Each setter writes a superclass field, sets its own dirty bit (0x1, 0x2,
 * 0x4, 0x8, 0x10) and requests a rebind, while invalidateAll sets 0x20. executeBindings takes and
 * clears the bits, then writes the loading state, icon, content description and text, each only
 * when its source bits changed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.ui.LoadingButton;
import adapters.ViewUtils;
import listeners.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingButtonBinding2 extends LoadingButtonBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    private final View.OnClickListener mCallback;

    public LoadingButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private LoadingButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 
            	(LoadingButton) bindings[1]);
        this.loadingButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Callback id 1. onClicked ignores both of its arguments and only invokes the handler
        // stored at click time.
        this.mCallback = new ClickListener(this, 1);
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
        boolean variableSet = true;
        if (28 == variableId) {
            setCount((Integer) variable);
        }
        else if (58 == variableId) {
            setLimit((Integer) variable);
        }
        else if (81 == variableId) {
            setOnClick((kotlin.jvm.functions.Function0) variable);
        }
        else if (225 == variableId) {
            setTextRes((Integer) variable);
        }
        else if (71 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCount(Integer Count) {
        this.buttonColorRes = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setLimit(Integer Limit) {
        this.buttonIconRes = Limit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setLoading(Boolean Loading) {
        this.isLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function0 clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.invoke();
        }
    }

    /**
     * Bit 0x4 is outside every mask in executeBindings, so the new handler is not bound to the
     * view; onClicked reads it on the next click.
     */
    public void setOnClick(kotlin.jvm.functions.Function0 OnClick) {
        this.clickHandler = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setTextRes(Integer TextRes) {
        this.buttonTextRes = TextRes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called meanwhile are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer buttonColorRes = this.buttonColorRes;
        Integer buttonIconRes = this.buttonIconRes;
        Integer buttonTextRes = this.buttonTextRes;
        Boolean isLoading = this.isLoading;
        boolean loadingVal = false;
        boolean buttonColorResNull;
        // Mask 0x29 joins the two ids feeding the content description with a full rebind, so a
        // change to either id recomputes it.
        if ((dirtyFlags & 0x29L) != 0) {
            buttonColorResNull = buttonColorRes == null;
            if (buttonColorResNull) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            buttonColorResNull = false;
        }
        int iconVal = 0;
        if ((dirtyFlags & 0x22L) != 0) {
            iconVal = ViewDataBinding.safeUnbox(buttonIconRes);
        }
        String textVal = null;
        if ((dirtyFlags & 0x28L) != 0) {
            // A null text id unboxes to 0 before the getString lookup.
            textVal = getRoot().getContext().getString(ViewDataBinding.safeUnbox(buttonTextRes));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null loading value unboxes to false, so setLoading receives false.
            loadingVal = ViewDataBinding.safeUnbox(isLoading);
        }
        String contentVal = null;
        // Example: with buttonColorRes null and buttonTextRes naming a string "Save", the
        // description is "Save". Once buttonColorRes is set, its string is used instead.
        if ((dirtyFlags & 0x29L) != 0) {
            // The content description falls back to the button text resource
            contentVal = getRoot().getContext().getString(ViewDataBinding.safeUnbox(buttonColorResNull ? buttonTextRes : buttonColorRes));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Runs on a loading change or a full rebind (0x30). Icon (0x22) and text (0x28)
                // have their own masks, so changing one input rewrites only its own property.
                this.loadingButton.setLoading(loadingVal);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                ViewUtils.setButtonIcon(this.loadingButton, iconVal);
        }
        if ((dirtyFlags & 0x29L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
                this.loadingButton.setContentDescription(contentVal);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                this.loadingButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                TextViewBindingAdapter.setText(this.loadingButton, textVal);
        }
    }
}
