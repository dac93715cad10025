/*
 * Three-value mode whose text form and lookup both use the ordinal, so _2 prints as "2".
 */
package cn.com.do1.zxjy.util;

public enum DataMode {

	_0,
	_1,
	_2,;

	@Override
	public String toString() {
		return ordinal() + "";
	}

	public static DataMode valuesOf(int num) {
		for (DataMode md : DataMode.values()) {
			if (md.ordinal() == num) {
				return md;
			}
		}
		// Any number outside 0 to 2 gives null.
		return null;
	}

}
