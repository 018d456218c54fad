/*
 * Binds an AudioPlayerViewModel to a media player layout through Android data binding: the
 * constructor maps the layout's views, then executeBindings copies LiveData values from the view
 * model into those views. Each observed LiveData gets a local slot from 0 to 29. When one changes,
 * onFieldChange routes to a handler that sets the bit of that slot in mDirtyFlags and asks for a
 * rebind. Bit 30 marks a new view model and bit 31 a full invalidation, and every block that reads
 * a slot tests that slot's bit together with these two. Clicks go through thirteen ClickListener
 * instances, and onClicked maps their ids to view model callbacks that it looks up at click time.
 */
package databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.media3.ui.SubtitleView;

import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.models.SessionIntention;
import app.hallow.android.ui.MediaPlayerSeekBar;
import app.hallow.android.ui.MediaPlayerVolumeSlider;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.player.AudioPlayerViewModel;

import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.media3.common.text.CueGroup;
import listeners.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.common.collect.ImmutableList;

/**
 * Extends MediaPlayerBinding, which supplies mViewModel and the named view fields used below such
 * as artworkImage and seekBar. It implements ClickListener.Handler2 so that each ClickListener
 * created here calls back into onClicked with its numeric id.
 */
public class MediaPlayerBinding2 extends MediaPlayerBinding implements ClickListener.Handler2 {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that mapBindings finds by resource id rather than by binding tag, each keyed to its
     * slot in the views array; the static block at the end fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Held only by this subclass, from slot 4 of the mapped array; it gets a black top-to-bottom
     * gradient once and fades with the video overlay rule.
     */
    private final ImageView mCastIcon;
    /**
     * Each listener is built once in the constructor with a fixed id. onClicked switches on that
     * id, so the id decides the action, not the field name.
     */
    private final View.OnClickListener mOnClickCast;
    private final View.OnClickListener mOnClickExpand;
    private final View.OnClickListener mOnClickFavorite;
    private final View.OnClickListener mOnClickPlayPause;
    private final View.OnClickListener mOnClickQueue;
    private final View.OnClickListener mOnClickRepeat;
    private final View.OnClickListener mOnClickShare;
    private final View.OnClickListener mOnClickShuffle;
    private final View.OnClickListener mOnClickSkipBack;
    private final View.OnClickListener mOnClickSkipForward;
    private final View.OnClickListener mOnClickSleepTimer;
    private final View.OnClickListener mOnClickSpeed;
    private final View.OnClickListener mOnClickSubtitles;
    /**
     * Slot 25 of the mapped array; fades in and out with controlsShown.
     */
    private final LinearLayout mControlsContainer;
    /**
     * Slot 6; fades with the video overlay rule together with mCastIcon and mPreviousButton.
     */
    private final ImageView mNextButton;
    /**
     * Slot 5; gets a black bottom-to-top gradient once and fades with the video overlay rule.
     */
    private final ImageView mPreviousButton;
    /**
     * Slot 0, the layout root; its binding tag is cleared in the constructor.
     */
    private final ConstraintLayout mRoot;
    /**
     * Pending-change bits: bits 0 to 29 match the LiveData slots of the same number, bit 30 means
     * a new view model and bit 31 a full invalidation. The change handlers, the setters and
     * executeBindings touch it under synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * Receives the array that mapBindings filled. The 30 passed to super is the number of local
     * LiveData slots, matching cases 0 to 29 of onFieldChange. The positional casts must follow
     * the parameter order of the base constructor, or a view lands in the wrong field or the cast
     * fails.
     */
    private MediaPlayerBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 30, (ImageView) views[10], (ConstraintLayout) views[12], (ImageView) views[3], (LottieAnimationView) views[13], (MaterialButton) views[11], (ComposeView) views[9], (ShapeableImageView) views[14], (MediaPlayerSeekBar) views[19], (ImageView) views[7], (ShapeableImageView) views[27], (MaterialButton) views[15], (ShapeableImageView) views[21], (ShapeableImageView) views[16], (ShapeableImageView) views[17], (MaterialButton) views[18], (SubtitleView) views[2], (SurfaceView) views[1], (ShapeableImageView) views[26], (PlayerTextMarqueeView) views[8], (ShapeableImageView) views[22], (LinearLayout) views[29], (ShapeableImageView) views[23], (LinearLayout) views[20], (View) views[28], (MediaPlayerVolumeSlider) views[24]);
        // Starts with every bit set; invalidateAll at the end of the constructor overwrites this
        // with bit 31 alone.
        this.mDirtyFlags = -1;
        // mapBindings locates views through the binding tags written into the layout; clearing
        // each tag afterwards leaves View.getTag free for other use.
        this.artworkImage.setTag((Object) null);
        this.playerContainer.setTag((Object) null);
        this.backIcon.setTag((Object) null);
        this.loadingAnimation.setTag((Object) null);
        this.mRoot = (ConstraintLayout) views[0];
        this.mRoot.setTag((Object) null);
        this.mControlsContainer = (LinearLayout) views[25];
        this.mControlsContainer.setTag((Object) null);
        this.mCastIcon = (ImageView) views[4];
        this.mCastIcon.setTag((Object) null);
        this.mPreviousButton = (ImageView) views[5];
        this.mPreviousButton.setTag((Object) null);
        this.mNextButton = (ImageView) views[6];
        this.mNextButton.setTag((Object) null);
        this.playButton.setTag((Object) null);
        this.composeOverlay.setTag((Object) null);
        this.thumbnailImage.setTag((Object) null);
        this.seekBar.setTag((Object) null);
        this.muteIcon.setTag((Object) null);
        this.skipForwardImage.setTag((Object) null);
        this.skipForwardButton.setTag((Object) null);
        this.skipBackImage.setTag((Object) null);
        this.repeatImage.setTag((Object) null);
        this.nextImage.setTag((Object) null);
        this.previousButton.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.videoSurface.setTag((Object) null);
        this.castImage.setTag((Object) null);
        this.titleMarquee.setTag((Object) null);
        this.fullscreenImage.setTag((Object) null);
        this.favoriteImage.setTag((Object) null);
        this.bottomRow.setTag((Object) null);
        this.volumeSlider.setTag((Object) null);
        // Links the root view to this binding so that the data binding library can find the
        // binding from the view later.
        setRootTag(view);
        // Ids 1 to 13 correspond to the cases of onClicked. The bit 31 block of executeBindings
        // attaches each listener to its view; for example, this one with id 13 goes on
        // skipForwardImage and runs getOnSkipBack.
        this.mOnClickSkipBack = new ClickListener(this, 13);
        this.mOnClickPlayPause = new ClickListener(this, 1);
        this.mOnClickExpand = new ClickListener(this, 2);
        this.mOnClickShare = new ClickListener(this, 11);
        this.mOnClickFavorite = new ClickListener(this, 12);
        this.mOnClickRepeat = new ClickListener(this, 9);
        this.mOnClickShuffle = new ClickListener(this, 5);
        this.mOnClickSleepTimer = new ClickListener(this, 10);
        this.mOnClickSkipForward = new ClickListener(this, 3);
        this.mOnClickQueue = new ClickListener(this, 7);
        this.mOnClickSpeed = new ClickListener(this, 6);
        this.mOnClickSubtitles = new ClickListener(this, 8);
        this.mOnClickCast = new ClickListener(this, 4);
        // Sets bit 31 and schedules the first pass, so no view model data reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Every onChange handler follows the same rule. LiveData observers report a change with field
     * id 0; any other id returns false and schedules nothing. On id 0 the handler ORs in the bit
     * equal to its slot under the lock and returns true, which makes the base class request a
     * rebind. This one serves slot 22 (bit 4194304), which executeBindings registers for
     * getQueueIcon, the icon of nextImage.
     */
    private boolean onChangeCastState(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Slot 11, bit 2048. executeBindings registers getSleepTimerIconRes here, which sets the icon
     * of fullscreenImage.
     */
    private boolean onChangeArtwork(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 17, bit 131072. Registered for getThirdImageDescription, the content description of
     * castImage.
     */
    private boolean onChangeBuffering(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Slot 2, bit 4. Registered for getThirdImageResource, the icon of castImage.
     */
    private boolean onChangeTitle(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 6, bit 64. Registered for getSecondaryProgress, the secondary progress of the seek bar.
     */
    private boolean onChangeCanSeek(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7, bit 128. Registered for getCueGroup, whose cues go to subtitleView.
     */
    private boolean onChangeIsLive(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 5, bit 32. Registered for getAudioProgressLiveData, the progress of the seek bar.
     */
    private boolean onChangeIsPlayingAd(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 23, bit 8388608. Registered for getDuration, the max of the seek bar.
     */
    private boolean onChangeSubtitlesVisible(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608;
        }
        return true;
    }

    /**
     * Slot 3, bit 8. Registered for getHighlightFlag, which together with isVideo decides the tint
     * of castImage.
     */
    private boolean onChangeMediaUrl(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 28, bit 268435456. Registered for getSessionIntention; only whether its value is
     * non-null matters, and a non-null value makes backIcon visible.
     */
    private boolean onChangeSleepTimer(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 268435456;
        }
        return true;
    }

    /**
     * Slot 13, bit 8192. This is the second registration of isLoading, read only when playback is
     * not playing, to decide whether thumbnailImage stays enabled.
     */
    private boolean onChangeDurationText(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 25, bit 33554432. Registered for isCasting, which picks the cast drawable and, when no
     * session intention is present, the visibility of backIcon.
     */
    private boolean onChangeProgressMax(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 33554432;
        }
        return true;
    }

    /**
     * Slot 12, bit 4096. Registered for isDolbyAtmos, whose Boolean is handed to the seek bar.
     */
    private boolean onChangeSpeed(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 26, bit 67108864. Registered for getButtonsDimmed, which dims seven views and sets the
     * scale and clickability of thumbnailImage.
     */
    private boolean onChangeQueueCount(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 67108864;
        }
        return true;
    }

    /**
     * Slot 16, bit 65536. Registered for isPlaying, which chooses the play or pause description
     * and feeds the enable rule of thumbnailImage.
     */
    private boolean onChangeRepeatMode(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Slot 15, bit 32768. Registered for isLiveStream, which enables or disables the seek bar and
     * four images and can hide repeatImage.
     */
    private boolean onChangeVolume(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 10, bit 1024. Registered for isVideo, which shows videoSurface and feeds the overlay
     * and tint rules.
     */
    private boolean onChangeIsFavorite(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 29, bit 536870912. Registered for getMediaDescription, the source of the title and
     * description text in titleMarquee.
     */
    private boolean onChangeShuffle(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 536870912;
        }
        return true;
    }

    /**
     * Slot 4, bit 16. Registered for getArtworkResource, the icon set on skipForwardImage.
     */
    private boolean onChangeTrackTitle(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 14, bit 16384. Registered for getImages, whose colour feeds the background of backIcon.
     */
    private boolean onChangeCues(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Slot 0, bit 1. Registered for isCastAvailable, which shows or hides artworkImage.
     */
    private boolean onChangeMuted(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 19, bit 524288. Registered for getControlsVisible, which fades thumbnailImage and gates
     * the queue and speed visibility rules.
     */
    private boolean onChangeTintColor(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * Slot 21, bit 2097152. Registered for getControlsHidden; its inverse fades nine views and the
     * video overlays.
     */
    private boolean onChangeDescription(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        return true;
    }

    /**
     * Slot 8, bit 256. This is the first registration of isLoading; it drives the looping loading
     * animation.
     */
    private boolean onChangeSubtitleTrack(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 18, bit 262144. Registered for getShuffleVisible, which fades skipForwardButton and,
     * when true, hides repeatImage.
     */
    private boolean onChangeLoading(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Slot 1, bit 2. Registered for getSubtitlesButtonVisible, which fades previousButton and,
     * when true, hides nextImage.
     */
    private boolean onChangeProgress(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 20, bit 1048576. Registered for getSpeedDescription, the content description of
     * repeatImage.
     */
    private boolean onChangeIsSeeking(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        return true;
    }

    /**
     * Slot 27, bit 134217728. Registered for getSpeedIconRes, the icon of repeatImage.
     */
    private boolean onChangeError(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 134217728;
        }
        return true;
    }

    /**
     * Slot 24, bit 16777216. Registered for getQueueIconLevel, the image level of nextImage.
     */
    private boolean onChangeVolumeLevel(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        return true;
    }

    /**
     * Slot 9, bit 512. Registered for getQueueDescription, the content description of nextImage.
     */
    private boolean onChangeIsCasting(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2147483648L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMuted((LiveData) object, fieldId);
            case 1:
                return onChangeProgress((LiveData) object, fieldId);
            case 2:
                return onChangeTitle((LiveData) object, fieldId);
            case 3:
                return onChangeMediaUrl((LiveData) object, fieldId);
            case 4:
                return onChangeTrackTitle((LiveData) object, fieldId);
            case 5:
                return onChangeIsPlayingAd((LiveData) object, fieldId);
            case 6:
                return onChangeCanSeek((LiveData) object, fieldId);
            case 7:
                return onChangeIsLive((LiveData) object, fieldId);
            case 8:
                return onChangeSubtitleTrack((LiveData) object, fieldId);
            case 9:
                return onChangeIsCasting((LiveData) object, fieldId);
            case 10:
                return onChangeIsFavorite((LiveData) object, fieldId);
            case 11:
                return onChangeArtwork((LiveData) object, fieldId);
            case 12:
                return onChangeSpeed((LiveData) object, fieldId);
            case 13:
                return onChangeDurationText((LiveData) object, fieldId);
            case 14:
                return onChangeCues((LiveData) object, fieldId);
            case 15:
                return onChangeVolume((LiveData) object, fieldId);
            case 16:
                return onChangeRepeatMode((LiveData) object, fieldId);
            case 17:
                return onChangeBuffering((LiveData) object, fieldId);
            case 18:
                return onChangeLoading((LiveData) object, fieldId);
            case 19:
                return onChangeTintColor((LiveData) object, fieldId);
            case 20:
                return onChangeIsSeeking((LiveData) object, fieldId);
            case 21:
                return onChangeDescription((LiveData) object, fieldId);
            case 22:
                return onChangeCastState((LiveData) object, fieldId);
            case 23:
                return onChangeSubtitlesVisible((LiveData) object, fieldId);
            case 24:
                return onChangeVolumeLevel((LiveData) object, fieldId);
            case 25:
                return onChangeProgressMax((LiveData) object, fieldId);
            case 26:
                return onChangeQueueCount((LiveData) object, fieldId);
            case 27:
                return onChangeError((LiveData) object, fieldId);
            case 28:
                return onChangeSleepTimer((LiveData) object, fieldId);
            case 29:
                return onChangeShuffle((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (240 != variableId) {
            return false;
        }
        setViewModel((AudioPlayerViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AudioPlayerViewModel audioPlayerViewModel) {
        this.mViewModel = audioPlayerViewModel;
        // Bit 30 is in every slot mask, so the next pass swaps each observer over to the new
        // model's LiveData.
        synchronized (this) {
            this.mDirtyFlags |= 1073741824;
        }
        // Notifies observers of this binding's variable 240, then schedules executeBindings.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        switch (sourceId) {
            // Id 1, attached to videoSurface.
            case 1: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPlayerLayoutClick();
                }
                return;
            }
            // Id 2, attached to artworkImage; runs getArtworkClickAction.
            case 2: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onExpand = viewModel.getArtworkClickAction();
                    if (onExpand != null) {
                        kotlin.Unit result = onExpand.invoke();
                    }
                }
                return;
            }
            // Id 3, attached to playButton.
            case 3: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onSkipForward = viewModel.getOnSkipForward();
                    if (onSkipForward != null) {
                        kotlin.Unit result = onSkipForward.invoke();
                    }
                }
                return;
            }
            // Id 4, attached to thumbnailImage through setOnClick with clickable set to the
            // inverse of the dimmed flag; it always passes false to togglePlayback.
            case 4: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.togglePlayback(false);
                }
                return;
            }
            // Id 5, attached to skipForwardButton.
            case 5: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onShuffle = viewModel.getOnShuffle();
                    if (onShuffle != null) {
                        kotlin.Unit result = onShuffle.invoke();
                    }
                }
                return;
            }
            // Id 6, attached to repeatImage.
            case 6: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onSpeed = viewModel.getOnSpeed();
                    if (onSpeed != null) {
                        kotlin.Unit result = onSpeed.invoke();
                    }
                }
                return;
            }
            // Id 7, attached to nextImage; runs getLogoClickAction.
            case 7: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onQueue = viewModel.getLogoClickAction();
                    if (onQueue != null) {
                        kotlin.Unit result = onQueue.invoke();
                    }
                }
                return;
            }
            // Id 8, attached to previousButton.
            case 8: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onSubtitles = viewModel.getOnSubtitles();
                    if (onSubtitles != null) {
                        kotlin.Unit result = onSubtitles.invoke();
                    }
                }
                return;
            }
            // Id 9, attached to skipBackImage; runs getOnSecondaryActionClick.
            case 9: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onRepeat = viewModel.getOnSecondaryActionClick();
                    if (onRepeat != null) {
                        kotlin.Unit result = onRepeat.invoke();
                    }
                }
                return;
            }
            // Id 10, attached to fullscreenImage. getOnSleepTimer holds a one-argument function,
            // and this path always passes Boolean.FALSE.
            case 10: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function1 onSleepTimer = viewModel.getOnSleepTimer();
                    if (onSleepTimer != null) {
                        kotlin.Unit result = (kotlin.Unit) onSleepTimer.invoke(Boolean.FALSE);
                    }
                }
                return;
            }
            // Id 11, attached to favoriteImage; runs getPrimaryAction.
            case 11: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onShare = viewModel.getPrimaryAction();
                    if (onShare != null) {
                        kotlin.Unit result = onShare.invoke();
                    }
                }
                return;
            }
            // Id 12, attached to castImage.
            case 12: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTextOnScreenTapped();
                }
                return;
            }
            // Id 13, attached to skipForwardImage.
            case 13: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> onSkipBack = viewModel.getOnSkipBack();
                    if (onSkipBack != null) {
                        kotlin.Unit result = onSkipBack.invoke();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    // Reads every dirty bound value from the view model and pushes the results to the views.
    @Override
    protected void executeBindings() {
        // A 500 ms fade used only for thumbnailImage, skipForwardButton and previousButton; the
        // other fade calls pass null.
        Long fadeDuration = 500L;
        long dirtyFlags;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works against one model even if setViewModel runs
        // meanwhile.
        AudioPlayerViewModel viewModel = this.mViewModel;
        int sleepTimerIconRes;
        int backgroundColor;
        Boolean lockedValue;
        LiveData lockedLiveData;
        LiveData shuffleVisibleLiveData;
        Boolean controlsHiddenValue;
        LiveData controlsHiddenLiveData;
        LiveData castConnectedLiveData;
        Boolean castConnectedValue;
        String speedDescription;
        boolean controlsVisible;
        Integer queueIconLevel;
        String description;
        boolean playing;
        Boolean controlsVisibleValue;
        int queueIconRes;
        Boolean videoValue;
        boolean unlocked;
        boolean playButtonClickable;
        int speedIconRes;
        LiveData subtitlesButtonLiveData;
        int hasSessionIntention;
        Boolean loadingValue;
        boolean dolbyAtmos;
        boolean controlsShown;
        String textOnScreenDescription;
        ImmutableList cues;
        boolean textOnScreenActive;
        String playPauseDescription;
        float playButtonScale;
        int secondaryProgress;
        int textOnScreenIconRes;
        Drawable castDrawable;
        LiveData videoLiveData;
        String queueDescription;
        String title;
        boolean dimmed;
        int skipBackIconRes;
        boolean castButtonVisible;
        int progress;
        Function1 onVolumeChanged;
        Boolean subtitlesButtonValue;
        boolean video;
        boolean locked;
        Function1 onSeekComplete;
        boolean castConnected;
        int duration;
        Boolean shuffleVisibleValue;
        boolean notLocked;
        // Only bits 0 to 31 are ever stored. If none is set, every local keeps the defaults of the
        // else branch, and no view write below fires because each one is guarded by a nonzero
        // mask.
        if ((0xffffffffL & dirtyFlags) != 0L) {
            // These two callbacks come from plain getters, not LiveData, so they refresh only on
            // bit 30 or 31. Replacing them inside the same view model is not picked up until one
            // of those bits is set.
            if ((dirtyFlags & 0xc0000000L) != 0L && viewModel != null) {
                onVolumeChanged = viewModel.getOnVolumeChanged();
                onSeekComplete = viewModel.getOnSeekComplete();
            } else {
                onVolumeChanged = null;
                onSeekComplete = null;
            }
            // Every slot block below follows one pattern: fetch the LiveData (null without a view
            // model), register it under the slot, then read or unbox its value. The mask is the
            // slot's bit plus bits 30 and 31.
            if ((dirtyFlags & 0xc0000001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isCastAvailable();
                } else {
                    liveData = null;
                }
                // Replaces whatever LiveData slot 0 observed before, and null just removes the
                // observer. LiveData is only observed once a LifecycleOwner has been set on the
                // binding.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null value into false, so a missing value hides artworkImage
                // at the visibility step.
                castButtonVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                castButtonVisible = false;
            }
            // The LiveData and its boxed value are kept because the bit 35 path below reuses them.
            if ((dirtyFlags & 0xc0000002L) != 0L) {
                if (viewModel != null) {
                    subtitlesButtonLiveData = viewModel.getSubtitlesButtonVisible();
                } else {
                    subtitlesButtonLiveData = null;
                }
                updateLiveDataRegistration(1, subtitlesButtonLiveData);
                if (subtitlesButtonLiveData != null) {
                    subtitlesButtonValue = (Boolean) subtitlesButtonLiveData.getValue();
                } else {
                    subtitlesButtonValue = null;
                }
            } else {
                subtitlesButtonLiveData = null;
                subtitlesButtonValue = null;
            }
            if ((dirtyFlags & 0xc0000004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdImageResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                textOnScreenIconRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                textOnScreenIconRes = 0;
            }
            // The mask contains bit 10 (isVideo) as well as bit 3, because the tint of castImage
            // depends on both.
            long textOnScreenMask = dirtyFlags & 0xc0000408L;
            if (textOnScreenMask != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHighlightFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                textOnScreenActive = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (textOnScreenMask != 0L) {
                    // Bit 41 marks an active highlight and bit 40 an inactive one. Only bit 40 is
                    // tested later, where it pulls in isVideo.
                    if (textOnScreenActive) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                textOnScreenActive = false;
            }
            if ((dirtyFlags & 0xc0000010L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getArtworkResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                skipBackIconRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                skipBackIconRes = 0;
            }
            if ((dirtyFlags & 0xc0000020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAudioProgressLiveData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                progress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0xc0000040L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondaryProgress();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                secondaryProgress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                secondaryProgress = 0;
            }
            if ((dirtyFlags & 0xc0000080L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCueGroup();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                CueGroup cueData;
                if (liveData != null) {
                    cueData = (CueGroup) liveData.getValue();
                } else {
                    cueData = null;
                }
                // Only the cues list is passed on; a null LiveData, value or CueGroup gives
                // subtitleView null cues.
                if (cueData != null) {
                    cues = cueData.cues;
                } else {
                    cues = null;
                }
            } else {
                cues = null;
            }
            if ((dirtyFlags & 0xc0000100L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                // Kept boxed, so a null value reaches the loading animation unchanged.
                if (liveData != null) {
                    loadingValue = (Boolean) liveData.getValue();
                } else {
                    loadingValue = null;
                }
            } else {
                loadingValue = null;
            }
            if ((dirtyFlags & 0xc0000200L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getQueueDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    queueDescription = (String) liveData.getValue();
                } else {
                    queueDescription = null;
                }
            } else {
                queueDescription = null;
            }
            // The mask contains bit 21 (controlsHidden) so the overlay rule is recomputed when
            // either input changes. Bit 51 marks video and bit 50 no video; bit 51 later pulls in
            // controlsHidden.
            long videoMask = dirtyFlags & 0xc0200400L;
            if (videoMask != 0L) {
                if (viewModel != null) {
                    videoLiveData = viewModel.isVideo();
                } else {
                    videoLiveData = null;
                }
                updateLiveDataRegistration(10, videoLiveData);
                if (videoLiveData != null) {
                    videoValue = (Boolean) videoLiveData.getValue();
                } else {
                    videoValue = null;
                }
                video = ViewDataBinding.safeUnbox(videoValue);
                if (videoMask != 0L) {
                    if (video) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
            } else {
                videoLiveData = null;
                videoValue = null;
                video = false;
            }
            if ((dirtyFlags & 0xc0000800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSleepTimerIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                sleepTimerIconRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                sleepTimerIconRes = 0;
            }
            if ((dirtyFlags & 0xc0001000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isDolbyAtmos();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                dolbyAtmos = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                dolbyAtmos = false;
            }
            if ((dirtyFlags & 0xc0004000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getImages();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                Images images;
                if (liveData != null) {
                    images = (Images) liveData.getValue();
                } else {
                    images = null;
                }
                // A bitwise AND of two ARGB ints, which keeps only the bits set in both. For
                // example, 0xFF00FF00 AND 0x80FFFFFF gives 0x8000FF00. A null Images gives 0, and
                // 0 AND anything is 0, a fully transparent colour.
                backgroundColor = (images != null ? images.getColorInt() : 0)
                        & ViewDataBinding.getColorFromResource(backIcon, app.hallow.android.R.color.tint80);
            } else {
                backgroundColor = 0;
            }
            if ((dirtyFlags & 0xc0008000L) != 0L) {
                if (viewModel != null) {
                    lockedLiveData = viewModel.isLiveStream();
                } else {
                    lockedLiveData = null;
                }
                updateLiveDataRegistration(15, lockedLiveData);
                if (lockedLiveData != null) {
                    lockedValue = (Boolean) lockedLiveData.getValue();
                } else {
                    lockedValue = null;
                }
                // locked mirrors isLiveStream. notLocked is its inverse and enables the seek bar
                // and fullscreenImage; locked itself goes to skipForwardImage, castImage and
                // favoriteImage.
                locked = ViewDataBinding.safeUnbox(lockedValue);
                unlocked = !locked;
                notLocked = ViewDataBinding.safeUnbox(unlocked);
            } else {
                lockedValue = null;
                lockedLiveData = null;
                locked = false;
                unlocked = false;
                notLocked = false;
            }
            // The mask covers isPlaying (bit 16) and the second isLoading slot (bit 13), because
            // both feed the enable rule. Bit 33 marks playing and bit 32 not playing; only bit 32
            // is read later, where it fetches isLoading.
            long playingMask = dirtyFlags & 0xc0012000L;
            if (playingMask != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isPlaying();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                playing = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (playingMask != 0L) {
                    dirtyFlags |= playing ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0xc0010000L) != 0L) {
                    dirtyFlags |= playing ? 9007199254740992L : 4503599627370496L;
                }
                // Only bit 16, 30 or 31 selects the description. For example, playing true gives
                // the general_word_pause string from the resources of thumbnailImage, and false
                // gives general_word_play.
                if ((dirtyFlags & 0xc0010000L) != 0L) {
                    if (playing) {
                        playPauseDescription = thumbnailImage.getResources().getString(app.hallow.android.R.string.general_word_pause);
                    } else {
                        playPauseDescription = thumbnailImage.getResources().getString(app.hallow.android.R.string.general_word_play);
                    }
                } else {
                    playPauseDescription = null;
                }
            } else {
                playPauseDescription = null;
                playing = false;
            }
            if ((dirtyFlags & 0xc0020000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdImageDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    textOnScreenDescription = (String) liveData.getValue();
                } else {
                    textOnScreenDescription = null;
                }
            } else {
                textOnScreenDescription = null;
            }
            if ((dirtyFlags & 0xc0040000L) != 0L) {
                if (viewModel != null) {
                    shuffleVisibleLiveData = viewModel.getShuffleVisible();
                } else {
                    shuffleVisibleLiveData = null;
                }
                updateLiveDataRegistration(18, shuffleVisibleLiveData);
                if (shuffleVisibleLiveData != null) {
                    shuffleVisibleValue = (Boolean) shuffleVisibleLiveData.getValue();
                } else {
                    shuffleVisibleValue = null;
                }
            } else {
                shuffleVisibleValue = null;
                shuffleVisibleLiveData = null;
            }
            // The mask adds the subtitles button (1), live stream (15) and shuffle (18) slots to
            // controls (19), because the queue and speed rules combine controls visibility with
            // each of them.
            if ((dirtyFlags & 0xc00c8002L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getControlsVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    controlsVisibleValue = (Boolean) liveData.getValue();
                } else {
                    controlsVisibleValue = null;
                }
                controlsVisible = ViewDataBinding.safeUnbox(controlsVisibleValue);
                if ((dirtyFlags & 0xc0080002L) != 0L) {
                    // Bit 35 is set when controls are visible and the subtitles or controls slot
                    // is dirty, bit 34 otherwise. Bit 35 later re-reads subtitles-button
                    // visibility.
                    dirtyFlags |= controlsVisible ? 34359738368L : 17179869184L;
                }
                // Bit 37 is set when controls are visible and the live stream, shuffle or controls
                // slot is dirty, bit 36 otherwise. Bit 37 later re-reads isLiveStream.
                dirtyFlags = (dirtyFlags & 0xc00c8000L) != 0L ? dirtyFlags | (controlsVisible ? 137438953472L : 68719476736L) : dirtyFlags;
            } else {
                controlsVisible = false;
                controlsVisibleValue = null;
            }
            if ((dirtyFlags & 0xc0100000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSpeedDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (liveData != null) {
                    speedDescription = (String) liveData.getValue();
                } else {
                    speedDescription = null;
                }
            } else {
                speedDescription = null;
            }
            if ((dirtyFlags & 0xc0200000L) != 0L) {
                if (viewModel != null) {
                    controlsHiddenLiveData = viewModel.getControlsHidden();
                } else {
                    controlsHiddenLiveData = null;
                }
                updateLiveDataRegistration(21, controlsHiddenLiveData);
                if (controlsHiddenLiveData != null) {
                    controlsHiddenValue = (Boolean) controlsHiddenLiveData.getValue();
                } else {
                    controlsHiddenValue = null;
                }
                // A null controlsHidden value unboxes to false, so controls count as shown.
                controlsShown = !ViewDataBinding.safeUnbox(controlsHiddenValue);
            } else {
                controlsHiddenValue = null;
                controlsHiddenLiveData = null;
                controlsShown = false;
            }
            if ((dirtyFlags & 0xc0400000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getQueueIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                queueIconRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                queueIconRes = 0;
            }
            if ((dirtyFlags & 0xc0800000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDuration();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                duration = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                duration = 0;
            }
            if ((dirtyFlags & 0xc1000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getQueueIconLevel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (liveData != null) {
                    queueIconLevel = (Integer) liveData.getValue();
                } else {
                    queueIconLevel = null;
                }
            } else {
                queueIconLevel = null;
            }
            long castMask = dirtyFlags & 0xc2000000L;
            // The mask leaves bit 63 clear, so the masked value is never negative. The result is 1
            // when bit 25, 30 or 31 is set and 0 otherwise.
            int castMaskDirty = castMask < 0L ? -1 : castMask == 0L ? 0 : 1;
            if (castMaskDirty != 0) {
                if (viewModel != null) {
                    castConnectedLiveData = viewModel.isCasting();
                } else {
                    castConnectedLiveData = null;
                }
                updateLiveDataRegistration(25, castConnectedLiveData);
                if (castConnectedLiveData != null) {
                    castConnectedValue = (Boolean) castConnectedLiveData.getValue();
                } else {
                    castConnectedValue = null;
                }
                castConnected = ViewDataBinding.safeUnbox(castConnectedValue);
                if (castMaskDirty != 0) {
                    dirtyFlags |= castConnected ? 35184372088832L : 17592186044416L;
                }
                Context castIconContext;
                int castIconRes;
                // The drawable is resolved with the context of artworkImage: ic_cast_connected
                // while casting, ic_cast otherwise. The value read here also seeds the backIcon
                // rule further down.
                if (castConnected) {
                    castIconContext = artworkImage.getContext();
                    castIconRes = app.hallow.android.R.drawable.ic_cast_connected;
                } else {
                    castIconContext = artworkImage.getContext();
                    castIconRes = app.hallow.android.R.drawable.ic_cast;
                }
                castDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(castIconContext, castIconRes);
            } else {
                castDrawable = null;
                castConnectedLiveData = null;
                castConnected = false;
                castConnectedValue = null;
            }
            long dimmedMask = dirtyFlags & 0xc4000000L;
            if (dimmedMask != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getButtonsDimmed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                dimmed = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags = dimmedMask != 0L ? dirtyFlags | (dimmed ? 562949953421312L : 281474976710656L) : dirtyFlags;
                // 0.92 shrinks thumbnailImage by 8% while dimmed. The 0.0 default of the else
                // branch is never applied, because the scale write shares this mask.
                playButtonScale = dimmed ? 0.92F : 1.0F;
                playButtonClickable = ViewDataBinding.safeUnbox(!dimmed);
            } else {
                dimmed = false;
                playButtonClickable = false;
                playButtonScale = 0.0F;
            }
            if ((dirtyFlags & 0xc8000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSpeedIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                speedIconRes = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                speedIconRes = 0;
            }
            // The mask contains isCasting (25) and session intention (28), because the backIcon
            // rule ORs the two. No session intention sets bit 54, which later reads isCasting; one
            // present sets bit 55.
            long sessionMask = dirtyFlags & 0xd2000000L;
            int sessionMaskDirty = sessionMask < 0L ? -1 : sessionMask == 0L ? 0 : 1;
            if (sessionMaskDirty != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSessionIntention();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                // Only whether the SessionIntention value is non-null counts; its contents are not
                // read.
                if ((liveData != null ? (SessionIntention) liveData.getValue() : null) != null) {
                    hasSessionIntention = 1;
                } else {
                    hasSessionIntention = 0;
                }
                dirtyFlags = sessionMaskDirty != 0 ? dirtyFlags | (hasSessionIntention != 0 ? 36028797018963968L : 18014398509481984L) : dirtyFlags;
            } else {
                hasSessionIntention = 0;
            }
            // Covers bits 29 to 31. The path goes from the LiveData to the media description to
            // its QueueItem, and any null link gives a null title and description.
            if ((dirtyFlags & 0xe0000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMediaDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                HallowMediaDescription mediaDescription;
                if (liveData != null) {
                    mediaDescription = (HallowMediaDescription) liveData.getValue();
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
                    description = null;
                    title = null;
                }
            } else {
                description = null;
                title = null;
            }
        } else {
            // With none of bits 0 to 31 set, every local takes the same defaults the skipped
            // branches would give.
            onVolumeChanged = null;
            dimmed = false;
            dolbyAtmos = false;
            duration = 0;
            playButtonClickable = false;
            controlsVisibleValue = null;
            playPauseDescription = null;
            loadingValue = null;
            castDrawable = null;
            onSeekComplete = null;
            notLocked = false;
            castButtonVisible = false;
            playButtonScale = 0.0F;
            progress = 0;
            subtitlesButtonLiveData = null;
            sleepTimerIconRes = 0;
            title = null;
            description = null;
            textOnScreenIconRes = 0;
            textOnScreenActive = false;
            textOnScreenDescription = null;
            backgroundColor = 0;
            cues = null;
            subtitlesButtonValue = null;
            videoLiveData = null;
            videoValue = null;
            lockedValue = null;
            lockedLiveData = null;
            queueIconLevel = null;
            queueIconRes = 0;
            shuffleVisibleValue = null;
            shuffleVisibleLiveData = null;
            queueDescription = null;
            speedIconRes = 0;
            video = false;
            locked = false;
            controlsHiddenValue = null;
            controlsHiddenLiveData = null;
            unlocked = false;
            skipBackIconRes = 0;
            playing = false;
            castConnectedLiveData = null;
            controlsVisible = false;
            castConnectedValue = null;
            secondaryProgress = 0;
            controlsShown = false;
            castConnected = false;
            hasSessionIntention = 0;
            speedDescription = null;
        }
        boolean queueVisible;
        // Bit 35 (controls visible) re-reads subtitles-button visibility, so the queue rule has a
        // value even when only slot 19 changed and the subtitles block above did not run.
        // queueVisible starts as its inverse.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.getSubtitlesButtonVisible() : subtitlesButtonLiveData;
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                subtitlesButtonValue = (Boolean) liveData.getValue();
            }
            queueVisible = !ViewDataBinding.safeUnbox(subtitlesButtonValue);
        } else {
            queueVisible = false;
        }
        boolean textOnScreenHighlighted;
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            // Without a view model this falls back to the LiveData and value read above.
            // textOnScreenHighlighted starts as the inverse of video.
            LiveData liveData = viewModel != null ? viewModel.isVideo() : videoLiveData;
            updateLiveDataRegistration(10, liveData);
            video = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : videoValue);
            if ((dirtyFlags & 0xc0200400L) != 0L) {
                if (video) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
            textOnScreenHighlighted = !video;
        } else {
            textOnScreenHighlighted = false;
        }
        boolean buffering;
        // Bit 32 (not playing) reads isLoading under slot 13, apart from slot 8 above, so a
        // loading change while paused re-evaluates whether thumbnailImage is enabled.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.isLoading();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(13, liveData);
            buffering = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            buffering = false;
        }
        // Bit 37 re-reads isLiveStream when only the controls or shuffle slot changed. notLocked
        // is not recomputed here, but its writes are guarded by the live-stream mask anyway.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            LiveData liveData = viewModel != null ? viewModel.isLiveStream() : lockedLiveData;
            updateLiveDataRegistration(15, liveData);
            locked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : lockedValue);
            unlocked = !locked;
        }
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            // Bit 54 (no session intention) re-reads isCasting. When an intention is present,
            // castConnected is forced to true below, so no read is needed.
            LiveData liveData = viewModel != null ? viewModel.isCasting() : castConnectedLiveData;
            updateLiveDataRegistration(25, liveData);
            castConnected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : castConnectedValue);
            if ((dirtyFlags & 0xc2000000L) != 0L) {
                dirtyFlags |= castConnected ? 35184372088832L : 17592186044416L;
            }
        }
        long playStateFlags = dirtyFlags & 0xc0012000L;
        boolean playButtonEnabled;
        if (playStateFlags != 0L) {
            // Playing counts as buffering for the enable rule. playButtonEnabled = playing ||
            // isBuffering || seekBar.isScrubbing(), so a paused, non-buffering player enables
            // the play control only while the user drags the seek bar.
            if (playing) {
                buffering = true;
            }
            if (playStateFlags != 0L) {
                dirtyFlags |= buffering ? 8796093022208L : 4398046511104L;
            }
            playButtonEnabled = buffering ? true : seekBar.isScrubbing();
        } else {
            playButtonEnabled = false;
        }
        // Final queue rule: nextImage is visible only when controls are visible and the subtitles
        // button is not. For example, controls visible with the subtitles button false fades it
        // in; hidden controls hide it whatever the subtitles button does.
        if ((dirtyFlags & 0xc0080002L) == 0L || !controlsVisible) {
            queueVisible = false;
        }
        long speedFlags = dirtyFlags & 0xc00c8000L;
        // Hidden controls clear unlocked. Bit 39 is set while unlocked survives and later pulls in
        // shuffle visibility; bit 38 otherwise.
        if (speedFlags != 0L) {
            if (!controlsVisible) {
                unlocked = false;
            }
            if (speedFlags != 0L) {
                dirtyFlags |= unlocked ? 549755813888L : 274877906944L;
            }
        } else {
            // With no controls, shuffle or live stream bit set, speedVisible ends up false, but
            // repeatImage is not touched because its write uses the same mask.
            unlocked = false;
        }
        long textOnScreenFlags = dirtyFlags & 0xc0000408L;
        int textOnScreenTint;
        if (textOnScreenFlags != 0L) {
            // highlighted = highlight flag OR not video. Flag false on video gives lightenMed;
            // flag false on audio gives lightenHigher; flag true always gives lightenHigher.
            if (textOnScreenActive) {
                textOnScreenHighlighted = true;
            }
            if (textOnScreenFlags != 0L) {
                dirtyFlags |= textOnScreenHighlighted ? 140737488355328L : 70368744177664L;
            }
            if (textOnScreenHighlighted) {
                textOnScreenTint = ViewDataBinding.getColorFromResource(castImage, app.hallow.android.R.color.lightenHigher);
            } else {
                textOnScreenTint = ViewDataBinding.getColorFromResource(castImage, app.hallow.android.R.color.lightenMed);
            }
        } else {
            textOnScreenTint = 0;
        }
        long castFlags = dirtyFlags & 0xd2000000L;
        int castDirty = castFlags < 0L ? -1 : castFlags == 0L ? 0 : 1;
        if (castDirty != 0) {
            // backIcon visible = session intention present OR casting. For example, a null
            // intention with isCasting true still shows it.
            if (hasSessionIntention != 0) {
                castConnected = true;
            }
        } else {
            castConnected = false;
        }
        boolean speedVisible;
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            // Bit 39 (unlocked, controls visible) reads shuffle visibility, and speedVisible
            // starts as its inverse.
            LiveData liveData = viewModel != null ? viewModel.getShuffleVisible() : shuffleVisibleLiveData;
            updateLiveDataRegistration(18, liveData);
            if (liveData != null) {
                shuffleVisibleValue = (Boolean) liveData.getValue();
            }
            speedVisible = !ViewDataBinding.safeUnbox(shuffleVisibleValue);
        } else {
            speedVisible = false;
        }
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            // Bit 51 (video) re-reads controlsHidden so the overlay rule works even when only slot
            // 10 changed.
            LiveData liveData = viewModel != null ? viewModel.getControlsHidden() : controlsHiddenLiveData;
            updateLiveDataRegistration(21, liveData);
            controlsShown = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : controlsHiddenValue);
        }
        long speedDirtyFlags = dirtyFlags & 0xc00c8000L;
        int speedDirty = speedDirtyFlags < 0L ? -1 : speedDirtyFlags == 0L ? 0 : 1;
        // Net rule: speedVisible = controls visible AND not a live stream AND shuffle not visible.
        if (speedDirty == 0 || !unlocked) {
            speedVisible = false;
        }
        long overlayFlags = dirtyFlags & 0xc0200400L;
        int overlayDirty = overlayFlags < 0L ? -1 : overlayFlags == 0L ? 0 : 1;
        boolean overlayVisible;
        // Net rule: the three overlay views show only for video with controls shown.
        if (overlayDirty != 0 && video) {
            overlayVisible = controlsShown;
        } else {
            overlayVisible = false;
        }
        // From here on, the views are written. Each write is guarded by the mask of the values it
        // uses, so unaffected views are left alone.
        if ((dirtyFlags & 0xc0000001L) != 0L) {
            ViewUtils.setVisibleIf(artworkImage, castButtonVisible);
        }
        // Bit 31 only, so listeners, gradients, enabled states and the 2000 ms transition
        // durations are set once per full invalidation. setViewModel does not need to redo this,
        // because the listeners read mViewModel at click time.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            artworkImage.setOnClickListener(mOnClickExpand);
            ImageView topOverlay = mCastIcon;
            ViewUtils.setTopBottomGradient(topOverlay, ViewDataBinding.getColorFromResource(topOverlay, app.hallow.android.R.color.black));
            ImageView bottomOverlay = mPreviousButton;
            ViewUtils.setBottomTopGradient(bottomOverlay, ViewDataBinding.getColorFromResource(bottomOverlay, app.hallow.android.R.color.black));
            playButton.setOnClickListener(mOnClickSkipForward);
            skipForwardImage.setOnClickListener(mOnClickSkipBack);
            ViewUtils.setEnabledState(skipForwardButton, true);
            ViewUtils.setTransitionDuration(skipForwardButton, 2000L);
            skipForwardButton.setOnClickListener(mOnClickShuffle);
            skipBackImage.setOnClickListener(mOnClickRepeat);
            repeatImage.setOnClickListener(mOnClickSpeed);
            nextImage.setOnClickListener(mOnClickQueue);
            ViewUtils.setEnabledState(previousButton, true);
            ViewUtils.setTransitionDuration(previousButton, 2000L);
            previousButton.setOnClickListener(mOnClickSubtitles);
            ViewUtils.clearSubtitlesIf(subtitleView, true);
            videoSurface.setOnClickListener(mOnClickPlayPause);
            castImage.setOnClickListener(mOnClickFavorite);
            fullscreenImage.setOnClickListener(mOnClickSleepTimer);
            favoriteImage.setOnClickListener(mOnClickShare);
        }
        if ((dirtyFlags & 0xc2000000L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(artworkImage, castDrawable);
        }
        // Nine views follow controlsShown. artworkImage is also written by the cast-availability
        // step above; when both masks are dirty, this later call runs last.
        if ((dirtyFlags & 0xc0200000L) != 0L) {
            ViewUtils.fadeVisibilityOrInvisible(artworkImage, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(playerContainer, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(mControlsContainer, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(playButton, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(composeOverlay, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(seekBar, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(muteIcon, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(titleMarquee, controlsShown, null);
            ViewUtils.fadeVisibilityOrInvisible(bottomRow, controlsShown, null);
        }
        if ((dirtyFlags & 0xc0004000L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(backIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        // Uses castConnected after the session-intention override, not the raw isCasting value.
        if (castDirty != 0) {
            ViewUtils.fadeVisibilityOrInvisible(backIcon, castConnected, null);
        }
        // Seven views are dimmed together. thumbnailImage also gets the id-4 listener, with
        // clickable set to not dimmed and the 0.92 or 1.0 scale; the scale is applied only on SDK
        // 11 and up.
        if ((dirtyFlags & 0xc4000000L) != 0L) {
            ViewUtils.setDimmed(loadingAnimation, dimmed);
            ViewUtils.setDimmed(playButton, dimmed);
            ViewUtils.setDimmed(thumbnailImage, dimmed);
            ViewBindingAdapter.setOnClick(thumbnailImage, mOnClickCast, playButtonClickable);
            ViewUtils.setDimmed(skipForwardButton, dimmed);
            ViewUtils.setDimmed(repeatImage, dimmed);
            ViewUtils.setDimmed(nextImage, dimmed);
            ViewUtils.setDimmed(previousButton, dimmed);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                thumbnailImage.setScaleX(playButtonScale);
                thumbnailImage.setScaleY(playButtonScale);
            }
        }
        // Passes the boxed isLoading value through, null included.
        if ((dirtyFlags & 0xc0000100L) != 0L) {
            LottieAnimationUtils.playLoopingAnimation(loadingAnimation, loadingValue, null, null);
        }
        if (overlayDirty != 0) {
            ViewUtils.fadeVisibilityOrInvisible(mCastIcon, overlayVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(mPreviousButton, overlayVisible, null);
            ViewUtils.fadeVisibilityOrInvisible(mNextButton, overlayVisible, null);
        }
        // The result of the enable rule: playing, loading or scrubbing.
        if ((dirtyFlags & 0xc0012000L) != 0L) {
            ViewUtils.setEnabledState(thumbnailImage, playButtonEnabled);
        }
        if ((dirtyFlags & 0xc0010000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            thumbnailImage.setContentDescription(playPauseDescription);
        }
        if ((dirtyFlags & 0xc0080000L) != 0L) {
            // Takes the raw boxed controls value, so null is passed through with the 500 ms fade.
            ViewUtils.fadeVisibilityOrInvisible(thumbnailImage, controlsVisibleValue, fadeDuration);
        }
        if ((dirtyFlags & 0xc0008000L) != 0L) {
            ViewUtils.setSeekBarEnabled(seekBar, notLocked);
            ViewUtils.setImageEnabled(skipForwardImage, locked);
            ViewUtils.setImageEnabled(castImage, locked);
            ViewUtils.setImageEnabled(fullscreenImage, notLocked);
            ViewUtils.setImageEnabled(favoriteImage, locked);
        }
        if ((dirtyFlags & 0xc0001000L) != 0L) {
            seekBar.setIsDolbyAtmos(dolbyAtmos);
        }
        if ((dirtyFlags & 0xc0800000L) != 0L) {
            // In this method setMax runs before setProgress, so when both are dirty in one pass
            // the max is written first.
            seekBar.setMax(duration);
        }
        if ((dirtyFlags & 0xc0000000L) != 0L) {
            // Written only on bit 30 or 31, like the getters that produced them.
            seekBar.setOnSeekComplete(onSeekComplete);
            volumeSlider.setOnVolumeChanged(onVolumeChanged);
        }
        if ((dirtyFlags & 0xc0000020L) != 0L) {
            seekBar.setProgress(progress);
        }
        if ((dirtyFlags & 0xc0000040L) != 0L) {
            seekBar.setSecondaryProgress(secondaryProgress);
        }
        if ((dirtyFlags & 0xc0000010L) != 0L) {
            // The value comes from getArtworkResource and is 0 when the LiveData or its value is
            // null.
            ImageViewExtensionsKt.setImageResourceIfValid(skipForwardImage, skipBackIconRes);
        }
        if ((dirtyFlags & 0xc0040000L) != 0L) {
            // Boxed shuffle value with the 500 ms fade; this runs from the shuffle mask alone,
            // apart from the speed rule.
            ViewUtils.fadeVisibilityOrInvisible(skipForwardButton, shuffleVisibleValue, fadeDuration);
        }
        if ((dirtyFlags & 0xc0100000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            repeatImage.setContentDescription(speedDescription);
        }
        if ((dirtyFlags & 0xc8000000L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(repeatImage, speedIconRes);
        }
        if (speedDirty != 0) {
            // speedDirty covers the live stream, shuffle, controls, model and invalidate bits, the
            // same inputs as the speed rule.
            ViewUtils.fadeVisibilityOrInvisible(repeatImage, speedVisible, null);
        }
        if ((dirtyFlags & 0xc0000200L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            nextImage.setContentDescription(queueDescription);
        }
        if ((dirtyFlags & 0xc0400000L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(nextImage, queueIconRes);
        }
        if ((dirtyFlags & 0xc1000000L) != 0L) {
            ImageViewExtensionsKt.setImageLevel(nextImage, queueIconLevel);
        }
        if ((dirtyFlags & 0xc0080002L) != 0L) {
            // Same mask as the queue rule computed above.
            ViewUtils.fadeVisibilityOrInvisible(nextImage, queueVisible, null);
        }
        if ((dirtyFlags & 0xc0000002L) != 0L) {
            // Boxed subtitles value with the 500 ms fade; unlike nextImage, this ignores controls
            // visibility.
            ViewUtils.fadeVisibilityOrInvisible(previousButton, subtitlesButtonValue, fadeDuration);
        }
        if ((dirtyFlags & 0xc0000080L) != 0L) {
            subtitleView.setCues(cues);
        }
        if ((dirtyFlags & 0xc0000400L) != 0L) {
            // Depends only on isVideo, not on controlsHidden.
            ViewUtils.setVisibleIf(videoSurface, video);
        }
        if ((dirtyFlags & 0xc0020000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            castImage.setContentDescription(textOnScreenDescription);
        }
        if ((dirtyFlags & 0xc0000408L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            // The tint is wrapped in a ColorStateList and applied only on SDK 21 and up.
            castImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textOnScreenTint));
        }
        if ((dirtyFlags & 0xc0000004L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(castImage, textOnScreenIconRes);
        }
        if ((dirtyFlags & 0xe0000000L) != 0L) {
            // Both strings come from the same QueueItem, so they are null together.
            titleMarquee.setDescriptionText(description);
            titleMarquee.setTitleText(title);
        }
        if ((dirtyFlags & 0xc0000800L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(fullscreenImage, sleepTimerIconRes);
        }
    }

    public MediaPlayerBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 30-slot array from the binding tags and sViewsWithIds, then hands it
        // to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    static {
        // video_background goes to slot 28 (a plain View) and top_right_container to slot 29 (a
        // LinearLayout), matching the casts in the private constructor.
        sViewsWithIds.put(app.hallow.android.R.id.video_background, 28);
        sViewsWithIds.put(app.hallow.android.R.id.top_right_container, 29);
    }
}
