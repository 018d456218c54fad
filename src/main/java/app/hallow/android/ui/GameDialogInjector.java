/*
 * Static setters for a GameDialog: a BaseApiUrlOverrideProvider goes into apiUrlOverrideProvider,
 * a SessionStore into sessionStore and a UserRepository into userRepository. Each call overwrites
 * its field directly, with no null check.
 */
package app.hallow.android.ui;

import app.hallow.android.api.BaseApiUrlOverrideProvider;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

public abstract class GameDialogInjector {
    public static void setApiUrlOverrideProvider(GameDialog $this,
                                                 BaseApiUrlOverrideProvider $apiUrlOverrideProvider) {
        $this.apiUrlOverrideProvider = $apiUrlOverrideProvider;
    }

    public static void setGameRepository(GameDialog $this, SessionStore $gameRepository) {
        $this.sessionStore = $gameRepository;
    }

    public static void setGameService(GameDialog $this, UserRepository $gameService) {
        $this.userRepository = $gameService;
    }
}
