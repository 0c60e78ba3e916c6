/*
 * Stand-in for Room 1.x's android.arch.persistence.db.SupportSQLiteQuery (not served by any
 * registry here): a query's SQL text and the arguments it binds to a program.
 */
package android.arch.persistence.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram program);
}
