package zenvivia;

import android.view.View;
import app.hallow.android.models.CommunityPlaylistContent;

/**
 * The setters of CommunityChallengeDiscussionItemModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface CommunityChallengeDiscussionItemModelBuilder {
    CommunityChallengeDiscussionItemModelBuilder content(CommunityPlaylistContent content);
    CommunityChallengeDiscussionItemModelBuilder gravity(Integer gravity);
    CommunityChallengeDiscussionItemModelBuilder text(CharSequence charSequence);
    CommunityChallengeDiscussionItemModelBuilder expanded(Boolean isAvailable1);
    CommunityChallengeDiscussionItemModelBuilder onClick(View.OnClickListener onClickListener1);
}
