/*
 * Epoxy model that drives an AutoHeightRecyclerView used as a carousel spanning a whole grid row.
 * Setters call onMutation, store the value and mark its attribute in changedFlags. Padding comes
 * in three exclusive forms (bits 3, 4, 5) and item sizing in two (bits 1, 2), and the flags decide
 * which form reaches the view. On bind, applyAll pushes every attribute, while applyDiff compares
 * with the previously bound model and calls view setters only for values that differ. addTo
 * rejects a model without models, and the pre- and post-bind hooks run Epoxy's check that the
 * model was not changed after being added.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

/**
 * The view is built in code by buildView rather than inflated, so getDefaultLayout throws and getViewType returns 0.
 */
public class HallowCarouselModel
    extends com.airbnb.epoxy.EpoxyModel
    implements GeneratedModel, HallowCarouselModelBuilder {
  /**
   * Only whether this is null takes part in equals and hashCode, not which listener it is.
   */
  private OnModelVisibilityStateChangedListener listener;
  // Marks which attributes were set; bit 6 is the required models attribute.
  private final BitSet changedFlags = new BitSet(7);
  private boolean hasFixedSize_Boolean = false;
  private float numViewsToShowOnScreen_Float = 0.0F;
  private int initialPrefetchItemCount_Int = 0;
  private int paddingRes_Int = 0;
  /**
   * -1 is the fallback dp padding: when no padding flag is set, applyAll passes it to
   * setPaddingDp, and setPadding resets this field to -1.
   */
  private int paddingDp_Int = -1;
  private Carousel.Padding padding_Padding = null;
  private List models_List;

  public HallowCarouselModel() {
    super();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required-models check runs only after super.addTo and addWithDebugValidation have
    // already been called.
    if (!changedFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public void bind(Object view) {
    applyAll((AutoHeightRecyclerView) view);
  }

  @Override
  public void bind(Object view, com.airbnb.epoxy.EpoxyModel previousModel) {
    applyDiff((AutoHeightRecyclerView) view, previousModel);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the carousel take a full row in a grid layout.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth, Object view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (AutoHeightRecyclerView) view);
  }

  @Override
  public void handlePostBind(Object view, int position) {
    rejectChangeDuringBind((AutoHeightRecyclerView) view, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, Object view) {
    handleVisibilityStateChanged(position, (AutoHeightRecyclerView) view);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HallowCarouselModel)) return false;
    if (!super.equals(o)) return false;
    HallowCarouselModel that = (HallowCarouselModel) o;
    if ((listener == null) != (that.listener == null)) return false;
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) return false;
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
    if (paddingRes_Int != that.paddingRes_Int) return false;
    if (paddingDp_Int != that.paddingDp_Int) return false;
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) return false;
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) return false;
    return true;
  }

  @Override
  public boolean shouldSaveViewState() {
    // true asks Epoxy to save this view's state when it is unbound and restore it on a later bind.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared; every later field uses 31.
    result = 29791 * result + (listener != null ? 1 : 0);
    result = 961 * result + (hasFixedSize_Boolean ? 1 : 0);
    // +0.0f and -0.0f both hash to 0, because -0.0f != +0.0f is false. equals uses Float.compare,
    // which tells them apart, so the two zeros merely share a hash.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(Object view) {
    unbindModel((AutoHeightRecyclerView) view);
  }

  public void applyAll(AutoHeightRecyclerView view) {
    super.bind(view);
    // Padding precedence is res, then dp, then Padding. With no flag set, paddingDp_Int (default
    // -1) is applied, so the view always gets one padding call.
    if (changedFlags.get(3)) {
      view.setPaddingRes(paddingRes_Int);
    } else if (changedFlags.get(4)) {
      view.setPaddingDp(paddingDp_Int);
    } else if (changedFlags.get(5)) {
      view.setPadding(padding_Padding);
    } else {
      view.setPaddingDp(paddingDp_Int);
    }
    view.setHasFixedSize(hasFixedSize_Boolean);
    // numViewsToShowOnScreen wins over initialPrefetchItemCount. If neither flag is set, the
    // default 0.0F is passed to setNumViewsToShowOnScreen.
    if (changedFlags.get(1)) {
      view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (changedFlags.get(2)) {
      view.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // A full bind always sets the list, even when the view already holds an equal one.
    view.setModels(models_List);
  }

  public void applyDiff(AutoHeightRecyclerView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of any other type, including null, gets a full applyAll, since there are no
    // old values to compare.
    if (!(previousModel instanceof HallowCarouselModel)) {
      applyAll(view);
      return;
    }
    HallowCarouselModel that = (HallowCarouselModel) previousModel;
    super.bind(view);
    if (changedFlags.get(3)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        view.setPaddingRes(paddingRes_Int);
      }
    } else if (changedFlags.get(4)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        view.setPaddingDp(paddingDp_Int);
      }
    } else if (changedFlags.get(5)) {
      // If the previous model also used an explicit Padding, setPadding runs only when the two
      // differ. Otherwise the view holds res or dp padding and must be overwritten.
      if (that.changedFlags.get(5)) {
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
          view.setPadding(padding_Padding);
        }
      } else {
        view.setPadding(padding_Padding);
      }
    } else if (that.changedFlags.get(3) || that.changedFlags.get(4) || that.changedFlags.get(5)) {
      view.setPaddingDp(paddingDp_Int);
    }
    // hasFixedSize has no flag, so it is compared on every diff.
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      view.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (changedFlags.get(1)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (changedFlags.get(2)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        view.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.changedFlags.get(1) || that.changedFlags.get(2)) {
      view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // List.equals compares element by element, so a new list holding equal models skips setModels.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      view.setModels(models_List);
    }
  }

  @Override
  public AutoHeightRecyclerView buildView(ViewGroup parent) {
    AutoHeightRecyclerView v = new AutoHeightRecyclerView(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets the parent
    // apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Reports that the model was changed during the bind call.
   */
  public void rejectChangeDuringBind(AutoHeightRecyclerView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reports that the model was changed between being added to the controller and being bound.
   */
  public void rejectChangeBeforeBind(EpoxyViewHolder viewHolder, AutoHeightRecyclerView view,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HallowCarouselModel setHasFixedSize(boolean hasFixedSize) {
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  @Override
  public HallowCarouselModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HallowCarouselModel setIdFromText(CharSequence text) {
    super.id(text);
    return this;
  }

  @Override
  public HallowCarouselModel setModels(List models) {
    // The null check runs before bit 6 is set, so after a rejected call addTo still demands
    // models.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    changedFlags.set(6);
    // onMutation runs before the field is written, so if the change is rejected the old list
    // stays.
    onMutation();
    this.models_List = models;
    return this;
  }

  @Override
  public String toString() {
    // The listener and changedFlags are left out of the string.
    return "HallowCarouselModel_{"
        + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
        + ", paddingRes_Int=" + paddingRes_Int
        + ", paddingDp_Int=" + paddingDp_Int
        + ", padding_Padding=" + padding_Padding
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public HallowCarouselModel setNumViewsToShowOnScreen(float numViewsToShow) {
    // Choosing a count sets bit 1, clears bit 2 and zeroes the prefetch value. After that, equals,
    // hashCode and the bind methods see only the count form.
    changedFlags.set(1);
    changedFlags.clear(2);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShow;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight,
                                      float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                      AutoHeightRecyclerView view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public void handleVisibilityStateChanged(int position, AutoHeightRecyclerView view) {
    // When a listener is present it runs before super.onVisibilityStateChanged.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, position);
    }
    super.onVisibilityStateChanged(position, view);
  }

  @Override
  public HallowCarouselModel setPadding(Carousel.Padding padding) {
    // Choosing an explicit Padding clears bits 3 and 4 and resets those fields to 0 and -1, so
    // later binds take only the Padding branch.
    changedFlags.set(5);
    changedFlags.clear(3);
    paddingRes_Int = 0;
    changedFlags.clear(4);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  @Override
  public HallowCarouselModel setSpanSizeLookup(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object view, int position) {
    rejectChangeBeforeBind(viewHolder, (AutoHeightRecyclerView) view, position);
  }

  public void unbindModel(AutoHeightRecyclerView view) {
    // super.unbind runs before view.clear().
    super.unbind(view);
    view.clear();
  }
}
