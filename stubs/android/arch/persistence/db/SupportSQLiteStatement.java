/*
 * Stand-in for Room 1.x's android.arch.persistence.db.SupportSQLiteStatement (not served by any
 * registry here): a compiled statement that is bound and run again and again.
 */
package android.arch.persistence.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
