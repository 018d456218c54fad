package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import app.hallow.android.scenes.search.SearchCategory;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for R.layout.epoxy_search_category_selection_item. It has two layout
 * variables: the selected category and the selection callback.
 */
public class SearchCategorySelectionItemBindingModel_ extends m_2 implements h0_2, SearchCategoryModelBuilder {
    private w0_2 onBoundListener_epoxyGeneratedModel;
    private SearchCategory selectedCategory_SearchCategory_data_binding;
    private c70.l_2 onCategorySelected_BooleanAction_data_binding;

    @Override
    public void B3(m_2.a_2 aVar) {
        super.B3(aVar);
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        // A previous model of another type gives nothing to diff against, so both variables are
        // pushed through y3.
        if (!(previousModel instanceof SearchCategorySelectionItemBindingModel_)) {
            y3(binding);
            return;
        }
        SearchCategorySelectionItemBindingModel_ that = (SearchCategorySelectionItemBindingModel_) previousModel;
        SearchCategory searchCategory = this.selectedCategory_SearchCategory_data_binding;
        // The category is compared with equals(), with null matching null, and pushed only on
        // change.
        if (searchCategory == null ? that.selectedCategory_SearchCategory_data_binding != null : !searchCategory.equals(that.selectedCategory_SearchCategory_data_binding)) {
            binding.T(186, this.selectedCategory_SearchCategory_data_binding);
        }
        // The callback is compared only by nullness. Swapping one non-null callback for another
        // pushes nothing.
        if ((this.onCategorySelected_BooleanAction_data_binding == null) != (that.onCategorySelected_BooleanAction_data_binding == null)) {
            binding.T(101, this.onCategorySelected_BooleanAction_data_binding);
        }
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    protected void y3(p_2 binding) {
        // Both calls must return true; otherwise IllegalStateException names the missing
        // attribute. selectedCategory is checked first.
        if (!binding.T(186, this.selectedCategory_SearchCategory_data_binding)) {
            throw new IllegalStateException("The attribute selectedCategory was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(101, this.onCategorySelected_BooleanAction_data_binding)) {
            throw new IllegalStateException("The attribute onCategorySelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ setKey(CharSequence key) {
        super.V2(key);
        return this;
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ setOnSelect(c70.l_2 onCategorySelected) {
        // a3() is called before the write. setOnSelect stores the callback, and setCategory stores
        // selectedCategory.
        a3();
        this.onCategorySelected_BooleanAction_data_binding = onCategorySelected;
        return this;
    }

    @Override
    public SearchCategorySelectionItemBindingModel_ setCategory(SearchCategory category) {
        a3();
        this.selectedCategory_SearchCategory_data_binding = category;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_search_category_selection_item;
    }

    @Override
    public void e0(Object view, int position) {
        throwIfChangedDuringBind((m_2.a_2) view, position);
    }

    @Override
    public void z2(d0_2 controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (m_2.a_2) view, position);
    }

    @Override
    public void j3(Object view) {
        B3((m_2.a_2) view);
    }

    @Override
    public void d3(float x, float y, int width, int height, Object view) {
        bindLayoutDimensions(x, y, width, height, (m_2.a_2) view);
    }

    @Override
    public void e3(int position, Object view) {
        bindWithListener(position, (m_2.a_2) view);
    }

    @Override
    public void H2(r_2 modelView) {
        super.H2(modelView);
        I2(modelView);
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
        // The bound listener and callback count only by nullness; the category uses equals().
        if ((this.onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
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
        int result2 = ((result * 29791) + (this.onBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        SearchCategory searchCategory = this.selectedCategory_SearchCategory_data_binding;
        // Example: super hash 1, no listener, null category, callback set gives 29791·961·31 + 1 =
        // 887,503,682.
        return ((result2 + (searchCategory != null ? searchCategory.hashCode() : 0)) * 31) + (this.onCategorySelected_BooleanAction_data_binding != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Only selectedCategory is shown; the callback is left out.
        return "SearchCategorySelectionItemBindingModel_{selectedCategory=" + this.selectedCategory_SearchCategory_data_binding + "}" + super.toString();
    }

    public void bindLayoutDimensions(float width, float height, int x, int y, m_2.a_2 aVar) {
        super.r3(width, height, x, y, aVar);
    }

    public void bindWithListener(int itemPosition, m_2.a_2 aVar) {
        // A set bound listener runs before super.s3; a null listener is skipped.
        if (this.onBoundListener_epoxyGeneratedModel != null) {
            this.onBoundListener_epoxyGeneratedModel.a(this, aVar, itemPosition);
        }
        super.s3(itemPosition, aVar);
    }

    public void throwIfChangedDuringBind(m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(d0_2 boundModels, m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }
}
