/*
 * Stand-in for Room 1.x's android.arch.persistence.room.RoomSQLiteQuery (not served by any
 * registry here): a query's SQL with its numbered arguments, bound when it runs.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final String mQuery;
    private final Long[] mLongBindings;

    private RoomSQLiteQuery(String query, int argumentCount) {
        mQuery = query;
        mLongBindings = new Long[argumentCount];
    }

    /** A query for the SQL with room for argumentCount arguments; nothing is pooled here. */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    /**
     * Only long arguments can be bound in this stub; Room's query also binds strings, doubles,
     * blobs and null.
     */
    public void bindLong(int index, long value) {
        mLongBindings[index - 1] = value;
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < mLongBindings.length; i++) {
            if (mLongBindings[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindLong(i + 1, mLongBindings[i]);
            }
        }
    }

    /** Queries are not pooled here, so a released one is left to the garbage collector. */
    public void release() {
    }
}
