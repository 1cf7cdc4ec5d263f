/*
 * Holds the booking-split answer as code, then data, then three periods of the same shape.
 * MonthBean and YearBean add nothing to DayBean, so code written for one period works for all
 * three.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of findOrderCount.jhtml: how the visitors' bookings split by kind, this week (day),
 * this month and this year. code 0 means success; a null period is not drawn.
 */
public class CustomBookBean {

	/**
	 * code : 0
	 * data : {"day":{"type":["民宿","农家乐"],"percent":["60%","40%"]},"month":{…},"year":{…}}
	 */

	private int code;
	/**
	 * Stays null when the answer has no data key, so check it before reading a period.
	 */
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
		 * Parallel lists: slice i is type[i] with the share percent[i], e.g. "35.5%".
		 */
		public static class DayBean {
			private List<String> type;
			/**
			 * Shares are text that includes the sign; to use one as a number, drop the trailing %
			 * first, so "60%" becomes 60.
			 */
			private List<String> percent;

			public List<String> getType() {
				return type;
			}

			public void setType(List<String> type) {
				this.type = type;
			}

			public List<String> getPercent() {
				return percent;
			}

			public void setPercent(List<String> percent) {
				this.percent = percent;
			}
		}

		/**
		 * Exists only to give the month period its own type.
		 */
		public static class MonthBean extends DayBean {
		}

		public static class YearBean extends DayBean {
		}
	}
}
