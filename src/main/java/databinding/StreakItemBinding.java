/*
 * Binds a streak row made of an icon, a title and a subtitle from three variables. Setters store
 * the value, set a bit (0x1 icon, 0x2 title, 0x4 subtitle) and request a rebind. invalidateAll
 * sets 0x8, which every mask in executeBindings includes, so a full rebind updates all three
 * views. The icon view is passed to the superclass, and the two TextViews are kept in private
 * fields here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.ImageViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

public class StreakItemBinding extends ShapedImageTitleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;

    public void setIconResource(Integer IconResource) {
        this.iconResource = IconResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public StreakItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root layout, 1 the icon, 2 the title and 3 the subtitle.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StreakItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x8, so the first pass fills all three views.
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
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type fails its cast.
        if (58 == variableId) {
            setIconResource((Integer) variable);
        }
        else if (229 == variableId) {
            setTitle((String) variable);
        }
        else if (36 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer iconResource = this.iconResource;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        int iconResourceJavaLangObjectNull = 0;

        if ((dirtyFlags & 0x9L) != 0) {

            // safeUnbox gives 0 for a null icon resource, so the icon call always receives an int.
            iconResourceJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(iconResource);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: setIconResource(null) sets 0x1, and 0x1 & 0x9 is non-zero, so
            // setImageResourceIfValid is called with 0. Meanwhile 0x1 & 0xa and 0x1 & 0xc are
            // zero, so both texts are left alone.
            ImageViewExtensionsKt.setImageResourceIfValid(this.iconImage, iconResourceJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is the title bit plus the full-rebind bit, and 0xc below is the subtitle bit
            // plus the same.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
