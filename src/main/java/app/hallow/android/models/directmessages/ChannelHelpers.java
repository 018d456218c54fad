/*
 * Derives unread and pending-request state for direct-message channels from their timestamps and
 * the user pair. isPendingRequest and hasUnread only forward to the compute methods.
 */
package app.hallow.android.models.directmessages;

import app.hallow.android.models.community.UserProfile;

import java.time.chrono.ChronoZonedDateTime;

public abstract class ChannelHelpers {
   public static boolean isPendingRequest(Channel channel) {
      return computeIsPendingRequest(channel);
   }

   public static boolean hasUnread(Channel channel) {
      return hasUnreadMessages(channel);
   }

   public static boolean hasUnreadMessages(Channel channel) {
      ChronoZonedDateTime lastReceivedAt = channel.getMostRecentMessageNotPostedByMeCreatedAt();
      // Only messages from others count. With no such message the result is false; otherwise it is
      // true when that message is strictly newer than the last read time.
      return lastReceivedAt != null && lastReceivedAt.isAfter(channel.getLastTimeRead());
   }

   public static boolean computeIsPendingRequest(Channel channel) {
      if (channel instanceof UserPairChannel) {
         UserPairChannel userPairChannel = (UserPairChannel) channel;
         // A request is pending only on a user-pair channel the current user has not accepted and
         // whose other user is not a friend. On such a channel, a message from someone else alone
         // makes the result true.
         if (!userPairChannel.getUserPair().isAcceptedByMe() && !userPairChannel.getUserPair().getUser().isFriend()) {
            if (userPairChannel.getMostRecentMessageNotPostedByMeCreatedAt() == null) {
               // Without a received message, only a latest message from someone else counts.
               DirectMessage mostRecentMessage = userPairChannel.getMostRecentMessage();
               if (mostRecentMessage == null) {
                  return false;
               }
               ChannelPoster postedBy = mostRecentMessage.getPostedBy();
               if (postedBy == null) {
                  return false;
               }
               UserProfile user = postedBy.getUser();
               if (user == null || user.isSelf()) {
                  return false;
               }
            }
            return true;
         }
      }
      return false;
   }
}
