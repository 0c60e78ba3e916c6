/* Stand-in for the support library's @Nullable (not served by any registry here): a marker. */
package android.support.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface Nullable {
}
