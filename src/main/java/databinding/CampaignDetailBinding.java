/*
 * Concrete data binding for the campaign detail screen that pushes the view model's loading and
 * data LiveData, plus listener and callback variables, into a CampaignToolbarLayout. Setters and
 * LiveData change notifications only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the sources
 * whose bits are set, and calls the matching toolbar setters. The constructor maps the views,
 * clears their tags, creates the click callback, and calls invalidateAll so the first pass sets
 * every binding. The toolbar's more-click callback leads back into onClicked.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.CampaignDetailModel;

import app.navigation.RefreshableViewModel;
import campaign.CampaignDetailViewModel;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

public class CampaignDetailBinding extends CampaignFragmentBinding implements ClickListener.Handler2 {

    /**
     * No included layouts. sViewsWithIds places the coordinator and view pager in slots 2 and 3 of
     * the bindings array, while mapBindings fills slots 0 and 1, the root and the toolbar, from
     * the views' binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public CampaignDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 4 views, indexed the way the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CampaignDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: slot 0 observes the loading LiveData and slot 1 the data
        // LiveData, the same ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (app.hallow.android.ui.CampaignToolbarLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags were only needed to find the views during mapBindings, so they are cleared once
        // the references are held.
        this.mboundView0.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Sets the all-bindings bit 0x100, so the first executeBindings applies every value,
        // including the constant more-click callback.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDetailsLiveData((LiveData<app.hallow.android.models.CampaignDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(LiveData<java.lang.Boolean> loadingLiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the loading bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsLiveData(LiveData<app.hallow.android.models.CampaignDetailModel> DetailsLiveData, int fieldId) {
        // Same rule as the loading handler, but it marks bit 0x2, which brings the campaign model
        // back into the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x100 left by invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone is enough: every mask tested in
                // executeBindings (0x143, 0x141, 0x142, 0x104, 0x108, 0x120, 0x180, 0x100)
                // contains it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are generated BR constants. An unknown id returns false and changes nothing, and
        // a value of the wrong type fails with ClassCastException.
        boolean variableSet = true;
        if (97 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (240 == variableId) {
            setViewModel((CampaignDetailViewModel) variable);
        }
        else if (110 == variableId) {
            setOnEndReached((Function1) variable);
        }
        else if (151 == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (123 == variableId) {
            setOnRetry((Function1) variable);
        }
        else if (142 == variableId) {
            setShareClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.nextClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setOnEndReached(@Nullable Function1 OnEndReached) {
        this.onRetry = OnEndReached;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setOnRetry(@Nullable Function1 OnRetry) {
        this.onEndReached = OnRetry;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setShareClickListener(@Nullable android.view.View.OnClickListener ShareClickListener) {
        this.backClickListener = ShareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.shareClickListener = NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CampaignDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable is copied into a local once, so all the toolbar calls below see the same
        // values within one pass.
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        android.view.View.OnClickListener shareClickListener = this.shareClickListener;
        java.lang.Boolean loadingLiveDataValue = null;
        android.view.View.OnClickListener nextClickListener = this.nextClickListener;
        // The view model is read through its RefreshableViewModel type, which supplies getLoading
        // and getData.
        RefreshableViewModel handler = viewModel;
        app.hallow.android.models.CampaignDetailModel detailsLiveDataValue = null;
        Function1 onRetryGetValue = this.onRetry;
        LiveData<java.lang.Boolean> loadingLiveData = null;
        LiveData<app.hallow.android.models.CampaignDetailModel> detailsLiveData = null;
        boolean loadingLiveDataValueInv = false;

        // 0x143 means loading (0x1), data (0x2), view model (0x40) or everything (0x100); a new
        // view model has to re-read both LiveData sources.
        if ((dirtyFlags & 0x143L) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {
                    if (handler != null) {
                        // read viewModel.getLoading()
                        loadingLiveData = handler.getLoading();
                    }
                // Runs even when the LiveData is null, so a null view model drops the old observer
                // on slot 0, while a non-null LiveData is observed and later reaches
                // onChangeLoadingLiveData.
                updateLiveDataRegistration(0, loadingLiveData);

                    if (loadingLiveData != null) {
                        // read viewModel.loading.getValue()
                        loadingLiveDataValue = loadingLiveData.getValue();
                    }

                    // safeUnbox turns a null loading value into false, so until the LiveData has a
                    // value the toolbar is told it is not loading.
                    loadingLiveDataValueInv = ViewDataBinding.safeUnbox(loadingLiveDataValue);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                    if (handler != null) {
                        // read viewModel.getData()
                        detailsLiveData = handler.getData();
                    }
                // The same registration on slot 1 for the data source. detailsLiveDataValue stays
                // null when the view model, the LiveData or its value is null, and that null is
                // still passed to the toolbar below.
                updateLiveDataRegistration(1, detailsLiveData);

                    if (detailsLiveData != null) {
                        // read viewModel.data.getValue()
                        detailsLiveDataValue = detailsLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.toolbarLayout.setCampaignDetailModel(detailsLiveDataValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.toolbarLayout.setLoading(loadingLiveDataValueInv);
        }
        // Each listener branch pairs its own bit with 0x100. A pass with flags 0x8 calls only
        // setOnShowUpdateClickListener, while the first pass after invalidateAll calls every
        // setter.
        if ((dirtyFlags & 0x104L) != 0) {

            this.toolbarLayout.setOnSeeAllUpdatesClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.toolbarLayout.setOnShowUpdateClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.toolbarLayout.setOnBackClicked(nextClickListener);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.toolbarLayout.setOnDetailsLinkTapped(onRetryGetValue);
        }
        // The more-click callback never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.toolbarLayout.setOnMoreClicked(mCallback);
        }
    }
    // Passes the current campaign to onEndReached when the "more" button is clicked
    @Override
    public final void onClicked(int sourceId, android.view.View view) {
        // The fields are copied into locals first. The callback runs only when onEndReached, the
        // view model, its data LiveData and the current value are all non-null; otherwise the
        // click does nothing. The data is read at click time rather than taken from the last bind,
        // and the Unit result is discarded.
        final Function1 onEndReached = this.onEndReached;
        final RefreshableViewModel handler = viewModel;
        if ((onEndReached != null)) {
            if ((handler != null)) {
                LiveData<CampaignDetailModel> data = handler.getData();
                if (data != null) {
                    CampaignDetailModel dataGetValue = data.getValue();
                    if (dataGetValue != null) {
                        kotlin.Unit result = (kotlin.Unit) onEndReached.invoke(dataGetValue.getCampaign());
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.data
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): shareClickListener
        flag 4 (0x10L): onEndReached
        flag 5 (0x20L): nextClickListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): onRetry
        flag 8 (0x100L): all bindings
        flag mapping end*/
}
