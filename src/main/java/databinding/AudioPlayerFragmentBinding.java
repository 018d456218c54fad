/*
 * Binds an audio player screen's views and one included sliding-controls layout to a single
 * AudioPlayerViewModel held in the item field, using the data binding library. Every LiveData read
 * during a binding pass is registered under a local field id from 0 to 14; when one of them
 * changes, onFieldChange sets that id's bit in mDirtyFlags and the library schedules a new pass.
 * executeBindings takes those bits, recomputes only the values whose masks match, writes them into
 * the views and then rebinds the included layout. Six click listeners created in the constructor
 * all route back into onClicked, which forwards each tap to a callback taken from the current view
 * model.
 */
package databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.ImageViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.models.SessionIntention;
import app.hallow.android.ui.MediaPlayerVolumeSlider;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.hallow.android.ui.TileImageView;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the audio player layout: it fills the view fields inherited from PlayerBinding, adds
 * four private views of its own, and handles clicks through ClickListener ids 1 to 6.
 */
@SuppressWarnings("unchecked")
public class AudioPlayerFragmentBinding extends PlayerBinding implements ClickListener.Handler2 {

    /**
     * Describes the one included layout: the layout at binding index 10 contains
     * audio_player_sliding_controls, whose binding lands at index 20.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to indices 21 and 22 of the 23-slot
     * bindings array so mapBindings still finds them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included sliding-controls layout; it is invalidated, given the lifecycle
     * owner and rebound together with this binding.
     */
    private final BaseMediaPlayerBinding slidingControls;
    private final ConstraintLayout rootLayout;
    private final LinearLayout bottomContainer;
    private final ImageView playerImage;
    /**
     * All six callbacks are ClickListener instances carrying an id that onClicked switches on, so
     * the id passed in the constructor, not the field name, decides which view model action runs.
     */
    private final View.OnClickListener mCallbackSeekForward;
    private final View.OnClickListener mCallbackPlayPause;
    private final View.OnClickListener mCallbackSkipBack;
    private final View.OnClickListener mCallbackShuffle;
    private final View.OnClickListener mCallbackRepeat;
    private final View.OnClickListener mCallbackQueue;
    /**
     * Bit set of pending work: bits 0x1 to 0x4000 belong to the 15 observed LiveData fields,
     * 0x8000 means a new view model was set, and 0x10000 means a full invalidation. It starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x10000.
     */
    private long mDirtyFlags = -1;
    static {
        // 23 is the total number of binding slots, indices 0 through 22, matching the size passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(10
            , new String[] {"audio_player_sliding_controls"}
            , new int[] {20}
            , new int[] {app.hallow.android.R.layout.audio_player_sliding_controls});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.now_listening_holder, 21);
        sViewsWithIds.put(app.hallow.android.R.id.intentions_sizer, 22);
    }
    /**
     * Public entry point: walks the inflated view tree once to collect the 23 views into an array,
     * then hands that array to the private constructor.
     */
    public AudioPlayerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AudioPlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local fields, matching the ids 0 to 14 that onFieldChange
        // handles. Index 16 of the PlayerBinding arguments is passed as null, while binding
        // indices 21 and 22 come from sViewsWithIds.
        super(bindingComponent, root, 15
            , (View) bindings[1]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[6]
            , (ComposeView) bindings[19]
            , (FrameLayout) bindings[22]
            , (MaterialButton) bindings[9]
            , (ComposeView) bindings[21]
            , (ImageView) bindings[2]
            , (ShapeableImageView) bindings[18]
            , (ShapeableImageView) bindings[12]
            , (ShapeableImageView) bindings[17]
            , (PlayerTextMarqueeView) bindings[8]
            , (TileImageView) bindings[4]
            , (ShapeableImageView) bindings[13]
            , null
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[14]
            , (LinearLayout) bindings[11]
            , (MediaPlayerVolumeSlider) bindings[15]
            );
        // Clears the tags that the library used to locate each bound view while mapping the tree.
        this.overlayView.setTag(null);
        this.artworkView.setTag(null);
        this.artworkContainer.setTag(null);
        this.playButtonIcon.setTag(null);
        this.composeControls.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the included binding as contained lets this binding manage it as part of its
        // own layout.
        this.slidingControls = (BaseMediaPlayerBinding) bindings[20];
        setContainedBinding(this.slidingControls);
        this.bottomContainer = (LinearLayout) bindings[16];
        this.bottomContainer.setTag(null);
        this.playerImage = (ImageView) bindings[7];
        this.playerImage.setTag(null);
        this.muteButton.setTag(null);
        this.shareIcon.setTag(null);
        this.coverImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.avatarImage.setTag(null);
        this.marqueeTitle.setTag(null);
        this.tileImage.setTag(null);
        this.badgeImage.setTag(null);
        this.captionText.setTag(null);
        this.progressImage.setTag(null);
        this.volumeRow.setTag(null);
        this.volumeSlider.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // Each ClickListener id here must match a case in onClicked: 1 skip back, 2 secondary
        // button, 3 play/pause, 4 secondary action, 5 queue, 6 shuffle.
        this.mCallbackSeekForward = new ClickListener(this, 2);
        this.mCallbackPlayPause = new ClickListener(this, 3);
        this.mCallbackSkipBack = new ClickListener(this, 1);
        this.mCallbackShuffle = new ClickListener(this, 6);
        this.mCallbackRepeat = new ClickListener(this, 4);
        this.mCallbackQueue = new ClickListener(this, 5);
        // Runs last so that every view and callback field is assigned before the first binding
        // pass is scheduled.
        invalidateAll();
    }
    /**
     * Replaces all pending bits with 0x10000 rather than adding to them; every mask tested in
     * executeBindings includes 0x10000, so the next pass recomputes every value and also wires
     * listeners, corner radii and insets. The included binding is invalidated too, and a rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x10000L;
        }
        this.slidingControls.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the included binding still has its own
     * pending work; the flag check is done under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (slidingControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the id it was registered under in
     * executeBindings, and each case sets that id's bit (1 shifted left by the id). Returning
     * false for unknown ids means no rebind is triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((LiveData) object, fieldId);
            case 1 :
                return onChangeSeekPosition((LiveData) object, fieldId);
            case 2 :
                return onChangeArtworkTint((LiveData) object, fieldId);
            case 3 :
                return onChangeShuffleState((LiveData) object, fieldId);
            case 4 :
                return onChangePlayingState((LiveData) object, fieldId);
            case 5 :
                return onChangeTitleText((LiveData) object, fieldId);
            case 6 :
                return onChangeQueueState((LiveData) object, fieldId);
            case 7 :
                return onChangeRepeatMode((LiveData) object, fieldId);
            case 8 :
                return onChangeDescriptionVisible((LiveData) object, fieldId);
            case 9 :
                return onChangeSleepTimerState((LiveData) object, fieldId);
            case 10 :
                return onChangeIntentionsState((LiveData) object, fieldId);
            case 11 :
                return onChangeVolumeLevel((LiveData) object, fieldId);
            case 12 :
                return onChangeCaptionText((LiveData) object, fieldId);
            case 13 :
                return onChangeSessionMode((LiveData) object, fieldId);
            case 14 :
                return onChangeProgressValue((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which makes executeBindings re-read isAudioTrack and update playerImage
     * visibility. Only the whole-object change id BR._all counts; any other field id is ignored
     * and returns false.
     */
    private boolean onChangeImageUrl(LiveData ViewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which re-reads getQueueIcon for the queue button's image.
     */
    private boolean onChangeSeekPosition(LiveData ViewModelSeekPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which re-reads isInQueue and recomputes the queue button tint.
     */
    private boolean onChangeArtworkTint(LiveData ViewModelArtworkTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which re-reads getShowTint and updates artworkView visibility.
     */
    private boolean onChangeShuffleState(LiveData ViewModelShuffleState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which re-reads getPrimaryActionIcon for coverImage.
     */
    private boolean onChangePlayingState(LiveData ViewModelPlayingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which re-reads getControlsHidden; it affects both composeControls visibility
     * and the queue tint, since 0x20 is in mask 0x18024.
     */
    private boolean onChangeTitleText(LiveData ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which re-reads getPlayPauseIcon for badgeImage.
     */
    private boolean onChangeQueueState(LiveData ViewModelQueueState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80, which re-reads getImages and refreshes background colors and the tile image.
     */
    private boolean onChangeRepeatMode(LiveData ViewModelRepeatMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which re-reads getHideSecondaryButton and toggles the control buttons.
     */
    private boolean onChangeDescriptionVisible(LiveData ViewModelDescriptionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x200, which re-reads getTitle for the queue button's content description.
     */
    private boolean onChangeSleepTimerState(LiveData ViewModelSleepTimerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x400, which re-reads getLabelText for captionText.
     */
    private boolean onChangeIntentionsState(LiveData ViewModelIsIntentionActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800, which falls inside mask 0x1a800 and so recomputes whether playButtonIcon is
     * shown. That registration is made only on the path where there is no session intention.
     */
    private boolean onChangeVolumeLevel(LiveData ViewModelVolumeLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x1000, which re-reads getAllowMediaControls and updates muteButton's enabled
     * state.
     */
    private boolean onChangeCaptionText(LiveData ViewModelCaptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2000, which re-reads getSessionIntention and recomputes playButtonIcon
     * visibility.
     */
    private boolean onChangeSessionMode(LiveData ViewModelSession, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4000, which re-reads getMediaDescription for the marquee title and description.
     */
    private boolean onChangeProgressValue(LiveData ViewModelProgressPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The included binding gets the same owner; without one, the library does not observe its
     * LiveData registrations.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.slidingControls.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 240 is accepted, and it must hold an AudioPlayerViewModel or the cast
     * fails; any other id returns false so the caller knows the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (240 == variableId) {
            setItem((AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x8000 so every block in executeBindings re-reads from the new
     * model, notifies observers under id 240 and schedules a rebind instead of binding
     * immediately.
     */
    @Override
    public void setItem(AudioPlayerViewModel viewModel) {
        this.item = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    /**
     * Dispatches on the id given to each ClickListener in the constructor. Each case reads item
     * once and does nothing if the model or its callback is null, so taps before a model is set
     * are ignored.
     */
    @Override
    public final void onClicked(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    Function0<Unit> onSkipBack = viewModel.getPreviousButtonAction();
                    if (onSkipBack != null) {
                        onSkipBack.invoke();
                    }
                }
                return;
            }
            // Secondary button on thumbnailImage: runs getOnSecondaryButtonClick.
            case 2: {
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    Function0<Unit> onSeekForward = viewModel.getOnSecondaryButtonClick();
                    if (onSeekForward != null) {
                        onSeekForward.invoke();
                    }
                }
                return;
            }
            // Play/pause on badgeImage: the callback always receives Boolean.FALSE as its
            // argument.
            case 3: {
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    Function1 onPlayPause = viewModel.getOnPlayPause();
                    if (onPlayPause != null) {
                        onPlayPause.invoke(Boolean.FALSE);
                    }
                }
                return;
            }
            // Secondary action on progressImage: runs getOnSecondaryActionClick.
            case 4: {
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    Function0<Unit> onRepeat = viewModel.getOnSecondaryActionClick();
                    if (onRepeat != null) {
                        onRepeat.invoke();
                    }
                }
                return;
            }
            // Queue on avatarImage: calls the model method directly instead of fetching a
            // callback.
            case 5: {
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    viewModel.onQueueClick();
                }
                return;
            }
            // Shuffle on coverImage: runs getOnShuffle.
            case 6: {
                AudioPlayerViewModel viewModel = this.item;
                if (viewModel != null) {
                    Function0<Unit> onShuffle = viewModel.getOnShuffle();
                    if (onShuffle != null) {
                        onShuffle.invoke();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
    /**
     * Single binding pass: takes a snapshot of the pending bits, recomputes the values whose masks
     * match, applies them to the views, then rebinds the included layout. Bits above 0x10000
     * (0x20000 to 0x400000) never come from mDirtyFlags; they are added to the local copy to
     * record which branch a value took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        AudioPlayerViewModel viewModel = this.item;
        int captionBackgroundColor;
        SpannableString captionText;
        boolean playerImageVisible;
        Boolean panelHiddenValue;
        boolean queueActive;
        boolean overlayVisible;
        String queueContentDescription;
        LiveData panelHiddenLiveData;
        int shuffleIcon;
        Function1 onVolumeChanged;
        int artworkBackgroundColor;
        boolean skipBackEnabled;
        int imagesColorInt;
        String largeImageUrl;
        boolean fullControls;
        boolean reducedControls;
        boolean hasIntention;
        boolean captionTextMissing;
        int playPauseIcon;
        boolean panelHidden;
        String title;
        String description;
        int queueIcon;
        // 0x1ffff covers the 15 field bits plus 0x8000 and 0x10000; if none is set, every value
        // falls back to its default below and only the view updates guarded by those same bits
        // would run, so none of them do.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // The volume callback is a plain property, not LiveData, so it is refreshed only for a
            // new model or full invalidation (0x18000).
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                onVolumeChanged = viewModel.getOnVolumeChanged();
            } else {
                onVolumeChanged = null;
            }
            // Pattern used by each block below: the mask is the field's own bit plus 0x18000, the
            // LiveData is re-registered under that field id, and safeUnbox turns a null value into
            // false or 0. For example, a new model sets 0x8000, and 0x8000 & 0x18001 is non-zero,
            // so this block runs.
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData playerImageVisibleLiveData;
                if (viewModel != null) {
                    playerImageVisibleLiveData = viewModel.isAudioTrack();
                } else {
                    playerImageVisibleLiveData = null;
                }
                updateLiveDataRegistration(0, playerImageVisibleLiveData);
                playerImageVisible = ViewDataBinding.safeUnbox(playerImageVisibleLiveData != null ? (Boolean) playerImageVisibleLiveData.getValue() : null);
            } else {
                playerImageVisible = false;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                LiveData queueIconLiveData;
                if (viewModel != null) {
                    queueIconLiveData = viewModel.getQueueIcon();
                } else {
                    queueIconLiveData = null;
                }
                updateLiveDataRegistration(1, queueIconLiveData);
                queueIcon = ViewDataBinding.safeUnbox(queueIconLiveData != null ? (Integer) queueIconLiveData.getValue() : null);
            } else {
                queueIcon = 0;
            }
            // Mask 0x18024 combines bits 0x4 (isInQueue) and 0x20 (controls hidden), because the
            // queue tint depends on both.
            long queueTintFlags = dirtyFlags & 0x18024L;
            if (queueTintFlags != 0) {
                LiveData queueActiveLiveData;
                if (viewModel != null) {
                    queueActiveLiveData = viewModel.isInQueue();
                } else {
                    queueActiveLiveData = null;
                }
                updateLiveDataRegistration(2, queueActiveLiveData);
                queueActive = ViewDataBinding.safeUnbox(queueActiveLiveData != null ? (Boolean) queueActiveLiveData.getValue() : null);
                // The branch bits record the result: 0x20000 when the queue is not active, which
                // later causes getControlsHidden to be read for the tint.
                if (queueTintFlags != 0) {
                    if (queueActive) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                queueActive = false;
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData overlayVisibleLiveData;
                if (viewModel != null) {
                    overlayVisibleLiveData = viewModel.getShowTint();
                } else {
                    overlayVisibleLiveData = null;
                }
                updateLiveDataRegistration(3, overlayVisibleLiveData);
                overlayVisible = ViewDataBinding.safeUnbox(overlayVisibleLiveData != null ? (Boolean) overlayVisibleLiveData.getValue() : null);
            } else {
                overlayVisible = false;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData shuffleIconLiveData;
                if (viewModel != null) {
                    shuffleIconLiveData = viewModel.getPrimaryActionIcon();
                } else {
                    shuffleIconLiveData = null;
                }
                updateLiveDataRegistration(4, shuffleIconLiveData);
                shuffleIcon = ViewDataBinding.safeUnbox(shuffleIconLiveData != null ? (Integer) shuffleIconLiveData.getValue() : null);
            } else {
                shuffleIcon = 0;
            }
            // The LiveData and its raw value are kept in variables outside the block so the later
            // tint step can reuse them when there is no model.
            if ((dirtyFlags & 0x18020L) != 0) {
                if (viewModel != null) {
                    panelHiddenLiveData = viewModel.getControlsHidden();
                } else {
                    panelHiddenLiveData = null;
                }
                updateLiveDataRegistration(5, panelHiddenLiveData);
                if (panelHiddenLiveData != null) {
                    panelHiddenValue = (Boolean) panelHiddenLiveData.getValue();
                } else {
                    panelHiddenValue = null;
                }
                panelHidden = ViewDataBinding.safeUnbox(panelHiddenValue);
            } else {
                panelHidden = false;
                panelHiddenLiveData = null;
                panelHiddenValue = null;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData playPauseIconLiveData;
                if (viewModel != null) {
                    playPauseIconLiveData = viewModel.getPlayPauseIcon();
                } else {
                    playPauseIconLiveData = null;
                }
                updateLiveDataRegistration(6, playPauseIconLiveData);
                playPauseIcon = ViewDataBinding.safeUnbox(playPauseIconLiveData != null ? (Integer) playPauseIconLiveData.getValue() : null);
            } else {
                playPauseIcon = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData imagesLiveData;
                if (viewModel != null) {
                    imagesLiveData = viewModel.getImages();
                } else {
                    imagesLiveData = null;
                }
                updateLiveDataRegistration(7, imagesLiveData);
                Images images;
                if (imagesLiveData != null) {
                    images = (Images) imagesLiveData.getValue();
                } else {
                    images = null;
                }
                // With no Images value, the color is 0 and the URL is null, so the backgrounds
                // derived below also become 0.
                if (images != null) {
                    largeImageUrl = images.getLarge();
                    imagesColorInt = images.getColorInt();
                } else {
                    imagesColorInt = 0;
                    largeImageUrl = null;
                }
                // Both backgrounds combine a resource color and the image color with a bitwise AND
                // on their ARGB bits; for example 0x80FFFFFF & 0xFF336699 gives 0x80336699, and an
                // image color of 0 yields 0 whatever the resource holds.
                artworkBackgroundColor = ViewDataBinding.getColorFromResource(this.playButtonIcon, app.hallow.android.R.color.tint80) & imagesColorInt;
                captionBackgroundColor = ViewDataBinding.getColorFromResource(this.captionText, app.hallow.android.R.color.lightenVeryHigh) & imagesColorInt;
            } else {
                largeImageUrl = null;
                captionBackgroundColor = 0;
                artworkBackgroundColor = 0;
                imagesColorInt = 0;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData reducedControlsLiveData;
                if (viewModel != null) {
                    reducedControlsLiveData = viewModel.getHideSecondaryButton();
                } else {
                    reducedControlsLiveData = null;
                }
                updateLiveDataRegistration(8, reducedControlsLiveData);
                reducedControls = ViewDataBinding.safeUnbox(reducedControlsLiveData != null ? (Boolean) reducedControlsLiveData.getValue() : null);
                // fullControls is the negation of reducedControls; the two are applied to opposite
                // sets of buttons further down.
                fullControls = ViewDataBinding.safeUnbox(!reducedControls);
            } else {
                reducedControls = false;
                fullControls = false;
            }
            // getTitle feeds only the queue button's content description.
            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData queueContentDescriptionLiveData;
                if (viewModel != null) {
                    queueContentDescriptionLiveData = viewModel.getTitle();
                } else {
                    queueContentDescriptionLiveData = null;
                }
                updateLiveDataRegistration(9, queueContentDescriptionLiveData);
                if (queueContentDescriptionLiveData != null) {
                    queueContentDescription = (String) queueContentDescriptionLiveData.getValue();
                } else {
                    queueContentDescription = null;
                }
            } else {
                queueContentDescription = null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData captionTextLiveData;
                if (viewModel != null) {
                    captionTextLiveData = viewModel.getLabelText();
                } else {
                    captionTextLiveData = null;
                }
                updateLiveDataRegistration(10, captionTextLiveData);
                if (captionTextLiveData != null) {
                    captionText = (SpannableString) captionTextLiveData.getValue();
                } else {
                    captionText = null;
                }
                // A null label both clears the text and passes true to setGone for captionText.
                if (captionText == null) {
                    captionTextMissing = true;
                } else {
                    captionTextMissing = false;
                }
            } else {
                captionText = null;
                captionTextMissing = false;
            }
            // Mask 0x19000 pairs bit 0x1000 with 0x10000 only, without 0x8000, so setting a new
            // model alone does not re-read this value.
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData skipBackEnabledLiveData;
                if (viewModel != null) {
                    skipBackEnabledLiveData = viewModel.getAllowMediaControls();
                } else {
                    skipBackEnabledLiveData = null;
                }
                updateLiveDataRegistration(12, skipBackEnabledLiveData);
                skipBackEnabled = ViewDataBinding.safeUnbox(skipBackEnabledLiveData != null ? (Boolean) skipBackEnabledLiveData.getValue() : null);
            } else {
                skipBackEnabled = false;
            }
            // Mask 0x1a800 combines the intention bit 0x2000 with bit 0x800, since playButtonIcon
            // visibility depends on the intention and, when there is none, on isAudioTrack.
            long intentionFlags = dirtyFlags & 0x1a800L;
            if (intentionFlags != 0) {
                LiveData sessionIntentionLiveData;
                if (viewModel != null) {
                    sessionIntentionLiveData = viewModel.getSessionIntention();
                } else {
                    sessionIntentionLiveData = null;
                }
                updateLiveDataRegistration(13, sessionIntentionLiveData);
                // Only presence counts: any non-null SessionIntention gives true, regardless of
                // its content.
                hasIntention = (sessionIntentionLiveData != null ? (SessionIntention) sessionIntentionLiveData.getValue() : null) != null;
                if (intentionFlags != 0) {
                    if (hasIntention) {
                        // 0x200000 (no intention) is what later triggers the isAudioTrack read
                        // under field id 11.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                hasIntention = false;
            }
            // Title and description come from the QueueItem inside the media description; if the
            // LiveData, its value or the item is null, both become null.
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData mediaDescriptionLiveData;
                if (viewModel != null) {
                    mediaDescriptionLiveData = viewModel.getMediaDescription();
                } else {
                    mediaDescriptionLiveData = null;
                }
                updateLiveDataRegistration(14, mediaDescriptionLiveData);
                HallowMediaDescription mediaDescription;
                if (mediaDescriptionLiveData != null) {
                    mediaDescription = (HallowMediaDescription) mediaDescriptionLiveData.getValue();
                } else {
                    mediaDescription = null;
                }
                QueueItem item;
                if (mediaDescription != null) {
                    item = mediaDescription.getItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getTitle();
                    description = item.getDescription();
                } else {
                    title = null;
                    description = null;
                }
            } else {
                title = null;
                description = null;
            }
        } else {
            queueContentDescription = null;
            description = null;
            largeImageUrl = null;
            title = null;
            onVolumeChanged = null;
            panelHiddenLiveData = null;
            captionText = null;
            panelHiddenValue = null;
            playerImageVisible = false;
            queueIcon = 0;
            skipBackEnabled = false;
            reducedControls = false;
            captionTextMissing = false;
            overlayVisible = false;
            playPauseIcon = 0;
            shuffleIcon = 0;
            fullControls = false;
            queueActive = false;
            artworkBackgroundColor = 0;
            captionBackgroundColor = 0;
            imagesColorInt = 0;
            panelHidden = false;
            hasIntention = false;
        }
        // the panel state is only read here when the queue is not already active
        boolean highlightQueue;
        if ((dirtyFlags & 0x20000L) != 0) {
            // With a model present the LiveData is fetched again; without one it falls back to
            // what the earlier block found, which in that case is null.
            LiveData panelHiddenSource = viewModel != null ? viewModel.getControlsHidden() : panelHiddenLiveData;
            updateLiveDataRegistration(5, panelHiddenSource);
            // Worked case: queue inactive and controls hidden gives panelHidden true, so
            // highlightQueue is false and the dimmer tint is chosen below.
            panelHidden = ViewDataBinding.safeUnbox(panelHiddenSource != null ? (Boolean) panelHiddenSource.getValue() : panelHiddenValue);
            highlightQueue = !panelHidden;
        } else {
            highlightQueue = false;
        }
        // the artwork flag is only read here when there is no session intention
        boolean artworkVisible;
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData artworkVisibleLiveData;
            if (viewModel != null) {
                artworkVisibleLiveData = viewModel.isAudioTrack();
            } else {
                artworkVisibleLiveData = null;
            }
            // Registered under id 11, so later changes come back through onFieldChange as bit
            // 0x800.
            updateLiveDataRegistration(11, artworkVisibleLiveData);
            artworkVisible = ViewDataBinding.safeUnbox(artworkVisibleLiveData != null ? (Boolean) artworkVisibleLiveData.getValue() : null);
        } else {
            artworkVisible = false;
        }
        // Recomputed with the same mask as inside the first block, but from the local copy that
        // may now also carry branch bits.
        long queueTintFlags = dirtyFlags & 0x18024L;
        int queueTint;
        if (queueTintFlags != 0) {
            // An active queue always highlights; otherwise the value from the controls-hidden step
            // stands.
            if (queueActive) {
                highlightQueue = true;
            }
            if (queueTintFlags != 0) {
                dirtyFlags |= highlightQueue ? 0x100000L : 0x80000L;
            }
            // Two fixed colors choose the queue button's tint: lightenHigher when highlighted,
            // lightenMed otherwise.
            if (highlightQueue) {
                queueTint = ViewDataBinding.getColorFromResource(this.avatarImage, app.hallow.android.R.color.lightenHigher);
            } else {
                queueTint = ViewDataBinding.getColorFromResource(this.avatarImage, app.hallow.android.R.color.lightenMed);
            }
        } else {
            queueTint = 0;
        }
        long intentionFlags = dirtyFlags & 0x1a800L;
        boolean showArtwork;
        if (intentionFlags != 0) {
            // With an intention the artwork is always shown; otherwise visibility follows
            // isAudioTrack. For example, no intention and isAudioTrack false gives false.
            showArtwork = hasIntention ? true : artworkVisible;
        } else {
            showArtwork = false;
        }
        // Image-driven updates: overlayView gets the raw image color, while playButtonIcon and
        // captionText get the masked colors computed above.
        if ((dirtyFlags & 0x18080L) != 0) {
            ViewBindingAdapter.setBackground(this.overlayView, androidx.databinding.adapters.Converters.convertColorToDrawable(imagesColorInt));
            ViewBindingAdapter.setBackground(this.playButtonIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(artworkBackgroundColor));
            // The three boolean flags are passed to the project's image loader unchanged; their
            // meaning lives in that function.
            TileImageBindingKt.loadImage(this.tileImage, largeImageUrl, false, true, false);
            ViewBindingAdapter.setBackground(this.captionText, androidx.databinding.adapters.Converters.convertColorToDrawable(captionBackgroundColor));
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            ViewUtils.setVisible(this.artworkView, overlayVisible);
        }
        if (intentionFlags != 0) {
            ViewUtils.setVisible(this.playButtonIcon, showArtwork);
        }
        // Runs only on full invalidation: one-time setup of corner radii, window-inset handling
        // and all six click listeners. A new model alone does not re-run it.
        if ((dirtyFlags & 0x10000L) != 0) {
            ViewUtils.setCornerRadius(this.playButtonIcon, this.playButtonIcon.getResources().getDimension(app.hallow.android.R.dimen.radiusMedium));
            ViewUtils.applyWindowInsetsPadding(this.bottomContainer, false, false, false, false, true);
            // Listener wiring follows the ClickListener ids: muteButton gets id 1, coverImage 6,
            // thumbnailImage 2, avatarImage 5, badgeImage 3 and progressImage 4.
            this.muteButton.setOnClickListener(this.mCallbackSkipBack);
            ViewUtils.applyWindowInsetsMargin(this.shareIcon, false, false, true, false, false);
            this.coverImage.setOnClickListener(this.mCallbackShuffle);
            this.thumbnailImage.setOnClickListener(this.mCallbackSeekForward);
            this.avatarImage.setOnClickListener(this.mCallbackQueue);
            ViewUtils.setCornerRadius(this.tileImage, this.tileImage.getResources().getDimension(app.hallow.android.R.dimen.radiusMedium));
            this.badgeImage.setOnClickListener(this.mCallbackPlayPause);
            ViewUtils.setCornerRadius(this.captionText, this.captionText.getResources().getDimension(app.hallow.android.R.dimen.radiusExtraSmall));
            this.progressImage.setOnClickListener(this.mCallbackRepeat);
            ViewUtils.applyWindowInsetsPadding(this.volumeRow, false, false, false, false, true);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            ViewUtils.setGone(this.composeControls, panelHidden);
        }
        // Passes the model to the included binding and the volume callback to the slider; null
        // here leaves both without a model or callback.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.slidingControls.setViewModel(viewModel);
            this.volumeSlider.setOnVolumeChanged(onVolumeChanged);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            ViewUtils.setVisible(this.playerImage, playerImageVisible);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            ViewUtils.setEnabledState(this.muteButton, skipBackEnabled);
        }
        // The three buttons are hidden when controls are reduced, and badgeImage is hidden in the
        // opposite case, so for any value the two sets are not visible together.
        if ((dirtyFlags & 0x18100L) != 0) {
            ViewUtils.setGone(this.coverImage, reducedControls);
            ViewUtils.setGone(this.avatarImage, reducedControls);
            ViewUtils.setGone(this.badgeImage, fullControls);
            ViewUtils.setGone(this.progressImage, reducedControls);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            ImageViewExtensionsKt.setImageRes(this.coverImage, shuffleIcon);
        }
        // The SDK checks are library guards; the image tint list needs API 21, so on older
        // versions the queue tint is not applied.
        if ((dirtyFlags & 0x18200L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(queueContentDescription);
        }
        // Mask 0x18024 matches the one used to compute queueTint, so the tint is written only when
        // it was just recomputed.
        if ((dirtyFlags & 0x18024L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.avatarImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(queueTint));
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            ImageViewExtensionsKt.setImageRes(this.avatarImage, queueIcon);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.marqueeTitle.setDescriptionText(description);
            this.marqueeTitle.setTitleText(title);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            ImageViewExtensionsKt.setImageRes(this.badgeImage, playPauseIcon);
        }
        // Visibility is set before the text; the same null check drives both.
        if ((dirtyFlags & 0x18400L) != 0) {
            ViewUtils.setGone(this.captionText, captionTextMissing);
            TextViewBindingAdapter.setText(this.captionText, captionText);
        }
        // Rebinds the included layout after its model was set above, so it binds against the
        // current model in the same pass.
        ViewDataBinding.executeBindingsOn(this.slidingControls);
    }
}
