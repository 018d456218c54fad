/*
 * Binds an intention-edit dialog to an IntentionViewModel, keeping a text input in two-way sync
 * with the model's text LiveData and driving a close button and a LoadingButton from its getItems
 * and getTextPresent LiveData. Bits: 0x1 text changed, 0x2 text-present changed, 0x4 getItems
 * changed, 0x8 view model replaced, 0x10 full invalidate. The three LiveData objects are
 * registered as local fields 0, 2 and 1, and their changes reach onFieldChange, which sets the
 * matching bit. executeBindings re-reads and re-registers them and updates the views, while typing
 * flows back through titleChangedListener into the text LiveData.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.EditTextKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.ui.LoadingButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import prayer.IntentionViewModel;

import com.google.android.material.textfield.TextInputEditText;

public class TitleEditBinding extends PrayForIntentionDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds the text last pushed into the input; it is handed to setTextPreservingSelection as the
     * previous value and replaced at the end of each pass that binds text.
     */
    private String currentText;
    /**
     * Inverse binding: on each edit it copies the input's text into the view model's text
     * LiveData, and a null view model or LiveData drops the edit. Setting that LiveData then
     * reaches onTitleChanged, so a later pass sees the same text.
     */
    private InverseBindingListener titleChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String title = TextViewBindingAdapter.getTextString(input);
            IntentionViewModel invm = viewModel;
            if (invm != null) {
                MutableLiveData<String> pi = invm.getText();
                if (pi != null) {
                    pi.setValue(title);
                }
            }
        }
    };

    static {
        // title_edit_text has an id but no binding tag, so it is mapped into slot 5 by id.
        sViewsWithIds.put(app.hallow.android.R.id.title_edit_text, 5);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout contentLayout;
    private final ConstraintLayout clearContainer;

    public TitleEditBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private TitleEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 used with
        // updateLiveDataRegistration.
        super(component, root, 3, (TextInputEditText) bindings[3], (ImageButton) bindings[2], (LoadingButton) bindings[4], (TextView) bindings[5]);
        input.setTag(null);
        closeButton.setTag(null);

        contentLayout = (ConstraintLayout) bindings[0];
        contentLayout.setTag(null);

        clearContainer = (ConstraintLayout) bindings[1];
        clearContainer.setTag(null);

        submitButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onTitleChanged(MutableLiveData<String> component, int fieldId) {
        // Reacts only to BR._all, the id a LiveData change reports; returning true makes the
        // framework schedule a rebind, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations in executeBindings: 0 text, 1 text-present, 2
        // getItems.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 240 is accepted; any other id returns false.
        if (240 == variableId) {
            setViewModel((IntentionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IntentionViewModel viewModel) {
        // Bit 0x8 is in both the 0x19 and the 0x1e mask, so a new model re-reads and re-registers
        // its LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textValue = null;
        IntentionViewModel invm = viewModel;
        boolean valid = false;
        MutableLiveData<String> pi = null;
        LiveData<Boolean> inputLiveData = null;
        LiveData<Boolean> enabledLiveData = null;
        boolean loading = false;
        boolean enabled = false;
        boolean closeEnabled = false;
        // binding covers a text change, a new model or a full invalidate (0x1, 0x8, 0x10);
        // binding1 covers 0x2, 0x4, 0x8 and 0x10.
        boolean binding = (dirtyFlags & 0x19L) != 0;
        boolean binding1 = (dirtyFlags & 0x1eL) != 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (binding) {
                if (invm != null) {
                    pi = invm.getText();
                }
                // Observes the current model's text as local field 0, so its changes reach
                // onTitleChanged.
                this.updateLiveDataRegistration(0, pi);
                if (pi != null) {
                    textValue = pi.getValue();
                }
            }
            if (binding1) {
                if (invm != null) {
                    inputLiveData = invm.getItems();
                }
                this.updateLiveDataRegistration(2, inputLiveData);

                // A null model, LiveData or value unboxes to false, so the button counts as not
                // loading.
                loading = ViewDataBinding.safeUnbox(inputLiveData != null ? inputLiveData.getValue() : null);
                enabled = !loading;

                if (binding1) {
                    if (loading) {
                        // 0x20 marks loading and 0x40 not loading, and 0x40 gates the text-present
                        // read below.
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((0x1cL & dirtyFlags) != 0) {
                    // The close button is enabled exactly when not loading; the 0x1c mask leaves
                    // out 0x2, since text-present does not affect it.
                    closeEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(enabled));
                }
            }
        }

        // the text-present flag is only read while not loading
        if ((0x40L & dirtyFlags) != 0) {
            // On this path the text-present LiveData is registered as local field 1 and its value
            // read, with null unboxing to false.
            if (invm != null) {
                enabledLiveData = invm.getTextPresent();
            }
            this.updateLiveDataRegistration(1, enabledLiveData);

            valid = ViewDataBinding.safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : null);
        }


        // While loading, valid is forced to false; for example, loading true with text present
        // still disables the submit button.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (!enabled) {
                valid = false;
            }
        }


        // Pushes the model's text into the input; on the first pass this happens before the
        // watcher is attached below.
        if (binding) EditTextKt.setTextPreservingSelection(input, currentText, textValue);
        if ((dirtyFlags & 0x10L) != 0) {
            // Attaches titleChangedListener on the full-invalidate pass.
            TextViewBindingAdapter.setTextWatcher(input, null, null, null, titleChangedListener);
            ViewUtils.setAnimationFlagsEnabled(clearContainer, true, false, false, false, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewUtils.setEnabledState(closeButton, closeEnabled);
            // The close button's enabled state and the loading indicator share the 0x1c mask.
            submitButton.setLoading(loading);
        }
        // Submit is enabled only when not loading and text is present.
        if (binding1) submitButton.setEnabled(valid);
        // Recorded last so the next pass hands this value to setTextPreservingSelection as the
        // previous text.
        if (binding) currentText = textValue;
    }
}
