/*
 * Maps the per-platform action answer: code plus one data object with parallel label and value
 * lists.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of findAction.jhtml for one booking platform (form field platform: app, weixin or pc):
 * a bar per item, xLable[i] with value[i]. code 0 means success; an empty value list hides the
 * chart.
 */
public class TourActionBean {

	/**
	 * code : 0
	 * data : {"xLable":["门票","民宿"],"value":[320.0,86.0]}
	 */

	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<String> xLable;
		/**
		 * value[i] belongs to xLable[i]; in the sample, "门票" has 320.0. A missing data key leaves
		 * data null, so check code and data before reading.
		 */
		private List<Double> value;

		public List<String> getXLable() {
			return xLable;
		}

		public void setXLable(List<String> xLable) {
			this.xLable = xLable;
		}

		public List<Double> getValue() {
			return value;
		}

		public void setValue(List<Double> value) {
			this.value = value;
		}
	}
}
