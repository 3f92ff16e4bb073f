/*
 * Source-only annotation whose LOG_TAG_OPTION describes an android_log_tag option of type String.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTag {
    Option LOG_TAG_OPTION = new Option("android_log_tag", String.class, false, false);
}
