package di2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.utilities.ConsumableEvent

/**
 * The session's auth state as the activities see it: each change sends the user back through
 * the router.
 */
class DefaultSettings {
    enum class AuthStatus { LOGGED_IN, LOGGED_OUT }

    val authStatus: LiveData<ConsumableEvent<AuthStatus>> = MutableLiveData()

    /** The session ended (logout, account deleted): the activities go back through the router. */
    fun clear() = (authStatus as MutableLiveData).postValue(ConsumableEvent(AuthStatus.LOGGED_OUT))
}
