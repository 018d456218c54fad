/*
 * Binds a print info and success screen to a PrintInfoViewModel and a print id, including a nested
 * binding for an example print layout. Six LiveData values read from the view model are observed
 * through local field ids 0 to 5. A change to any of them, or to either variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings copies those bits, recomputes only the values
 * whose masks they hit, writes the matching views, and then runs the nested binding's pending
 * work. invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to the nested
 * binding, so the two stay in step.
 */
package databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.models.Collection;
import app.hallow.android.models.IlloPrint;
import app.hallow.android.scenes.prints.PrintInfoViewModel;

public class PrintSuccessBinding extends DialogPrintInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Twenty-three binding slots. The layout in slot 2 (holderLayout) includes the example
        // print layout, whose binding is placed in slot 14.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        includes.setIncludes(2, 
            new String[] {"illo_print_example_layout"},
            new int[] {14},
            new int[] {app.hallow.android.R.layout.illo_print_example_layout});
        // Views reached only by id fill slots 15 to 22. Several of them are passed to the parent
        // as fields.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.hallow.android.R.id.first_scroll_view, 15);
        viewsWithIds.put(app.hallow.android.R.id.frame, 16);
        viewsWithIds.put(app.hallow.android.R.id.shipping_information_holder, 17);
        viewsWithIds.put(app.hallow.android.R.id.price_bottom_text, 18);
        viewsWithIds.put(app.hallow.android.R.id.referral_description, 19);
        viewsWithIds.put(app.hallow.android.R.id.first_text_title, 20);
        viewsWithIds.put(app.hallow.android.R.id.first_text_description, 21);
        viewsWithIds.put(app.hallow.android.R.id.collection_success_title, 22);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final IlloPrintItemBinding illoPrintExample;
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.TextView titleText;
    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.TextView descriptionText;
    private final android.widget.LinearLayout holderLayout;

    public PrintSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private PrintSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, which matches switch cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (app.hallow.android.ui.LoadingButton) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (app.hallow.android.ui.LoadingButton) bindings[8]
            );
        this.closeButton.setTag(null);
        this.descriptionDetailsText.setTag(null);
        this.priceLabelText.setTag(null);
        this.priceLayout.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[11];
        this.descriptionText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.holderLayout = (android.widget.LinearLayout) bindings[2];
        this.holderLayout.setTag(null);
        this.illoPrintExample = (IlloPrintItemBinding) bindings[14];
        // Registers the nested binding with this one, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.illoPrintExample);
        this.payButton.setTag(null);
        this.priceText.setTag(null);
        this.illoPrintImage.setTag(null);
        this.toggleButton.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[10];
        this.scrollView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[9];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is the full-rebind bit. Every mask tested in executeBindings includes
                // it, so the first pass writes every view.
                mDirtyFlags = 0x100L;
        }
        // The nested binding is invalidated too, so it redraws together with this one.
        illoPrintExample.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings ends
        // by running it.
        if (illoPrintExample.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 42 for the print id and 240 for the view model. Any other id
        // returns false.
        if (42 == variableId) {
            setPrintId((java.lang.Integer) variable);
        }
        else if (240 == variableId) {
            setViewModel((app.hallow.android.scenes.prints.PrintInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrintId(java.lang.Integer PrintId) {
        this.mPrintId = PrintId;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x140. A new print id therefore updates nothing but
            // the nested binding's color.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.hallow.android.scenes.prints.PrintInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask that reads from the view model. A new view model therefore
            // re-reads and re-registers all six LiveData sources.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the nested binding observe its LiveData with the same
        // lifecycle.
        illoPrintExample.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id used in updateLiveDataRegistration to the bit it sets: 0
        // purchasing 0x1, 1 selected print 0x2, 2 collection 0x4, 3 image URL 0x8, 4 print info
        // 0x10, 5 loading 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsComplete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPrint((androidx.lifecycle.LiveData<app.hallow.android.models.IlloPrint>) object, fieldId);
            case 2 :
                return onChangeViewModelCollection((androidx.lifecycle.LiveData<app.hallow.android.models.Collection>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPrintInfo((androidx.lifecycle.LiveData<app.hallow.android.scenes.prints.PrintInfoViewModel.PrintInfoData>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCollection(androidx.lifecycle.LiveData<app.hallow.android.models.Collection> ViewModelCollection, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit, and returning true asks for a rebind.
        // Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintInfo(androidx.lifecycle.LiveData<app.hallow.android.scenes.prints.PrintInfoViewModel.PrintInfoData> ViewModelPrintInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is registered with the view model's image URL LiveData, so this handler sets the
     * image URL bit 0x8.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 is registered with the purchasing LiveData, so this handler sets bit 0x1.
     */
    private boolean onChangeViewModelIsComplete(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrint(androidx.lifecycle.LiveData<app.hallow.android.models.IlloPrint> ViewModelPrint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. Any change that arrives during this
            // pass sets its bit again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer printId = mPrintId;
        PrintInfoViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingValue = false;
        java.lang.String formattedPrice = null;
        LiveData<PrintInfoViewModel.PrintInfoData> viewModelPrintInfo = null;
        IlloPrint viewModelSelectedPrint = null;
        java.lang.String primaryButtonText = null;
        boolean notPurchasing = false;
        PrintInfoViewModel.PrintInfoData printInfoData = null;
        java.lang.String shortDescription = null;
        java.lang.String printDescription = null;
        java.lang.String imageRatio = null;
        java.lang.String imageUrl = null;
        java.lang.String descriptionDetails = null;
        java.lang.String stepTwoDescription = null;
        java.lang.String printInfoTitle = null;
        boolean printInfoMissing = false;

        // Mask 0x1bf covers every bit read from the view model (0x1 to 0x20, plus 0x80 and 0x100).
        // A change to the print id alone (0x40) skips this whole block.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<java.lang.Boolean> viewModelPurchasing = null;
                if (viewModel != null) {
                    viewModelPurchasing = viewModel.getPurchasing();
                }
                // Registering again on every pass moves the observer when the view model returns a
                // different LiveData, and drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelPurchasing);
                // A null LiveData or a null value unboxes to false, which counts as not
                // purchasing.
                boolean purchasing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPurchasing != null ? viewModelPurchasing.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (purchasing) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (purchasing) {
                    // While purchasing, the pay button shows the general_word_done string.
                    // Otherwise it shows the print_landing_page_title string.
                    primaryButtonText = this.payButton.getResources().getString(app.hallow.android.R.string.general_word_done);
                }
                else {
                    primaryButtonText = this.payButton.getResources().getString(app.hallow.android.R.string.print_landing_page_title);
                }
                notPurchasing = androidx.databinding.ViewDataBinding.safeUnbox(!purchasing);
            }
            // The selected print and the collection are read together because the step-two text
            // needs both. For example, a change to the collection alone (0x4) enters here and
            // skips the 0x182 block, but still reads the print for its price and size.
            if ((dirtyFlags & 0x186L) != 0) {
                LiveData<IlloPrint> viewModelSelectedPrintLiveData = null;
                LiveData<Collection> viewModelCollectionLiveData = null;
                if (viewModel != null) {
                    viewModelSelectedPrintLiveData = viewModel.getSelectedPrintLiveData();
                    viewModelCollectionLiveData = viewModel.getCollectionLiveData();
                }
                updateLiveDataRegistration(1, viewModelSelectedPrintLiveData);
                updateLiveDataRegistration(2, viewModelCollectionLiveData);
                if (viewModelSelectedPrintLiveData != null) {
                    viewModelSelectedPrint = viewModelSelectedPrintLiveData.getValue();
                }
                Collection viewModelCollection = null;
                if (viewModelCollectionLiveData != null) {
                    viewModelCollection = viewModelCollectionLiveData.getValue();
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    java.lang.String readableSize = null;
                    if (viewModelSelectedPrint != null) {
                        readableSize = viewModelSelectedPrint.getReadableSize();
                        imageRatio = viewModelSelectedPrint.getRatio();
                        printDescription = viewModelSelectedPrint.getDescription(getRoot().getContext());
                    }
                    // With no selected print, readableSize stays null and is passed to the format
                    // string as null.
                    descriptionDetails = this.titleText.getResources().getString(app.hallow.android.R.string.print_info_description_details, readableSize);
                }
                java.lang.String printSize = null;
                if (viewModelSelectedPrint != null) {
                    formattedPrice = viewModelSelectedPrint.getFormattedPrice();
                    printSize = viewModelSelectedPrint.getSize();
                }
                java.lang.String collectionTitle = null;
                if (viewModelCollection != null) {
                    collectionTitle = viewModelCollection.getTitle();
                }
                // Price, size and collection title all feed one format string. Each may be null
                // when its source has no value.
                stepTwoDescription = this.descriptionText.getResources().getString(app.hallow.android.R.string.print_success_info_step_2_description, formattedPrice, printSize, collectionTitle);
                if ((dirtyFlags & 0x184L) != 0) {
                    // Mask 0x184 limits this to changes in the collection, the view model, or a
                    // full rebind.
                    printInfoTitle = this.priceLabelText.getResources().getString(app.hallow.android.R.string.print_info_title, collectionTitle);
                    if (viewModelCollection != null) {
                        shortDescription = viewModelCollection.getShortDesc();
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<java.lang.String> viewModelImageUrlLiveData = null;
                if (viewModel != null) {
                    viewModelImageUrlLiveData = viewModel.getImageUrl();
                }
                updateLiveDataRegistration(3, viewModelImageUrlLiveData);
                if (viewModelImageUrlLiveData != null) {
                    imageUrl = viewModelImageUrlLiveData.getValue();
                }
            }
            // Print info matters here only as whether its value is null.
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    viewModelPrintInfo = viewModel.getData();
                }
                updateLiveDataRegistration(4, viewModelPrintInfo);
                if (viewModelPrintInfo != null) {
                    printInfoData = viewModelPrintInfo.getValue();
                }
                printInfoMissing = printInfoData == null;
            }
            // Mask 0x1b0 also includes the print info bit 0x10, because the pay button's loading
            // state depends on both values.
            if ((dirtyFlags & 0x1b0L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelIsLoading);
                viewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0x1b0L) != 0) {
                    // These bits record which side of the loading check was taken. Bit 0x200 (not
                    // loading) drives the block that follows.
                    if (viewModelIsLoadingValue) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }

        // when not loading, the primary button state depends on the print info
        if ((dirtyFlags & 0x200L) != 0) {
            // For example, if only loading changed (0x20) and it is now false, the 0x190 block did
            // not run. Print info is read here so printInfoMissing is not left at its default of
            // false.
            if (viewModel != null) {
                viewModelPrintInfo = viewModel.getData();
            }
            updateLiveDataRegistration(4, viewModelPrintInfo);
            if (viewModelPrintInfo != null) {
                printInfoData = viewModelPrintInfo.getValue();
            }
            printInfoMissing = printInfoData == null;
        }
        boolean primaryButtonLoading = false;
        if ((dirtyFlags & 0x1b0L) != 0) {
            // True while the view model is loading, or while print info has no value. For example,
            // loading false with a null print info value gives true.
            primaryButtonLoading = viewModelIsLoadingValue ? true : printInfoMissing;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // These animation flags depend on no variable, so they are applied only on a full
            // rebind.
            adapters.ViewUtils.setAnimationFlags(this.closeButton, false, false, true, false, false);
            adapters.ViewUtils.setAnimationFlagsEnabled(this.priceLayout, false, false, true, false, false);
            adapters.ViewUtils.setAnimationFlagsEnabled(this.constraintLayout, false, false, false, false, true);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionDetailsText, shortDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabelText, printInfoTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The scroll view is hidden while not purchasing.
            adapters.ViewUtils.setGoneIf(this.scrollView, notPurchasing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, primaryButtonText);
        }
        if ((dirtyFlags & 0x186L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, stepTwoDescription);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The nested binding's color comes from printId. It is set on a print id change (0x40)
            // or a full rebind.
            illoPrintExample.setColor(printId);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The same image URL goes both to the nested binding's label and to the image view
            // load.
            illoPrintExample.setLabel(imageUrl);
            adapters.ImageViewExtensionsKt.loadImageUrl(this.illoPrintImage, imageUrl, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            illoPrintExample.setIlloPrint(viewModelSelectedPrint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, descriptionDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, formattedPrice);
            // The ratio string from the selected print sets the image view's dimension ratio in
            // its constraint layout.
            adapters.ConstraintLayoutExtensionsKt.setDimensionRatio(this.illoPrintImage, imageRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleButton, printDescription);
        }
        if ((dirtyFlags & 0x1b0L) != 0) {
            this.payButton.setLoading(primaryButtonLoading);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The toggle button shows loading while print info has no value.
            this.toggleButton.setLoading(printInfoMissing);
        }
        // Runs the nested binding's pending work after this binding has pushed its values into it.
        executeBindingsOn(illoPrintExample);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
