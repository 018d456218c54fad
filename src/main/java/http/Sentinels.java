package http;

/**
 * Both fields are shared instances created once when the interface initializes.
 */
public interface Sentinels {

    SentinelHolder sentinel = SentinelHolder.instance;

    // Implementation with no behaviour of its own
    Sentinels emptySentinel = new Sentinels() {};

    final class SentinelHolder {

        static final SentinelHolder instance = new SentinelHolder();

        private SentinelHolder() {}

    }

}
