/*
 * Binds a TileLayout root to five variables: a progress count, a day count, a step model, an image
 * URL and an active flag. Each is stored in a parent field under a different name (streakCount,
 * streakGoal, lansaVexStep, streakLabel, isCompleted). Setters mark one dirty bit each and request
 * a rebind. executeBindings snapshots the bits and fields, derives values only for groups whose
 * bits are set, then writes margins, texts, week activity, dimming alpha and the tile image in
 * separate blocks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.hallow.android.models.lansavex.StreakLansaVexStep;
import app.hallow.android.ui.StreakSummaryWeekView;
import app.hallow.android.ui.TileLayout;

import adapters.ViewUtils;

import java.util.List;

public class StreakLansaVexStepBinding extends StreakSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final View dimmedView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    // One bit per bound variable; 0x20 requests a full rebind.
    private long mDirtyFlags = -1L;

    public StreakLansaVexStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the root TileLayout and index 5 the
        // StreakSummaryWeekView, both passed to the parent constructor. Indices 1 to 4 are kept in
        // this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StreakLansaVexStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StreakSummaryWeekView) bindings[5]
            , (TileLayout) bindings[0]
        );
        this.dimmedView = (View) bindings[1];
        this.dimmedView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.weekView.setTag(null);
        this.tileLayout.setTag(null);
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
                // 32 is bit 0x20, the full-rebind bit, which appears in every executeBindings
                // mask, so the first pass writes every view.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. Each cast throws ClassCastException for a value of another
        // type, such as a Long passed for progress.
        if (231 == variableId) {
            setProgress((Integer) variable);
        }
        else if (14 == variableId) {
            setDays((Integer) variable);
        }
        else if (217 == variableId) {
            setStep((StreakLansaVexStep) variable);
        }
        else if (9 == variableId) {
            setImageUrl((String) variable);
        }
        else if (206 == variableId) {
            setIsActive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The URL is stored in streakLabel, which executeBindings hands to tileLayout.setImageUrl
     * under bit 0x8.
     */
    public void setImageUrl(@Nullable String ImageUrl) {
        this.streakLabel = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Days (bit 0x2) and progress (bit 0x1) both feed the margin block, so changing either
     * rewrites all margins.
     */
    public void setDays(@Nullable Integer Days) {
        this.streakGoal = Days;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Stored in isCompleted. Bit 0x10 drives only the dimming alpha.
     */
    public void setIsActive(@Nullable Boolean IsActive) {
        this.isCompleted = IsActive;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    /**
     * Bit 0x4 rewrites the title, the subtitle and the week view's activity together.
     */
    public void setStep(@Nullable StreakLansaVexStep Step) {
        this.lansaVexStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    public void setProgress(@Nullable Integer Progress) {
        this.streakCount = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed under the lock, so a setter called during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer streakCount = this.streakCount;
        java.lang.Integer streakGoal = this.streakGoal;
        app.hallow.android.models.lansavex.StreakLansaVexStep lansaVexStep = this.lansaVexStep;
        java.lang.String streakLabel = this.streakLabel;
        java.lang.Boolean isCompleted = this.isCompleted;
        float isCompletedViewAlpha = 0.0f;
        int streakCountToInt = 0;
        int streakGoalToInt = 0;
        java.lang.String streakStepSubtitle = null;
        List streakStepStreakActivity = null;
        boolean isCompletedBoolean = false;
        java.lang.String streakStepTitle = null;
        app.hallow.android.models.lansavex.StreakLansaVexStep.SummaryStreak streakStepStreak = null;

        // Mask 0x23 covers progress, days and a full rebind. safeUnbox maps null to 0, so progress
        // 3 with days unset becomes setMarginsInts(contentLayout, 0, 0, 3, 0, 0).
        if ((dirtyFlags & 0x23L) != 0) {
            streakCountToInt = ViewDataBinding.safeUnbox(streakCount);
            streakGoalToInt = ViewDataBinding.safeUnbox(streakGoal);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null step leaves the title, subtitle and activity null. A step whose streak is
            // null still supplies its title and subtitle but passes a null activity list to the
            // week view.
            if (lansaVexStep != null) {
                streakStepSubtitle = lansaVexStep.getSubtitle();
                streakStepTitle = lansaVexStep.getTitle();
                streakStepStreak = lansaVexStep.getStreak();
            }
            if (streakStepStreak != null) {
                streakStepStreakActivity = streakStepStreak.getActivity();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            isCompletedBoolean = ViewDataBinding.safeUnbox(isCompleted);
            if((dirtyFlags & 0x30L) != 0) {
                if(isCompletedBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Only a true isCompleted gives full opacity. False or null gives 0.4.
            isCompletedViewAlpha = isCompletedBoolean ? 1f : 0.4f;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The alpha goes through ViewUtils.animateAlpha rather than being set directly. It
            // runs whenever bit 0x10 or a full rebind is pending, even if the value did not
            // change.
            ViewUtils.animateAlpha(this.dimmedView, isCompletedViewAlpha, 0xafL);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ViewUtils.setMarginsInts(this.contentLayout, 0, 0, streakCountToInt, 0, streakGoalToInt);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, streakStepTitle);
            TextViewBindingAdapter.setText(this.subtitleView, streakStepSubtitle);
            this.weekView.setActivity(streakStepStreakActivity);
        }
        // Mask 0x28 means the image URL is reapplied only after setImageUrl or a full
        // invalidation.
        if ((dirtyFlags & 0x28L) != 0) {
            this.tileLayout.setImageUrl(streakLabel);
        }
    }
}
