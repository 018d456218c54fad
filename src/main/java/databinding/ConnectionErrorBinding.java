/*
 * Data-binding class for a connection-error layout: a ConstraintLayout root with a Lottie
 * animation view, a LoadingButton and two text views found by resource id. The single variable,
 * onDetailsClicked, is stored by its setter, which marks bit 0x1 and requests a rebind.
 * executeBindings acts only on bit 0x2, set by invalidateAll, when it sets the animation view's
 * transition progress from a dimension resource and attaches the button's click listener. A click
 * on the button reaches onClicked through mCallback7 and invokes whatever onDetailsClicked holds
 * at that moment, so swapping the callback later needs no further view work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import adapters.ViewUtils;
import listeners.ClickListener;

import com.airbnb.lottie.LottieAnimationView;

public class ConnectionErrorBinding extends LottieTextBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding tags are found by id and placed in array slots 3 and 4, which the
        // constructor casts as the two text views.
        sViewsWithIds.put(R.id.connection_error_title, 3);
        sViewsWithIds.put(R.id.connection_error_description, 4);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final LoadingButton mboundView2;
    private final android.view.View.OnClickListener mCallback7;

    public ConnectionErrorBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 animation view, 2 LoadingButton, 3 and 4 the text views mapped by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectionErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LottieAnimationView) bindings[1]
            );
        this.animationView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LoadingButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Built once with flag 1; onClicked ignores the flag because this binding has only one
        // click callback.
        mCallback7 = new ClickListener(this, 1);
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
            // Bit 0x2 is the only one executeBindings tests, so this is what installs the listener
            // and animation progress.
            mDirtyFlags = 0x2L;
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
        // The literal id 233 must match the one passed to notifyPropertyChanged in
        // setOnDetailsClicked.
        if (233 == variableId) {
            setOnDetailsClicked((kotlin.jvm.functions.Function0) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnDetailsClicked(kotlin.jvm.functions.Function0 OnDetailsClicked) {
        this.onDetailsClicked = OnDetailsClicked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int flag, android.view.View viewClicked) {
    kotlin.jvm.functions.Function0 onDetailsClicked = this.onDetailsClicked;
    // onDetailsClicked != null
    boolean onDetailsClicked_androidxDatabindingViewDataBindingSafeUnboxCallback = false;

        // When no callback has been set, a click does nothing instead of failing.
        onDetailsClicked_androidxDatabindingViewDataBindingSafeUnboxCallback = (onDetailsClicked) != (null);
        if (onDetailsClicked_androidxDatabindingViewDataBindingSafeUnboxCallback) {
            onDetailsClicked.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
        View animationView = this.animationView;
        // getDimension returns the resource's value converted to pixels as a float, and that
        // number is what ViewUtils receives.
        ViewUtils.setTransitionProgress(animationView, animationView.getResources().getDimension(R.dimen.max_connection_error_height));
            this.mboundView2.setOnClickListener(mCallback7);
        }
    }
}
