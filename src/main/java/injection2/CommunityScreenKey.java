/*
 * Holds one public, non-final static string naming a community scene class.
 */
package injection2;

public abstract class CommunityScreenKey {
    public static String className = "app.hallow.android.scenes.community.a";
}
