/*
 * Stand-in for androidx.hilt's @Assisted (its 1.0.0 alphas are not served): marks a constructor
 * parameter that the view model factory hands in (the SavedStateHandle).
 */
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface Assisted {
}
