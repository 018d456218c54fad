/*
 * Binds a prayer-list screen that includes community_error_layout as a header. It writes the
 * prayer text into the empty-state label, shows the header or the recycler depending on whether
 * the scene is loading, and forwards a details callback to the header. Setters record a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, updates
 * only the views whose bits are set, then runs the header's own pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class CommunityErrorBinding extends PrayerListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; the root (slot 0) includes community_error_layout into slot 4, which
        // becomes the header binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"community_error_layout"},
            new int[] {4},
            new int[] {app.hallow.android.R.layout.community_error_layout});
        // Views with no binding expressions are located by resource id into slots 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.closeButton, 5);
        sViewsWithIds.put(app.hallow.android.R.id.toolbarTitle, 6);
        sViewsWithIds.put(app.hallow.android.R.id.title, 7);
        sViewsWithIds.put(app.hallow.android.R.id.description, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public CommunityErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included header, as field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (databinding.LottieTextBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find the bound views, so they no longer carry
        // binding markers.
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Registering the header makes its changes arrive here through onFieldChange with local id
        // 0.
        setContainedBinding(this.headerView);
        setRootTag(root);
        // Marks the whole layout dirty so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means full invalidation, and every mask in executeBindings includes it,
                // so all bound views refresh. The header is invalidated separately because it
                // keeps its own flags.
                mDirtyFlags = 0x10L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindings runs it.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((databinding.LottieTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderView(databinding.LottieTextBinding HeaderView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records that the header binding reported a change.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 46, 216 and 233 route to prayerText, scene and callback. Any other id returns false,
        // so the caller knows this layout has no such variable. A value of the wrong type fails
        // the cast with ClassCastException.
        if (46 == variableId) {
            setPrayerText((String) variable);
        }
        else if (216 == variableId) {
            setScene((app.hallow.android.scenes.community.PrayForUserViewModel.ViewState) variable);
        }
        else if (233 == variableId) {
            setCallback((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrayerText(@Nullable String PrayerText) {
        // Each setter stores its value, sets its own bit (0x2 text, 0x4 scene, 0x8 callback),
        // notifies observers of the property id and schedules a rebind.
        this.mPrayerText = PrayerText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setScene(@Nullable app.hallow.android.scenes.community.PrayForUserViewModel.ViewState Scene) {
        this.mScene = Scene;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prayerText = mPrayerText;
        boolean scenePrayForUserViewModelViewStateLoadingStateNot = false;
        app.hallow.android.scenes.community.PrayForUserViewModel.ViewState scene = mScene;
        boolean scenePrayForUserViewModelViewStateLoadingState = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = mCallback;

        // Example: after setScene alone the flags are 0x4, so only this block and the visibility
        // block run. A null scene is not a LoadingState, which leaves the header hidden and the
        // recycler shown.
        if ((dirtyFlags & 0x14L) != 0) {
                    scenePrayForUserViewModelViewStateLoadingState = (scene) instanceof app.hallow.android.scenes.community.PrayForUserViewModel.ViewState.LoadingState;
                    scenePrayForUserViewModelViewStateLoadingStateNot = !scenePrayForUserViewModelViewStateLoadingState;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerView.setOnDetailsClicked(callback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, prayerText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            adapters.ViewUtils.setVisibleIf(this.headerView.getRoot(), scenePrayForUserViewModelViewStateLoadingState);
            adapters.ViewUtils.setVisibleIf(this.recyclerView, scenePrayForUserViewModelViewStateLoadingStateNot);
        }
        // Animation flags are applied only on full invalidation, since no setter sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            adapters.ViewUtils.setAnimationFlagsEnabled(this.recyclerView, false, false, false, false, true);
            adapters.ViewUtils.setAnimationFlagsEnabled(this.rootLayout, false, false, true, false, false);
        }
        // Runs after this binding's own updates, so a callback just handed to the header is bound
        // in the same pass.
        executeBindingsOn(headerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
