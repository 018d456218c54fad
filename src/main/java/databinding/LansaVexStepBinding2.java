/*
 * Abstract data binding base for a step layout. It holds four views set once by the constructor
 * and five protected variable fields: step index, total steps, title, completed flag and a
 * ForYouLansaVexStep. Their setters are left abstract for a subclass to implement.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import app.hallow.android.models.lansavex.ForYouLansaVexStep;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.TileLayout;

public abstract class LansaVexStepBinding2 extends androidx.databinding.ViewDataBinding {

  // views
  public final TextView titleView;
  public final HallowEpoxyRecyclerView recyclerView;
  public final TileLayout tileLayout;
  public final TextView footerView;
  // variables
  protected Integer mStepIndex;
  protected Integer mTotalSteps;
  protected String mStepTitle;
  protected Boolean mCompleted;
  protected ForYouLansaVexStep mStep;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observables the subclass
   * can register.
   */
  protected LansaVexStepBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleView
      , HallowEpoxyRecyclerView recyclerView
      , TileLayout tileLayout
      , TextView footerView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.tileLayout = tileLayout;
    this.footerView = footerView;
  }

  public abstract void setStepTitle(String StepTitle);

  public abstract void setStepIndex(Integer StepIndex);

  public abstract void setCompleted(Boolean Completed);

  public abstract void setStep(ForYouLansaVexStep Step);

  public abstract void setTotalSteps(Integer TotalSteps);

}
