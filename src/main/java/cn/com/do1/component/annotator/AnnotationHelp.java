package cn.com.do1.component.annotator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the annotated fields of an Activity or a support Fragment:
 * {@link ViewInject} fields with views from its view tree, {@link Extra} fields with the extra
 * named like the field (a Fragment looks in its arguments first, then in its activity's intent).
 * Fields whose view or extra is absent keep their value.
 */
public class AnnotationHelp {

	public static void init(Object target) {
		if (target == null) {
			return;
		}
		View root = null;
		Activity activity = null;
		Bundle arguments = null;
		if (target instanceof Activity) {
			activity = (Activity) target;
		} else if (target instanceof Fragment) {
			Fragment fragment = (Fragment) target;
			root = fragment.getView();
			arguments = fragment.getArguments();
			activity = fragment.getActivity();
		}
		Intent intent = activity == null ? null : activity.getIntent();
		Bundle extras = intent == null ? null : intent.getExtras();

		for (Class<?> clazz = target.getClass(); clazz != null && !isFrameworkClass(clazz);
				clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject != null) {
					View view = null;
					if (target instanceof Activity) {
						view = activity.findViewById(viewInject.value());
					} else if (root != null) {
						view = root.findViewById(viewInject.value());
					}
					if (view != null && field.getType().isInstance(view)) {
						setField(target, field, view);
					}
				}
				if (field.getAnnotation(Extra.class) != null) {
					Object value = null;
					if (arguments != null) {
						value = arguments.get(field.getName());
					}
					if (value == null && extras != null) {
						value = extras.get(field.getName());
					}
					value = convert(value, field.getType());
					if (value != null) {
						setField(target, field, value);
					}
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> clazz) {
		String name = clazz.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}

	/** value made fit for a field of type type, or null when it cannot be. */
	private static Object convert(Object value, Class<?> type) {
		if (value == null) {
			return null;
		}
		if (box(type).isInstance(value)) {
			return value;
		}
		if (type == String.class) {
			return String.valueOf(value);
		}
		return null;
	}

	private static Class<?> box(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		return Character.class;
	}

	private static void setField(Object target, Field field, Object value) {
		try {
			field.setAccessible(true);
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot set field " + field.getName(), e);
		}
	}
}
