/* Stand-in for Room 1.x's @Insert (not served by any registry here): marks an insert method. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface Insert {
}
