package cn.com.do1.component.parse;

/**
 * Turns the answer of a request into a ResultObject.
 *
 * @param <T> type of the raw answer (the body text)
 */
public interface DataParser<T> {

	ResultObject parseData(int requestId, T data);
}
