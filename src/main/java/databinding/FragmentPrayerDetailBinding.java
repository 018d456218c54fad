/*
 * Binds the prayer detail layout to a PrayerDetailViewModel and to a set of click and selection
 * callbacks. Each LiveData read from the view model is observed under a fixed local field id. A
 * change to one of them only ORs a bit into dirtyFlags and returns true, and each setter does the
 * same for its own bit and then requests a rebind. executeBindings() takes and clears the flags
 * under the lock, re-reads only the sources whose bits are set, and pushes the results into the
 * views and the two included bindings. Clicks on shareButton come back through onClicked(), which
 * forwards the current prayer to onItemSelected.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.Guide;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.PrayerDetailModel;
import app.hallow.android.models.Track;
import app.hallow.android.ui.ButtonModel;

import java.util.List;

import listeners.ClickListener;

import prayer.PrayerDetailViewModel;

/**
 * Binding for the prayer detail screen. The dirtyFlags bits are 0x1 to 0x40 for live fields 0 to 6
 * in onFieldChange order, 0x80 for field 7, 0x100 to 0x8000 for the click and selection setters, 0x10000 for
 * the view model, and 0x20000 for the first full pass.
 */
public class FragmentPrayerDetailBinding extends PrayerBinding implements ClickListener.Handler2 {

    /**
     * Layout indexes 1 and 9 each hold one included layout. The 22 is the size of the slot array,
     * and it matches the count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps ids of views that have no binding expressions to their slot in the bindings array, so
     * mapBindings can place them.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final TextView copyrightText;
    @NonNull
    private final SixImageBindingBase prayerDetailsShimmer;
    @NonNull
    private final ConstraintLayout rootConstraintLayout;
    @NonNull
    private final LinearLayout headerLayout2;
    /**
     * Created once in the constructor with source id 1 and attached to shareButton on the first
     * pass. Its clicks arrive in onClicked().
     */
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * All bits are set until invalidateAll() replaces them with the first-pass bit 0x20000.
     */
    private long dirtyFlags = -1L;

    // Included layouts, and views that are only looked up by id
    static {
        // The tile include fills slot 15, which the constructor casts to GuideTrackBinding. The
        // shimmer include fills slot 16, which it casts to SixImageBindingBase.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"prayer_tile_view"}, new int[]{15},
                new int[]{R.layout.prayer_tile_view});
        INCLUDED_LAYOUTS.setIncludes(9, new String[]{"prayer_details_shimmer"}, new int[]{16},
                new int[]{R.layout.prayer_details_shimmer});
        // Slots 17 to 21 are found by id only, and no code in executeBindings writes to them.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scroll_view, 17);
        VIEW_IDS.put(R.id.related_content, 18);
        VIEW_IDS.put(R.id.stats_text, 19);
        VIEW_IDS.put(R.id.book_link, 20);
        VIEW_IDS.put(R.id.toolbarRoot, 21);
    }

    public FragmentPrayerDetailBinding(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the 22-slot array that the private
        // constructor indexes into.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 22, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * Every index used here must agree with INCLUDED_LAYOUTS and VIEW_IDS, or a slot would be cast
     * to a different view.
     */
    private FragmentPrayerDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the local field count. It must equal the number of cases, 0 to 7,
        // handled in onFieldChange.
        super(bindingComponent, root, 8
                , (app.hallow.android.ui.LoadingButton) bindings[3]
                , (android.widget.ImageButton) bindings[11]
                , (androidx.compose.ui.platform.ComposeView) bindings[20]
                , (app.hallow.android.ui.LoadingButton) bindings[13]
                , (android.widget.ImageButton) bindings[14]
                , (GuideTrackBinding) bindings[15]
                , (app.hallow.android.ui.LoadingButton) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (androidx.compose.ui.platform.ComposeView) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (app.hallow.android.ui.LoadingButton) bindings[5]
                , (app.hallow.android.ui.HallowShimmerLayout) bindings[9]
                , (android.widget.TextView) bindings[19]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.TextView) bindings[12]
        );
        // Clearing a bound view's tag drops the layout marker that mapBindings read to find that
        // view.
        this.sendButton.setTag(null);
        this.backButton.setTag(null);
        this.playButton.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.headerLayout2 = (android.widget.LinearLayout) bindings[1];
        this.headerLayout2.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.copyrightText = (android.widget.TextView) bindings[8];
        this.copyrightText.setTag(null);
        this.prayerDetailsShimmer = (SixImageBindingBase) bindings[16];
        // Registers the included binding as a child of this one. hasPendingBindings,
        // invalidateAll, setLifecycleOwner and executeBindings below also forward to it
        // explicitly.
        setContainedBinding(this.prayerDetailsShimmer);
        this.shareButton.setTag(null);
        setContainedBinding(this.headerLayout);
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        this.reminderButton.setTag(null);
        this.loadingShimmer.setTag(null);
        this.toolbar.setTag(null);
        this.footerText.setTag(null);
        // Tags the root with this binding, so later lookups on the same view return this instance.
        setRootTag(root);
        this.mCallback20 = new ClickListener(this, 1);
        // invalidateAll() runs last, so the first-pass bit is set only after every final field, including
        // mCallback20, is assigned.
        invalidateAll();
    }

    /**
     * Field 7 is an included binding, and only a BR._all notification counts; a single-property
     * change returns false and sets nothing. Bit 0x80 appears in none of the masks in
     * executeBindings, so it only keeps hasPendingBindings true until the next pass clears the
     * flags.
     */
    private boolean onChangeShimmer(GuideTrackBinding headerLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 holds the view model's CTA state. Its bit 0x1 is in the 0x30001 and 0x30041 masks,
     * so it refreshes the send button and the reminder button visibility.
     */
    private boolean onChangeUiState(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrayerDetailModel(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 holds the redeemed flag. Bit 0x4 only controls whether titleText is gone.
     */
    private boolean onChangeVisibilityFlag(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 holds the prayer. Bit 0x10 refreshes the footer, the share button, the header's
     * prayer, the loading shimmer, the footer text and the description.
     */
    private boolean onChangePrayer(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 holds the selected guide. Bit 0x8 updates the header's guide and its enabled state.
     */
    private boolean onChangeGuide(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5 holds the selected track. Bit 0x20 only updates the header's track.
     */
    private boolean onChangeTrack(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 holds the header state. Bit 0x2 only controls whether saveButton is gone.
     */
    private boolean onChangeSelectedTrack(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks this binding's own flags under the lock first, then asks each included binding. Any
     * nonzero bit counts as pending, even one that drives no view update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.prayerDetailsShimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags outright instead of OR-ing them. 0x20000 lies inside every mask
        // in executeBindings(), so the next pass rebinds every view.
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        // The included bindings are reset as well, so their next pass also rebinds everything
        // before requestRebind schedules this one.
        this.headerLayout.invalidateAll();
        this.prayerDetailsShimmer.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings, or 7 for
     * the included binding. Any id outside 0 to 7 returns false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiState((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeSelectedTrack((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeVisibilityFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeGuide((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangePrayer((androidx.lifecycle.LiveData) object, fieldId);
            case 5:
                return onChangeTrack((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return onChangePrayerDetailModel((androidx.lifecycle.LiveData) object, fieldId);
            case 7:
                return onChangeShimmer((GuideTrackBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.prayerDetailsShimmer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes BR variable ids to the typed setters. An unknown id returns false so the caller knows
     * this layout has no such variable. The cast is unchecked, so a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (118 == variableId) {
            setOnRetryClick((kotlin.jvm.functions.Function0) variable);
        } else if (134 == variableId) {
            setOnPrayClick((android.view.View.OnClickListener) variable);
        } else if (149 == variableId) {
            setOnItemSelected((kotlin.jvm.functions.Function1) variable);
        } else if (110 == variableId) {
            setOnDateSelected((kotlin.jvm.functions.Function1) variable);
        } else if (140 == variableId) {
            setOnMoreClick((android.view.View.OnClickListener) variable);
        } else if (121 == variableId) {
            setOnBackClick((kotlin.jvm.functions.Function0) variable);
        } else if (97 == variableId) {
            setOnCloseClick((android.view.View.OnClickListener) variable);
        } else if (131 == variableId) {
            setOnShareClick((android.view.View.OnClickListener) variable);
        } else if (240 == variableId) {
            setViewModel((PrayerDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Like every setter here, it stores the value, ORs its own bit, notifies observers of the
     * variable id and asks for a rebind. Bit 0x4000 is tested only in mask 0x24000, which sets
     * backButton's listener.
     */
    @Override
    public void setOnCloseClick(@Nullable android.view.View.OnClickListener OnCloseClick) {
        this.onCloseClick = OnCloseClick;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 0x800 lies inside the prayer mask 0x30810. A new callback therefore re-reads the prayer
     * and rebinds the description text with that callback.
     */
    @Override
    public void setOnDateSelected(@Nullable kotlin.jvm.functions.Function1 OnDateSelected) {
        this.onDateSelected = OnDateSelected;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is tested in mask 0x20100, which sets the header's click listener to this
     * function.
     */
    @Override
    public void setOnRetryClick(@Nullable kotlin.jvm.functions.Function0 OnRetryClick) {
        this.onRetryClick = OnRetryClick;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is tested in mask 0x22000, which sets the header's long-click listener.
     */
    @Override
    public void setOnBackClick(@Nullable kotlin.jvm.functions.Function0 OnBackClick) {
        this.onBackClick = OnBackClick;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 is tested in mask 0x28000, which sets sendButton's click listener.
     */
    @Override
    public void setOnShareClick(@Nullable android.view.View.OnClickListener OnShareClick) {
        this.onShareClick = OnShareClick;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is tested in mask 0x20200, which sets saveButton's click listener.
     */
    @Override
    public void setOnPrayClick(@Nullable android.view.View.OnClickListener OnPrayClick) {
        this.onPrayClick = OnPrayClick;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is tested in mask 0x21000, which sets reminderButton's click listener.
     */
    @Override
    public void setOnMoreClick(@Nullable android.view.View.OnClickListener OnMoreClick) {
        this.onMoreClick = OnMoreClick;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests 0x400. onClicked reads this field when a click happens, so
     * a new callback takes effect on the next click.
     */
    @Override
    public void setOnItemSelected(@Nullable kotlin.jvm.functions.Function1 OnItemSelected) {
        this.onItemSelected = OnItemSelected;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 is in every LiveData mask, so a new view model makes the next pass re-read and
     * re-register all seven sources.
     */
    @Override
    public void setViewModel(@Nullable PrayerDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        kotlin.jvm.functions.Function0 onRetryClick = this.onRetryClick;
        android.view.View.OnClickListener onPrayClick = this.onPrayClick;
        kotlin.jvm.functions.Function1 onDateSelected = this.onDateSelected;
        android.view.View.OnClickListener onMoreClick = this.onMoreClick;
        kotlin.jvm.functions.Function0 onBackClick = this.onBackClick;
        android.view.View.OnClickListener onCloseClick = this.onCloseClick;
        android.view.View.OnClickListener onShareClick = this.onShareClick;
        PrayerDetailViewModel viewModel = this.viewModel;

        // These are defaults for values whose source block below is skipped because its bits are
        // clear.
        boolean hasMultipleTracks = false;
        androidx.lifecycle.LiveData dataLive = null;
        PrayerDetailModel data = null;
        Guide guide = null;
        String followText = null;
        PrayerDetailModel.UiOptions uiOptions = null;
        String copyright = null;
        String detailedDesc = null;
        boolean hasSelectableGuides = false;
        boolean notRedeemed = false;
        String ctaText = null;
        boolean copyrightMissing = false;
        boolean secondaryHidden = false;
        boolean ctaEnabled = false;
        Drawable followIcon = null;
        boolean noAccess = false;
        Prayer prayer = null;
        boolean hidePlayButton = false;
        boolean detailedDescMissing = false;
        boolean prayerMissing = false;
        boolean headerTrackMissing = false;
        int ctaIconRes = 0;
        Track selectedTrack = null;
        boolean prayerLoaded = false;
        String title = null;

        // Mask 0x3087f covers live fields 0 to 6, the onDateSelected bit, the view model bit and
        // the first-pass bit. If none of these is set, no LiveData is read in this pass.
        if ((dirtyFlags & 0x3087fL) != 0L) {
            // This mask includes the data bit 0x40 as well as 0x1, because the reminder button
            // depends on both the CTA state and the data.
            long ctaStateFlags = dirtyFlags & 0x30041L;
            if (ctaStateFlags != 0L) {
                // read viewModel.ctaStateLive
                androidx.lifecycle.LiveData ctaStateLive = viewModel != null ? viewModel.getCtaState() : null;
                // Re-registering under index 0 swaps the observed LiveData. A null view model
                // passes null here, which drops the observer for this field.
                updateLiveDataRegistration(0, ctaStateLive);
                ButtonModel ctaState = ctaStateLive != null ? (ButtonModel) ctaStateLive.getValue() : null;

                if ((dirtyFlags & 0x30001L) != 0L) {
                    boolean primaryDisabled = false;
                    Integer iconRes = null;
                    if (ctaState != null) {
                        ctaText = ctaState.getText();
                        primaryDisabled = ctaState.isPrimaryDisabled();
                        iconRes = ctaState.getIconRes();
                    }
                    ctaEnabled = !primaryDisabled;
                    // A null icon unboxes to 0.
                    ctaIconRes = androidx.databinding.ViewDataBinding.safeUnbox(iconRes);
                }

                if (ctaState != null) {
                    secondaryHidden = ctaState.isSecondaryHidden();
                }
                // when the secondary action is shown, the intentions option decides the reminder button
                if (ctaStateFlags != 0L) {
                    if (secondaryHidden) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        // Bit 0x100000 exists only in this local copy. It selects the branch below
                        // that reads the intentions option from the data.
                        dirtyFlags |= 0x100000L;
                    }
                }
            }

            if ((dirtyFlags & 0x30002L) != 0L) {
                // read viewModel.headerStateLive
                androidx.lifecycle.LiveData headerStateLive = viewModel != null ? viewModel.getHeaderState() : null;
                updateLiveDataRegistration(1, headerStateLive);
                // True when the LiveData itself or its value is null, and in either case
                // saveButton is made gone.
                headerTrackMissing = (headerStateLive != null ? (Track) headerStateLive.getValue() : null) == null;
            }

            if ((dirtyFlags & 0x30004L) != 0L) {
                // read viewModel.isRedeemedLive
                androidx.lifecycle.LiveData isRedeemedLive = viewModel != null ? viewModel.isRedeemed() : null;
                updateLiveDataRegistration(2, isRedeemedLive);
                // A null LiveData or a null value unboxes to false, so notRedeemed becomes true
                // and titleText is hidden.
                notRedeemed = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(
                        isRedeemedLive != null ? (Boolean) isRedeemedLive.getValue() : null));
            }

            if ((dirtyFlags & 0x30008L) != 0L) {
                // read viewModel.selectedGuideLive
                androidx.lifecycle.LiveData selectedGuideLive = viewModel != null ? viewModel.getSelectedGuide() : null;
                updateLiveDataRegistration(3, selectedGuideLive);
                guide = selectedGuideLive != null ? (Guide) selectedGuideLive.getValue() : null;
                List<Track> guideTracks = guide != null ? guide.getTracks() : null;
                // A guide with one track gives false and disables the header, and so does a null
                // guide, whose count is 0. A guide with two or more tracks gives true.
                hasMultipleTracks = (guideTracks != null ? guideTracks.size() : 0) > 1;
            }

            long prayerFlags = dirtyFlags & 0x30810L;
            if (prayerFlags != 0L) {
                // read viewModel.prayerLive
                androidx.lifecycle.LiveData prayerLive = viewModel != null ? viewModel.getPrayer() : null;
                updateLiveDataRegistration(4, prayerLive);
                prayer = prayerLive != null ? (Prayer) prayerLive.getValue() : null;

                // This mask leaves out 0x800. When only onDateSelected changed, the prayer is
                // re-read for the description, but title, access and guides keep their defaults
                // and are not applied at 592.
                if ((dirtyFlags & 0x30010L) != 0L) {
                    boolean hasAccess = false;
                    List<Guide> prayerGetSelectableGuides = null;
                    if (prayer != null) {
                        hasAccess = prayer.getHasAccess();
                        prayerGetSelectableGuides = prayer.getSelectableGuides();
                        title = prayer.getTitle();
                    }
                    prayerMissing = prayer == null;
                    prayerLoaded = prayer != null;
                    noAccess = !hasAccess;
                    // True only when the prayer lists at least one selectable guide. This value is
                    // passed to the header's setLoading.
                    hasSelectableGuides = (prayerGetSelectableGuides != null ? prayerGetSelectableGuides.size() : 0) > 0;
                }

                detailedDesc = prayer != null ? prayer.getDetailedDesc() : null;
                detailedDescMissing = detailedDesc == null;
                if (prayerFlags != 0L) {
                    dirtyFlags |= detailedDescMissing ? 0x80000L : 0x40000L;
                }
            }

            if ((dirtyFlags & 0x30020L) != 0L) {
                // read viewModel.selectedTrackLive
                androidx.lifecycle.LiveData selectedTrackLive = viewModel != null ? viewModel.getSelectedTrack() : null;
                updateLiveDataRegistration(5, selectedTrackLive);
                selectedTrack = selectedTrackLive != null ? (Track) selectedTrackLive.getValue() : null;
            }

            long dataFlags = dirtyFlags & 0x30040L;
            if (dataFlags != 0L) {
                // read viewModel.data
                dataLive = viewModel != null ? viewModel.getData() : null;
                updateLiveDataRegistration(6, dataLive);
                data = dataLive != null ? (PrayerDetailModel) dataLive.getValue() : null;

                boolean prayerDetailModelIsFollowing = false;
                if (data != null) {
                    uiOptions = data.getUiOptions();
                    prayerDetailModelIsFollowing = data.isFollowing();
                    copyright = data.getCopyright();
                }
                if (dataFlags != 0L) {
                    dirtyFlags |= prayerDetailModelIsFollowing ? 0x2800000L : 0x1400000L;
                }

                hidePlayButton = uiOptions != null ? uiOptions.getHidePlayButton() : false;
                // The text and icon are resolved through playButton's resources and context. A
                // followed prayer gets the unsubscribe string and the disabled bell, and any other
                // prayer gets the subscribe string and the plain bell.
                followText = prayerDetailModelIsFollowing
                        ? playButton.getResources().getString(R.string.content_notification_unsubscribe)
                        : playButton.getResources().getString(R.string.content_notification_subscribe);
                followIcon = prayerDetailModelIsFollowing
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playButton.getContext(), R.drawable.ic_bell_disabled)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(playButton.getContext(), R.drawable.ic_bell);
                copyrightMissing = copyright == null;
            }
        }

        long descriptionFlags = dirtyFlags & 0x30810L;
        // A missing description becomes an empty string, so the text view is cleared rather than
        // given null. When the prayer bits are clear, the value stays null and is not applied.
        String detailsText = descriptionFlags != 0L ? (detailedDescMissing ? "" : detailedDesc) : null;

        boolean reminderButtonHidden;
        // Runs only when the secondary action is shown. It fetches and re-registers field 6 again,
        // then hides the reminder unless the UI options ask for the intentions button; null data
        // or null options therefore hide it.
        if ((dirtyFlags & 0x100000L) != 0L) {
            androidx.lifecycle.LiveData rootViewModeldata = viewModel != null ? viewModel.getData() : dataLive;
            updateLiveDataRegistration(6, rootViewModeldata);
            if (rootViewModeldata != null) {
                data = (PrayerDetailModel) rootViewModeldata.getValue();
            }
            if (data != null) {
                uiOptions = data.getUiOptions();
            }
            reminderButtonHidden = !(uiOptions != null ? uiOptions.getShowPlayWithIntentionsButton() : false);
        } else {
            reminderButtonHidden = false;
        }
        // Trace: a hidden secondary action forces the reminder hidden. If the secondary action is
        // shown and the intentions option is true, the reminder is visible, and if that option is
        // false, it is hidden. When the mask is clear, the value is reset, but 631 uses the same
        // mask, so it is not applied.
        long reminderFlags = dirtyFlags & 0x30041L;
        if (reminderFlags != 0L) {
            if (secondaryHidden) {
                reminderButtonHidden = true;
            }
        } else {
            reminderButtonHidden = false;
        }

        if ((dirtyFlags & 0x30001L) != 0L) {
            ViewUtils.setEnabledState(this.sendButton, ctaEnabled);
            ViewUtils.setButtonIcon(this.sendButton, ctaIconRes);
            this.sendButton.setText(ctaText);
        }
        // Everything in this block is derived from the data LiveData, so it reruns only on the
        // data bit, the view model bit or the first pass.
        if ((dirtyFlags & 0x30040L) != 0L) {
            ViewUtils.setGoneIf(this.sendButton, hidePlayButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, followText);
            this.playButton.setIcon(followIcon);
            ViewUtils.setGoneIf(this.copyrightText, copyrightMissing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, copyright);
        }
        // Callback masks pair their setter bit with the first-pass bit only. Listeners are
        // therefore applied once at start and again when their setter runs, not when the view
        // model changes.
        if ((dirtyFlags & 0x28000L) != 0L) {
            this.sendButton.setOnClickListener(onShareClick);
        }
        if ((dirtyFlags & 0x24000L) != 0L) {
            this.backButton.setOnClickListener(onCloseClick);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            ViewUtils.setGoneIf(this.footerLayout, prayerMissing);
            ViewUtils.setGoneIf(this.shareButton, noAccess);
            this.headerLayout.setLoading(hasSelectableGuides);
            this.headerLayout.setPrayer(prayer);
            ViewUtils.setGoneIf(this.loadingShimmer, prayerLoaded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, title);
        }
        // The onDateSelected callback is handed to the text extension together with the
        // description, which is why that callback's bit re-runs this line.
        if (descriptionFlags != 0L) {
            TextViewExtensionsKt.setDetailsText(this.descriptionText, detailsText, onDateSelected);
        }
        // one-time setup on the first binding pass
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.shareButton.setOnClickListener(this.mCallback20);
            ViewUtils.applyJoinButtonStyle(this.reminderButton, null, Boolean.TRUE);
            ViewUtils.setAnimationFlagsEnabled(this.toolbar, false, true, true, true, false);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            this.headerLayout.setEnabled(hasMultipleTracks);
            this.headerLayout.setGuide(guide);
        }
        // onRetryClick is a Function0 that is passed straight to the header's listener setter.
        if ((dirtyFlags & 0x20100L) != 0L) {
            this.headerLayout.setOnClickListener(onRetryClick);
        }
        if ((dirtyFlags & 0x22000L) != 0L) {
            this.headerLayout.setOnLongClickListener(onBackClick);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            this.headerLayout.setTrack(selectedTrack);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            ViewUtils.setGoneIf(this.saveButton, headerTrackMissing);
        }
        if ((dirtyFlags & 0x20200L) != 0L) {
            this.saveButton.setOnClickListener(onPrayClick);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            ViewUtils.setGoneIf(this.titleText, notRedeemed);
        }
        // Uses reminderButtonHidden as resolved above, from both the CTA state and the intentions
        // option.
        if (reminderFlags != 0L) {
            ViewUtils.setGoneIf(this.reminderButton, reminderButtonHidden);
        }
        if ((dirtyFlags & 0x21000L) != 0L) {
            this.reminderButton.setOnClickListener(onMoreClick);
        }
        // The included bindings run last, after their variables were set above, so their own pass
        // sees this pass's values.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.prayerDetailsShimmer);
    }

    // Passes the current prayer to onItemSelected when the share button is clicked
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored, and the only callback created here uses id 1. Nothing happens
        // unless both a callback and a view model are present. The prayer is read at click time,
        // so the callback may receive null if the LiveData holds no value.
        kotlin.jvm.functions.Function1 onItemSelected = this.onItemSelected;
        PrayerDetailViewModel viewModel = this.viewModel;
        if (onItemSelected != null && viewModel != null) {
            androidx.lifecycle.LiveData prayerLive = viewModel.getPrayer();
            if (prayerLive != null) {
                onItemSelected.invoke((Prayer) prayerLive.getValue());
            }
        }
    }
}
