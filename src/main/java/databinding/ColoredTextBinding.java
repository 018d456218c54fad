/*
 * Binds a single TextView to seven nullable values: six Integers and one SpannableStringBuilder.
 * Setters store into SpannedTextBinding fields and set one dirty bit each. executeBindings
 * snapshots the bits and applies only the outputs whose inputs changed: text, text color, text
 * gravity and padding. Four of the Integers feed one setPaddingOrDefault call, so a change to any
 * of them reapplies all four together.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ColoredTextBinding extends SpannedTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView textView;
    /**
     * Bits are 1 setGravity, 2 setIconRes, 4 setTextColorRes, 8 setTextAppearance, 16
     * setHintColor, 32 setMaxLines, 64 setFormattedText and 128 full rebind, which invalidateAll
     * sets.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ColoredTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the TextView is the root at index 0 and is found by its tag, since
        // sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ColoredTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock keeps any bit a setter adds during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Integer accentColor = this.accentColor;
        Integer secondaryColor = this.secondaryColor;
        Integer textColor = this.textColor;
        Integer iconColor = this.iconColor;
        Integer primaryColor = this.primaryColor;
        Integer backgroundColor = this.backgroundColor;
        SpannableStringBuilder spannedText = this.spannedText;
        // 0xad is 128|32|8|4|1, covering the values from setGravity, setMaxLines,
        // setTextAppearance and setTextColorRes plus a full rebind.
        long paddingDirty = 0xadL & dirtyFlags;
        long gravityDirty = 0x82L & dirtyFlags;
        int color = 0;
        // 0x82 is 128|2, so the setIconRes value drives text gravity. safeUnbox turns null into 0,
        // and that 0 is what setTextGravity receives.
        int gravity = gravityDirty != 0L ? ViewDataBinding.safeUnbox(secondaryColor) : 0;
        // 0x90 is 128|16, so the setHintColor value becomes the text color, with null unboxed to
        // 0.
        long colorDirty = 0x90L & dirtyFlags;
        if (colorDirty != 0L) {
            color = ViewDataBinding.safeUnbox(primaryColor);
        }

        // 0xc0 is 128|64, so the formatted text is rewritten only after setFormattedText or on a
        // full rebind.
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, spannedText);
        }

        if (colorDirty != 0L) {
            this.textView.setTextColor(color);
        }

        if (gravityDirty != 0L) {
            TextViewExtensionsKt.setTextGravity(this.textView, gravity);
        }

        if (paddingDirty != 0L) {
            // The arguments are, in order, the setGravity, setMaxLines, setTextColorRes and
            // setTextAppearance values. Each is passed as a possibly null Integer rather than
            // unboxed.
            ViewUtils.setPaddingOrDefault(this.textView, accentColor, backgroundColor, textColor, iconColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 appears in every mask in executeBindings, so this forces all four outputs to be
            // reapplied.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id calls its setter and returns true, and any other id returns false. A value
        // of the wrong type for a known id throws ClassCastException at the cast.
        switch (variableId) {
            case 164:{
                this.setGravity((Integer)variable);

                return true;
            }

            case 48:{
                this.setIconRes((Integer)variable);

                return true;
            }

            case 163:{
                this.setTextColorRes((Integer)variable);

                return true;
            }

            case 162:{
                this.setTextAppearance((Integer)variable);

                return true;
            }

            case 223:{
                this.setHintColor((Integer)variable);

                return true;
            }

            case 165:{
                this.setMaxLines((Integer)variable);

                return true;
            }

            case 222:{
                this.setFormattedText((SpannableStringBuilder)variable);

                return true;
            }

            default:{
                return false;
            }
        }
    }

    /**
     * Every setter uses the same sequence: store, set the bit under the lock, notify with the
     * matching id from setVariable, then request a rebind.
     */
    public void setIconRes(@Nullable Integer IconRes) {
        this.secondaryColor = IconRes;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setTextAppearance(@Nullable Integer TextAppearance) {
        this.iconColor = TextAppearance;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setTextColorRes(@Nullable Integer TextColorRes) {
        this.textColor = TextColorRes;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setGravity(@Nullable Integer Gravity) {
        this.accentColor = Gravity;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(164);
        super.requestRebind();
    }

    public void setMaxLines(@Nullable Integer MaxLines) {
        this.backgroundColor = MaxLines;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setFormattedText(@Nullable SpannableStringBuilder FormattedText) {
        this.spannedText = FormattedText;
        synchronized(this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setHintColor(@Nullable Integer HintColor) {
        this.primaryColor = HintColor;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(223);
        super.requestRebind();
    }
}
