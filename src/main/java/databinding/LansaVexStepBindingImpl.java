/*
 * Binds a step row: a divider whose alpha shows completion, a content layout whose margins come
 * from the step index and total, a tile layout image and a footer title. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object lock, notifies listeners and requests a
 * rebind. executeBindings takes and clears those bits, then updates only the views whose input
 * bits are set. Bit 0x20 is set only by invalidateAll and is part of every view's mask, so an
 * invalidation refreshes everything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LansaVexStepBindingImpl extends LansaVexStepBinding2  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids with no binding expressions to their slots in the bindings array (4 and 5).
     * Views with expressions are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.bottom_text, 5);
    }
    // views
    private final View divider;
    private final ConstraintLayout contentLayout;

    /**
     * mapBindings walks root and fills an array of 6 views: slots 0 to 3 by tag, slots 4 and 5 by
     * the ids above.
     */
    public LansaVexStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 5 goes to the super constructor's first text view, 4 to the recycler view, 0 to the
     * tile layout and 3 to the footer view. Slots 1 and 2 are kept privately here.
     */
    private LansaVexStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[4]
            , (app.hallow.android.ui.TileLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.divider = (android.view.View) bindings[1];
        // Tags used to find bound views are cleared so they do not stay on the views after
        // mapping.
        this.divider.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.tileLayout.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Marks the initial bit and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x20, means executeBindings still has work to do.
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x20 alone is enough because each view's mask
            // (0x23, 0x24, 0x28, 0x30) includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so no field change triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (231 == variableId) {
            setStepIndex((Integer) variable);
        }
        else if (14 == variableId) {
            setTotalSteps((Integer) variable);
        }
        else if (217 == variableId) {
            setStep((ForYouLansaVexStep) variable);
        }
        else if (9 == variableId) {
            setStepTitle((String) variable);
        }
        else if (206 == variableId) {
            setCompleted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStepTitle(String StepTitle) {
        this.mStepTitle = StepTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTotalSteps(Integer TotalSteps) {
        this.mTotalSteps = TotalSteps;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCompleted(Boolean Completed) {
        this.mCompleted = Completed;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setStep(ForYouLansaVexStep Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    @Override
    public void setStepIndex(Integer StepIndex) {
        this.mStepIndex = StepIndex;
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
        // Variables are read into locals once so the whole pass uses one consistent snapshot.
        Integer stepIndex = mStepIndex;
        String stepTitle = mStepTitle;
        Boolean completed = mCompleted;
        int stepIndexInt = 0;
        int totalStepsInt = 0;
        java.lang.String stepTitle1 = null;
        float CompletedDivider1OpaqueCompletedAlpha = 0f;
        Integer totalSteps = mTotalSteps;
        ForYouLansaVexStep step = mStep;
        boolean CompletedDivider1OpaqueCompletedAlphaCompleted2 = false;

        // 0x23 covers stepIndex, totalSteps and the initial bit. safeUnbox turns null into 0, so a
        // missing total gives 0.
        if ((dirtyFlags & 0x23L) != 0) {

                // read safeUnbox(stepIndex)
                stepIndexInt = ViewDataBinding.safeUnbox(stepIndex);
                // read safeUnbox(totalSteps)
                totalStepsInt = ViewDataBinding.safeUnbox(totalSteps);
        }
        // A null step leaves the footer title null instead of throwing.
        if ((dirtyFlags & 0x24L) != 0) {

                // read step.title
                stepTitle1 = (step != null) ? step.getTitle() : null;
        }
        // A null completed unboxes to false, which picks alpha 0.4; true picks 1.0.
        if ((dirtyFlags & 0x30L) != 0) {

                // read safeUnbox(completed)
                CompletedDivider1OpaqueCompletedAlphaCompleted2 = ViewDataBinding.safeUnbox(completed);
            if((dirtyFlags & 0x30L) != 0) {
                if(CompletedDivider1OpaqueCompletedAlphaCompleted2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read completed ? 1.0 : 0.4
                CompletedDivider1OpaqueCompletedAlpha = CompletedDivider1OpaqueCompletedAlphaCompleted2 ? 1.0f : 0.4f;
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The alpha change is animated over 175 ms.
            ViewUtils.animateAlpha(this.divider, CompletedDivider1OpaqueCompletedAlpha, 175L);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Both numbers are recomputed together so the margins always use the current pair.
            // Example: stepIndex 2 with totalSteps null passes 2 and 0.
            ViewUtils.setMarginsInts(this.contentLayout, 0, 0, stepIndexInt, 0, totalStepsInt);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Gated by 0x28: it runs when the stepTitle variable or the initial bit changes, and
            // passes the stepTitle variable.
            this.tileLayout.setImageUrl(stepTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Gated by 0x24: the footer shows step.getTitle(), refreshed when step changes.
            TextViewBindingAdapter.setText(this.footerView, stepTitle1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stepIndex
        flag 1 (0x2L): totalSteps
        flag 2 (0x4L): step
        flag 3 (0x8L): stepTitle
        flag 4 (0x10L): completed
        flag 5 (0x20L): null
        flag 6 (0x40L): !completed
        flag 7 (0x80L): completed
    flag mapping end*/
}
