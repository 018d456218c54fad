/*
 * Binds a LoadingButton inside a LinearLayout to a Boolean loading state and a Kotlin click
 * action. Bit 0x1 is the action, 0x2 loading and 0x4 the full invalidate. The action is never
 * pushed into a view. One ClickListener built in the constructor is attached on full rebinds, and
 * onClicked reads the current action at click time, so an action-only change writes no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import adapters.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LoadingButtonBinding10 extends LoadingButtonBinding9 implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final LinearLayout mRoot;
    @NonNull
    private final View.OnClickListener mClickHandler;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    public LoadingButtonBinding10(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the LinearLayout root and index 1 is the LoadingButton handed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingButtonBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingButton) bindings[1]
        );
        this.actionButton.setTag(null);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);

        // Created after the views are captured. This single listener object is what
        // executeBindings attaches on every full rebind.
        this.mClickHandler = new ClickListener(this, 1);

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
            // 0x4 is above the two variable bits, so a full pass runs both the loading and the
            // listener/style branches.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
            boolean setVariableSet = false;
        // Id 81 takes a Function0<Unit> through an unchecked cast and id 71 a Boolean. Any other
        // id returns false.
        if (81 == variableId) {
            setClickAction((Function0<Unit>) value);
            setVariableSet = true;
        } else if (71 == variableId) {
            setLoading((Boolean) value);
            setVariableSet = true;
        }
        return setVariableSet;
    }

    public void setLoading(@Nullable Boolean loading) {
        this.loadingState = loading;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public void setClickAction(@Nullable Function0<Unit> clickAction) {
        this.clickHandler = clickAction;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // The action is read at click time, so the latest setClickAction value applies without a
        // rebind, and a null action makes the click do nothing.
        Function0<Unit> listenerAction = this.clickHandler;

        if (listenerAction != null) {
            listenerAction.invoke();
        }
    }

    @Override

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean landingRsvpVmButtonIsLoadingState;

        Boolean loadingState = this.loadingState;

        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null loading value into false, so the button leaves the
                // loading state when the variable is cleared.
                landingRsvpVmButtonIsLoadingState = ViewDataBinding.safeUnbox(loadingState);
            } else {
                landingRsvpVmButtonIsLoadingState = false;
            }
            // 0x6 means a loading change or a full invalidate.
            if ((dirtyFlags & 0x6L) != 0) {

                this.actionButton.setLoading(landingRsvpVmButtonIsLoadingState);
            }
            // The listener and the join-button style depend on no variable, so they are applied
            // only when invalidateAll has run.
            if ((dirtyFlags & 0x4L) != 0) {

                this.actionButton.setOnClickListener(this.mClickHandler);
            ViewUtils.applyJoinButtonStyle(this.actionButton, null, true);
        }
    }
}
