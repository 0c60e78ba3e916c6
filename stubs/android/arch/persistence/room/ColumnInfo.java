/* Stand-in for Room 1.x's @ColumnInfo (not served by any registry here): a field's column. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface ColumnInfo {
    String name() default "";
}
