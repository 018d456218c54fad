/*
 * Binds an AudioPlayerViewModel to a player screen that holds two included sub-layouts, one for
 * audio and one for video, and shows exactly one of their containers based on the view model's
 * isVideo LiveData. setViewModel sets dirty bit 0x8, and a change in the LiveData value arrives
 * through onFieldChange as bit 0x2; both then request a rebind. executeBindings reads and clears
 * the shared dirty flags under the lock, passes the view model to both included bindings,
 * recomputes which container to show, and then runs the included bindings' own pending work. The
 * lifecycle owner and invalidation are forwarded to both included bindings so they stay in step
 * with this one.
 */
package databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.hallow.android.BR;
import app.player.AudioPlayerViewModel;

import adapters.ViewUtils;

/**
 * Passes the constraint layout and the two included bindings up to AudioPlayerBinding2, with every
 * other base field null, and keeps the root and the two LinearLayout wrappers privately.
 */
public class AudioPlayerFragmentBinding3 extends AudioPlayerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRoot;
    @NonNull
    private final android.widget.LinearLayout mAudioContainer;
    @NonNull
    private final android.widget.LinearLayout mVideoContainer;

    /**
     * Bits: 0x1 audio include changed, 0x2 isVideo LiveData changed, 0x4 video include changed,
     * 0x8 viewModel set, 0x10 full rebind; all access is under synchronized(this). The
     * constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public AudioPlayerFragmentBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: 0 root, 1 and 2 the two containers, 3 and 4 the
        // included bindings, 5 the constraint layout found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AudioPlayerFragmentBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three local fields match the onFieldChange cases: 0 audioInclude, 1 isVideo, 2
        // videoInclude. Only views in this layout are passed, so every other base field stays null
        // here.
        super(bindingComponent, root, 3
            , null
            , null
            , null
            , null

            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , null
            , (PlayerBinding) bindings[3]
            , (MediaPlayerBinding) bindings[4]
            , null

            , null
            , null
            , null
            , null
            , null

            , null
            , null
            , null
            , null
            , null

            , null
            , null
            , null
            , null
            , null

            , null
            , null
            , null
            , null
            , null

            , null
            , null
            , null
            , null
            );
        // Links each included binding to this one as its container, which must happen before
        // invalidateAll below calls into them.
        setContainedBinding(this.audioInclude);
        setContainedBinding(this.videoInclude);
        // Clearing each tag removes the marker that mapBindings uses to find bound views.
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAudioContainer = (LinearLayout) bindings[1];
        this.mAudioContainer.setTag(null);
        this.mVideoContainer = (LinearLayout) bindings[2];
        this.mVideoContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; audioInclude and videoInclude are already set, which
        // invalidateAll needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already selects every
                // update that the other bits would.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so one call redraws the whole screen.
        audioInclude.invalidateAll();
        videoInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the answer covers the whole
        // screen and not just this layout's own bits.
        if (audioInclude.hasPendingBindings()) {
            return true;
        }
        if (videoInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 240 is the same id that setViewModel reports through notifyPropertyChanged; any other id
        // stores nothing and returns false.
        if (240 == variableId) {
            setViewModel((app.player.AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in both executeBindings masks, 0x1a and 0x18, so a new view model
            // refreshes both visibility and the included bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets LiveData observers in the included layouts follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        audioInclude.setLifecycleOwner(lifecycleOwner);
        videoInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false, so it requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioPlayer((PlayerBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsVideoLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeVideoPlayer((MediaPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioPlayer(PlayerBinding AudioPlayer, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; a change reported for a single property
        // returns false. Bit 0x1 is in neither executeBindings mask, so its only effect is the
        // executeBindingsOn calls at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoLiveData(androidx.lifecycle.LiveData ViewModelIsVideoLiveData, int fieldId) {
        // Bit 0x2 is in the 0x1a mask, so a new LiveData value re-runs the visibility block in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoPlayer(MediaPlayerBinding VideoPlayer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and then clearing under the lock means a setter that runs during
            // binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.player.AudioPlayerViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsVideoLiveDataGetValue = null;
        boolean viewModelIsVideoLiveDataValue = false;
        androidx.lifecycle.LiveData viewModelIsVideoLiveData = null;
        boolean viewModelIsVideoLiveDataNot = false;

        // This runs for an isVideo change, a new view model, or a full rebind. With a null view
        // model, the LiveData stays null, its value stays null, and safeUnbox turns that into
        // false.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isVideoLiveData
                    viewModelIsVideoLiveData = viewModel.isVideo();
                }
                // Registering in slot 1 makes a later value change call onFieldChange case 1,
                // which sets bit 0x2; passing null replaces any earlier registration in that slot.
                updateLiveDataRegistration(1, viewModelIsVideoLiveData);


                if (viewModelIsVideoLiveData != null) {
                    // read viewModel.isVideoLiveData.getValue()
                    viewModelIsVideoLiveDataGetValue = (java.lang.Boolean) viewModelIsVideoLiveData.getValue();
                }


                // read viewModel.isVideoLiveData.value ?: false
                viewModelIsVideoLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVideoLiveDataGetValue);


                // read !(viewModel.isVideoLiveData.value ?: false)
                viewModelIsVideoLiveDataNot = !(viewModelIsVideoLiveDataValue);
        }
        // Mask 0x18 covers a new view model or a full rebind; the same view model goes to the
        // audio layout through setItem and to the video layout through setViewModel.
        if ((dirtyFlags & 0x18L) != 0) {
            this.audioInclude.setItem(viewModel);
            this.videoInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The audio container gets the value and the video container its negation, so exactly
            // one of them gets true. For example, isVideo true gives audio true and video false,
            // while false or null gives the reverse.
            ViewUtils.setGoneIf(this.mAudioContainer, viewModelIsVideoLiveDataValue);
            ViewUtils.setGoneIf(this.mVideoContainer, viewModelIsVideoLiveDataNot);
        }
        // These calls run on every pass, whatever bits are set, after this layout's own views are
        // updated.
        executeBindingsOn(audioInclude);
        executeBindingsOn(videoInclude);
    }

    static {
        // Six slots match the mapBindings count: container 1 holds the audio layout, whose binding
        // lands in slot 3, and container 2 holds the video layout, in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_audio_player_audio"},
            new int[] {3},
            new int[] {app.hallow.android.R.layout.fragment_audio_player_audio});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_audio_player_video"},
            new int[] {4},
            new int[] {app.hallow.android.R.layout.fragment_audio_player_video});
        sViewsWithIds = new SparseIntArray();
        // constraintLayout has no expressions; it is found by id into slot 5 only so that it can
        // be passed to the base.
        sViewsWithIds.put(app.hallow.android.R.id.constraintLayout, 5);
    }

}
