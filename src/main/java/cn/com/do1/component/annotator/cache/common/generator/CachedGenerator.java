package cn.com.do1.component.annotator.cache.common.generator;

/**
 * Makes objects of type T.
 */
public interface CachedGenerator<T> {

	T generate();
}
