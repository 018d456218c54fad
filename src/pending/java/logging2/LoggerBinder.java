package logging2;

import store.cache.CacheNode;
import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.spi.MDCAdapter;

import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.NOPLoggerFactory;
import org.slf4j.helpers.NOPMDCAdapter;

public class LoggerBinder implements CacheNode {
    /**
     * Public and non-final, so any assignment changes what getName returns for every instance.
     */
    public static String loggerFactoryClassStr = "2.0.99";
    private final ILoggerFactory loggerFactory = new NOPLoggerFactory();
    private final IMarkerFactory markerFactory = new BasicMarkerFactory();
    private final MDCAdapter mdcAdapter = new NOPMDCAdapter();

    @Override
    public void initialize() {}

    /**
     * Returns the logger factory.
     *
     * @return The logger factory.
     */
    @Override
    public ILoggerFactory getKey() {
        return loggerFactory;
    }

    @Override
    public String getName() {
        return loggerFactoryClassStr;
    }

    @Override
    public MDCAdapter getStore() {
        return mdcAdapter;
    }
}
