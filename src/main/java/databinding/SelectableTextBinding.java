/*
 * Binds one TextView to five variables: selected sets the text color, singleLine sets single-line
 * mode, count goes to TextViewExtensionsKt.setTextGravity, clickAction runs on click and text sets
 * the text. The setters store into superclass fields under other names: selected into isEnabled,
 * singleLine into isVisible and clickAction into errorMessage. Each setter sets its own bit (0x1,
 * 0x2, 0x4, 0x8, 0x10), and 0x20 marks a full pass. executeBindings tests each bit together with
 * 0x20, so a full pass applies every variable.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import adapters.TextViewExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectableTextBinding extends FormStateBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final TextView textView;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 selected, 0x2 singleLine, 0x4 count, 0x8 clickAction, 0x10 text, 0x20 full pass.
     */
    private long dirtyFlags = -1;

    public SelectableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1,
                includes, viewsWithIds));
    }
    private SelectableTextBinding(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        super(bindingComponent, view, 0
        );
        // The root view is the TextView itself, which is the only slot in the one-element mapped
        // array.
        this.textView = (TextView) _bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        // A single listener is built once; onClicked ignores its source id 1 because only this
        // view is clickable.
        clickListener = new ClickListener(this, 1);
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
            // Because 0x20 is part of every mask, the first pass applies all variables, with unset
            // values unboxed to false or 0.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged; any other id returns
        // false and stores nothing.
        if (74 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (75 == variableId) {
            setSingleLine((Boolean) variable);
        }
        else if (48 == variableId) {
            setCount((Integer) variable);
        }
        else if (152 == variableId) {
            setClickAction((Function0<Unit>) variable);
        }
        else if (222 == variableId) {
            setText((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        // The selected value is kept in isEnabled, and executeBindings reads it back from that
        // field.
        this.isEnabled = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setSingleLine(@Nullable Boolean SingleLine) {
        this.isVisible = SingleLine;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // clickAction
        Function0<Unit> clickAction = this.errorMessage;
        // clickAction != null
        boolean clickActionJavaLangObjectNull = false;

        // A null action makes the click a no-op; the field is read at click time, so no rebind is
        // needed.
        clickActionJavaLangObjectNull = (clickAction) != (null);
        if (clickActionJavaLangObjectNull) {
            clickAction.invoke();
        }
    }
    public void setClickAction(@Nullable Function0<Unit> ClickAction) {
        this.errorMessage = ClickAction;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x8, so this rebind only clears the flag.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isEnabled = this.isEnabled;
        Boolean singleLine = this.isVisible;
        Integer count = this.count;
        String text = this.text;
        boolean selectedIsEnabled = false;
        boolean singleLineValue = false;
        int colorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMediumViewGetContextGetColorTextColorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMedium = 0;
        int countIntJavaLangInteger = 0;

        // Example: setSelected(true) sets 0x1, and 0x1 & 0x21 is non-zero, so the color resolves
        // to R.color.primary; false or null resolves to R.color.neutralsMedium.
        if ((dirtyFlags & 0x21L) != 0) {
            // read isEnabled
            selectedIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
            if((dirtyFlags & 0x21L) != 0) {
                if(selectedIsEnabled) {
                        // 0x80 and 0x40 are set only on the local copy after the field was
                        // cleared, and no mask below tests them, so they do not change which views
                        // update.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // isEnabled ? primary : neutralsMedium
            colorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMediumViewGetContextGetColorTextColorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMedium = ViewDataBinding.getColorFromResource(this.textView, selectedIsEnabled ? R.color.primary : R.color.neutralsMedium);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // read singleLine
                singleLineValue = ViewDataBinding.safeUnbox(singleLine);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // read int count
                countIntJavaLangInteger = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.textView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.textView.setSingleLine(singleLineValue);
        }
        // The text is applied when the text bit 0x10 or the full-pass bit 0x20 is set.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if((dirtyFlags & 0x21L) != 0) {
            // The color was resolved above under the same 0x21 mask, so the default 0 is never
            // applied here.
            this.textView.setTextColor(colorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMediumViewGetContextGetColorTextColorAndroidRColorPrimaryTextColorAndroidRColorNeutralsMedium);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewExtensionsKt.setTextGravity(this.textView, countIntJavaLangInteger);
        }
    }
}
