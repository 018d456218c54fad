/*
 * Abstract data binding for a dialog shown after joining a challenge, exposing the layout's
 * container, action button, artwork and title and subtitle text views. It holds four bound
 * variables: a challenge, a primary and a secondary click listener, and a message. Each variable
 * has an abstract setter for a subclass to store and apply the value, and a getter that returns
 * the stored field, which is null until set. The static bind methods attach the binding to a view
 * that is already inflated.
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

public abstract class DialogChallengeJoinedBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final MaterialButton actionButton;

  public final TileImageView artwork;

  public final TextView subtitleText;

  public final TextView titleText;

  protected Challenge challenge;

  protected View.OnClickListener primaryClickListener;

  protected View.OnClickListener secondaryClickListener;

  protected String message;

  protected DialogChallengeJoinedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout container, MaterialButton actionButton,
      TileImageView artwork, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.actionButton = actionButton;
    this.artwork = artwork;
    this.subtitleText = subtitleText;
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

  public abstract void setMessage(String message);

  public String getMessage() {
      return message;
  }

  /**
   * Uses the default binding component, so binding adapters come from whichever component was set
   * as the default.
   */
  public static DialogChallengeJoinedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChallengeJoinedBinding bind(View view, Object component) {
    // The layout id tells the library which binding class to build, and the cast assumes the view
    // really was inflated from dialog_challenge_joined.
    return (DialogChallengeJoinedBinding) ViewDataBinding.bind(component, view, R.layout.dialog_challenge_joined);
  }
}
