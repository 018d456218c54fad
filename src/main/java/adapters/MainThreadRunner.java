/*
 * Shows toast messages from any thread by posting the work to the application's main-thread
 * executor, taken from BaseApplication.Companion.getInstance(). The post methods return right
 * away, and the toast runs later on the main thread. Text messages are shown as given. Resource
 * messages are resolved through a context whose locale is set to the app language held in the
 * settings repository.
 */
package adapters;

import androidx.core.content.ContextCompat;

import app.hallow.android.scenes.BaseApplication;

import java.util.concurrent.Executor;

public abstract class MainThreadRunner {
    /**
     * Captures message and duration in the Runnable, so the toast shows the values passed at call
     * time even though it runs later.
     */
    public static final void postStringToMain(final String message, final int duration) {
        final Executor mainExecutor = ContextCompat.getMainExecutor(BaseApplication.Companion.getInstance());
        mainExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                MainThreadRunner.showMessage(message, duration);
            }
        });
    }

    public static final void postIntToMain(final int messageRes, final int duration) {
        final Executor mainExecutor = ContextCompat.getMainExecutor(BaseApplication.Companion.getInstance());
        mainExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                MainThreadRunner.showResource(messageRes, duration);
            }
        });
    }

    /**
     * When bit value 2 of mask is set, duration is replaced with 1 before delegating. marker is
     * never read.
     */
    public static /* synthetic */ void postIntToMain$default(int messageRes, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = 1;
        }
        postIntToMain(messageRes, duration);
    }

    /**
     * Uses the same mask rule as postIntToMain$default: bit value 2 set means duration becomes 1.
     */
    public static /* synthetic */ void postStringToMain$default(String message, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            duration = 1;
        }
        postStringToMain(message, duration);
    }

    private static final void showMessage(String message, int duration) {
        ContextUtilsKt.showToastText(BaseApplication.Companion.getInstance(), message, duration);
    }

    /**
     * Wraps the application in a context set to the stored app language before the resource
     * lookup, so messageRes resolves in that language rather than the device default.
     */
    private static final void showResource(int messageRes, int duration) {
        ContextUtilsKt.showToast(ContextUtilsKt.setAppLocale(BaseApplication.Companion.getInstance(), BaseApplication.Companion.getInstance().getSettingsRepository().getAppLanguage().toLocale()), messageRes, duration);
    }
}
