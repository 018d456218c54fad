/*
 * Binds a reflection dialog in both directions. The entry LiveData of a PrayerReflectionViewModel
 * fills bodyEditText, and mTextWatcher writes each edit back into that LiveData. The hasEntry
 * LiveData drives postButton's enabled state, while prompt and answer are plain strings shown in
 * titleView and descriptionView. Both LiveData are watched in local slots 0 and 1 through
 * updateLiveDataRegistration. A change reaches onFieldChange, which sets bit 0 or 1 and causes a
 * rebind, and executeBindings then re-reads the affected LiveData.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.BR;
import app.hallow.android.R;
import lansavex.PrayerReflectionViewModel;

public class CommunityEditBinding extends DialogReflectionBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots 5 to 8 are views looked up by ID that carry no binding expressions. Slots 1 to 4
		// come from layout tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 5);
		sViewsWithIds.put(R.id.cancel_button, 6);
		sViewsWithIds.put(R.id.communities_button, 7);
		sViewsWithIds.put(R.id.composeView, 8);
	}
	// text last pushed into bodyEditText
	private java.lang.String mPreviousText;
	/**
	 * Runs on every edit of bodyEditText. With no reflection, or a reflection with no entry
	 * LiveData, the typed text is dropped.
	 */
	private androidx.databinding.InverseBindingListener mTextWatcher = new androidx.databinding.InverseBindingListener(){
		@Override
		public void onChange() {
			// Inverse of reflection.entryLiveData.value: pushes the edited text back into the LiveData
			java.lang.String reflectionEntryLiveDataValueAndroidTextEditableStringToString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CommunityEditBinding.this.bodyEditText);
			// reflection
			PrayerReflectionViewModel reflection = CommunityEditBinding.this.reflection;
			// reflection.entryLiveData
			androidx.lifecycle.MutableLiveData<java.lang.String> reflectionEntryLiveData = null;

			if (reflection != null) {
				// read reflection.entryLiveData
				reflectionEntryLiveData = reflection.getEntryLiveData();

				if(reflectionEntryLiveData != null) { reflectionEntryLiveData.setValue(reflectionEntryLiveDataValueAndroidTextEditableStringToString);
				}
			}
		}
	};
	@NonNull
	private final FrameLayout rootLayout;
	@NonNull
	private final TextView titleView;
	@NonNull
	private final TextView descriptionView;

	public CommunityEditBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private CommunityEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of observable slots, one for each watched LiveData.
		super(bindingComponent, root, 2
			, (com.google.android.material.textfield.TextInputEditText) bindings[4]
			, (android.widget.ImageButton) bindings[6]
			, (com.google.android.material.button.MaterialButton) bindings[7]
			, (androidx.compose.ui.platform.ComposeView) bindings[8]
			, (com.google.android.material.button.MaterialButton) bindings[1]
			, (android.widget.LinearLayout) bindings[5]
			);
		this.bodyEditText.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView = (TextView) bindings[2];
		this.titleView.setTag(null);
		this.descriptionView = (TextView) bindings[3];
		this.descriptionView.setTag(null);
		this.postButton.setTag(null);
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
			// Bit 5 is the only bit that installs the text watcher and the animation flags. So
			// those steps run once per full rebind, including the first one from the constructor.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> reflectionEntryLiveData, int fieldId) {
		// Returning true makes the base class request a rebind; any other field ID is ignored.
		if(fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}
	private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> reflectionHasEntry, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
				return true;
		}
		return false;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number passed to updateLiveDataRegistration: 0 for the entry
		// text, 1 for hasEntry.
		switch (localFieldId) {
			case 0 :
				return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// BR IDs 173, 175 and 240 map to prompt, answer and reflection; any other ID returns
		// false.
		if (173 == variableId) {
			setPrompt((String) variable);
		}
		else 		if (175 == variableId) {
			setAnswer((String) variable);
		}
		else 		if (240 == variableId) {
			setReflection((PrayerReflectionViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPrompt(@Nullable String Prompt) {
		this.prompt = Prompt;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(173);
		super.requestRebind();
	}

	@Override
	public void setAnswer(@Nullable String Answer) {
		this.answer = Answer;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(175);
		super.requestRebind();
	}

	@Override
	public void setReflection(@Nullable PrayerReflectionViewModel Reflection) {
		// A new reflection sets bit 4, which is in both the 0x31 and 0x32 masks. So both LiveData
		// registrations move over to the new model.
		this.reflection = Reflection;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(240);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		java.lang.String reflectionEntryLiveDataValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> reflectionHasEntry = null;
		java.lang.Boolean reflectionHasEntryJavaLangObjectNull = null;
		androidx.lifecycle.LiveData<java.lang.String> reflectionEntryLiveData = null;
		boolean reflectionHasEntry_x = false;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String prompt = this.prompt;
		java.lang.String answer = this.answer;
		PrayerReflectionViewModel reflection = this.reflection;

		// Mask 0x31 means the entry LiveData, the reflection or a full rebind.
		if ((dirtyFlags & 0x31L) != 0) {
					if (reflection != null) {
						// read reflection.entryLiveData
						reflectionEntryLiveData = reflection.getEntryLiveData();
					}
				// Runs even when the reflection is null, and registering null drops the observer
				// on the previous entry LiveData.
				updateLiveDataRegistration(0, reflectionEntryLiveData);


					if (reflectionEntryLiveData != null) {
						// read reflection.entryLiveData.value
						reflectionEntryLiveDataValue = reflectionEntryLiveData.getValue();
					}
		}
		// 0x32 means hasEntry, the reflection, or a full rebind. A null reflection or a missing
		// value unboxes to false, so postButton is passed false.
		if ((dirtyFlags & 0x32L) != 0) {
					if (reflection != null) {
						// read reflection.hasEntry
						reflectionHasEntry = reflection.getHasEntry();
					}
				updateLiveDataRegistration(1, reflectionHasEntry);


					if (reflectionHasEntry != null) {
						// read reflection.hasEntry.value
						reflectionHasEntryJavaLangObjectNull = reflectionHasEntry.getValue();
					}


				// read safeUnbox(reflection.hasEntry.value)
				reflectionHasEntry_x = androidx.databinding.ViewDataBinding.safeUnbox(reflectionHasEntryJavaLangObjectNull);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// Round trip: a keystroke makes mTextWatcher set the LiveData, and the observer sets
			// bit 0. This call then gets the same text back, together with mPreviousText, the text
			// pushed on the last pass.
			adapters.EditTextKt.setTextPreservingSelection(this.bodyEditText, this.mPreviousText, reflectionEntryLiveDataValue);
		}
		if ((dirtyFlags & 0x20L) != 0) {
			// Only the inverse listener is given; the before, on and after text callbacks are
			// null.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bodyEditText, null, null, null, mTextWatcher);
			adapters.ViewUtils.setAnimationFlagsEnabled(this.rootLayout, true, false, false, false, false);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, prompt);
		}
		if ((dirtyFlags & 0x28L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, answer);
		}
		if ((dirtyFlags & 0x32L) != 0) {
			adapters.ViewUtils.setEnabledState(this.postButton, reflectionHasEntry_x);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// Updated only after the push above, so setTextPreservingSelection always gets the
			// value from the previous pass.
			mPreviousText = reflectionEntryLiveDataValue;
		}
	}
	// dirty flag: bits 0-1 entry/hasEntry LiveData, bits 2-4 prompt, answer, reflection; bit 5 full rebind
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
