package versioning

/**
 * A "major.minor[.patch]" version string as numbers (the parts callers compare); a part that is missing or not a number counts
 * as 0 ("2" is 2.0.0).
 */
class SemanticVersion(version: String?) {
    private val parts = version.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }

    val major: Int get() = parts.getOrElse(0) { 0 }
    val minor: Int get() = parts.getOrElse(1) { 0 }
}
