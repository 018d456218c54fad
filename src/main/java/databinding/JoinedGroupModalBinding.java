/*
 * Binds a joined-group modal: an image, a formatted title and two buttons inside a rounded
 * container. Each of the four setters stores a value, sets one dirty bit from 0x1 to 0x8, notifies
 * observers and requests a rebind, while invalidateAll sets 0x10. executeBindings takes a snapshot
 * of the bits, clears them, and then updates only the views whose own bit or the full-invalidation
 * bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class JoinedGroupModalBinding extends CommunityJoinedInviteBinding {

    /**
     * Both are null, so mapBindings finds all six views by their binding tags, with no includes
     * and no id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts nullPlaceholder = null;
    private static final SparseIntArray nullPlaceholderArray = null;
    private final RelativeLayout contentLayout;
    private final TextView titleView;
    private final MaterialButton positiveButton;
    private final MaterialButton negativeButton;

    private long dirtyFlags;

    public JoinedGroupModalBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots, all found by tag, with the root layout at slot 0 and the two buttons at 4 and
        // 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, nullPlaceholder, nullPlaceholderArray));
    }

    private JoinedGroupModalBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0
                , (ShapeableImageView) bindings[2]
                , (LinearLayout) bindings[1]
                );
        // invalidateAll at the end of the constructor replaces this with 0x10.
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.positiveButton = (MaterialButton) bindings[4];
        this.positiveButton.setTag(null);
        this.negativeButton = (MaterialButton) bindings[5];
        this.negativeButton.setTag(null);
        this.containerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is set only here and makes every branch of executeBindings run, including
                // the corner radius.
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, and the value is
        // cast to that setter's type. Any other id returns false and changes nothing.
        if (130 == variableId) {
            setOnSecondaryClick((View.OnClickListener) variable);
        }
        else if (124 == variableId) {
            setOnPrimaryClick((View.OnClickListener) variable);
        }
        else if (61 == variableId) {
            setSubtitle((String) variable);
        }
        else if (49 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnSecondaryClick(View.OnClickListener OnSecondaryClick) {
        // Sets bit 0x1. executeBindings attaches onSecondaryClick to positiveButton.
        this.onSecondaryClick = OnSecondaryClick;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Observers are notified first and the rebind is only scheduled here; the view update
        // itself happens later in executeBindings. The other setters follow the same order.
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setOnPrimaryClick(View.OnClickListener OnPrimaryClick) {
        // Sets bit 0x2. executeBindings attaches onPrimaryClick to negativeButton.
        this.onPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Sets bit 0x4. subtitle is passed to loadImage for imageView and is not shown as text.
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        // Sets bit 0x8. title becomes the format argument of joined_group_modal_title.
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener onSecondaryClickSubtitle = null;
        android.view.View.OnClickListener onPrimaryClickGroupName = null;
        String subtitleIntTitle = null;
        String groupNameAndroidStringJoined_group_modal_titleCasesTitle = null;

        // Each mask pairs one setter bit with 0x10. Example: after setTitle alone the snapshot is
        // 0x8. Then 0x18 & 0x8 is non-zero, so the title text is rebuilt, while 0x11, 0x12 and
        // 0x14 give zero and leave the listeners and image as they were.
        if ((dirtyFlags & 0x11L) != 0) {
            onSecondaryClickSubtitle = this.onSecondaryClick;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            onPrimaryClickGroupName = this.onPrimaryClick;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            subtitleIntTitle = subtitle;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The string is read through titleView's resources with title as its format argument.
            // Because this also runs on full invalidation, it is built even before setTitle has
            // been called.
            groupNameAndroidStringJoined_group_modal_titleCasesTitle = titleView.getResources().getString(R.string.joined_group_modal_title, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewExtensionsKt.loadImage(this.imageView, subtitleIntTitle, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, groupNameAndroidStringJoined_group_modal_titleCasesTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.positiveButton.setOnClickListener(onSecondaryClickSubtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.negativeButton.setOnClickListener(onPrimaryClickGroupName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The radius comes from the radiusLarge dimension and is applied only on full
            // invalidation, so it is set once after construction and again after each
            // invalidateAll.
            ViewUtils.setCornerRadius(this.containerView, this.containerView.getResources().getDimension(R.dimen.radiusLarge));
        }
    }
}
