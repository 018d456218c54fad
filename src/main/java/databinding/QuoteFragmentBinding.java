/*
 * Concrete binding for a quote screen layout that takes no variables. The constructor maps an
 * 11-slot view array and passes ten of its views to the superclass. It keeps slot 0 as its own
 * root field, clears the tags of the three tagged views and requests a full refresh. A single
 * dirty bit, 0x1, drives one pass of executeBindings. That pass sets animation flags on the share
 * container and the root, and passes a corner radius dimension to the card through
 * ViewUtils.setAlphaValue. Within this class the bit is set again only by invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.ViewUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

@SuppressWarnings("all") 
public class QuoteFragmentBinding extends FragmentAffirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are views found only by id. Slots 0 to 2, the root layout, the card and
        // the share container, are found by binding tag.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.quoteView, 4);
        sViewsWithIds.put(R.id.quotePrimer, 5);
        sViewsWithIds.put(R.id.quote, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.back_button, 8);
        sViewsWithIds.put(R.id.continue_button, 9);
        sViewsWithIds.put(R.id.return_button, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;

    public QuoteFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 entries, for indices 0 to 10. No included layouts are expected, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private QuoteFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Sets the tags of the three tagged views to null after mapping, before the root is tagged
        // with this binding.
        this.shareContainer.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.affirmationCard.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones initial value with the only bit this class
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Runs only on the first pass or after invalidateAll. The share container and the root
        // receive different flag patterns: only the fifth flag is true for the container, and only
        // the third for the root.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewUtils.setAnimationFlagsEnabled(this.shareContainer, false, false, false, false, true);
            ViewUtils.setAnimationFlagsEnabled(this.rootLayout4, false, false, true, false, false);
            ViewUtils.setAlphaValue(this.affirmationCard, this.affirmationCard.getResources().getDimension(R.dimen.extra_large_corner_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
