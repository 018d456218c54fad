/*
 * Binds a single TextView, which is also the root, to six variables: one SpannableStringBuilder
 * and five Integers. Each setter stores into a field, sets one bit, notifies by id and requests a
 * rebind. executeBindings sets the text under mask 0x60. The value from setTextColor is unboxed
 * and passed to TextViewExtensionsKt.setTextGravity. The other four Integers go, still boxed, into
 * ViewUtils.setPaddingOrDefault. 0x40 is the full-rebind bit shared by every mask.
 */
package databinding;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpannableTextBinding4 extends SpannableTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView textView;

    public SpannableTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpannableTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views; the only view is kept here as textView.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in all three masks, so the next pass applies text, gravity and
                // padding.
                mDirtyFlags = 0x40L;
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
        // Ids outside these six return false. A wrong type throws ClassCastException at the cast.
        if (164 == variableId) {
            setPaddingStart((Integer) variable);
        }
        else if (48 == variableId) {
            setTextColor((Integer) variable);
        }
        else if (163 == variableId) {
            setGravity((Integer) variable);
        }
        else if (162 == variableId) {
            setTextSize((Integer) variable);
        }
        else if (165 == variableId) {
            setLineSpacing((Integer) variable);
        }
        else if (222 == variableId) {
            setSpannedText((android.text.SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextColor(@Nullable Integer TextColor) {
        // Stored in mTextColor under bit 0x2, which is unboxed for setTextGravity.
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setTextSize(@Nullable Integer TextSize) {
        // Stored in the field textSize under bit 0x8, one of the four boxed padding arguments.
        this.textSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setGravity(@Nullable Integer Gravity) {
        this.mGravity = Gravity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setPaddingStart(@Nullable Integer PaddingStart) {
        // Stored in mPaddingStart under bit 0x1, the first padding argument.
        this.mPaddingStart = PaddingStart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setLineSpacing(@Nullable Integer LineSpacing) {
        // Stored in mLineSpacing under bit 0x10, the second padding argument.
        this.mLineSpacing = LineSpacing;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setSpannedText(@Nullable android.text.SpannableStringBuilder SpannedText) {
        // Stored in spannableText under bit 0x20. The variable id is 222.
        this.spannableText = SpannedText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer paddingStart = mPaddingStart;
        java.lang.Integer textColor = mTextColor;
        int textColorInt = 0;
        java.lang.Integer gravity = mGravity;
        java.lang.Integer textSize = this.textSize;
        java.lang.Integer lineSpacing = mLineSpacing;
        android.text.SpannableStringBuilder spannedText = spannableText;

        // 0x42 is textColor plus the full-rebind bit. A null value unboxes to 0.
        if ((dirtyFlags & 0x42L) != 0) {
            // read safeUnbox(textColor)
            textColorInt = ViewDataBinding.safeUnbox(textColor);
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // 0x60 is spannedText plus the full-rebind bit. A null builder is passed to setText as
            // it is.
            TextViewBindingAdapter.setText(this.textView, spannedText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewExtensionsKt.setTextGravity(this.textView, textColorInt);
        }
        // 0x5d is 0x40 + 0x10 + 0x8 + 0x4 + 0x1: every padding input plus the full-rebind bit,
        // leaving out textColor and the text. The Integers stay boxed, so a null reaches
        // setPaddingOrDefault as null rather than 0.
        if ((dirtyFlags & 0x5dL) != 0) {
            ViewUtils.setPaddingOrDefault(this.textView, paddingStart,lineSpacing,gravity,textSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): paddingStart
        flag 1 (0x2L): textColor
        flag 2 (0x4L): gravity
        flag 3 (0x8L): textSize
        flag 4 (0x10L): lineSpacing
        flag 5 (0x20L): spannedText
        flag 6 (0x40L): null
    flag mapping end*/
}
