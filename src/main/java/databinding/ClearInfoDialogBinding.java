/*
 * Binds the clear-info dialog layout. The constructor maps the view tree into fixed slots, passes
 * them to the parent's fields and schedules a first full pass. setMessage, also reached through
 * setVariable(90, …), stores the message, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock, then updates only what
 * the set bits call for. Either bit rebuilds the formatted subtitle, and only the full-rebind bit
 * runs the radius and animation setup.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClearInfoDialogBinding extends FragmentAuthInfoOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts views that have no binding expression into slots 3 to 5 of the array that
        // mapBindings fills; slots 0 to 2 hold the root, the options container and the message
        // text used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.clear_info_button, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the message changed and 0x2 means a full rebind; the starting value of -1
     * keeps hasPendingBindings true until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ClearInfoDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClearInfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.messageText.setTag(null);
        this.optionsContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
                // Assigns rather than ORs, so a pending 0x1 is dropped, but the 0x3 mask in
                // executeBindings still rebuilds the subtitle on a full pass.
                mDirtyFlags = 0x2L;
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
            if (90 == variableId) {
                setMessage((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
        public void setMessage(@Nullable java.lang.String Object) {
        this.message = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = this.message;
        // Mask 0x3 formats on either bit. For example, after setMessage alone the flags are 0x1,
        // so the subtitle is rebuilt and the 0x2 styling step below is skipped.
        java.lang.String subtitle = (dirtyFlags & 0x3L) != 0
                ? messageText.getResources().getString(R.string.auth_recognition_clear_your_login_subtitle, message)
                : null;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(messageText, subtitle);
        }
        // This styling reads no variable, so it runs only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            View optionsContainer = this.optionsContainer;
            ViewUtils.setRadius(optionsContainer, optionsContainer.getResources().getDimension(R.dimen.radiusLarge));
            ViewUtils.setAnimationFlagsEnabled(rootLayout, false, false, false, false, true);
        }
    }
}
