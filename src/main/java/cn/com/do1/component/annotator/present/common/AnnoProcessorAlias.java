package cn.com.do1.component.annotator.present.common;

import cn.com.do1.component.annotator.core.base.process.AIAnnotationProcessor;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * Names the processor class that handles an annotation type.
 */
public class AnnoProcessorAlias {
	private static final Map<Class<? extends Annotation>, AnnoProcessorAlias> ALIASES =
			new HashMap<Class<? extends Annotation>, AnnoProcessorAlias>();

	private final Class<? extends AIAnnotationProcessor> processorClazz;

	private AnnoProcessorAlias(Class<? extends AIAnnotationProcessor> processorClazz) {
		this.processorClazz = processorClazz;
	}

	/** Registers processorClazz as the processor of annoClazz. */
	public static synchronized void register(Class<? extends Annotation> annoClazz,
			Class<? extends AIAnnotationProcessor> processorClazz) {
		ALIASES.put(annoClazz, new AnnoProcessorAlias(processorClazz));
	}

	/** The alias registered for annoClazz, or null. */
	public static synchronized AnnoProcessorAlias getAnnotationProcessorAlias(
			Class<? extends Annotation> annoClazz) {
		return ALIASES.get(annoClazz);
	}

	public Class<? extends AIAnnotationProcessor> getProcessorClazz() {
		return processorClazz;
	}
}
