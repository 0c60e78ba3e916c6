/* Stand-in for Room 1.x's @Entity (not served by any registry here): the table of a class. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Entity {
    String tableName() default "";
}
