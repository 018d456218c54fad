/*
 * Binds one country row. The country variable feeds the flag emoji and the formatted dialing text,
 * and a click on the root passes that country to the onCountrySelected callback. Each setter ors
 * its bit into dirtyFlags (0x1 callback, 0x2 country, 0x4 full pass) and requests a rebind.
 * executeBindings consumes the bits and touches only the views they cover. The callback is kept in
 * phoneValidation and read at click time, so the click uses the current callback without waiting
 * for a rebind.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Country;

import kotlin.jvm.functions.Function1;

import listeners.ClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CountryItemBinding2 extends CountryDialingBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;

    public CountryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: 0 is the root layout, and 1 and 2 are the tagged text views; this layout
        // has no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                includes, viewsWithIds));
    }
    private CountryItemBinding2(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        super(bindingComponent, view, 0
                , (TextView) _bindings[1]
                , (TextView) _bindings[2]
        );
        this.dialingCodeText.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.flagEmojiText.setTag(null);
        setRootTag(view);
        // A single listener is built once; onClicked receives its source id 1 but does not use it,
        // because the row has one clickable view.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only this bit attaches the click listener, and it is also inside the 0x6 mask, so
            // the first pass sets the texts too.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match the ones each setter passes to notifyPropertyChanged; any other id returns
        // false and stores nothing.
        if (143 == variableId) {
            setOnCountrySelected((Function1) variable);
        }
        else if (30 == variableId) {
            setCountry((Country) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setCountry(@Nullable Country Country) {
        this.country = Country;
        synchronized(this) {
            // Example: after setCountry alone, dirtyFlags is 0x2; 0x2 & 0x6 is non-zero, so both
            // texts update, while 0x2 & 0x4 is zero, so the listener is left alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setOnCountrySelected(@Nullable Function1 OnCountrySelected) {
        this.phoneValidation = OnCountrySelected;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so the rebind only clears the flag; the
            // click handler reads the field directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // validate != null
        boolean validateJavaLangObjectNull = false;
        // country
        Country country = this.country;
        // validate
        Function1 validate = this.phoneValidation;

        // A null callback makes the click a no-op, but a null country is still passed on when a
        // callback is set.
        validateJavaLangObjectNull = (validate) != (null);
        if (validateJavaLangObjectNull) {
            validate.invoke(country);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Country country = this.country;
        // country.getFlagEmoji()
        String countryFlagEmoji1 = null;
        // country.getFormattedDisplayText(this.getRoot().getContext())
        SpannableStringBuilder countryFormattedDisplayText1 = null;
        // With a null country both strings stay null, so both text views are set to null text.
        if ((dirtyFlags & 0x6L) != 0) {
            if (country != null) {
                // The display text needs a Context, which is taken from the root view.
                countryFormattedDisplayText1 = country.getFormattedDisplayText(this.getRoot().getContext());
                countryFlagEmoji1 = country.getFlagEmoji();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.dialingCodeText, countryFormattedDisplayText1);
            TextViewBindingAdapter.setText(this.flagEmojiText, countryFlagEmoji1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
}
