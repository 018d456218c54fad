/*
 * Binds a challenge tile from a single CommunityChallenge variable. setChallenge stores it, sets
 * bit 0x1 and requests a rebind. executeBindings reads the access flag, image, short description,
 * sessions and content title, and writes them to the title, image, subtitle and footer views. Bit
 * 0x2, set by invalidateAll, refreshes those views too, and also applies the static corner radius
 * and the footer video icon, which depend on no variable.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CommunityChallengeBinding extends CommunityChallengeItemBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ConstraintLayout rootLayout;

  public CommunityChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four views the superclass takes.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CommunityChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order is title (3), image (1), subtitle (2) and footer (4); slot 0, the root
    // layout, stays private here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (app.hallow.android.ui.TileImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.titleText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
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
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 25 is accepted, and any other id returns false without storing anything.
    if (25 == variableId) {
      setChallenge((app.hallow.android.models.CommunityChallenge) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChallenge(app.hallow.android.models.CommunityChallenge Challenge) {
    this.challenge = Challenge;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.hallow.android.models.CommunityChallenge challenge = this.challenge;
    java.lang.String challengeShortDesc = null;
    app.hallow.android.models.Images challengeContentImage = null;
    boolean challengeHasAccess = false;
    android.graphics.drawable.Drawable challengeHasAccessLockDrawable = null;
    java.lang.String challengeContentTitle = null;
    boolean challengeSessionsNull = false;
    java.lang.String challengeContentImageMedium = null;
    java.lang.String challengeSessions = null;

    // With a null challenge, hasAccess stays false, so the lock drawable is still chosen, and a
    // null sessions value hides the footer.
    if ((dirtyFlags & 0x3L) != 0) {
        if (challenge != null) {
          // read challenge.hasAccess
          challengeHasAccess = challenge.getHasAccess();
          // read challenge.contentImage
          challengeContentImage = challenge.getContentImage();
          // read challenge.shortDesc
          challengeShortDesc = challenge.getShortDesc();
          // read challenge.sessions
          challengeSessions = challenge.getSessions();
          // read challenge.contentTitle
          challengeContentTitle = challenge.getContentTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (challengeHasAccess) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
        // read challenge.hasAccess ? null : @drawable/ic_lock_inline
        challengeHasAccessLockDrawable = challengeHasAccess ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(subtitleText.getContext(), app.hallow.android.R.drawable.ic_lock_inline);
        // read challenge.sessions == null
        challengeSessionsNull = (challengeSessions) == (null);
        // read challenge.contentImage.medium
        challengeContentImageMedium = challengeContentImage != null ? challengeContentImage.getMedium() : null;
    }
    // The title shows shortDesc while the subtitle shows contentTitle. Example: when hasAccess is
    // false, a lock icon is set on subtitleText; when it is true, null is passed and the drawable
    // is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, challengeShortDesc);
      // bindImages receives both the medium URL and the whole Images object, with false as its
      // third argument.
      adapters.TileImageBindingKt.bindImages(this.image, challengeContentImageMedium, false, challengeContentImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, challengeContentTitle);
      adapters.TextViewExtensionsKt.setDrawableWithPadding(this.subtitleText, challengeHasAccessLockDrawable, null);
      // The footer is hidden whenever sessions is null, before its text is set.
      adapters.ViewUtils.setGoneIf(this.footerText, challengeSessionsNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, challengeSessions);
    }
    // Runs only on a full rebind, because neither value depends on the challenge.
    if ((dirtyFlags & 0x2L) != 0) {
      adapters.ViewUtils.setAlphaValue(this.image, this.image.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
      adapters.TextViewExtensionsKt.setDrawableWithPadding(this.footerText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.footerText.getContext(), app.hallow.android.R.drawable.ic_video_inline), null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): challenge
      flag 1 (0x2L): null
    flag mapping end*/
}
