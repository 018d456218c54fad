/*
 * Declares chainable setters for gravity, playlist content, an expanded flag, text and a click
 * listener, each returning the builder.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.CommunityPlaylistContent;

public interface LabelHeadlineMediumModelBuilder {

    LabelHeadlineMediumModelBuilder gravity(Integer gravity);

    LabelHeadlineMediumModelBuilder content(CommunityPlaylistContent content);

    LabelHeadlineMediumModelBuilder expanded(Boolean expanded);

    LabelHeadlineMediumModelBuilder text(CharSequence text);

    LabelHeadlineMediumModelBuilder onClick(View.OnClickListener listener);
}
