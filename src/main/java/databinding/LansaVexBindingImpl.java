/*
 * Binds a highlights step layout. mapBindings finds nine views under the root; the constructor
 * passes seven to the base class and keeps a fade view and a content layout itself. Each setter
 * stores its value, sets one dirty bit and requests a rebind. executeBindings then copies and
 * clears the bits under the lock and updates only the views whose mask overlaps them. Bit 0x80,
 * set by invalidateAll, overlaps every mask, so the first pass binds every view. The done button
 * routes clicks through a ClickListener to onClicked, which calls the stored listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

public class LansaVexBindingImpl extends HighlightsLansaVexBinding implements listeners.ClickListener.Handler2 {

    /**
     * No included layouts are used, so this stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views found by id and the array slots they fill: 6, 7 and 8. Slots 0 to 5 are
        // views that carry binding expressions and are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final android.view.View fadeView;
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * Created once in the constructor and attached to doneButton during the first binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener doneButtonAndroidViewViewOnClickListener;

    public LansaVexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index from 0 to 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LansaVexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (app.hallow.android.ui.TileLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.fadeView = (android.view.View) bindings[1];
        // Clears the tag mapBindings read, so the view's tag is free once the view is mapped.
        this.fadeView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.headerText.setTag(null);
        this.doneButton.setTag(null);
        this.subtitleText.setTag(null);
        this.tileLayout.setTag(null);
        // Links this binding to root so the binding can be looked up from the root view later.
        setRootTag(root);
        // listeners
        this.doneButtonAndroidViewViewOnClickListener = new listeners.ClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 alone already makes every binding step run, so any
                // other pending bits add nothing.
                mDirtyFlags = 0x80L;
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
        if (145 == variableId) {
            setListener((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (217 == variableId) {
            setHighlightsStep((app.hallow.android.models.lansavex.HighlightsLansaVexStep) variable);
        }
        else if (189 == variableId) {
            setPrayer((app.hallow.android.models.Prayer) variable);
        }
        else if (231 == variableId) {
            setRank((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setStreakCount((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (206 == variableId) {
            setIsCompleted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers with the same id that setVariable maps to this setter, then schedules
        // a rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setStreakCount(@Nullable java.lang.Integer StreakCount) {
        this.rank = StreakCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No binding step tests 0x1; onClicked reads the field at click time, so a new
            // listener takes effect on the next click even before a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.invoke()
        kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With a null listener the click does nothing.
        if (listenerJavaLangObjectNull) {


            listener.invoke();
        }
    }
    @Override
    public void setPrayer(@Nullable app.hallow.android.models.Prayer Prayer) {
        this.prayer = Prayer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public void setIsCompleted(@Nullable java.lang.Boolean IsCompleted) {
        this.isCompleted = IsCompleted;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setHighlightsStep(@Nullable app.hallow.android.models.lansavex.HighlightsLansaVexStep HighlightsStep) {
        this.highlightsStep = HighlightsStep;
    }
    @Override
    public void setRank(@Nullable java.lang.Integer Rank) {
        this.streakCount = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        app.hallow.android.models.Prayer prayer = this.prayer;
        java.lang.Integer streakCount = this.streakCount;
        java.lang.Integer rank = this.rank;
        java.lang.String title = this.title;
        java.lang.Boolean isCompleted = this.isCompleted;
        java.lang.String prayerTitle = null;
        int streakCountValue = 0;
        java.lang.String prayerShareableQuoteNonNull = null;
        int rankValue = 0;
        float isCompletedBoolean1F04IsCompletedBoolean0F04F = 0f;
        boolean isCompletedBoolean = false;

        // 0x84 is the prayer bit 0x4 plus the full-rebind bit 0x80. With a null prayer both
        // strings stay null, and both text views are given null text.
        if ((dirtyFlags & 0x84L) != 0) {


            if (prayer != null) {
                // read prayer.title
                prayerTitle = prayer.getTitle();
                // read prayer.getShareableQuoteNonNull()
                prayerShareableQuoteNonNull = prayer.getShareableQuoteNonNull();
            }
        }
        // 0x98 covers bits 0x8, 0x10 and 0x80. A null Integer leaves its local at 0, so 0 is what
        // reaches setMarginsInts.
        if ((dirtyFlags & 0x98L) != 0) {



                if (streakCount != null) {
                    // read streakCount
                    streakCountValue = androidx.databinding.ViewDataBinding.safeUnbox(streakCount);
                }
                if (rank != null) {
                    // read rank
                    rankValue = androidx.databinding.ViewDataBinding.safeUnbox(rank);
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                if (isCompleted != null) {
                    // read isCompleted
                    isCompletedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isCompleted);
                }
            if((dirtyFlags & 0xc0L) != 0) {
                if(isCompletedBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isCompleted ? 1.0F : 0.4F
                isCompletedBoolean1F04IsCompletedBoolean0F04F = isCompletedBoolean ? 1.0F : 0.4F;
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Animates fadeView toward the chosen alpha, with 175L as the last argument.
            adapters.ViewUtils.animateAlpha(this.fadeView, isCompletedBoolean1F04IsCompletedBoolean0F04F, 175L);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // The two integers go in the third and fifth argument positions; the other positions
            // are fixed at 0.
            adapters.ViewUtils.setMarginsInts(this.contentLayout, 0, 0, streakCountValue, 0, rankValue);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, prayerShareableQuoteNonNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, prayerTitle);
        }
        // Only a full rebind sets the click listener, because the listener object never changes
        // after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.doneButton.setOnClickListener(this.doneButtonAndroidViewViewOnClickListener);
        }
        // 0xa0 is the title bit 0x20 plus 0x80; the title string is passed to
        // tileLayout.setImageUrl.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.tileLayout.setImageUrl(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
