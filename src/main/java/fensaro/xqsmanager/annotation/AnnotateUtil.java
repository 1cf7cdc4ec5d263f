/*
 * Walks the target's class and its superclasses up to Object, filling each annotated field with
 * the result of findViewById on the given root.
 */
package fensaro.xqsmanager.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets every @BindView field to the view found under its id, static fields included.
 */
public class AnnotateUtil {

	public static void initBindView(Activity activity) {
		initBindView(activity, activity.getWindow().getDecorView());
	}

	public static void initBindView(Object target, View root) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				BindView bind = field.getAnnotation(BindView.class);
				if (bind == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					// An id missing from the layout leaves the field null. A view of another type
					// makes Field.set throw IllegalArgumentException, which is not caught here.
					field.set(target, root.findViewById(bind.id()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
