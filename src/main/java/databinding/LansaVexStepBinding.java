/*
 * Binds a step tile: a TileLayout root, a LoadingButton, an ImageView, an overlay view, three
 * TextViews and two inner layouts. Six variables feed it: a DefaultLansaVexStep, a Function1 click
 * callback, top and bottom margins, an image URL and an active flag. The constructor creates one
 * ClickListener with id 1, and the first full rebind attaches it to the button. Clicks come back
 * through onClicked, which reads mOnButtonClick and mStep at the moment of the click.
 * executeBindings copies step fields into the texts and image, hides or shows the button, and sets
 * the margins and the overlay alpha.
 */
package databinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;
import kotlin.jvm.functions.Function1;

public class LansaVexStepBinding extends TileLayoutBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View overlayView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout8;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView descriptionView;
    /**
     * Created once in the constructor. The id 1 it carries comes back to onClicked as sourceId.
     */
    private final android.view.View.OnClickListener mCallback1;

    public LansaVexStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots. Four go to the superclass and five are kept as private views here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LansaVexStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (app.hallow.android.ui.LoadingButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (app.hallow.android.ui.TileLayout) bindings[0]
            );
        this.button.setTag(null);
        this.overlayView = (android.view.View) bindings[1];
        this.overlayView.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout8.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[6];
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(root);
        // Created after setRootTag and before invalidateAll, so the listener already exists when
        // the first pass attaches it under bit 0x40.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. The button listener and the image corner dimension
                // depend on this bit alone.
                mDirtyFlags = 0x40L;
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
        // Ids outside these six return false, and the casts throw ClassCastException on a value of
        // the wrong type.
        if (95 == variableId) {
            setOnButtonClick((Function1) variable);
        }
        else if (217 == variableId) {
            setStep((app.hallow.android.models.lansavex.DefaultLansaVexStep) variable);
        }
        else if (231 == variableId) {
            setTopMargin((Integer) variable);
        }
        else if (14 == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (9 == variableId) {
            setImageUrl((String) variable);
        }
        else if (206 == variableId) {
            setActive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setBottomMargin(@Nullable Integer BottomMargin) {
        this.mBottomMargin = BottomMargin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setOnButtonClick(@Nullable Function1 OnButtonClick) {
        // No mask in executeBindings tests bit 0x1, so a new callback changes no view. It is read
        // at click time in onClicked instead.
        this.mOnButtonClick = OnButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onButtonClick != null
        boolean onButtonClickJavaLangObjectNull = false;
        // onButtonClick
        Function1 onButtonClick = mOnButtonClick;
        // step
        app.hallow.android.models.lansavex.DefaultLansaVexStep step = mStep;

        // onButtonClick != null
        onButtonClickJavaLangObjectNull = (onButtonClick) != (null);
        if (onButtonClickJavaLangObjectNull) {
            // onButtonClick.invoke(step)
            kotlin.Unit defOnButtonClickInvokeStep = (kotlin.Unit) onButtonClick.invoke(step);
        }
    }
    public void setActive(@Nullable Boolean Active) {
        // Bit 0x20 drives the overlay alpha through animateAlpha.
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    public void setStep(@Nullable app.hallow.android.models.lansavex.DefaultLansaVexStep Step) {
        // Bit 0x2 makes the next pass reread every step field and the button's visibility.
        this.mStep = Step;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }
    public void setTopMargin(@Nullable Integer TopMargin) {
        // Bit 0x4 feeds the top margin of rootLayout8.
        this.mTopMargin = TopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // localize variables for thread safety
        app.hallow.android.models.lansavex.DefaultLansaVexStep step = mStep;
        java.lang.Integer topMargin = mTopMargin;
        java.lang.Integer bottomMargin = mBottomMargin;
        java.lang.String imageUrl = mImageUrl;
        java.lang.Boolean active = mActive;

        // These defaults hold when step is null. Every text becomes null, and
        // stepSecondaryDeeplinkNull becomes true because the deeplink stays null.
        java.lang.String stepDesc = null;
        java.lang.String stepSecondaryDeeplink = null;
        java.lang.String stepSuperTitle = null;
        java.lang.String stepTitle = null;
        java.lang.String stepImageUrl = null;
        int topMarginInt = 0;
        java.lang.String stepSecondaryButtonText = null;
        boolean stepSecondaryDeeplinkNull = false;
        float activeAlphaFloat0Point4FActiveAlpha1Point0F = 0f;
        int bottomMarginInt = 0;
        boolean activeBoolean = false;

        // 0x42 is step plus the full-rebind bit. The null check guards every getter call.
        if ((dirtyFlags & 0x42L) != 0) {
            // step != null
            boolean stepJavaLangObjectNull = false;

            stepJavaLangObjectNull = (step) != (null);
            if (stepJavaLangObjectNull) {
                // read step.desc
                stepDesc = step.getDesc();
                // read step.secondaryDeeplink
                stepSecondaryDeeplink = step.getSecondaryDeeplink();
                // read step.title
                stepTitle = step.getTitle();
                // read step.secondaryButtonText
                stepSecondaryButtonText = step.getSecondaryButtonText();
                // read step.imageUrl
                stepImageUrl = step.getImageUrl();
                // read step.superTitle
                stepSuperTitle = step.getSuperTitle();
            }

            // read step.secondaryDeeplink == null
            stepSecondaryDeeplinkNull = (stepSecondaryDeeplink) == (null);
        }
        // A null margin unboxes to 0.
        if ((dirtyFlags & 0x44L) != 0) {
            // read safeUnbox(topMargin)
            topMarginInt = ViewDataBinding.safeUnbox(topMargin);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read safeUnbox(bottomMargin)
            bottomMarginInt = ViewDataBinding.safeUnbox(bottomMargin);
        }
        // 0x60 is active plus the full-rebind bit. A null active unboxes to false.
        if ((dirtyFlags & 0x60L) != 0) {
            // read safeUnbox(active)
            activeBoolean = ViewDataBinding.safeUnbox(active);
            if((dirtyFlags & 0x60L) != 0) {
                if(activeBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read safeUnbox(active) ? 1.0f : 0.4f
            activeAlphaFloat0Point4FActiveAlpha1Point0F = ((activeBoolean) ? (1.0f) : (0.4f));
        }

        if ((dirtyFlags & 0x42L) != 0) {
            // setGone receives true when the step has no secondary deeplink, including when step
            // itself is null.
            ViewUtils.setGone(this.button, stepSecondaryDeeplinkNull);
            // Note the crossover: superTitle goes to titleView, title goes to subtitleView, and
            // desc goes to descriptionView.
            TextViewBindingAdapter.setText(this.button, stepSecondaryButtonText);
            TextViewBindingAdapter.setText(this.titleView, stepSuperTitle);
            TextViewBindingAdapter.setText(this.subtitleView, stepTitle);
            TextViewBindingAdapter.setText(this.descriptionView, stepDesc);
            // loadImage gets the step's own imageUrl with null as the third argument; this is
            // separate from the mImageUrl variable used by tileLayout.
            ImageViewExtensionsKt.loadImage(this.imageView, stepImageUrl, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The bottom margin is the fifth argument to setMarginsInts on rootLayout, and the
            // first four are 0.
            ViewUtils.setMarginsInts(this.rootLayout, 0,0,0,0,bottomMarginInt );
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.button.setOnClickListener(mCallback1);
            float cornerRadius = this.imageView.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius);
            ViewUtils.setAlphaValue(this.imageView, cornerRadius);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // 0.4f or 1.0f is passed to animateAlpha with 175L, each time bit 0x20 or the
            // full-rebind bit is set.
            ViewUtils.animateAlpha(this.overlayView, activeAlphaFloat0Point4FActiveAlpha1Point0F, 175L);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The top margin is the third argument on rootLayout8, and the rest are 0.
            ViewUtils.setMarginsInts(this.rootLayout8, 0,0,topMarginInt,0,0 );
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // 0x50 is imageUrl plus the full-rebind bit. A null URL is passed through unchanged.
            this.tileLayout.setImageUrl(imageUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onButtonClick
        flag 1 (0x2L): step
        flag 2 (0x4L): topMargin
        flag 3 (0x8L): bottomMargin
        flag 4 (0x10L): imageUrl
        flag 5 (0x20L): active
        flag 6 (0x40L): null
        flag 7 (0x80L): !active
        flag 8 (0x100L): active
    flag mapping end*/
}
