/*
 * Serves two endpoints with one shape, so a period's values are order counts or amounts depending
 * on which endpoint was called. code and the three periods are read the same way for both.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of findHotelOrder.jhtml (order counts) and findHotelAmount.jhtml (amounts in 元):
 * a line per period, this week (day), this month and this year. code 0 means success.
 */
public class HomeOrderInfoBean {

	/**
	 * code : 0
	 * data : {"day":{"xLable":["周一","周二"],"value":[12.0,15.0]},"month":{…},"year":{…}}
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
		 * Parallel lists: the point at xLable[i] has value[i]; an empty value list hides that
		 * period's chart.
		 */
		public static class DayBean {
			/**
			 * The key is spelled xLable, so the getter is getXLable.
			 */
			private List<String> xLable;
			/**
			 * Double even for counts, so a count of 12 arrives as 12.0 and needs an int cast
			 * before showing as a whole number.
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

		/**
		 * Adds nothing, so month and year can be passed wherever a DayBean is expected.
		 */
		public static class MonthBean extends DayBean {
		}

		public static class YearBean extends DayBean {
		}
	}
}
