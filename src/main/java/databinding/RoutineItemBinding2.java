/*
 * Binds a row made of a constraint-layout root, title and description texts, two image views, a
 * menu button and a divider to a RoutineItem, a touch listener and a click listener. Each setter
 * stores into a superclass field, sets one dirty bit (0x1, 0x2, 0x4) and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings copies the item's title, description and image URL onto
 * the views and hands the listeners to the trailing icon and the menu button, each only when its
 * bits changed.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.routine.RoutineItem;
import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RoutineItemBinding2 extends RoutineItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Lets mapBindings find the divider by its id and store it in slot 6 of the seven; unlike the
     * other views, its tag is not cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    static {
        sViewsWithIds.put(R.id.divider, 6);
    }

    public RoutineItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private RoutineItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 
            	(TextView) bindings[4],
            	(View) bindings[6],
            	(ImageView) bindings[2],
            	(ImageView) bindings[5],
            	(ImageButton) bindings[1],
            	(TextView) bindings[3]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.descriptionText.setTag(null);
        this.leadingIcon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.trailingIcon.setTag(null);
        this.menuButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
            setItem((RoutineItem) variable);
        }
        else if (114 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        }
        else if (136 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RoutineItem Item) {
        this.routineItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setTouchListener(View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass schedule the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoutineItem routineItem = this.routineItem;
        View.OnTouchListener touchListener = this.touchListener;
        View.OnClickListener clickListener = this.clickListener;
        String itemTitle = null;
        String itemDescription = null;
        String itemImageUrl = null;
        // A null item leaves all three strings null: both texts are set to null and loadImage
        // receives a null URL, with the drawable still passed.
        if ((dirtyFlags & 0x9L) != 0 && routineItem != null) {
                itemImageUrl = routineItem.getImageUrl();
                itemTitle = routineItem.getTitle();
                itemDescription = routineItem.getDescription();
        }
        // Mask 0x9 means an item change or a full rebind; the image and both texts always update
        // together here.
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
                ImageView icon = this.leadingIcon;
                ImageViewExtensionsKt.loadImage(icon, itemImageUrl,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.prayer_reminder_illo));
                TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // The corner radius depends on no variable, so it is applied only on a full rebind, using
        // the medium_corner_radius dimension in pixels.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewUtils.setCornerRadius(this.leadingIcon, this.leadingIcon.getResources().getDimension(R.dimen.medium_corner_radius));
        }
        // Mask 0xa means a touch-listener change or a full rebind; the helper receives the stored
        // listener even when it is null.
        if ((dirtyFlags & 0xaL) != 0) {
                ViewUtils.setOnTouchListenerIfPresent(this.trailingIcon, touchListener);
        }
        // Mask 0xc means a click-listener change or a full rebind; a null listener is passed to
        // setOnClickListener unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
                this.menuButton.setOnClickListener(clickListener);
        }
    }
}
