/*
 * Abstract binding for the big-launch dialog that holds its button, image, text views and root
 * layout. It carries three variables, a Challenge and two click listeners, each set through an
 * abstract setter and read back by a plain getter. The static bind methods attach the binding to
 * an already inflated dialog_big_launch view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Challenge;
import app.hallow.android.ui.TileImageView;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBigLaunchBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final TileImageView challengeImage;

    public final ConstraintLayout rootLayout;

    public final TextView bodyText;

    public final TextView titleText;

    /**
     * Stays null until a subclass's setChallenge stores a value; getChallenge returns this field.
     */
    protected Challenge challenge;

    /**
     * Stored here only by implementations of the abstract setters; the two getters below return
     * these fields unchanged.
     */
    protected View.OnClickListener primaryClickListener;

    protected View.OnClickListener secondaryClickListener;

    /**
     * Parameter order differs from field order: bodyText comes first and titleText last.
     */
    protected DialogBigLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView bodyText, ConstraintLayout rootLayout,
                                     MaterialButton actionButton, TileImageView challengeImage,
                                     TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.challengeImage = challengeImage;
        this.titleText = titleText;
    }

    public abstract void setChallenge(Challenge challenge);

    public Challenge getChallenge() {
        return challenge;
    }

    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

    public View.OnClickListener getSecondaryClickListener() {
        return secondaryClickListener;
    }

    public static DialogBigLaunchBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The cast fails with ClassCastException if the layout maps to another binding class.
     */
    public static DialogBigLaunchBinding bind(View view, Object bindingComponent) {
        return (DialogBigLaunchBinding) bind(bindingComponent, view, R.layout.dialog_big_launch);
    }
}
