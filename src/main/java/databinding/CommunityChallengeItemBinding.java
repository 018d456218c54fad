/*
 * Holds the four views of a community challenge item and its bound challenge. Subclasses must
 * implement the setter, and the getter only returns the stored field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.CommunityChallenge;
import app.hallow.android.ui.TileImageView;

public abstract class CommunityChallengeItemBinding extends ViewDataBinding {

  public final TextView footerText;

  public final TileImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  protected CommunityChallenge challenge;

  protected CommunityChallengeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView footerText, TileImageView image, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the challenge in the protected field that getChallenge
   * returns.
   */
  public abstract void setChallenge(CommunityChallenge challenge);

  /**
   * Returns whatever the last setter call stored, or null before any call.
   */
  public CommunityChallenge getChallenge() {
      return challenge;
  }
}
