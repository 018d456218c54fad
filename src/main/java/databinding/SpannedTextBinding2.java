/*
 * Binds one TextView from seven values: a spanned text, a text color, an icon size and four
 * paddings. Each setter stores its value in an inherited field and sets one bit: start 1, icon
 * size 2, end 4, bottom 8, text color 16, top 32, text 64. invalidateAll sets bit 128.
 * executeBindings joins each value's bit with 128 into a mask, so the first pass writes everything
 * and later passes write only what changed. The four paddings share one mask, so changing any one
 * of them reapplies all four.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpannedTextBinding2 extends TextStyleBinding {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = null;
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final TextView textView;

  public SpannedTextBinding2(DataBindingComponent bindingComponent, View view) {
    // One slot: the TextView is itself the root.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewIdMap));
  }

  private SpannedTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(view);
    invalidateAll();
    
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 128;
        }
    
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Paddings, icon size and text color are cast to Integer, and the text to
    // SpannableStringBuilder, so a value of another type throws ClassCastException.
    if (164 == variableId) {
      setPaddingStart((Integer) variable);
    }
    else if (48 == variableId) {
      setIconSize((Integer) variable);
    }
    else if (163 == variableId) {
      setPaddingEnd((Integer) variable);
    }
    else if (162 == variableId) {
      setPaddingBottom((Integer) variable);
    }
    else if (223 == variableId) {
      setTextColor((Integer) variable);
    }
    else if (165 == variableId) {
      setPaddingTop((Integer) variable);
    }
    else if (222 == variableId) {
      setSpannedText((SpannableStringBuilder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIconSize(Integer icon_size) {
    this.iconSize = icon_size;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  public void setPaddingBottom(Integer padding_bottom) {
    this.paddingBottom = padding_bottom;
    synchronized(this) {
      dirtyFlags |= 8;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }

  public void setPaddingEnd(Integer padding_end) {
    this.paddingEnd = padding_end;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  public void setPaddingStart(Integer padding_start) {
    this.paddingStart = padding_start;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(164);
    super.requestRebind();
  }

  public void setPaddingTop(Integer padding_top) {
    this.paddingTop = padding_top;
    synchronized(this) {
      dirtyFlags |= 32;
    }
    notifyPropertyChanged(165);
    super.requestRebind();
  }

  public void setSpannedText(SpannableStringBuilder spanned_text) {
    this.spannedText = spanned_text;
    synchronized(this) {
      dirtyFlags |= 64;
    }
    notifyPropertyChanged(222);
    super.requestRebind();
  }

  public void setTextColor(Integer text_color) {
    this.textColor = text_color;
    synchronized(this) {
      dirtyFlags |= 16;
    }
    notifyPropertyChanged(223);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer paddingStart = this.paddingStart;
    Integer iconSize = this.iconSize;
    Integer paddingEnd = this.paddingEnd;
    Integer paddingBottom = this.paddingBottom;
    Integer textColor = this.textColor;
    Integer paddingTop = this.paddingTop;
    SpannableStringBuilder spannedText = this.spannedText;
    int iconSizeValue = 0;
    // padding bits (start, end, bottom, top) plus the initial-bind bit
    long paddingDirty = dirtyFlags & 173;
    // Mask 130 is bit 2 plus 128, 144 below is bit 16 plus 128, and 192 is bit 64 plus 128.
    // Example: setPaddingTop(8) alone leaves the flags at 32, so only paddingDirty is nonzero and
    // only the padding call runs.
    long iconSizeDirty = dirtyFlags & 130;

    int textColorValue = 0;
    long textColorDirty = dirtyFlags & 144;
    // safeUnbox gives 0 for a null Integer, so a null icon size or text color is applied as 0.
    if (iconSizeDirty != 0) {
      iconSizeValue = ViewDataBinding.safeUnbox(iconSize);
    }
    if (textColorDirty != 0) {
      textColorValue = ViewDataBinding.safeUnbox(textColor);
    }
    if ((dirtyFlags & 192) != 0) {
      TextViewBindingAdapter.setText(this.textView, spannedText);
    }
    if (textColorDirty != 0) {
      this.textView.setTextColor(textColorValue);
    }
    if (iconSizeDirty != 0) {
      // The unboxed icon size is the value passed to setTextGravity.
      TextViewExtensionsKt.setTextGravity(this.textView, iconSizeValue);
    }
    if (paddingDirty != 0) {
      // The boxed values are passed unchanged, so any of the four may be null here; unlike the
      // icon size and the color, they are not unboxed.
      ViewUtils.setPaddingOrDefault(this.textView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }
  }
}
