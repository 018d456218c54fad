/*
 * Binds a community-challenge screen's toolbar to a view model's LiveData and to click callbacks.
 * Setters and LiveData change callbacks set dirty bits; executeBindings clears them under the
 * lock, re-registers the loading and data LiveData in observable slots 0 and 1, and pushes the
 * changed values to the toolbar. A ClickListener created in the constructor is wired to the
 * toolbar's more button, and onClicked passes the view model's current challenge to onShareClick.
 * invalidateAll sets bit 0x80, which passes every mask so that the first pass binds everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.CommunityChallenge;
import app.hallow.android.models.CommunityChallengeDetailModel;
import app.hallow.android.ui.CommunityChallengeToolbarLayout;
import listeners.ClickListener;
import kotlin.jvm.functions.Function1;
import subscription2.CommunityChallengeDetailViewModel;

public class CommunityChallengeFragmentBinding2 extends CommunityChallengeFragmentBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are reached by id only; slot 0 is the root and slot 1 is the toolbar.
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // dirty bits: 0x1 loading, 0x2 model, 0x4 onLeaveClick, 0x8 onShareClick,
    // 0x10 clickHandler, 0x20 viewModel, 0x40 onJoinClick, 0x80 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public CommunityChallengeFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // updateRegistration
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the loading
        // LiveData, 1 for the data LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.LiveData) observable, fieldId);
            case 1 :
                return onChangeModel((androidx.lifecycle.LiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        // Any fieldId other than BR._all is ignored and reports no change; returning true tells
        // the base class to schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeModel(androidx.lifecycle.LiveData ViewModelModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    // variable ids of the layout variables
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (135 == variableId) {
            setOnLeaveClick((Function1) variable);
        }
        else if (123 == variableId) {
            setOnShareClick((Function1) variable);
        }
        else if (97 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (240 == variableId) {
            setViewModel((CommunityChallengeDetailViewModel) variable);
        }
        else if (110 == variableId) {
            setOnJoinClick((Function1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setOnJoinClick(@Nullable Function1 OnJoinClick) {
        this.onJoinClick = OnJoinClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommunityChallengeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of both 0xa1 and 0xa2, so a new view model makes the next pass fetch
            // and observe both of its LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }
    @Override
    public void setOnShareClick(@Nullable Function1 OnShareClick) {
        this.onShareClick = OnShareClick;
        synchronized(this) {
            // The share callback is read at click time in onClicked, so bit 0x8 appears in none of
            // the masks in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setOnLeaveClick(@Nullable Function1 OnLeaveClick) {
        this.onLeaveClick = OnLeaveClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onLeaveClick
        Function1 onLeaveClick = this.onLeaveClick;
        // clickHandler
        View.OnClickListener clickHandler = this.clickHandler;
        // viewModel
        CommunityChallengeDetailViewModel viewModel = mViewModel;
        // onJoinClick
        Function1 onJoinClick = this.onJoinClick;
        // Boolean loading
        boolean loading = false;
        // viewModel.getData().getValue()
        CommunityChallengeDetailModel viewModelDataValue = null;

        // 0xa3 is loading 0x1, model 0x2, viewModel 0x20 or invalidate 0x80; the LiveData are only
        // looked up when one of these changed.
        if ((dirtyFlags & 0xa3L) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                // viewModel.getLoading()
                androidx.lifecycle.LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Moves the slot-0 observer onto the current LiveData, or drops it when the view
                // model is null, so later loading changes come through onChangeLoading.
                updateLiveDataRegistration(0, viewModelLoading);
                // A null view model, a null LiveData or a null value all give false.
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // viewModel.getData()
                androidx.lifecycle.LiveData viewModelData = null;
                if (viewModel != null) {
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelData);
                // With no data LiveData the value stays null, and the toolbar receives null.
                if (viewModelData != null) {
                    viewModelDataValue = (CommunityChallengeDetailModel) viewModelData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.toolbarLayout.setCommunityChallengeDetailModel(viewModelDataValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.toolbarLayout.setLoading(loading);
        }
        // 0x90 is clickHandler 0x10 or 0x80; the handler becomes the toolbar's back action.
        if ((dirtyFlags & 0x90L) != 0) {
            this.toolbarLayout.setOnBackClicked(clickHandler);
        }
        // 0xc0 is onJoinClick 0x40 or 0x80; this callback is bound to setOnDetailsLinkTapped.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.toolbarLayout.setOnDetailsLinkTapped(onJoinClick);
        }
        // 0x84 is onLeaveClick 0x4 or 0x80; this callback is bound to setOnRelatedLinkClick.
        if ((dirtyFlags & 0x84L) != 0) {
            this.toolbarLayout.setOnRelatedLinkClick(onLeaveClick);
        }
        // mCallback2 is fixed after construction, so it is set only on invalidate-all.
        if ((dirtyFlags & 0x80L) != 0) {
            this.toolbarLayout.setOnMoreClicked(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // onShareClick
        Function1 onShareClick = this.onShareClick;
        // viewModel
        CommunityChallengeDetailViewModel viewModel = mViewModel;

        // Both fields are read at click time, so the latest values apply without a rebind. If
        // either is null nothing happens, and a null challenge value is passed on as null.
        // sourceId is not checked.
        if (onShareClick != null && viewModel != null) {
            // viewModel.getChallenge()
            androidx.lifecycle.LiveData viewModelChallenge = viewModel.getChallenge();
            if (viewModelChallenge != null) {
                onShareClick.invoke((CommunityChallenge) viewModelChallenge.getValue());
            }
        }
    }
    // Instance Methods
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
            // 0x80 alone passes every mask in executeBindings, so assigning it forces a full pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private CommunityChallengeFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 is the number of observable slots, matching the two LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (CoordinatorLayout) bindings[2]
            , (CommunityChallengeToolbarLayout) bindings[1]
            , (ViewPager2) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout.setTag(null);


        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // mCallback2 is created just before this call, so the first pass gives setOnMoreClicked a
        // non-null listener that calls onClicked in this class.
        invalidateAll();
    }
}
