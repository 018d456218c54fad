package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration that adds installment plan columns to the Offer table:
 * - installmentPlanCommitmentPaymentsCount: integer column for installment plan commitment payments count
 * - subsequentInstallmentPlanCommitmentPaymentsCount: integer column for subsequent installment plan commitment payments count
 */
class OfferInstallmentColumnsMigration : Migration(16, 17) {

    /**
     * Both columns are nullable with a NULL default, so a plain ADD COLUMN is enough and existing
     * offers read NULL for both counts.
     */
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `Offer` ADD COLUMN `installmentPlanCommitmentPaymentsCount` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `Offer` ADD COLUMN `subsequentInstallmentPlanCommitmentPaymentsCount` INTEGER DEFAULT NULL"
        )
    }
}
