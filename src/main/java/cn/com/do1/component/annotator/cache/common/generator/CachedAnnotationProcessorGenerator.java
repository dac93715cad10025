/*
 * Creates an annotation processor for a configured annotation type. Call setAnnotationClazz before
 * generate, which looks up the processor class through AnnoProcessorAlias and instantiates it
 * reflectively.
 */
package cn.com.do1.component.annotator.cache.common.generator;

import android.annotation.SuppressLint;

import cn.com.do1.component.annotator.core.base.process.AIAnnotationProcessor;
import cn.com.do1.component.annotator.present.common.AnnoProcessorAlias;
import cn.com.do1.component.util.Log;

import java.lang.annotation.Annotation;

/**
 * @类说明: 生成用于注解处理的处理器。<br>
 */

@SuppressLint("NewApi")
public class CachedAnnotationProcessorGenerator implements
		CachedGenerator<AIAnnotationProcessor> {

	private Class<? extends Annotation> annotationClazz;

	public void setAnnotationClazz(Class<? extends Annotation> annoClazz) {
		this.annotationClazz = annoClazz;
	}

	@Override
	public AIAnnotationProcessor generate() {
		AnnoProcessorAlias processorAnno = AnnoProcessorAlias
				.getAnnotationProcessorAlias(annotationClazz);
		if (processorAnno != null) {
			Class<? extends AIAnnotationProcessor> clazz = processorAnno
					.getProcessorClazz();
			if (clazz != null) {
				try {
					// The processor class needs an accessible no-argument constructor. If
					// instantiation fails, the error is logged and the method falls through to
					// null, the same result as when no alias or processor class is found.
					return clazz.newInstance();
				} catch (InstantiationException | IllegalAccessException e) {
					Log.e(e.getMessage(), e);
				}
			}
		}
		return null;
	}
}
