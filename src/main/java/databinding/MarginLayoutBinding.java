/*
 * Applies four optional padding values to the root LinearLayout. The setters store them in
 * superclass fields: top in firstValue, right in secondValue, left in thirdValue and bottom in
 * fourthValue. Any change recomputes all four, putting a default dimension in place of each null
 * value. The results go to setPaddingOrDefault in the order top, right, left, bottom.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.R;

public class MarginLayoutBinding extends IntegerValuesBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final LinearLayout rootLayout;

	public MarginLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private MarginLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are no observable slots, and only the root view is mapped, at slot 0.
		super(bindingComponent, root, 0
			);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			// Bit 4 is inside mask 0x1f, so a full rebind recomputes and reapplies all four
			// paddings.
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
		// BR IDs 162, 163, 164 and 165 are bottom, left, top and right. A value that is not an
		// Integer fails its cast with ClassCastException.
		if (162 == variableId) {
			setBottomPadding((Integer) variable);
		}
		else 		if (165 == variableId) {
			setRightPadding((Integer) variable);
		}
		else 		if (164 == variableId) {
			setTopPadding((Integer) variable);
		}
		else 		if (163 == variableId) {
			setLeftPadding((Integer) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setBottomPadding(@Nullable Integer BottomPadding) {
		// Bottom goes to fourthValue with dirty bit 0. The setters below put left in thirdValue
		// with bit 3, top in firstValue with bit 2, and right in secondValue with bit 1.
		this.fourthValue = BottomPadding;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(162);
		super.requestRebind();
	}

	public void setLeftPadding(@Nullable Integer LeftPadding) {
		this.thirdValue = LeftPadding;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(163);
		super.requestRebind();
	}

	public void setTopPadding(@Nullable Integer TopPadding) {
		this.firstValue = TopPadding;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(164);
		super.requestRebind();
	}

	public void setRightPadding(@Nullable Integer RightPadding) {
		this.secondValue = RightPadding;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(165);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		int integerValuesSecondValue = 0;
		boolean integerValues_fourthValue_Null = false;
		int integerValues_firstValue = 0;
		int integerValues_secondValue = 0;
		int integerValues_fourthValue = 0;
		boolean integerValues_firstValue_Null = false;
		boolean integerValuesThirdValueInverse = false;
		boolean integerValues_firstValue_ = false;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Integer integerValuesFourthValue = this.fourthValue;
		java.lang.Integer integerValuesSecondValue_ = this.secondValue;
		java.lang.Integer integerValuesFirstValue = this.firstValue;
		java.lang.Integer integerValuesThirdValue = this.thirdValue;

		if ((dirtyFlags & 0x1fL) != 0) {
			// The local names do not follow the fields: integerValues_firstValue_Null tests
			// secondValue (right), and integerValues_firstValue_ tests firstValue (top).
			integerValues_fourthValue_Null = (integerValuesFourthValue) == (null);
			integerValues_firstValue_Null = (integerValuesSecondValue_) == (null);
			integerValues_firstValue_ = (integerValuesFirstValue) == (null);
			integerValuesThirdValueInverse = (integerValuesThirdValue) == (null);
			// Bits 5 to 12 only record which null branch each value took.
			if ((dirtyFlags & 0x1fL) != 0) {
				if(integerValues_fourthValue_Null) {
					dirtyFlags |= 0x100L;
				}
				else {
					dirtyFlags |= 0x80L;
				}
			}
			if ((dirtyFlags & 0x1fL) != 0) {
				if(integerValues_firstValue_Null) {
					dirtyFlags |= 0x400L;
				}
				else {
					dirtyFlags |= 0x200L;
				}
			}
			if ((dirtyFlags & 0x1fL) != 0) {
				if(integerValues_firstValue_) {
					dirtyFlags |= 0x40L;
				}
				else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x1fL) != 0) {
				if(integerValuesThirdValueInverse) {
					dirtyFlags |= 0x1000L;
				}
				else {
					dirtyFlags |= 0x800L;
				}
			}
		}
		// null values fall back to the default dimensions
		if ((dirtyFlags & 0x1fL) != 0) {
			// Bottom and right fall back to standard_margin, and top and left to padding_0. A
			// value is unboxed only in its non-null branch, so a null never reaches the int
			// assignment.
			if(integerValues_fourthValue_Null) {
					integerValues_fourthValue = adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), R.dimen.standard_margin);
			}
			else {
					// read integerValues.fourthValue
					integerValues_fourthValue = integerValuesFourthValue;
			}
			// integerValues_firstValue ends up holding the right padding, taken from secondValue.
			if(integerValues_firstValue_Null) {
					integerValues_firstValue = adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), R.dimen.standard_margin);
			}
			else {
					// read integerValues.secondValue
					integerValues_firstValue = integerValuesSecondValue_;
			}
			// integerValues_secondValue ends up holding the top padding, and
			// integerValuesSecondValue the left.
			if(integerValues_firstValue_) {
					integerValues_secondValue = adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), R.dimen.padding_0);
			}
			else {
					// read integerValues.firstValue
					integerValues_secondValue = integerValuesFirstValue;
			}
			if(integerValuesThirdValueInverse) {
					integerValuesSecondValue = adapters.ContextUtilsKt.getDimensionPixelSize2(getRoot().getContext(), R.dimen.padding_0);
			}
			else {
					// read integerValues.thirdValue
					integerValuesSecondValue = integerValuesThirdValue;
			}
		}
		if ((dirtyFlags & 0x1fL) != 0) {
			// Example: setTopPadding(8) with the rest null passes 8 for top, standard_margin
			// pixels for right and bottom, and padding_0 pixels for left.
			adapters.ViewUtils.setPaddingOrDefault(this.rootLayout, integerValues_secondValue, integerValues_firstValue, integerValuesSecondValue, integerValues_fourthValue);
		}
	}
	// dirty flag: bits 0-3 the padding variables, bit 4 full rebind; higher bits record the null checks
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
