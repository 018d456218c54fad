/*
 * Binds an AudioPlayerViewModel to a coordinator layout that holds two included player layouts, an
 * audio one and a video one, each inside its own LinearLayout wrapper. Three things set bits in
 * mDirtyFlags and ask for a rebind: setting the view model, a change to its isCasting LiveData,
 * and a full invalidation. executeBindings later reads and clears those bits and hands the view
 * model to both included bindings. It then passes isCasting to setGoneIf for the audio wrapper and
 * the inverse to setGoneIf for the video wrapper. The included bindings are invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.hallow.android.BR;
import app.hallow.android.R;

import app.player.AudioPlayerViewModel;

public class AudioPlayerBinding4 extends AudioPlayerBinding2 {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are six binding slots in all: the root is 0, the two wrappers are 1 and 2, the two
    // included bindings are 3 and 4, and the constraint layout is 5.
    sIncludes = new IncludedLayouts(6);
    // The wrapper in slot 1 contains the audio layout include, bound into slot 3; the next call
    // puts the video include, inside the slot 2 wrapper, into slot 4.
    sIncludes.setIncludes(1, 
            new String[] {"fragment_audio_player_audio"},
            new int[] {3},
            new int[] {R.layout.fragment_audio_player_audio});
    sIncludes.setIncludes(2, 
            new String[] {"fragment_audio_player_video"},
            new int[] {4},
            new int[] {R.layout.fragment_audio_player_video});
    sViewsWithIds = new SparseIntArray();
    // The constraint layout is found by its id rather than by a binding tag, and it lands in slot
    // 5.
    sViewsWithIds.put(R.id.constraintLayout, 5);
  }

  // views
  private final CoordinatorLayout mboundView0;

  private final LinearLayout mboundView1;

  private final LinearLayout mboundView2;

  /**
   * Bit meanings: 0x1 is an audio include change, 0x2 an isCasting LiveData change, 0x4 a video
   * include change, 0x8 a newly set view model, and 0x10 a full invalidation. The all-ones start
   * value is replaced by 0x10 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AudioPlayerBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AudioPlayerBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields are declared, matching ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , null, null, null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , null, (PlayerBinding) bindings[3], (MediaPlayerBinding) bindings[4], null
        , null, null, null, null, null
        , null, null, null, null, null
        , null, null, null, null, null
        , null, null, null, null, null
        , null, null, null, null
        );
    // Clearing these tags removes the markers that were used while mapping the view tree.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
        // Registering the includes as contained bindings lets them take part in this binding's
        // rebind cycle.
        setContainedBinding(this.audioInclude);
        setContainedBinding(this.videoInclude);
    setRootTag(root);
    // This runs last, so every field above is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are overwritten rather than ORed, because 0x10 alone is enough: both masks
        // checked in executeBindings contain it.
        mDirtyFlags = 0x10L;
    }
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
    // A pending change inside either include counts as pending even when this binding has nothing
    // dirty.
    if (audioInclude.hasPendingBindings()) {
        return true;
    }
    if (videoInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only this id is accepted; any other id returns false and leaves the binding unchanged.
    if (240 == variableId) {
        setViewModel((AudioPlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AudioPlayerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x8 is in both masks, 0x1a and 0x18, so the next pass re-reads isCasting and also
        // re-sends the view model to both includes.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(240);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is passed on so the includes observe their LiveData with the same owner as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
      this.audioInclude.setLifecycleOwner(lifecycleOwner);
      this.videoInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids outside 0 to 2 return false, which means no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeAudio((PlayerBinding) object, fieldId);
        case 1 :
            return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
        case 2 :
            return onChangeVideo((MediaPlayerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAudio(PlayerBinding Audio, int fieldId) {
    // Only the whole-object signal BR._all marks the binding dirty; any other field id returns
    // false.
    if (fieldId == BR._all) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeLiveData(androidx.lifecycle.LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeVideo(MediaPlayerBinding Video, int fieldId) {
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
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // being updated sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleLiveDataJavaLangBooleanViewModelIsCasting = null;
    java.lang.Boolean viewModelIsCastingGetValue = null;
    boolean viewModelIsCasting = false;
    boolean viewModelIsCastingInverse = false;

    AudioPlayerViewModel viewModel = this.viewModel;
    boolean viewModelIsCastingInverseVar0 = false;

    // The mask 0x1a is 0x10, 0x8 and 0x2 combined. For example, a LiveData change sets only 0x2:
    // 0x2 & 0x1a is non-zero, so visibility is recomputed, while 0x2 & 0x18 is zero, so the
    // includes are not handed the view model again.
    if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
            // read viewModel.isCasting
            androidxLifecycleLiveDataJavaLangBooleanViewModelIsCasting = viewModel.isCasting();
        }
        // This call runs even when the view model is null; slot 1 then follows null, and any
        // earlier LiveData is no longer observed.
        updateLiveDataRegistration(1, androidxLifecycleLiveDataJavaLangBooleanViewModelIsCasting);

        if (androidxLifecycleLiveDataJavaLangBooleanViewModelIsCasting != null) {
            // read viewModel.isCasting.getValue()
            viewModelIsCastingGetValue = androidxLifecycleLiveDataJavaLangBooleanViewModelIsCasting.getValue();
        }

        // read ViewModel.isCasting.getValue()
        viewModelIsCasting = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCastingGetValue);
        // read !ViewModel.isCasting.getValue()
        viewModelIsCastingInverse = !viewModelIsCasting;
        // read !ViewModel.isCasting.getValue()
        viewModelIsCastingInverseVar0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCastingInverse);
    }
    // The mask 0x18 is 0x10 and 0x8, so only a full invalidation or a new view model re-sends the
    // model to the includes.
    if ((dirtyFlags & 0x18L) != 0) {

                audioInclude.setItem(viewModel);
                videoInclude.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        adapters.ViewUtils.setGoneIf(this.mboundView1, viewModelIsCasting);
        adapters.ViewUtils.setGoneIf(this.mboundView2, viewModelIsCastingInverseVar0);
    }
    // The includes are executed after they received the model above, so they bind against the
    // current one.
    executeBindingsOn(audioInclude);
    executeBindingsOn(videoInclude);
  }
}
