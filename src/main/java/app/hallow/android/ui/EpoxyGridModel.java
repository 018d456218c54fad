/*
 * Epoxy model that binds a nested GridEpoxyRecyclerView to a list of child models and builds the
 * view in code at full width. Callers must set models before the model is added: addTo throws
 * otherwise, and models rejects null. When rebinding over a previous EpoxyGridModel, only the
 * fixed-size flag or child list that differ are pushed to the view. Every unbind also calls clear
 * on the nested view.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class EpoxyGridModel
        extends EpoxyModel<GridEpoxyRecyclerView>
        implements GeneratedModel<GridEpoxyRecyclerView>, EpoxyGridModelBuilder {
    // Bit 1 records that the required models attribute was set.
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * Defaults to false. It takes part in equals, hashCode and the rebind diff.
     */
    private boolean hasFixedSize = false;
    private List models;
    private OnModelVisibilityStateChangedListener<EpoxyGridModel, GridEpoxyRecyclerView> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-attribute check comes after the add, so a missing models call fails only
        // once addTo is reached.
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    public EpoxyGridModel id(long j) {
        super.id(j);
        return this;
    }

    public EpoxyGridModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void bind(GridEpoxyRecyclerView gridEpoxyRecyclerView) {
        super.bind(gridEpoxyRecyclerView);
        gridEpoxyRecyclerView.setHasFixedSize(this.hasFixedSize);
        gridEpoxyRecyclerView.setModels(this.models);
    }

    @Override
    public void bind(GridEpoxyRecyclerView gridEpoxyRecyclerView, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof EpoxyGridModel)) {
            bind(gridEpoxyRecyclerView);
            return;
        }
        EpoxyGridModel epoxyGridModel = (EpoxyGridModel) previousModel;
        super.bind(gridEpoxyRecyclerView);
        // Only changed values are written, so an unchanged grid is not handed its fixed-size flag
        // or its models again.
        boolean fixedSize = this.hasFixedSize;
        if (fixedSize != epoxyGridModel.hasFixedSize) {
            gridEpoxyRecyclerView.setHasFixedSize(fixedSize);
        }
        List list = this.models;
        // The null-safe comparison covers both directions: a non-null list that differs from the
        // previous one, and a list that became null while the previous one was not. Two nulls skip
        // the call.
        if (list != null) {
            if (!list.equals(epoxyGridModel.models)) {
                gridEpoxyRecyclerView.setModels(this.models);
            }
        } else if (epoxyGridModel.models != null) {
            gridEpoxyRecyclerView.setModels(this.models);
        }
    }

    public GridEpoxyRecyclerView buildView(ViewGroup viewGroup) {
        GridEpoxyRecyclerView gridEpoxyRecyclerView = new GridEpoxyRecyclerView(viewGroup.getContext());
        gridEpoxyRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return gridEpoxyRecyclerView;
    }

    @Override
    public void handlePostBind(GridEpoxyRecyclerView gridEpoxyRecyclerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GridEpoxyRecyclerView gridEpoxyRecyclerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, GridEpoxyRecyclerView gridEpoxyRecyclerView) {
        super.onVisibilityChanged(f, f2, i, i2, gridEpoxyRecyclerView);
    }

    public void onVisibilityStateChanged(int i, GridEpoxyRecyclerView gridEpoxyRecyclerView) {
        OnModelVisibilityStateChangedListener<EpoxyGridModel, GridEpoxyRecyclerView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, gridEpoxyRecyclerView, i);
        }
        super.onVisibilityStateChanged(i, gridEpoxyRecyclerView);
    }

    public EpoxyGridModel models(List<? extends EpoxyModel<?>> list) {
        // A null list is refused outright, so after a successful call bit 1 being set and the
        // models field being non-null always go together.
        if (list == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.assignedAttributes.set(1);
        // onMutation runs before the field is written, so Epoxy can reject a change to an
        // already-added model before any state changes.
        onMutation();
        this.models = list;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EpoxyGridModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EpoxyGridModel that = (EpoxyGridModel) o;
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (this.hasFixedSize != that.hasFixedSize) {
            return false;
        }
        // Lists are compared with equals, so two distinct lists holding equal child models count
        // as the same attribute value.
        if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 29791 is 31 cubed and 961 is 31 squared. Worked case: a super hash of 1, no listener,
        // hasFixedSize false and an empty list (hash 1) give ((29791 + 0) * 961 + 0) * 31 + 1 =
        // 887503682.
        int result = ((super.hashCode() * 29791 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 961 + (this.hasFixedSize ? 1 : 0)) * 31;
        return result + (this.models != null ? this.models.hashCode() : 0);
    }

    public String toString() {
        return "EpoxyGridModel_{hasFixedSize_Boolean=" + this.hasFixedSize + ", models_List=" + this.models + "}" + super.toString();
    }

    public EpoxyGridModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(GridEpoxyRecyclerView gridEpoxyRecyclerView) {
        super.unbind(gridEpoxyRecyclerView);
        // clear runs on the nested view after the base unbind, each time the holder is unbound.
        gridEpoxyRecyclerView.clear();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Tells Epoxy to save this view's state on unbind and restore it on bind for the same
        // model id, for example the nested scroll position.
        return true;
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the grid occupies a full row.
        return i;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
