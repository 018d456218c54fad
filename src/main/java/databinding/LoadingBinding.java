/*
 * Binds the launch screen's buttons to a single nullable loading flag. While loading, two
 * LoadingButtons show their loading state and the continue and skip buttons are disabled.
 * setLoading records bit 0x1 and requests a rebind. executeBindings snapshots and clears the
 * flags, unboxes the flag and pushes it to the four buttons; the other views are only exposed as
 * handles.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingBinding extends LaunchFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-located views take slots 5 to 12; slots 1 to 4 hold the tagged buttons and slot 0 the
        // root, for thirteen slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.background_image_switcher, 5);
        sViewsWithIds.put(app.hallow.android.R.id.background_image_switcher_child_1, 6);
        sViewsWithIds.put(app.hallow.android.R.id.background_image_switcher_child_2, 7);
        sViewsWithIds.put(app.hallow.android.R.id.back_button, 8);
        sViewsWithIds.put(app.hallow.android.R.id.close_button, 9);
        sViewsWithIds.put(app.hallow.android.R.id.backing_image_text, 10);
        sViewsWithIds.put(app.hallow.android.R.id.background_image_description, 11);
        sViewsWithIds.put(app.hallow.android.R.id.button_layout, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not index order, so
        // each index must stay paired with its parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageSwitcher) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[9]
            , (app.hallow.android.ui.LoadingButton) bindings[3]
            , (app.hallow.android.ui.LoadingButton) bindings[2]
            , (app.hallow.android.ui.LoadingButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        // Only the tagged views, slots 0 to 4, have their tags cleared here.
        this.continueButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signInButton.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation, and the mask 0x3 in executeBindings covers it, so
                // the buttons are bound on the first pass even if setLoading was never called.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 71 is the loading variable; any other id returns false.
        if (71 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        boolean androidBindingsSafeUnboxLoading = false;
        boolean androidBindingsSafeUnboxLoading_not1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns null into false, so an unset loading flag leaves every
                    // button enabled and not loading.
                    androidBindingsSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
                    androidBindingsSafeUnboxLoading_not1 = androidx.databinding.ViewDataBinding.safeUnbox(!androidBindingsSafeUnboxLoading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setLoading(true) gives flags 0x1, so the continue and skip buttons are
            // disabled while the next and sign-in buttons show their loading state;
            // setLoading(false) reverses both.
            adapters.ViewUtils.setEnabledState(this.continueButton, androidBindingsSafeUnboxLoading_not1);
            this.nextButton.setLoading(androidBindingsSafeUnboxLoading);
            this.signInButton.setLoading(androidBindingsSafeUnboxLoading);
            adapters.ViewUtils.setEnabledState(this.skipButton, androidBindingsSafeUnboxLoading_not1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
