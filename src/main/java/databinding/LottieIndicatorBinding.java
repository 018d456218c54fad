/*
 * Binds a LinearLayout that holds a LottieAnimationView. It has no variables, and its only work is
 * tinting the animation with the app's primary color. The constructor's invalidateAll() sets bit
 * 0x1, and the first executeBindings resolves the color from the view's resources and passes it to
 * LottieAnimationUtils.addDynamicColor.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.LottieAnimationUtils;

import com.airbnb.lottie.LottieAnimationView;

public class LottieIndicatorBinding extends EmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LottieAnimationView animationView;
    /**
     * Set to 1 by the constructor's invalidateAll(), then cleared to 0 by executeBindings.
     */
    private long mDirtyFlags = -1;

    public LottieIndicatorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the container at 0 and the animation view at 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until the single tint pass has run.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since this binding has no setters.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Tints the animation with the primary color. In this class only invalidateAll() sets bit
        // 0x1, so this runs once per full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            LottieAnimationUtils.addDynamicColor(this.animationView, androidx.databinding.ViewDataBinding.getColorFromResource(this.animationView, app.hallow.android.R.color.primary));
        }
    }

    private LottieIndicatorBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view before setRootTag links the root
        // to this binding.
        this.container.setTag(null);
        this.animationView = (LottieAnimationView) bindings[1];
        this.animationView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

}
