/*
 * Binds an IntentionSearchViewModel to a form in both directions. The query LiveData fills the
 * text input, and text typed into the input flows back through textListener. The loading LiveData
 * disables the clear button and drives the save button's loading state, and the results LiveData
 * enables the save button. Bits 0x1, 0x2 and 0x4 mark a change in the query, results or loading
 * LiveData, 0x8 marks a new model and 0x10 a full pass. executeBindings re-registers and re-reads
 * only the LiveData whose group mask matches the dirty bits.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.hallow.android.ui.IntentionSearchViewModel;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;

import adapters.EditTextKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class FormFieldBinding extends IntentionDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // query text last written to the input
    private String previousQuery;

    /**
     * Bit layout: 0x1 query, 0x2 results, 0x4 loading, 0x8 model, 0x10 full pass; it starts with
     * every bit set until invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    public FormFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                includes, viewsWithIds));
    }
    private FormFieldBinding(DataBindingComponent bindingComponent, View view, Object[] _bindings) {
        // The 3 is the number of observed local fields, matching slots 0 to 2 used by
        // updateLiveDataRegistration and dispatched in onFieldChange.
        super(bindingComponent, view, 3
                , (TextInputEditText) _bindings[3]
                , (ImageButton) _bindings[1]
                , (LoadingButton) _bindings[2]
        );
        this.intentionInput.setTag(null);
        this.clearButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable IntentionSearchViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x8 is part of all three group masks (0x19, 0x1a and 0x1c), so a new model
            // causes all three LiveData to be re-registered and re-read.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    // Writes the text typed into the input back to model.getQuery()
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String modelGetQueryGet = null;
            // The current text is read first; if the model or its query LiveData is null, the text
            // is dropped.
            modelGetQueryGet = TextViewBindingAdapter.getTextString(intentionInput);
            boolean modelJavaLangObjectNull = false;
            IntentionSearchViewModel model = viewModel;
            modelJavaLangObjectNull = (model) != (null);
            boolean modelQueryJavaLangObjectNull = false;
            MutableLiveData<String> modelQuery = null;
            if (modelJavaLangObjectNull) {
                modelQuery = model.getQuery();

                modelQueryJavaLangObjectNull = (modelQuery) != (null);
                if (modelQueryJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread; the write also sets 0x1
                    // through the observer registered at slot 0, which schedules another query
                    // pass.
                    modelQuery.setValue(modelGetQueryGet);
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntentionSearchViewModel model = viewModel;
        // !loading
        boolean butNotLoading = false;
        // model.getQuery().getValue()
        String modelQueryGet;
        // model.getResults().getValue()
        boolean modelResultsGet;
        // model.getLoading().getValue()
        boolean modelLoadingGet;
        // Example: a loading change sets only 0x4; 0x4 & 0x19 and 0x4 & 0x1a are zero and 0x4 &
        // 0x1c is not, so only loading is re-read and only the clear and save loading states
        // change.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<String> modelQuery;
                if (model != null) {
                    modelQuery = model.getQuery();
                } else {
                    modelQuery = null;
                }
                // Registering a different LiveData, or null, at slot 0 replaces the earlier
                // observer, so a replaced or cleared model stops driving the input.
                updateLiveDataRegistration(0, modelQuery);
                if (modelQuery != null) {
                    modelQueryGet = modelQuery.getValue();
                } else {
                    modelQueryGet = null;
                }
            } else {
                modelQueryGet = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> modelResults;
                if (model != null) {
                    modelResults = model.getResults();
                } else {
                    modelResults = null;
                }
                updateLiveDataRegistration(1, modelResults);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // leaves the save button disabled.
                modelResultsGet = ViewDataBinding.safeUnbox(modelResults != null ? modelResults.getValue() : null);
            } else {
                modelResultsGet = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> modelLoading;
                if (model != null) {
                    modelLoading = model.getLoading();
                } else {
                    modelLoading = null;
                }
                updateLiveDataRegistration(2, modelLoading);
                modelLoadingGet = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.getValue() : null);
                // butNotLoading changes only in this branch; otherwise it stays false, but it is
                // applied only under the same 0x1c mask, so a default is never written to the
                // view.
                butNotLoading = ViewDataBinding.safeUnbox(!modelLoadingGet);
            } else {
                modelLoadingGet = false;
            }
        } else {
            modelLoadingGet = false;
            modelResultsGet = false;
            modelQueryGet = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // previousQuery still holds the value from the last query pass here, because it is
            // replaced only at the end of this method.
            EditTextKt.setTextPreservingSelection(this.intentionInput, previousQuery, modelQueryGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached once, on a full pass, because only invalidateAll sets 0x10.
            TextViewBindingAdapter.setTextWatcher(this.intentionInput, null, null, null, textListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewUtils.setEnabledState(this.clearButton, butNotLoading);
            this.saveButton.setLoading(modelLoadingGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewUtils.setEnabledState(this.saveButton, modelResultsGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // This must run after setTextPreservingSelection, which receives the old value first.
            previousQuery = modelQueryGet;
        }
    }

    private boolean onChangeModelQuery(MutableLiveData<String> androidxLifecycleMutableLiveDataJavaLangString, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData value changed; any other id returns false, so no
            // rebind is requested.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelIsLoading(LiveData<Boolean> androidxLifecycleMutableLiveDataJavaLangBoolean, int fieldId) {
        switch (fieldId) {
            // Index 1 is the results LiveData registered in executeBindings; its bit 0x2 is picked
            // up by the 0x1a mask.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLoading(LiveData<Boolean> androidxLifecycleMutableLiveDataJavaLangBoolean, int fieldId) {
        switch (fieldId) {
            // Index 2 is the loading LiveData; bit 0x4 is picked up by the 0x1c mask.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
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
            // Only 0x10 is set, but it is part of every mask, so the next pass re-reads all three
            // LiveData and attaches the watcher.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // The index is the slot that was passed to updateLiveDataRegistration for that LiveData.
        switch (index) {
            case 0 :
                return onChangeModelQuery((MutableLiveData<String>) localFieldObj, fieldId);
            case 1 :
                return onChangeModelIsLoading((LiveData<Boolean>) localFieldObj, fieldId);
            case 2 :
                return onChangeModelLoading((LiveData<Boolean>) localFieldObj, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 240 is the same id that setViewModel passes to notifyPropertyChanged; any other id
            // returns false.
            case 240 :
                setViewModel((IntentionSearchViewModel) variable);
                return true;
        }
        return false;
    }
}
