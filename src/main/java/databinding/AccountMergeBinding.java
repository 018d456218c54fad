/*
 * Binds a user and a loading flag onto the account-merge screen's views. mapBindings collects 13
 * views into an array. The constructor passes some of its slots to the parent class and keeps
 * others as its own fields. Setters store a value, set a dirty bit and request a rebind, and
 * executeBindings later reads those bits to update only the affected views. The dirtyFlags field
 * is shared by the setters and executeBindings and is always touched under the instance lock. The
 * constructor ends with invalidateAll(), so the first pass after construction is a full pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.User;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Dirty bits are 1 for loading, 2 for user, and 4 for a full pass from invalidateAll(). Masks 5
 * and 6 pair a variable with the full-pass bit, so the first pass updates every view.
 */
public class AccountMergeBinding extends MergeAccountsBinding {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Maps layout view ids to slots 8 to 12 of the bindings array. The static block at the end
    * fills it during class initialization, before any instance is built.
    */
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private final ShapeableImageView avatarImage;
   private final TextView nameText;
   private final TextView emailText;
   private final TextView phoneText;
   private long dirtyFlags;

   public AccountMergeBinding(DataBindingComponent bindingComponent, View root) {
      // 13 is the size of the bindings array, so every slot index the private constructor reads
      // must be below it.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
   }

   private AccountMergeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (LinearLayout)bindings[12],
         (LoadingButton)bindings[7],
         (CoordinatorLayout)bindings[1],
         (ImageView)bindings[10],
         (HallowToolbarLayout)bindings[2],
         (ViewPager2)bindings[11],
         (ScrollView)bindings[8],
         (TabLayout)bindings[9]
      );
      // invalidateAll() at the end of the constructor overwrites this -1, leaving only bit 4.
      this.dirtyFlags = -1L;
      // Each view found through its layout tag has that tag cleared once it is stored, and
      // setRootTag then marks the root with this binding.
      this.saveButton.setTag(null);
      this.coordinator.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.avatarImage = (ShapeableImageView)bindings[3];
      this.avatarImage.setTag(null);
      this.nameText = (TextView)bindings[4];
      this.nameText.setTag(null);
      this.emailText = (TextView)bindings[5];
      this.emailText.setTag(null);
      this.phoneText = (TextView)bindings[6];
      this.phoneText.setTag(null);
      this.toolbar.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // True while any dirty bit is set, including the full-pass bit left right after
         // construction.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning instead of OR-ing loses nothing, because bit 4 alone matches both masks 5 and
         // 6, so every view is still refreshed.
         this.dirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field count is 0, so no observable field is registered and no field change can
      // cause a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 71 and 236 are the same ones the setters pass to notifyPropertyChanged. Any other id
      // returns false.
      if (71 == variableId) {
         this.setLoading((Boolean)variable);
         return true;
      } else {
         if (236 == variableId) {
            this.setUser((User)variable);
         } else {
            return false;
         }

         return true;
      }
   }

   @Override
   public void setLoading(Boolean Loading) {
      // The value is stored before its bit is set, so the pass that sees bit 1 reads the new
      // value.
      this.loading = Loading;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(71);
      super.requestRebind();
   }

   @Override
   public void setUser(User User) {
      this.user = User;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(236);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are copied and cleared under the lock. A setter that runs after this point
         // sets a fresh bit and gets its own pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean loading = this.loading;
      User user = this.user;
      // safeUnbox turns a null Boolean into false. So with bit 1 set, setLoading(null) takes the
      // save button out of its loading state.
      boolean isLoading = (dirtyFlags & 5L) != 0L ? safeUnbox(loading) : false;
      long userDirty = dirtyFlags & 6L;
      String imageUrl;
      String email;
      String fullName;
      boolean fullNameMissing;
      String phone;
      boolean emailMissing;
      boolean phoneMissing;
      // With user null every text value is null. The name then falls back to the label below, and
      // the email and phone views are hidden.
      if (userDirty != 0L) {
         if (user != null) {
            imageUrl = user.getImageUrl();
            email = user.getEmail();
            phone = user.getFormattedPhoneWithCountryCode();
            fullName = user.getFullName();
         } else {
            fullName = null;
            imageUrl = null;
            email = null;
            phone = null;
         }

         emailMissing = email == null;
         phoneMissing = phone == null;
         fullNameMissing = fullName == null;
         if (userDirty != 0L) {
            dirtyFlags |= fullNameMissing ? 16L : 8L;
         }
      } else {
         emailMissing = false;
         phoneMissing = false;
         fullNameMissing = false;
         fullName = null;
         phone = null;
         imageUrl = null;
         email = null;
      }

      long nameDirty = 6L & dirtyFlags;
      if (nameDirty != 0L) {
         // Users without a full name are shown with the "current account" label
         if (fullNameMissing) {
            // Example: setUser with a user whose getFullName() returns null sets bit 2. nameDirty
            // is then 2, and nameText gets this label instead of a blank.
            fullName = this.nameText.getResources().getString(R.string.account_merge_current_account);
         }
      } else {
         fullName = null;
      }

      if ((5L & dirtyFlags) != 0L) {
         this.saveButton.setLoading(isLoading);
      }

      // These settings don't depend on any variable, so they run only on the full pass from
      // invalidateAll().
      if ((dirtyFlags & 4L) != 0L) {
         ViewUtils.setAnimationFlagsEnabled(this.coordinator, false, false, false, false, true);
         ViewUtils.setAppBarDraggable(this.toolbar, false);
         HallowToolbarLayout toolbar = this.toolbar;
         HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbar, toolbar.getResources().getString(R.string.general_phone_number));
      }

      // The avatar, name, email and phone are refreshed together when the user changes or a full
      // pass runs. Email and phone are gone whenever their getter returned null.
      if (nameDirty != 0L) {
         ImageViewExtensionsKt.loadImageUrl(this.avatarImage, imageUrl, null);
         TextViewBindingAdapter.setText(this.nameText, fullName);
         ViewUtils.setGoneIf(this.emailText, emailMissing);
         TextViewBindingAdapter.setText(this.emailText, email);
         ViewUtils.setGoneIf(this.phoneText, phoneMissing);
         TextViewBindingAdapter.setText(this.phoneText, phone);
      }

   }

   static {
      viewsWithIds.put(R.id.scrollView, 8);
      viewsWithIds.put(R.id.tabs, 9);
      viewsWithIds.put(R.id.divider, 10);
      viewsWithIds.put(R.id.pager, 11);
      viewsWithIds.put(R.id.button_layout, 12);
   }
}
