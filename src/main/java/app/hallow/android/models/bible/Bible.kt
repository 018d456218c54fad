/*
 * Defines a Parcelable Bible translation: implementers supply five stored values, and every
 * derived value is delegated to FlagRecordReasonAction with the instance itself.
 */
package app.hallow.android.models.bible

import android.os.Parcelable
import fe.FlagRecordReasonAction

interface Bible : Parcelable {
    val id: Int
    val name: String
    val description: String
    val language: String
    val version: String

    // Derived file and language values are computed by the shared helper
    val fullLanguageName: String
        get() = FlagRecordReasonAction.fullLanguageName(this)

    /**
     * These getters have no backing field, so each access recomputes the value instead of reading
     * a cached one.
     */
    val fileName: String
        get() = FlagRecordReasonAction.fileName(this)

    val localFilePath: String
        get() = FlagRecordReasonAction.localFilePath(this)

    val localZipPath: String
        get() = FlagRecordReasonAction.localZipPath(this)

    val hasLocalFile: Boolean
        get() = FlagRecordReasonAction.hasLocalFile(this)

    val hasLocalZip: Boolean
        get() = FlagRecordReasonAction.hasLocalZip(this)

    val languageIconRes: Int?
        get() = FlagRecordReasonAction.languageIconRes(this)

    val localCssPath: String
        get() = FlagRecordReasonAction.localCssPath(this)
}
