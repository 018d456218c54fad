package app.db.migrations

import sqlite.a_2
import sqlite.b_2
import ub.c_2

/**
 * Migration that adds auto trial days field to the user entity.
 */
class AutoTrialDaysMigration : c_2(8, 9) {
    /**
     * Existing rows receive null, so no data backfill is needed.
     */
    override fun a(connection: b_2) {
        a_2.a(connection, "ALTER TABLE `User` ADD COLUMN `autoTrialDaysRemaining` INTEGER DEFAULT NULL")
    }
}
