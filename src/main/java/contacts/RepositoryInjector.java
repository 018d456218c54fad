/*
 * Writes the given repository straight into the fragment's userRepository field; a null fragment
 * throws NullPointerException.
 */
package contacts;

import app.hallow.android.repositories.UserRepository;

public abstract class RepositoryInjector {

    public static void injectRepository(SuggestedFriendsAndContactsFragment myTargetClass, UserRepository contactRepository) {
        myTargetClass.userRepository = contactRepository;
    }
}
