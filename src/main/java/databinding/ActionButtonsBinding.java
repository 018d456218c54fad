/*
 * Binds a dialog layout of an icon, two text views and two material buttons to eight variables
 * held in the parent binding class. Each setter stores its value, ORs its own bit into dirtyFlags
 * under the object lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears the bits and touches only the views whose mask includes a set bit. The constructor maps
 * seven views from the root, clears their tags, and calls invalidateAll so the first pass writes
 * every view.
 */
package databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.ContextUtilsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bit map for dirtyFlags: iconRes 1, positiveClickListener 2, message 4, negativeClickListener 8,
 * positiveText 16, title 32, cancelable 64, negativeText 128. Every read and write of the flags
 * happens inside synchronized (this).
 */
public class ActionButtonsBinding extends DialogPromptBinding {

    // One bit per bound variable; 0x100 requests a full rebind.
    private long dirtyFlags;

    private final RelativeLayout rootLayout;

    private final TextView headerText;

    private final TextView bodyText;

    private final MaterialButton firstButton;

    private final MaterialButton secondButton;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into a seven-slot array. The private constructor
        // casts indices 0 to 6 to fixed view types, so a slot holding another view type fails with
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // The read uses the same lock as the setters, so the check is consistent with a concurrent
        // setter. It stays true until executeBindings clears the flags.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 rather than ORing drops any pending bits. That is harmless because
            // every mask in executeBindings includes 0x100, so all views are rewritten anyway.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because none of the variables are observable objects; changes only arrive
        // through the setters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and leaves state unchanged, and a value of the wrong type fails its cast
        // with ClassCastException.
        if (58 == variableId) {
            setIconRes((Integer) variable);
            return true;
        }
        if (124 == variableId) {
            setPositiveClickListener((View.OnClickListener) variable);
            return true;
        }
        if (91 == variableId) {
            setMessage((String) variable);
            return true;
        }
        if (130 == variableId) {
            setNegativeClickListener((View.OnClickListener) variable);
            return true;
        }
        if (167 == variableId) {
            setPositiveText((String) variable);
            return true;
        }
        if (87 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (45 == variableId) {
            setCancelable((Boolean) variable);
            return true;
        }
        if (228 == variableId) {
            setNegativeText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCancelable(Boolean variable) {
        // The field is written before the lock is taken, so only the dirty bit is guarded.
        // notifyPropertyChanged runs before requestRebind schedules the view update; every setter
        // below follows the same order.
        this.cancelable = variable;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setIconRes(Integer variable) {
        // Bit 1 is tested only by mask 0x101, so a new icon reloads the drawable and nothing else.
        this.iconRes = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setTitle(String variable) {
        this.title = variable;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setMessage(String variable) {
        this.message = variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setPositiveClickListener(View.OnClickListener variable) {
        this.positiveClickListener = variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setNegativeClickListener(View.OnClickListener variable) {
        this.negativeClickListener = variable;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(String variable) {
        this.positiveText = variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public void setNegativeText(String variable) {
        this.negativeText = variable;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter called during this pass then sets fresh
            // bits and schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer iconRes = this.iconRes;
        View.OnClickListener positiveClickListener = this.positiveClickListener;
        String message = this.message;
        View.OnClickListener negativeClickListener = this.negativeClickListener;
        String positiveText = this.positiveText;
        String title = this.title;
        Boolean cancelable = this.cancelable;
        String negativeText = this.negativeText;
        Drawable drawable;
        // Only a changed icon or a full rebind loads the drawable. A null iconRes unboxes to 0
        // through safeUnbox before the lookup.
        if ((flags & 0x101L) != 0L) {
            int iconResId = ViewDataBinding.safeUnbox(iconRes);
            drawable = ContextCompat.getDrawable(getRoot().getContext(), iconResId);
        } else {
            drawable = null;
        }
        int padding = 0;
        // isEmpty treats both null and "" as empty. When the message bit is clear the value stays
        // false but goes unused, because the same 0x104 mask guards the view update.
        boolean messageEmpty = (flags & 0x104L) != 0L ? TextUtils.isEmpty(message) : false;
        long cancelableFlags = flags & 0x140L;
        int bottomPadding;
        boolean isCancelable;
        // A null cancelable unboxes to false. Example: true gives a bottom padding of
        // standard_margin and padding_0 for the other three values; false gives
        // half_standard_padding at the bottom and tab_item_padding for the rest.
        if (cancelableFlags != 0L) {
            isCancelable = ViewDataBinding.safeUnbox(cancelable);
            if (cancelableFlags != 0L) {
                flags |= isCancelable ? 5120L : 2560L;
            }
            bottomPadding = ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(),
                    isCancelable ? R.dimen.standard_margin : R.dimen.half_standard_padding);
            Context context;
            int paddingRes;
            if (isCancelable) {
                context = getRoot().getContext();
                paddingRes = R.dimen.padding_0;
            } else {
                context = getRoot().getContext();
                paddingRes = R.dimen.tab_item_padding;
            }
            padding = ContextUtilsKt.getDimensionPixelSize2(context, paddingRes);
        } else {
            isCancelable = false;
            bottomPadding = 0;
        }
        long negativeTextFlags = 0x180L & flags;
        // adjustViewBounds follows the cancelable value. The first three padding arguments take
        // padding and the fourth takes bottomPadding.
        if ((flags & 0x140L) != 0L) {
            this.iconView.setAdjustViewBounds(isCancelable);
            ViewUtils.setPaddingOrDefault(this.iconView, padding, padding, padding, bottomPadding);
        }
        if ((flags & 0x101L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, drawable);
        }
        if (negativeTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.headerText, negativeText);
        }
        if ((flags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, title);
        }
        if ((flags & 0x108L) != 0L) {
            this.firstButton.setOnClickListener(negativeClickListener);
        }
        if ((flags & 0x110L) != 0L) {
            TextViewBindingAdapter.setText(this.firstButton, positiveText);
        }
        // setGoneIf receives messageEmpty together with the text update, so the button's
        // visibility is recomputed every time its text is rewritten.
        if ((flags & 0x104L) != 0L) {
            ViewUtils.setGoneIf(this.secondButton, messageEmpty);
            TextViewBindingAdapter.setText(this.secondButton, message);
        }
        if ((flags & 0x102L) != 0L) {
            this.secondButton.setOnClickListener(positiveClickListener);
        }
        if ((flags & 0x100L) != 0L) {
            View content = this.contentLayout;
            ViewUtils.setAlphaValue(content, content.getResources().getDimension(R.dimen.radiusLarge));
        }
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (LinearLayout) bindings[1]);
        // -1 marks every bit until invalidateAll below narrows it to 0x100. iconView and
        // contentLayout are parent fields, filled by the super call from slots 2 and 1.
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[3];
        this.headerText.setTag(null);
        this.bodyText = (TextView) bindings[4];
        this.bodyText.setTag(null);
        this.firstButton = (MaterialButton) bindings[5];
        this.firstButton.setTag(null);
        this.secondButton = (MaterialButton) bindings[6];
        this.secondButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
