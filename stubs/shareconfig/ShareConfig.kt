// Stand-in for the share-link SDK's configuration (under the package name the app imports): the
// prefix of the app's share links.
package shareconfig

object ShareConfig {
    const val SHARE_PREFIX = "app"
}
