/*
 * Fills a collection tile from one Collection variable. The short description goes to title, and
 * the collection title goes to subtitle, with a lock drawable when access is missing. The sessions
 * text goes to footer with a video drawable, and images.medium goes to the tile image along with
 * the Images object. setCollection sets bit 0 and invalidateAll sets bit 1; either one triggers
 * the content pass, but the image's corner value is applied only on a full rebind.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;
import app.hallow.android.models.Collection;
import app.hallow.android.models.Images;
import app.hallow.android.ui.TileImageView;

public class CollectionTileBinding extends CollectionItemBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	private final ImageView completionIcon;

	public CollectionTileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private CollectionTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots come from layout tags. Slot 0 is the root, slot 1 the image and slot 2 the
		// completion icon, and the three text views go to the superclass in the order 4, 3, 5.
		super(bindingComponent, root, 0
			, (TextView) bindings[4]
			, (TileImageView) bindings[1]
			, (TextView) bindings[3]
			, (TextView) bindings[5]
			);
		this.title.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.completionIcon = (ImageView) bindings[2];
		this.completionIcon.setTag(null);
		this.image.setTag(null);
		this.subtitle.setTag(null);
		this.footer.setTag(null);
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
		synchronized (this) {
			// Bit 1 is in the 0x3 content mask and is the only bit that reaches the 0x2 corner
			// step.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only BR ID 23 is accepted; any other ID returns false.
		if (23 == variableId) {
			setCollection((Collection) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setCollection(@Nullable Collection Collection) {
		this.collection = Collection;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		String collectionSessions = null;
		boolean collectionHasVideo = false;
		boolean collectionHasAccess = false;
		String collectionImagesMedium = null;
		String collectionShortDesc = null;
		boolean collectionIsCompletedInverse = false;
		Images collectionImages = null;
		Drawable drawableLockWhiteAndroidxDraw = null;
		Drawable drawableVideoInlineAndroidxDra = null;
		String collectionTitle = null;
		boolean collectionSessionsEmpty = false;
		boolean collectionIsCompleted = false;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Collection collection = this.collection;

		if ((dirtyFlags & 0x3L) != 0) {
			// With a null collection every read keeps its default: strings are null and flags are
			// false. So subtitle gets the lock drawable, footer and completion icon are both
			// passed true for setGoneIf, and no video drawable is set.
			if(collection!= null) {
				collectionSessions = collection.getSessions();
				collectionHasVideo = collection.getHasVideo();
				collectionHasAccess = collection.getHasAccess();
				collectionIsCompleted = collection.isCompleted();
				collectionImages = collection.getImages();
				collectionShortDesc = collection.getShortDesc();
				collectionTitle = collection.getTitle();
			}

			// Bits 2 to 5 only record which access and video branches were taken.
			if ((dirtyFlags & 0x3L) != 0) {
				if(collectionHasVideo) {
					dirtyFlags |= 0x20L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if(collectionHasAccess) {
					dirtyFlags |= 0x8L;
				}
				else {
					dirtyFlags |= 0x4L;
				}
			}


			// Only null counts as empty here, so an empty sessions string passes false to
			// setGoneIf.
			collectionSessionsEmpty = (collectionSessions) == (null);
			if(collectionHasVideo) {
				// Each drawable is loaded through the context of the view that will show it.
				drawableVideoInlineAndroidxDra = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.footer.getContext(), R.drawable.ic_video_inline);
			}
			else {
				drawableVideoInlineAndroidxDra = null;
			}

			if(collectionHasAccess) {
				drawableLockWhiteAndroidxDraw = null;
			}
			else {
				drawableLockWhiteAndroidxDraw = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subtitle.getContext(), R.drawable.ic_lock_inline);
			}

			// Inverted, so a collection whose isCompleted is false passes true to setGoneIf for
			// the completion icon.
			collectionIsCompletedInverse = !
			collectionIsCompleted;

			if(collectionImages != null) {
				// read collection.images.medium
				collectionImagesMedium = collectionImages.getMedium();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, collectionShortDesc);
			adapters.ViewUtils.setGoneIf(this.completionIcon, collectionIsCompletedInverse);
			adapters.TileImageBindingKt.bindImages(this.image, collectionImagesMedium, false, collectionImages);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, collectionTitle);
			adapters.TextViewExtensionsKt.setDrawableWithPadding(this.subtitle, drawableLockWhiteAndroidxDraw, null);
			adapters.ViewUtils.setGoneIf(this.footer, collectionSessionsEmpty);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, collectionSessions);
			adapters.TextViewExtensionsKt.setDrawableWithPadding(this.footer, drawableVideoInlineAndroidxDra, null);
		}
		if ((dirtyFlags & 0x2L) != 0) {
			// Runs only on a full rebind, since setCollection never sets bit 1. getDimension
			// returns the large corner radius as a float, already scaled to pixels.
			adapters.ViewUtils.setAlphaValue(this.image, this.image.getResources().getDimension(R.dimen.large_corner_radius));
		}
	}
	// dirty flag: bit 0 collection, bit 1 full rebind; bits 2-5 record the hasAccess/hasVideo branches
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
