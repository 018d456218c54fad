/*
 * Binds a search screen, made up of a recycler view, a search input and an empty-state text, to
 * two variables: multiSelect (bit 0x1) and searchText (bit 0x2), with 0x4 as the full-invalidate
 * bit. Setters store into inherited fields and request a rebind. executeBindings snapshots and
 * clears the flags, does one-time recycler and root setup on the 0x4 pass, sets alpha and the
 * enabled state from multiSelect, and copies searchText into the empty-state view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextFormatsKt;
import adapters.ViewUtils;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchFragmentBinding extends ItemSelectorDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the search_image view, which has an id but no binding tag, into slot 5 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.hallow.android.R.id.search_image, 5);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SearchFragmentBinding(DataBindingComponent component, View root) {
        // Slots 0 to 4 come from tagged views and slot 5 from the id table above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding(DataBindingComponent component, View root, Object[] binds) {
        super(component, root, 0, (HallowEpoxyRecyclerView) binds[4],
                (ConstraintLayout) binds[1],
                (ImageView) binds[5],
                (EditText) binds[2],
                (TextView) binds[3]);

        rootLayout = (RelativeLayout) binds[0];
        rootLayout.setTag(null);

        recyclerView.setTag(null);

        this.root.setTag(null);

        searchInput.setTag(null);

        emptyText.setTag(null);

        setRootTag(root);
        invalidateAll();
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
            // 0x4 is in both masks 0x5 and 0x6 and also guards the one-time setup, so it refreshes
            // every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 208 and 228 pick the setter; any other id returns false.
        if (208 == variableId) {
            setMultiSelect((Boolean) variable);
        }

        else if (228 == variableId) {
            setSearchText((String) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;

        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean multiSelect = this.multiSelect;
        String searchText = this.searchText;
        boolean binding = (dirtyFlags & 0x5L) != 0;
        boolean textBinding = (0x6L & dirtyFlags) != 0;

        float alpha = 0.f;
        boolean selectable = false;

        if (binding) {
            // safeUnbox maps a null multiSelect to false, so the views stay at alpha 0 and the
            // input is disabled.
            selectable = ViewDataBinding.safeUnbox(multiSelect);
            if (binding) {
                dirtyFlags |= selectable ? 0x10L : 0x8L;
            }
            if (selectable) {
                // When selectable, alpha becomes getScaledDimension(60, context) times 1;
                // otherwise it stays 0.
                alpha = 1.f * TextFormatsKt.getScaledDimension(60, getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidate: it sets the recycler's overscroll and animation
            // flags and the root's animation flags.
            ViewUtils.setOverScrollWhenAtEnd(recyclerView, true);
            ViewUtils.setAnimationFlagsEnabled(recyclerView, false, false, false, false, true);
            ViewUtils.setAnimationFlagsEnabled(root, false, false, true, false, false);
        }

        // The recycler and the input get the same alpha from the same flag.
        if (binding) ViewUtils.animateAlpha(recyclerView, alpha, null);
        if (binding) searchInput.setEnabled(selectable);
        if (binding) ViewUtils.animateAlpha(searchInput, alpha, null);
        // The empty-state view shows searchText, and a null searchText clears it.
        if (textBinding) TextViewBindingAdapter.setText(emptyText, searchText);
    }
}
