/*
 * Binds a selectable row: a title, a divider, a fading icon, and a root that forwards taps to a
 * Kotlin callback. The setters for locked, selected, label and callback store into IconBinding2
 * fields and raise one dirty bit each. executeBindings derives the icon's visibility and drawable
 * from the locked and selected values. The constructor attaches one ClickListener built with this
 * binding as its handler, and onClicked runs whatever callback is current at tap time.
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

import listeners.ClickListener;
import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SelectableItemBinding extends IconBinding2  implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View divider;

    @NonNull
    private final TextView titleText;

    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 locked, 0x2 callback, 0x4 selected, 0x8 label, 0x10 full rebind. Bits 0x20 to
     * 0x100 are only set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewsWithIds is null because all four views, at slots 0 to 3, are found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Built after the views are assigned. onClicked ignores its callback-number argument, so
        // the 1 changes nothing in this class.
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
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (74 == variableId) {
            setIsLocked((Boolean) variableValue);
        }
        else if (152 == variableId) {
            setOnClickCallback((Function0<Unit>) variableValue);
        }
        else if (72 == variableId) {
            setIsSelected((Boolean) variableValue);
        }
        else if (222 == variableId) {
            setLabel((String) variableValue);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.selected = IsSelected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setIsLocked(@Nullable Boolean IsLocked) {
        this.locked = IsLocked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setOnClickCallback(@Nullable Function0<Unit> OnClickCallback) {
        this.callback = OnClickCallback;
        synchronized(this) {
            // The callback bit drives no view. onClicked reads this.callback when tapped, so a new
            // callback applies on the next tap, even before a rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int _internalCallbackNum,@Nullable android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // The callback is read into a local once, so the null check and the invoke use the same
        // reference. A null callback makes the tap do nothing.
        Function0<Unit> callback = this.callback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
                callback.invoke();
        }
    }

    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean locked = this.locked;
        java.lang.Boolean isSelected = this.selected;
        java.lang.String label = this.label;
        Drawable viewModelIsSelectedIconRootAndroidViewViewViewDrawableDrawable = null;
        boolean iconIsVisible = false;
        boolean lockedJavaLangObjectNull = false;
        boolean isSelectedJavaLangObjectNull = false;
        // 0x15 covers locked, selected and full rebind, which are the inputs of iconIsVisible. The
        // local flags record which way locked went: 0x100 when true, 0x80 when false.
        if ((dirtyFlags & 0x15L) != 0) {

            lockedJavaLangObjectNull = ViewDataBinding.safeUnbox(locked);
            if((dirtyFlags & 0x15L) != 0) {
                if(lockedJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            isSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x14L) != 0) {
                if(isSelectedJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            viewModelIsSelectedIconRootAndroidViewViewViewDrawableDrawable = isSelectedJavaLangObjectNull ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), app.hallow.android.R.drawable.ic_lock_inline) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), app.hallow.android.R.drawable.ic_check);
        }
        // When locked is false, visibility depends on selected, but the block above unboxes
        // selected only if bit 0x4 or 0x10 is pending. Example: only setIsLocked(false) is
        // pending, so the flags are 0x1. The 0x15 block marks 0x80, the 0x14 block is skipped, and
        // this block unboxes selected for iconIsVisible.
        if ((dirtyFlags & 0x80L) != 0) {

            isSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x14L) != 0) {
                if(isSelectedJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The icon is visible when locked is true; otherwise it follows selected, and null
            // counts as false for both. Example: locked null and selected true gives true.
            iconIsVisible = lockedJavaLangObjectNull ? true : isSelectedJavaLangObjectNull;
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewUtils.setFadeVisible(this.iconView, iconIsVisible);
        }
        // This runs only when selected or a full rebind is pending, so a change to locked alone
        // keeps the current drawable.
        if ((dirtyFlags & 0x14L) != 0) {

            ImageViewExtensionsKt.loadImageUri(this.iconView, null, viewModelIsSelectedIconRootAndroidViewViewViewDrawableDrawable);
        }
        // This runs only on a full rebind, because the root's click listener is a single final
        // object that never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewUtils.setAlphaValue(this.rootLayout, this.rootLayout.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The divider receives the unboxed locked value, so a null locked is passed as false.
            ViewUtils.setFadeVisible(this.divider, lockedJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the label changes or on a full rebind; a null label is passed straight to
            // setText.
            TextViewBindingAdapter.setText(this.titleText, label);
        }
    }
}
