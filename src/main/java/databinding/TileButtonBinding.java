/*
 * Binds a tile containing a button, an overlay and an inner layout to five nullable values. Two
 * boxed integers are unboxed, with null becoming 0, and passed to ViewUtils.setMarginsInts: the
 * label value as the last argument for the inner layout, the icon value as the third for the
 * container. The image URL setter stores buttonText, which goes to TileLayout.setImageUrl. The
 * loading flag picks an overlay alpha of 1.0 or 0.4. The click handler is read only when the
 * submit button is clicked, through a ClickListener attached on the full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.ViewUtils;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

/**
 * Dirty bits: 0x1 iconRes, 0x2 labelRes, 0x4 click handler, 0x8 image URL, 0x10 loading, 0x20 full
 * rebind. Every mask in executeBindings() includes 0x20, so a full rebind refreshes every view.
 */
public class TileButtonBinding extends TileLayoutBinding2 implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the animation_view id to slot 5, which the constructor passes to the base class as
        // an ImageView.
        sViewsWithIds.put(app.hallow.android.R.id.animation_view, 5);
    }
    // views
    @NonNull
    private final android.view.View overlay;
    @NonNull
    private final ConstraintLayout container;
    @Nullable
    private final View.OnClickListener mboundView0androidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public TileButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, 0 to 5, and slot 5 is found by id through sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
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
            // The constructor relies on this call to run the first full pass.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and values of the wrong type fail the cast.
        if (231 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setLabelRes((java.lang.Integer) variable);
        }
        else if (95 == variableId) {
            setOnClickHandler((Function0<Unit>) variable);
        }
        else if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (206 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        // Stored in buttonText, which executeBindings passes to tileLayout.setImageUrl under bit
        // 0x8.
        this.buttonText = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setLabelRes(@Nullable java.lang.Integer labelRes) {
        this.labelResId = labelRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x4 appears in no mask in executeBindings(), because the handler is read when the click
     * arrives.
     */
    public void setOnClickHandler(@Nullable Function0<Unit> onClickHandler) {
        this.action = onClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        Function0<Unit> action = this.action;
        // The current action is read on each click, so a null action simply ignores the click.
        if (action != null) {
            action.invoke();
        }
    }

    public void setLoading(@Nullable java.lang.Boolean loading) {
        // Stored in enabled. A null value unboxes to false, which gives alpha 0.4.
        this.enabled = loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    public void setIconRes(@Nullable java.lang.Integer iconRes) {
        this.iconResId = iconRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconResId = this.iconResId;
        java.lang.Integer labelResId = this.labelResId;
        java.lang.String buttonText = this.buttonText;
        java.lang.Boolean enabled = this.enabled;
        int iconResIdAndroidxDatabindingViewDataBindingSafeUnboxIconResId = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLabelResId = 0;
        float loadingButtonAlpha = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                // safeUnbox turns a null Integer into 0, so a missing value passes 0.
                iconResIdAndroidxDatabindingViewDataBindingSafeUnboxIconResId = androidx.databinding.ViewDataBinding.safeUnbox(iconResId);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxLabelResId = androidx.databinding.ViewDataBinding.safeUnbox(labelResId);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read safeUnbox(enabled)
            boolean enabledValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            // Bits 0x80 and 0x40 only record the branch in the local copy; no later mask reads
            // them.
            if((dirtyFlags & 0x30L) != 0) {
                if(enabledValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read enabled ? 1.0 : 0.4
            loadingButtonAlpha = enabledValue ? 1.0F : 0.4F;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewUtils.setMarginsInts(this.containerLayout, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxLabelResId);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the full rebind, and the same listener instance is reused across
            // later rebinds.
            this.submitButton.setOnClickListener(this.mboundView0androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The overlay alpha is recomputed and passed along with 175 whenever the loading value
            // changes or a full rebind runs.
            ViewUtils.animateAlpha(this.overlay, loadingButtonAlpha, (long)175);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The icon value is the third integer argument here, whereas the label value above is
            // the fifth.
            ViewUtils.setMarginsInts(this.container, 0, 0, iconResIdAndroidxDatabindingViewDataBindingSafeUnboxIconResId, 0, 0);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.tileLayout.setImageUrl(buttonText);
        }
    }

    private TileButtonBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LoadingButton) bindings[4]
            , (TileLayout) bindings[0]
        );
        this.containerLayout.setTag(null);
        this.submitButton.setTag(null);
        this.overlay = (android.view.View) bindings[1];
        this.overlay.setTag(null);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(_root);
        // listeners
        this.mboundView0androidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
