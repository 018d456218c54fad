/*
 * Keeps a set of media player control views in step with an AudioPlayerViewModel through Android
 * data binding. The view model's LiveData values drive the seek bar, play button, position text,
 * animation view and four side buttons, and clicks on those views call back into the view model.
 * Each observed LiveData is registered under a local field id from 0 to 18, and a change to it
 * sets bit 1<<id in mDirtyFlags. Bit 19 (0x80000) marks a new view model and bit 20 (0x100000)
 * marks a full invalidation. executeBindings copies and clears the flags, re-reads only the
 * LiveData whose bits are set, derives a few combined visibility and state values, and pushes each
 * result to the views whose masks match. A null view model leaves every value at null, false or
 * zero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.BR;
import app.hallow.android.ui.MediaPlayerSeekBar;

import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.ViewUtils;
import kotlin.jvm.functions.Function0;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Serves as its own ClickListener.Handler2. Each ClickListener built in the constructor carries a
 * source id from 1 to 5, and a click reaches onClicked with that id, which picks the view model
 * action to run.
 */
public class MediaPlayerControlsBinding extends BaseMediaPlayerBinding  implements ClickListener.Handler2 {

    /**
     * Both tables stay null, so mapBindings in the public constructor fills the nine binding slots
     * from the tagged views of the layout alone, with no included layouts and no views looked up
     * by id only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView positionText;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListeners
    private final View.OnClickListener mCallback3;
    /**
     * These listeners are built once in the constructor and reused on every bind. The number in
     * each name is the source id that onClicked receives: 1 play, 2 previous, 3 rewind, 4 forward,
     * 5 next.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;

    /**
     * Entry point used at inflation: mapBindings walks the inflated tree and returns the nine
     * views in the slot order that the private constructor casts.
     */
    public MediaPlayerControlsBinding(@NonNull final DataBindingComponent component, @NonNull final View view) {
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }
    private MediaPlayerControlsBinding(@NonNull final DataBindingComponent component, @NonNull final View view, @NonNull final Object[] bindings) {
        // 19 is the number of observable slots, one for each local field id from 0 to 18 that
        // executeBindings passes to updateLiveDataRegistration and onFieldChange dispatches on. It
        // must grow if another LiveData is observed.
        super(component, view, 19
            , (LottieAnimationView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (MediaPlayerSeekBar) bindings[1]
            , (MaterialButton) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (ShapeableImageView) bindings[6]
            , (MaterialButton) bindings[7]
            , (ConstraintLayout) bindings[0]
            );
        // mapBindings located each view through its binding tag, so the tags are cleared now that
        // the views are held in fields.
        this.animationView.setTag(null);
        // Slot 8 is the only view kept in this class; the other slots were handed to the
        // superclass constructor above.
        this.positionText = (TextView) bindings[8];
        this.positionText.setTag(null);
        this.playButton.setTag(null);
        this.seekBar.setTag(null);
        this.previousButton.setTag(null);
        this.rewindButton.setTag(null);
        this.forwardButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(view);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // Each ClickListener forwards its click to onClicked on this object together with the id
        // given here.
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        // Replaces the constructor's initial -1 with the full-rebind bit and schedules a pass, so
        // the first executeBindings initialises every view, including the click listeners and
        // debounce that are set only under bit 0x100000.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only bits 0 to 20 are ever stored in mDirtyFlags; the higher bits exist only in the
        // local copy inside executeBindings. Any stored bit still set means a pass is due.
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
            // Assigning instead of OR-ing loses nothing, because bit 20 is in every mask that
            // reads a LiveData or applies a value in executeBindings, so it alone refreshes
            // everything.
            mDirtyFlags = 1048576L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateLiveDataRegistration.
        // Returning true asks the framework for a rebind, and an unknown id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.LiveData) object, fieldId);
            // Slot 1 observes the position LiveData from getPositionValue, which is why only this
            // case casts to MutableLiveData.
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeLiveData5((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeLiveData6((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeLiveData7((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeLiveData8((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeLiveData9((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeLiveData10((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeLiveData11((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeLiveData12((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeLiveData13((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onChangeLiveData14((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeLiveData15((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeLiveData16((androidx.lifecycle.LiveData) object, fieldId);
            case 17 :
                return onChangeLiveData17((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onChangeLiveData18((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 observes getShareVisibility. Its bit 0x1 matches mask 0x180001 (next button
     * visibility) and 0x181001 (forward button visibility). LiveData changes arrive with BR._all,
     * so any other field id is ignored and false is returned.
     */
    private boolean onChangeLiveData0(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: re-reads the position value and rewrites the position text.
     */
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: re-reads getAudioProgressLiveData and sets the seek bar progress.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: re-reads getSecondaryProgress for the seek bar's secondary progress.
     */
    private boolean onChangeLiveData3(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: isLoading as read for the animation view's playing state.
     */
    private boolean onChangeLiveData4(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: getAvatarDescription, used as the forward button's content description.
     */
    private boolean onChangeLiveData5(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the isDolbyAtmos value passed to the seek bar.
     */
    private boolean onChangeLiveData6(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: isLoading as read for the play button's active state. It falls under mask
     * 0x180480, so it also re-reads isPlaying.
     */
    private boolean onChangeLiveData7(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: isLoading as read for seek bar touch and, through mask 0x181900, for the
     * rewind button's visibility.
     */
    private boolean onChangeLiveData8(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: getShuffleVisible, which drives the position text's visibility.
     */
    private boolean onChangeLiveData9(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: isPlaying, which drives the play button's active state and its content
     * description.
     */
    private boolean onChangeLiveData10(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: getPlayButtonVisibility, which drives the previous button's visibility
     * and feeds the rewind button's visibility.
     */
    private boolean onChangeLiveData11(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: getShowPlayerLayout, which drives the play button's visibility and
     * gates both the forward and rewind visibility.
     */
    private boolean onChangeLiveData12(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: getArtworkDescription, used as the rewind button's content description.
     */
    private boolean onChangeLiveData13(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: getAvatarResource, the forward button's image.
     */
    private boolean onChangeLiveData14(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: getDuration, the seek bar maximum.
     */
    private boolean onChangeLiveData15(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: getIconTint, the forward button's tint.
     */
    private boolean onChangeLiveData16(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: getButtonsDimmed, which drives dimming, play button scale and play
     * button clickability.
     */
    private boolean onChangeLiveData17(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: getArtworkResource, the rewind button's image.
     */
    private boolean onChangeLiveData18(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic setter for callers that only know variable ids. Any id other than the view model's
     * returns false and changes nothing, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 240 is the id of the viewModel variable
        if (240 == variableId) {
            setViewModel((AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioPlayerViewModel ViewModel) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // object. Bit 19 (0x80000) is in every read mask, so all 19 LiveData are fetched again and
        // re-registered against the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 524288L;
        }
        // Tells anything observing this binding that the viewModel property (id 240) changed.
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.viewModel at click time, so clicks always reach the current view
        // model. When it is null, the click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                AudioPlayerViewModel viewModel = this.viewModel;
                // viewModel.togglePlayback()
                if (viewModel != null) {
                    // Source 1 is the play button, wired through setOnClick in executeBindings. It
                    // always passes false to togglePlayback.
                    viewModel.togglePlayback(false);
                }
                break;
            }
            case 2: {
                // viewModel
                AudioPlayerViewModel viewModel = this.viewModel;
                // viewModel.getPreviousCallback
                Function0<?> viewModelGetPreviousCallback = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 2 is the previous button. The action is fetched on each click, and a
                    // null action makes the click a no-op.
                    viewModelGetPreviousCallback = viewModel.getPreviousButtonAction();

                    if (viewModelGetPreviousCallback != null) {
                        viewModelGetPreviousCallback.invoke();
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                AudioPlayerViewModel viewModel = this.viewModel;
                // viewModel.getRewindCallback
                Function0<?> viewModelGetRewindCallback = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 3 is the rewind button, which runs getOnSkipBack when it is present.
                    viewModelGetRewindCallback = viewModel.getOnSkipBack();

                    if (viewModelGetRewindCallback != null) {
                        viewModelGetRewindCallback.invoke();
                    }
                }
                break;
            }
            case 4: {
                // viewModel
                AudioPlayerViewModel viewModel = this.viewModel;
                // viewModel.getForwardCallback
                Function0<?> viewModelGetForwardCallback = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 4 is the forward button, which runs getOnSkipForward when it is
                    // present.
                    viewModelGetForwardCallback = viewModel.getOnSkipForward();

                    if (viewModelGetForwardCallback != null) {
                        viewModelGetForwardCallback.invoke();
                    }
                }
                break;
            }
            case 5: {
                // viewModel
                AudioPlayerViewModel viewModel = this.viewModel;
                // viewModel.getNextCallback
                Function0<?> viewModelGetNextCallback = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 5 is the next button, which runs getOnSecondaryButtonClick when it is
                    // present.
                    viewModelGetNextCallback = viewModel.getOnSecondaryButtonClick();

                    if (viewModelGetNextCallback != null) {
                        viewModelGetNextCallback.invoke();
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // A 500 ms fade is used for the animated visibility of the play, previous and next
        // buttons. The other setVisibleAnimated calls pass null.
        java.lang.Long fadeDuration = 500L;
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A LiveData change during the rest of
        // this pass then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AudioPlayerViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelGetPositionVisibilityValue;
        boolean playButtonClickable;
        java.lang.Integer viewModelGetAvatarTintValue;
        boolean viewModelGetArtworkVisibilityUnboxed;
        androidx.lifecycle.LiveData viewModelGetPlayButtonVisibility;
        java.lang.String positionString;
        boolean viewModelIsDolbyAtmosValue;
        java.lang.Boolean viewModelGetArtworkVisibilityValue;
        int viewModelGetArtworkResourceValue;
        java.lang.Boolean viewModelGetAnimationPlayingValue;
        float playButtonScale;
        int viewModelGetAvatarResourceValue;
        boolean notBuffering;
        java.lang.Boolean viewModelGetBufferingStatusValue;
        boolean viewModelIsScaledDownValue;
        boolean viewModelIsPlayingValue;
        java.lang.String viewModelGetArtworkDescriptionValue;
        java.lang.String viewModelGetAvatarDescriptionValue;
        androidx.lifecycle.LiveData viewModelGetShareVisibility;
        boolean seekBarEnabled;
        androidx.lifecycle.LiveData viewModelGetBufferingStatus;
        java.lang.String playButtonDescription;
        int viewModelGetSeekMaxValue;
        int viewModelGetProgressValue;
        int viewModelGetSecondaryProgressValue;
        java.lang.Boolean viewModelGetShareVisibilityValue;
        kotlin.jvm.functions.Function1 viewModelGetSeekCompleteListener;
        java.lang.Boolean viewModelGetPlayButtonVisibilityValue;

        // 0x1fffff covers bits 0 to 20. With none of them set, the else branch resets every local,
        // and because no derived bit gets set, no view mask below matches and the pass changes
        // nothing.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // Each section tests its own slot bit together with 0x180000 (bits 19 and 20). A new
            // view model or invalidateAll re-reads everything, while one LiveData change re-reads
            // only its slot. For example, slot 3 changing gives 0x8, which matches only 0x180008.
            if ((dirtyFlags & 0x180001L) != 0) {
                // read viewModel.getShareVisibility()
                if (viewModel != null) {
                    viewModelGetShareVisibility = viewModel.getShareVisibility();
                } else {
                    viewModelGetShareVisibility = null;
                }
                // Registration comes before the read so the LiveData keeps being observed. With a
                // null view model, null is registered and slot 0 is left without a LiveData.
                updateLiveDataRegistration(0, viewModelGetShareVisibility);
                if (viewModelGetShareVisibility != null) {
                    viewModelGetShareVisibilityValue = (java.lang.Boolean) viewModelGetShareVisibility.getValue();
                } else {
                    viewModelGetShareVisibilityValue = null;
                }
            } else {
                viewModelGetShareVisibility = null;
                viewModelGetShareVisibilityValue = null;
            }
            // String.valueOf on the boxed value gives "42" for 42, and "null" when the LiveData or
            // its value is null.
            if ((dirtyFlags & 0x180002L) != 0) {
                // read viewModel.getPositionValue()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPositionValue();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safely concat string with non string
                positionString = "" + java.lang.String.valueOf(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                positionString = null;
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                // read viewModel.getAudioProgressLiveData()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAudioProgressLiveData();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                // safeUnbox turns a missing value into 0, so the seek bar shows no progress until
                // the LiveData holds a number.
                viewModelGetProgressValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                viewModelGetProgressValue = 0;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                // read viewModel.getSecondaryProgress()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSecondaryProgress();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                viewModelGetSecondaryProgressValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                viewModelGetSecondaryProgressValue = 0;
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                // read viewModel.isLoading()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    viewModelGetAnimationPlayingValue = (java.lang.Boolean) liveData.getValue();
                } else {
                    viewModelGetAnimationPlayingValue = null;
                }
            } else {
                viewModelGetAnimationPlayingValue = null;
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                // read viewModel.getAvatarDescription()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAvatarDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    viewModelGetAvatarDescriptionValue = (java.lang.String) liveData.getValue();
                } else {
                    viewModelGetAvatarDescriptionValue = null;
                }
            } else {
                viewModelGetAvatarDescriptionValue = null;
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                // read viewModel.isDolbyAtmos()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isDolbyAtmos();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                viewModelIsDolbyAtmosValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Boolean) liveData.getValue() : null);
            } else {
                viewModelIsDolbyAtmosValue = false;
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                // read viewModel.isLoading()
                if (viewModel != null) {
                    viewModelGetBufferingStatus = viewModel.isLoading();
                } else {
                    viewModelGetBufferingStatus = null;
                }
                updateLiveDataRegistration(8, viewModelGetBufferingStatus);
                if (viewModelGetBufferingStatus != null) {
                    viewModelGetBufferingStatusValue = (java.lang.Boolean) viewModelGetBufferingStatus.getValue();
                } else {
                    viewModelGetBufferingStatusValue = null;
                }
                // read viewModel.isLoading() == false
                notBuffering = !ViewDataBinding.safeUnbox(viewModelGetBufferingStatusValue);
                // Touch follows the negated loading flag. Loading true gives false, which disables
                // the seek bar. Loading null unboxes to false, which enables it.
                seekBarEnabled = ViewDataBinding.safeUnbox(notBuffering);
            } else {
                notBuffering = false;
                seekBarEnabled = false;
                viewModelGetBufferingStatus = null;
                viewModelGetBufferingStatusValue = null;
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                // read viewModel.getShuffleVisible()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShuffleVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    viewModelGetPositionVisibilityValue = (java.lang.Boolean) liveData.getValue();
                } else {
                    viewModelGetPositionVisibilityValue = null;
                }
            } else {
                viewModelGetPositionVisibilityValue = null;
            }
            long playingFlags = dirtyFlags & 0x180480L;
            // The playing flag picks bit 0x400000 when playing and 0x200000 when not. Only
            // 0x200000 is used later, to decide whether loading is read into slot 7 for the play
            // button's active state.
            if (playingFlags != 0L) {
                // read viewModel.isPlaying()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isPlaying();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                viewModelIsPlayingValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Boolean) liveData.getValue() : null);
                if (playingFlags != 0L) {
                    if (viewModelIsPlayingValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x180400L) != 0L) {
                    dirtyFlags |= viewModelIsPlayingValue ? 17179869184L : 8589934592L;
                }
                // read viewModel.isPlaying() ? R.string.general_word_pause : R.string.general_word_play
                if ((dirtyFlags & 0x180400L) != 0L) {
                    // The play button is announced as the pause string while playing and as the
                    // play string otherwise.
                    if (viewModelIsPlayingValue) {
                        playButtonDescription = this.playButton.getResources().getString(app.hallow.android.R.string.general_word_pause);
                    } else {
                        playButtonDescription = this.playButton.getResources().getString(app.hallow.android.R.string.general_word_play);
                    }
                } else {
                    playButtonDescription = null;
                }
            } else {
                playButtonDescription = null;
                viewModelIsPlayingValue = false;
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                // read viewModel.getPlayButtonVisibility()
                if (viewModel != null) {
                    viewModelGetPlayButtonVisibility = viewModel.getPlayButtonVisibility();
                } else {
                    viewModelGetPlayButtonVisibility = null;
                }
                updateLiveDataRegistration(11, viewModelGetPlayButtonVisibility);
                if (viewModelGetPlayButtonVisibility != null) {
                    viewModelGetPlayButtonVisibilityValue = (java.lang.Boolean) viewModelGetPlayButtonVisibility.getValue();
                } else {
                    viewModelGetPlayButtonVisibilityValue = null;
                }
            } else {
                viewModelGetPlayButtonVisibilityValue = null;
                viewModelGetPlayButtonVisibility = null;
            }
            // The mask also holds the bits of slots 0, 8 and 11, because the showPlayerLayout
            // value read here gates the forward and rewind visibility derived from those slots. A
            // change in any of them needs this value again.
            if ((dirtyFlags & 0x181901L) != 0) {
                // read viewModel.getShowPlayerLayout()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowPlayerLayout();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    viewModelGetArtworkVisibilityValue = (java.lang.Boolean) liveData.getValue();
                } else {
                    viewModelGetArtworkVisibilityValue = null;
                }
                viewModelGetArtworkVisibilityUnboxed = ViewDataBinding.safeUnbox(viewModelGetArtworkVisibilityValue);
                if ((dirtyFlags & 0x181001L) != 0) {
                    // When the layout is shown, bit 0x1000000 is set, which makes the block after
                    // this one re-read share visibility for the forward button.
                    dirtyFlags |= viewModelGetArtworkVisibilityUnboxed ? 16777216L : 8388608L;
                }
                // When the layout is shown and rewind inputs are dirty, bit 0x4000000 is set,
                // which makes the block after this one re-read loading for the rewind button.
                dirtyFlags = (dirtyFlags & 0x181900L) != 0L ? dirtyFlags | (viewModelGetArtworkVisibilityUnboxed ? 67108864L : 33554432L) : dirtyFlags;
            } else {
                viewModelGetArtworkVisibilityUnboxed = false;
                viewModelGetArtworkVisibilityValue = null;
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                // read viewModel.getArtworkDescription()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getArtworkDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    viewModelGetArtworkDescriptionValue = (java.lang.String) liveData.getValue();
                } else {
                    viewModelGetArtworkDescriptionValue = null;
                }
            } else {
                viewModelGetArtworkDescriptionValue = null;
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                // read viewModel.getAvatarResource()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAvatarResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                viewModelGetAvatarResourceValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                viewModelGetAvatarResourceValue = 0;
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                // read viewModel.getDuration()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getDuration();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                viewModelGetSeekMaxValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                viewModelGetSeekMaxValue = 0;
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                // read viewModel.getIconTint()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIconTint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                if (liveData != null) {
                    viewModelGetAvatarTintValue = (java.lang.Integer) liveData.getValue();
                } else {
                    viewModelGetAvatarTintValue = null;
                }
            } else {
                viewModelGetAvatarTintValue = null;
            }
            long scaledDownFlags = dirtyFlags & 0x1a0000L;
            // Dimmed true gives scale 0.92 and a non-clickable play button. Dimmed false or null
            // gives scale 1.0 and a clickable one.
            if (scaledDownFlags != 0L) {
                // read viewModel.getButtonsDimmed()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getButtonsDimmed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                viewModelIsScaledDownValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Boolean) liveData.getValue() : null);
                dirtyFlags = scaledDownFlags != 0L ? dirtyFlags | (viewModelIsScaledDownValue ? 4294967296L : 2147483648L) : dirtyFlags;
                // read viewModel.getButtonsDimmed() ? 0.92f : 1.0f
                playButtonScale = viewModelIsScaledDownValue ? 0.92F : 1.0F;
                // read viewModel.getButtonsDimmed() == false
                playButtonClickable = ViewDataBinding.safeUnbox(!viewModelIsScaledDownValue);
            } else {
                viewModelIsScaledDownValue = false;
                playButtonClickable = false;
                playButtonScale = 0.0F;
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                // read viewModel.getArtworkResource()
                androidx.lifecycle.LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getArtworkResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                viewModelGetArtworkResourceValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Integer) liveData.getValue() : null);
            } else {
                viewModelGetArtworkResourceValue = 0;
            }
            // read viewModel.getOnSeekComplete()
            if ((dirtyFlags & 0x180000L) != 0 && viewModel != null) {
                // The seek-complete listener is not a LiveData, so it is taken again only on a new
                // view model or invalidateAll.
                viewModelGetSeekCompleteListener = viewModel.getOnSeekComplete();
            } else {
                viewModelGetSeekCompleteListener = null;
            }
        } else {
            // Defaults for a pass with no stored bits. No apply mask below can match in this case,
            // so these values are never pushed.
            viewModelGetAnimationPlayingValue = null;
            viewModelIsScaledDownValue = false;
            viewModelGetSeekMaxValue = 0;
            seekBarEnabled = false;
            viewModelGetSeekCompleteListener = null;
            viewModelGetArtworkVisibilityValue = null;
            playButtonClickable = false;
            playButtonDescription = null;
            viewModelIsDolbyAtmosValue = false;
            positionString = null;
            playButtonScale = 0.0F;
            viewModelGetProgressValue = 0;
            viewModelGetSecondaryProgressValue = 0;
            viewModelGetShareVisibilityValue = null;
            viewModelGetBufferingStatusValue = null;
            viewModelGetBufferingStatus = null;
            viewModelGetPlayButtonVisibility = null;
            viewModelGetShareVisibility = null;
            viewModelGetPlayButtonVisibilityValue = null;
            viewModelGetAvatarTintValue = null;
            viewModelGetAvatarResourceValue = 0;
            viewModelGetAvatarDescriptionValue = null;
            notBuffering = false;
            viewModelGetArtworkResourceValue = 0;
            viewModelGetArtworkVisibilityUnboxed = false;
            viewModelIsPlayingValue = false;
            viewModelGetArtworkDescriptionValue = null;
            viewModelGetPositionVisibilityValue = null;
        }
        // read viewModel.getShareVisibility() == false
        boolean forwardButtonVisible;
        if ((dirtyFlags & 0x1000000L) != 0) {
            // If the view model is gone, this falls back to the LiveData already read above, and
            // the value from that read is kept if this read yields no LiveData.
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getShareVisibility() : viewModelGetShareVisibility;
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                viewModelGetShareVisibilityValue = (java.lang.Boolean) liveData.getValue();
            }
            // The forward button shows when share visibility is false. For example, layout shown
            // and share false gives visible, while share true or null-unboxed false alike follow
            // the negation.
            forwardButtonVisible = !ViewDataBinding.safeUnbox(viewModelGetShareVisibilityValue);
        } else {
            forwardButtonVisible = false;
        }
        // read viewModel.isLoading()
        boolean viewModelIsPrimaryEnabledValue;
        if ((dirtyFlags & 0x200000L) != 0) {
            // Reached only when not playing (bit 0x200000), so slot 7 is registered only in that
            // state.
            androidx.lifecycle.LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.isLoading();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(7, liveData);
            viewModelIsPrimaryEnabledValue = ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Boolean) liveData.getValue() : null);
        } else {
            viewModelIsPrimaryEnabledValue = false;
        }
        // read viewModel.isLoading() == false
        if ((dirtyFlags & 0x4000000L) != 0) {
            // Re-reads loading for the rewind chain. When no LiveData is found, it keeps the value
            // read earlier under slot 8.
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.isLoading() : viewModelGetBufferingStatus;
            updateLiveDataRegistration(8, liveData);
            notBuffering = !ViewDataBinding.safeUnbox(liveData != null ? (java.lang.Boolean) liveData.getValue() : viewModelGetBufferingStatusValue);
        }
        // read viewModel.isPlaying() ? true : viewModel.isLoading() ? true : seekBar.isScrubbing()
        long playButtonFlags = dirtyFlags & 0x180480L;
        boolean playButtonActive;
        // Active state of the play button. It is true when playing, else the primary-enabled
        // value, else whatever seekBar.isScrubbing() returns. Example: playing false and primary
        // enabled false gives the seek bar's own state.
        if (playButtonFlags != 0L) {
            // Playing forces the value to true first, so the seek bar is asked only when it is
            // neither playing nor loading. For example, playing false and loading true gives
            // active true without calling isScrubbing.
            if (viewModelIsPlayingValue) {
                viewModelIsPrimaryEnabledValue = true;
            }
            dirtyFlags = playButtonFlags != 0L ? dirtyFlags | (viewModelIsPrimaryEnabledValue ? 1073741824L : 536870912L) : dirtyFlags;
            playButtonActive = viewModelIsPrimaryEnabledValue ? true : this.seekBar.isScrubbing();
        } else {
            playButtonActive = false;
        }
        // The forward button stays hidden unless the layout-shown value was read in this pass and
        // is true.
        if ((dirtyFlags & 0x181001L) == 0L || !viewModelGetArtworkVisibilityUnboxed) {
            forwardButtonVisible = false;
        }
        long buttonFlags = dirtyFlags & 0x181900L;
        // The rewind chain: layout shown and not loading sets bit 0x10000000, which then reads
        // playButtonVisibility. A hidden layout forces notBuffering to false, so rewind stays
        // hidden.
        if (buttonFlags != 0L) {
            if (!viewModelGetArtworkVisibilityUnboxed) {
                notBuffering = false;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= notBuffering ? 268435456L : 134217728L;
            }
        } else {
            notBuffering = false;
        }
        // read viewModel.getPlayButtonVisibility() == false
        boolean rewindButtonVisible;
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Same fallback as for share visibility: a missing view model reuses the LiveData
            // fetched earlier in this pass.
            androidx.lifecycle.LiveData liveData = viewModel != null ? viewModel.getPlayButtonVisibility() : viewModelGetPlayButtonVisibility;
            updateLiveDataRegistration(11, liveData);
            if (liveData != null) {
                viewModelGetPlayButtonVisibilityValue = (java.lang.Boolean) liveData.getValue();
            }
            rewindButtonVisible = !ViewDataBinding.safeUnbox(viewModelGetPlayButtonVisibilityValue);
        } else {
            rewindButtonVisible = false;
        }
        long rewindFlags = dirtyFlags & 0x181900L;
        // Final rewind visibility is layout shown AND not loading AND playButtonVisibility false.
        // For example, (true, false, false) shows it, and loading true hides it.
        if (rewindFlags == 0L || !notBuffering) {
            rewindButtonVisible = false;
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // Mask 0x1a0000 covers slot 17 plus bits 19 and 20. Every button and the animation
            // view are dimmed together.
            ViewUtils.setDimmed(this.animationView, viewModelIsScaledDownValue);
            ViewUtils.setDimmed(this.playButton, viewModelIsScaledDownValue);
            // The play button's listener is attached here together with its clickable state, so
            // dimming turns its clicks off without removing the listener.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.playButton, mCallback1, playButtonClickable);
            ViewUtils.setDimmed(this.previousButton, viewModelIsScaledDownValue);
            ViewUtils.setDimmed(this.rewindButton, viewModelIsScaledDownValue);
            ViewUtils.setDimmed(this.forwardButton, viewModelIsScaledDownValue);
            ViewUtils.setDimmed(this.nextButton, viewModelIsScaledDownValue);

            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.playButton.setScaleX(playButtonScale);
                this.playButton.setScaleY(playButtonScale);
            }
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            // The raw loading value from slot 4 is passed through, including null.
            LottieAnimationUtils.setPlaying(this.animationView, viewModelGetAnimationPlayingValue, null, null);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // Position text is rewritten only when slot 1 or bits 19 and 20 change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionString);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            // Position text visibility follows getShuffleVisible, with no fade duration.
            ViewUtils.setVisibleAnimated(this.positionText, viewModelGetPositionVisibilityValue, null);
        }
        if ((dirtyFlags & 0x180480L) != 0) {
            // Refreshed when isPlaying (slot 10) or loading (slot 7) changes, or on a new view
            // model.
            ViewUtils.setActive(this.playButton, playButtonActive);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                // The play or pause string chosen above is applied to the play button.
                this.playButton.setContentDescription(playButtonDescription);
            }
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            // The play button fades over 500 ms with the layout-shown value.
            ViewUtils.setVisibleAnimated(this.playButton, viewModelGetArtworkVisibilityValue, fadeDuration);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // Uses the slot 8 loading value, which is independent of the layout-shown gate applied
            // to the rewind chain.
            ViewUtils.setTouchEnabled(this.seekBar, seekBarEnabled);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            // The isDolbyAtmos value from slot 6 is applied to the seek bar.
            this.seekBar.setIsDolbyAtmos(viewModelIsDolbyAtmosValue);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            // The maximum comes from getDuration, and a missing duration gives 0.
            this.seekBar.setMax(viewModelGetSeekMaxValue);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // A null view model sets a null listener on the seek bar.
            this.seekBar.setOnSeekComplete(viewModelGetSeekCompleteListener);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            // Progress and secondary progress each refresh only on their own slot bit, so frequent
            // progress updates do not re-run the other sections.
            this.seekBar.setProgress(viewModelGetProgressValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            this.seekBar.setSecondaryProgress(viewModelGetSecondaryProgressValue);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            // Runs only on invalidateAll, not on a new view model, because these listeners read
            // this.viewModel when clicked. Previous and next are always active and ignore repeat
            // clicks within 2000 ms.
            ViewUtils.setActive(this.previousButton, true);
            ViewUtils.setClickDebounce(this.previousButton, 2000L);
            this.previousButton.setOnClickListener(mCallback2);
            this.rewindButton.setOnClickListener(mCallback3);
            this.forwardButton.setOnClickListener(mCallback4);
            ViewUtils.setActive(this.nextButton, true);
            ViewUtils.setClickDebounce(this.nextButton, 2000L);
            this.nextButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            // The previous button fades over 500 ms with getPlayButtonVisibility. This is the same
            // value that, negated, allows the rewind button to show.
            ViewUtils.setVisibleAnimated(this.previousButton, viewModelGetPlayButtonVisibilityValue, fadeDuration);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                // The rewind button takes its description and image from the artwork values, in
                // slots 13 and 18.
                this.rewindButton.setContentDescription(viewModelGetArtworkDescriptionValue);
            }
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            ImageViewExtensionsKt.setImageResource(this.rewindButton, viewModelGetArtworkResourceValue);
        }
        if (rewindFlags != 0L) {
            // rewindFlags was taken after the derived bits were added, so this covers changes to
            // slots 8, 11 and 12 as well as bits 19 and 20.
            ViewUtils.setVisibleAnimated(this.rewindButton, rewindButtonVisible, null);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                // The forward button takes its description, image and tint from the avatar values
                // and the icon tint, in slots 5, 14 and 16.
                this.forwardButton.setContentDescription(viewModelGetAvatarDescriptionValue);
            }
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            ImageViewExtensionsKt.setImageResource(this.forwardButton, viewModelGetAvatarResourceValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            ImageViewExtensionsKt.setTint(this.forwardButton, viewModelGetAvatarTintValue);
        }
        if ((dirtyFlags & 0x181001L) != 0) {
            // Applied whenever share visibility or the layout-shown value changes, so showing the
            // layout can reveal the forward button.
            ViewUtils.setVisibleAnimated(this.forwardButton, forwardButtonVisible, null);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // The next button fades over 500 ms with the raw share-visibility value, which is the
            // opposite of the condition used for the forward button.
            ViewUtils.setVisibleAnimated(this.nextButton, viewModelGetShareVisibilityValue, fadeDuration);
        }
    }
}
