/*
 * Holds the sticker preview events. The one defined here, ShareInHallow, is a data-free singleton
 * whose equals accepts any instance of its class, with a fixed hash and its name as text.
 */
package app.hallow.android.scenes.share.stickerpreview;

public interface StickerPreviewEvent {
    final class ShareInHallow implements StickerPreviewEvent {
        static public final ShareInHallow INSTANCE = new ShareInHallow();

        private ShareInHallow() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShareInHallow)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1261913406;
        }

        @Override
        public String toString() {
            return "ShareInHallow";
        }
    }
}
