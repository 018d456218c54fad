/*
 * Data-binding class for a payments web dialog layout: a ConstraintLayout root, a tagged close
 * ImageButton in slot 1 and a PaymentsWebView found by id in slot 2. It declares no variables, so
 * the only binding work is the first pass after invalidateAll, which sets bit 0x1. On that pass
 * executeBindings calls ViewUtils.setAnimationFlagsEnabled on the close button with one true
 * followed by four false arguments.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.scenes.payments.PaymentsWebView;

import adapters.ViewUtils;

public class PaymentsWebViewBinding extends PaymentsWebDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 2);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public PaymentsWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 close button, 2 the web view mapped by R.id.webView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentsWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (PaymentsWebView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // 0x1 is the only bit this binding uses; no setter sets it, so only invalidateAll
            // leads to view work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs once per invalidateAll, since nothing else sets this bit.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setAnimationFlagsEnabled(this.closeButton, true, false, false, false, false);
        }
    }
}
