/*
 * Abstract data-binding holder for the campaign items layout that exposes its
 * HallowEpoxyRecyclerView. The static methods attach an already inflated view to a binding for
 * that layout rather than creating one.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class CampaignItemsFragmentBinding extends ViewDataBinding {

  public final HallowEpoxyRecyclerView recyclerView;

  protected CampaignItemsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HallowEpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static CampaignItemsFragmentBinding inflate(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static CampaignItemsFragmentBinding bind(View view, Object component) {
    // Looks the binding up through the library's layout-keyed bind using the
    // fragment_campaign_items id, then casts the result to this type.
    return (CampaignItemsFragmentBinding)bind(component, view, app.hallow.android.R.layout.fragment_campaign_items);
  }
}
