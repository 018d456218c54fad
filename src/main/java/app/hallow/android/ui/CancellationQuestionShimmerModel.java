/*
 * Provides an Epoxy list model that shows a shimmer placeholder built in code rather than from a
 * layout resource, spanning the full grid row. setTitle only sets the model id. Epoxy drives it
 * through handlePreBind, bind and handlePostBind. Pre-bind checks the model was not altered after
 * being added, bind always ends in the base bind, and post-bind checks again before calling
 * populateShimmerModels. Visibility callbacks go to an optional listener and then to the base
 * class.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class CancellationQuestionShimmerModel extends EpoxyModel<ShimmerPlaceholderLayout> implements GeneratedModel<ShimmerPlaceholderLayout>, CancellationQuestionShimmerModelBuilder {
    /**
     * Optional listener; equals and hashCode look only at whether it is set, not at which listener
     * it is.
     */
    private OnModelVisibilityStateChangedListener<CancellationQuestionShimmerModel, ShimmerPlaceholderLayout> visibilityStateListener;

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView instead, so any request for a layout id fails with this
        // exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Always takes every span, e.g. spanCount 3 at any position returns 3, filling the row.
        return spanCount;
    }

    @Override
    public CancellationQuestionShimmerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CancellationQuestionShimmerModel setTitle(CharSequence variableId) {
        // The argument only becomes the model id through super.id; nothing is shown as a title.
        super.id(variableId);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ShimmerPlaceholderLayout buildView(ViewGroup parent) {
        ShimmerPlaceholderLayout v = new ShimmerPlaceholderLayout(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full parent width and the height of
        // the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    public void bindWithPrevious(ShimmerPlaceholderLayout view, EpoxyModel<?> previousModel) {
        // Both branches reach super.bind(view), so the previous model never changes what gets
        // bound.
        if (!(previousModel instanceof CancellationQuestionShimmerModel)) {
            bindInternal(view);
            return;
        }
        super.bind(view);
    }

    public void bindInternal(ShimmerPlaceholderLayout view) {
        super.bind(view);
    }

    public void handleVisibilityStateChanged(int position, ShimmerPlaceholderLayout view) {
        // Read once into a local so the null check and the call use the same listener.
        OnModelVisibilityStateChangedListener<CancellationQuestionShimmerModel, ShimmerPlaceholderLayout> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, position);
        }
        super.onVisibilityStateChanged(position, view);
    }

    public void unbindModel(ShimmerPlaceholderLayout view) {
        super.unbind(view);
    }

    public void validateBetweenAdd(EpoxyViewHolder controller, ShimmerPlaceholderLayout view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void validateBind(ShimmerPlaceholderLayout view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the check passes, so populateShimmerModels is called once per bind, including
        // when a recycled view is rebound.
        view.populateShimmerModels();
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, ShimmerPlaceholderLayout view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, view);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ShimmerPlaceholderLayout view, int position) {
        validateBetweenAdd(controller, view, position);
    }

    @Override
    public void bind(ShimmerPlaceholderLayout view, EpoxyModel<?> previousModel) {
        bindWithPrevious(view, previousModel);
    }

    @Override
    public void bind(ShimmerPlaceholderLayout view) {
        bindInternal(view);
    }

    @Override
    public void handlePostBind(ShimmerPlaceholderLayout view, int position) {
        validateBind(view, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, ShimmerPlaceholderLayout view) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, ShimmerPlaceholderLayout view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void unbind(ShimmerPlaceholderLayout view) {
        unbindModel(view);
    }

    @Override
    public String toString() {
        return "CancellationQuestionShimmerModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CancellationQuestionShimmerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CancellationQuestionShimmerModel that = (CancellationQuestionShimmerModel) o;
        return (visibilityStateListener == null) == (that.visibilityStateListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31 cubed. With a base hash of 5 and a listener set, 29791*5+1 = 148956, then
        // times 31 gives 4617636; larger bases wrap around in int arithmetic.
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        return 31 * result;
    }
}
