/*
 * Holds one ByteString decoded from hex once at class load.
 */
package codec.hash;

public abstract class HashConstants {
    private static final okio.ByteString hash = okio.ByteString.decodeHex("000000ffff");

    public static final okio.ByteString getHash() {
        return hash;
    }
}
