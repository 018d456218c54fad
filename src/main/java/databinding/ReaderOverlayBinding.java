/*
 * Binds two Strings onto a subscription-style overlay. The title becomes the text of
 * loadingButton, and the subtitle becomes the text of titleView, which is hidden when the subtitle
 * is null. The setters write fields held by FragmentSubscriptionBinding, set dirty bits and
 * request a rebind. On the pass after invalidateAll, executeBindings also applies animation flags
 * to the background layout and the join-button style to loadingButton.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;

import app.hallow.android.R;
import app.hallow.android.ui.HallowAppBarLayout;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.airbnb.lottie.LottieAnimationView;

public class ReaderOverlayBinding extends FragmentSubscriptionBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    private final RelativeLayout backgroundLayout;
    /**
     * Bit 1 marks the title as changed, bit 2 the subtitle, and bit 4 a full refresh from
     * invalidateAll.
     */
    private long dirtyFlags;

    public ReaderOverlayBinding(DataBindingComponent bindingComponent, View view) {
        // Fills 10 slots: slots 4 to 9 are found through VIEWS_WITH_IDS, and slots 0 to 3 come
        // from the layout's binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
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
    public boolean setVariable(int variableId, Object viewModel) {
        // Id 16 sets the title and id 174 the subtitle; any other id returns false.
        if (16 == variableId) {
            setTitleText((String) viewModel);
            return true;
        } else if (174 == variableId) {
            setSubtitleText((String) viewModel);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTitleText(String Title) {
        this.titleText = Title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String Subtitle) {
        this.subtitleText = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String titleViewText = null;
        boolean subtitleIsNull = false;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a setter called during the pass sets
            // its bit for the next pass.
            this.dirtyFlags = 0L;
        }
        String subtitle = this.subtitleText;
        String title = this.titleText;
        // For example, after only setTitleText, flags is 1, so titleDirty is 1 and subtitleDirty
        // is 0, and only the button label changes.
        long titleDirty = flags & 5L;
        long subtitleDirty = flags & 6L;
        if (subtitleDirty != 0L) {
            subtitleIsNull = subtitle == null;
            // titleViewText holds the subtitle, which is what titleView shows.
            titleViewText = subtitle;
        }
        // Static setup, applied once after invalidateAll()
        if ((flags & 4L) != 0L) {
            ViewUtils.setAnimationFlagsEnabled(this.backgroundLayout, true, false, false, false, false);
            ViewUtils.applyJoinButtonStyle(this.loadingButton, null, Boolean.TRUE);
        }
        if (subtitleDirty != 0L) {
            // Visibility and text are both driven by the subtitle. setSubtitleText(null) hides
            // titleView and clears its text in the same pass.
            ViewUtils.setGoneIf(this.titleView, subtitleIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if (titleDirty != 0L) {
            // The title is the button's label, not the header text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingButton, title);
        }
    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.coordinatorLayout, 4);
        VIEWS_WITH_IDS.put(R.id.appBarLayoutSub, 5);
        VIEWS_WITH_IDS.put(R.id.header, 6);
        VIEWS_WITH_IDS.put(R.id.backingImage, 7);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 8);
        VIEWS_WITH_IDS.put(R.id.close_button, 9);
    }

    private ReaderOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleView and slot 2 becomes loadingButton in the superclass; their
        // binding tags are cleared below.
        super(bindingComponent, root, 0, (HallowAppBarLayout) bindings[5], (LottieAnimationView) bindings[7], (ImageButton) bindings[9], (CoordinatorLayout) bindings[4], (ConstraintLayout) bindings[6], (TextView) bindings[3], (HallowEpoxyRecyclerView) bindings[8], (LoadingButton) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.titleView.setTag(null);
        this.loadingButton.setTag(null);
        setRootTag(root);
        // Sets the flags to 4, so the first pass runs the static setup and both text updates.
        invalidateAll();
    }
}
