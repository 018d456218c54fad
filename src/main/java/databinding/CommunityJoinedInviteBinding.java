/*
 * Declares the views and variables of the community-joined invite dialog binding: an image view, a
 * container, title and subtitle text, and two click listeners. bind and bindTo attach an already
 * inflated view of that dialog layout to its generated binding. The setters are abstract, so a
 * concrete subclass decides how values reach the views.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CommunityJoinedInviteBinding extends ViewDataBinding {

    public final ShapeableImageView imageView;

    public final LinearLayout containerView;

    protected String title;

    protected String subtitle;

    protected View.OnClickListener onPrimaryClick;

    protected View.OnClickListener onSecondaryClick;

    protected CommunityJoinedInviteBinding(Object bindingComponent, View view, int localFieldCount, ShapeableImageView imageView, LinearLayout containerView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.containerView = containerView;
    }

    /**
     * Delegates to bindTo with a null binding component.
     */
    public static CommunityJoinedInviteBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindTo(view, null);
    }

    public static CommunityJoinedInviteBinding bindTo(View view, Object bindingComponent) {
        // The layout id picks which generated binding is built for the view; the cast assumes the
        // view came from this dialog layout.
        return (CommunityJoinedInviteBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_community_joined_invite_layout);
    }

    /**
     * Implemented by a concrete subclass, as are the other abstract setters below.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setOnPrimaryClick(View.OnClickListener onPrimaryClick);

    public abstract void setOnSecondaryClick(View.OnClickListener onSecondaryClick);
}
