/*
 * Concrete binding for a tile row with no observed fields. Its nine setters each store a plain
 * value, set one dirty bit and request a rebind, and executeBindings applies only the views whose
 * masks overlap the snapshot. Setter names and stored fields differ. setTitle feeds the tile image
 * URL, setSubtitle sets mboundView5's text, setDescription sets titleText, setBadgeText sets
 * mboundView4, and setShowBadge drives mboundView2's visibility. setVisibleIcon and setLocked
 * drive the close button, and the two listeners go to the row and the close button. The locked
 * value also chooses the lock drawable and whether the close button is clickable.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TileItemBinding extends ItemTileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means no views are found by id, so every view in the seven slots comes from a layout tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  public TileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one more than the highest slot used, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, so onFieldChange returns false and only
    // setters or invalidateAll schedule work.
    super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[6], (android.widget.TextView) bindings[3], (app.hallow.android.ui.TileImageView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.closeButton.setTag(null);
    this.titleText.setTag(null);
    this.tileImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x200, and every mask in executeBindings includes 0x200, so
        // all views are set.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id routes to the setter that passes the same id to notifyPropertyChanged; an unknown id
    // returns false and nothing is stored.
    if (61 == variableId) {
        setTitle((String) variable);
    }
    else if (107 == variableId) {
        setOnRowClickListener((View.OnClickListener) variable);
    }
    else if (35 == variableId) {
        setSubtitle((String) variable);
    }
    else if (219 == variableId) {
        setDescription((String) variable);
    }
    else if (205 == variableId) {
        setVisibleIcon((Boolean) variable);
    }
    else if (69 == variableId) {
        setShowBadge((Boolean) variable);
    }
    else if (72 == variableId) {
        setLocked((Boolean) variable);
    }
    else if (228 == variableId) {
        setBadgeText((String) variable);
    }
    else if (123 == variableId) {
        setOnLockClickListener((View.OnClickListener) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4; the value is stored in mLabel, which becomes mboundView5's text.
   */
  public void setSubtitle(@Nullable String Subtitle) {
    this.mLabel = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  /**
   * Bit 0x1; the value is passed to bindImageUrl as the tile image's URL.
   */
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  /**
   * Bit 0x20; mboundView2 gets setGoneIf with the negated value, so null counts as false and is
   * passed as true.
   */
  public void setShowBadge(@Nullable Boolean ShowBadge) {
    this.mEnabled = ShowBadge;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  /**
   * Bit 0x40; mask 0x340 also pulls it in together with the lock listener.
   */
  public void setLocked(@Nullable Boolean Locked) {
    this.mSelected = Locked;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  /**
   * Bit 0x2; the listener is set on the root layout, mboundView0.
   */
  public void setOnRowClickListener(@Nullable View.OnClickListener OnRowClickListener) {
    this.mPrimaryClick = OnRowClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  /**
   * Bit 0x100; the listener is applied with the inverse of locked as its clickable argument.
   */
  public void setOnLockClickListener(@Nullable View.OnClickListener OnLockClickListener) {
    this.mSecondaryClick = OnLockClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }
  /**
   * Bit 0x10; the close button gets setGoneIf with the negated value.
   */
  public void setVisibleIcon(@Nullable Boolean VisibleIcon) {
    this.mVisible = VisibleIcon;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
  /**
   * Bit 0x8; the stored mSubtitle becomes titleText's text.
   */
  public void setDescription(@Nullable String Description) {
    this.mSubtitle = Description;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(219);
    super.requestRebind();
  }
  /**
   * Bit 0x80; the stored mImageUrl becomes mboundView4's text.
   */
  public void setBadgeText(@Nullable String BadgeText) {
    this.mImageUrl = BadgeText;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so setters called during binding queue another pass
        // instead of being dropped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are copied to locals once, so every view in this pass uses the same values.
    java.lang.String mTitle = this.mTitle;
    android.view.View.OnClickListener mPrimaryClick = this.mPrimaryClick;
    java.lang.String mLabel = this.mLabel;
    java.lang.String mSubtitle = this.mSubtitle;
    java.lang.Boolean mVisible = this.mVisible;
    java.lang.Boolean mEnabled = this.mEnabled;
    java.lang.Boolean mSelected = this.mSelected;
    java.lang.String mImageUrl = this.mImageUrl;
    android.view.View.OnClickListener mSecondaryClick = this.mSecondaryClick;

    // Example: visible null unboxes to false and negates to true, so closeButton's setGoneIf
    // receives true; visible true gives false.
    boolean androidxDatabindingViewDataBindingSafeUnboxMVisible0 = (dirtyFlags & 0x210L) != 0
            ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(mVisible))) : false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMEnabled0 = (dirtyFlags & 0x220L) != 0
            ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(mEnabled))) : false;

    boolean androidxDatabindingViewDataBindingSafeUnboxMSelected50 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMSelected5NotAndroidxDatabindingViewDataBindingSafeUnboxMSelected51 = false;
    Drawable tileItemViewCloseButtonAndroidDrawableIcLockInlineGetTileItemViewCloseButtonContext = null;

    // 0x340 covers locked, the lock listener and a full rebind, because setOnClick below needs the
    // clickable value whenever either input changes.
    if ((dirtyFlags & 0x340L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxMSelected50 = ViewDataBinding.safeUnbox(mSelected);
        if((dirtyFlags & 0x240L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxMSelected50) {
                    // Bits 0x800 and 0x400 are set only in the local copy and record which locked
                    // branch applies to this pass.
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // Example: locked true gives clickable false, and locked null or false gives true.
        androidxDatabindingViewDataBindingSafeUnboxMSelected5NotAndroidxDatabindingViewDataBindingSafeUnboxMSelected51 = ViewDataBinding.safeUnbox(!(androidxDatabindingViewDataBindingSafeUnboxMSelected50));
        if((dirtyFlags & 0x240L) != 0) {
                // the lock icon is only shown while locked
                tileItemViewCloseButtonAndroidDrawableIcLockInlineGetTileItemViewCloseButtonContext = (androidxDatabindingViewDataBindingSafeUnboxMSelected50) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), app.hallow.android.R.drawable.ic_lock_inline) : null;
        }
    }

    if ((dirtyFlags & 0x202L) != 0) {
        this.mboundView0.setOnClickListener(mPrimaryClick);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        ViewUtils.setGoneIf(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxMEnabled0);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, mImageUrl);
    }
    if ((dirtyFlags & 0x240L) != 0) {
        // The drawable is null unless the tile is locked, and the close button's enabled state
        // takes the inverse of locked.
        TextViewExtensionsKt.setDrawableWithPadding(this.mboundView4, tileItemViewCloseButtonAndroidDrawableIcLockInlineGetTileItemViewCloseButtonContext, null);
        ViewUtils.setEnabledState(this.closeButton, androidxDatabindingViewDataBindingSafeUnboxMSelected5NotAndroidxDatabindingViewDataBindingSafeUnboxMSelected51);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView5, mLabel);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        ViewUtils.setGoneIf(this.closeButton, androidxDatabindingViewDataBindingSafeUnboxMVisible0);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        // setOnClick sets the listener and then the clickable flag, so a locked tile's close
        // button is not clickable even when a listener is present.
        ViewBindingAdapter.setOnClick(this.closeButton, mSecondaryClick, androidxDatabindingViewDataBindingSafeUnboxMSelected5NotAndroidxDatabindingViewDataBindingSafeUnboxMSelected51);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, mSubtitle);
    }
    if ((dirtyFlags & 0x200L) != 0) {
        // Corner radius is read from resources only on a full rebind, since no setter changes it.
        ViewUtils.setCornerRadius(this.tileImage, this.tileImage.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
    }
    if ((dirtyFlags & 0x201L) != 0) {
        TileImageBindingKt.bindImageUrl(this.tileImage, mTitle, false, false, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): primaryClick
      flag 2 (0x4L): label
      flag 3 (0x8L): subtitle
      flag 4 (0x10L): visible
      flag 5 (0x20L): enabled
      flag 6 (0x40L): selected
      flag 7 (0x80L): imageUrl
      flag 8 (0x100L): secondaryClick
      flag 9 (0x200L): full rebind
      flag 10 (0x400L): selected is false
      flag 11 (0x800L): selected is true
    flag mapping end*/
}
