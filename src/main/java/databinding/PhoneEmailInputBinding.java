/*
 * Concrete binding that fills a country selector button and a phone input from a Country, and
 * switches the inputs on an isLogin flag. Each setter stores its variable, sets a dirty bit,
 * notifies the property id and requests a rebind. executeBindings then snapshots and clears the
 * bits under the lock and redoes only the views those bits touch.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import adapters.ViewUtils;
import app.hallow.android.models.Country;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneEmailInputBinding extends MergeAccountInputBinding {

    private static final ViewDataBinding.IncludedLayouts sparseKeys;

    /**
     * Only the two edit texts are mapped by id, to slots 4 and 5. Slots 0 to 3 are filled by
     * mapBindings from the views' binding tags, which the constructor then clears.
     */
    private static final SparseIntArray viewIdMap;

    // Bit 1: country, bit 2: valid flag, bit 4: full rebind
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    public PhoneEmailInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sparseKeys, viewIdMap));
    }

    private PhoneEmailInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass argument order differs from slot order: slot 2 is the country button,
        // slots 1 and 3 are the input layouts, and slots 4 and 5 are the edit texts.
        super(bindingComponent, root, 0, (MaterialButton) bindings[2], (TextInputEditText) bindings[5], (TextInputLayout) bindings[3], (TextInputLayout) bindings[1], (TextInputEditText) bindings[4]);
        this.dirtyFlags = -1L;
        this.countrySelectorButton.setTag(null);
        this.codeLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 4, so the first pass writes every view even if no variable has
        // been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        long allDirty;
        synchronized (this) {
            allDirty = 4L;
            this.dirtyFlags = allDirty;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 187 and 198 must match the ids the setters pass to notifyPropertyChanged. Any other
        // id returns false so the caller knows it was not handled.
        if (187 == variableId) {
            setCountry((Country) variable);
            return true;
        }
        if (198 == variableId) {
            setIsLogin((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCountry(Country country) {
        this.country = country;
        synchronized (this) {
            // Bit 1 makes the next pass refresh only the country-derived text.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setIsLogin(Boolean valid) {
        this.isLogin = valid;
        synchronized (this) {
            // Bit 2 makes the next pass redo only the three setGoneIf calls.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean valid;
        boolean notValid;
        String flagEmoji;
        String formattedDialingCode;
        String prefixText = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country country = this.country;
        Boolean validValue = this.isLogin;
        // Mask 5 is bit 1 or bit 4. For example, after construction flags is 4, so 4 & 5 = 4 and
        // the country branch runs even if setCountry was never called.
        long countryDirty = flags & 5;
        String flagText = null;
        if (countryDirty != 0L) {
            if (country != null) {
                formattedDialingCode = country.getFormattedDialingCode();
                flagEmoji = country.getFlagEmoji();
            } else {
                flagEmoji = null;
                formattedDialingCode = null;
            }
            // A null country leaves the flag text null, but the concatenation yields the string
            // "null " as the prefix.
            String dialingPrefix = formattedDialingCode + " ";
            flagText = flagEmoji;
            prefixText = dialingPrefix;
        }
        long validDirty = flags & 6;
        if (validDirty != 0) {
            // safeUnbox turns a null isLogin into false, so with no value set, the button and
            // phone layout receive false and the code layout receives true.
            valid = ViewDataBinding.safeUnbox(validValue);
            notValid = valid ^ true;
        } else {
            notValid = false;
            valid = false;
        }
        // The two input layouts always get opposite conditions, and the button gets the same
        // condition as the phone layout.
        if (validDirty != 0) {
            ViewUtils.setGoneIf(this.countrySelectorButton, valid);
            ViewUtils.setGoneIf(this.codeLayout, notValid);
            ViewUtils.setGoneIf(this.phoneLayout, valid);
        }
        if (countryDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countrySelectorButton, flagText);
            this.phoneLayout.setPrefixText(prefixText);
        }
    }

    static {
        sparseKeys = null;
        viewIdMap = new SparseIntArray();
        PhoneEmailInputBinding.viewIdMap.put(R.id.input_phone, 4);
        PhoneEmailInputBinding.viewIdMap.put(R.id.input_email, 5);
    }
}
