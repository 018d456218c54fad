/*
 * Declares chained setters for a community playlist row: its position, playlist content, a string
 * id and a click listener. Each setter returns the builder.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.models.CommunityPlaylistContent;

public interface CommunityPlaylistItemBuilder {
    CommunityPlaylistItemBuilder setPosition(Integer value);

    CommunityPlaylistItemBuilder setPlaylist(CommunityPlaylistContent value);

    CommunityPlaylistItemBuilder id(CharSequence value);

    CommunityPlaylistItemBuilder setOnClickListener(View.OnClickListener value);
}
