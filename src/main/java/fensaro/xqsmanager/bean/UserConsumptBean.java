/*
 * Maps the spending-band answer as code, data and three periods that share DayBean's shape through
 * empty subclasses.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of findConsumptionLevel.jhtml: visitors per spending band, this week (day), this
 * month and this year. code 0 means success; a null period is not drawn.
 */
public class UserConsumptBean {

	/**
	 * code : 0
	 * data : {"day":{"xLable":["0-100元","100-300元"],"yLable":["0","50"],"value":[42,68]},"month":{…},"year":{…}}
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

	/**
	 * Each period is null when its key is missing; check it before drawing.
	 */
	public static class DataBean {
		private DayBean day;
		private MonthBean month;
		private YearBean year;

		public DayBean getDay() {
			return day;
		}

		public void setDay(DayBean day) {
			this.day = day;
		}

		public MonthBean getMonth() {
			return month;
		}

		public void setMonth(MonthBean month) {
			this.month = month;
		}

		public YearBean getYear() {
			return year;
		}

		public void setYear(YearBean year) {
			this.year = year;
		}

		/**
		 * The bar at xLable[i] has value[i]; an empty value list hides that period's chart. yLable
		 * names the y axis steps.
		 */
		public static class DayBean {
			private List<String> xLable;
			/**
			 * Axis steps as text, such as "0" and "50". They come from the answer, not from the
			 * values, so nothing here keeps the largest value within the last step.
			 */
			private List<String> yLable;
			/**
			 * Integer here where HomeOrderInfoBean uses Double, so values arrive as whole counts,
			 * e.g. 42 and 68 in the sample.
			 */
			private List<Integer> value;

			public List<String> getXLable() {
				return xLable;
			}

			public void setXLable(List<String> xLable) {
				this.xLable = xLable;
			}

			public List<String> getYLable() {
				return yLable;
			}

			public void setYLable(List<String> yLable) {
				this.yLable = yLable;
			}

			public List<Integer> getValue() {
				return value;
			}

			public void setValue(List<Integer> value) {
				this.value = value;
			}
		}

		/**
		 * Empty; it only gives the month period its own type.
		 */
		public static class MonthBean extends DayBean {
		}

		public static class YearBean extends DayBean {
		}
	}
}
