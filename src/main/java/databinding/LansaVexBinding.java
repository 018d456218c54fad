/*
 * Watches the progressVisible LiveData of the view model and passes its value to
 * ViewUtils.fadeVisibilityOrInvisible for layoutFullscreen whenever it changes or the model is
 * replaced. Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full pass.
 * executeBindings re-registers the LiveData whenever any of the three bits is set, but runs the
 * fixed view setup only when 0x4 is present. Observation is through slot 0, which the superclass
 * constructor reserves with its count of 1.
 */
package databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.R;
import app.hallow.android.ui.LansaVexCarousel;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;
import lansavex.LansaVexViewModel;

/**
 * Binds LansaVexViewModel. It fades the fullscreen layout with the progressVisible LiveData and
 * applies fixed animation flags and progress bar settings on each full rebind.
 */
@SuppressWarnings("unchecked")
public class LansaVexBinding extends DialogLansaVexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout layoutFullscreen;

    /**
     * Bits: 0x1 progressVisible changed, 0x2 view model set, 0x4 full pass.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // The recycler view, done button and compose view are found by id into slots 4 to 6; slots
        // 1 to 3 are tagged views and slot 0 is the root.
        viewsWithIds.put(R.id.recycler_view, 4);
        viewsWithIds.put(R.id.doneButton, 5);
        viewsWithIds.put(R.id.composeView, 6);
    }

    public LansaVexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                includes, viewsWithIds));
    }
    private LansaVexBinding(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        // The 1 reserves one observed local field, slot 0, for progressVisible.
        super(bindingComponent, view, 1
                , (ComposeView) _bindings[6]
                , (MaterialButton) _bindings[5]
                , (MaterialButton) _bindings[3]
                , (ProgressBar) _bindings[2]
                , (LansaVexCarousel) _bindings[4]
        );
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // layoutFullscreen is held only by this class; executeBindings fades it and sets its
        // animation flags.
        this.layoutFullscreen = (ConstraintLayout) _bindings[1];
        this.layoutFullscreen.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so the first pass both registers the LiveData and
            // applies the fixed settings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeViewModel((LiveData<Boolean>) localFieldObj, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 240 matches the id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (240 == variableId) {
            setViewModel((LansaVexViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LansaVexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LansaVexViewModel viewModel = mViewModel;
        // viewModel.getProgressVisible()
        LiveData<Boolean> progressVisible = null;
        // viewModel.getProgressVisible().getValue()
        Boolean progressVisibleGet = null;
        // Example: setViewModel sets 0x2; 0x2 & 0x7 is non-zero, so the LiveData is re-registered
        // and the fade applied, while 0x2 & 0x4 is zero, so the fixed settings are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                progressVisible = viewModel.getProgressVisible();
            }
            // This call is made even when progressVisible is null, so clearing the model drops the
            // old observer.
            updateLiveDataRegistration(0, progressVisible);

            if (progressVisible != null) {
                progressVisibleGet = progressVisible.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // progressVisibleGet stays a null Boolean when there is no model or no value yet, and
            // it is passed on unchanged with the 300 argument.
            ViewUtils.fadeVisibilityOrInvisible(this.layoutFullscreen, progressVisibleGet, 300l);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setAnimationFlagsEnabled(this.layoutFullscreen, false, false, true, false, false);
            ViewUtils.setAnimationFlags(this.secondaryButton, false, false, false, false, true);
            ProgressBar progressBar = this.progressBar;
            Resources progressBarGetResources = progressBar.getResources();
            // getDimension returns this dimension in pixels for the current display density.
            float progressBarGetResourcesGetDimensionRDimenRoundedCornerRadiusValue = progressBarGetResources.getDimension(R.dimen.rounded_corner_radius);
            ViewUtils.setAlphaValue(progressBar, progressBarGetResourcesGetDimensionRDimenRoundedCornerRadiusValue);
        }
    }

    private boolean onChangeViewModel(LiveData<Boolean> androidxLifecycleMutableLiveDataJavaLangBoolean, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a value change, marks 0x1; any other id returns false and requests
            // nothing.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
