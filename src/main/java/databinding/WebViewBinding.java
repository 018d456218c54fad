/*
 * Binds the game dialog layout. The gameId variable supplies a color resource that becomes the
 * content layout's background, and on full invalidation the close button gets animation flags and
 * the Lottie animation is tinted white. setGameId sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags and applies only the work whose bits are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebViewBinding extends DialogGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the web view is located by id, in slot 4; slots 0 to 3 are tagged, giving five
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.webView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView animationView;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        // Tags are cleared on the four tagged views so they no longer carry binding markers.
        this.closeButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.animationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation; the background mask 0x3 covers both it and the
                // gameId bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the gameId variable; any other id returns false.
        if (10 == variableId) {
            setGameId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameId(@Nullable Integer GameId) {
        this.mGameId = GameId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer gameId = mGameId;
        int colorRes = 0;
        int color = 0;

        // Example: setGameId with a color resource id gives flags 0x1, so the color is resolved
        // and the background replaced, while the 0x2-only block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                    colorRes = androidx.databinding.ViewDataBinding.safeUnbox(gameId);
                    // the variable holds a color resource id, resolved against the root's context
                    color = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The resolved color int is wrapped in a drawable before being set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(color));
        }
        // Runs only on full invalidation, since no setter sets 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            adapters.ViewUtils.setAnimationFlags(this.closeButton, true, false, false, false, false);
            adapters.LottieAnimationUtils.addDynamicColor(this.animationView, androidx.databinding.ViewDataBinding.getColorFromResource(this.animationView, app.hallow.android.R.color.white));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
