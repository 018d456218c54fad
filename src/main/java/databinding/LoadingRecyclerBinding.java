/*
 * Keeps the submit button's enabled state in step with a Boolean held in an ObservableField.
 * setViewModel registers the field as observed slot 0, so a whole-object change reaches
 * onFieldChange, sets bit 0x1 and triggers a rebind. executeBindings then reads the Boolean,
 * unboxes it with null treated as false, and hands it to ViewUtils.setEnabledState for the submit
 * button. The recycler view is only located here and gets no bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

public class LoadingRecyclerBinding extends AddSessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The recycler view carries no binding tag, so mapBindings finds it by R.id.recycler_view
        // and puts it at index 2.
        viewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public LoadingRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below expect the root layout at index 0, the submit button at 1 and the
        // recycler view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private LoadingRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot that setViewModel registers as slot
        // 0.
        super(bindingComponent, root, 1
            , (LoadingButton) bindings[1]
            , (HallowEpoxyRecyclerView) bindings[2]
            );
        this.submitButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // 2 is the full-rebind bit 0x2; bit 0x1 marks a new field or a change to its value.
            // Mask 0x3 in executeBindings covers both.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId BR._all, which ObservableField.set sends) marks
     * the binding dirty. Any other id returns false, and no rebind follows.
     */
    private boolean onLoadingChanged(ObservableField ViewModel, int fieldId) {
        // 0 means every property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is accepted. A value that is not an ObservableField throws
        // ClassCastException.
        if (39 == variableId) {
            setViewModel((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObservableField ViewModel) {
        // updateRegistration drops the listener from any previous field and observes the new one,
        // or none for null, so only the current field can trigger rebinds.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // ViewModel
        ObservableField viewModel = this.viewModel;
        // view model.loading
        Boolean viewModelLoading = null;
        // view model.loading unboxed
        boolean viewModelLoadingGtOne = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                        // read ViewModel.loading
                    viewModelLoading = ((Boolean)viewModel.get());
                }

                // safeUnbox turns a null field or a null value into false. A field holding TRUE
                // yields true, and that value is passed to setEnabledState.
                viewModelLoadingGtOne = ViewDataBinding.safeUnbox(viewModelLoading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setEnabledState(this.submitButton, viewModelLoadingGtOne);
        }
    }

}
