/*
 * Stand-in for Room 1.x's android.arch.persistence.room.SharedSQLiteStatement (not served by any
 * registry here): a statement compiled once and handed out again while nobody else holds it.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase mDatabase;
    private final AtomicBoolean mInUse = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement mStatement;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    /** The shared statement when it is free, else a new one that is used once. */
    public SupportSQLiteStatement acquire() {
        mDatabase.assertNotMainThread();
        if (mInUse.compareAndSet(false, true)) {
            if (mStatement == null) {
                mStatement = mDatabase.compileStatement(createQuery());
            }
            return mStatement;
        }
        return mDatabase.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == mStatement) {
            mInUse.set(false);
        }
    }
}
