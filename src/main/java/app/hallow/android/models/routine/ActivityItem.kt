/*
 * Models the game activities a routine can show as one sealed type with three Parcelable variants,
 * each carrying shared display fields plus its own optional game data. Every variant writes its
 * own parcel: enum name, title, subtitle and images first, then for each nullable payload an int
 * flag followed by the payload only when present. Each CREATOR reads the same sequence back, so
 * writer and reader must change together.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images
import app.hallow.android.models.games.CategoriesGameData
import app.hallow.android.models.games.CategoriesGameState
import app.hallow.android.models.games.TheWordData
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.games.TriviaLeaderboardData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Being sealed, every implementation is one of the three nested classes, so a when over
 * ActivityItem can be exhaustive; the constructors accept any ActionType, so a variant's
 * actionType is not checked against its class.
 */
sealed interface ActivityItem : Parcelable {
    val actionType: ActionType
    val title: String
    val subtitle: String
    val images: Images

    /**
     * Gson maps the JSON strings in SerializedName to these constants, while parcels store the
     * Kotlin constant name, so renaming a constant alters the parceled form but not the JSON one.
     */
    enum class ActionType {
        @SerializedName("trivia")
        TRIVIA,

        @SerializedName("the_word")
        THE_WORD,

        @SerializedName("categories_game")
        CATEGORIES
    }

    data class CategoriesActivityItem(
        override val actionType: ActionType,
        override val title: String,
        override val subtitle: String,
        override val images: Images,
        val game: CategoriesGameData?,
        val state: CategoriesGameState?
    ) : ActivityItem {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored as the constant name and read back with enumValueOf, which throws
            // IllegalArgumentException for a name no constant has.
            dest.writeString(actionType.name)
            dest.writeString(title)
            dest.writeString(subtitle)
            // Written with no presence flag because images is non-null; the reader expects its
            // bytes directly after subtitle.
            images.writeToParcel(dest, flags)
            // Presence flag: 0 means null and nothing follows, 1 is followed by the payload; with
            // game null and state present the parcel holds 0, then 1 and the state bytes.
            if (game == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                game.writeToParcel(dest, flags)
            }
            if (state == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                state.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CategoriesActivityItem> {
            /**
             * Reads fields in the exact write order, since a parcel has no field names; any flag
             * other than 0 is taken as present.
             */
            override fun createFromParcel(parcel: Parcel): CategoriesActivityItem =
                CategoriesActivityItem(
                    actionType = enumValueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    images = parcelableCreator<Images>().createFromParcel(parcel),
                    game = if (parcel.readInt() == 0) null else parcelableCreator<CategoriesGameData>().createFromParcel(
                        parcel
                    ),
                    state = if (parcel.readInt() == 0) null else parcelableCreator<CategoriesGameState>().createFromParcel(
                        parcel
                    ),
                )

            override fun newArray(size: Int): Array<CategoriesActivityItem?> = arrayOfNulls(size)
        }

    }

    data class TriviaActivityItem(
        override val actionType: ActionType,
        override val title: String,
        override val subtitle: String,
        override val images: Images,
        val game: TriviaData?,
        val leaderboard: TriviaLeaderboardData.Leaderboard?
    ) : ActivityItem {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(actionType.name)
            dest.writeString(title)
            dest.writeString(subtitle)
            images.writeToParcel(dest, flags)
            // Same flag scheme as the categories variant, here for the trivia data and then the
            // leaderboard.
            if (game == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                game.writeToParcel(dest, flags)
            }
            if (leaderboard == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                leaderboard.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<TriviaActivityItem> {
            override fun createFromParcel(parcel: Parcel): TriviaActivityItem =
                TriviaActivityItem(
                    actionType = enumValueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    images = parcelableCreator<Images>().createFromParcel(parcel),
                    game = if (parcel.readInt() == 0) null else TriviaData.CREATOR.createFromParcel(parcel),
                    leaderboard = if (parcel.readInt() == 0) null else TriviaLeaderboardData.Leaderboard.CREATOR.createFromParcel(
                        parcel
                    ),
                )

            override fun newArray(size: Int): Array<TriviaActivityItem?> = arrayOfNulls(size)
        }

    }

    /**
     * Holds a single optional payload, so its parcel ends with one presence flag rather than two.
     */
    data class TheWordActivityItem(
        override val actionType: ActionType,
        override val title: String,
        override val subtitle: String,
        override val images: Images,
        val game: TheWordData?
    ) : ActivityItem {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(actionType.name)
            dest.writeString(title)
            dest.writeString(subtitle)
            images.writeToParcel(dest, flags)
            if (game == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                game.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<TheWordActivityItem> {
            /**
             * Mirrors writeToParcel: four shared fields, then one flag deciding whether
             * TheWordData is read.
             */
            override fun createFromParcel(parcel: Parcel): TheWordActivityItem =
                TheWordActivityItem(
                    actionType = enumValueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    images = parcelableCreator<Images>().createFromParcel(parcel),
                    game = if (parcel.readInt() == 0) null else TheWordData.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<TheWordActivityItem?> = arrayOfNulls(size)
        }

    }
}
