/*
 * Defines the shared shape of a prayer collection, along with its type enum and builders from
 * stored database rows. Both fromDbModel overloads return a DefaultCollection. Derived flags such
 * as favorite, download and background-track status are computed by CollectionHelpers on each
 * read, and toDbModel maps back to the stored summary row.
 */
package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
sealed interface Collection: Parcelable {
  enum class Type {
    @SerializedName("default")
    DEFAULT,
    @SerializedName("challenge")
    CHALLENGE;

    companion object {
      /**
       * Matches the wire names case-sensitively, so null or any unrecognized string, such as
       * "Challenge", falls back to DEFAULT.
       */
      fun from(value: String?): Type {
        return when (value) {
          "default" -> DEFAULT
          "challenge" -> CHALLENGE
          else -> DEFAULT
        }
      }
    }

    /**
     * Inverse of from for the two known names, and the same strings as the SerializedName values
     * Gson uses.
     */
    val value: String
      get() {
        return when (this) {
          DEFAULT -> "default"
          CHALLENGE -> "challenge"
        }
      }
  }

  companion object {
    /**
     * Copies the row's collection fields and maps each stored prayer through Prayer.fromDbModel.
     * hasVideo is set to false whatever the row holds, and the optional filter is passed straight
     * through.
     */
    fun fromDbModel(fullCollection: models.FullCollection, filter: CollectionFilter? = null): DefaultCollection {
      return DefaultCollection(
        id = fullCollection.collection.id,
        title = fullCollection.collection.title,
        supertitle = fullCollection.collection.supertitle,
        desc = fullCollection.collection.desc,
        shortDesc = fullCollection.collection.shortDesc,
        sessions = fullCollection.collection.sessions,
        paid = fullCollection.collection.paid,
        isAlbum = fullCollection.collection.isAlbum,
        prayersCount = fullCollection.collection.prayersCount,
        hasVideo = false,
        hasAccess = fullCollection.collection.hasAccess,
        isCompleted = fullCollection.collection.isCompleted,
        images = fullCollection.collection.images,
        hasHighResIllo = fullCollection.collection.hasHighResIllo,
        prayers = fullCollection.prayers.map { Prayer.fromDbModel(it) },
        filter = filter,
      )
    }

    // Falls back to 100 when the resource is not a number
    val BACKGROUND_TRACKS_COLLECTION_ID: Int
      get() = BaseApplication.getString(R.string.collection_background_id).toIntOrNull() ?: 100

    /**
     * Builds from a summary row alone, so prayers is empty and no filter argument is passed.
     */
    fun fromDbModel(collection: models.Collection2): DefaultCollection {
      return DefaultCollection(
        id = collection.id,
        title = collection.title,
        supertitle = collection.supertitle,
        desc = collection.desc,
        shortDesc = collection.shortDesc,
        sessions = collection.sessions,
        paid = collection.paid,
        isAlbum = collection.isAlbum,
        prayersCount = collection.prayersCount,
        hasVideo = false,
        hasAccess = collection.hasAccess,
        isCompleted = collection.isCompleted,
        images = collection.images,
        hasHighResIllo = collection.hasHighResIllo,
        prayers = listOf(),
      )
    }
  }

  val id: Int
  val title: String
  val supertitle: String
  val desc: String
  val shortDesc: String
  val sessions: String?
  val paid: Boolean
  val isAlbum: Boolean
  val prayersCount: Int
  val hasVideo: Boolean
  val totalPlays: Long?
  val playingNow: Long?
  val playsLast24Hours: Long?
  val playsLast365Days: Long?
  val hasAccess: Boolean
  val isCompleted: Boolean
  val images: Images
  val hasHighResIllo: Boolean
  val prayers: List<Prayer>?
  val filter: CollectionFilter?
  val type: Type

  val isFavorited: Boolean
    get() = CollectionHelpers.isFullyFavorite(this)

  val isDownloadEnabled: Boolean
    get() = CollectionHelpers.hasAnyDownloadablePrayers(this)

  fun toDbModel(): models.Collection2 = CollectionHelpers.getSummary(this)

  val isBackgroundTrackAlbum: Boolean
    get() = CollectionHelpers.isBackgroundTracks(this)

  /**
   * Returns an empty list when prayers is null, so callers can iterate without a null check.
   */
  val availablePrayers: List<Prayer>
    get() = prayers.orEmpty()

  val isDaily: Boolean
}
