/*
 * Stand-in for Room 1.x's android.arch.persistence.room.Room (not served by any registry here):
 * starts a database builder.
 */
package android.arch.persistence.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
            Context context, Class<T> klass, String name) {
        // Unlike Room, which rejects a null or empty name, this stub accepts any name.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
