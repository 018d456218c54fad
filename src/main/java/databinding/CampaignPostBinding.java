/*
 * Binds a campaign post row: five setters each store a value in an inherited field, set one bit in
 * mDirtyFlags, notify observers and request a rebind. Later, executeBindings takes and clears
 * those bits under the object lock and updates only the views those bits cover. The post drives
 * the donation amount, name, body text and time views, the subtitle string is loaded into the
 * image, and the liked Boolean sets whether the action button is shown. The two listeners go to
 * the action button and the root view. The constructor ends with invalidateAll, whose 0x20 bit is
 * part of every mask, so the first pass writes every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CampaignPostBinding extends CampaignPostItemBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;
  private final TextView postText;

  public CampaignPostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 9-entry array of views by binding index, and the private constructor
    // unpacks it by slot.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CampaignPostBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 7 go to the superclass in its constructor order; slot 0 (the root layout) and
    // slot 8 (the post text) are kept as private fields here.
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // The binding tags were only needed by mapBindings to find each view, so each tag is cleared
    // once its slot has been read.
    this.image.setTag(null);
    this.titleText.setTag(null);
    this.shareIcon.setTag(null);
    this.dateText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.postText = (android.widget.TextView) bindings[8];
    this.postText.setTag(null);
    this.actionButton.setTag(null);
    this.countText.setTag(null);
    this.root.setTag(null);
    // setRootTag and invalidateAll come last, so every view field is assigned before the first
    // rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a setter or invalidateAll has run since the last executeBindings.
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
        // The mask is assigned rather than ORed: 0x20 is part of every mask tested in
        // executeBindings, so this one bit forces a full rebind.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Routes a variable id to its setter. An unknown id returns false and changes nothing, and a
    // value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (238 == variableId) {
      setAvatarUrl((java.lang.String) variable);
    }
    else if (203 == variableId) {
      setAnonymous((java.lang.Boolean) variable);
    }
    else if (133 == variableId) {
      setCardClickListener((android.view.View.OnClickListener) variable);
    }
    else if (168 == variableId) {
      setPost((app.hallow.android.models.CampaignPost) variable);
    }
    else if (123 == variableId) {
      setActionClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Every setter follows the same order: store, set its bit under the lock, notify, then request a
   * rebind, so the pending pass sees the bit. This one stores into moreClickListener under bit
   * 0x10, which the 0x30 mask uses to rewire the action button.
   */
  public void setActionClickListener(android.view.View.OnClickListener ActionClickListener) {
    this.moreClickListener = ActionClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }
  /**
   * Stored as shareClickListener under bit 0x4; the 0x24 mask later attaches it to the root view.
   */
  public void setCardClickListener(android.view.View.OnClickListener CardClickListener) {
    this.shareClickListener = CardClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }
  /**
   * Bit 0x8 reruns every post-derived computation and view update under the 0x28 mask.
   */
  public void setPost(app.hallow.android.models.CampaignPost Post) {
    this.campaignPost = Post;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(168);
    super.requestRebind();
  }
  /**
   * Stored as liked under bit 0x2, which only affects the action button's visibility through the
   * 0x22 mask.
   */
  public void setAnonymous(java.lang.Boolean Anonymous) {
    this.liked = Anonymous;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(203);
    super.requestRebind();
  }
  /**
   * Stored as subtitle under bit 0x1; the 0x21 mask passes it to loadImageUrl as the image URL.
   */
  public void setAvatarUrl(java.lang.String AvatarUrl) {
    this.subtitle = AvatarUrl;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(238);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed together under the lock, so a setter that runs during this
    // pass sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.Boolean liked = this.liked;
    android.view.View.OnClickListener shareClickListener = this.shareClickListener;
    app.hallow.android.models.CampaignPost campaignPost = this.campaignPost;
    android.view.View.OnClickListener moreClickListener = this.moreClickListener;
    // read !liked
    boolean likedNot = (dirtyFlags & 0x22L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(liked))) : false;
    java.lang.String campaignPostTimeAgo = null;
    java.lang.String campaignPostText = null;
    java.lang.String campaignPostUserFullName = null;
    java.lang.String amountRoundedPrepend = null;
    boolean campaignPostUserFullNameNull = false;
    boolean campaignPostDonationDetailNull = false;
    boolean campaignPostTextNull = false;

    // If the post is null, every derived string stays null, so the donation, text and name null
    // checks below all come out true.
    if ((dirtyFlags & 0x28L) != 0) {
        app.hallow.android.models.DonationDetail campaignPostDonationDetail = null;
        app.hallow.android.models.community.UserProfile campaignPostUser = null;
        if (campaignPost != null) {
          // read campaignPost.donationDetail
          campaignPostDonationDetail = campaignPost.getDonationDetail();
          // read campaignPost.timeAgo
          campaignPostTimeAgo = campaignPost.getTimeAgo(getRoot().getContext());
          // read campaignPost.text
          campaignPostText = campaignPost.getText();
          // read campaignPost.user
          campaignPostUser = campaignPost.getUser();
        }
        // Example: a post without a donation detail makes this true, and both titleText and
        // shareIcon are then passed to setGoneIf with true.
        campaignPostDonationDetailNull = (campaignPostDonationDetail) == (null);
        campaignPostTextNull = (campaignPostText) == (null);
        // read campaignPost.donationDetail.amountRounded
        java.lang.Object donationDetailAmountRounded = campaignPostDonationDetail != null ? campaignPostDonationDetail.getAmountRounded() : null;
        if (campaignPostUser != null) {
          // read campaignPost.user.fullName
          campaignPostUserFullName = campaignPostUser.getFullName();
        }
        // The amount is concatenated as an Object, so a rounded amount of 25 gives "$25".
        amountRoundedPrepend = "$" + donationDetailAmountRounded;
        campaignPostUserFullNameNull = (campaignPostUserFullName) == (null);
        if ((dirtyFlags & 0x28L) != 0) {
          if (campaignPostUserFullNameNull) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }
    }

    if ((dirtyFlags & 0x28L) != 0) {
        // an anonymous donation has no user name
        if (campaignPostUserFullNameNull) {
          // A null name, which includes a null user or a null post, is replaced by the
          // anonymous-donation title resource, and dateText displays it.
          campaignPostUserFullName = dateText.getResources().getString(app.hallow.android.R.string.giving_campaign_anonynmous_donation_title);
        }
    }
    else {
        campaignPostUserFullName = null;
    }
    // The image reloads only when the subtitle bit or the full-rebind bit is set.
    if ((dirtyFlags & 0x21L) != 0) {
      adapters.ImageViewExtensionsKt.loadImageUrl(this.image, subtitle, null);
    }
    // These seven updates share one mask, so any change to the post rewrites all of them together.
    if ((dirtyFlags & 0x28L) != 0) {
      adapters.ViewUtils.setGoneIf(this.titleText, campaignPostDonationDetailNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, amountRoundedPrepend);
      adapters.ViewUtils.setGoneIf(this.shareIcon, campaignPostDonationDetailNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, campaignPostUserFullName);
      adapters.ViewUtils.setGoneIf(this.postText, campaignPostTextNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postText, campaignPostText);
      // countText shows the time-ago string, which is computed with the root view's context.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, campaignPostTimeAgo);
    }
    // safeUnbox turns a null liked into false before it is negated, so likedNot is true for both
    // null and false, and only Boolean.TRUE gives setGoneIf false.
    if ((dirtyFlags & 0x22L) != 0) {
      adapters.ViewUtils.setGoneIf(this.actionButton, likedNot);
    }
    // A null listener is passed straight to setOnClickListener.
    if ((dirtyFlags & 0x30L) != 0) {
      this.actionButton.setOnClickListener(moreClickListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      this.root.setOnClickListener(shareClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): avatarUrl
      flag 1 (0x2L): anonymous
      flag 2 (0x4L): shareClickListener
      flag 3 (0x8L): campaignPost
      flag 4 (0x10L): moreClickListener
      flag 5 (0x20L): null
      flag 6 (0x40L): campaignPost.user.fullName != null
      flag 7 (0x80L): campaignPost.user.fullName == null
    flag mapping end*/
}
