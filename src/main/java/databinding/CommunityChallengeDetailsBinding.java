/*
 * Binds the challenge details screen, a collapsing toolbar that contains an included shimmer
 * header layout, to its views. It has no bound expressions of its own. mapBindings fills a 23-slot
 * view array, and the private constructor hands those slots to CommunityChallengeToolbarBinding.
 * Rebinding work is delegated to headerBinding, and this class's dirty flags only record that a
 * pass is due. Change notifications from the header reach onFieldChange, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass through to the header as well.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.StatusBarFadeView;
import app.hallow.android.ui.TileImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CommunityChallengeDetailsBinding extends CommunityChallengeToolbarBinding {

    /**
     * Describes the single include: inside the container at slot 2, the shimmer toolbar layout
     * fills slot 4 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps view ids to bindings-array slots so mapBindings can place views that carry no binding
     * tag; these cover slots 3 and 5 through 22.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final LinearLayout containerLayout;
    /**
     * Set to bit 1 by a header change and to 2 by invalidateAll. It starts at -1 during
     * construction until invalidateAll replaces it.
     */
    private long dirtyFlags;

    public CommunityChallengeDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // 23 is the slot count and must match the size given to INCLUDED_LAYOUTS; the filled array
        // goes to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    // Marks the included shimmer binding as changed
    private boolean onChangeViewModel(BaseBinding2 shimmerBinding, int fieldId) {
        // Only a whole-object notification marks this binding dirty; notifications for a single
        // field return false and are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The header is asked separately because its pending state lives in its own dirty flags,
        // not in this class's.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which replaces any earlier bits, including the -1 set
            // by the constructor.
            this.dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers a local field count of 1, so 0 is the only id this binding can
        // receive.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((BaseBinding2) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Returns true for every variable id and stores nothing, because this layout binds no
        // variables of its own.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the header runs, so a change that arrives
            // during the header pass sets a bit for the next pass.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(23);
        INCLUDED_LAYOUTS.setIncludes(2, new String[] {"community_challenge_toolbar_layout_shimmer"}, new int[] {4}, new int[] {R.layout.community_challenge_toolbar_layout_shimmer});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.community_campaign_tabs, 3);
        VIEWS_WITH_IDS.put(R.id.top_portion_layout, 5);
        VIEWS_WITH_IDS.put(R.id.tileImage, 6);
        VIEWS_WITH_IDS.put(R.id.statusBarFade, 7);
        VIEWS_WITH_IDS.put(R.id.detailsBackground, 8);
        VIEWS_WITH_IDS.put(R.id.detailsBackgroundFade, 9);
        VIEWS_WITH_IDS.put(R.id.details_layout, 10);
        VIEWS_WITH_IDS.put(R.id.title, 11);
        VIEWS_WITH_IDS.put(R.id.tags, 12);
        VIEWS_WITH_IDS.put(R.id.cta, 13);
        VIEWS_WITH_IDS.put(R.id.sessions_prayed_layout, 14);
        VIEWS_WITH_IDS.put(R.id.related_content, 15);
        VIEWS_WITH_IDS.put(R.id.story, 16);
        VIEWS_WITH_IDS.put(R.id.image_toolbar, 17);
        VIEWS_WITH_IDS.put(R.id.toolbarRoot, 18);
        VIEWS_WITH_IDS.put(R.id.backButton, 19);
        VIEWS_WITH_IDS.put(R.id.toolbarTitle, 20);
        VIEWS_WITH_IDS.put(R.id.progressBar, 21);
        VIEWS_WITH_IDS.put(R.id.moreButton, 22);
    }

    private CommunityChallengeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is wrapped in a HallowTabLayoutBinding only when the view exists, so a layout
        // variant without tabs passes null.
        super(bindingComponent, root, 1, (ImageButton) bindings[19], bindings[3] != null ? HallowTabLayoutBinding.bind((View) bindings[3]) : null, (LoadingButton) bindings[13], (View) bindings[8], (View) bindings[9], (LinearLayout) bindings[10], (BaseBinding2) bindings[4], (Toolbar) bindings[17], (ImageButton) bindings[22], (ComposeView) bindings[21], (ComposeView) bindings[15], (ConstraintLayout) bindings[14], (StatusBarFadeView) bindings[7], (TextView) bindings[16], (FlexboxLayout) bindings[12], (TileImageView) bindings[6], (TextView) bindings[11], (CollapsingToolbarLayout) bindings[0], (ConstraintLayout) bindings[18], (TextView) bindings[20], (ConstraintLayout) bindings[5]);
        this.dirtyFlags = -1L;
        // Registers the header as a contained binding of this one, so it takes part in this
        // binding's rebinding.
        setContainedBinding(headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Clearing the tags set by the layout marks these views as bound, which keeps mapBindings
        // from treating them as unbound.
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; executeBindings then runs the header's bindings.
        invalidateAll();
    }
}
