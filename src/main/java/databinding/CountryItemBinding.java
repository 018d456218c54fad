/*
 * Binds one country row with two variables, a country and a selection callback. Each one, set
 * through setVariable or its typed setter, marks a bit in a dirty mask and requests a rebind.
 * executeBindings later copies the country's name and flag emoji into the two text views. Clicks
 * on the row container go through a ClickListener that calls back onClicked, which passes the
 * current country to the callback. Bit 0x1 tracks the callback, 0x2 the country, and 0x4 is set
 * only by invalidateAll and attaches the click listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.models.Country;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

public class CountryItemBinding extends CountryBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View.OnClickListener itemClickListener;
    /**
     * Starts at -1 so every bit counts as pending until invalidateAll replaces it. Every read and
     * write happens under this object's lock.
     */
    private long dirtyFlags = -1L;

    public CountryItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 3 slots from the inflated tree. Index 0 is the container, and
        // indexes 1 and 2 are the text views handed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.codeText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Source id 1 is what onClicked receives. With only one source, onClicked does not look at
        // it.
        this.itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than ORing into it. The value 0x4 also falls inside the 0x6
            // test, so a full invalidate refreshes the texts as well as the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The numbers are binding-variable ids. Any other id returns false and leaves both fields
        // unchanged.
        if (143 == variableId) {
            setOnCountrySelected((Function1) variable);
        }
        else if (30 == variableId) {
            setCountry((Country) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountry(Country Country) {
        this.country = Country;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setOnCountrySelected(Function1 OnCountrySelected) {
        this.onSelect = OnCountrySelected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        Function1 onSelect = this.onSelect;
        Country country = this.country;

        // A null callback makes the click do nothing. The country passed in may itself be null.
        if (onSelect != null) {
            onSelect.invoke(country);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameTextCountryName = null;
        String codeTextCountryCode = null;
        Country country = this.country;

        // 0x6 is the country bit 0x2 plus the full-invalidate bit 0x4, so a change to the callback
        // alone (0x1) skips the text work. With a null country, both texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (country != null) {
                    nameTextCountryName = country.getName();
                    codeTextCountryCode = country.getFlagEmoji();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.codeText, codeTextCountryCode);
            TextViewBindingAdapter.setText(this.nameText, nameTextCountryName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(itemClickListener);
        }
    }
}
