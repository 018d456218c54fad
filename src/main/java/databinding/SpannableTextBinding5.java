/*
 * Binds a single TextView to a spannable text, a text color, an icon color and four drawable
 * values. Each setter records its value, marks one bit and requests a rebind. executeBindings
 * unboxes the integer color inputs, with null becoming 0 through safeUnbox, and applies each group
 * only when its mask is set. No observable fields are tracked, so updates arrive only through the
 * setters or setVariable.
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

/**
 * Bit map for dirtyFlags: drawableStart 1, iconColor 2, drawableTop 4, drawableEnd 8, textColor
 * 16, drawableBottom 32, text 64.
 */
public class SpannableTextBinding5 extends StyledTextBinding2 {

    // One bit per bound variable; 0x80 requests a full rebind.
    private long dirtyFlags;

    private final TextView textView;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    public SpannableTextBinding5(DataBindingComponent bindingComponent, View root) {
        // One slot, because the root itself is the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (164 == variableId) {
            setDrawableStart((Integer) variable);
            return true;
        }
        if (48 == variableId) {
            setIconColor((Integer) variable);
            return true;
        }
        if (163 == variableId) {
            setDrawableTop((Integer) variable);
            return true;
        }
        if (162 == variableId) {
            setDrawableEnd((Integer) variable);
            return true;
        }
        if (223 == variableId) {
            setTextColor((Integer) variable);
            return true;
        }
        if (165 == variableId) {
            setDrawableBottom((Integer) variable);
            return true;
        }
        if (222 == variableId) {
            setText((SpannableStringBuilder) variable);
            return true;
        }
        return false;
    }

    public void setIconColor(Integer variable) {
        this.iconColor = variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setDrawableEnd(Integer variable) {
        this.drawableEnd = variable;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setDrawableTop(Integer variable) {
        this.drawableTop = variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setDrawableStart(Integer variable) {
        this.drawableStart = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    public void setDrawableBottom(Integer variable) {
        this.drawableBottom = variable;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setText(SpannableStringBuilder variable) {
        this.text = variable;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setTextColor(Integer variable) {
        this.textColor = variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer start = this.drawableStart;
        Integer color = this.iconColor;
        Integer top = this.drawableTop;
        Integer end = this.drawableEnd;
        Integer textColorRes = this.textColor;
        Integer bottom = this.drawableBottom;
        SpannableStringBuilder spannableStringBuilder = this.text;
        // 0xad is 0x80 plus 0x20, 0x08, 0x04 and 0x01, so a change to any of the four drawable
        // bits, or a full rebind, reapplies all four values together. Example: setDrawableTop
        // alone sets 0x04, which passes this mask.
        long paddingFlags = 0xadL & flags;
        long iconColorFlags = 0x82L & flags;
        int textColorValue = 0;
        // A null iconColor unboxes to 0 before it reaches setTextGravity.
        int iconColorValue = iconColorFlags != 0L ? ViewDataBinding.safeUnbox(color) : 0;
        long textColorFlags = 0x90L & flags;
        if (textColorFlags != 0L) {
            // A null textColor unboxes to 0, which setTextColor takes as a fully transparent
            // color.
            textColorValue = ViewDataBinding.safeUnbox(textColorRes);
        }
        // Mask 0xc0 is the text bit or a full rebind.
        if ((flags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, spannableStringBuilder);
        }
        if (textColorFlags != 0L) {
            this.textView.setTextColor(textColorValue);
        }
        if (iconColorFlags != 0L) {
            TextViewExtensionsKt.setTextGravity(this.textView, iconColorValue);
        }
        if (paddingFlags != 0L) {
            // The four boxed values go through without unboxing, so nulls reach
            // setPaddingOrDefault unchanged.
            ViewUtils.setPaddingOrDefault(this.textView, start, bottom, top, end);
        }
    }

    private SpannableTextBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // -1 marks every bit until invalidateAll below replaces it with 0x80. The TextView's tag
        // is cleared before setRootTag tags the root.
        this.dirtyFlags = -1L;
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
