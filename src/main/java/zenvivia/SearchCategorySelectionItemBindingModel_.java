/*
 * Binds two layout variables, a selected SearchCategory and a one-argument callback, into
 * R.layout.epoxy_search_category_selection_item. Callers set them with setCategory and setOnSelect
 * and then add the model to a controller, where addTo records its hashCode for the bind-time
 * checks. On bind, the full setDataBindingVariables pushes both values and throws if the layout
 * lacks either variable. The diffing overload pushes only what changed from a previous model of
 * this type. The diff, equals and hashCode all compare the category with equals and the callback
 * only by nullness.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.scenes.search.SearchCategory;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class SearchCategorySelectionItemBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel, SearchCategoryModelBuilder {
    /**
     * Optional callback that handleVisibilityStateChanged runs before super; equals and hashCode
     * use only whether it is set.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Pushed as variable 186 and compared with SearchCategory.equals and hashCode, so those two
     * must agree for the change checks to work.
     */
    private SearchCategory selectedCategory_SearchCategory_data_binding;
    /**
     * Pushed as variable 101; only its nullness is compared, so swapping one non-null callback for
     * another pushes nothing in the diff.
     */
    private kotlin.jvm.functions.Function1 onCategorySelected_BooleanAction_data_binding;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder aVar) {
        super.unbind(aVar);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so both variables are
        // pushed through the full bind.
        if (!(previousModel instanceof SearchCategorySelectionItemBindingModel_)) {
            setDataBindingVariables(binding);
            return;
        }
        SearchCategorySelectionItemBindingModel_ that = (SearchCategorySelectionItemBindingModel_) previousModel;
        SearchCategory searchCategory = this.selectedCategory_SearchCategory_data_binding;
        // Example: previous category null and this one set makes searchCategory.equals(null)
        // false, so the new category is pushed; equal categories push nothing.
        if (searchCategory == null ? that.selectedCategory_SearchCategory_data_binding != null : !searchCategory.equals(that.selectedCategory_SearchCategory_data_binding)) {
            binding.setVariable(186, this.selectedCategory_SearchCategory_data_binding);
        }
        if ((this.onCategorySelected_BooleanAction_data_binding == null) != (that.onCategorySelected_BooleanAction_data_binding == null)) {
            binding.setVariable(101, this.onCategorySelected_BooleanAction_data_binding);
        }
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The category goes first; if the layout lacks variable 186, the exception fires before
        // the callback is pushed.
        if (!binding.setVariable(186, this.selectedCategory_SearchCategory_data_binding)) {
            throw new IllegalStateException("The attribute selectedCategory was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(101, this.onCategorySelected_BooleanAction_data_binding)) {
            throw new IllegalStateException("The attribute onCategorySelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ setOnSelect(kotlin.jvm.functions.Function1 onCategorySelected) {
        // onMutation() is called before the write. setOnSelect stores the callback, and setCategory stores
        // selectedCategory.
        onMutation();
        this.onCategorySelected_BooleanAction_data_binding = onCategorySelected;
        return this;
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ setCategory(SearchCategory category) {
        onMutation();
        this.selectedCategory_SearchCategory_data_binding = category;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_search_category_selection_item;
    }

    @Override
    public void handlePostBind(Object view, int position) {
        // Casts the holder and compares hashCode with the addTo baseline; a setter called during
        // bind makes them differ and throws.
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) view, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) view, position);
    }


    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityChanged(x, y, width, height, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        // addWithDebugValidation runs after super.addTo and records hashCode while debug
        // validation is on.
        addWithDebugValidation(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchCategorySelectionItemBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchCategorySelectionItemBindingModel_ that = (SearchCategorySelectionItemBindingModel_) o;
        // The visibility-state listener and callback count only by nullness; the category uses equals().
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        SearchCategory searchCategory = this.selectedCategory_SearchCategory_data_binding;
        if (searchCategory == null ? that.selectedCategory_SearchCategory_data_binding != null : !searchCategory.equals(that.selectedCategory_SearchCategory_data_binding)) {
            return false;
        }
        return (this.onCategorySelected_BooleanAction_data_binding == null) == (that.onCategorySelected_BooleanAction_data_binding == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int result2 = ((result * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        SearchCategory searchCategory = this.selectedCategory_SearchCategory_data_binding;
        // Example: super hash 0, no listener, category hash 5 and a callback set give ((0·29791 +
        // 0)·961 + 5)·31 + 1 = 156.
        return ((result2 + (searchCategory != null ? searchCategory.hashCode() : 0)) * 31) + (this.onCategorySelected_BooleanAction_data_binding != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The callback and the visibility-state listener are left out of the text.
        return "SearchCategorySelectionItemBindingModel_{selectedCategory=" + this.selectedCategory_SearchCategory_data_binding + "}" + super.toString();
    }

    public void handleVisibilityChanged(float width, float height, int x, int y, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // Forwards the values to super in the order received; only the parameter names differ from
        // those of onVisibilityChanged.
        super.onVisibilityChanged(width, height, x, y, aVar);
    }

    public void handleVisibilityStateChanged(int itemPosition, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // A set visibility-state listener runs before super.onVisibilityStateChanged; a null listener is skipped.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, aVar, itemPosition);
        }
        super.onVisibilityStateChanged(itemPosition, aVar);
    }

    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // holder is unused; the check compares hashCode with the value recorded in addTo and
        // throws with this message when they differ.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Both holders are unused; only the message and position reach the check, which reports a
        // change made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
