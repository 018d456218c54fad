/*
 * Holds one string in a mutable public static field of an abstract, never-instantiated class.
 */
package injection2;

public abstract class CommunityAddContentKey {
    public static String className = "app.hallow.android.scenes.community.addcontent.n";
}
