package logging2;

import store.cache.CacheNode;
import store.cache.MapStore;
import store.EntryKey;
import store.MarkerFactory;

import org.slf4j.helpers.c_2;
import org.slf4j.helpers.f_2;
import org.slf4j.helpers.g_2;

/**
 * All three parts are built in field initializers, so initialize has nothing left to do.
 */
public class LoggerBinder implements CacheNode {
    /**
     * Public, static and not final: getName returns whatever this field holds at call time, shared
     * by every instance.
     */
    public static String loggerFactoryClassStr = "2.0.99";
    private final EntryKey loggerFactory = new f_2();
    private final MarkerFactory markerFactory = new c_2();
    private final MapStore mdcAdapter = new g_2();

    @Override
    public void initialize() {}

    /**
     * Returns the logger factory.
     *
     * @return The logger factory.
     */
    @Override
    public EntryKey getKey() {
        return loggerFactory;
    }

    @Override
    public String getName() {
        return loggerFactoryClassStr;
    }

    @Override
    public MapStore getStore() {
        return mdcAdapter;
    }
}
