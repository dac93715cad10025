package cn.com.do1.component.annotator.core.base.process;

/**
 * A processor of one annotation type; its implementations are made by name
 * (see AnnoProcessorAlias) through a no-argument constructor.
 */
public interface AIAnnotationProcessor {
}
