/*
 * Binds an audio player screen to an AudioPlayerViewModel: it observes twenty-seven of the model's
 * LiveData values, turns them into visibility, enabled state, text, images, tints and seek-bar
 * values, and sends view clicks back to the model. Each observed value has a slot id whose bit in
 * mDirtyFlags is raised by the matching onChange handler when the value changes. executeBindings
 * then snapshots and clears those bits, recomputes only the values whose masks match, and writes
 * them to the views. Setting a new view model or invalidating everything raises bits 29 or 30,
 * which every mask includes, so every value is refreshed. The included button layout gets the same
 * view model and lifecycle owner, and its bindings are run at the end of each pass.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import androidx.media3.common.text.CueGroup;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

import com.google.common.collect.ImmutableList;

/**
 * Binding for the player layout that also acts as the click handler behind its own ClickListener
 * instances. View fields inherited from AudioPlayerBinding2 are filled through the super
 * constructor; the fields declared here cover the views the base class does not hold.
 */
public class AudioPlayerBinding3 extends AudioPlayerBinding2 implements ClickListener.Handler2 {

    /**
     * Describes the single included layout (audio_player_buttons), so mapBindings can create its
     * child binding instead of treating it as a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array indices 30–33 for views that have ids but no bound
     * expressions, so mapBindings still finds them for the base-class fields.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * View at binding index 10; it fades in and out together with the two gradient views according
     * to showGradients.
     */
    private final ImageView artworkView;
    /**
     * View at binding index 4; its only binding is the click listener that reaches
     * onPlayerLayoutClick.
     */
    private final ConstraintLayout contentLayout;
    /**
     * Root view at binding index 0; besides clearing its tag, the binding does nothing with it.
     */
    private final CoordinatorLayout coordinatorRoot;
    /**
     * Painted once per full rebind with a bottom-to-top gradient built from R.color.black, then
     * faded with the same flag as artworkView.
     */
    private final ImageView bottomGradientView;
    /**
     * Shows the sleep-timer value as text, and its visibility follows getHasSleepTimer.
     */
    private final TextView positionTextView;
    /**
     * Child binding for the included button row. It receives the view model through setData, and
     * its pending state, lifecycle owner and invalidation are forwarded from this binding.
     */
    private final FlexImagesBinding audioPlayerButtons;
    /**
     * Each listener holds this binding and an integer id that onClicked switches on, so the action
     * a click triggers is decided there by that id, not by the field name. They are attached to
     * views only during a full rebind.
     */
    private final View.OnClickListener rewindClickListener;
    private final View.OnClickListener forwardClickListener;
    private final View.OnClickListener previousClickListener;
    private final View.OnClickListener playPauseClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener skipClickListener;
    private final View.OnClickListener queueClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener artworkClickListener;
    /**
     * Painted once per full rebind with a top-to-bottom gradient built from R.color.black; it
     * fades with artworkView.
     */
    private final ImageView topGradientView;
    // One bit per observed field (0-28), bit 29 for the view model, bit 30 for a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // The layout has 34 binding slots, indices 0–33, and this count must match the 34 passed
        // to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The include lives inside the container at index 28, and its generated binding is placed
        // in slot 29, which the constructor reads as audioPlayerButtons.
        sIncludes.setIncludes(28, new String[] {"audio_player_buttons"}, new int[] {29}, new int[] {R.layout.audio_player_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 30);
        sViewsWithIds.put(R.id.top_gradient, 31);
        sViewsWithIds.put(R.id.bottom_gradient, 32);
        sViewsWithIds.put(R.id.top_right_container, 33);
    }

    /**
     * Public entry point: mapBindings walks the root view once and returns the 34-slot array that
     * the private constructor reads from.
     */
    public AudioPlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the mapped views by their fixed indices. A change to the layout's view order must be
     * mirrored in every index here.
     */
    private AudioPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 29 is the number of observable slots (0–28) that onFieldChange and
        // updateLiveDataRegistration use. The nulls are base-class views that this layout does not
        // contain.
        super(
                bindingComponent,
                root,
                29,
                (android.view.View) bindings[1],
                (android.widget.ImageView) bindings[32],
                null,
                (android.widget.ImageView) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[30],
                (android.widget.FrameLayout) bindings[26],
                null,
                null,
                (android.widget.ImageView) bindings[7],
                null,
                null,
                (com.airbnb.lottie.LottieAnimationView) bindings[19],
                (com.google.android.material.button.MaterialButton) bindings[16],
                (androidx.compose.ui.platform.ComposeView) bindings[14],
                (com.google.android.material.imageview.ShapeableImageView) bindings[20],
                (app.hallow.android.ui.MediaPlayerSeekBar) bindings[27],
                (android.widget.ImageView) bindings[11],
                (com.google.android.material.button.MaterialButton) bindings[17],
                (com.google.android.material.button.MaterialButton) bindings[21],
                (com.google.android.material.imageview.ShapeableImageView) bindings[22],
                (com.google.android.material.imageview.ShapeableImageView) bindings[23],
                (com.google.android.material.button.MaterialButton) bindings[24],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (androidx.media3.ui.SubtitleView) bindings[6],
                (android.view.SurfaceView) bindings[5],
                (app.hallow.android.ui.PlayerTextMarqueeView) bindings[13],
                (app.hallow.android.ui.TileImageView) bindings[2],
                (android.widget.ImageView) bindings[31],
                (android.widget.LinearLayout) bindings[33],
                (android.widget.TextView) bindings[12],
                (android.widget.FrameLayout) bindings[28],
                (android.view.View) bindings[3],
                null
        );
        // mapBindings located these views through their tags, so each tag is cleared once the view
        // has been captured, leaving the tag free for other use.
        this.backgroundImage.setTag(null);
        this.playPauseButton.setTag(null);
        this.artworkFrame.setTag(null);
        this.tintOverlay.setTag(null);
        this.loadingAnimation.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.artworkView = (android.widget.ImageView) bindings[10];
        this.artworkView.setTag(null);
        this.positionTextView = (android.widget.TextView) bindings[25];
        this.positionTextView.setTag(null);
        this.audioPlayerButtons = (FlexImagesBinding) bindings[29];
        // Registers the included binding as a child, so it is managed together with this binding
        // and not left running on its own.
        this.setContainedBinding(this.audioPlayerButtons);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.topGradientView = (android.widget.ImageView) bindings[8];
        this.topGradientView.setTag(null);
        this.bottomGradientView = (android.widget.ImageView) bindings[9];
        this.bottomGradientView.setTag(null);
        this.favoriteButton.setTag(null);
        this.composeControls.setTag(null);
        this.thumbnailImage.setTag(null);
        this.progressSeekBar.setTag(null);
        this.previousButton.setTag(null);
        this.speedButton.setTag(null);
        this.rewindButton.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.forwardButton.setTag(null);
        this.playerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.videoSurface.setTag(null);
        this.marqueeTitle.setTag(null);
        this.tileImage.setTag(null);
        this.labelView.setTag(null);
        this.buttonsContainer.setTag(null);
        this.dividerView.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        this.setRootTag(root);
        // The ids 1–9 match the cases of onClicked. Changing one id without changing its case
        // would send that view's click to a different action.
        this.rewindClickListener = new ClickListener(this, 5);
        this.forwardClickListener = new ClickListener(this, 9);
        this.previousClickListener = new ClickListener(this, 6);
        this.playPauseClickListener = new ClickListener(this, 3);
        this.nextClickListener = new ClickListener(this, 7);
        this.skipClickListener = new ClickListener(this, 4);
        this.queueClickListener = new ClickListener(this, 8);
        this.contentClickListener = new ClickListener(this, 1);
        this.artworkClickListener = new ClickListener(this, 2);
        // Raises the full-rebind bit and schedules the first binding pass, so every view is filled
        // even before a view model is set.
        this.invalidateAll();
    }

    /**
     * Slot 27 (getArtworkResource). It accepts only field id 0, the whole-value change, and marks
     * bit 27. Returning true tells the caller a rebind is needed.
     */
    private boolean onChangeProgressMax(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        // LiveData callbacks and executeBindings both touch mDirtyFlags, so the read-modify-write
        // happens under the binding's own lock; otherwise a bit set during the snapshot-and-clear
        // could be lost.
        synchronized (this) {
            this.mDirtyFlags |= 134217728L;
        }
        return true;
    }

    /**
     * Slot 24 (getIconTint). On a whole-value change it marks bit 24, which later reapplies the
     * tint of secondaryImage.
     */
    private boolean onChangeCastConnected(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216L;
        }
        return true;
    }

    /**
     * Slot 9 (getAvatarDescription). It marks bit 9, which refreshes secondaryImage's content
     * description.
     */
    private boolean onChangeIsBuffering(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Slot 21 (getAvatarResource). It marks bit 21, which reloads the icon resource of
     * secondaryImage.
     */
    private boolean onChangeSecondaryTitle(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152L;
        }
        return true;
    }

    /**
     * Slot 3 (getSleepTimer). It reacts only to BR._all and marks bit 3, which rewrites
     * positionTextView's text.
     */
    private boolean onChangeSleepTimer(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 0. It marks bit 0 on a whole-object change. Bit 0 lies outside the 0x7fffffee mask in
     * executeBindings, so on its own it recomputes none of the model-derived values.
     */
    private boolean onChangeAudioState(PlayerBinding includedControlsBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 4. It marks bit 4 on a whole-object change. Like bit 0, bit 4 is excluded from the
     * 0x7fffffee mask in executeBindings.
     */
    private boolean onChangePlaybackState(MediaPlayerBinding includedHeaderBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 6 (getSecondaryProgress). It marks bit 6, which updates the seek bar's secondary
     * progress.
     */
    private boolean onChangeDescription(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 7 (getCueGroup). It marks bit 7, which pushes new cues to subtitleView.
     */
    private boolean onChangeMediaTitle(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Slot 5 (getAudioProgressLiveData). It marks bit 5, which sets the seek bar's progress.
     */
    private boolean onChangeIsPlaying(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 22 (getDuration). It marks bit 22, which resets the seek bar's maximum.
     */
    private boolean onChangeArtworkUrl(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304L;
        }
        return true;
    }

    /**
     * Slot 12 (getHasDuration). Bit 12 belongs to the playing mask 0x60011000, so it recomputes
     * whether thumbnailImage is enabled.
     */
    private boolean onChangeDuration(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Slot 25 (isCasting). It marks bit 25, which swaps the cast icon on playPauseButton and
     * refades tintOverlay.
     */
    private boolean onChangeQueueSize(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 33554432L;
        }
        return true;
    }

    /**
     * Slot 11 (isDolbyAtmos). It marks bit 11, which passes the flag on to the seek bar.
     */
    private boolean onChangeProgress(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * Slot 26 (getButtonsDimmed). It marks bit 26, which redims the controls, rescales
     * thumbnailImage and toggles whether it can be clicked.
     */
    private boolean onChangeIsLoading(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 67108864L;
        }
        return true;
    }

    /**
     * Slot 16 (isPlaying). Bit 16 drives the play/pause content description and, through the
     * 0x60011000 mask, the enabled state of thumbnailImage.
     */
    private boolean onChangeContentDescription(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        return true;
    }

    /**
     * Slot 14 (isLiveStream). Bit 14 controls whether the seek bar can be used and takes part in
     * the primaryImage visibility rule.
     */
    private boolean onChangeSubtitle(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        return true;
    }

    /**
     * Slot 10 (getShowPlayerLayout). Bit 10 toggles videoSurface, dividerView and tileImage and,
     * through visibleFlags, the artwork and gradient fades.
     */
    private boolean onChangeIsVisible(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    /**
     * Slot 28 (getMediaDescription). Bit 28 rereads the queue item's title and description into
     * the marquee view.
     */
    private boolean onChangeIsDolbyAtmos(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 268435456L;
        }
        return true;
    }

    /**
     * Slot 23 (getLabelText). It marks bit 23, which resets labelView's styled text.
     */
    private boolean onChangeCoverScale(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608L;
        }
        return true;
    }

    /**
     * Slot 13 (getImages). Bit 13 recomputes the background colours, both derived tints and the
     * tile image URL.
     */
    private boolean onChangeIsExpanded(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        return true;
    }

    /**
     * Slot 1 (isCastAvailable). It marks bit 1, which shows or hides playPauseButton.
     */
    private boolean onChangeSeekEnabled(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 18 (getAllowMediaControls). Bit 18 gates the secondaryImage and primaryImage visibility
     * rules and fades thumbnailImage.
     */
    private boolean onChangeIsFavorite(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        return true;
    }

    /**
     * Slot 20 (getControlsHidden). Bit 20 fades eight control views and is also part of
     * visibleFlags, because showGradients depends on it.
     */
    private boolean onChangeIsShuffle(LiveData rawData, int data) {
        if (data != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576L;
        }
        return true;
    }

    /**
     * Slot 8 (isLoading). It marks bit 8, which starts or stops the loading animation.
     */
    private boolean onChangeIsRepeat(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Slot 15 (getHasSleepTimer). It marks bit 15, which fades positionTextView in or out.
     */
    private boolean onChangeIsMuted(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        return true;
    }

    /**
     * Slot 17 (getPlayButtonVisibility). Bit 17 fades rewindButton and feeds the primaryImage
     * visibility rule.
     */
    private boolean onChangeCues(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        return true;
    }

    /**
     * Slot 2 (getShareVisibility). Bit 2 fades forwardButton and feeds the secondaryImage
     * visibility rule.
     */
    private boolean onChangeIsAudible(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 19 (getArtworkDescription). It marks bit 19, which sets primaryImage's content
     * description.
     */
    private boolean onChangeIsCaptioned(LiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included button row also counts, so a caller waiting for bindings to
        // settle does not stop while the child is still dirty.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.audioPlayerButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: only the full-rebind bit remains. Every mask in executeBindings
        // includes bit 30, so all values are recomputed anyway.
        synchronized (this) {
            this.mDirtyFlags = 1073741824L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the included buttons.
        this.audioPlayerButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mDirtyFlags) {
        // Routes a change to the handler that owns the slot, with slot ids matching the
        // registrations in executeBindings. The third parameter carries the changed-field id that
        // each handler checks. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return this.onChangeAudioState((PlayerBinding) object, mDirtyFlags);
            case 1:
                return this.onChangeSeekEnabled((LiveData) object, mDirtyFlags);
            case 2:
                return this.onChangeIsAudible((LiveData) object, mDirtyFlags);
            case 3:
                return this.onChangeSleepTimer((androidx.lifecycle.MutableLiveData) object, mDirtyFlags);
            case 4:
                return this.onChangePlaybackState((MediaPlayerBinding) object, mDirtyFlags);
            case 5:
                return this.onChangeIsPlaying((LiveData) object, mDirtyFlags);
            case 6:
                return this.onChangeDescription((LiveData) object, mDirtyFlags);
            case 7:
                return this.onChangeMediaTitle((LiveData) object, mDirtyFlags);
            case 8:
                return this.onChangeIsRepeat((LiveData) object, mDirtyFlags);
            case 9:
                return this.onChangeIsBuffering((LiveData) object, mDirtyFlags);
            case 10:
                return this.onChangeIsVisible((LiveData) object, mDirtyFlags);
            case 11:
                return this.onChangeProgress((LiveData) object, mDirtyFlags);
            case 12:
                return this.onChangeDuration((LiveData) object, mDirtyFlags);
            case 13:
                return this.onChangeIsExpanded((LiveData) object, mDirtyFlags);
            case 14:
                return this.onChangeSubtitle((LiveData) object, mDirtyFlags);
            case 15:
                return this.onChangeIsMuted((LiveData) object, mDirtyFlags);
            case 16:
                return this.onChangeContentDescription((LiveData) object, mDirtyFlags);
            case 17:
                return this.onChangeCues((LiveData) object, mDirtyFlags);
            case 18:
                return this.onChangeIsFavorite((LiveData) object, mDirtyFlags);
            case 19:
                return this.onChangeIsCaptioned((LiveData) object, mDirtyFlags);
            case 20:
                return this.onChangeIsShuffle((LiveData) object, mDirtyFlags);
            case 21:
                return this.onChangeSecondaryTitle((LiveData) object, mDirtyFlags);
            case 22:
                return this.onChangeArtworkUrl((LiveData) object, mDirtyFlags);
            case 23:
                return this.onChangeCoverScale((LiveData) object, mDirtyFlags);
            case 24:
                return this.onChangeCastConnected((LiveData) object, mDirtyFlags);
            case 25:
                return this.onChangeQueueSize((LiveData) object, mDirtyFlags);
            case 26:
                return this.onChangeIsLoading((LiveData) object, mDirtyFlags);
            case 27:
                return this.onChangeProgressMax((LiveData) object, mDirtyFlags);
            case 28:
                return this.onChangeIsDolbyAtmos((LiveData) object, mDirtyFlags);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding, so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.audioPlayerButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 240 is the id of the view-model variable; any other id is rejected with false, so a
        // caller can tell the variable does not belong to this layout.
        if (240 == variableId) {
            this.setViewModel((AudioPlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AudioPlayerViewModel audioPlayerViewModel) {
        // The field is assigned before bit 29 is raised. Every value mask contains bit 29, so the
        // next pass rereads every LiveData from the new model and registers it again.
        this.viewModel = audioPlayerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 536870912L;
        }
        // Notifies observers of variable 240, then schedules the rebind in which the new model is
        // read.
        this.notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        // Each case copies viewModel into a local before checking it, so the model is read once. A
        // click made while no model is set, or whose action getter returns null, is ignored.
        switch (sourceId) {
            case 1: {
                AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
                // Source 1 comes from contentLayout.
                if (audioPlayerViewModel != null) {
                    audioPlayerViewModel.onPlayerLayoutClick();
                }
                break;
            }
            case 2: {
                AudioPlayerViewModel audioPlayerViewModel2 = this.viewModel;
                // Source 2 comes from playPauseButton, the cast icon button, and runs the model's
                // artwork click action.
                if (audioPlayerViewModel2 != null) {
                    Function0<Unit> onArtworkClick = audioPlayerViewModel2.getArtworkClickAction();
                    if (onArtworkClick != null) {
                        Unit result = onArtworkClick.invoke();
                    }
                }
                break;
            }
            case 3: {
                AudioPlayerViewModel audioPlayerViewModel3 = this.viewModel;
                // Source 3 comes from favoriteButton and runs the primary button action.
                if (audioPlayerViewModel3 != null) {
                    Function0<Unit> onPlayPauseClick = audioPlayerViewModel3.getOnPrimaryButtonClick();
                    if (onPlayPauseClick != null) {
                        Unit result = onPlayPauseClick.invoke();
                    }
                }
                break;
            }
            case 4: {
                AudioPlayerViewModel audioPlayerViewModel4 = this.viewModel;
                // Source 4 comes from speedButton. Source 9 (forwardButton) runs the same
                // getOnSecondaryButtonClick action.
                if (audioPlayerViewModel4 != null) {
                    Function0<Unit> onSkipClick = audioPlayerViewModel4.getOnSecondaryButtonClick();
                    if (onSkipClick != null) {
                        Unit result = onSkipClick.invoke();
                    }
                }
                break;
            }
            case 5: {
                AudioPlayerViewModel audioPlayerViewModel5 = this.viewModel;
                // Source 5 comes from thumbnailImage. That listener is attached with notCollapsed
                // as its enabled flag, so dimmed controls do not reach this case.
                if (audioPlayerViewModel5 != null) {
                    audioPlayerViewModel5.togglePlayback(false);
                }
                break;
            }
            case 6: {
                AudioPlayerViewModel audioPlayerViewModel6 = this.viewModel;
                // Source 6 comes from rewindButton.
                if (audioPlayerViewModel6 != null) {
                    Function0<Unit> onPreviousClick = audioPlayerViewModel6.getPreviousButtonAction();
                    if (onPreviousClick != null) {
                        Unit result = onPreviousClick.invoke();
                    }
                }
                break;
            }
            case 7: {
                AudioPlayerViewModel audioPlayerViewModel7 = this.viewModel;
                // Source 7 comes from primaryImage and runs getOnSkipBack.
                if (audioPlayerViewModel7 != null) {
                    Function0<Unit> onNextClick = audioPlayerViewModel7.getOnSkipBack();
                    if (onNextClick != null) {
                        Unit result = onNextClick.invoke();
                    }
                }
                break;
            }
            case 8: {
                AudioPlayerViewModel audioPlayerViewModel8 = this.viewModel;
                // Source 8 comes from secondaryImage and runs getOnSkipForward.
                if (audioPlayerViewModel8 != null) {
                    Function0<Unit> onQueueClick = audioPlayerViewModel8.getOnSkipForward();
                    if (onQueueClick != null) {
                        Unit result = onQueueClick.invoke();
                    }
                }
                break;
            }
            case 9: {
                AudioPlayerViewModel audioPlayerViewModel9 = this.viewModel;
                // Source 9 comes from forwardButton.
                if (audioPlayerViewModel9 != null) {
                    Function0<Unit> onForwardClick = audioPlayerViewModel9.getOnSecondaryButtonClick();
                    if (onForwardClick != null) {
                        Unit result = onForwardClick.invoke();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Fade length in milliseconds for the three fades that pass it (thumbnailImage,
        // rewindButton, forwardButton); all other fades pass null.
        Long fadeDuration = 500L;
        long dirtyFlags;
        // Flags are copied and zeroed in one locked step, so changes that arrive while views are
        // updated raise fresh bits and lead to another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AudioPlayerViewModel audioPlayerViewModel = this.viewModel;
        int colorInt;
        int durationTint;
        Boolean persistentValue;
        Boolean shuffleValue;
        LiveData shuffleData;
        int maxDuration;
        String subtitle;
        int thumbnailResId;
        boolean notShuffle;
        int secondaryProgress;
        boolean seekEnabled;
        Boolean isMuted;
        LiveData persistentData;
        boolean notCollapsed;
        String descriptionText;
        Boolean isCastConnected;
        boolean isDolbyAtmos;
        LiveData audibleData;
        boolean isCollapsed;
        String description;
        String large;
        SpannableString styledTitle;
        int closeTint;
        String title;
        String sleepTimerText;
        Boolean isRepeat;
        Integer tintColor;
        boolean notPersistent;
        ImmutableList cues;
        Drawable castDrawable;
        int iconResId;
        int progress;
        float playPauseScale;
        boolean isPlaying;
        LiveData hasCuesData;
        boolean seekInteractive;
        boolean isFavorite;
        boolean notVisible;
        Boolean favoriteValue;
        Boolean isAudible;
        String playPauseDescription;
        Boolean hasCues;
        Function1 onSeekComplete;
        boolean isVisible;
        // 0x7fffffee covers slot bits 1–3 and 5–28 plus bits 29 and 30. If none of them is dirty,
        // the else branch at the end sets every value to its default.
        if ((0x7fffffeeL & dirtyFlags) != 0L) {
            // Each block below uses mask = slot bit | 0x60000000. It runs when that slot changed,
            // the view model changed or a full rebind is under way. It then fetches the LiveData,
            // registers it again under the same slot, and reads its current value.
            if ((dirtyFlags & 0x60000002L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.isCastAvailable();
                } else {
                    liveData = null;
                }
                // Registering under slot 1 connects this LiveData to onChangeSeekEnabled through
                // onFieldChange. With a null model, null is registered for the slot.
                this.updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides playPauseButton.
                seekEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                seekEnabled = false;
            }
            // audibleData is kept outside the block because the bit-34 step at 1232 falls back to
            // it.
            if ((dirtyFlags & 0x60000004L) != 0L) {
                if (audioPlayerViewModel != null) {
                    audibleData = audioPlayerViewModel.getShareVisibility();
                } else {
                    audibleData = null;
                }
                this.updateLiveDataRegistration(2, audibleData);
                if (audibleData != null) {
                    isAudible = (Boolean) audibleData.getValue();
                } else {
                    isAudible = null;
                }
            } else {
                audibleData = null;
                isAudible = null;
            }
            if ((dirtyFlags & 0x60000008L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getSleepTimer();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(3, liveData);
                // The Integer is turned into text by concatenation, so a timer value of 5 is shown
                // as "5".
                sleepTimerText = "" + String.valueOf(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                sleepTimerText = null;
            }
            if ((dirtyFlags & 0x60000020L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getAudioProgressLiveData();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(5, liveData);
                progress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0x60000040L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getSecondaryProgress();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(6, liveData);
                secondaryProgress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                secondaryProgress = 0;
            }
            if ((dirtyFlags & 0x60000080L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getCueGroup();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(7, liveData);
                CueGroup cueData;
                if (liveData != null) {
                    cueData = (CueGroup) liveData.getValue();
                } else {
                    cueData = null;
                }
                // Only the cue list of the CueGroup is kept; a missing group gives subtitleView
                // null cues.
                if (cueData != null) {
                    cues = cueData.cues;
                } else {
                    cues = null;
                }
            } else {
                cues = null;
            }
            if ((dirtyFlags & 0x60000100L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.isLoading();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    isRepeat = (Boolean) liveData.getValue();
                } else {
                    isRepeat = null;
                }
            } else {
                isRepeat = null;
            }
            if ((dirtyFlags & 0x60000200L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getAvatarDescription();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    descriptionText = (String) liveData.getValue();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            // visibleFlags also contains bit 20, because showGradients combines this value with
            // controlsHidden. The flag is reused at 1293 and 1382.
            long visibleFlags = dirtyFlags & 0x60100400L;
            if (visibleFlags != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getShowPlayerLayout();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(10, liveData);
                isVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (visibleFlags != 0L) {
                    if (isVisible) {
                        // Bit 46 is set only while the layout is visible; it asks for
                        // controlsHidden to be reread at 1259. When the layout is hidden, bit 45
                        // is set and showGradients stays false.
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // notVisible drives the tileImage fade and is needed only when slot 10 itself, the
                // model or a full rebind is dirty, not on a controlsHidden change.
                if ((dirtyFlags & 0x60000400L) != 0L) {
                    notVisible = ViewDataBinding.safeUnbox(!isVisible);
                } else {
                    notVisible = false;
                }
            } else {
                isVisible = false;
                notVisible = false;
            }
            if ((dirtyFlags & 0x60000800L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.isDolbyAtmos();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(11, liveData);
                isDolbyAtmos = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                isDolbyAtmos = false;
            }
            if ((dirtyFlags & 0x60002000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getImages();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(13, liveData);
                Images images;
                if (liveData != null) {
                    images = (Images) liveData.getValue();
                } else {
                    images = null;
                }
                if (images != null) {
                    large = images.getLarge();
                    colorInt = images.getColorInt();
                } else {
                    large = null;
                    colorInt = 0;
                }
                // Both tints are bitwise ANDs of the image colour with a resource colour, so only
                // bits set in both survive. Example: 0xFF2040A0 & 0x80FFFFFF gives 0x802040A0,
                // which keeps the hue and lowers the alpha. With no Images value, colorInt is 0
                // and both tints come out 0.
                closeTint = colorInt & ViewDataBinding.getColorFromResource(this.tintOverlay, R.color.tint80);
                durationTint = colorInt & ViewDataBinding.getColorFromResource(this.labelView, R.color.lightenVeryHigh);
            } else {
                colorInt = 0;
                durationTint = 0;
                large = null;
                closeTint = 0;
            }
            if ((dirtyFlags & 0x60004000L) != 0L) {
                if (audioPlayerViewModel != null) {
                    // persistentData and persistentValue stay in scope for the bit-36 fallback at
                    // 1255.
                    persistentData = audioPlayerViewModel.isLiveStream();
                } else {
                    persistentData = null;
                }
                this.updateLiveDataRegistration(14, persistentData);
                if (persistentData != null) {
                    persistentValue = (Boolean) persistentData.getValue();
                } else {
                    persistentValue = null;
                }
                // seekInteractive is true unless the value is true; an unset value leaves the seek
                // bar usable.
                notPersistent = !ViewDataBinding.safeUnbox(persistentValue);
                seekInteractive = ViewDataBinding.safeUnbox(notPersistent);
            } else {
                persistentData = null;
                persistentValue = null;
                notPersistent = false;
                seekInteractive = false;
            }
            if ((dirtyFlags & 0x60008000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getHasSleepTimer();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    isMuted = (Boolean) liveData.getValue();
                } else {
                    isMuted = null;
                }
            } else {
                isMuted = null;
            }
            // playingFlags joins slot 12 (hasDuration) and slot 16 (isPlaying), since
            // playPauseEnabled depends on both.
            long playingFlags = dirtyFlags & 0x60011000L;
            if (playingFlags != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.isPlaying();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(16, liveData);
                isPlaying = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (playingFlags != 0L) {
                    // Bit 32 is set while playing and bit 31 otherwise. Only bit 31 triggers the
                    // getHasDuration read at 1242, so hasDuration is fetched only when playback
                    // has stopped.
                    dirtyFlags |= isPlaying ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x60010000L) != 0L) {
                    dirtyFlags |= isPlaying ? 281474976710656L : 140737488355328L;
                }
                // The description uses the resource string for pause while playing and for play
                // otherwise.
                if ((dirtyFlags & 0x60010000L) != 0L) {
                    if (isPlaying) {
                        playPauseDescription = this.thumbnailImage.getResources().getString(R.string.general_word_pause);
                    } else {
                        playPauseDescription = this.thumbnailImage.getResources().getString(R.string.general_word_play);
                    }
                } else {
                    playPauseDescription = null;
                }
            } else {
                playPauseDescription = null;
                isPlaying = false;
            }
            if ((dirtyFlags & 0x60020000L) != 0L) {
                if (audioPlayerViewModel != null) {
                    // hasCuesData and hasCues stay in scope for the bit-38 fallback at 1302.
                    hasCuesData = audioPlayerViewModel.getPlayButtonVisibility();
                } else {
                    hasCuesData = null;
                }
                this.updateLiveDataRegistration(17, hasCuesData);
                if (hasCuesData != null) {
                    hasCues = (Boolean) hasCuesData.getValue();
                } else {
                    hasCues = null;
                }
            } else {
                hasCuesData = null;
                hasCues = null;
            }
            // Mask 0x60064004 covers slots 2, 14, 17 and 18. Every visibility rule built on
            // allowMediaControls also uses one of the other three slots, so this value is reread
            // whenever any of them changes.
            if ((dirtyFlags & 0x60064004L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getAllowMediaControls();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    favoriteValue = (Boolean) liveData.getValue();
                } else {
                    favoriteValue = null;
                }
                isFavorite = ViewDataBinding.safeUnbox(favoriteValue);
                if ((dirtyFlags & 0x60040004L) != 0L) {
                    // Bit 34 is set only when media controls are allowed; it asks for
                    // getShareVisibility to be reread at 1231 for the secondaryImage rule.
                    dirtyFlags |= isFavorite ? 17179869184L : 8589934592L;
                }
                // Bit 36 is set only when media controls are allowed; it asks for isLiveStream to
                // be reread at 1254 for the primaryImage rule.
                dirtyFlags = (dirtyFlags & 0x60064000L) != 0L ? dirtyFlags | (isFavorite ? 68719476736L : 34359738368L) : dirtyFlags;
            } else {
                isFavorite = false;
                favoriteValue = null;
            }
            if ((dirtyFlags & 0x60080000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getArtworkDescription();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    subtitle = (String) liveData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x60100000L) != 0L) {
                if (audioPlayerViewModel != null) {
                    shuffleData = audioPlayerViewModel.getControlsHidden();
                } else {
                    shuffleData = null;
                }
                this.updateLiveDataRegistration(20, shuffleData);
                if (shuffleData != null) {
                    shuffleValue = (Boolean) shuffleData.getValue();
                } else {
                    shuffleValue = null;
                }
                // notShuffle is the inverse of getControlsHidden, so an unset value leaves the
                // eight controls visible.
                notShuffle = !ViewDataBinding.safeUnbox(shuffleValue);
            } else {
                shuffleValue = null;
                shuffleData = null;
                notShuffle = false;
            }
            if ((dirtyFlags & 0x60200000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getAvatarResource();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(21, liveData);
                iconResId = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                iconResId = 0;
            }
            if ((dirtyFlags & 0x60400000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getDuration();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(22, liveData);
                maxDuration = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                maxDuration = 0;
            }
            if ((dirtyFlags & 0x60800000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getLabelText();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(23, liveData);
                if (liveData != null) {
                    styledTitle = (SpannableString) liveData.getValue();
                } else {
                    styledTitle = null;
                }
            } else {
                styledTitle = null;
            }
            if ((dirtyFlags & 0x61000000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getIconTint();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(24, liveData);
                if (liveData != null) {
                    tintColor = (Integer) liveData.getValue();
                } else {
                    tintColor = null;
                }
            } else {
                tintColor = null;
            }
            // Covers slot 25. Both the icon and tintOverlay's visibility follow the cast value,
            // and null counts as not connected.
            long castFlags = dirtyFlags & 0x62000000L;
            if (castFlags != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.isCasting();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(25, liveData);
                if (liveData != null) {
                    isCastConnected = (Boolean) liveData.getValue();
                } else {
                    isCastConnected = null;
                }
                // A null cast value counts as disconnected and selects R.drawable.ic_cast; true
                // selects ic_cast_connected.
                boolean castConnected = ViewDataBinding.safeUnbox(isCastConnected);
                if (castFlags != 0L) {
                    dirtyFlags |= castConnected ? 4398046511104L : 2199023255552L;
                }
                if (castConnected) {
                    castDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_cast_connected);
                } else {
                    castDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playPauseButton.getContext(), R.drawable.ic_cast);
                }
            } else {
                castDrawable = null;
                isCastConnected = null;
            }
            long collapsedFlags = dirtyFlags & 0x64000000L;
            if (collapsedFlags != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getButtonsDimmed();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(26, liveData);
                isCollapsed = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags = collapsedFlags != 0L ? dirtyFlags | (isCollapsed ? 17592186044416L : 8796093022208L) : dirtyFlags;
                // Dimmed controls shrink thumbnailImage to 92% on both axes; for example a
                // 48-pixel view is drawn about 44 pixels wide.
                playPauseScale = isCollapsed ? 0.92F : 1.0F;
                // notCollapsed becomes the enabled argument of thumbnailImage's click binding at
                // 1367.
                notCollapsed = ViewDataBinding.safeUnbox(!isCollapsed);
            } else {
                notCollapsed = false;
                playPauseScale = 0.0F;
                isCollapsed = false;
            }
            if ((dirtyFlags & 0x68000000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getArtworkResource();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(27, liveData);
                thumbnailResId = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                thumbnailResId = 0;
            }
            // The text comes from a chain of three values: media description, queue item, then
            // title and description. A null anywhere in the chain gives null for both texts.
            if ((dirtyFlags & 0x70000000L) != 0L) {
                LiveData liveData;
                if (audioPlayerViewModel != null) {
                    liveData = audioPlayerViewModel.getMediaDescription();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(28, liveData);
                HallowMediaDescription hallowMediaDescription;
                if (liveData != null) {
                    hallowMediaDescription = (HallowMediaDescription) liveData.getValue();
                } else {
                    hallowMediaDescription = null;
                }
                QueueItem queueItem;
                if (hallowMediaDescription != null) {
                    queueItem = hallowMediaDescription.getItem();
                } else {
                    queueItem = null;
                }
                if (queueItem != null) {
                    title = queueItem.getTitle();
                    description = queueItem.getDescription();
                } else {
                    description = null;
                    title = null;
                }
            } else {
                description = null;
                title = null;
            }
            // The seek callback is taken only when the model changes or on a full rebind. It is
            // not observed, so a later change to it reaches the seek bar only after setViewModel
            // or invalidateAll.
            if ((dirtyFlags & 0x60000000L) != 0L && audioPlayerViewModel != null) {
                onSeekComplete = audioPlayerViewModel.getOnSeekComplete();
            } else {
                onSeekComplete = null;
            }
        } else {
            // Defaults used when no observed slot, model or rebind bit is dirty. View updates
            // below are guarded by their own masks, so these values are not applied in that case.
            playPauseScale = 0.0F;
            large = null;
            sleepTimerText = null;
            notCollapsed = false;
            favoriteValue = null;
            isMuted = null;
            isCastConnected = null;
            castDrawable = null;
            isCollapsed = false;
            playPauseDescription = null;
            onSeekComplete = null;
            seekEnabled = false;
            isRepeat = null;
            isAudible = null;
            audibleData = null;
            colorInt = 0;
            styledTitle = null;
            title = null;
            durationTint = 0;
            description = null;
            notVisible = false;
            isVisible = false;
            persistentValue = null;
            persistentData = null;
            hasCuesData = null;
            cues = null;
            tintColor = null;
            hasCues = null;
            iconResId = 0;
            descriptionText = null;
            thumbnailResId = 0;
            secondaryProgress = 0;
            shuffleValue = null;
            shuffleData = null;
            progress = 0;
            maxDuration = 0;
            closeTint = 0;
            notPersistent = false;
            isDolbyAtmos = false;
            isPlaying = false;
            isFavorite = false;
            seekInteractive = false;
            notShuffle = false;
            subtitle = null;
        }
        boolean showBackgroundImage;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // Reached only when media controls are allowed (bit 34). showBackgroundImage is then
            // the inverse of share visibility, with an unset value counting as not visible.
            LiveData liveData = audioPlayerViewModel != null ? audioPlayerViewModel.getShareVisibility() : audibleData;
            this.updateLiveDataRegistration(2, liveData);
            if (liveData != null) {
                isAudible = (Boolean) liveData.getValue();
            }
            showBackgroundImage = !ViewDataBinding.safeUnbox(isAudible);
        } else {
            showBackgroundImage = false;
        }
        boolean hasDuration;
        // Bit 31 means playback has stopped. The hasDuration slot is registered here, so a later
        // duration change can enable or disable thumbnailImage.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            LiveData liveData;
            if (audioPlayerViewModel != null) {
                liveData = audioPlayerViewModel.getHasDuration();
            } else {
                liveData = null;
            }
            this.updateLiveDataRegistration(12, liveData);
            hasDuration = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            hasDuration = false;
        }
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            // With a null model the earlier isLiveStream read is reused, so the value is not
            // fetched twice for the same pass.
            LiveData liveData = audioPlayerViewModel != null ? audioPlayerViewModel.isLiveStream() : persistentData;
            this.updateLiveDataRegistration(14, liveData);
            notPersistent = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : persistentValue);
        }
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            // Bit 46 means the layout is visible. notShuffle is recomputed here, so it is set even
            // when only slot 10 changed and the controlsHidden block above was skipped.
            LiveData liveData = audioPlayerViewModel != null ? audioPlayerViewModel.getControlsHidden() : shuffleData;
            this.updateLiveDataRegistration(20, liveData);
            notShuffle = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : shuffleValue);
        }
        long playingFlags = dirtyFlags & 0x60011000L;
        boolean playPauseEnabled;
        if (playingFlags != 0L) {
            // While playing, hasDuration is forced true, so playPauseEnabled depends on the stored
            // duration flag only when stopped.
            if (isPlaying) {
                hasDuration = true;
            }
            dirtyFlags = playingFlags != 0L ? dirtyFlags | (hasDuration ? 1099511627776L : 549755813888L) : dirtyFlags;
            if (hasDuration) {
                playPauseEnabled = true;
            } else {
                // Example: stopped with no duration, thumbnailImage is enabled only while the seek
                // bar reports it is being scrubbed. Stopped with a duration, or playing, it is
                // always enabled.
                playPauseEnabled = this.progressSeekBar.isScrubbing();
            }
        } else {
            playPauseEnabled = false;
        }
        // Final rule: secondaryImage shows only when media controls are allowed and share
        // visibility is false. When neither slot 2 nor slot 18 is dirty, the fade at 1442 is
        // skipped anyway.
        if ((dirtyFlags & 0x60040004L) == 0L || !isFavorite) {
            showBackgroundImage = false;
        }
        long favoriteFlags = dirtyFlags & 0x60064000L;
        if (favoriteFlags != 0L) {
            // After this step notPersistent means media controls are allowed and the item is not a
            // live stream.
            if (!isFavorite) {
                notPersistent = false;
            }
            if (favoriteFlags != 0L) {
                // Bit 38 is set when that combined condition holds; it triggers the
                // getPlayButtonVisibility read at 1301.
                dirtyFlags |= notPersistent ? 274877906944L : 137438953472L;
            }
        } else {
            notPersistent = false;
        }
        long visibleFlags = dirtyFlags & 0x60100400L;
        boolean showGradients;
        // Example: showPlayerLayout true and controlsHidden false give showGradients true. If
        // either condition fails, artworkView and both gradients fade out.
        if (visibleFlags != 0L && isVisible) {
            showGradients = notShuffle;
        } else {
            showGradients = false;
        }
        boolean showThumbnail;
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            LiveData liveData = audioPlayerViewModel != null ? audioPlayerViewModel.getPlayButtonVisibility() : hasCuesData;
            this.updateLiveDataRegistration(17, liveData);
            if (liveData != null) {
                hasCues = (Boolean) liveData.getValue();
            }
            // The thumbnail shows when the play button is not visible; a null value counts as not
            // visible.
            showThumbnail = !ViewDataBinding.safeUnbox(hasCues);
        } else {
            showThumbnail = false;
        }
        long thumbnailFlags = dirtyFlags & 0x60064000L;
        // Final rule: primaryImage shows only if media controls are allowed, the item is not live
        // and the play button is not visible.
        if (thumbnailFlags == 0L || !notPersistent) {
            showThumbnail = false;
        }
        if ((dirtyFlags & 0x60002000L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundImage, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tintOverlay, androidx.databinding.adapters.Converters.convertColorToDrawable(closeTint));
            // Loads the large image URL into the tile image, with a null URL when the Images value
            // is missing.
            TileImageBindingKt.setImageUrl(this.tileImage, large, false, true, false);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.labelView, androidx.databinding.adapters.Converters.convertColorToDrawable(durationTint));
        }
        if ((dirtyFlags & 0x60000002L) != 0L) {
            // playPauseButton appears only when isCastAvailable is true; its icon is chosen at
            // 1348.
            ViewUtils.setVisibleIf(this.playPauseButton, seekEnabled);
        }
        // Bit 30 alone: listeners, gradients and the other fixed view setup are applied only
        // during a full rebind, not when the model changes, so they are set once after
        // invalidateAll.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Clicks on playPauseButton go to onClicked case 2.
            this.playPauseButton.setOnClickListener(this.artworkClickListener);
            this.contentLayout.setOnClickListener(this.contentClickListener);
            ImageView topGradient = this.topGradientView;
            ViewUtils.setTopBottomGradient(topGradient, ViewDataBinding.getColorFromResource(topGradient, R.color.black));
            ImageView bottomGradient = this.bottomGradientView;
            ViewUtils.setBottomTopGradient(bottomGradient, ViewDataBinding.getColorFromResource(bottomGradient, R.color.black));
            // favoriteButton goes to case 3, speedButton to case 4, rewindButton to case 6,
            // primaryImage to case 7, secondaryImage to case 8 and forwardButton to case 9.
            this.favoriteButton.setOnClickListener(this.playPauseClickListener);
            ViewUtils.setAnimationFlagsEnabled(this.previousButton, false, false, true, false, false);
            this.speedButton.setOnClickListener(this.skipClickListener);
            ViewUtils.setEnabledState(this.rewindButton, true);
            ViewUtils.setTransitionDuration(this.rewindButton, 2000L);
            this.rewindButton.setOnClickListener(this.previousClickListener);
            this.primaryImage.setOnClickListener(this.nextClickListener);
            this.secondaryImage.setOnClickListener(this.queueClickListener);
            ViewUtils.setEnabledState(this.forwardButton, true);
            ViewUtils.setTransitionDuration(this.forwardButton, 2000L);
            this.forwardButton.setOnClickListener(this.forwardClickListener);
            ViewUtils.clearSubtitlesIf(this.subtitleView, true);
            View radiusView = this.labelView;
            // The extra-small radius dimension read from labelView's resources is passed to
            // setAlphaValue.
            ViewUtils.setAlphaValue(radiusView, radiusView.getResources().getDimension(R.dimen.radiusExtraSmall));
            ViewUtils.setAnimationFlags(this.buttonsContainer, false, false, false, false, true);
        }
        if ((dirtyFlags & 0x62000000L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, castDrawable);
            ViewUtils.fadeVisibilityOrInvisible(this.tintOverlay, isCastConnected, null);
        }
        if ((dirtyFlags & 0x60100000L) != 0L) {
            // When controlsHidden is true, all eight controls fade to invisible together; a null
            // value keeps them visible.
            ViewUtils.fadeVisibilityOrInvisible(this.playPauseButton, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.artworkFrame, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.favoriteButton, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.composeControls, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.speedButton, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.playerLayout, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.marqueeTitle, notShuffle, null);
            ViewUtils.fadeVisibilityOrInvisible(this.buttonsContainer, notShuffle, null);
        }
        // Covers slot 26. The click listener on thumbnailImage is passed notCollapsed together
        // with the dimming.
        if ((dirtyFlags & 0x64000000L) != 0L) {
            ViewUtils.setDimmed(this.loadingAnimation, isCollapsed);
            ViewUtils.setDimmed(this.favoriteButton, isCollapsed);
            ViewUtils.setDimmed(this.thumbnailImage, isCollapsed);
            // The thumbnailImage listener reaches onClicked case 5 (togglePlayback(false)).
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailImage, this.rewindClickListener, notCollapsed);
            ViewUtils.setDimmed(this.speedButton, isCollapsed);
            ViewUtils.setDimmed(this.rewindButton, isCollapsed);
            ViewUtils.setDimmed(this.primaryImage, isCollapsed);
            ViewUtils.setDimmed(this.secondaryImage, isCollapsed);
            ViewUtils.setDimmed(this.forwardButton, isCollapsed);
            ViewUtils.setDimmed(this.buttonsContainer, isCollapsed);
            // Scaling is applied only on API level 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.thumbnailImage.setScaleX(playPauseScale);
                this.thumbnailImage.setScaleY(playPauseScale);
            }
        }
        if ((dirtyFlags & 0x60000100L) != 0L) {
            // The raw Boolean from isLoading is passed as the playing flag, so null is forwarded
            // rather than unboxed.
            LottieAnimationUtils.setPlaying(this.loadingAnimation, isRepeat, null, null);
        }
        if (visibleFlags != 0L) {
            ViewUtils.fadeVisibilityOrInvisible(this.artworkView, showGradients, null);
            ViewUtils.fadeVisibilityOrInvisible(this.topGradientView, showGradients, null);
            ViewUtils.fadeVisibilityOrInvisible(this.bottomGradientView, showGradients, null);
        }
        if ((dirtyFlags & 0x60000008L) != 0L) {
            // Shows the sleep-timer text built at 747.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionTextView, sleepTimerText);
        }
        if ((dirtyFlags & 0x60008000L) != 0L) {
            ViewUtils.fadeVisibilityOrInvisible(this.positionTextView, isMuted, null);
        }
        if ((dirtyFlags & 0x60000000L) != 0L) {
            // The included buttons are given the same model whenever the model changes or a full
            // rebind runs.
            this.audioPlayerButtons.setData(audioPlayerViewModel);
            this.progressSeekBar.setOnSeekComplete(onSeekComplete);
        }
        if ((dirtyFlags & 0x60011000L) != 0L) {
            // Uses the playPauseEnabled rule computed at 1266.
            ViewUtils.setEnabledState(this.thumbnailImage, playPauseEnabled);
        }
        if ((dirtyFlags & 0x60010000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.thumbnailImage.setContentDescription(playPauseDescription);
        }
        if ((dirtyFlags & 0x60040000L) != 0L) {
            // thumbnailImage fades over 500 ms according to allowMediaControls.
            ViewUtils.fadeVisibilityOrInvisible(this.thumbnailImage, favoriteValue, fadeDuration);
        }
        if ((dirtyFlags & 0x60004000L) != 0L) {
            // The seek bar is usable only while the item is not a live stream.
            ViewUtils.setEnabledState(this.progressSeekBar, seekInteractive);
        }
        if ((dirtyFlags & 0x60000800L) != 0L) {
            this.progressSeekBar.setIsDolbyAtmos(isDolbyAtmos);
        }
        if ((dirtyFlags & 0x60400000L) != 0L) {
            // Within a single pass the maximum is set before progress, because a ProgressBar
            // clamps progress to its current maximum. For example, with an old max of 100,
            // progress 250 would be cut to 100 unless the new max of 300 arrives first.
            this.progressSeekBar.setMax(maxDuration);
        }
        if ((dirtyFlags & 0x60000020L) != 0L) {
            this.progressSeekBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x60000040L) != 0L) {
            this.progressSeekBar.setSecondaryProgress(secondaryProgress);
        }
        if ((dirtyFlags & 0x60020000L) != 0L) {
            // rewindButton fades over 500 ms according to getPlayButtonVisibility.
            ViewUtils.fadeVisibilityOrInvisible(this.rewindButton, hasCues, fadeDuration);
        }
        if ((dirtyFlags & 0x60080000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.primaryImage.setContentDescription(subtitle);
        }
        if ((dirtyFlags & 0x68000000L) != 0L) {
            // Resource id from getArtworkResource; 0 is passed when the value is unset.
            ImageViewExtensionsKt.setImageResourceIfValid(this.primaryImage, thumbnailResId);
        }
        if (thumbnailFlags != 0L) {
            // Applies the combined primaryImage rule from 1312.
            ViewUtils.fadeVisibilityOrInvisible(this.primaryImage, showThumbnail, null);
        }
        if ((dirtyFlags & 0x60000200L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.secondaryImage.setContentDescription(descriptionText);
        }
        if ((dirtyFlags & 0x60200000L) != 0L) {
            // Resource id from getAvatarResource, with 0 when unset; the tint from getIconTint is
            // applied separately at 1440.
            ImageViewExtensionsKt.setImageResourceIfValid(this.secondaryImage, iconResId);
        }
        if ((dirtyFlags & 0x61000000L) != 0L) {
            ImageViewExtensionsKt.setImageTint(this.secondaryImage, tintColor);
        }
        if ((dirtyFlags & 0x60040004L) != 0L) {
            // Applies the combined secondaryImage rule from 1279.
            ViewUtils.fadeVisibilityOrInvisible(this.secondaryImage, showBackgroundImage, null);
        }
        if ((dirtyFlags & 0x60000004L) != 0L) {
            // forwardButton fades over 500 ms according to share visibility.
            ViewUtils.fadeVisibilityOrInvisible(this.forwardButton, isAudible, fadeDuration);
        }
        if ((dirtyFlags & 0x60000080L) != 0L) {
            this.subtitleView.setCues(cues);
        }
        if ((dirtyFlags & 0x60000400L) != 0L) {
            // videoSurface and dividerView follow showPlayerLayout directly, while tileImage fades
            // in the opposite direction.
            ViewUtils.setVisibleIf(this.videoSurface, isVisible);
            ViewUtils.setFadeVisible(this.tileImage, notVisible);
            ViewUtils.setVisibleIf(this.dividerView, isVisible);
        }
        if ((dirtyFlags & 0x70000000L) != 0L) {
            // The description is set before the title; both may be null when the media description
            // chain is incomplete.
            this.marqueeTitle.setDescriptionText(description);
            this.marqueeTitle.setTitleText(title);
        }
        if ((dirtyFlags & 0x60800000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, styledTitle);
        }
        // Runs the included binding's pending work in this same pass, so it renders the model just
        // passed through setData.
        ViewDataBinding.executeBindingsOn(this.audioPlayerButtons);
    }
}
