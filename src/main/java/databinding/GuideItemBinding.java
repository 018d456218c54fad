/*
 * Binds a guide item layout of six mapped views: an image loaded from a URL, two text views filled
 * from a Guide, and an action button wired to a click listener. Each setter stores its value in an
 * inherited field, ORs one bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings later reads and clears those bits under the lock and updates only the views
 * whose masks match. Bit 0x1 is the text, 0x4 the guide, 0x8 the close listener, and 0x10 is the
 * full-invalidate bit that every mask includes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.models.Guide;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

public class GuideItemBinding extends ArtistInfoDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit is set; the constructor's invalidateAll then replaces it with 0x10
     * alone.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    private final MaterialButton actionButton;

    public GuideItemBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree and returns six views indexed by layout position;
        // with sIncludes and sViewsWithIds both null, every slot comes from a tagged view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private GuideItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 2, 4, 1 and 3 go to the superclass fields, while slots 0 and 5 stay here as the
        // root layout and the action button.
        super(component, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[3]);

        // Tags are cleared after mapping so the binding tags written into the layout do not stay
        // on the views.
        image.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        actionButton = (MaterialButton) bindings[5];
        actionButton.setTag(null);

        titleView.setTag(null);

        this.root.setTag(null);

        description.setTag(null);

        setRootTag(root);
        // Sets the 0x10 bit so the first executeBindings pass applies every binding at once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
            // Assigning rather than OR-ing drops any single bits; 0x10 alone is enough because
            // every mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 61, 96, 50 and 112 pick the setter; an unknown id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (61 == variableId) {
            setText((String) variable);
        }

        else if (96 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }

        else if (50 == variableId) {
            setGuide((Guide) variable);
        }

        else if (112 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuide(Guide guide) {
        // The views change only when executeBindings runs after the requested rebind; bit 0x4
        // selects the guide masks.
        this.guide = guide;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setText(String imageUrl) {
        // The string is treated as an image URL; bit 0x1 makes executeBindings load it into image.
        this.text = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onCloseClick) {
        this.onCloseClick = onCloseClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    /**
     * Unlike the other setters it sets no dirty bit and requests no rebind, and executeBindings
     * does not read onInfoClick.
     */
    public void setClickListener(View.OnClickListener onInfoClick) {
        this.onInfoClick = onInfoClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String guideName = null;
        String guideDescription = null;
        String text = this.text;
        Guide guide = this.guide;
        View.OnClickListener dismissClickListener = this.onCloseClick;
        // Each mask pairs one setter bit with 0x10; for example after setGuide alone dirtyFlags is
        // 0x4, so 0x14 & 0x4 is non-zero while 0x11 and 0x18 give zero, and only the guide texts
        // update.
        boolean textBinding = (0x11L & dirtyFlags) != 0;
        boolean guideBinding = (0x14L & dirtyFlags) != 0;
        boolean dismissClickListenerBinding = (0x18L & dirtyFlags) != 0;
        boolean rootHasOverlayBackground = (0x10L & dirtyFlags) != 0;

        // A null guide leaves both strings null, so both text views are cleared.
        if (guideBinding && guide != null) {
            guideName = guide.getName();
            guideDescription = guide.getDesc();
        }
        if (textBinding) ImageViewExtensionsKt.loadImageUrl(this.image, text, null);
        if (dismissClickListenerBinding) this.actionButton.setOnClickListener(dismissClickListener);
        if (guideBinding) {
            TextViewBindingAdapter.setText(this.titleView, guideDescription);
            TextViewBindingAdapter.setText(this.description, guideName);
        }
        // Runs only on the 0x10 pass, that is the first bind or a later invalidateAll.
        if (rootHasOverlayBackground) ViewUtils.setAlphaValue(root, root.getResources().getDimension(app.hallow.android.R.dimen.radiusLarge));
    }
}
