/*
 * Binds the phone entry screen to two variables: a country, shown as flag emoji plus dialing code
 * on the next button, and a loading flag. While loading is true, the continue button shows loading
 * and the phone input and country button are disabled. Setters mark dirty bits under the lock and
 * request a rebind. executeBindings clears the bits and updates only the views that depend on
 * them. Bit 0x4 is set only by invalidateAll and also drives one-time setup of animation flags and
 * toolbar dragging.
 */
package databinding;

import adapters.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Country;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PhoneEntryBindingImpl extends PhoneInputFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views without binding expressions, mapped to array slots 7 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.headline, 9);
        sViewsWithIds.put(R.id.phone_layout, 10);
        sViewsWithIds.put(R.id.disclaimer, 11);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings collects 12 views: slots 0 to 6 by tag, 7 to 11 by id.
     */
    public PhoneEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots are reordered to match the superclass constructor. For example, slot 4 is
     * rootContent, slot 5 continueButton and slot 6 countryButton.
     */
    private PhoneEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (app.hallow.android.ui.LoadingButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (app.hallow.android.ui.HallowToolbarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Tags are cleared from every tagged view after mapping; the views found by id had none to
        // clear.
        this.rootContent.setTag(null);
        this.continueButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.toolbar.setTag(null);
        this.countryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial bit is needed; the country mask 0x5 and the loading mask 0x6 both
            // include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (187 == variableId) {
            setCountry((Country) variable);
        }
        else if (71 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setCountry(Country Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Country country = mCountry;
        Boolean loading = mLoading;
        java.lang.String countryCountryFlagAndCountryFormattedDialingCode = null;
        boolean loadingButtonEnabled = false;
        boolean loadingValue = false;
        boolean notLoading = false;

        // String concatenation turns null parts into "null": with a null country the button reads
        // "null null". With a flag emoji and "+1" it reads the emoji, a space, then "+1".
        if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String countryFormattedDialingCode = null;

                if (country != null) {
                    // read country.flagEmoji
                    countryCountryFlagAndCountryFormattedDialingCode = country.getFlagEmoji();
                    // read country.formattedDialingCode
                    countryFormattedDialingCode = country.getFormattedDialingCode();
                }
                // read country.flagEmoji + " " + country.formattedDialingCode
                countryCountryFlagAndCountryFormattedDialingCode = countryCountryFlagAndCountryFormattedDialingCode + " " + countryFormattedDialingCode;
        }
        // A null loading unboxes to false, so the input and country button stay enabled.
        // notLoading is already primitive, so the second safeUnbox returns it unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(loading)
                loadingValue = ViewDataBinding.safeUnbox(loading);
                // read !safeUnbox(loading)
                notLoading = !ViewDataBinding.safeUnbox(loading);

                // read safeUnbox(!safeUnbox(loading))
                loadingButtonEnabled = ViewDataBinding.safeUnbox(notLoading);
        }
        // Runs only on the initial or invalidated pass, because setters never set 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewUtils.setAnimationFlagsEnabled(this.rootContent, false, false, false, false, true);
            ViewUtils.setAppBarDraggable(this.toolbar, false);
        }
        // Loading state and enabled state are applied together so the button and inputs never
        // disagree.
        if ((dirtyFlags & 0x6L) != 0) {

            this.continueButton.setLoading(loadingValue);
            ViewUtils.setEnabledState(this.phoneInput, loadingButtonEnabled);
            this.countryButton.setEnabled(loadingButtonEnabled);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Refreshed when the country or the initial bit is set.
            TextViewBindingAdapter.setText(this.nextButton, countryCountryFlagAndCountryFormattedDialingCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): loading
        flag 2 (0x4L): null
    flag mapping end*/
}
