/*
 * Binds the item selector dialog layout. It exposes a recycler list, root layout, search icon,
 * search input and empty-state text, plus two bindable values: a multi-select flag and the search
 * text. Values enter through abstract setters, the getters return the protected fields, and static
 * bind methods attach to an inflated view.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class ItemSelectorDialogBinding extends ViewDataBinding {

    @Bindable
    protected Boolean multiSelect;
    @Bindable
    protected String searchText;
    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView searchImage;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView emptyText;

    protected ItemSelectorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HallowEpoxyRecyclerView recyclerView
        , ConstraintLayout root
        , ImageView searchImage
        , EditText searchInput
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.root = root;
        this.searchImage = searchImage;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }

    public abstract void setMultiSelect(@Nullable Boolean multiSelect);

    @Nullable
    public Boolean getMultiSelect() {
      return this.multiSelect;
    }

    public abstract void setSearchText(@Nullable String searchText);

    public String getSearchText() {
        // Returns null until an implementation stores a value.
        return searchText;
    }

    @NonNull
    public static ItemSelectorDialogBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static ItemSelectorDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from the item selector dialog layout, cast to
        // this type. The view must come from that layout for the cast to hold.
        return (ItemSelectorDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_item_selector);
    }
}
