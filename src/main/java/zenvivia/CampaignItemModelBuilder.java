/*
 * Declares chained setters for a PlaylistContent, an Integer count, a CharSequence id and a click
 * listener; CampaignItemModel_ implements each and returns itself.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.PlaylistContent;

public interface CampaignItemModelBuilder {
  CampaignItemModelBuilder setContent(PlaylistContent content);

  CampaignItemModelBuilder setCount(Integer count);

  CampaignItemModelBuilder setId(CharSequence id);

  CampaignItemModelBuilder setOnClickListener(View.OnClickListener onClickListener);
}
