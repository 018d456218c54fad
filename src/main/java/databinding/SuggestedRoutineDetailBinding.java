/*
 * Concrete binding for the suggested routine detail screen that observes the view model's data
 * LiveData and shows the routine's image, title and colour on an ImageToolbarLayout. setViewModel
 * and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings clears the
 * flags, re-registers and reads the LiveData, and applies the values; a full rebind also sets
 * constant back and close visibility. The constructor maps 5 views, clears tags and calls
 * invalidateAll, so the first pass covers everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.routine.SuggestedRoutine;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.ImageToolbarLayout;

import adapters.ImageToolbarLayoutExtensionsKt;
import app.navigation.RefreshableViewModel;
import routine.SuggestedRoutineViewModel;

public class SuggestedRoutineDetailBinding extends SuggestedRoutineDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The coordinator, nested scroll view and recycler are found by id in slots 2 to 4, while
     * slots 0 and 1, the root and the toolbar, come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SuggestedRoutineDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuggestedRoutineDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the routine LiveData; it is the id used by onFieldChange
        // and updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[2]
            , (NestedScrollView) bindings[3]
            , (HallowEpoxyRecyclerView) bindings[4]
            , (ImageToolbarLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoutineLiveData((LiveData<SuggestedRoutine>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoutineLiveData(LiveData<SuggestedRoutine> RoutineLiveData, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
                // Setting only 0x4 is enough, because both masks checked in executeBindings (0x7
                // and 0x4) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR id 240 is accepted; any other id returns false and leaves the state untouched.
        boolean variableSet = true;
        if (240 == variableId) {
            setViewModel((SuggestedRoutineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SuggestedRoutineViewModel Handler) {
        this.viewModel = Handler;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getData on the new view model and move the slot 0
            // observer to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveDataTitle = null;
        int liveDataColorInt = 0;
        final RefreshableViewModel handler = viewModel;
        LiveData<SuggestedRoutine> viewModelData = null;
        java.lang.String dataImageUrl = null;
        SuggestedRoutine routine = null;

        // 0x7 covers data, view model and everything. The registration is refreshed on each such
        // pass, so a replaced or null view model drops the old observer.
        if ((dirtyFlags & 0x7L) != 0) {

                if (handler != null) {
                    // read viewModel.getData()
                    viewModelData = handler.getData();
                }
            updateLiveDataRegistration(0, viewModelData);


            if (viewModelData != null) {
                // read viewModel.data.getValue()
                routine = viewModelData.getValue();
            }

            // With no view model, LiveData or value, the URL and title stay null and the colour
            // int stays 0, and these defaults are still applied below; 0 becomes a fully
            // transparent tint.
            if (routine != null) {
                // read viewModel.data.getValue().imageUrl
                dataImageUrl = routine.getImageUrl();
                // read viewModel.data.getValue().title
                liveDataTitle = routine.getTitle();
                // read viewModel.data.getValue().getColorInt()
                liveDataColorInt = routine.getColorInt();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageToolbarLayoutExtensionsKt.setImageToolbarUrl(this.toolbar, dataImageUrl);
            ImageToolbarLayoutExtensionsKt.setImageToolbarTitle(this.toolbar, liveDataTitle);
            // setBackgroundTintList exists on View only from API 21, so older builds skip the tint
            // while the URL and title are still set.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.toolbar.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(liveDataColorInt));
            }
        }
        // Constant visibility, applied only on a full rebind: the back control is shown and the
        // close control is hidden.
        if ((dirtyFlags & 0x4L) != 0) {

            this.toolbar.setBackVisible(true);
            this.toolbar.setCloseVisible(false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
        flag mapping end*/
}
