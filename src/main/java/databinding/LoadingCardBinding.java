/*
 * Binds a card with an avatar image, a title, a subtitle and an action button, plus two callbacks.
 * Each setter stores its value in a base class field, ORs its own dirty bit and requests a rebind.
 * executeBindings then updates only the views whose bit, or the full-invalidate bit 0x20, is set.
 * Taps reach onClicked through two ClickListener instances: source 1 on the root layout and source
 * 2 on tvAction1. These invoke the primary and secondary callbacks respectively.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.ImageViewExtensionsKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LoadingCardBinding extends ShapeImageBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstActionListener;
    private final View.OnClickListener secondActionListener;
    /**
     * The bits are 0x1 for the primary callback, 0x2 subtitle, 0x4 image URL, 0x8 title, 0x10
     * secondary callback and 0x20 full invalidate.
     */
    private long dirtyFlags = -1L;

    public LoadingCardBinding(DataBindingComponent bindingComponent, View root) {
        // The five slots are the root at index 0 and the four views below at indexes 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, 1, 3, 2, 4, not in index
        // order.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LoadingButton) bindings[4]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.tvAction1.setTag(null);
        setRootTag(root);
        this.firstActionListener = new ClickListener(this, 1);
        this.secondActionListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this method sets 0x20, and 0x20 is part of every mask in executeBindings. A
            // full invalidate therefore refreshes all views and reattaches both listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (183 == variableId) {
            setOnPrimaryAction((Function0<Unit>) variable);
        }
        else if (79 == variableId) {
            setSubtitle((String) variable);
        }
        else if (6 == variableId) {
            setImageUrl((String) variable);
        }
        else if (90 == variableId) {
            setTitle((String) variable);
        }
        else if (170 == variableId) {
            setOnSecondaryAction((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    public void setOnSecondaryAction(Function0<Unit> OnSecondaryAction) {
        this.onSecondary = OnSecondaryAction;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
    public void setOnPrimaryAction(Function0<Unit> OnPrimaryAction) {
        this.onPrimary = OnPrimaryAction;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // These source ids match those given to the ClickListener instances in the constructor.
        // Any other id, or a null callback, does nothing.
        switch(sourceId) {
            case 1: {
                Function0<Unit> onPrimary = this.onPrimary;
                if (onPrimary != null) {
                    onPrimary.invoke();
                }
                break;
            }
            case 2: {
                Function0<Unit> onSecondary = this.onSecondary;
                if (onSecondary != null) {
                    onSecondary.invoke();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String imageUrl = this.imageUrl;
        String title = this.title;

        // Each mask pairs one value's bit with 0x20. For example, 0x24 is the image bit 0x4 plus
        // 0x20, so setting only the title (0x8) skips reloading the image.
        if ((dirtyFlags & 0x24L) != 0) {
            ImageViewExtensionsKt.loadImageUrl(this.avatarImage, imageUrl, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Listeners are attached once per full invalidate. They read the callback fields at click
        // time, so changing a callback later needs no rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(firstActionListener);
            this.tvAction1.setOnClickListener(secondActionListener);
        }
        // 0x28 is the title bit 0x8 plus the full-invalidate bit 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
