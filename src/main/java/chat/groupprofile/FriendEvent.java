/*
 * Defines the event values one screen's handler receives, each as a final class nested in a single
 * interface. The four that carry data (a user id or a mute flag) compare and hash by that field
 * alone. The seven without data are singletons exposed as INSTANCE. Every equals checks identity
 * first, then the exact kind with instanceof, so null or an event of another kind gives false.
 * Handlers can therefore compare events with equals or branch on their class.
 */
package chat.groupprofile;

public interface FriendEvent {
    /**
     * Carries the id of the user to add; two AddFriend events are equal exactly when their ids
     * match.
     */
    final class AddFriend implements FriendEvent {
        private final int userId;

        public AddFriend(int userId) {
            this.userId = userId;
        }

        public final int getUserId() {
            return userId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof rejects null and every other event kind, so AddFriend(7) never equals
            // FriendClick(7) even though both hash to 7.
            if (!(o instanceof FriendEvent.AddFriend)) {
                return false;
            }
            FriendEvent.AddFriend other = (FriendEvent.AddFriend) o;
            return userId == other.userId;
        }

        @Override
        public int hashCode() {
            // The id itself is the hash; equal events share an id, so the equals and hashCode
            // contract holds.
            return userId;
        }

        @Override
        public String toString() {
            // For id 42 this prints AddFriend(userId=42); the other payload events follow the same
            // pattern.
            return "AddFriend(userId=" + userId + ")";
        }
    }

    /**
     * Same shape as AddFriend but a separate type, so events with the same id do not compare equal
     * across the two.
     */
    final class CancelFriendRequest implements FriendEvent {
        private final int userId;

        public CancelFriendRequest(int userId) {
            this.userId = userId;
        }

        public final int getUserId() {
            return userId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.CancelFriendRequest)) {
                return false;
            }
            FriendEvent.CancelFriendRequest other = (FriendEvent.CancelFriendRequest) o;
            return userId == other.userId;
        }

        @Override
        public int hashCode() {
            return userId;
        }

        @Override
        public String toString() {
            return "CancelFriendRequest(userId=" + userId + ")";
        }
    }

    /**
     * Payload-free event with a single shared instance.
     */
    final class DismissDialog implements FriendEvent {
        public static final FriendEvent.DismissDialog INSTANCE = new FriendEvent.DismissDialog();

        /**
         * The private constructor keeps INSTANCE the only object the class creates, so identity
         * comparison and equals agree.
         */
        private DismissDialog() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.DismissDialog)) {
                return false;
            }
            // Any object passing the instanceof check is a DismissDialog, and all of them are
            // interchangeable, so there is no field to compare.
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant: with no fields, every equal instance must return the same hash.
            return -864997502;
        }

        @Override
        public String toString() {
            return "DismissDialog";
        }
    }

    /**
     * Carries one user id and compares by it alone, like AddFriend.
     */
    final class FriendClick implements FriendEvent {
        private final int userId;

        public FriendClick(int userId) {
            this.userId = userId;
        }

        public final int getUserId() {
            return userId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.FriendClick)) {
                return false;
            }
            FriendEvent.FriendClick other = (FriendEvent.FriendClick) o;
            return userId == other.userId;
        }

        @Override
        public int hashCode() {
            return userId;
        }

        @Override
        public String toString() {
            return "FriendClick(userId=" + userId + ")";
        }
    }

    /**
     * Singleton like DismissDialog; equality holds for any LeaveChat, and hashCode returns its own
     * fixed constant.
     */
    final class LeaveChat implements FriendEvent {
        public static final FriendEvent.LeaveChat INSTANCE = new FriendEvent.LeaveChat();

        private LeaveChat() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.LeaveChat)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 904482239;
        }

        @Override
        public String toString() {
            return "LeaveChat";
        }
    }

    /**
     * A separate singleton from LeaveChat, so the two never compare equal and a handler can tell
     * them apart by type alone.
     */
    final class LeaveChatConfirmed implements FriendEvent {
        public static final FriendEvent.LeaveChatConfirmed INSTANCE = new FriendEvent.LeaveChatConfirmed();

        private LeaveChatConfirmed() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.LeaveChatConfirmed)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 26025056;
        }

        @Override
        public String toString() {
            return "LeaveChatConfirmed";
        }
    }

    /**
     * Singleton with no data, equal only to itself.
     */
    final class Load implements FriendEvent {
        public static final FriendEvent.Load INSTANCE = new FriendEvent.Load();

        private Load() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.Load)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -402919466;
        }

        @Override
        public String toString() {
            return "Load";
        }
    }

    /**
     * Singleton distinct from Load; it carries no data of its own.
     */
    final class LoadMore implements FriendEvent {
        public static final FriendEvent.LoadMore INSTANCE = new FriendEvent.LoadMore();

        private LoadMore() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.LoadMore)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1504132021;
        }

        @Override
        public String toString() {
            return "LoadMore";
        }
    }

    /**
     * Unlike AddFriend and CancelFriendRequest, this carries no user id, so the event alone does
     * not say which user it applies to.
     */
    final class RemoveFriend implements FriendEvent {
        public static final FriendEvent.RemoveFriend INSTANCE = new FriendEvent.RemoveFriend();

        private RemoveFriend() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.RemoveFriend)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -411854;
        }

        @Override
        public String toString() {
            return "RemoveFriend";
        }
    }

    /**
     * Singleton with no data, compared by type alone.
     */
    final class Retry implements FriendEvent {
        public static final FriendEvent.Retry INSTANCE = new FriendEvent.Retry();

        private Retry() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.Retry)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 399660472;
        }

        @Override
        public String toString() {
            return "Retry";
        }
    }

    /**
     * Carries the flag value itself rather than flipping anything, so two ToggleMute(true) events
     * are equal.
     */
    final class ToggleMute implements FriendEvent {
        private final boolean isMuted;

        public ToggleMute(boolean isMuted) {
            this.isMuted = isMuted;
        }

        public final boolean isMuted() {
            return isMuted;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FriendEvent.ToggleMute)) {
                return false;
            }
            FriendEvent.ToggleMute other = (FriendEvent.ToggleMute) o;
            return isMuted == other.isMuted;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible events
            // hash differently.
            return Boolean.hashCode(isMuted);
        }

        @Override
        public String toString() {
            return "ToggleMute(isMuted=" + isMuted + ")";
        }
    }
}
