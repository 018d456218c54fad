package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

/**
 * The setters store under differently named base fields: selected into enabled, title into
 * headerText, subtitle into bodyText.
 */
public class CardButtonBinding extends TextImageBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final com.google.android.material.card.MaterialCardView cardView;
	@NonNull
	private final ConstraintLayout rootLayout;

	public CardButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private CardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[3]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[2]
			);
		this.titleView.setTag(null);
		this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
		this.cardView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.iconView.setTag(null);
		this.actionView.setTag(null);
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
			// Only bit 4 is set, and every mask in executeBindings includes it.
			mDirtyFlags = 0x10L;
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
		if (74 == variableId) {
			setSelected((Boolean) variable);
		}
		else 		if (143 == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		}
		else 		if (228 == variableId) {
			setTitle((String) variable);
		}
		else 		if (35 == variableId) {
			setSubtitle((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setSubtitle(@Nullable String subtitle) {
		this.bodyText = subtitle;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(35);
		super.requestRebind();
	}

	public void setSelected(@Nullable Boolean Selected) {
		this.enabled = Selected;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}
	public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
		this.clickListener = ClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(143);
		super.requestRebind();
	}
	public void setTitle(@Nullable String title) {
		this.headerText = title;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(228);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		boolean enabledBoxingBoolean = false;
		int cardViewAndroidColorTransparentCardV = 0;
		int iconViewVisibility = 0;
		boolean androidxDatabindingViewDataBindi = false;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = this.clickListener;
		java.lang.Boolean enabled = this.enabled;
		java.lang.String headerText = this.headerText;
		java.lang.String bodyText = this.bodyText;

		// 0x13 covers enabled, clickListener and a full rebind. A null enabled unboxes to false.
		if ((dirtyFlags & 0x13L) != 0) {

			// read safeUnbox(enabled)
			enabledBoxingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
					if ((dirtyFlags & 0x11L) != 0) {
						if(enabledBoxingBoolean) {
							dirtyFlags |= 0x140L;
						}
						else {
							dirtyFlags |= 0xa0L;
						}
					}


				// read !safeUnbox(enabled)
				androidxDatabindingViewDataBindi = androidx.databinding.ViewDataBinding.safeUnbox(!enabledBoxingBoolean);
		}
		// Enabled true gives a neutralsLowest background and a VISIBLE icon. False or null gives a
		// transparent background and an INVISIBLE icon, which keeps its layout space.
		if ((dirtyFlags & 0x11L) != 0) {
					if(enabledBoxingBoolean) {
							cardViewAndroidColorTransparentCardV = androidx.databinding.ViewDataBinding.getColorFromResource(this.cardView, R.color.neutralsLowest);
					}
					else {
							cardViewAndroidColorTransparentCardV = androidx.databinding.ViewDataBinding.getColorFromResource(this.cardView, R.color.transparent);
					}
					if(enabledBoxingBoolean) {
							iconViewVisibility = android.view.View.VISIBLE;
					}
					else {
							iconViewVisibility = android.view.View.INVISIBLE;
					}
		}
		// bodyText, stored by setSubtitle, is what fills titleView.
		if ((dirtyFlags & 0x18L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bodyText);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			this.cardView.setCardBackgroundColor(cardViewAndroidColorTransparentCardV);
			this.iconView.setVisibility(iconViewVisibility);
		}
		// The card receives the listener together with the negated enabled value, while rootLayout
		// gets the listener on its own below.
		if ((dirtyFlags & 0x13L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardView, clickListener, androidxDatabindingViewDataBindi);
		}
		// headerText, stored by setTitle, fills actionView. On builds at API 4 or above it also
		// becomes the root's content description.
		if ((dirtyFlags & 0x14L) != 0) {
			if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
				this.rootLayout.setContentDescription(headerText);
			}
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, headerText);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			this.rootLayout.setOnClickListener(clickListener);
		}
	}
	// dirty flag: bits 0-3 enabled, clickListener, headerText, bodyText; bit 4 full rebind; higher bits record the enabled branches
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
