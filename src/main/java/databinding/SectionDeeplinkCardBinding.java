/*
 * Binds a deeplink card section to a card layout. The section's reference supplies an image URL, a
 * title and a color, which fill an image view, a title text view and a gradient view. A click on
 * the container is passed to a one-argument callback together with the current section. Each
 * setter stores its value, sets a bit in a dirty mask shared under the object lock and asks for a
 * rebind. executeBindings then takes and clears that mask and refreshes only the views whose bits
 * are set.
 */
package databinding;

import android.view.View;

import app.hallow.android.R;
import app.hallow.android.models.DeeplinkCardData;
import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

public class SectionDeeplinkCardBinding extends DeeplinkCardBinding implements ClickListener.Handler2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    private final android.view.View mColorView;
    private final android.view.View.OnClickListener mCallback;
    // 0x1: onCardClick, 0x2: section, 0x4: bindings that do not depend on variables
    private long mDirtyFlags = -1;

    public SectionDeeplinkCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, android.view.View root) {
        // Collects the layout's four views into an array: index 0 is the container, 1 the image, 2
        // the color view and 3 the title.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SectionDeeplinkCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, android.view.View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each mapped view's tag once the view has been looked up from the layout.
        this.mContainer.setTag(null);
        this.mColorView = (android.view.View) bindings[2];
        this.mColorView.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new listeners.ClickListener(this, 1);
        // Marks everything dirty, so the first binding pass also sets the container's alpha and
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with only 0x4. The section views still refresh, because
            // the section check tests 0x6, which includes 0x4.
            mDirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so the caller knows the value was not taken. A value of the
        // wrong type fails on the cast.
        boolean variableSet = true;
        if (148 == variableId) {
            setOnCardClick((Function1) variable);
        }
        else if (181 == variableId) {
            setSection((app.hallow.android.models.section.SectionDeeplinkCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnCardClick(Function1 OnCardClick) {
        // Stored in the inherited field that onClicked reads when a click happens, so a new
        // callback takes effect on the next click.
        this.onClick = OnCardClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    public void setSection(app.hallow.android.models.section.SectionDeeplinkCard Section) {
        // Only bit 0x2 is set here. The image, title and colors change on the next executeBindings
        // pass, not right away.
        this.deeplinkCard = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // onCardClick
        Function1 onCardClick = onClick;
        // section
        app.hallow.android.models.section.SectionDeeplinkCard section = deeplinkCard;



        // With no callback set, a click does nothing. A null section is passed through unchanged.
        if (onCardClick != null) {
            onCardClick.invoke(section);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and resets it under the lock. A setter that runs during
        // this pass sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.hallow.android.models.section.SectionDeeplinkCard androidSectionsSectionDeeplinkCard = deeplinkCard;
        DeeplinkCardData androidSectionsSectionDeeplinkCardGetReference = null;
        java.lang.String androidSectionsSectionDeeplinkCardGetReferenceGetImageUrl = null;
        java.lang.String androidSectionsSectionDeeplinkCardGetReferenceGetTitle = null;
        int androidSectionsSectionDeeplinkCardGetReferenceGetColorInt = 0;

        // Example: after setSection the mask is 0x2, and 0x2 & 0x6 is nonzero, so the reference is
        // read. After invalidateAll the mask is 0x4, which also passes.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null section or a null reference leaves a null URL, a null title and color 0,
                // and those values are still pushed to the views below.
                if (androidSectionsSectionDeeplinkCard != null) {
                    // read section.reference
                    androidSectionsSectionDeeplinkCardGetReference = androidSectionsSectionDeeplinkCard.getReference();
                }


                if (androidSectionsSectionDeeplinkCardGetReference != null) {
                    // read section.reference.imageUrl
                    androidSectionsSectionDeeplinkCardGetReferenceGetImageUrl = androidSectionsSectionDeeplinkCardGetReference.getImageUrl();
                    // read section.reference.title
                    androidSectionsSectionDeeplinkCardGetReferenceGetTitle = androidSectionsSectionDeeplinkCardGetReference.getTitle();
                    // read section.reference.colorInt
                    androidSectionsSectionDeeplinkCardGetReferenceGetColorInt = androidSectionsSectionDeeplinkCardGetReference.getColorInt();
                }
        }
        // Runs only on full invalidation, so the alpha and click listener are set once rather than
        // on every section change.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewUtils.setAlphaValue(this.mContainer, this.mContainer.getResources().getDimension(R.dimen.radiusSmall));
            this.mContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewUtils.setBottomTopGradient(this.mColorView, androidSectionsSectionDeeplinkCardGetReferenceGetColorInt);
            ImageViewExtensionsKt.loadImageUrl(this.image, androidSectionsSectionDeeplinkCardGetReferenceGetImageUrl, null);
            TextViewBindingAdapter.setText(this.title, androidSectionsSectionDeeplinkCardGetReferenceGetTitle);
            // A background tint list needs API level 21 or higher. On older platforms only the
            // gradient shows the color.
            if (getBuildSdkInt() >= 21) {
                this.image.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidSectionsSectionDeeplinkCardGetReferenceGetColorInt));
            }
        }
    }
}
