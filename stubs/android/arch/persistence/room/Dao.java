/* Stand-in for Room 1.x's @Dao (not served by any registry here): marks a data access interface. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Dao {
}
