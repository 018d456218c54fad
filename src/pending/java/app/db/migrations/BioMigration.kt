package app.db.migrations

import sqlite.a_2
import sqlite.b_2
import ub.c_2

class BioMigration : c_2(9, 10) {
    override fun a(connection: b_2) {
        // Existing users get a null bio; rows are not rewritten.
        a_2.a(connection, "ALTER TABLE `User` ADD COLUMN `bio` TEXT DEFAULT NULL")
    }
}
