/*
 * Binds one option row (an icon, a label and a clickable root) to an OptionDialogModel and an
 * onSelected callback. Setters mark bits and request a rebind. executeBindings reads the model's
 * text, enabled state, text color, icon level and icon factory and pushes them to the views.
 * Clicks go through a ClickListener into onClicked, which hands the current option to onSelected;
 * the root takes taps only while the model reports enabled.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.view.OptionDialogModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

/**
 * Bit map for dirtyFlags: option 1, onSelected 2. The onSelected bit needs no view update because
 * onClicked reads the callback at click time.
 */
public class OptionItemBinding extends OptionRowBinding implements ClickListener.Handler2 {

    // One bit per bound variable; 0x4 requests a full rebind.
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    private final TextView textView;

    private final View.OnClickListener clickCallback;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave the binding unchanged, and a value of the wrong type
        // fails its cast.
        if (160 == variableId) {
            setOption((OptionDialogModel) variable);
            return true;
        }
        if (184 == variableId) {
            setOnSelected((Function1) variable);
            return true;
        }
        return false;
    }

    public void setOption(OptionDialogModel variable) {
        this.option = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    public void setOnSelected(Function1 variable) {
        this.onSelected = variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        // Both fields are read at click time, so the newest option is passed even before the
        // rebind runs. A null callback makes the click a no-op.
        OptionDialogModel optionDialogModel = this.option;
        Function1 booleanAction = this.onSelected;
        if (booleanAction != null) {
            Unit result = (Unit) booleanAction.invoke(optionDialogModel);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OptionDialogModel optionDialogModel = this.option;
        // Mask 5 is the option bit or a full rebind. A change to onSelected alone leaves every
        // view untouched.
        long optionFlags = flags & 5L;
        Drawable drawable = null;
        Integer textColor = null;
        int textColorValue = 0;
        String text;
        boolean enabled;
        int iconLevel;
        int hasTextColor;
        Drawable iconDrawable;
        if (optionFlags != 0L) {
            Function2 icon;
            // A null model falls back to no text, no icon, level 0 and disabled, so the row
            // renders empty and ignores taps.
            if (optionDialogModel != null) {
                text = optionDialogModel.getText();
                enabled = optionDialogModel.getEnabled();
                textColor = optionDialogModel.getTextColorAsInt(getRoot().getContext());
                iconLevel = optionDialogModel.getIconLevel();
                icon = optionDialogModel.getIcon();
            } else {
                icon = null;
                text = null;
                textColor = null;
                enabled = false;
                iconLevel = 0;
            }
            if (textColor != null) {
                hasTextColor = 1;
            } else {
                hasTextColor = 0;
            }
            if (optionFlags != 0L) {
                flags |= hasTextColor != 0 ? 16L : 8L;
            }
            // The icon is a function of a context and a tint color; it receives primary resolved
            // against iconImage. A null icon leaves the drawable null.
            iconDrawable = icon != null
                    ? (Drawable) icon.invoke(getRoot().getContext(),
                    Integer.valueOf(ViewDataBinding.getColorFromResource(this.iconImage, R.color.primary))) : drawable;
        } else {
            iconDrawable = null;
            text = null;
            enabled = false;
            iconLevel = 0;
            hasTextColor = 0;
        }
        long bindFlags = 5L & flags;
        if (bindFlags != 0L) {
            // Example: if getTextColorAsInt returns null, hasTextColor is 0 and the label uses
            // primary resolved against textView; otherwise the model's color int is used as is.
            textColorValue = ViewDataBinding.safeUnbox(hasTextColor != 0 ? textColor.intValue()
                    : ViewDataBinding.getColorFromResource(this.textView, R.color.primary));
        }
        if (bindFlags != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
            ImageViewExtensionsKt.setImageLevel(this.iconImage, iconLevel);
            this.rootLayout.setEnabled(enabled);
            // setOnClick sets the listener and then makes the root clickable only when enabled is
            // true, so a disabled row does not react to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, this.clickCallback, enabled);
            TextViewBindingAdapter.setText(this.textView, text);
            this.textView.setTextColor(textColorValue);
        }
        if ((flags & 4L) != 0L) {
            View root = this.rootLayout;
            ViewUtils.setAlphaValue(root, root.getResources().getDimension(R.dimen.medium_corner_radius));
        }
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the icon, held by the parent as iconImage; slots 0 and 2 are the root and the
        // label.
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        // The 1 is the source id passed to onClicked. The listener is built before invalidateAll
        // so the first pass can attach it.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
