/* Stand-in for Room 1.x's @Query (not served by any registry here): the SQL of a DAO method. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Query {
    String value();
}
