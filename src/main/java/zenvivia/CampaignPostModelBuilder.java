/*
 * Declares a chainable builder for a campaign post item; each method takes one value, such as a
 * click handler or a display field, and returns the builder for further calls.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.CampaignPost;

public interface CampaignPostModelBuilder {
  CampaignPostModelBuilder onClick(View.OnClickListener onClickListener);

  CampaignPostModelBuilder setModelCallback(com.airbnb.epoxy.OnModelClickListener listener);

  CampaignPostModelBuilder setLabel(String str);

  CampaignPostModelBuilder setPost(CampaignPost campaignPost);

  CampaignPostModelBuilder setText(CharSequence charSequence);

  CampaignPostModelBuilder setHighlighted(Boolean bool);
}
