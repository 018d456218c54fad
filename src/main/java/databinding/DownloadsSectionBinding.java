/*
 * Binds a layout that has no variables. The constructor maps eight views, clears the binding tags
 * of the root, the animation and the retry button, and requests a full pass. That pass runs only
 * when bit 0x1 is set, which only invalidateAll does. It sets the Lottie animation's progress
 * through ViewUtils.setTransitionProgress and styles the retry LoadingButton with
 * ViewUtils.applyJoinButtonStyle.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;

public class DownloadsSectionBinding extends DownloadsEmptyStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // These five views are found by id and fill slots 3 to 7; slots 1 and 2 hold the tagged
        // animation and retry button, and slot 0 holds the root.
        viewsWithIds.put(R.id.guideline, 3);
        viewsWithIds.put(R.id.text_root, 4);
        viewsWithIds.put(R.id.title_view, 5);
        viewsWithIds.put(R.id.description_view, 6);
        viewsWithIds.put(R.id.downloadsButton, 7);
    }

    public DownloadsSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
                includes, viewsWithIds));
    }
    private DownloadsSectionBinding(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        // The casts follow the superclass parameter order, not slot order; swapping two of them
        // would give the superclass the wrong views or fail the cast.
        super(bindingComponent, view, 0
                , (TextView) _bindings[6]
                , (MaterialButton) _bindings[7]
                , (Guideline) _bindings[3]
                , (LottieAnimationView) _bindings[1]
                , (LinearLayout) _bindings[4]
                , (TextView) _bindings[5]
                , (LoadingButton) _bindings[2]
        );
        // Only the root and the two tagged views have their tags cleared; the five views found by
        // id are left as they are.
        this.animationView.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(view);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since no method here reads a variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // progress keeps its 0f default unless the full-pass bit is set, and then 160.0f is passed
        // unchanged.
        float progress = 0f;
        if ((dirtyFlags & 0x1L) != 0) {
            progress = 160.0f;
            ViewUtils.setTransitionProgress(animationView, progress);
            // Runs in the same pass as the animation, so both views are restyled together whenever
            // invalidateAll is called.
            ViewUtils.applyJoinButtonStyle(retryButton, null, Boolean.TRUE);
        }
    }
}
