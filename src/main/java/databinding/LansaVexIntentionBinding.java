/*
 * Binds an intention step, margins, an image URL and an enabled flag onto a tile layout with a
 * continue button. Each setter stores its value, sets one dirty bit, notifies the property id and
 * requests a rebind; executeBindings takes a snapshot of the bits and updates only the views they
 * select. A tap on the continue button goes through a ClickListener into onClicked, which passes
 * the step's intention to onPrimaryClick. An IntProvider built on this object is handed to the
 * async HTML text call and reaches provide, which passes the same intention to intentionMapper.
 */
package databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.lansavex.IntentionLansaVexStep;

import listeners.ClickListener;
import listeners.IntProvider;

import adapters.ViewUtils;
import adapters.TextViewExtensionsKt;

/**
 * Binds an IntentionLansaVexStep to the post-prayer intention layout. Dirty bits: 0x1
 * onPrimaryClick, 0x2 step, 0x4 marginTop, 0x8 marginBottom, 0x10 intentionMapper, 0x20 imageUrl,
 * 0x40 enabled, 0x80 full rebind.
 */
public class LansaVexIntentionBinding extends IntentionLansaVexBinding implements ClickListener.Handler2, IntProvider.Provider {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of three views that have no expressions to slots 5 to 7, so mapBindings can
     * collect them for the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.view.View mTileLayoutView;
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Built once in the constructor; it reads mOnPrimaryClick and mStep only when clicked, so
     * replacing those later needs no reattachment.
     */
    @Nullable
    private final View.OnClickListener mClickCallback;

    /**
     * Built once in the constructor; it reads mIntentionMapper and mStep only when invoked.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mIntentionCallback;

    /**
     * The class comment lists the bits; all reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.title_text, 5);
        sViewsWithIds.put(app.hallow.android.R.id.intention_text, 6);
        sViewsWithIds.put(app.hallow.android.R.id.super_title, 7);
    }

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public LansaVexIntentionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the tile layout, 1 the faded tile view, 2 the root layout, 3 stepTitle, 4
        // continueButton, and 5 to 7 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LansaVexIntentionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (app.hallow.android.ui.TileLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.continueButton.setTag(null);
        this.mTileLayoutView = (android.view.View) bindings[1];
        this.mTileLayoutView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[2];
        this.mRootLayout.setTag(null);
        this.stepTitle.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new listeners.ClickListener(this, 2);
        mIntentionCallback = new listeners.IntProvider(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter reports through notifyPropertyChanged; a value of the
        // wrong type makes the cast throw ClassCastException, and an unknown id returns false.
        if (145 == variableId) {
            setOnPrimaryClick((kotlin.jvm.functions.Function1) variable);
        }
        else if (217 == variableId) {
            setStep((app.hallow.android.models.lansavex.IntentionLansaVexStep) variable);
        }
        else if (231 == variableId) {
            setMarginTop((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setMarginBottom((java.lang.Integer) variable);
        }
        else if (88 == variableId) {
            setIntentionMapper((kotlin.jvm.functions.Function1) variable);
        }
        else if (9 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (206 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnPrimaryClick(@Nullable kotlin.jvm.functions.Function1 OnPrimaryClick) {
        this.mOnPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            // Bit 0x1 is in no executeBindings mask, because the click listener reads this field
            // when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    public void setStep(@Nullable IntentionLansaVexStep Step) {
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    public void setMarginTop(@Nullable Integer MarginTop) {
        this.mMarginTop = MarginTop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }
    public void setMarginBottom(@Nullable Integer MarginBottom) {
        this.mMarginBottom = MarginBottom;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setIntentionMapper(@Nullable kotlin.jvm.functions.Function1 IntentionMapper) {
        this.mIntentionMapper = IntentionMapper;
        synchronized(this) {
            // Bit 0x10 is likewise in no mask; mIntentionCallback reads the mapper when it is
            // invoked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets setters that run during this pass set fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        int marginTopUnboxed = 0;
        IntentionLansaVexStep step = mStep;
        java.lang.Integer marginTop = mMarginTop;
        java.lang.Integer marginBottom = mMarginBottom;
        java.lang.String imageUrl = mImageUrl;
        boolean enabledUnboxed = false;
        java.lang.Boolean enabled = mEnabled;

        int marginBottomUnboxed = 0;
        app.hallow.android.models.Intention stepIntention = null;
        java.lang.String stepIntentionText = null;
        float enabledAlpha = 0;

        // Mask 0x82 covers a new step or a full rebind; a null step or a null intention leaves the
        // text null.
        if ((dirtyFlags & 0x82L) != 0) {


                if (step != null) {
                    // read step.intention
                    stepIntention = step.getIntention();
                }


                if (stepIntention != null) {
                    // read step.intention.text
                    stepIntentionText = stepIntention.getText();
                }
        }
        // Mask 0x8c covers either margin or a full rebind, and both margins are reapplied
        // together; for example, a null top margin becomes 0 while the bottom keeps its value.
        if ((dirtyFlags & 0x8cL) != 0) {

                // read marginTop ?: 0
                marginTopUnboxed = ViewDataBinding.safeUnbox(marginTop);
                // read marginBottom ?: 0
                marginBottomUnboxed = ViewDataBinding.safeUnbox(marginBottom);
        }
        // Mask 0xc0 covers a new enabled value or a full rebind; a null value unboxes to false.
        if ((dirtyFlags & 0xc0L) != 0) {

                // read enabled ?: false
                enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0xc0L) != 0) {
                if(enabledUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read enabled ?: false ? 1.0f : 0.4f
                enabledAlpha = ((enabledUnboxed) ? (1.0f) : (0.4f));
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            // Uses the alpha computed above with 175 passed as the third argument.
            ViewUtils.animateAlpha(this.mTileLayoutView, enabledAlpha, 175L);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener is attached only on a full rebind; later clicks call onClicked, which
            // reads the current fields.
            this.continueButton.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // Passes 0 for three of the arguments and the two unboxed margins for the other two.
            ViewUtils.setMarginsInts(this.mRootLayout, 0, 0, marginTopUnboxed, 0, marginBottomUnboxed);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Passes the text, which may be null, together with mIntentionCallback, through which
            // the helper reaches provide.
            TextViewExtensionsKt.setHtmlTextFitParentAsync(this.stepTitle, stepIntentionText, mIntentionCallback);
        }



        if ((dirtyFlags & 0xa0L) != 0) {
            // Mask 0xa0 covers a new image URL or a full rebind; a null URL is passed through
            // unchanged.
            this.tileLayout.setImageUrl(imageUrl);
        }
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onPrimaryClick != null
        boolean onPrimaryClickJavaLangObjectNull = false;
        // onPrimaryClick
        kotlin.jvm.functions.Function1 onPrimaryClick = mOnPrimaryClick;
        // step
        app.hallow.android.models.lansavex.IntentionLansaVexStep step = mStep;
        // step != null
        boolean stepJavaLangObjectNull = false;


        onPrimaryClickJavaLangObjectNull = (onPrimaryClick) != (null);
        if (onPrimaryClickJavaLangObjectNull) {



            stepJavaLangObjectNull = (step) != (null);
            if (stepJavaLangObjectNull) {

                onPrimaryClick.invoke(step.getIntention());
            }
        }
    }
    @Override
    public final kotlin.Unit provide(int sourceId) {
        // localize variables for thread safety
        // step
        app.hallow.android.models.lansavex.IntentionLansaVexStep step = mStep;
        // intentionMapper
        kotlin.jvm.functions.Function1 intentionMapper = mIntentionMapper;

        if (intentionMapper != null && step != null) {
            intentionMapper.invoke(step.getIntention());
        }
        return null;
    }

}
