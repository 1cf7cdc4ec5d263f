/*
 * Annotation read by reflection; runtime retention is what lets getAnnotation find it while the
 * app runs.
 */
package fensaro.xqsmanager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that AnnotateUtil sets to the view with the given id.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
	int id();
}
