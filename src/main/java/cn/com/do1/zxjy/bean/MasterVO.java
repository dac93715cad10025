package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * Headmasters a letter can be written to.
 */
public class MasterVO {

	/**
	 * One headmaster: the choice the headmaster list returns (extra "result") and the letter is
	 * sent to.
	 */
	public static class MasterVOItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String rectorId;
		private String rectorName;
		private String campusName;

		public String getRectorId() {
			return rectorId;
		}

		public String getRectorName() {
			return rectorName;
		}

		public String getCampusName() {
			return campusName;
		}
	}
}
