/*
 * Stand-in for Room 1.x's android.arch.persistence.db.SupportSQLiteProgram (not served by any
 * registry here): the bind calls that the app's DAOs and this runtime make.
 */
package android.arch.persistence.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
