/*
 * Binds a section item, an unlocked flag and two click callbacks onto a card with an image, texts,
 * a badge, a lock icon and a menu button. Setters store a value, set a dirty bit, notify the
 * property id and request a rebind. executeBindings refreshes the item-derived views on bits 2 or
 * 16, the menu button's visibility on bits 1 or 16, and the root click listener on bit 16 alone.
 * Clicks on the root and the menu button go through two ClickListener instances built with source
 * ids 1 and 2. These call onClicked, which invokes the current callback with the current item.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.Images;
import app.hallow.android.models.section.SectionDataItem;
import app.hallow.android.ui.TileImageView;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

import com.google.android.material.card.MaterialCardView;

/**
 * Dirty bits are 1 for unlocked, 2 for item, 4 for onCardClick, 8 for onCardSecondaryClick, and 16
 * for a full pass from invalidateAll(). Masks 17 and 18 pair unlocked or item with the full-pass
 * bit.
 */
public class SectionItemBinding2 extends SectionItemBinding implements ClickListener.Handler2 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Null because no views are looked up by id. mapBindings fills all 8 slots from the layout's
    * tagged views.
    */
   private static final SparseIntArray viewsWithIds = null;
   private final ConstraintLayout rootLayout;
   private final ImageView lockIcon;
   /**
    * Both listeners are created once in the constructor and never replaced. Their source ids, 1
    * and 2, select the case in onClicked.
    */
   private final View.OnClickListener cardClickListener;
   private final View.OnClickListener actionClickListener;
   private long dirtyFlags;

   public SectionItemBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
   }

   private SectionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (TextView)bindings[5],
         (ImageButton)bindings[7],
         (TileImageView)bindings[2],
         (TextView)bindings[4],
         (MaterialCardView)bindings[1],
         (TextView)bindings[6]
      );
      // This -1 is replaced by 16 when invalidateAll() runs at the end of the constructor.
      this.dirtyFlags = -1L;
      this.title.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.lockIcon = (ImageView)bindings[3];
      this.lockIcon.setTag(null);
      this.menuButton.setTag(null);
      this.image.setTag(null);
      this.subtitle.setTag(null);
      this.card.setTag(null);
      this.badge.setTag(null);
      setRootTag(root);
      // Built after the view fields are assigned and before invalidateAll(), so the first full
      // pass can attach cardClickListener to the root.
      this.cardClickListener = new ClickListener(this, 1);
      this.actionClickListener = new ClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 16L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 203, 181, 148 and 150 match the ids the setters pass to notifyPropertyChanged. 203
      // goes to setEnabled, which fills the unlocked field, and any other id returns false.
      if (203 == variableId) {
         this.setEnabled((Boolean)variable);
         return true;
      } else {
         if (181 == variableId) {
            this.setItem((SectionDataItem)variable);
         } else if (148 == variableId) {
            this.setOnClick((Function1)variable);
         } else {
            if (150 != variableId) {
               return false;
            }

            this.setOnLongClick((Function1)variable);
         }

         return true;
      }
   }

   @Override
   public void setOnClick(Function1 OnClick) {
      this.onCardClick = OnClick;
      synchronized (this) {
         // Bits 4 and 8 are never tested in executeBindings(). Callbacks are read at click time, so
         // replacing one needs no view update.
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(148);
      super.requestRebind();
   }

   @Override
   public void setOnLongClick(Function1 OnLongClick) {
      this.onCardSecondaryClick = OnLongClick;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(150);
      super.requestRebind();
   }

   @Override
   public void setItem(SectionDataItem Item) {
      this.item = Item;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(181);
      super.requestRebind();
   }

   @Override
   public final void onClicked(int sourceId, View callbackArg_0) {
      // Case 1 comes from the root view and case 2 from the menu button. The callback and item are
      // read at click time, so a null callback does nothing, and the item passed may be null. The
      // Unit result is not used.
      switch (sourceId) {
         case 1:
            Function1 clickCallback = this.onCardClick;
            SectionDataItem clickedItem = this.item;
            if (clickCallback != null) {
               Unit clickResult = (Unit)clickCallback.invoke(clickedItem);
            }
            break;
         case 2:
            SectionDataItem secondaryItem = this.item;
            Function1 secondaryCallback = this.onCardSecondaryClick;
            if (secondaryCallback != null) {
               Unit secondaryResult = (Unit)secondaryCallback.invoke(secondaryItem);
            }
      }

   }

   @Override
   public void setEnabled(Boolean Enabled) {
      // The Boolean may be null, and executeBindings unboxes it with safeUnbox, which treats null
      // as false.
      this.unlocked = Enabled;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(203);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean unlocked = this.unlocked;
      SectionDataItem item = this.item;
      // The menu button is hidden while the item is not unlocked
      boolean menuHidden = (dirtyFlags & 17L) != 0L ? safeUnbox(Boolean.valueOf(!safeUnbox(unlocked))) : false;
      long itemDirty = dirtyFlags & 18L;
      SpannableStringBuilder titleText;
      SpannableStringBuilder descriptionText;
      SpannableStringBuilder underlineText;
      boolean notCompleted;
      Drawable lockDrawable;
      boolean notLocked;
      boolean hideUnderline;
      int colorInt;
      Images images;
      Integer underlineIcon;
      String imageUrl;
      if (itemDirty != 0L) {
         boolean completed;
         boolean locked;
         Images cornerImages;
         boolean showUnderlineText;
         if (item != null) {
            completed = item.isCompleted();
            titleText = item.getTitleText();
            underlineIcon = item.getUnderlineIcon();
            locked = item.isLocked();
            images = item.getImages();
            cornerImages = item.getCornerImages(this.getRoot().getContext());
            descriptionText = item.getDescriptionText();
            showUnderlineText = item.showUnderlineText();
            underlineText = item.getUnderlineText(this.getRoot().getContext());
         } else {
            cornerImages = null;
            descriptionText = null;
            underlineText = null;
            completed = false;
            titleText = null;
            underlineIcon = null;
            locked = false;
            images = null;
            showUnderlineText = false;
         }

         if (itemDirty != 0L) {
            dirtyFlags |= locked ? 64L : 32L;
         }

         notCompleted = !completed;
         // The lock drawable is loaded only for a locked item. An unlocked item passes null to
         // setDrawableWithPadding.
         lockDrawable = locked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subtitle.getContext(), R.drawable.ic_lock_inline) : null;
         notLocked = !locked;
         hideUnderline = !showUnderlineText;
         // A null images object leaves imageUrl null, and bindImages receives both.
         imageUrl = images != null ? images.getMedium() : null;
         if (cornerImages != null) {
            colorInt = cornerImages.getColorInt();
         } else {
            // Without corner images the card color is 0, which as an ARGB int is fully
            // transparent.
            colorInt = 0;
         }
      } else {
         colorInt = 0;
         descriptionText = null;
         underlineText = null;
         notCompleted = false;
         lockDrawable = null;
         notLocked = false;
         underlineIcon = null;
         imageUrl = null;
         images = null;
         hideUnderline = false;
         titleText = null;
      }

      if ((dirtyFlags & 18L) != 0L) {
         // title shows getDescriptionText() and subtitle shows getTitleText(), as assigned here.
         TextViewBindingAdapter.setText(this.title, descriptionText);
         // setGoneIf hides the lock icon when notCompleted is true, so it shows only for completed
         // items.
         ViewUtils.setGoneIf(this.lockIcon, notCompleted);
         ViewUtils.setEnabled(this.menuButton, notLocked);
         // For a locked item the menu button is disabled and not clickable, though
         // actionClickListener stays attached. Its visibility is set separately, from unlocked,
         // further down.
         ViewBindingAdapter.setOnClick(this.menuButton, this.actionClickListener, notLocked);
         TileImageBindingKt.bindImages(this.image, imageUrl, false, images);
         TextViewBindingAdapter.setText(this.subtitle, titleText);
         TextViewExtensionsKt.setDrawableWithPadding(this.subtitle, lockDrawable, null);
         this.card.setCardBackgroundColor(colorInt);
         ViewUtils.setGoneIf(this.badge, hideUnderline);
         TextViewBindingAdapter.setText(this.badge, underlineText);
         TextViewExtensionsKt.setDrawableResource(this.badge, underlineIcon, null);
      }

      if ((dirtyFlags & 16L) != 0L) {
         // The listener object never changes, so attaching it on each full pass is enough.
         this.rootLayout.setOnClickListener(this.cardClickListener);
      }

      if ((dirtyFlags & 17L) != 0L) {
         // Runs on bit 1 or the full-pass bit, independently of item changes. Setting the item
         // alone never changes the menu button's visibility.
         ViewUtils.setGoneIf(this.menuButton, menuHidden);
      }

   }
}
