/*
 * An Epoxy model that shows one calendar Month in the month_view layout, adding change tracking
 * and bind-time checks to CalendarMonthModel. Setters call onMutation before they write.
 * handlePreBind and handlePostBind both call validateStateHasNotChangedSinceAdded, so Epoxy
 * reports a model that is edited after being added or during binding. Visibility and unbind
 * callbacks go through the handle methods to the CalendarMonthModel versions, and the optional
 * visibility-state listener runs first. equals and hashCode use the month and whether a listener
 * is set.
 */
package app.journal.ui;

import android.view.ViewParent;

import app.hallow.android.R;
import app.hallow.android.models.calendar.Month;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class MonthView extends CalendarMonthModel implements GeneratedModel, MonthCallbacks {
  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public MonthView month(Month month) {
    // onMutation() runs before the field changes, so it always sees the old month.
    this.onMutation();
    this.month = month;
    return this;
  }

  public void handleVisibilityChanged(float cellWidth, float rowHeight, int totalSpanCount, int position,
      CalendarMonthModel.MonthHolder holder) {
    // Calls the parent's method directly because this class's onVisibilityChanged override routes
    // here; calling the override instead would loop forever.
    super.onVisibilityChanged(cellWidth, rowHeight, totalSpanCount, position, holder);
  }

  /**
   * The visibility-state listener, when one is set, runs before super.onVisibilityStateChanged;
   * with no listener only the super call runs.
   */
  public void handleVisibilityStateChanged(int position, CalendarMonthModel.MonthHolder holder) {
    OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    // Uses super for the same reason as handleVisibilityChanged: the onVisibilityStateChanged
    // override forwards here.
    super.onVisibilityStateChanged(position, holder);
  }

  public void unbindHolder(CalendarMonthModel.MonthHolder holder) {
    // Calls super.unbind because this class's unbind override forwards here.
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    this.addWithDebugValidation(holder);
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy uses this layout when no other layout is set on the model.
    return R.layout.month_view;
  }

  @Override
  public void onVisibilityChanged(float cellWidth, float rowHeight, int totalSpanCount, int position, CalendarMonthModel.MonthHolder holder) {
    this.handleVisibilityChanged(cellWidth, rowHeight, totalSpanCount, position, (CalendarMonthModel.MonthHolder)holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Runs after binding, so a model changed inside the bind call is reported with the "during the
    // bind call" message.
    this.onBindChanged((CalendarMonthModel.MonthHolder)holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, CalendarMonthModel.MonthHolder holder) {
    this.handleVisibilityStateChanged(position, (CalendarMonthModel.MonthHolder)holder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof MonthView)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    final MonthView that = (MonthView) obj;
    // Only compares whether each side has a listener. Two models holding different listener
    // objects still count as equal.
    if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The month comparison handles null: two null months are equal, and a null and a non-null
    // month are not.
    if (this.month != null ? !this.month.equals(that.month) : that.month != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared. For a parent hash h, a listener that is set and a
    // null month, the result is 961 × (29791 × h + 1) + 0.
    result = 29791 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (this.month != null ? this.month.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(CalendarMonthModel.MonthHolder holder) {
    this.unbindHolder(holder);
  }

  @Override
  public MonthCallbacks setId(long id) {
    // Delegates to id(long), so the chain stays on this same model while the return type is
    // MonthCallbacks.
    return this.id(id);
  }

  @Override
  public String toString() {
    return "MonthView_{"
        + "month="
        + this.month
        + "}"
        + super.toString();
  }

  @Override
  protected CalendarMonthModel.MonthHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each holder starts as a fresh MonthHolder.
    return new CalendarMonthModel.MonthHolder();
  }

  public void onBindChanged(CalendarMonthModel.MonthHolder object, int position){
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void onModelAdded(EpoxyViewHolder modelController, CalendarMonthModel.MonthHolder object,
      int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelController, Object holder, int position) {
    // Runs before binding, so a change made between addTo and the bind is reported with the
    // "between being added … and being bound" message.
    this.onModelAdded(modelController, (CalendarMonthModel.MonthHolder)holder, position);
  }

  @Override
  public MonthView id(long id) {
    // Returns this, so chained calls keep the MonthView type instead of the parent's.
    super.id(id);
    return this;
  }
}
