/*
 * Pads a root LinearLayout using four optional Integer variables. Each setter stores into an
 * inherited field (start into iconColor, end into endColor, top into startColor, bottom into
 * textColor), sets its own bit and requests a rebind. executeBindings resolves each value,
 * substituting the standard margin for null, then calls setPaddingOrDefault once with all four.
 * The whole computation sits under mask 0x1f, so changing any one variable recomputes all four
 * sides.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class MarginLayoutBinding2 extends ThemeColorsBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;

  public MarginLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // There is a single slot, the root layout, which is also the only view padded.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private MarginLayoutBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit, and 0x1f covers it together with the four variable bits.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 162 to 165 route to start, end, top and bottom, and any other id returns false.
    boolean variableSet = true;
    if (162 == variableId) {
      setStartPadding((java.lang.Integer) variable);
    }
    else if (165 == variableId) {
      setEndPadding((java.lang.Integer) variable);
    }
    else if (164 == variableId) {
      setTopPadding((java.lang.Integer) variable);
    }
    else if (163 == variableId) {
      setBottomPadding((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each setter marks its own bit (start 0x1, end 0x2, top 0x4, bottom 0x8), but executeBindings
   * tests only the combined mask.
   */
  public void setStartPadding(java.lang.Integer StartPadding) {
    this.iconColor = StartPadding;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }
  public void setBottomPadding(java.lang.Integer BottomPadding) {
    this.textColor = BottomPadding;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public void setTopPadding(java.lang.Integer TopPadding) {
    this.startColor = TopPadding;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(164);
    super.requestRebind();
  }
  public void setEndPadding(java.lang.Integer EndPadding) {
    this.endColor = EndPadding;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(165);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer iconColor = this.iconColor;
    java.lang.Integer endColor = this.endColor;
    java.lang.Integer startColor = this.startColor;
    java.lang.Integer textColor = this.textColor;
    boolean iconColorNull = false;
    boolean endColorNull = false;
    boolean startColorNull = false;
    boolean textColorNull = false;
    int iconColorOrMargin = 0;
    int endColorOrMargin = 0;
    int startColorOrMargin = 0;
    int textColorOrMargin = 0;

    // Null checks come first, so intValue is called below only on a non-null Integer, which avoids
    // an unboxing NullPointerException.
    if ((dirtyFlags & 0x1fL) != 0) {
      // read iconColor == null
      iconColorNull = (iconColor) == (null);
      // read endColor == null
      endColorNull = (endColor) == (null);
      // read startColor == null
      startColorNull = (startColor) == (null);
      // read textColor == null
      textColorNull = (textColor) == (null);
    if((dirtyFlags & 0x1fL) != 0) {
      if(iconColorNull) {
              dirtyFlags |= 0x40L;
      }
      else {
              dirtyFlags |= 0x20L;
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      if(endColorNull) {
              dirtyFlags |= 0x100L;
      }
      else {
              dirtyFlags |= 0x80L;
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      if(startColorNull) {
              dirtyFlags |= 0x1000L;
      }
      else {
              dirtyFlags |= 0x800L;
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      if(textColorNull) {
              dirtyFlags |= 0x400L;
      }
      else {
              dirtyFlags |= 0x200L;
      }
    }
    }

    // a missing value falls back to @dimen/standard_margin
    if ((dirtyFlags & 0x1fL) != 0) {
      // Example: if start is null and end is 8, iconColorOrMargin becomes the standard_margin
      // pixel size while endColorOrMargin becomes 8.
      iconColorOrMargin = iconColorNull ? adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), app.hallow.android.R.dimen.standard_margin) : iconColor.intValue();
      endColorOrMargin = endColorNull ? adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), app.hallow.android.R.dimen.standard_margin) : endColor.intValue();
      textColorOrMargin = textColorNull ? adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), app.hallow.android.R.dimen.standard_margin) : textColor.intValue();
      startColorOrMargin = startColorNull ? adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), app.hallow.android.R.dimen.standard_margin) : startColor.intValue();
    }

    if ((dirtyFlags & 0x1fL) != 0) {
      // Argument order is the top value (startColor), end, bottom (textColor), then start
      // (iconColor), so any change to setPaddingOrDefault's parameter order must be matched here.
      adapters.ViewUtils.setPaddingOrDefault(this.rootLayout, startColorOrMargin, endColorOrMargin, textColorOrMargin, iconColorOrMargin);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): iconColor
      flag 1 (0x2L): endColor
      flag 2 (0x4L): startColor
      flag 3 (0x8L): textColor
      flag 4 (0x10L): null
    flag mapping end*/
}
