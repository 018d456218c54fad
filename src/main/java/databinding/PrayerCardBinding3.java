/*
 * Binds a prayer card. A Prayer, an action callback and a selection flag are stored through
 * setters that each raise one dirty bit, and executeBindings recomputes only the view updates
 * those bits touch. Bit 1 refreshes the tile image from the prayer's medium image and bit 4
 * recolors the card stroke. Bit 8, set by invalidateAll, installs both click listeners and passes
 * the medium corner radius dimension to ViewUtils.setAlphaValue. Clicks on the card and on the
 * image both arrive in onClicked, which passes the current prayer to the stored callback.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.Images;
import app.hallow.android.models.Prayer;
import app.hallow.android.ui.TileImageView;
import listeners.ClickListener;

import com.google.android.material.card.MaterialCardView;

public class PrayerCardBinding3 extends PrayerCardBinding2 implements ClickListener.Handler2 {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final TileImageView imageView;
  /**
   * Two listeners, with ids 1 and 2, route card and image clicks back to onClicked.
   */
  @Nullable
  private final View.OnClickListener mCallback20;
  @Nullable
  private final View.OnClickListener mCallback21;

  /**
   * Bits: 1 is the prayer, 2 the action callback, 4 the selection and 8 a full rebind; -1 leaves
   * all of them pending until the first execution.
   */
  private long mDirtyFlags = -1L;
  public PrayerCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the slot count: the card is at slot 0 and the tile image at slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private PrayerCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]);
    this.card.setTag(null);
    this.imageView = (TileImageView) bindings[1];
    this.imageView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback20 = new ClickListener(this, 1);
    // Both listeners are created before invalidateAll, so they exist when the first bind attaches
    // them.
    mCallback21 = new ClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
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
        // Setting bit 8 alone triggers every block, because each mask tested in executeBindings
        // (0x9, 0xc, 0x8) includes bit 8.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 171, 143 and 185 match the ids the corresponding setters pass to notifyPropertyChanged;
    // any other id returns false.
    if (171 == variableId) {
      setPrayer((Prayer) variable);
    }
    else if (143 == variableId) {
      setOnPrayerAction((kotlin.jvm.functions.Function1) variable);
    }
    else if (185 == variableId) {
      setIsSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnPrayerAction(@Nullable kotlin.jvm.functions.Function1 OnPrayerAction) {
    // The callback is kept in the viewModel field, which onClicked reads at click time.
    this.viewModel = OnPrayerAction;
    synchronized(this) {
      // Bit 2 is in none of the masks tested by executeBindings, so this setter changes what later
      // clicks call without redrawing anything.
      mDirtyFlags |= 0x2L;
    }
    // Observers are told the variable changed before the rebind is scheduled.
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  public void setPrayer(@Nullable Prayer prayer) {
    this.prayer = prayer;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(171);
    super.requestRebind();
  }
  public void setIsSelected(@Nullable Boolean isSelected) {
    this.isSelected = isSelected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(185);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // prayer
    Prayer prayer = this.prayer;
    // prayer.images
    Images prayerImages = null;
    // prayer.images.medium
    String prayerImagesMedium = null;
    // isSelected
    Boolean isSelected = this.isSelected;
    // androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
    boolean isSelectedBooleanValue = false;
    // card.getResources().getDimension(R.dimen.medium_corner_radius)
    float cardResourcesGetDimensionRDimenMediumCornerRadius = 0.0f;
    // androidx.databinding.ViewDataBinding.getColorFromResource(card, isSelected ? R.color.white : R.color.transparent)
    int isSelectedBooleanValueRColorWhiteRColorTransparentCardAndroidDatabindingViewDataBindingGetColorFromResource = 0;
    // isSelected ? R.color.white : R.color.transparent
    int isSelectedBooleanValueRColorWhiteRColorTransparent = 0;

    // 0x9 means the prayer changed or a full rebind is due; a null prayer or null images leaves
    // the URL null.
    if ((dirtyFlags & 0x9L) != 0) {
        if (prayer != null) {
            // read prayer.images
            prayerImages = prayer.getImages();
        }
        // read prayer.images.medium
        prayerImagesMedium = prayerImages != null ? prayerImages.getMedium() : null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
        isSelectedBooleanValue = ViewDataBinding.safeUnbox(isSelected);
        if ((dirtyFlags & 0xcL) != 0) {
            if (isSelectedBooleanValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read isSelected ? R.color.white : R.color.transparent
        isSelectedBooleanValueRColorWhiteRColorTransparent = ((isSelectedBooleanValue) ? (R.color.white) : (R.color.transparent));
        // read androidx.databinding.ViewDataBinding.getColorFromResource(card, isSelected ? R.color.white : R.color.transparent)
        isSelectedBooleanValueRColorWhiteRColorTransparentCardAndroidDatabindingViewDataBindingGetColorFromResource = ViewDataBinding.getColorFromResource(card, isSelectedBooleanValueRColorWhiteRColorTransparent);
    }

    // The dimension is looked up only on a full rebind, together with the listener setup.
    if ((dirtyFlags & 0x8L) != 0) {
        // read card.getResources().getDimension(R.dimen.medium_corner_radius)
        cardResourcesGetDimensionRDimenMediumCornerRadius = card.getResources().getDimension(R.dimen.medium_corner_radius);
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
        this.card.setOnClickListener(mCallback20);
        ViewUtils.setAlphaValue(this.card, cardResourcesGetDimensionRDimenMediumCornerRadius);
        this.imageView.setOnClickListener(mCallback21);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.card.setStrokeColor(isSelectedBooleanValueRColorWhiteRColorTransparentCardAndroidDatabindingViewDataBindingGetColorFromResource);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Passes both the medium URL and the whole Images object to bindImages; both are null when
        // the prayer has no images.
        TileImageBindingKt.bindImages(this.imageView, prayerImagesMedium, false, prayerImages);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClicked(int _internalCallbackNumber, View sourceView) {
    // Both fields are read once at click time, so the latest values from setPrayer and
    // setOnPrayerAction are used.
    Prayer prayer = this.prayer;
    kotlin.jvm.functions.Function1 viewModel = this.viewModel;
    switch(_internalCallbackNumber) {
      case 1: {
        // A null callback makes the click do nothing.
        if (viewModel != null) {
          viewModel.invoke(prayer);
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          viewModel.invoke(prayer);
        }
        break;
      }
    }
  }
}
