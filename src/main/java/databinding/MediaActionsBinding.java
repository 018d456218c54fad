/*
 * Binds an AudioPlayerViewModel to a flex row of five image views, keeping eight of its LiveData
 * values observed in local field slots 0 to 7. A LiveData change reaches onFieldChange, which sets
 * that slot's dirty bit and returns true; setData and invalidateAll set the data and full-rebind
 * bits and request a rebind. executeBindings later takes and clears the dirty bits, then re-reads
 * and re-registers only the LiveData whose masks those bits hit. It pushes images, tint,
 * visibility, justification and click listeners onto the views. Clicks arrive through
 * ClickListener ids 1 to 5, and onClicked sends them on to view-model actions.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;

import app.player.AudioPlayerViewModel;

import adapters.ViewUtils;
import adapters.ImageViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import listeners.ClickListener;

import androidx.databinding.adapters.Converters;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

public class MediaActionsBinding extends FlexImagesBinding implements ClickListener.Handler2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Bits 0x1-0x80 track the observed LiveData fields, 0x100 the data variable, 0x200 a full rebind.
  private long mDirtyFlags;

  /**
   * Each callback carries the source id that onClicked switches on; executeBindings attaches id 5
   * to firstImage, 1 to secondImage, 4 to thirdImage, 2 to fourthImage and 3 to fifthImage.
   */
  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback5;

  private final View.OnClickListener mCallback1;

  /**
   * Maps the six views of the inflated layout into an array, with no included layouts and no extra
   * id lookups, and hands it to the private constructor.
   */
  public MediaActionsBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }

  private MediaActionsBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The 8 passed up is the local field count, one slot per observed LiveData, matching the ids 0
    // to 7 used by onFieldChange and updateLiveDataRegistration.
    super(component, root, 8, (FlexboxLayout)bindings[0], (ShapeableImageView)bindings[5], (ShapeableImageView)bindings[1], (ShapeableImageView)bindings[4], (ShapeableImageView)bindings[2], (ShapeableImageView)bindings[3]);
    // invalidateAll at the end of the constructor replaces this with just the full-rebind bit, so
    // the first executeBindings reads every LiveData and attaches the click listeners.
    this.mDirtyFlags = -1L;
    // Drops the tags on the bound views once mapBindings has found them.
    this.flexLayout.setTag(null);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    this.fourthImage.setTag(null);
    this.fifthImage.setTag(null);
    setRootTag(root);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback4 = new ClickListener(this, 4);
    this.mCallback5 = new ClickListener(this, 5);
    this.mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Slot 2 holds the highlight flag. Like the other onChangeViewModelBit methods, only a BR._all
   * notification marks its bit; any other field id returns false, so no rebind is requested.
   */
  private boolean onChangeViewModelBit2(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 6 holds the casting flag, which drives view visibility and flex justification.
   */
  private boolean onChangeViewModelBit6(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 4 holds the controls-hidden flag, which is registered only while the highlight flag is
   * false; its bit 0x10 is part of the tint mask 0x314.
   */
  private boolean onChangeViewModelBit4(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 7 holds the media description, which fades the whole row in or out.
   */
  private boolean onChangeViewModelBit7(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 3 holds the first image resource.
   */
  private boolean onChangeViewModelBit3(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 5 holds the fourth image resource.
   */
  private boolean onChangeViewModelBit5(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 1 holds the third image's content description.
   */
  private boolean onChangeViewModelBit1(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Slot 0 holds the third image resource.
   */
  private boolean onChangeViewModelBit0(LiveData LiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, including the 0x200 that invalidateAll leaves before the first
    // executeBindings.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any per-field bits are dropped. Nothing is lost, because 0x200
      // is inside every mask executeBindings tests (0x301, 0x302, 0x314, 0x308, 0x320, 0x340,
      // 0x380) and each LiveData is re-read anyway. It is also the only bit that attaches the
      // click listeners.
      this.mDirtyFlags = 512L;
    } 
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; ids outside 0 to 7 return
    // false.
    switch (localFieldId) {
      default:
        return false;
      case 7:
        return onChangeViewModelBit7((LiveData)object, fieldId);
      case 6:
        return onChangeViewModelBit6((LiveData)object, fieldId);
      case 5:
        return onChangeViewModelBit5((LiveData)object, fieldId);
      case 4:
        return onChangeViewModelBit4((LiveData)object, fieldId);
      case 3:
        return onChangeViewModelBit3((LiveData)object, fieldId);
      case 2:
        return onChangeViewModelBit2((LiveData)object, fieldId);
      case 1:
        return onChangeViewModelBit1((LiveData)object, fieldId);
      case 0:
        // Slot 0 leaves the switch and is handled after it.
        break;
    } 
    return onChangeViewModelBit0((LiveData)object, fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 240 is the id this binding uses for its data variable, the same one notifyPropertyChanged
    // sends in setData. Any other id returns false to tell the caller the variable is not used
    // here.
    if (240 == variableId) {
      setData((AudioPlayerViewModel)variable);
      return true;
    } 
    return false;
  }

  @Override
  public void setData(AudioPlayerViewModel data) {
    // A null model is accepted: executeBindings then passes null for each LiveData it reads and
    // falls back to zero, false and null values.
    this.data = data;
    synchronized (this) {
      // 0x100 is in every LiveData mask, so a new model re-reads all of them; unlike 0x200, it
      // does not re-attach the click listeners.
      this.mDirtyFlags |= 0x100L;
    } 
    notifyPropertyChanged(240);
    super.requestRebind();
  }

  @Override
  public final void onClicked(int sourceId, View view) {
    // Each case reads this.data at click time, so a click after setData uses the new model. A null
    // model or a null action makes the click do nothing.
    switch (sourceId) {
      default:
        return;
      case 5: {
        AudioPlayerViewModel audioPlayerViewModel = this.data;
        if (audioPlayerViewModel != null) {
          Function0 callback = audioPlayerViewModel.getQuaternaryAction();
          if (callback != null)
            callback.invoke();
        } 
        break;
      }
      case 4: {
        AudioPlayerViewModel audioPlayerViewModel = this.data;
        if (audioPlayerViewModel != null)
          audioPlayerViewModel.onTextOnScreenTapped();
        break;
      }
      case 3: {
        AudioPlayerViewModel audioPlayerViewModel = this.data;
        if (audioPlayerViewModel != null) {
          Function0 callback = audioPlayerViewModel.getTertiaryAction();
          if (callback != null)
            callback.invoke();
        } 
        break;
      }
      case 2: {
        AudioPlayerViewModel audioPlayerViewModel = this.data;
        if (audioPlayerViewModel != null) {
          Function1 action = audioPlayerViewModel.getSecondaryAction();
          // The secondary action takes a Boolean, and this click always passes false.
          if (action != null)
            action.invoke(Boolean.FALSE);
        } 
        break;
      }
      case 1: {
        AudioPlayerViewModel audioPlayerViewModel = this.data;
        if (audioPlayerViewModel != null) {
          Function0 callback = audioPlayerViewModel.getPrimaryAction();
          if (callback != null)
            callback.invoke();
        } 
        break;
      }
    } 
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock. A change that lands during this pass then sets fresh
      // bits and requests another pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    AudioPlayerViewModel data = this.data;
    int thirdImageResource;
    String thirdImageDescription;
    boolean highlightFlag;
    int firstImageResource;
    int fourthImageResource;
    boolean hideFlag;
    boolean hideFlagInverted;
    boolean hasAudioMedia;
    int justifyContent;
    // 0x3FF covers all eight slot bits plus 0x100 and 0x200. When none of them is set, every value
    // keeps the neutral default from the else branch.
    if ((dirtyFlags & 0x3FFL) != 0L) {
      if ((dirtyFlags & 0x301L) != 0L) {
        LiveData thirdImageResourceData;
        if (data != null) {
          thirdImageResourceData = data.getThirdImageResource();
        } else {
          thirdImageResourceData = null;
        } 
        // updateLiveDataRegistration moves slot 0's observer to the current LiveData, or clears it
        // when the model is null; safeUnbox turns a null value into 0.
        updateLiveDataRegistration(0, thirdImageResourceData);
        thirdImageResource = ViewDataBinding.safeUnbox(thirdImageResourceData != null ? (Integer)thirdImageResourceData.getValue() : null);
      } else {
        thirdImageResource = 0;
      } 
      if ((dirtyFlags & 0x302L) != 0L) {
        LiveData thirdImageDescriptionData;
        if (data != null) {
          thirdImageDescriptionData = data.getThirdImageDescription();
        } else {
          thirdImageDescriptionData = null;
        } 
        updateLiveDataRegistration(1, thirdImageDescriptionData);
        if (thirdImageDescriptionData != null) {
          thirdImageDescription = (String)thirdImageDescriptionData.getValue();
        } else {
          thirdImageDescription = null;
        } 
      } else {
        thirdImageDescription = null;
      } 
      // Mask 0x314 combines the highlight bit 0x4, the controls-hidden bit 0x10, and 0x100 and
      // 0x200, because both flags feed the third image's tint.
      long highlightDirty = dirtyFlags & 0x314L;
      if (highlightDirty != 0L) {
        LiveData highlightFlagData;
        if (data != null) {
          highlightFlagData = data.getHighlightFlag();
        } else {
          highlightFlagData = null;
        } 
        updateLiveDataRegistration(2, highlightFlagData);
        highlightFlag = ViewDataBinding.safeUnbox(highlightFlagData != null ? (Boolean)highlightFlagData.getValue() : null);
        if (highlightDirty != 0L) {
          // 0x800 and 0x400 are extra bits set only in the local copy. A false highlight sets
          // 0x400, which is what makes the controls-hidden LiveData get read and registered below.
          if (highlightFlag) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          } 
        } 
      } else {
        highlightFlag = false;
      } 
      if ((dirtyFlags & 0x308L) != 0L) {
        LiveData firstImageResourceData;
        if (data != null) {
          firstImageResourceData = data.getFirstImageResource();
        } else {
          firstImageResourceData = null;
        } 
        updateLiveDataRegistration(3, firstImageResourceData);
        firstImageResource = ViewDataBinding.safeUnbox(firstImageResourceData != null ? (Integer)firstImageResourceData.getValue() : null);
      } else {
        firstImageResource = 0;
      } 
      if ((dirtyFlags & 0x320L) != 0L) {
        LiveData fourthImageResourceData;
        if (data != null) {
          fourthImageResourceData = data.getFourthImageResource();
        } else {
          fourthImageResourceData = null;
        } 
        updateLiveDataRegistration(5, fourthImageResourceData);
        fourthImageResource = ViewDataBinding.safeUnbox(fourthImageResourceData != null ? (Integer)fourthImageResourceData.getValue() : null);
      } else {
        fourthImageResource = 0;
      } 
      long hideDirty = dirtyFlags & 0x340L;
      if (hideDirty != 0L) {
        LiveData hideFlagData;
        if (data != null) {
          hideFlagData = data.isCasting();
        } else {
          hideFlagData = null;
        } 
        updateLiveDataRegistration(6, hideFlagData);
        hideFlag = ViewDataBinding.safeUnbox(hideFlagData != null ? (Boolean)hideFlagData.getValue() : null);
        if (hideDirty != 0L)
          dirtyFlags |= hideFlag ? 0x8000L : 0x4000L; 
        if (hideFlag) {
          justifyContent = 5;
        } else {
          justifyContent = 3;
        } 
        // The exact opposite of the casting flag, used to hide the fourth image when not casting.
        hideFlagInverted = ViewDataBinding.safeUnbox(!hideFlag);
      } else {
        hideFlag = false;
        hideFlagInverted = false;
        justifyContent = 0;
      } 
      if ((dirtyFlags & 0x380L) != 0L) {
        LiveData audioMediaData;
        if (data != null) {
          audioMediaData = data.getMediaDescription();
        } else {
          audioMediaData = null;
        } 
        updateLiveDataRegistration(7, audioMediaData);
        HallowMediaDescription audioMedia = audioMediaData != null ? (HallowMediaDescription)audioMediaData.getValue() : null;
        // Only whether a description exists matters; its presence becomes the visibility flag
        // passed to fadeVisibilityOrInvisible.
        hasAudioMedia = audioMedia != null;
      } else {
        hasAudioMedia = false;
      } 
    } else {
      thirdImageDescription = null;
      highlightFlag = false;
      thirdImageResource = 0;
      firstImageResource = 0;
      hideFlag = false;
      fourthImageResource = 0;
      hideFlagInverted = false;
      hasAudioMedia = false;
      justifyContent = 0;
    } 
    // Set only when the highlight flag is false, so the override is read just then.
    boolean useHigherTint;
    if ((dirtyFlags & 0x400L) != 0L) {
      LiveData flagOverrideData;
      if (data != null) {
        flagOverrideData = data.getControlsHidden();
      } else {
        flagOverrideData = null;
      } 
      updateLiveDataRegistration(4, flagOverrideData);
      // Inverted, so controls that are not hidden ask for the higher tint.
      useHigherTint = !ViewDataBinding.safeUnbox(flagOverrideData != null ? (Boolean)flagOverrideData.getValue() : null);
    } else {
      useHigherTint = false;
    } 
    // Worked cases: a true highlight gives lightenHigher; a false highlight with controls-hidden
    // false gives !false = true, also lightenHigher. Only a false highlight with controls-hidden
    // true gives lightenMed.
    long tintDirty = dirtyFlags & 0x314L;
    int tintColor;
    if (tintDirty != 0L) {
      if (highlightFlag)
        useHigherTint = true; 
      if (tintDirty != 0L)
        dirtyFlags |= useHigherTint ? 0x2000L : 0x1000L; 
      tintColor = ViewDataBinding.getColorFromResource(this.thirdImage, useHigherTint ? R.color.lightenHigher : R.color.lightenMed);
    } else {
      tintColor = 0;
    } 
    if ((dirtyFlags & 0x340L) != 0L) {
      // While casting, the first, third and fifth images are gone and the fourth is shown;
      // otherwise only the fourth is gone. The second image is never hidden here.
      ViewUtils.setFlexJustify(this.flexLayout, justifyContent);
      ViewUtils.setGoneIf(this.firstImage, hideFlag);
      ViewUtils.setGoneIf(this.thirdImage, hideFlag);
      ViewUtils.setGoneIf(this.fourthImage, hideFlagInverted);
      ViewUtils.setGoneIf(this.fifthImage, hideFlag);
    } 
    if ((dirtyFlags & 0x380L) != 0L)
      ViewUtils.fadeVisibilityOrInvisible(this.flexLayout, hasAudioMedia, 1000L); 
    if ((dirtyFlags & 0x200L) != 0L) {
      // Listeners go on only when 0x200 is set, since the callbacks are final and never change. A
      // new model needs no new listeners because onClicked reads this.data at click time.
      this.firstImage.setOnClickListener(this.mCallback5);
      this.secondImage.setOnClickListener(this.mCallback1);
      this.thirdImage.setOnClickListener(this.mCallback4);
      this.fourthImage.setOnClickListener(this.mCallback2);
      this.fifthImage.setOnClickListener(this.mCallback3);
    } 
    if ((dirtyFlags & 0x308L) != 0L)
      ImageViewExtensionsKt.setImageResourceIfValid(this.firstImage, firstImageResource); 
    // Content description and tint are applied only when the build SDK check passes;
    // setImageTintList exists from API 21 on.
    if ((dirtyFlags & 0x302L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4)
      this.thirdImage.setContentDescription(thirdImageDescription); 
    if ((dirtyFlags & 0x314L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21)
      this.thirdImage.setImageTintList(Converters.convertColorToColorStateList(tintColor)); 
    if ((dirtyFlags & 0x301L) != 0L)
      ImageViewExtensionsKt.setImageResourceIfValid(this.thirdImage, thirdImageResource); 
    // The fourth image resource from slot 5 goes through the same helper as the first and third.
    if ((dirtyFlags & 0x320L) != 0L)
      ImageViewExtensionsKt.setImageResourceIfValid(this.fourthImage, fourthImageResource); 
  }
}
