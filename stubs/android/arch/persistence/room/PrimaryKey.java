/* Stand-in for Room 1.x's @PrimaryKey (not served by any registry here): the key field. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface PrimaryKey {
    boolean autoGenerate() default false;
}
