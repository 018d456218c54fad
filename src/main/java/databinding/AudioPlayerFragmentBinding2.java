/*
 * Binds an audio player screen's views to an AudioPlayerViewModel with Android data binding. Each
 * LiveData the view model exposes is observed under a local slot id, and a whole-object change
 * sets that slot's bit in mDirtyFlags; setViewModel and invalidateAll set bits of their own. A
 * requested rebind leads to executeBindings, which takes and clears the flags and reads only the
 * LiveData whose bits are set. It then derives visibility, colour and text values, applies them to
 * the views whose inputs changed, and flushes the two included child bindings. Clicks on three
 * views come back through onClicked with a source id and are forwarded to the view model.
 */
package databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.ui.SubtitleView;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.models.SessionIntention;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.hallow.android.ui.TileImageView;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;

import listeners.ClickListener;

import app.player.AudioPlayerViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.common.collect.ImmutableList;

public class AudioPlayerFragmentBinding2 extends AudioPlayerBinding2 implements ClickListener.Handler2 {
    /**
     * Describes the 28 slots, indices 0 to 27, that mapBindings fills; the static block records
     * which slots hold included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    /**
     * Maps view ids that carry no binding expressions to their slots, 23 to 27, so mapBindings can
     * still find those views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by this object's monitor. Bit n, for n from 0 to 13, marks the
     * LiveData registered in slot n; 0x4000 marks a new view model and 0x8000 a full invalidate.
     * Bits above 0xffff only ever appear in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;
    private final ImageView mboundView10;
    private final ImageView mboundView11;
    /**
     * Binding of an included layout; it gets this binding's view model and lifecycle owner and is
     * flushed at the end of executeBindings.
     */
    private final BaseMediaPlayerBinding mboundView18;
    private final FlexImagesBinding mboundView22;
    private final ConstraintLayout playerLayout;
    private final ImageView mboundView9;
    /**
     * Click listeners that report source ids 2, 3 and 1 to onClicked; they are attached in the
     * 0x8000 branch of executeBindings.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    static {
        // Slot 18 holds an included layout whose binding root is stored in slot 21, and slot 19
        // likewise uses slot 22; the constructor reads the child bindings from slots 21 and 22.
        sIncludes.setIncludes(18, new String[]{"audio_player_sliding_controls"}, new int[]{21},
                new int[]{R.layout.audio_player_sliding_controls});
        sIncludes.setIncludes(19, new String[]{"audio_player_buttons"}, new int[]{22},
                new int[]{R.layout.audio_player_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 23);
        sViewsWithIds.put(R.id.top_gradient, 24);
        sViewsWithIds.put(R.id.bottom_gradient, 25);
        sViewsWithIds.put(R.id.surface_view, 26);
        sViewsWithIds.put(R.id.intentions_sizer, 27);
    }

    public AudioPlayerFragmentBinding2(DataBindingComponent component, View view) {
        // mapBindings walks the inflated view tree once and returns the 28-slot array that the
        // private constructor unpacks.
        this(component, view, ViewDataBinding.mapBindings(component, view, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; each child checks its own state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings flushes
        // both of them.
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x8000 is part of every mask executeBindings tests.
            // That one bit rebinds everything and also triggers the one-time styling and listener
            // setup.
            mDirtyFlags = 32768L;
        }
        // Children are invalidated too, so their views are rebound along with this one.
        mboundView18.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to dirty bit 1 << n. Which LiveData sits in each slot is fixed by the
        // updateLiveDataRegistration calls in executeBindings; for example, slot 7 holds the view
        // model's images and sets bit 128.
        switch (localFieldId) {
            case 0: {
                return onChangeVisibility((LiveData<?>) object, fieldId);
            }
            case 1: {
                return onChangeAudioState((PlayerBinding) object, fieldId);
            }
            case 2: {
                return onChangeTrackCount((LiveData<?>) object, fieldId);
            }
            case 3: {
                return onChangeIsPlaying((LiveData<?>) object, fieldId);
            }
            case 4: {
                return onChangePlaybackState((MediaPlayerBinding) object, fieldId);
            }
            case 5: {
                return onChangeCurrentPosition((LiveData<?>) object, fieldId);
            }
            case 6: {
                return onChangeBuffering((LiveData<?>) object, fieldId);
            }
            case 7: {
                return onChangeImages((LiveData<?>) object, fieldId);
            }
            case 8: {
                return onChangeSubtitle((LiveData<?>) object, fieldId);
            }
            case 9: {
                return onChangeSpeed((LiveData<?>) object, fieldId);
            }
            case 10: {
                return onChangeTitleState((LiveData<?>) object, fieldId);
            }
            case 11: {
                return onChangeArtwork((LiveData<?>) object, fieldId);
            }
            case 12: {
                return onChangeDurationText((LiveData<?>) object, fieldId);
            }
            case 13: {
                return onChangeProgress((LiveData<?>) object, fieldId);
            }
        }
        // An unknown slot id reports no change, so no rebind is scheduled.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Child bindings observe LiveData too, which data binding only does with a lifecycle
        // owner, so the owner is passed down.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        var handled = true;
        // 240 is the generated BR id of the viewModel variable; any other id is reported as
        // unhandled.
        if (240 == variableId) {
            setViewModel((AudioPlayerViewModel) object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(AudioPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4000 is part of every mask that guards a view-model-derived value, so all of them
            // are re-read and all LiveData registrations move to the new view model. The one-time
            // 0x8000 setup does not run for this bit.
            mDirtyFlags |= 16384;
        }
        // Notifies observers of this binding that variable 240 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg) {
        // Source ids match the ClickListeners made in the constructor: 1 is the player layout, 2
        // the speed button and 3 the favorite button. A null view model or a null click lambda
        // makes the click a no-op, and the lambda's return value is ignored.
        switch (sourceId) {
            case 1: {
                var viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPlayerLayoutClick();
                }
                break;
            }
            case 2: {
                var viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    var onClick = viewModel1.getOnSecondaryButtonClick();
                    if (onClick != null) {
                        var result = onClick.invoke();
                    }
                }
                break;
            }
            case 3: {
                var viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    var onClick = viewModel2.getOnPrimaryButtonClick();
                    if (onClick != null) {
                        var result = onClick.invoke();
                    }
                }
                break;
            }
        }
    }

    // A localFieldId of 0 means that every property of the observed object changed.
    private boolean onChangeAudioState(final PlayerBinding StateAudioState, final int fieldId) {
        // Only a whole-object change (BR._all) marks bit 2 dirty. Returning true tells data
        // binding to schedule a rebind; returning false drops the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaybackState(final MediaPlayerBinding StatePlaybackState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 carries the view model's cue group, so bit 32 makes executeBindings refresh the
     * subtitle cues.
     */
    private boolean onChangeCurrentPosition(final LiveData<?> CurrentPosition, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 carries the session intention; bit 4096 re-runs the tint decision chain.
     */
    private boolean onChangeDurationText(final LiveData<?> DurationText, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 carries showTint; bit 1024 is part of the 0xd440 tint mask.
     */
    private boolean onChangeTitleState(final LiveData<?> TitleState, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 carries buttonsDimmed; bit 2048 re-dims the favorite, speed and buttons-container
     * views.
     */
    private boolean onChangeArtwork(final LiveData<?> Artwork, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 carries isVideoMinimized; bit 8 affects both the bottom spacer and the secondary
     * button.
     */
    private boolean onChangeIsPlaying(final LiveData<?> IsPlaying, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 carries showPlayerLayout; bit 64 feeds the player-layout, overlay and tint decisions.
     */
    private boolean onChangeBuffering(final LiveData<?> Buffering, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 carries the media description; bit 8192 refreshes the marquee title and description.
     */
    private boolean onChangeProgress(final LiveData<?> Progress, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 carries the label text; bit 512 refreshes the label's text and visibility.
     */
    private boolean onChangeSpeed(final LiveData<?> Speed, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 carries the images; bit 128 refreshes the colours and the tile image URL.
     */
    private boolean onChangeImages(final LiveData<?> Images, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries isPlaying; bit 4 updates the indicator image.
     */
    private boolean onChangeTrackCount(final LiveData<?> TrackCount, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 carries hideSecondaryButton; bit 256 updates the speed button's visibility.
     */
    private boolean onChangeSubtitle(final LiveData<?> Subtitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 carries controlsHidden; bit 1 updates the controls and the overlays.
     */
    private boolean onChangeVisibility(final LiveData<?> Visibility, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two passes over a local copy of the flags. First, each LiveData whose bit,
        // 0x4000 or 0x8000 is set is re-registered and read. Then derived values are applied only
        // to views whose inputs changed. Values that are not recomputed keep defaults of false,
        // null or 0, and each view setter is guarded by the same mask as its value's computation.
        long dirtyFlags;
        // The flags are swapped out under the lock, so changes that arrive during the bind set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioPlayerViewModel viewModel = this.viewModel;
        String imageUrl;
        String description;
        ImmutableList<Cue> cues;
        Boolean controlsHiddenValue;
        SpannableString label;
        boolean playerLayoutHidden;
        Boolean indicatorVisible;
        boolean controlsVisible;
        Boolean showPlayerLayoutValue;
        LiveData<Boolean> showPlayerLayoutData;
        LiveData<Boolean> compactData;
        String title;
        boolean artworkVisible;
        Boolean compactValue;
        int tintColor;
        boolean buttonsDimmed;
        boolean hasIntention;
        boolean secondaryButtonAllowed;
        boolean labelGone;
        int labelColor;
        boolean compact;
        boolean playerLayoutShown;
        LiveData<Boolean> controlsHiddenData;
        int colorInt;
        // 0xffed covers every low bit except 2 and 16. When only those two are dirty, nothing in
        // this block is recomputed.
        if ((0xffedL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    controlsHiddenData = viewModel.getControlsHidden();
                } else {
                    controlsHiddenData = null;
                }
                // Re-registering slot 0 moves the observer to the current view model's LiveData,
                // or drops it when the view model is null.
                updateLiveDataRegistration(0, controlsHiddenData);
                if (controlsHiddenData != null) {
                    controlsHiddenValue = controlsHiddenData.getValue();
                } else {
                    controlsHiddenValue = null;
                }
                // safeUnbox turns a null Boolean into false, so before any value arrives the
                // controls count as visible.
                controlsVisible = !ViewDataBinding.safeUnbox(controlsHiddenValue);
            } else {
                // This default matters only for the overlay; controlsHidden is read again through
                // 0x80000 when the player layout is shown.
                controlsVisible = false;
                controlsHiddenData = null;
                controlsHiddenValue = null;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Boolean> indicatorData;
                if (viewModel != null) {
                    indicatorData = viewModel.isPlaying();
                } else {
                    indicatorData = null;
                }
                updateLiveDataRegistration(2, indicatorData);
                if (indicatorData != null) {
                    indicatorVisible = indicatorData.getValue();
                } else {
                    indicatorVisible = null;
                }
            } else {
                indicatorVisible = null;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModel != null) {
                    compactData = viewModel.isVideoMinimized();
                } else {
                    compactData = null;
                }
                updateLiveDataRegistration(3, compactData);
                if (compactData != null) {
                    compactValue = compactData.getValue();
                } else {
                    compactValue = null;
                }
                // A true isVideoMinimized removes the bottom spacer and, further down, hides the
                // secondary button.
                compact = ViewDataBinding.safeUnbox(compactValue);
            } else {
                compact = false;
                compactData = null;
                compactValue = null;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                LiveData<CueGroup> cueGroupData;
                if (viewModel != null) {
                    cueGroupData = viewModel.getCueGroup();
                } else {
                    cueGroupData = null;
                }
                updateLiveDataRegistration(5, cueGroupData);
                CueGroup cueGroup;
                if (cueGroupData != null) {
                    cueGroup = cueGroupData.getValue();
                } else {
                    cueGroup = null;
                }
                if (cueGroup != null) {
                    cues = cueGroup.cues;
                } else {
                    cues = null;
                }
            } else {
                cues = null;
            }
            // Bit 0 is in this mask because the overlay visibility needs both showPlayerLayout and
            // controlsHidden.
            long playerLayoutFlags = dirtyFlags & 0xc041L;
            if (playerLayoutFlags != 0) {
                if (viewModel != null) {
                    showPlayerLayoutData = viewModel.getShowPlayerLayout();
                } else {
                    showPlayerLayoutData = null;
                }
                updateLiveDataRegistration(6, showPlayerLayoutData);
                if (showPlayerLayoutData != null) {
                    showPlayerLayoutValue = showPlayerLayoutData.getValue();
                } else {
                    showPlayerLayoutValue = null;
                }
                playerLayoutShown = ViewDataBinding.safeUnbox(showPlayerLayoutValue);
                // Records the branch: 0x80000 when the player layout is shown, so controlsHidden
                // is re-read below, or 0x40000 when it is hidden.
                if (playerLayoutFlags != 0) {
                    if (playerLayoutShown) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    playerLayoutHidden = !playerLayoutShown;
                    // artworkVisible is the inverse of playerLayoutShown; for example,
                    // showPlayerLayout false makes the tile image fade in.
                    artworkVisible = ViewDataBinding.safeUnbox(playerLayoutHidden);
                } else {
                    playerLayoutHidden = false;
                    artworkVisible = false;
                }
            } else {
                playerLayoutHidden = false;
                playerLayoutShown = false;
                artworkVisible = false;
                showPlayerLayoutData = null;
                showPlayerLayoutValue = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Images> imagesData;
                if (viewModel != null) {
                    imagesData = viewModel.getImages();
                } else {
                    imagesData = null;
                }
                updateLiveDataRegistration(7, imagesData);
                Images images;
                if (imagesData != null) {
                    images = imagesData.getValue();
                } else {
                    images = null;
                }
                if (images != null) {
                    imageUrl = images.getLarge();
                    colorInt = images.getColorInt();
                } else {
                    colorInt = 0;
                    imageUrl = null;
                }
                // Both colours AND a resource colour with the image colour bit by bit. With no
                // images colorInt is 0, so both results are 0, a fully transparent background.
                tintColor = ViewDataBinding.getColorFromResource(tintOverlay, R.color.tint80) & colorInt;
                labelColor = ViewDataBinding.getColorFromResource(labelView, R.color.lightenVeryHigh) & colorInt;
            } else {
                tintColor = 0;
                labelColor = 0;
                colorInt = 0;
                imageUrl = null;
            }
            // The speed button depends on hideSecondaryButton (bit 8) and isVideoMinimized (bit
            // 3).
            long secondaryButtonFlags = dirtyFlags & 0xc108L;
            if (secondaryButtonFlags != 0) {
                LiveData<Boolean> hideSecondaryData;
                if (viewModel != null) {
                    hideSecondaryData = viewModel.getHideSecondaryButton();
                } else {
                    hideSecondaryData = null;
                }
                updateLiveDataRegistration(8, hideSecondaryData);
                // A missing LiveData or value unboxes to false, so by default the button is not
                // hidden.
                boolean hideSecondary = ViewDataBinding.safeUnbox(hideSecondaryData != null ? hideSecondaryData.getValue() : null);
                secondaryButtonAllowed = !hideSecondary;
                if (secondaryButtonFlags != 0) {
                    // isVideoMinimized is consulted only when the button is not hidden, through
                    // bit 0x200000 below.
                    if (!hideSecondary) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                secondaryButtonAllowed = false;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<SpannableString> labelData;
                if (viewModel != null) {
                    labelData = viewModel.getLabelText();
                } else {
                    labelData = null;
                }
                updateLiveDataRegistration(9, labelData);
                if (labelData != null) {
                    label = labelData.getValue();
                } else {
                    label = null;
                }
                // A null label hides the label view entirely instead of showing empty text.
                if (label == null) {
                    labelGone = true;
                } else {
                    labelGone = false;
                }
            } else {
                label = null;
                labelGone = false;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Boolean> buttonsDimmedData;
                if (viewModel != null) {
                    buttonsDimmedData = viewModel.getButtonsDimmed();
                } else {
                    buttonsDimmedData = null;
                }
                updateLiveDataRegistration(11, buttonsDimmedData);
                buttonsDimmed = ViewDataBinding.safeUnbox(buttonsDimmedData != null ? buttonsDimmedData.getValue() : null);
            } else {
                buttonsDimmed = false;
            }
            // The tint depends on the session intention (bit 12), showTint (bit 10) and
            // showPlayerLayout (bit 6), so a change to any of them rebuilds this chain.
            long intentionFlags = dirtyFlags & 0xd440L;
            if (intentionFlags != 0) {
                LiveData<SessionIntention> intentionData;
                if (viewModel != null) {
                    intentionData = viewModel.getSessionIntention();
                } else {
                    intentionData = null;
                }
                updateLiveDataRegistration(12, intentionData);
                // Any non-null intention counts; its contents are not read here.
                if ((intentionData != null ? intentionData.getValue() : null) != null) {
                    hasIntention = true;
                } else {
                    hasIntention = false;
                }
                if (intentionFlags != 0) {
                    // With an intention, 0x800000 asks for showPlayerLayout to be read below,
                    // because the tint rule needs it.
                    if (hasIntention) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                hasIntention = false;
            }
            // 0xe000 is bit 13 plus the view-model and invalidate bits.
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<HallowMediaDescription> mediaDescriptionData;
                if (viewModel != null) {
                    mediaDescriptionData = viewModel.getMediaDescription();
                } else {
                    mediaDescriptionData = null;
                }
                updateLiveDataRegistration(13, mediaDescriptionData);
                HallowMediaDescription mediaDescription;
                if (mediaDescriptionData != null) {
                    mediaDescription = mediaDescriptionData.getValue();
                } else {
                    mediaDescription = null;
                }
                QueueItem item;
                // Title and description both come from the media description's queue item. A
                // missing view model, description or item blanks both.
                if (mediaDescription != null) {
                    item = mediaDescription.getItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getTitle();
                    description = item.getDescription();
                } else {
                    description = null;
                    title = null;
                }
            } else {
                description = null;
                title = null;
            }
        } else {
            cues = null;
            artworkVisible = false;
            buttonsDimmed = false;
            description = null;
            label = null;
            title = null;
            labelGone = false;
            imageUrl = null;
            labelColor = 0;
            controlsHiddenData = null;
            colorInt = 0;
            controlsHiddenValue = null;
            indicatorVisible = null;
            compactData = null;
            showPlayerLayoutData = null;
            showPlayerLayoutValue = null;
            controlsVisible = false;
            compactValue = null;
            compact = false;
            playerLayoutShown = false;
            playerLayoutHidden = false;
            tintColor = 0;
            hasIntention = false;
            secondaryButtonAllowed = false;
        }
        // The flag bits above 0xffff request values that are only read when another value needs them.
        boolean secondaryButtonVisible;
        // The button is visible only when it is neither hidden nor minimized; for example,
        // hideSecondaryButton false and isVideoMinimized true give false. If the view model is
        // null, the previously fetched LiveData and value are reused.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (viewModel != null) {
                compactData = viewModel.isVideoMinimized();
            }
            updateLiveDataRegistration(3, compactData);
            compact = ViewDataBinding.safeUnbox(compactData != null ? compactData.getValue() : compactValue);
            secondaryButtonVisible = !compact;
        } else {
            secondaryButtonVisible = false;
        }
        // Repeats the showPlayerLayout read for the intention path, because the earlier read is
        // skipped when only bits 10 or 12 are dirty.
        if ((dirtyFlags & 0x800000L) != 0) {
            LiveData<Boolean> playerLayoutData = viewModel != null ? viewModel.getShowPlayerLayout() : showPlayerLayoutData;
            updateLiveDataRegistration(6, playerLayoutData);
            playerLayoutShown = ViewDataBinding.safeUnbox(playerLayoutData != null ? playerLayoutData.getValue() : showPlayerLayoutValue);
            if ((dirtyFlags & 0xc041L) != 0) {
                if (playerLayoutShown) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            playerLayoutHidden = !playerLayoutShown;
        }
        // hideSecondaryButton true leaves the button invisible without isVideoMinimized ever being
        // read.
        if ((dirtyFlags & 0xc108L) == 0 || !secondaryButtonAllowed) {
            secondaryButtonVisible = false;
        }
        long tintFlags = dirtyFlags & 0xd440L;
        if (tintFlags != 0) {
            // From here on this holds "has an intention and the player layout is hidden".
            if (!hasIntention) {
                playerLayoutHidden = false;
            }
            if (tintFlags != 0) {
                // 131072 (0x20000) selects the forced-visible tint; 65536 (0x10000) asks for
                // showTint to be read.
                dirtyFlags |= playerLayoutHidden ? 131072L : 65536L;
            }
        } else {
            playerLayoutHidden = false;
        }
        // controlsHidden is re-read here only when the player layout is shown, since otherwise the
        // overlay value does not use it.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                controlsHiddenData = viewModel.getControlsHidden();
            }
            updateLiveDataRegistration(0, controlsHiddenData);
            controlsVisible = !ViewDataBinding.safeUnbox(controlsHiddenData != null ? controlsHiddenData.getValue() : controlsHiddenValue);
        }
        boolean tintVisible;
        // showTint is read only when the forced-visible case does not apply.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<Boolean> showTintData;
            if (viewModel != null) {
                showTintData = viewModel.getShowTint();
            } else {
                showTintData = null;
            }
            updateLiveDataRegistration(10, showTintData);
            tintVisible = ViewDataBinding.safeUnbox(showTintData != null ? showTintData.getValue() : null);
        } else {
            tintVisible = false;
        }
        boolean tintDirty = (dirtyFlags & 0xd440L) != 0;
        // Worked case: with an intention present and showPlayerLayout false, playerLayoutHidden is
        // true and the tint overlay shows whatever showTint says. Without an intention, the
        // overlay follows showTint, and null means hidden.
        if (tintDirty) {
            if (playerLayoutHidden) {
                tintVisible = true;
            }
        } else {
            tintVisible = false;
        }
        boolean playerLayoutDirty = (dirtyFlags & 0xc041L) != 0;
        boolean overlayVisible;
        // The shade and gradient overlays need the player layout shown and the controls not
        // hidden; for example, shown with controlsHidden true gives false.
        if (playerLayoutDirty && playerLayoutShown) {
            overlayVisible = controlsVisible;
        } else {
            overlayVisible = false;
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // The background, tint and label colours and the tile image URL all come from the same
            // images value, so they refresh together.
            ViewBindingAdapter.setBackground(this.backgroundImage, Converters.convertColorToDrawable(colorInt));
            ViewBindingAdapter.setBackground(this.tintOverlay, Converters.convertColorToDrawable(tintColor));
            TileImageBindingKt.setImageUrl(this.tileImage, imageUrl, false, true, false);
            ViewBindingAdapter.setBackground(this.labelView, Converters.convertColorToDrawable(labelColor));
        }
        // Only invalidateAll sets 0x8000, and the constructor calls it. This static styling and
        // the three click listeners are therefore applied on the first bind and after any later
        // invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0) {
            ViewUtils.setAlphaValue(this.backgroundImage, this.backgroundImage.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setTopBottomGradient(this.mboundView10, ViewDataBinding.getColorFromResource(this.mboundView10, R.color.black));
            ViewUtils.setBottomTopGradient(this.mboundView11, ViewDataBinding.getColorFromResource(this.mboundView11, R.color.black));
            this.playerLayout.setOnClickListener(this.mCallback1);
            this.favoriteButton.setOnClickListener(this.mCallback3);
            ViewUtils.setAnimationFlagsEnabled(this.previousButton, false, false, true, false, false);
            this.speedButton.setOnClickListener(this.mCallback2);
            ViewUtils.clearSubtitlesIf(this.subtitleView, true);
            ViewUtils.setAlphaValue(this.labelView, this.labelView.getResources().getDimension(R.dimen.radiusExtraSmall));
            ViewUtils.setAnimationFlags(this.buttonsContainer, false, false, false, false, true);
        }
        // These three views share the overlay value, so they appear and disappear together.
        if (playerLayoutDirty) {
            ViewUtils.fadeVisibilityOrInvisible(this.shadeImage, overlayVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.mboundView10, overlayVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.mboundView11, overlayVisible, null);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewUtils.fadeVisibilityOrInvisible(this.artworkFrame, controlsVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.favoriteButton, controlsVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.composeControls, controlsVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.previousButton, controlsVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.marqueeTitle, controlsVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(this.buttonsContainer, controlsVisible, null);
        }
        if (tintDirty) {
            ViewUtils.fadeVisibilityOrInvisible(this.tintOverlay, tintVisible, 600L);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            ViewUtils.setGoneIf(this.descriptionCompose, playerLayoutShown);
            ViewUtils.setVisibleIf(this.playerLayout, playerLayoutShown);
            ViewUtils.setFadeVisible(this.tileImage, artworkVisible);
            ViewUtils.setVisibleIf(this.dividerView, playerLayoutShown);
        }
        // The view model is handed to both included bindings only when bit 0x4000 or 0x8000 is
        // set.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.mboundView18.setViewModel(viewModel);
            this.mboundView22.setData(viewModel);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            // indicatorVisible may be null when isPlaying has no value yet; it is passed on boxed.
            ViewUtils.fadeVisibilityOrInvisible(this.mboundView9, indicatorVisible, null);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            ViewUtils.setDimmed(this.favoriteButton, buttonsDimmed);
            ViewUtils.setDimmed(this.speedButton, buttonsDimmed);
            ViewUtils.setDimmed(this.buttonsContainer, buttonsDimmed);
        }
        if ((dirtyFlags & 0xc108L) != 0) {
            ViewUtils.fadeVisibilityOrInvisible(this.speedButton, secondaryButtonVisible, null);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            // Null cues are passed when there is no view model or cue group.
            this.subtitleView.setCues(cues);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.marqueeTitle.setDescriptionText(description);
            this.marqueeTitle.setTitleText(title);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewUtils.setGoneIf(this.labelView, labelGone);
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ViewUtils.setGoneIf(this.bottomSpace, compact);
        }
        // Children run their pending bindings after receiving the view model above, so they bind
        // against the current one.
        ViewDataBinding.executeBindingsOn(this.mboundView18);
        ViewDataBinding.executeBindingsOn(this.mboundView22);
    }

    private AudioPlayerFragmentBinding2(DataBindingComponent component, View view,
                                        Object[] objects) {
        // 14 is the number of local observable slots, matching ids 0 to 13 in onFieldChange. Views
        // are passed in the superclass's parameter order, taken from their mapBindings slots, and
        // null fills positions for which no view is supplied.
        super(component, view, 14
                , (View) objects[1]
                , (ImageView) objects[25]
                , (ImageView) objects[12]
                , null
                , (ConstraintLayout) objects[23]
                , (FrameLayout) objects[18]
                , null
                , null
                , (ImageView) objects[8]
                , (ComposeView) objects[20]
                , (FrameLayout) objects[27]
                , null
                , (MaterialButton) objects[17]
                , (ComposeView) objects[15]
                , null
                , null
                , (ImageView) objects[13]
                , (MaterialButton) objects[7]
                , null
                , null
                , null
                , null
                , null
                , (SubtitleView) objects[5]
                , (SurfaceView) objects[26]
                , (PlayerTextMarqueeView) objects[16]
                , (TileImageView) objects[2]
                , (ImageView) objects[24]
                , null
                , (TextView) objects[14]
                , (FrameLayout) objects[19]
                , (View) objects[3]
                , (Space) objects[6]
        );
        // Clearing the tags removes the markers mapBindings used to locate the views.
        this.backgroundImage.setTag(null);
        this.shadeImage.setTag(null);
        this.artworkFrame.setTag(null);
        this.tintOverlay.setTag(null);
        this.descriptionCompose.setTag(null);
        this.mboundView0 = (CoordinatorLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) objects[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) objects[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (BaseMediaPlayerBinding) objects[21];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView18);
        this.mboundView22 = (FlexImagesBinding) objects[22];
        setContainedBinding(this.mboundView22);
        this.playerLayout = (ConstraintLayout) objects[4];
        this.playerLayout.setTag(null);
        this.mboundView9 = (ImageView) objects[9];
        this.mboundView9.setTag(null);
        this.favoriteButton.setTag(null);
        this.composeControls.setTag(null);
        this.previousButton.setTag(null);
        this.speedButton.setTag(null);
        this.subtitleView.setTag(null);
        this.marqueeTitle.setTag(null);
        this.tileImage.setTag(null);
        this.labelView.setTag(null);
        this.buttonsContainer.setTag(null);
        this.dividerView.setTag(null);
        this.bottomSpace.setTag(null);
        setRootTag(view);
        // Each ClickListener reports its source id to onClicked.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        // This call must come last. invalidateAll calls into mboundView18 and mboundView22, which
        // are assigned only above, and the 0x8000 bit it sets drives the one-time setup on the
        // first executeBindings.
        invalidateAll();
    }
}
