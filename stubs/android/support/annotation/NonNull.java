/* Stand-in for the support library's @NonNull (not served by any registry here): a marker. */
package android.support.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface NonNull {
}
