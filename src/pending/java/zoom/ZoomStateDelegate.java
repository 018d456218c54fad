/*
 * Adapter presenting a ZoomControl as a ZoomSource by forwarding timestamp, zoom index, config
 * options and the observable zoom state to it; getDefaultZoomStep alone answers without the
 * delegate.
 */
package zoom;

import camera.ZoomSource;

import control.ObservableValue;
import control.ZoomControl;

/**
 * Exposes a {@link ZoomControl} as a {@link ZoomSource}.
 */
public final class ZoomStateDelegate implements ZoomSource {

    private final ZoomControl mDelegate;

    public ZoomStateDelegate(ZoomControl zoomControl) {
        mDelegate = zoomControl;
    }

    @Override
    public long getTimestamp() {
        return mDelegate.getTimestamp();
    }

    @Override
    public int getZoomIndex() {
        // Nothing is cached here: each call asks the delegate for getZoomInfo() and takes its
        // index.
        return mDelegate.getZoomInfo().getIndex();
    }

    @Override
    public void applyOptions(config.Config.Builder configBuilder) {
        mDelegate.applyOptions(configBuilder);
    }

    @Override
    public ObservableValue getZoomStateValue() {
        return mDelegate.getZoomStateValue();
    }

    @Override
    public int getDefaultZoomStep() {
        return 0;
    }

    public ZoomControl getDelegate() {
        return mDelegate;
    }
}
