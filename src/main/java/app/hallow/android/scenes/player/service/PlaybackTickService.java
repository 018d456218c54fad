package app.hallow.android.scenes.player.service;

import base.BaseService;

import android.os.Handler;

/**
 * Calls onTick about once per second, starting at service creation and continuing until
 * stopTicking or onDestroy clears the flag.
 */
public abstract class PlaybackTickService extends BaseService {

    private Handler handler;
    private boolean ticking;

    @Override
    public void onCreate() {
        super.onCreate();
        startTicking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTicking();
    }

    /**
     * Called once per tick while ticking is active.
     */
    public abstract void onTick();

    /**
     * Starts the ticking process and calls the {@link #onTick()} handler once per second
     */
    private void startTicking() {
        // The no-argument Handler binds to the calling thread's Looper, so onTick runs on the
        // thread that ran onCreate.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The flag is checked on every run. After stopTicking, an already posted run still
                // fires once, but it neither ticks nor reposts.
                if (ticking) {
                    onTick();
                    Handler h = PlaybackTickService.this.handler;
                    if (h != null) {
                        // The next tick is posted after onTick returns, so the period is one
                        // second plus onTick's running time.
                        h.postDelayed(this, 1000L);
                    }
                }
            }
        };
        ticking = true;
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Stops the ticking process altogether
     */
    public final void stopTicking() {
        // This only clears the flag. Ticking restarts only through onCreate, the sole caller of
        // startTicking.
        ticking = false;
    }
}
