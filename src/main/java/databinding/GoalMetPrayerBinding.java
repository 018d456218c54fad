/*
 * Turns a goal-met step, two margins, an image URL and a completed flag into view updates. Every
 * bit group in executeBindings also includes bit 0x80, which invalidateAll sets alone, so the
 * first pass refreshes every view and wires the action button. The completed value drives both the
 * Lottie animation and a fade overlay. The action button passes the current step to the primary
 * callback.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.LottieAnimationUtils;
import adapters.ViewUtils;
import app.hallow.android.models.PrayerGoal;
import app.hallow.android.models.lansavex.GoalMetLansaVexStep;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

/**
 * Binds a GoalMetLansaVexStep and its display settings to the goal-met layout. Each setter
 * stores a value and sets one dirty bit, and executeBindings updates only the views whose bits are
 * set. As a ClickListener.Handler2, it receives the action button's clicks in onClicked.
 */
public class GoalMetPrayerBinding extends GoalMetLansaVexBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of variables whose bindings still have to be applied
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final View fadeView;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener completeClickListener;

    public GoalMetPrayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 8 tagged views of this layout into an array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoalMetPrayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (app.hallow.android.ui.LoadingButton) bindings[7]
            , (app.hallow.android.ui.TileLayout) bindings[0]
            );
        this.animationView.setTag(null);
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.fadeView = (View) bindings[1];
        this.fadeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[5];
        this.messageText.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(root);
        // listeners
        completeClickListener = new listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x80, which every mask in executeBindings includes, so one pass
            // refreshes all views.
            this.mDirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id not listed here leaves all state alone and returns false, so the caller learns the
        // variable was not taken.
        if (145 == variableId) {
            setPrimaryAction((Function1) variable);
        }
        else if (217 == variableId) {
            setStep((GoalMetLansaVexStep) variable);
        }
        else if (231 == variableId) {
            setTopMargin((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setBottomMargin((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (206 == variableId) {
            setCompleted((java.lang.Boolean) variable);
        }
        else if (139 == variableId) {
            setSecondaryAction((Function1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the URL in the inherited buttonText field; executeBindings reads that field back and
     * passes it to tileLayout.setImageUrl under bit 0x10.
     */
    public void setImageUrl(@Nullable String Image_url) {
        this.buttonText = Image_url;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Stored in messageRes and applied as the bottom margin of contentLayout under bit 0x8.
     */
    public void setBottomMargin(@Nullable Integer Bottom_margin) {
        this.messageRes = Bottom_margin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Only stores the callback: no dirty bit is set, no change is notified and no rebind is
     * requested.
     */
    public void setSecondaryAction(@Nullable Function1 Secondary_action) {
        this.onSecondaryClick = Secondary_action;
    }
    /**
     * Sets bit 0x1, which no mask in executeBindings tests; onClicked reads onPrimaryClick at
     * click time, so a new callback applies to the next click without any view update.
     */
    public void setPrimaryAction(@Nullable Function1 Primary_action) {
        this.onPrimaryClick = Primary_action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    /**
     * Stored in showButton; a null value later unboxes to false, which yields alpha 0.4 and passes
     * false to playOrPauseAnimation.
     */
    public void setCompleted(@Nullable Boolean Show_button) {
        this.showButton = Show_button;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    /**
     * A new step (bit 0x2) reloads the goal images and both texts together.
     */
    public void setStep(@Nullable GoalMetLansaVexStep Step) {
        this.step = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    /**
     * Stored in titleRes and applied as the third of five margin arguments on rootLayout under bit
     * 0x4.
     */
    public void setTopMargin(@Nullable Integer Top_margin) {
        this.titleRes = Top_margin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read when the click happens, so the callback gets whatever step was set
        // last, possibly null; with no primary callback the click does nothing.
        Function1 onPrimaryClickCallback = this.onPrimaryClick;
        GoalMetLansaVexStep stepCallback = this.step;
        if (onPrimaryClickCallback != null) {
            kotlin.Unit result = (kotlin.Unit) onPrimaryClickCallback.invoke(stepCallback);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets its bit afresh and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // step
        GoalMetLansaVexStep step = this.step;
        // topMargin
        Integer topMargin = this.titleRes;
        // bottomMargin
        Integer bottomMargin = this.messageRes;
        // imageUrl
        String imageUrl = this.buttonText;
        // completed
        Boolean completed = this.showButton;
        // step.prayerGoal
        PrayerGoal step$prayerGoal = null;
        // step.completionMessage
        String stepCompletionMessage = null;
        // step.title
        String stepTitle = null;
        // step != null
        boolean stepJavaLangObjectNull = false;
        // alpha
        float alpha = 0f;
        // topMargin
        int topMarginInt = 0;
        // bottomMargin
        int bottomMarginInt = 0;
        // completed
        boolean completedBooleanValue = false;

        // Runs on bit 0x2 (step) or 0x80 (full pass). With a null step, goal, title and message
        // all stay null, so both texts are set to null and loadGoalImages receives null.
        if ((dirtyFlags & 0x82L) != 0) {
            stepJavaLangObjectNull = (step) != (null);
            if (stepJavaLangObjectNull) {
                step$prayerGoal = step.getPrayerGoal();
                stepCompletionMessage = step.getCompletionMessage();
                stepTitle = step.getTitle();
            }
        }
        // safeUnbox turns a null Integer into 0, so an unset top margin gives a zero margin rather
        // than an exception.
        if ((dirtyFlags & 0x84L) != 0) {
            // read topMargin
            topMarginInt = androidx.databinding.ViewDataBinding.safeUnbox(topMargin);
        }
        // Same null-to-zero rule: setBottomMargin(24) yields 24 here, while null yields 0.
        if ((dirtyFlags & 0x88L) != 0) {
            // read bottomMargin
            bottomMarginInt = androidx.databinding.ViewDataBinding.safeUnbox(bottomMargin);
        }
        // Example: completed true gives alpha 1.0f, while false or null gives 0.4f; the same
        // boolean goes to playOrPauseAnimation below.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read completed
            completedBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(completed);
            if((dirtyFlags & 0xa0L) != 0) {
                if(completedBooleanValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read completed ? 1.0f : 0.4f
            alpha = completedBooleanValue ? 1.0f : 0.4f;
        }

        // Views are written only after all values are computed, and each block is guarded by its
        // own mask, so a view is touched only when one of its inputs or the full-pass bit changed.
        if ((dirtyFlags & 0x82L) != 0) {
                LottieAnimationUtils.loadGoalImages(this.animationView, step$prayerGoal);
                TextViewBindingAdapter.setText(this.titleText, stepTitle);
                TextViewBindingAdapter.setText(this.messageText, stepCompletionMessage);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                LottieAnimationUtils.playOrPauseAnimation(this.animationView, completedBooleanValue);
                // The fade moves toward the computed alpha, with a duration argument of 175.
                ViewUtils.animateAlpha(this.fadeView, alpha, (long)175.0);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // The bottom margin is the fifth of five int arguments; the first four are zero.
                ViewUtils.setMarginsInts(this.contentLayout, 0, 0, 0, 0, bottomMarginInt);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // The listener object is fixed, so it is attached only on a full pass.
                this.actionButton.setOnClickListener(completeClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                ViewUtils.setMarginsInts(this.rootLayout, 0, 0, topMarginInt, 0, 0);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                // Receives the value set through setImageUrl, null included.
                this.tileLayout.setImageUrl(imageUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): primaryAction
        flag 1 (0x2L): step
        flag 2 (0x4L): topMargin
        flag 3 (0x8L): bottomMargin
        flag 4 (0x10L): imageUrl
        flag 5 (0x20L): completed
    flag mapping end*/
}
