/*
 * Binds an AudioPlayerViewModel to a player screen by turning 31 observed LiveData values, plus
 * two plain callbacks, into visibility, image, tint, enabled, scale and text settings on the
 * layout's views. Changes arrive in three ways: setViewModel, invalidateAll, or an observed
 * LiveData change reported through onFieldChange. Each one sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of those bits, reads only the dirty values,
 * combines them, and writes only to views whose inputs changed. Clicks go the other way: each
 * clickable view holds a ClickListener with a numeric id, and onClicked maps that id to a view
 * model method or callback. mDirtyFlags is the only shared mutable state, and every read or write
 * of it happens inside synchronized(this).
 */
package databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.ViewUtils;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.models.SessionIntention;

import androidx.media3.common.text.CueGroup;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.common.collect.ImmutableList;

/**
 * Implements ClickListener.Handler2 so that one onClicked method can serve all thirteen click
 * listeners, which tell their source apart by id.
 */
public class MediaPlayerControlsBinding2 extends MediaPlayerBinding implements ClickListener.Handler2 {

    /**
     * Null means the layout passes no included sub-layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to their slots in the bindings array, so
     * mapBindings can find them by id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0 to 30 each mark one changed LiveData, with bit n equal to 1L << n (field id 13,
     * current media, is 0x2000). Bit 31 (0x80000000) marks a new view model and bit 32
     * (0x100000000) marks a full invalidation. The initial -1 sets every bit until the
     * constructor's invalidateAll replaces it with bit 32 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root layout view, held only so its tag can be cleared in the constructor.
     */
    private final ConstraintLayout mboundView0;
    private final LinearLayout controlsContainer;
    private final ImageView leftIcon;
    private final ImageView mboundView4;
    private final ImageView mboundView5;
    /**
     * Each of these listeners is tied to one view in executeBindings and forwards to onClicked
     * with its own id. The field suffix does not equal the id (mCallback15 carries 11), so check
     * the constructor for the id.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback3;

    static {
        // video_background fills slot 28 and top_right_container slot 29. Both reach the super
        // constructor but receive no bindings in this class.
        sViewsWithIds.put(R.id.video_background, 28);
        sViewsWithIds.put(R.id.top_right_container, 29);
    }

    /**
     * Public entry point: mapBindings walks the view tree under root and fills a 30-slot array,
     * locating bound views by tag and the two id-only views through sViewsWithIds.
     */
    public MediaPlayerControlsBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The slot numbers below must match the mapping built by mapBindings. A wrong index gives a
     * ClassCastException or binds the wrong view.
     */
    private MediaPlayerControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 31 is the number of observable local fields, matching ids 0 to 30 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 31
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[13]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (androidx.compose.ui.platform.ComposeView) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
                , (app.hallow.android.ui.MediaPlayerSeekBar) bindings[19]
                , (android.widget.ImageView) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[27]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
                , (com.google.android.material.button.MaterialButton) bindings[18]
                , (androidx.media3.ui.SubtitleView) bindings[2]
                , (android.view.SurfaceView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[26]
                , (app.hallow.android.ui.PlayerTextMarqueeView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[29]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[20]
                , (android.view.View) bindings[28]
                , (app.hallow.android.ui.MediaPlayerVolumeSlider) bindings[24]
        );
        // Each bound view's tag is reset to null once the view has been mapped.
        this.artworkImage.setTag((String) null);
        this.playerContainer.setTag(null);
        this.backIcon.setTag((String) null);
        this.loadingAnimation.setTag((String) null);
        // Slots 0, 25, 4, 5 and 6 hold views the base class has no fields for, so they are kept
        // here. leftIcon is slot 4, mboundView4 slot 5 and mboundView5 slot 6.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag((String) null);
        this.controlsContainer = (android.widget.LinearLayout) bindings[25];
        this.controlsContainer.setTag((String) null);
        this.leftIcon = (android.widget.ImageView) bindings[4];
        this.leftIcon.setTag((String) null);
        this.mboundView4 = (android.widget.ImageView) bindings[5];
        this.mboundView4.setTag((String) null);
        this.mboundView5 = (android.widget.ImageView) bindings[6];
        this.mboundView5.setTag((String) null);
        this.playButton.setTag((String) null);
        this.composeOverlay.setTag((String) null);
        this.thumbnailImage.setTag((String) null);
        this.seekBar.setTag((String) null);
        this.muteIcon.setTag((String) null);
        this.skipForwardImage.setTag((String) null);
        this.skipForwardButton.setTag((String) null);
        this.skipBackImage.setTag((String) null);
        this.repeatImage.setTag((String) null);
        this.nextImage.setTag((String) null);
        this.previousButton.setTag((String) null);
        this.subtitleView.setTag((String) null);
        this.videoSurface.setTag((String) null);
        this.castImage.setTag((String) null);
        this.titleMarquee.setTag((String) null);
        this.fullscreenImage.setTag((String) null);
        this.favoriteImage.setTag((String) null);
        this.bottomRow.setTag((String) null);
        this.volumeSlider.setTag((String) null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        this.mCallback15 = new listeners.ClickListener(this, 11);
        this.mCallback11 = new listeners.ClickListener(this, 9);
        this.mCallback16 = new listeners.ClickListener(this, 10);
        this.mCallback13 = new listeners.ClickListener(this, 7);
        this.mCallback14 = new listeners.ClickListener(this, 8);
        this.mCallback12 = new listeners.ClickListener(this, 5);
        this.mCallback17 = new listeners.ClickListener(this, 6);
        this.mCallback9 = new listeners.ClickListener(this, 2);
        this.mCallback4 = new listeners.ClickListener(this, 4);
        this.mCallback5 = new listeners.ClickListener(this, 3);
        this.mCallback18 = new listeners.ClickListener(this, 12);
        this.mCallback19 = new listeners.ClickListener(this, 13);
        this.mCallback3 = new listeners.ClickListener(this, 1);
        // Must stay last. It sets the full-invalidation bit and schedules the first
        // executeBindings, which needs every view field and listener above to be assigned already.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is a plain assignment, not an OR: pending bits are replaced by bit 32.
                // Every guard in executeBindings includes bit 32, so the next pass recomputes and
                // rewrites everything.
                mDirtyFlags = 0x100000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means at least one change still waits for executeBindings, which clears the
            // field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 240 is the variable id of the view model. Any other id changes nothing and returns
        // false, so the caller learns the variable does not belong to this layout.
        if (240 == variableId) {
            setViewModel(((AudioPlayerViewModel) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AudioPlayerViewModel ViewModel) {
        // The reference is stored outside the lock; only the flag update is synchronized. Bit 31
        // makes every block in executeBindings re-read its LiveData from the new model and
        // register it again under the same id, which replaces the observer on the old model's
        // data.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Tells observers of this binding's viewModel property about the change, then schedules
        // executeBindings.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so case
        // n handles the LiveData registered under n and sets bit 1L << n. Ids outside 0 to 30
        // return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelControlsHidden((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCastAvailable((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowPrevious((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelCastImageResource((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCues((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelNextContentDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelIsDolbyAtmos((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelBackgroundImages((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelIsLiveStream((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelCastImageContentDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelNextImageResource((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelMaxProgress((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelRepeatImageResource((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelCurrentMedia((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelHighlightCastImage((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelSkipForwardImageResource((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelBufferedProgress((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 19 :
                return onChangeViewModelIsVideo((androidx.lifecycle.LiveData) object, fieldId);
            case 20 :
                return onChangeViewModelFullscreenImageResource((androidx.lifecycle.LiveData) object, fieldId);
            case 21 :
                return onChangeViewModelIsPaused((androidx.lifecycle.LiveData) object, fieldId);
            case 22 :
                return onChangeViewModelIsPlaying((androidx.lifecycle.LiveData) object, fieldId);
            case 23 :
                return onChangeViewModelShowSkipForward((androidx.lifecycle.LiveData) object, fieldId);
            case 24 :
                return onChangeViewModelShowPlayButton((androidx.lifecycle.LiveData) object, fieldId);
            case 25 :
                return onChangeViewModelRepeatContentDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 26 :
                return onChangeViewModelSubtitlesOn((androidx.lifecycle.LiveData) object, fieldId);
            case 27 :
                return onChangeViewModelNextImageTint((androidx.lifecycle.LiveData) object, fieldId);
            case 28 :
                return onChangeViewModelIsCastConnected((androidx.lifecycle.LiveData) object, fieldId);
            case 29 :
                return onChangeViewModelControlsLocked((androidx.lifecycle.LiveData) object, fieldId);
            case 30 :
                return onChangeViewModelSessionIntention((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelControlsHidden(androidx.lifecycle.LiveData viewModelControlsHidden, int fieldId) {
        // A LiveData change is reported with BR._all, so any emission sets bit 0 and returns true,
        // which tells the base binding to rebind. Other field ids are ignored. Each handler below
        // follows this same pattern with its own single bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCastAvailable(androidx.lifecycle.LiveData viewModelCastAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPrevious(androidx.lifecycle.LiveData viewModelShowPrevious, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCastImageResource(androidx.lifecycle.LiveData viewModelCastImageResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 tells the next pass to re-read the cue group and push its cues to subtitleView.
     */
    private boolean onChangeViewModelCues(androidx.lifecycle.LiveData viewModelCues, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextContentDescription(androidx.lifecycle.LiveData viewModelNextContentDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDolbyAtmos(androidx.lifecycle.LiveData viewModelIsDolbyAtmos, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundImages(androidx.lifecycle.LiveData viewModelBackgroundImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLiveStream(androidx.lifecycle.LiveData viewModelIsLiveStream, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCastImageContentDescription(androidx.lifecycle.LiveData viewModelCastImageContentDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextImageResource(androidx.lifecycle.LiveData viewModelNextImageResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxProgress(androidx.lifecycle.LiveData viewModelMaxProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatImageResource(androidx.lifecycle.LiveData viewModelRepeatImageResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 tells the next pass to re-read the media description and reset both texts on
     * titleMarquee.
     */
    private boolean onChangeViewModelCurrentMedia(androidx.lifecycle.LiveData viewModelCurrentMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 tells the next pass to recompute the castImage tint, which also depends on isVideo.
     */
    private boolean onChangeViewModelHighlightCastImage(androidx.lifecycle.LiveData viewModelHighlightCastImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkipForwardImageResource(androidx.lifecycle.LiveData viewModelSkipForwardImageResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData viewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBufferedProgress(androidx.lifecycle.LiveData viewModelBufferedProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData viewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideo(androidx.lifecycle.LiveData viewModelIsVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullscreenImageResource(androidx.lifecycle.LiveData viewModelFullscreenImageResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 has no block of its own. It is part of mask 0x180600000, which decides whether
     * isPaused is read for the play button's enabled state.
     */
    private boolean onChangeViewModelIsPaused(androidx.lifecycle.LiveData viewModelIsPaused, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.lifecycle.LiveData viewModelIsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSkipForward(androidx.lifecycle.LiveData viewModelShowSkipForward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPlayButton(androidx.lifecycle.LiveData viewModelShowPlayButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatContentDescription(androidx.lifecycle.LiveData viewModelRepeatContentDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitlesOn(androidx.lifecycle.LiveData viewModelSubtitlesOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextImageTint(androidx.lifecycle.LiveData viewModelNextImageTint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCastConnected(androidx.lifecycle.LiveData viewModelIsCastConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelControlsLocked(androidx.lifecycle.LiveData viewModelControlsLocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 tells the next pass to recompute backIcon visibility, which combines the session
     * intention with the cast state.
     */
    private boolean onChangeViewModelSessionIntention(androidx.lifecycle.LiveData viewModelSessionIntention, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Passed to setVisibleAnimated only for thumbnailImage, skipForwardButton and
        // previousButton. Every other visibility call passes null.
        Long fadeDuration = 500L;
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock. A LiveData change that arrives
        // during this pass sets new bits in mDirtyFlags and leads to another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass uses one model. With a null model every
        // LiveData is null, so every value falls back to null, false or 0.
        AudioPlayerViewModel viewModel = this.mViewModel;
        Boolean isVideoValue;
        androidx.lifecycle.LiveData isVideoData;
        androidx.lifecycle.LiveData showSkipForwardData;
        Boolean subtitlesOnValue;
        androidx.lifecycle.LiveData subtitlesOnData;
        androidx.lifecycle.LiveData castConnectedData;
        Boolean castConnectedValue;
        int hasIntention;
        Boolean liveStreamValue;
        Boolean showPlayButtonValue;
        boolean highlightCastImage;
        int fullscreenImageResource;
        androidx.lifecycle.LiveData controlsHiddenData;
        androidx.lifecycle.LiveData liveStreamData;
        boolean clickable;
        boolean isPlaying;
        boolean notLiveStream;
        androidx.lifecycle.LiveData showPreviousData;
        String playPauseDescription;
        int repeatImageResource;
        boolean controlsVisible;
        int bufferedProgress;
        Integer nextImageTint;
        boolean subtitlesOff;
        boolean isDolbyAtmos;
        String title;
        boolean notLiveStreamUnboxed;
        Boolean isLoadingValue;
        String repeatDescription;
        int nextImageResource;
        boolean showPlayButton;
        float playScale;
        ImmutableList cues;
        boolean controlsLocked;
        int skipForwardImageResource;
        String description;
        String castImageDescription;
        int castImageResource;
        Drawable castDrawable;
        String nextDescription;
        boolean castAvailable;
        int backgroundColor;
        Boolean controlsHiddenValue;
        int progress;
        Function1 onVolumeChanged;
        Boolean showPreviousValue;
        boolean isLiveStream;
        Function1 onSeekComplete;
        boolean isVideo;
        boolean castConnected;
        int maxProgress;
        Boolean showSkipForwardValue;
        // Bits 0 to 32 cover every input. When none is set, the else branch fills in defaults and
        // dirtyFlags is zero, so no later guard passes. Inside, each block tests its own bit
        // together with bits 31 and 32. For example, 0x180000001 means bit 0 (controls hidden), a
        // new model, or a full invalidation.
        if ((0x1ffffffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x180000001L) != 0L) {
                if (viewModel != null) {
                    controlsHiddenData = viewModel.getControlsHidden();
                } else {
                    controlsHiddenData = null;
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // case 0. Passing null drops the earlier observer.
                updateLiveDataRegistration(0, controlsHiddenData);
                if (controlsHiddenData != null) {
                    controlsHiddenValue = (Boolean) controlsHiddenData.getValue();
                } else {
                    controlsHiddenValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing value leaves the
                // controls visible.
                controlsVisible = !ViewDataBinding.safeUnbox(controlsHiddenValue);
            } else {
                controlsVisible = false;
                controlsHiddenData = null;
                controlsHiddenValue = null;
            }
            if ((dirtyFlags & 0x180000002L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isCastAvailable();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // A null LiveData or a null value gives false, which hides artworkImage further
                // down.
                castAvailable = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                castAvailable = false;
            }
            // Id 2 reads getSubtitlesButtonVisible. Its raw value drives previousButton
            // visibility, and its negation later feeds showNext for nextImage.
            if ((dirtyFlags & 0x180000004L) != 0L) {
                if (viewModel != null) {
                    showPreviousData = viewModel.getSubtitlesButtonVisible();
                } else {
                    showPreviousData = null;
                }
                updateLiveDataRegistration(2, showPreviousData);
                if (showPreviousData != null) {
                    showPreviousValue = (Boolean) showPreviousData.getValue();
                } else {
                    showPreviousValue = null;
                }
            } else {
                showPreviousData = null;
                showPreviousValue = null;
            }
            // Resource id from getThirdImageResource, set on castImage. Null gives 0.
            if ((dirtyFlags & 0x180000008L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdImageResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                castImageResource = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                castImageResource = 0;
            }
            // The cue group registers under id 4; only its cues list is kept.
            if ((dirtyFlags & 0x180000010L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCueGroup();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                CueGroup cueData;
                if (liveData != null) {
                    cueData = (CueGroup) liveData.getValue();
                } else {
                    cueData = null;
                }
                // cues stays null when there is no view model, no value or no CueGroup. setCues
                // then receives null.
                if (cueData != null) {
                    cues = cueData.cues;
                } else {
                    cues = null;
                }
            } else {
                cues = null;
            }
            // Text from getQueueDescription becomes nextImage's content description. Null clears
            // it.
            if ((dirtyFlags & 0x180000020L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getQueueDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    nextDescription = (String) liveData.getValue();
                } else {
                    nextDescription = null;
                }
            } else {
                nextDescription = null;
            }
            if ((dirtyFlags & 0x180000040L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isDolbyAtmos();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                // Passed to seekBar.setIsDolbyAtmos. A missing value gives false.
                isDolbyAtmos = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                isDolbyAtmos = false;
            }
            // The Images value registers under id 7 and supplies the color for backIcon's
            // background.
            if ((dirtyFlags & 0x180000080L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getImages();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                Images images;
                if (liveData != null) {
                    images = (Images) liveData.getValue();
                } else {
                    images = null;
                }
                // Bitwise AND of the image's color int with the tint80 color. With no Images value
                // the result is 0, which convertColorToDrawable turns into a fully transparent
                // color.
                backgroundColor = (images != null ? images.getColorInt() : 0)
                        & ViewDataBinding.getColorFromResource(backIcon, R.color.tint80);
            } else {
                backgroundColor = 0;
            }
            // isLiveStream controls seek enabling and four setHidden calls. notLiveStream is also
            // the starting value of the repeat decision, which is later ANDed with showPlayButton.
            if ((dirtyFlags & 0x180000100L) != 0L) {
                if (viewModel != null) {
                    liveStreamData = viewModel.isLiveStream();
                } else {
                    liveStreamData = null;
                }
                updateLiveDataRegistration(8, liveStreamData);
                if (liveStreamData != null) {
                    liveStreamValue = (Boolean) liveStreamData.getValue();
                } else {
                    liveStreamValue = null;
                }
                isLiveStream = ViewDataBinding.safeUnbox(liveStreamValue);
                notLiveStream = !isLiveStream;
                notLiveStreamUnboxed = ViewDataBinding.safeUnbox(notLiveStream);
            } else {
                liveStreamData = null;
                liveStreamValue = null;
                isLiveStream = false;
                notLiveStream = false;
                notLiveStreamUnboxed = false;
            }
            // Text from getThirdImageDescription becomes castImage's content description.
            if ((dirtyFlags & 0x180000200L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getThirdImageDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    castImageDescription = (String) liveData.getValue();
                } else {
                    castImageDescription = null;
                }
            } else {
                castImageDescription = null;
            }
            // Resource from getQueueIcon is set on nextImage.
            if ((dirtyFlags & 0x180000400L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getQueueIcon();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                nextImageResource = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                nextImageResource = 0;
            }
            // Duration becomes seekBar's maximum. A missing value gives 0.
            if ((dirtyFlags & 0x180000800L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDuration();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                maxProgress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                maxProgress = 0;
            }
            // Resource from getSpeedIconRes is set on repeatImage.
            if ((dirtyFlags & 0x180001000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSpeedIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                repeatImageResource = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                repeatImageResource = 0;
            }
            // Follows media description, then item, then title and description. A null at any step
            // leaves both texts null, and null is what titleMarquee receives.
            if ((dirtyFlags & 0x180002000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMediaDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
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
            // These two callbacks come from plain getters, not LiveData, so nothing observes them.
            // They are re-read only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180000000L) != 0L && viewModel != null) {
                onVolumeChanged = viewModel.getOnVolumeChanged();
                onSeekComplete = viewModel.getOnSeekComplete();
            } else {
                onVolumeChanged = null;
                onSeekComplete = null;
            }
            // Mask 0x180084000 joins bit 14 (highlight flag) and bit 19 (isVideo), because the
            // cast tint uses both. A true flag sets bit 36; a false flag sets bit 35, and the
            // later block tests bit 35 to read isVideo.
            long highlightFlags = dirtyFlags & 0x180084000L;
            if (highlightFlags != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHighlightFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                highlightCastImage = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                // The ternary's condition is always true inside this block, so the flag always
                // picks bit 36 or bit 35.
                dirtyFlags = highlightFlags != 0L ? dirtyFlags | (highlightCastImage ? 68719476736L : 34359738368L) : dirtyFlags;
            } else {
                highlightCastImage = false;
            }
            // Resource from getArtworkResource is set on skipForwardImage.
            if ((dirtyFlags & 0x180008000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getArtworkResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                skipForwardImageResource = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                skipForwardImageResource = 0;
            }
            // Current position for seekBar.setProgress. Null gives 0.
            if ((dirtyFlags & 0x180010000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAudioProgressLiveData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                progress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                progress = 0;
            }
            // Buffered position becomes seekBar's secondary progress.
            if ((dirtyFlags & 0x180020000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondaryProgress();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                bufferedProgress = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                bufferedProgress = 0;
            }
            // Kept boxed: LottieAnimationUtils.setPlaying receives the raw Boolean, so a null
            // value reaches it unchanged.
            if ((dirtyFlags & 0x180040000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    isLoadingValue = (Boolean) liveData.getValue();
                } else {
                    isLoadingValue = null;
                }
            } else {
                isLoadingValue = null;
            }
            // Mask 0x184080001 joins bit 19 (isVideo) with bit 26 (subtitles on) and bit 0
            // (controls hidden), because isVideo gates both the subtitle icon and the gradients.
            if ((dirtyFlags & 0x184080001L) != 0L) {
                if (viewModel != null) {
                    isVideoData = viewModel.isVideo();
                } else {
                    isVideoData = null;
                }
                updateLiveDataRegistration(19, isVideoData);
                if (isVideoData != null) {
                    isVideoValue = (Boolean) isVideoData.getValue();
                } else {
                    isVideoValue = null;
                }
                isVideo = ViewDataBinding.safeUnbox(isVideoValue);
                // When the subtitle inputs are dirty, a video sets bit 46 so subtitlesOn is
                // re-read further down; non-video sets bit 45.
                if ((dirtyFlags & 0x184080000L) != 0L) {
                    if (isVideo) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // When the gradient inputs are dirty, a video sets bit 56 so controlsHidden is
                // re-read further down; non-video sets bit 55.
                if ((dirtyFlags & 0x180080001L) != 0L) {
                    if (isVideo) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            } else {
                isVideoValue = null;
                isVideoData = null;
                isVideo = false;
            }
            // Resource from getSleepTimerIconRes is set on fullscreenImage.
            if ((dirtyFlags & 0x180100000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSleepTimerIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                fullscreenImageResource = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                fullscreenImageResource = 0;
            }
            // Mask covers bit 21 (paused) and bit 22 (playing), the two inputs of thumbnailImage's
            // enabled state.
            if ((dirtyFlags & 0x180600000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isPlaying();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                isPlaying = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((dirtyFlags & 0x180400000L) != 0L) {
                    dirtyFlags |= isPlaying ? 281474976710656L : 140737488355328L;
                }
                // When not playing, bit 49 is set, which makes the block further down read
                // isPaused. When playing, the paused value is not needed.
                if ((dirtyFlags & 0x180600000L) != 0L) {
                    dirtyFlags |= isPlaying ? 1125899906842624L : 562949953421312L;
                }
                // The string is picked only when bit 22 or a model bit is dirty. Playing gives the
                // pause word, otherwise the play word, both from thumbnailImage's resources.
                if ((dirtyFlags & 0x180400000L) != 0L) {
                    if (isPlaying) {
                        playPauseDescription = thumbnailImage.getResources().getString(R.string.general_word_pause);
                    } else {
                        playPauseDescription = thumbnailImage.getResources().getString(R.string.general_word_play);
                    }
                } else {
                    playPauseDescription = null;
                }
            } else {
                playPauseDescription = null;
                isPlaying = false;
            }
            // Id 23 reads getShuffleVisible. Its raw value drives skipForwardButton, and its
            // negation later feeds showRepeat.
            if ((dirtyFlags & 0x180800000L) != 0L) {
                if (viewModel != null) {
                    showSkipForwardData = viewModel.getShuffleVisible();
                } else {
                    showSkipForwardData = null;
                }
                updateLiveDataRegistration(23, showSkipForwardData);
                if (showSkipForwardData != null) {
                    showSkipForwardValue = (Boolean) showSkipForwardData.getValue();
                } else {
                    showSkipForwardValue = null;
                }
            } else {
                showSkipForwardData = null;
                showSkipForwardValue = null;
            }
            // Id 24 reads getControlsVisible. It is re-read when bit 2, 8, 23 or 24 changes,
            // because showPlayButton gates nextImage (with bit 2) and repeatImage (with bits 8 and
            // 23) as well as thumbnailImage.
            if ((dirtyFlags & 0x181800104L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getControlsVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (liveData != null) {
                    showPlayButtonValue = (Boolean) liveData.getValue();
                } else {
                    showPlayButtonValue = null;
                }
                showPlayButton = ViewDataBinding.safeUnbox(showPlayButtonValue);
                // For the repeat decision, true sets bit 34 so isLiveStream is re-read below even
                // when bit 8 itself is clean.
                if ((dirtyFlags & 0x181800100L) != 0L) {
                    dirtyFlags |= showPlayButton ? 17179869184L : 8589934592L;
                }
                // For the next-button decision, true sets bit 52 so the subtitles-button value is
                // re-read below. False sets bit 51 and nextImage stays hidden.
                dirtyFlags = (dirtyFlags & 0x181000004L) != 0L ? dirtyFlags | (showPlayButton ? 4503599627370496L : 2251799813685248L) : dirtyFlags;
            } else {
                showPlayButton = false;
                showPlayButtonValue = null;
            }
            if ((dirtyFlags & 0x182000000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSpeedDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                if (liveData != null) {
                    repeatDescription = (String) liveData.getValue();
                } else {
                    repeatDescription = null;
                }
            } else {
                repeatDescription = null;
            }
            // Id 26 reads getSubtitlesOn. The negation drives playerContainer visibility and the
            // subtitle icon.
            if ((dirtyFlags & 0x184000000L) != 0L) {
                if (viewModel != null) {
                    subtitlesOnData = viewModel.getSubtitlesOn();
                } else {
                    subtitlesOnData = null;
                }
                updateLiveDataRegistration(26, subtitlesOnData);
                if (subtitlesOnData != null) {
                    subtitlesOnValue = (Boolean) subtitlesOnData.getValue();
                } else {
                    subtitlesOnValue = null;
                }
                subtitlesOff = !ViewDataBinding.safeUnbox(subtitlesOnValue);
            } else {
                subtitlesOnValue = null;
                subtitlesOnData = null;
                subtitlesOff = false;
            }
            // The tint is kept as a nullable Integer and passed unchanged to setImageTint on
            // nextImage.
            if ((dirtyFlags & 0x188000000L) != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIconTint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    nextImageTint = (Integer) liveData.getValue();
                } else {
                    nextImageTint = null;
                }
            } else {
                nextImageTint = null;
            }
            // The mask holds no sign bit, so castConnectedChanged is 0 or 1. It is 1 when bit 28
            // or a model or full bit is dirty.
            long castConnectedFlags = dirtyFlags & 0x190000000L;
            int castConnectedChanged = castConnectedFlags < 0L ? -1 : castConnectedFlags == 0L ? 0 : 1;
            if (castConnectedChanged != 0) {
                if (viewModel != null) {
                    castConnectedData = viewModel.isCasting();
                } else {
                    castConnectedData = null;
                }
                updateLiveDataRegistration(28, castConnectedData);
                if (castConnectedData != null) {
                    castConnectedValue = (Boolean) castConnectedData.getValue();
                } else {
                    castConnectedValue = null;
                }
                castConnected = ViewDataBinding.safeUnbox(castConnectedValue);
                if (castConnectedChanged != 0) {
                    // Bit 40 for connected and bit 39 for not connected mark the branch taken.
                    dirtyFlags |= castConnected ? 1099511627776L : 549755813888L;
                }
                Context context;
                int drawableId;
                // Picks the connected or plain cast drawable by cast state. It is loaded with
                // artworkImage's context because it is shown on artworkImage.
                if (castConnected) {
                    context = artworkImage.getContext();
                    drawableId = R.drawable.ic_cast_connected;
                } else {
                    context = artworkImage.getContext();
                    drawableId = R.drawable.ic_cast;
                }
                castDrawable = AppCompatResources.getDrawable(context, drawableId);
            } else {
                castDrawable = null;
                castConnectedData = null;
                castConnected = false;
                castConnectedValue = null;
            }
            // Id 29 reads getButtonsDimmed. A locked state dims seven views, shrinks
            // thumbnailImage and makes it unclickable. For example, true gives playScale 0.92 and
            // clickable false, and false gives 1.0 and true.
            long lockedFlags = dirtyFlags & 0x1a0000000L;
            if (lockedFlags != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getButtonsDimmed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                controlsLocked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                dirtyFlags = lockedFlags != 0L ? dirtyFlags | (controlsLocked ? 17592186044416L : 8796093022208L) : dirtyFlags;
                playScale = controlsLocked ? 0.92F : 1.0F;
                clickable = ViewDataBinding.safeUnbox(!controlsLocked);
            } else {
                clickable = false;
                playScale = 0.0F;
                controlsLocked = false;
            }
            // Mask 0x1d0000000 covers bit 28 (casting) and bit 30 (session intention). Only the
            // presence of a SessionIntention counts, not its content.
            long intentionFlags = dirtyFlags & 0x1d0000000L;
            if (intentionFlags != 0L) {
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSessionIntention();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if ((liveData != null ? (SessionIntention) liveData.getValue() : null) != null) {
                    hasIntention = 1;
                } else {
                    hasIntention = 0;
                }
                // A present intention sets bit 58. An absent one sets bit 57, which makes the
                // block further down read isCasting to decide backIcon.
                if (intentionFlags != 0L) {
                    dirtyFlags |= hasIntention != 0 ? 288230376151711744L : 144115188075855872L;
                }
            } else {
                hasIntention = 0;
            }
        } else {
            playScale = 0.0F;
            onSeekComplete = null;
            isDolbyAtmos = false;
            castAvailable = false;
            maxProgress = 0;
            progress = 0;
            clickable = false;
            notLiveStreamUnboxed = false;
            onVolumeChanged = null;
            playPauseDescription = null;
            castDrawable = null;
            controlsLocked = false;
            isLoadingValue = null;
            showPlayButtonValue = null;
            controlsHiddenData = null;
            backgroundColor = 0;
            hasIntention = 0;
            showPreviousData = null;
            fullscreenImageResource = 0;
            description = null;
            castImageResource = 0;
            controlsHiddenValue = null;
            controlsVisible = false;
            showPreviousValue = null;
            liveStreamValue = null;
            liveStreamData = null;
            castImageDescription = null;
            cues = null;
            isVideoValue = null;
            isVideoData = null;
            nextImageTint = null;
            nextImageResource = 0;
            nextDescription = null;
            repeatImageResource = 0;
            showSkipForwardData = null;
            isLiveStream = false;
            notLiveStream = false;
            skipForwardImageResource = 0;
            highlightCastImage = false;
            showSkipForwardValue = null;
            isVideo = false;
            isPlaying = false;
            showPlayButton = false;
            bufferedProgress = 0;
            subtitlesOnValue = null;
            subtitlesOnData = null;
            subtitlesOff = false;
            castConnectedData = null;
            castConnected = false;
            castConnectedValue = null;
            title = null;
            repeatDescription = null;
        }
        boolean showNext;
        // Bit 52 is set only when showPlayButton is true. Without a model it falls back to the
        // LiveData and value cached above. showNext is the negation of the subtitles-button value.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getSubtitlesButtonVisible() : showPreviousData;
            updateLiveDataRegistration(2, liveData);
            if (liveData != null) {
                showPreviousValue = (Boolean) liveData.getValue();
            }
            showNext = !ViewDataBinding.safeUnbox(showPreviousValue);
        } else {
            showNext = false;
        }
        // Bit 34 is set when showPlayButton is true. isLiveStream is re-read so notLiveStream is
        // correct even if bit 8 was clean this pass.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.isLiveStream() : liveStreamData;
            updateLiveDataRegistration(8, liveData);
            isLiveStream = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : liveStreamValue);
            notLiveStream = !isLiveStream;
        }
        boolean castHighlighted;
        // Bit 35 means the highlight flag was false, so isVideo is read here to decide the cast
        // tint. The branch bits for subtitles and gradients are set again because isVideo may not
        // have been read earlier.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.isVideo() : isVideoData;
            updateLiveDataRegistration(19, liveData);
            isVideo = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : isVideoValue);
            if ((dirtyFlags & 0x184080000L) != 0L) {
                if (isVideo) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x180080001L) != 0L) {
                if (isVideo) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            // With the highlight flag false, the cast image is highlighted only for non-video
            // media.
            castHighlighted = !isVideo;
        } else {
            castHighlighted = false;
        }
        boolean keepEnabled;
        // Bit 49 is set only when not playing, so isPaused is read only then. Its value becomes
        // the first part of playEnabled.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.isPaused();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(21, liveData);
            keepEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            keepEnabled = false;
        }
        // Bit 57 means no session intention, so the cast state alone decides backIcon. Without a
        // model it falls back to the values cached above.
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.isCasting() : castConnectedData;
            updateLiveDataRegistration(28, liveData);
            castConnected = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : castConnectedValue);
            if ((dirtyFlags & 0x190000000L) != 0L) {
                dirtyFlags |= castConnected ? 1099511627776L : 549755813888L;
            }
        }
        // notLiveStream becomes showPlayButton && !isLiveStream. True sets bit 54, which makes the
        // shuffle value be read for the repeat decision.
        long playButtonFlags = dirtyFlags & 0x181800100L;
        if (playButtonFlags != 0L) {
            if (!showPlayButton) {
                notLiveStream = false;
            }
            if (playButtonFlags != 0L) {
                dirtyFlags |= notLiveStream ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            notLiveStream = false;
        }
        // castHighlighted is highlightFlag || !isVideo. Example: flag false and a video playing
        // gives false, so the tint is lightenMed. Flag true gives lightenHigher whatever the media
        // type.
        long highlightFlags = dirtyFlags & 0x180084000L;
        int castTint;
        if (highlightFlags != 0L) {
            if (highlightCastImage) {
                castHighlighted = true;
            }
            if (highlightFlags != 0L) {
                dirtyFlags |= castHighlighted ? 4398046511104L : 2199023255552L;
            }
            if (castHighlighted) {
                castTint = ViewDataBinding.getColorFromResource(castImage, R.color.lightenHigher);
            } else {
                castTint = ViewDataBinding.getColorFromResource(castImage, R.color.lightenMed);
            }
        } else {
            castTint = 0;
        }
        long playStateFlags = dirtyFlags & 0x180600000L;
        boolean playEnabled;
        if (playStateFlags != 0L) {
            // Playing is enough to enable the button. isPaused was read only for the not-playing
            // case.
            if (isPlaying) {
                keepEnabled = true;
            }
            if (playStateFlags != 0L) {
                dirtyFlags |= keepEnabled ? 274877906944L : 137438953472L;
            }
            // playEnabled = isPlaying || isPaused || seekBar.isScrubbing(). The seek bar state
            // is sampled only here, so it is picked up only when one of these flags is dirty.
            playEnabled = keepEnabled ? true : seekBar.isScrubbing();
        } else {
            playEnabled = false;
        }
        // nextImage is visible only when showPlayButton is true and the subtitles button is not
        // visible. When the mask is clear, nextImage is not touched and the value does not matter.
        long nextFlags = dirtyFlags & 0x181000004L;
        if (nextFlags == 0L || !showPlayButton) {
            showNext = false;
        }
        // backIcon visible = has session intention || casting. Example: an intention is present
        // and casting is off gives true. Without an intention the casting value read at bit 57
        // decides.
        long intentionFlags = dirtyFlags & 0x1d0000000L;
        if (intentionFlags != 0L) {
            if (hasIntention != 0) {
                castConnected = true;
            }
        } else {
            castConnected = false;
        }
        // Bit 56 is set when the media is a video. controlsHidden is re-read so the gradients can
        // follow control visibility.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getControlsHidden() : controlsHiddenData;
            updateLiveDataRegistration(0, liveData);
            controlsVisible = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : controlsHiddenValue);
        }
        boolean showRepeat;
        // Bit 54 is set when notLiveStream is true. showRepeat is the negation of the
        // shuffle-visible value.
        if ((dirtyFlags & 0x40000000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getShuffleVisible() : showSkipForwardData;
            updateLiveDataRegistration(23, liveData);
            if (liveData != null) {
                showSkipForwardValue = (Boolean) liveData.getValue();
            }
            showRepeat = !ViewDataBinding.safeUnbox(showSkipForwardValue);
        } else {
            showRepeat = false;
        }
        // Bit 46 is set when the media is a video. subtitlesOff is re-read for the subtitle icon.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getSubtitlesOn() : subtitlesOnData;
            updateLiveDataRegistration(26, liveData);
            subtitlesOff = !ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : subtitlesOnValue);
        }
        long subtitleFlags = dirtyFlags & 0x184080000L;
        int subtitleChanged = subtitleFlags < 0L ? -1 : subtitleFlags == 0L ? 0 : 1;
        boolean showSubtitleIcon;
        // Icon shown only for video with subtitles off. Example: video and subtitles on gives
        // false. Audio gives false whatever the subtitle state.
        if (subtitleChanged != 0 && isVideo) {
            showSubtitleIcon = subtitlesOff;
        } else {
            showSubtitleIcon = false;
        }
        long repeatFlags = dirtyFlags & 0x181800100L;
        // Net rule for repeatImage: showPlayButton && !isLiveStream && !shuffleVisible.
        if (repeatFlags == 0L || !notLiveStream) {
            showRepeat = false;
        }
        long gradientFlags = dirtyFlags & 0x180080001L;
        boolean showGradients;
        // Gradients are shown only for video while controls are visible.
        if (gradientFlags != 0L && isVideo) {
            showGradients = controlsVisible;
        } else {
            showGradients = false;
        }
        // artworkImage's visibility follows cast availability here. Its animated visibility also
        // follows the controls further down, so both writes run when both inputs change in one
        // pass.
        if ((dirtyFlags & 0x180000002L) != 0L) {
            ViewUtils.setVisible(artworkImage, castAvailable);
        }
        // Runs only on full invalidation (bit 32), not on setViewModel. This is safe because the
        // listeners read mViewModel at click time, so swapping models needs no re-attach.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            artworkImage.setOnClickListener(mCallback9);
            ImageView view = leftIcon;
            // leftIcon gets a black top gradient and mboundView4 a black bottom gradient. Their
            // visibility is set later from showGradients.
            ViewUtils.setTopGradientColor(view, ViewDataBinding.getColorFromResource(view, R.color.black));
            ImageView view1 = mboundView4;
            ViewUtils.setBottomGradientColor(view1, ViewDataBinding.getColorFromResource(view1, R.color.black));
            playButton.setOnClickListener(mCallback5);
            skipForwardImage.setOnClickListener(mCallback19);
            // skipForwardButton and previousButton are force-enabled and debounced by 2000 ms, so
            // repeated taps in that window are not all delivered.
            ViewUtils.setEnabledState(skipForwardButton, true);
            ViewUtils.setClickDebounce(skipForwardButton, 2000L);
            skipForwardButton.setOnClickListener(mCallback12);
            skipBackImage.setOnClickListener(mCallback11);
            repeatImage.setOnClickListener(mCallback17);
            nextImage.setOnClickListener(mCallback13);
            ViewUtils.setEnabledState(previousButton, true);
            ViewUtils.setClickDebounce(previousButton, 2000L);
            previousButton.setOnClickListener(mCallback14);
            ViewUtils.setSubtitleStyling(subtitleView, true);
            videoSurface.setOnClickListener(mCallback3);
            castImage.setOnClickListener(mCallback18);
            fullscreenImage.setOnClickListener(mCallback16);
            favoriteImage.setOnClickListener(mCallback15);
        }
        // Applies the connected or plain cast drawable chosen above to artworkImage.
        if ((dirtyFlags & 0x190000000L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(artworkImage, castDrawable);
        }
        // The controls-hidden flag shows or hides these eight views together.
        if ((dirtyFlags & 0x180000001L) != 0L) {
            ViewUtils.setVisibleAnimated(artworkImage, controlsVisible, null);
            ViewUtils.setVisibleAnimated(controlsContainer, controlsVisible, null);
            ViewUtils.setVisibleAnimated(playButton, controlsVisible, null);
            ViewUtils.setVisibleAnimated(composeOverlay, controlsVisible, null);
            ViewUtils.setVisibleAnimated(seekBar, controlsVisible, null);
            ViewUtils.setVisibleAnimated(muteIcon, controlsVisible, null);
            ViewUtils.setVisibleAnimated(titleMarquee, controlsVisible, null);
            ViewUtils.setVisibleAnimated(bottomRow, controlsVisible, null);
        }
        // playerContainer is visible while subtitles are off.
        if ((dirtyFlags & 0x184000000L) != 0L) {
            ViewUtils.setVisibleAnimated(playerContainer, subtitlesOff, null);
        }
        // backgroundColor becomes a ColorDrawable on backIcon. A value of 0 gives a transparent
        // background.
        if ((dirtyFlags & 0x180000080L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(backIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        // intentionFlags is the mask computed just above, so backIcon updates only when the
        // intention, cast, model or full bits changed.
        if (intentionFlags != 0L) {
            ViewUtils.setVisibleAnimated(backIcon, castConnected, null);
        }
        // The dim state, click wiring and scale of thumbnailImage change together whenever the
        // lock state or the model changes.
        if ((dirtyFlags & 0x1a0000000L) != 0L) {
            ViewUtils.setDimmed(loadingAnimation, controlsLocked);
            ViewUtils.setDimmed(playButton, controlsLocked);
            ViewUtils.setDimmed(thumbnailImage, controlsLocked);
            // Sets mCallback4 on thumbnailImage and sets its clickable state from clickable in one
            // call.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(thumbnailImage, mCallback4, clickable);
            ViewUtils.setDimmed(skipForwardButton, controlsLocked);
            ViewUtils.setDimmed(repeatImage, controlsLocked);
            ViewUtils.setDimmed(nextImage, controlsLocked);
            ViewUtils.setDimmed(previousButton, controlsLocked);
            // setScaleX and setScaleY exist only from API 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                thumbnailImage.setScaleX(playScale);
                thumbnailImage.setScaleY(playScale);
            }
        }
        // The loading flag starts or stops loadingAnimation. A null value is passed through.
        if ((dirtyFlags & 0x180040000L) != 0L) {
            LottieAnimationUtils.setPlaying(loadingAnimation, isLoadingValue, null, null);
        }
        if (gradientFlags != 0L) {
            ViewUtils.setVisibleAnimated(leftIcon, showGradients, null);
            ViewUtils.setVisibleAnimated(mboundView4, showGradients, null);
        }
        // mboundView5 shows the subtitle icon computed above.
        if (subtitleChanged != 0) {
            ViewUtils.setVisibleAnimated(mboundView5, showSubtitleIcon, null);
        }
        // Enabled when playing, paused, or while the seek bar is scrubbing.
        if ((dirtyFlags & 0x180600000L) != 0L) {
            ViewUtils.setEnabledState(thumbnailImage, playEnabled);
        }
        // setContentDescription needs API 4, hence the guard. The same guard appears on the other
        // content descriptions.
        if ((dirtyFlags & 0x180400000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            thumbnailImage.setContentDescription(playPauseDescription);
        }
        // thumbnailImage visibility follows getControlsVisible's raw value with the 500 ms fade.
        if ((dirtyFlags & 0x181000000L) != 0L) {
            ViewUtils.setVisibleAnimated(thumbnailImage, showPlayButtonValue, fadeDuration);
        }
        // Live streams disable seeking and hide the skip-forward, cast and favorite images.
        // fullscreenImage is the opposite: hidden when not live, so it is shown only during a live
        // stream.
        if ((dirtyFlags & 0x180000100L) != 0L) {
            ViewUtils.setSeekEnabled(seekBar, notLiveStreamUnboxed);
            ViewUtils.setHidden(skipForwardImage, isLiveStream);
            ViewUtils.setHidden(castImage, isLiveStream);
            ViewUtils.setHidden(fullscreenImage, notLiveStreamUnboxed);
            ViewUtils.setHidden(favoriteImage, isLiveStream);
        }
        if ((dirtyFlags & 0x180000040L) != 0L) {
            seekBar.setIsDolbyAtmos(isDolbyAtmos);
        }
        if ((dirtyFlags & 0x180000800L) != 0L) {
            seekBar.setMax(maxProgress);
        }
        // Hands the plain callbacks to the seek bar and the volume slider. A null model passes
        // null to both.
        if ((dirtyFlags & 0x180000000L) != 0L) {
            seekBar.setOnSeekComplete(onSeekComplete);
            volumeSlider.setOnVolumeChanged(onVolumeChanged);
        }
        if ((dirtyFlags & 0x180010000L) != 0L) {
            seekBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x180020000L) != 0L) {
            seekBar.setSecondaryProgress(bufferedProgress);
        }
        // Resource from getArtworkResource; 0 when missing.
        if ((dirtyFlags & 0x180008000L) != 0L) {
            ImageViewExtensionsKt.setImageResource(skipForwardImage, skipForwardImageResource);
        }
        // skipForwardButton shows the raw shuffle-visible value with the 500 ms fade.
        if ((dirtyFlags & 0x180800000L) != 0L) {
            ViewUtils.setVisibleAnimated(skipForwardButton, showSkipForwardValue, fadeDuration);
        }
        if ((dirtyFlags & 0x182000000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            repeatImage.setContentDescription(repeatDescription);
        }
        if ((dirtyFlags & 0x180001000L) != 0L) {
            ImageViewExtensionsKt.setImageResource(repeatImage, repeatImageResource);
        }
        // repeatFlags equals the mask used for notLiveStream, so repeatImage updates whenever that
        // decision may have changed.
        if (repeatFlags != 0L) {
            ViewUtils.setVisibleAnimated(repeatImage, showRepeat, null);
        }
        if ((dirtyFlags & 0x180000020L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            nextImage.setContentDescription(nextDescription);
        }
        if ((dirtyFlags & 0x180000400L) != 0L) {
            ImageViewExtensionsKt.setImageResource(nextImage, nextImageResource);
        }
        // nextImage tint; null is passed through.
        if ((dirtyFlags & 0x188000000L) != 0L) {
            ImageViewExtensionsKt.setImageTint(nextImage, nextImageTint);
        }
        // Applies the showNext rule computed above.
        if (nextFlags != 0L) {
            ViewUtils.setVisibleAnimated(nextImage, showNext, null);
        }
        // previousButton follows the raw subtitles-button value with the 500 ms fade.
        if ((dirtyFlags & 0x180000004L) != 0L) {
            ViewUtils.setVisibleAnimated(previousButton, showPreviousValue, fadeDuration);
        }
        // Passes the current cue list to subtitleView. It is null when no cue group is available.
        if ((dirtyFlags & 0x180000010L) != 0L) {
            subtitleView.setCues(cues);
        }
        // The video surface is shown only for video media.
        if ((dirtyFlags & 0x180080000L) != 0L) {
            ViewUtils.setVisible(videoSurface, isVideo);
        }
        if ((dirtyFlags & 0x180000200L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            castImage.setContentDescription(castImageDescription);
        }
        // setImageTintList needs API 21. The single tint color is wrapped into a ColorStateList.
        if ((dirtyFlags & 0x180084000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            castImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(castTint));
        }
        if ((dirtyFlags & 0x180000008L) != 0L) {
            ImageViewExtensionsKt.setImageResource(castImage, castImageResource);
        }
        // Description and title both come from the current queue item and are null when there is
        // none.
        if ((dirtyFlags & 0x180002000L) != 0L) {
            titleMarquee.setDescriptionText(description);
            titleMarquee.setTitleText(title);
        }
        // Resource from getSleepTimerIconRes; 0 when missing.
        if ((dirtyFlags & 0x180100000L) != 0L) {
            ImageViewExtensionsKt.setImageResource(fullscreenImage, fullscreenImageResource);
        }
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from videoSurface.
            case 1: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPlayerLayoutClick();
                }
                return;
            }
            // Id 2 comes from artworkImage.
            case 2: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getArtworkClickAction();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 3 comes from playButton and invokes the skip-forward callback.
            case 3: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnSkipForward();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 4 comes from thumbnailImage. It reaches here only while the view is clickable,
            // which needs the controls to be unlocked.
            case 4: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.togglePlayback(false);
                }
                return;
            }
            // Id 5 comes from skipForwardButton and invokes the shuffle callback, subject to the
            // 2000 ms debounce.
            case 5: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnShuffle();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 6 comes from repeatImage and invokes the speed callback.
            case 6: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnSpeed();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 7 comes from nextImage.
            case 7: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getLogoClickAction();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 8 comes from previousButton and invokes the subtitles callback, subject to the
            // 2000 ms debounce.
            case 8: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnSubtitles();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 9 comes from skipBackImage.
            case 9: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnSecondaryActionClick();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 10 comes from fullscreenImage. It is the only case that passes an argument,
            // Boolean.FALSE, to a one-argument callback.
            case 10: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function1 valueCallback = viewModel.getOnSleepTimer();
                    if (valueCallback != null) {
                        Unit result = (Unit) valueCallback.invoke(Boolean.FALSE);
                    }
                }
                return;
            }
            // Id 11 comes from favoriteImage.
            case 11: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getPrimaryAction();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Id 12 comes from castImage.
            case 12: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onTextOnScreenTapped();
                }
                return;
            }
            // Id 13 comes from skipForwardImage and invokes the skip-back callback.
            case 13: {
                AudioPlayerViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    Function0<Unit> callback = viewModel.getOnSkipBack();
                    if (callback != null) {
                        Unit result = callback.invoke();
                    }
                }
                return;
            }
            // Ids outside 1 to 13 do nothing.
            default:
                return;
        }
    }
}
