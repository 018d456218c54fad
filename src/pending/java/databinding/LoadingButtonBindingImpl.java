/*
 * Binds a loading button from a title resource, a subtitle resource, a loading flag and a click
 * action, each set through setVariable or its own setter. Each setter stores its value, sets a bit
 * (title 0x1, click action 0x2, subtitle 0x4, loading 0x8) and requests a rebind, while
 * invalidateAll sets the full bit 0x10. executeBindings turns the resource ids into strings and
 * pushes them, along with the loading state, to the button. Clicks arrive through one
 * ClickListener created in the constructor. It calls onClicked, which runs whatever click action
 * is current at that moment.
 */
package databinding;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import listeners.ClickListener;

public class LoadingButtonBindingImpl extends LoadingButtonBinding implements ClickListener.Handler2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are found by id. The root layout in slot 0 and the button in slot 1 are both tagged
     * views.
     */
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;

    public LoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private LoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.hallow.android.ui.LoadingButton) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 28, 81, 225 and 71 map to title resource, click action, subtitle resource and
        // loading. Any other id returns false.
        if (28 == variableId) {
            setTitleResource((java.lang.Integer) variable);
        }
        else if (81 == variableId) {
            setClickAction((Function0<Unit>) variable);
        }
        else if (225 == variableId) {
            setSubtitleResource((java.lang.Integer) variable);
        }
        else if (71 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleResource(java.lang.Integer TitleResource) {
        this.mTitleResource = TitleResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setClickAction(Function0<Unit> ClickAction) {
        this.mClickAction = ClickAction;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so changing the click action rebinds no
            // view. Instead, onClicked reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setSubtitleResource(java.lang.Integer SubtitleResource) {
        this.mSubtitleResource = SubtitleResource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(225);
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
            mDirtyFlags = 0;
        }
        java.lang.Integer titleResource = mTitleResource;
        java.lang.Integer subtitleResource = mSubtitleResource;
        java.lang.String titleResourceGetContextGetStringTitleResource = null;
        java.lang.String subtitleResourceGetContextGetStringSubtitleResource = null;
        java.lang.Boolean loading = mLoading;
        boolean titleResourceIsNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;

        // Mask 0x15 (title, subtitle, full) covers everything the content description depends on,
        // since a null title falls back to the subtitle.
        if ((dirtyFlags & 0x15L) != 0) {
                    titleResourceIsNull = titleResource == null;
                if((dirtyFlags & 0x15L) != 0) {
                    if(titleResourceIsNull) {
                            // These bits record whether the title resource was null (0x40) or set
                            // (0x20).
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The string is looked up through the root view's context.
                subtitleResourceGetContextGetStringSubtitleResource = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(subtitleResource));
        }
        if ((dirtyFlags & 0x18L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        // For example, with a null title resource and subtitle resource s, both the content
        // description and the button text come from s.
        if ((dirtyFlags & 0x15L) != 0) {
                // the subtitle resource stands in for a missing title resource
                titleResourceGetContextGetStringTitleResource = getRoot().getContext().getString(androidx.databinding.ViewDataBinding.safeUnbox(titleResourceIsNull ? subtitleResource : titleResource));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.button.setLoading(androidxDatabindingViewDataBindingSafeUnboxLoading);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The content description is set only when getBuildSdkInt() reports 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.button.setContentDescription(titleResourceGetContextGetStringTitleResource);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full rebind. The same listener object serves every click action.
            this.button.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The button text comes only from the subtitle resource. The title resource feeds only
            // the content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, subtitleResourceGetContextGetStringSubtitleResource);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // clickAction != null
        boolean clickActionJavaLangObjectNull = false;
        // clickAction
        Function0<Unit> clickAction = mClickAction;

        // When the click action is null, a click does nothing.
        clickActionJavaLangObjectNull = ((clickAction) != (null));
        if (clickActionJavaLangObjectNull) {
            clickAction.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
