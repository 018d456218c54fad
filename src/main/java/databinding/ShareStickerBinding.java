/*
 * Plain view binding, not data binding, for a share sticker layout whose root is a
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind finds all eighteen
 * required child views by id, then either returns a binding that holds them or throws
 * NullPointerException naming the first id it could not find. There are no variables, observers or
 * rebinds, and the fields are fixed references to the views found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.hallow.android.R;

public final class ShareStickerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root handed to bind; getRoot returns it as the entry point to the whole view tree.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrierTopText;

  public final TextView challengeHeader;

  public final TextView dailyQuote;

  public final ImageView dailyQuoteLogo;

  public final TextView dailyQuoteTitle;

  public final Group groupDailyQuote;

  /**
   * Found by the group_post_prayer_quote id, so the field name does not match its resource name.
   */
  public final Group groupLansaVexQuote;

  public final ImageView logo;

  public final ConstraintLayout middleTextContainer;

  /**
   * Looked up by the post_prayer_quote id, and the title below it uses post_prayer_quote_title.
   */
  public final TextView lansaVexQuote;

  public final TextView lansaVexQuoteTitle;

  public final ImageView prayerArt;

  public final ImageView prayerColor;

  public final ImageView prayerGradient;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tag1;

  public final TextView tag2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ShareStickerBinding(ConstraintLayout rootView, Barrier barrierTopText,
      TextView challengeHeader, TextView dailyQuote,
      ImageView dailyQuoteLogo, TextView dailyQuoteTitle,
      Group groupDailyQuote, Group groupLansaVexQuote, ImageView logo,
      ConstraintLayout middleTextContainer, TextView lansaVexQuote,
      TextView lansaVexQuoteTitle, ImageView prayerArt,
      ImageView prayerColor, ImageView prayerGradient,
      TextView primaryText, TextView secondaryText, TextView tag1,
      TextView tag2) {
    this.rootView = rootView;
    this.barrierTopText = barrierTopText;
    this.challengeHeader = challengeHeader;
    this.dailyQuote = dailyQuote;
    this.dailyQuoteLogo = dailyQuoteLogo;
    this.dailyQuoteTitle = dailyQuoteTitle;
    this.groupDailyQuote = groupDailyQuote;
    this.groupLansaVexQuote = groupLansaVexQuote;
    this.logo = logo;
    this.middleTextContainer = middleTextContainer;
    this.lansaVexQuote = lansaVexQuote;
    this.lansaVexQuoteTitle = lansaVexQuoteTitle;
    this.prayerArt = prayerArt;
    this.prayerColor = prayerColor;
    this.prayerGradient = prayerGradient;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is returned
   * detached.
   */
  public static ShareStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareStickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.view_share_sticker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required and none is optional, so a layout variant that lacks any one of
   * them cannot be bound by this method.
   */
  public static ShareStickerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets every failed lookup jump to the same error code with id still holding
    // the missing view's id; only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.barrier_top_text;
      // findChildViewById searches the root's descendants at any depth, but not the root itself.
      Barrier barrierTopText = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierTopText == null) {
        break missingId;
      }

      id = R.id.challenge_header;
      TextView challengeHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (challengeHeader == null) {
        break missingId;
      }

      id = R.id.daily_quote;
      TextView dailyQuote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dailyQuote == null) {
        break missingId;
      }

      id = R.id.daily_quote_logo;
      ImageView dailyQuoteLogo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dailyQuoteLogo == null) {
        break missingId;
      }

      id = R.id.daily_quote_title;
      TextView dailyQuoteTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dailyQuoteTitle == null) {
        break missingId;
      }

      id = R.id.group_daily_quote;
      Group groupDailyQuote = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupDailyQuote == null) {
        break missingId;
      }

      // The lookup order decides which id the error names: if both this id and a later one are
      // missing, only this one is reported.
      id = R.id.group_post_prayer_quote;
      Group groupLansaVexQuote = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupLansaVexQuote == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.middle_text_container;
      ConstraintLayout middleTextContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleTextContainer == null) {
        break missingId;
      }

      id = R.id.post_prayer_quote;
      TextView lansaVexQuote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lansaVexQuote == null) {
        break missingId;
      }

      id = R.id.post_prayer_quote_title;
      TextView lansaVexQuoteTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lansaVexQuoteTitle == null) {
        break missingId;
      }

      id = R.id.prayer_art;
      ImageView prayerArt = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prayerArt == null) {
        break missingId;
      }

      id = R.id.prayer_color;
      ImageView prayerColor = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prayerColor == null) {
        break missingId;
      }

      id = R.id.prayer_gradient;
      ImageView prayerGradient = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prayerGradient == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tag_1;
      TextView tag1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag_2;
      TextView tag2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, so a root of another type
      // fails with ClassCastException after all lookups have succeeded.
      return new ShareStickerBinding((ConstraintLayout) rootView, barrierTopText, challengeHeader,
          dailyQuote, dailyQuoteLogo, dailyQuoteTitle, groupDailyQuote, groupLansaVexQuote, logo,
          middleTextContainer, lansaVexQuote, lansaVexQuoteTitle, prayerArt, prayerColor,
          prayerGradient, primaryText, secondaryText, tag1, tag2);
    }
    // Turns the numeric id into its resource name, so the message reads as package:id/name rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
