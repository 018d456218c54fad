/*
 * Binds a radio station detail screen's toolbar to a view model: the station's name and medium
 * image, a share button shown when a play event value exists, a back click listener and a share
 * click. Two LiveData sources from the view model are observed as local fields 0 and 1. Their
 * changes, like the setters, set dirty bits and ask for a rebind, and executeBindings re-reads
 * only what those bits cover. The bits are 1 station, 2 play event, 4 presenter, 8 click listener,
 * 16 view model and 32 full refresh. The presenter is bound to no view; onClicked reads it at
 * click time.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.Images;
import app.hallow.android.models.RadioStation;
import app.hallow.android.models.RadioStationDetailModel;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.RadioStationToolbarLayout;

import kotlin.jvm.functions.Function1;
import listeners.ClickListener;
import qh.RadioStationViewModel;

public class RadioStationDetailBinding extends RadioStationBinding implements ClickListener.Handler2 {

    /**
     * Built once in the constructor with this binding as handler and source id 1; executeBindings
     * installs it as the toolbar's share click on a full refresh.
     */
    private final View.OnClickListener backClickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the coordinator layout (2) and recycler view (3); slot 0 is the root and slot 1
     * the toolbar.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public RadioStationDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeDetailLiveData(LiveData liveData, int fieldId) {
        // Marks bit 2 so the share button visibility is recomputed; any field id other than
        // BR._all is ignored and returns false, asking for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStationLiveData(LiveData liveData, int fieldId) {
        // Marks bit 1 so the toolbar title and image are re-read from the new station value.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 alone falls in every mask in executeBindings (0x33, 0x31, 0x32, 0x28, 0x20), so
            // all toolbar properties are rewritten.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 is the station
        // LiveData and 1 the play event LiveData; other ids return false.
        switch(localFieldId) {
            case 0:
                return this.onChangeStationLiveData((LiveData) object, fieldId);
            case 1:
                return this.onChangeDetailLiveData((LiveData) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Ids 147, 97 and 240 are the presenter, click listener and view model; unmatched ids
        // return false, and a value of the wrong type throws ClassCastException from the cast.
        if (147 == variableId) {
            this.setPresenter((Function1) variable);
            handled = true;
        } else if (97 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            handled = true;
        } else if (240 == variableId) {
            this.setViewModel((RadioStationViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        // The source id is not checked. Nothing is invoked unless the presenter, the view model
        // and its station LiveData all exist; the presenter then gets the station's current value,
        // which is null if none has been set.
        RadioStationViewModel currentViewModel = this.viewModel;
        Function1 currentPresenter = this.presenter;
        if (currentPresenter != null && currentViewModel != null) {
            LiveData stationLiveData = currentViewModel.getStation();
            if (stationLiveData != null) {
                currentPresenter.invoke((RadioStation) stationLiveData.getValue());
            }
        }

    }

    @Override
    public void setPresenter(Function1 presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 4 is in no mask in executeBindings, so setting a presenter changes no view;
            // onClicked reads the field when a click arrives.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RadioStationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 lies in masks 0x31 and 0x32, so a new view model re-registers both LiveData
            // sources and refreshes the title, image and share button.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        View.OnClickListener currentClickListener = this.clickListener;
        RadioStationViewModel currentViewModel = this.viewModel;
        // Non-zero when the click listener changed (8) or on a full refresh (32).
        long clickListenerFlags = 0x28L & flags;
        boolean showShareButton = false;
        String imageUrl = null;
        RadioStationDetailModel detail = null;
        String name;
        // 0x33 covers the station, play event, view model and full refresh bits; when none are
        // set, both LiveData reads are skipped.
        if ((0x33L & flags) != 0L) {
            if ((flags & 0x31L) != 0L) {
                LiveData stationLiveData;
                if (currentViewModel != null) {
                    stationLiveData = currentViewModel.getStation();
                } else {
                    stationLiveData = null;
                }

                // Re-registering slot 0 each pass moves observation onto the current view model's
                // station LiveData, so later changes reach onChangeStationLiveData.
                this.updateLiveDataRegistration(0, stationLiveData);
                RadioStation station;
                if (stationLiveData != null) {
                    station = (RadioStation) stationLiveData.getValue();
                } else {
                    station = null;
                }

                Images images;
                if (station != null) {
                    name = station.getName();
                    images = station.getImages();
                } else {
                    images = null;
                    name = null;
                }

                // A missing station or image set gives a null URL, and a missing station gives a
                // null title; both are still passed to the toolbar below.
                imageUrl = images != null ? images.getMedium() : null;
            } else {
                imageUrl = null;
                name = null;
            }

            if ((flags & 0x32L) != 0L) {
                LiveData detailLiveData;
                if (currentViewModel != null) {
                    detailLiveData = currentViewModel.getPlayEvent();
                } else {
                    detailLiveData = null;
                }

                this.updateLiveDataRegistration(1, detailLiveData);
                if (detailLiveData != null) {
                    detail = (RadioStationDetailModel) detailLiveData.getValue();
                }

                // The share button shows only when the play event LiveData holds a non-null value;
                // e.g. no view model or an empty LiveData keeps it hidden.
                if (detail != null) {
                    showShareButton = true;
                }
            }
        } else {
            name = null;
        }

        if ((flags & 0x31L) != 0L) {
            this.toolbar.setImageUrl(imageUrl);
            this.toolbar.setTitle(name);
        }

        if (clickListenerFlags != 0L) {
            this.toolbar.setOnBackClicked(currentClickListener);
        }

        // The share listener never changes after construction, so it is set only on a full
        // refresh.
        if ((0x20L & flags) != 0L) {
            this.toolbar.setOnShareClick(this.backClickListener);
        }

        if ((flags & 0x32L) != 0L) {
            this.toolbar.setShowShareButton(showShareButton);
        }

    }

    private RadioStationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields for the LiveData registrations.
        super(bindingComponent, root, 2, (CoordinatorLayout) bindings[2], (HallowEpoxyRecyclerView) bindings[3], (RadioStationToolbarLayout) bindings[1]);
        // Everything is dirty until invalidateAll sets exactly bit 32.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.setRootTag(root);
        // Assigned before invalidateAll, which ends construction by scheduling the first full
        // pass.
        this.backClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
}
