/*
 * Binds the dialog_community_created_invite_layout layout. It holds typed references to four of
 * its views and declares the inviteMessage and shareClickListener variables, whose setters are
 * left abstract for a concrete binding class to implement.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CommunityCreatedInviteBinding extends ViewDataBinding {

    public final MaterialCardView cardView;
    public final ShapeableImageView avatarImage;
    public final LinearLayout actionContainer;
    public final TextView titleText;

    /**
     * Backing field for setInviteMessage; it is protected so the implementing subclass can read it
     * when binding.
     */
    protected String inviteMessage;

    protected View.OnClickListener shareClickListener;

    protected CommunityCreatedInviteBinding(Object _bindingComponent, View _root, int _localeId, MaterialCardView cardView, ShapeableImageView avatarImage, LinearLayout actionContainer, TextView titleText) {
        super(_bindingComponent, _root, _localeId);
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.actionContainer = actionContainer;
        this.titleText = titleText;
    }

    public abstract void setInviteMessage(String message);

    /**
     * Calls DataBindingUtil.getDefaultComponent() without using its result, then binds with a null
     * component.
     */
    public static CommunityCreatedInviteBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindWithComponent(view, null);
    }

    /**
     * Looks the view up against the invite layout id through ViewDataBinding.bind and casts the
     * result to this type; the component is passed through unchanged.
     */
    public static CommunityCreatedInviteBinding bindWithComponent(View view, Object component) {
        return (CommunityCreatedInviteBinding) ViewDataBinding.bind(component, view,
                R.layout.dialog_community_created_invite_layout);
    }

    public abstract void setShareClickListener(View.OnClickListener listener);
}
