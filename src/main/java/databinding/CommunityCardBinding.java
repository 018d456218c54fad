/*
 * Binds a community card with two variables: a share click listener for the share button, and an
 * inviteMessage string that is loaded as the avatar image URL. The setters mark bits 0x1 and 0x2
 * and request a rebind. executeBindings clears the bits under the lock and updates only views
 * whose bit, or the full-rebind bit 0x4, is set. The 0x4 pass also passes a radius dimension to
 * setAlphaValue on the action container.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class CommunityCardBinding extends CommunityCreatedInviteBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These id-to-slot entries let mapBindings place two views that carry an id but no binding
    // tag, which is why slots 4 and 5 get no setTag(null) below.
    sViewsWithIds.put(app.hallow.android.R.id.community_card_color, 4);
    sViewsWithIds.put(app.hallow.android.R.id.title_text, 5);
  }
  // views
  private final RelativeLayout rootLayout;
  private final com.google.android.material.button.MaterialButton shareButton;

  public CommunityCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommunityCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass slots are card color (4), avatar (2), action container (1) and title (5); the
    // root (0) and share button (3) are kept here.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.avatarImage.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.shareButton = (com.google.android.material.button.MaterialButton) bindings[3];
    this.shareButton.setTag(null);
    this.actionContainer.setTag(null);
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
        // Only bit 0x4 is set, and every mask in executeBindings includes it, so all three updates
        // run.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 130 and 61 route to the listener and message setters, and any other id returns false.
    boolean variableSet = true;
    if (130 == variableId) {
      setShareClickListener((android.view.View.OnClickListener) variable);
    }
    else if (61 == variableId) {
      setInviteMessage((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 is tested by the 0x6 mask, which reloads the avatar image.
   */
  @Override
  public void setInviteMessage(java.lang.String InviteMessage) {
    this.inviteMessage = InviteMessage;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setShareClickListener(android.view.View.OnClickListener ShareClickListener) {
    this.shareClickListener = ShareClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(130);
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
    java.lang.String inviteMessage = this.inviteMessage;
    android.view.View.OnClickListener shareClickListener = this.shareClickListener;
    // The inviteMessage string is passed as the URL, so changing the message reloads the avatar.
    if ((dirtyFlags & 0x6L) != 0) {
      adapters.ImageViewExtensionsKt.loadImageUrl(this.avatarImage, inviteMessage, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.shareButton.setOnClickListener(shareClickListener);
    }
    // The container radius depends on no variable, so it is applied only after construction or
    // invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      adapters.ViewUtils.setAlphaValue(this.actionContainer, this.actionContainer.getResources().getDimension(app.hallow.android.R.dimen.radiusLarge));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shareClickListener
      flag 1 (0x2L): inviteMessage
      flag 2 (0x4L): null
    flag mapping end*/
}
