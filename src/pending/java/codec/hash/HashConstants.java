package codec.hash;

public abstract class HashConstants {
    /**
     * Built once at class load, and every getHash call returns it.
     */
    private static final fc0.h_2 hash = fc0.h_2.D.b("000000ffff");

    public static final fc0.h_2 getHash() {
        return hash;
    }
}
