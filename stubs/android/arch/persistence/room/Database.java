/* Stand-in for Room 1.x's @Database (not served by any registry here): entities and version. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Database {
    Class[] entities();

    int version();
}
