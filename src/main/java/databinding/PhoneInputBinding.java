/*
 * Binds a phone-number entry screen. setCountry and setLoading, reached directly or by id through
 * setVariable, each store their value, set a dirty bit and request a rebind. executeBindings then
 * pushes only the changed values to the views. The country gives the flag emoji shown on
 * countryButton and the dialing code used as the input's prefix, and loading switches the submit
 * button's loading state. A toolbar title and animation setup runs only on the pass that follows
 * invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;

import app.hallow.android.R;
import app.hallow.android.models.Country;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneInputBinding extends FragmentPhoneUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks the country as changed, bit 2 the loading state, and bit 4 a full refresh from
     * invalidateAll.
     */
    private long dirtyFlags;

    public PhoneInputBinding(DataBindingComponent bindingComponent, View view) {
        // Fills 11 slots; with INCLUDED_LAYOUTS null there are no included layouts, and slots 6 to
        // 10 are found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks 5 and 6 in executeBindings, so the next pass refreshes
            // the country views, the loading state and the static setup.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing reaches
        // this binding through field changes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Unknown ids return false, which tells the caller that this layout has no such variable.
        if (187 == variableId) {
            setCountry((Country) viewModel);
            return true;
        } else if (71 == variableId) {
            setLoading((Boolean) viewModel);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setCountry(Country Country) {
        this.mCountry = Country;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String dialingCode = null;
        boolean loadingValue = false;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // sets its bit for the next pass instead of losing it.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Country country = this.mCountry;
        String flagEmoji = null;
        Boolean loading = this.mLoading;
        // For example, after only setCountry, flags is 1, so countryDirty is 1 and loadingDirty is
        // 0, and only the flag and prefix are rewritten.
        long countryDirty = flags & 5L;
        if (countryDirty != 0L) {
            // With a null country, both dialingCode and flagEmoji stay null.
            dialingCode = country != null ? country.getFormattedDialingCode() : null;
            if (country != null) {
                flagEmoji = country.getFlagEmoji();
            }
        }
        long loadingDirty = flags & 6L;
        if (loadingDirty != 0L) {
            // A null loading unboxes to false, which takes the button out of its loading state.
            loadingValue = safeUnbox(loading);
        }
        // Static setup, applied once after invalidateAll()
        if ((flags & 4L) != 0L) {
            ViewUtils.setAnimationFlagsEnabled(this.contentLayout, false, false, false, false, true);
            ViewUtils.setAppBarDraggable(this.toolbar, false);
            HallowToolbarLayout toolbarLayout = this.toolbar;
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbarLayout, this.toolbar.getResources().getString(R.string.general_phone_number));
        }
        if (loadingDirty != 0L) {
            this.submitButton.setLoading(loadingValue);
        }
        if (countryDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryButton, flagEmoji);
            // The dialing code is followed by a space, which separates it from the digits that are
            // typed.
            this.phoneInputLayout.setPrefixText(dialingCode + " ");
        }
    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.nestedScrollView, 6);
        VIEWS_WITH_IDS.put(R.id.title, 7);
        VIEWS_WITH_IDS.put(R.id.subtitle, 8);
        VIEWS_WITH_IDS.put(R.id.input_phone, 9);
        VIEWS_WITH_IDS.put(R.id.disclaimer, 10);
    }

    private PhoneInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LoadingButton) bindings[5], (MaterialButton) bindings[3], (TextView) bindings[10], (TextInputLayout) bindings[2], (TextInputEditText) bindings[9], (NestedScrollView) bindings[6], (HallowToolbarLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7]);
        // Replaced with 4 by the invalidateAll call at the end of this constructor.
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.submitButton.setTag(null);
        this.countryButton.setTag(null);
        this.phoneInputLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
