/*
 * Binds a layout with three icon buttons to a Size2 view model and highlights the button that
 * matches the current value. setViewModel and invalidateAll only set dirty bits and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, then recomputes
 * and applies the colors. Bit 0x1 means the view model was replaced and bit 0x2 means a full
 * invalidation. Only a full invalidation also pushes the fixed card and options-layout dimensions
 * through ViewUtils. The constructor locates the views once through mapBindings and ends with
 * invalidateAll, so the first pass always runs the 0x2 work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.ui.Size2;
import androidx.databinding.adapters.ViewBindingAdapter;

public class NotificationThemeBinding extends DialogBibleOptionsBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 6 to 9 of the bindings array. Slots 0 to 5 are the views whose tags
     * the constructor clears below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.notification_title, 6);
        sViewsWithIds.put(app.hallow.android.R.id.first_divider, 7);
        sViewsWithIds.put(app.hallow.android.R.id.second_divider, 8);
        sViewsWithIds.put(app.hallow.android.R.id.switch_theme_button, 9);
    }
    private final RelativeLayout root;
    private final MaterialCardView card;
    /**
     * Pending-work bits, read and written only inside synchronized(this).
     */
    private long dirtyFlags;


    public NotificationThemeBinding(final DataBindingComponent bindingComponent, final View view) {
        // The size 10 must cover the highest slot in use, 9. A smaller size would leave views out
        // of the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, sViewsWithIds));
    }
    private NotificationThemeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields, because nothing observable is registered. Each cast index must match
        // the superclass parameter order: a wrong index either fails the cast at inflation or
        // wires the wrong view.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[1]
                , (View) bindings[8]
                , (MaterialButton) bindings[9]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[3]
        );
        // Marks everything dirty only until invalidateAll, below, replaces this value with 0x2.
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.root.setTag(null);
        this.card = (MaterialCardView) bindings[2];
        this.card.setTag(null);
        this.optionsLayout.setTag(null);
        this.firstIconButton.setTag(null);
        this.secondIconButton.setTag(null);
        this.thirdIconButton.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 from construction, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. The 0x3 masks in
                // executeBindings also match 0x2, so the button colors are still recomputed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are registered, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, final Object variable)  {
        boolean variableSet = true;
        // 190 is the only variable id handled. Any other id returns false, which tells the caller
        // the value was not taken.
        if (190 == variableId) {
            setViewModel((Size2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(final Size2 ViewModel) {
        // Stores into the inherited field, marks 0x1, notifies id 190, then schedules a pass. The
        // views change only when executeBindings runs.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Size2 viewModel = this.viewModel;
        boolean viewModelSmallBoolean = false;
        boolean viewModelMediumBoolean = false;
        boolean viewModelLargeBoolean = false;
        int firstIconButtonAndroidXDatabindingCompNe = 0;
        int firstIconButtonAndroidXDatabindingCompNe2 = 0;
        int secondIconButtonAndroidXDatabindingCompNe = 0;
        int secondIconButtonAndroidXDatabindingCompNe2 = 0;
        int thirdIconButtonAndroidXDatabindingCompNe = 0;
        int thirdIconButtonAndroidXDatabindingCompNe2 = 0;


        // A null view model, or any Size2 other than these three, matches none of them. In that
        // case every button gets a transparent background and a neutralsMedium icon.
        if ((dirtyFlags & 0x3L) != 0) {

                        viewModelMediumBoolean = viewModel == Size2.MEDIUM;

                        viewModelLargeBoolean = viewModel == Size2.LARGE;

                        viewModelSmallBoolean = viewModel == Size2.SMALL;


                        if ((dirtyFlags & 0x3L) != 0) {
                            if(viewModelMediumBoolean) {
                                    dirtyFlags |= 0x2200L;
                            }
                            else {
                                    dirtyFlags |= 0x1100L;
                            }
                        }
                        if ((dirtyFlags & 0x3L) != 0) {
                            if(viewModelLargeBoolean) {
                                    dirtyFlags |= 0x808L;
                            }
                            else {
                                    dirtyFlags |= 0x404L;
                            }
                        }
                        if ((dirtyFlags & 0x3L) != 0) {
                            if(viewModelSmallBoolean) {
                                    dirtyFlags |= 0xa0L;
                            }
                            else {
                                    dirtyFlags |= 0x50L;
                            }
                        }

                    // The first button is highlighted for LARGE: a primary icon over a
                    // neutralsLower background. Otherwise it gets a neutralsMedium icon over a
                    // transparent background.
                    if(viewModelLargeBoolean) {

                            firstIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.firstIconButton, app.hallow.android.R.color.primary);
                    }
                    else {

                            firstIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.firstIconButton, app.hallow.android.R.color.neutralsMedium);
                    }
                    if(viewModelLargeBoolean) {

                            firstIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.firstIconButton, app.hallow.android.R.color.neutralsLower);
                    }
                    else {

                            firstIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.firstIconButton, android.R.color.transparent);
                    }
                    // The second button is highlighted for SMALL with the same pair of colors.
                    if(viewModelSmallBoolean) {

                            secondIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.secondIconButton, app.hallow.android.R.color.neutralsLower);
                    }
                    else {

                            secondIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.secondIconButton, android.R.color.transparent);
                    }
                    if(viewModelSmallBoolean) {

                            secondIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.secondIconButton, app.hallow.android.R.color.primary);
                    }
                    else {

                            secondIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.secondIconButton, app.hallow.android.R.color.neutralsMedium);
                    }
                    // The third button is highlighted for MEDIUM. For example, MEDIUM gives the
                    // third button a neutralsLower background and a primary icon, while the first
                    // and second get transparent backgrounds with neutralsMedium icons.
                    if(viewModelMediumBoolean) {

                            thirdIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.thirdIconButton, app.hallow.android.R.color.neutralsLower);
                    }
                    else {

                            thirdIconButtonAndroidXDatabindingCompNe = ViewDataBinding.getColorFromResource(this.thirdIconButton, android.R.color.transparent);
                    }
                    if(viewModelMediumBoolean) {

                            thirdIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.thirdIconButton, app.hallow.android.R.color.primary);
                    }
                    else {

                            thirdIconButtonAndroidXDatabindingCompNe2 = ViewDataBinding.getColorFromResource(this.thirdIconButton, app.hallow.android.R.color.neutralsMedium);
                    }
        }
        // Runs only on a full invalidation, because these dimension values do not depend on the
        // view model.
        if ((dirtyFlags & 0x2L) != 0) {

                    // getDimension returns the dimension in pixels. The card gets
                    // extra_large_corner_radius and the options layout gets radiusLarge.
                    ViewUtils.setAlphaValue(this.card, this.card.getResources().getDimension(app.hallow.android.R.dimen.extra_large_corner_radius));

                    ViewUtils.setAlphaValue(this.optionsLayout, this.optionsLayout.getResources().getDimension(app.hallow.android.R.dimen.radiusLarge));
        }
        // Either bit reapplies all six values. The suffixes swap roles: for the first button,
        // CompNe2 is the background and CompNe is the icon color, while for the second and third
        // buttons it is the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

                    ViewBindingAdapter.setBackground(this.firstIconButton, androidx.databinding.adapters.Converters.convertColorToDrawable(firstIconButtonAndroidXDatabindingCompNe2));

                    ImageViewExtensionsKt.setColorFilterIfNotNull(this.firstIconButton, firstIconButtonAndroidXDatabindingCompNe);

                    ViewBindingAdapter.setBackground(this.secondIconButton, androidx.databinding.adapters.Converters.convertColorToDrawable(secondIconButtonAndroidXDatabindingCompNe));

                    ImageViewExtensionsKt.setColorFilterIfNotNull(this.secondIconButton, secondIconButtonAndroidXDatabindingCompNe2);

                    ViewBindingAdapter.setBackground(this.thirdIconButton, androidx.databinding.adapters.Converters.convertColorToDrawable(thirdIconButtonAndroidXDatabindingCompNe));

                    ImageViewExtensionsKt.setColorFilterIfNotNull(this.thirdIconButton, thirdIconButtonAndroidXDatabindingCompNe2);
        }
    }
}
