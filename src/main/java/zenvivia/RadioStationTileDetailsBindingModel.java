/*
 * Supplies an Epoxy list row showing a radio station's details, binding a RadioStation and a
 * link-tap function into the epoxy_radio_station_tile_details layout. setRadioStation and
 * setOnSelect record values after onMutation. The id and span-size setters return this for
 * chaining. Epoxy binds fully for a new view. Against a previous model of the same class it pushes
 * only changed values, comparing the station with its equals and the function only by whether it
 * is null.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.RadioStation;
import kotlin.jvm.functions.Function1;

public class RadioStationTileDetailsBindingModel extends DataBindingEpoxyModel implements GeneratedModel, RadioStationModelBuilder {
  /**
   * Only its null-ness counts in equals and hashCode. When set, it hears visibility-state changes
   * before the base handler does.
   */
  private OnModelVisibilityStateChangedListener visibilityStateListener;
  private RadioStation radioStation;
  /**
   * Filled by setOnSelect and bound as the layout variable onDetailsLinkTapped. Swapping one
   * non-null function for another leaves equals true, so the partial rebind keeps the function
   * already bound.
   */
  private Function1 onDetailsLinkTapped;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Called after binding through handlePostBind, and reports a mutation that happened during the
   * bind at that position.
   */
  public void reportChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Called before binding through handlePreBind, and reports a mutation made after the model was
   * added.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder dataBinding,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RadioStationTileDetailsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key goes to the base id(CharSequence), which derives the numeric id from it.
   */
  @Override
  public RadioStationTileDetailsBindingModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation runs before the store, so a refused change leaves the old function in place.
   */
  @Override
  public RadioStationTileDetailsBindingModel setOnSelect(Function1 onSelect) {
    onMutation();
    this.onDetailsLinkTapped = onSelect;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChanged(float scrollOffset, float interpolatedScrollProgress,
      int totalScrollDistance, int pixelsScrolledSince, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(scrollOffset, interpolatedScrollProgress, totalScrollDistance, pixelsScrolledSince, holder);
  }

  /**
   * The listener is read into a local once, so the check and the call use the same object.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener_ = visibilityStateListener;
    if(listener_ != null) {
      listener_.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * Stores the reference as given. Equality later depends on RadioStation's own equals.
   */
  @Override
  public RadioStationTileDetailsBindingModel setRadioStation(RadioStation radioStation) {
    onMutation();
    this.radioStation = radioStation;
    return this;
  }

  /**
   * Lets a grid layout pick this tile's span count. Returns this so calls chain.
   */
  @Override
  public RadioStationTileDetailsBindingModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_radio_station_tile_details;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * The holder arrives as Object, and the cast throws ClassCastException for any other type.
   */
  @Override
  public void handlePostBind(Object dataBinding, int position) {
    reportChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void onVisibilityStateChanged(int p0, DataBindingEpoxyModel.DataBindingHolder p1) {
    handleVisibilityStateChanged(p0, p1);
  }

  /**
   * Identity, class and base-class state come first, then listener presence, radioStation by
   * equals, then whether the tap function is set.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RadioStationTileDetailsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RadioStationTileDetailsBindingModel that = (RadioStationTileDetailsBindingModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (radioStation != null ? !radioStation.equals(that.radioStation) : that.radioStation != null) {
      return false;
    }
    if ((onDetailsLinkTapped == null) != (that.onDetailsLinkTapped == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows the equals order so equal models hash alike. Example: with base hash 1, no listener, a
   * null station and no function, the steps give 29791, then 28629151, then 887503681.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (radioStation != null ? radioStation.hashCode() : 0);
    result = 31 * result + (onDetailsLinkTapped != null ? 1 : 0);
    return result;
  }


  @Override
  public String toString() {
    return "RadioStationTileDetailsBindingModel_{"
        + "radioStation=" + radioStation
        + "}"
        + super.toString();
  }

  // The numbers are the layout's data binding variable ids.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result means the layout lacks that variable. The bind then throws, and a failure on
    // the function variable comes after radioStation was already set.
    if (!binding.setVariable(176, radioStation)) {
      throw new IllegalStateException("The attribute radioStation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(110, onDetailsLinkTapped)) {
      throw new IllegalStateException("The attribute onDetailsLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object dataBinding, int position) {
    reportChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  /**
   * Example: previous station A and new station B, where A.equals(B) is false, so B is pushed. A
   * null function before and after is skipped. A model of another class triggers the full bind
   * instead.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof RadioStationTileDetailsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    RadioStationTileDetailsBindingModel that = (RadioStationTileDetailsBindingModel) previousModel;
    if (radioStation != null ? !radioStation.equals(that.radioStation) : that.radioStation != null) {
      binding.setVariable(176, radioStation);
    }
    if ((onDetailsLinkTapped == null) != (that.onDetailsLinkTapped == null)) {
      binding.setVariable(110, onDetailsLinkTapped);
    }
  }
}
