/*
 * Binds a lone TextView, which is also the layout root, to spannable text, several Integer styling
 * values and an optional Function0 action. Each setter writes an inherited field whose name
 * differs from the setter's, raises one bit in 0x1 to 0x80 and requests a rebind, and 0x100 marks
 * a full invalidate. executeBindings reads those fields and maps each bit group to one TextView
 * call: text, text color, gravity, padding through setPaddingOrDefault, or clickability. Clicks go
 * through one ClickListener to onClicked, which runs the current action.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class TextContentBinding extends SpannableBinding2 implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final TextView mLabel;
    @NonNull
    private final View.OnClickListener mClickHandler;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    public TextContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array whose index 0 is the root TextView, kept as mLabel.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mLabel = (TextView) bindings[0];
        this.mLabel.setTag(null);

        setRootTag(root);

        // This one listener is always the one attached to the label; whether it fires depends on
        // the clickable flag set in executeBindings.
        this.mClickHandler = new ClickListener(this, 1);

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
        synchronized (this) {
            // 0x100 sits above the eight variable bits, so the first pass writes every view
            // property.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
            boolean setVariableSet = false;
        // Dispatches on generated ids: 48, 162, 165, 164, 152, 163, 223 and 222. An unknown id
        // returns false and a wrongly typed value fails its cast.
        if (48 == variableId) {
            setLeadingIcon((Integer) value);
            setVariableSet = true;
        } else if (162 == variableId) {
            setTextColor((Integer) value);
            setVariableSet = true;
        } else if (165 == variableId) {
            setMarginStart((Integer) value);
            setVariableSet = true;
        } else if (164 == variableId) {
            setMarginEnd((Integer) value);
            setVariableSet = true;
        } else if (152 == variableId) {
            setAction((Function0<Unit>) value);
            setVariableSet = true;
        } else if (163 == variableId) {
            setMarginTop((Integer) value);
            setVariableSet = true;
        } else if (223 == variableId) {
            setTextSize((Integer) value);
            setVariableSet = true;
        } else if (222 == variableId) {
            setText((SpannableStringBuilder) value);
            setVariableSet = true;
        }
        return setVariableSet;
    }

    public void setLeadingIcon(@Nullable Integer leadingIcon) {
        // Stored in the inherited textSize field. executeBindings unboxes it (null becomes 0) and
        // passes it to setTextGravity when 0x1 or 0x100 is set.
        this.textSize = leadingIcon;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setAction(@Nullable Function0<Unit> action) {
        // Stored in textStyle. onClicked reads it at click time, and when 0x10 is set its presence
        // decides whether the label is clickable.
        this.textStyle = action;

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    public void setTextColor(@Nullable Integer textColor) {
        // Stored in paddingEnd, which becomes the fourth argument of setPaddingOrDefault.
        this.paddingEnd = textColor;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // A null action makes the click do nothing, though the label is not clickable then anyway.
        Function0<Unit> listenerAction = this.textStyle;

        if (listenerAction != null) {
            listenerAction.invoke();
        }
    }

    public void setMarginTop(@Nullable Integer marginTop) {
        // Stored in paddingStart, which becomes the third argument of setPaddingOrDefault.
        this.paddingStart = marginTop;

        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setMarginEnd(@Nullable Integer marginEnd) {
        // Stored in marginStart, which becomes the first argument of setPaddingOrDefault.
        this.marginStart = marginEnd;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    public void setMarginStart(@Nullable Integer marginStart) {
        // Stored in marginEnd, which becomes the second argument of setPaddingOrDefault.
        this.marginEnd = marginStart;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setText(@Nullable SpannableStringBuilder text) {
        // The builder is passed to the label as is whenever 0x80 or 0x100 is set.
        this.spannableText = text;

        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setTextSize(@Nullable Integer textSize) {
        // Stored in the textColor field, then unboxed and applied through mLabel.setTextColor, so
        // a null value sets color 0.
        this.textColor = textSize;

        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean actionIsNull = false;
        int textSize = 0;
        Integer leadingIcon = this.textSize;
        int textSizeAsInt_1 = 0;
        Integer textColor1 = this.paddingEnd;
        Integer marginEnd1 = this.marginEnd;
        Integer textColor2 = this.marginStart;
        Function0<Unit> action1 = this.textStyle;
        Integer marginStart1 = this.paddingStart;
        Integer textSize1 = this.textColor;
        SpannableStringBuilder text1 = this.spannableText;

        // safeUnbox maps a null Integer to 0, so every unboxed value here falls back to 0.
        if ((dirtyFlags & 0x101L) != 0) {

                    textSizeAsInt_1 = ViewDataBinding.safeUnbox(leadingIcon);
        }
            if ((dirtyFlags & 0x110L) != 0) {

                // Worked example: with an action set, the comparison gives false and the negation
                // gives true, so the flag ends up true. A null action skips the block and leaves
                // it false.
                if (action1 != null) {
                    // read action == null
                    actionIsNull = (action1) == (null);
                    // read !(action == null)
                    actionIsNull = !(actionIsNull);
                }
            }
            if ((dirtyFlags & 0x140L) != 0) {

                    textSize = ViewDataBinding.safeUnbox(textSize1);
            }


        if ((0x180L & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.mLabel, text1);
        }
        if ((0x140L & dirtyFlags) != 0) {

            this.mLabel.setTextColor(textSize);
        }
        if ((0x101L & dirtyFlags) != 0) {

            TextViewExtensionsKt.setTextGravity(this.mLabel, textSizeAsInt_1);
        }
        // 0x12e covers bits 0x2, 0x4, 0x8, 0x20 and 0x100, so a change to any one of the four
        // padding inputs re-applies all four together.
        if ((0x12eL & dirtyFlags) != 0) {

            ViewUtils.setPaddingOrDefault(this.mLabel, textColor2, marginEnd1, marginStart1, textColor1);
        }
        if ((0x110L & dirtyFlags) != 0) {

            // The same mClickHandler is always passed, and clickable is true only when an action
            // is set.
            ViewBindingAdapter.setOnClick(this.mLabel, this.mClickHandler, actionIsNull);
        }
    }
}
