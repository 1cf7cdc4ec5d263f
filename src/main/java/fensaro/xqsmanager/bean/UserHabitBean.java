/*
 * Maps the consumption-habit answer, whose two periods differ in shape: year is one
 * type-and-percent split, and month is an object with one line per platform keyed weixin, app and
 * pc. AppBean and PcBean add nothing to WeixinBean, so one routine can draw all three lines.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of findConsumptionHabits.jhtml: this year's bookings split by platform (a pie) and this
 * month's bookings per platform (three lines). code 0 means success.
 */
public class UserHabitBean {

	/**
	 * code : 0
	 * data : {"year":{"type":["微信","APP","PC"],"percent":["45%","35%","20%"]},"month":{"weixin":{"xLable":["1日"],"value":[32.0]},"app":{…},"pc":{…}}}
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
		/**
		 * Either period may be null when its key is missing; check each one before use.
		 */
		private YearBean year;
		private MonthBean month;

		public YearBean getYear() {
			return year;
		}

		public void setYear(YearBean year) {
			this.year = year;
		}

		public MonthBean getMonth() {
			return month;
		}

		public void setMonth(MonthBean month) {
			this.month = month;
		}

		/**
		 * This year's split: slice i is type[i] with the share percent[i], e.g. "42%".
		 */
		public static class YearBean {
			private List<String> type;
			/**
			 * Percent text such as "45%", "35%" and "20%" in the sample, which sum to 100; strip
			 * the sign before parsing.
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
		 * This month's bookings per platform, one line each.
		 */
		public static class MonthBean {
			private WeixinBean weixin;
			private AppBean app;
			/**
			 * The keys are weixin, app and pc in lower case, the same words as the platform values
			 * sent to findAction.jhtml.
			 */
			private PcBean pc;

			public WeixinBean getWeixin() {
				return weixin;
			}

			public void setWeixin(WeixinBean weixin) {
				this.weixin = weixin;
			}

			public AppBean getApp() {
				return app;
			}

			public void setApp(AppBean app) {
				this.app = app;
			}

			public PcBean getPc() {
				return pc;
			}

			public void setPc(PcBean pc) {
				this.pc = pc;
			}

			/**
			 * One platform's line this month: the point at xLable[i] has value[i]; xLable has at least as
			 * many entries as value.
			 */
			public static class WeixinBean {
				/**
				 * Because xLable may be longer than value, loop over value.size() so the loop
				 * never reads past the end of value.
				 */
				private List<String> xLable;
				/**
				 * Float, not Double as in the other line answers, so a value such as 32.0 arrives
				 * as a Float.
				 */
				private List<Float> value;

				public List<String> getXLable() {
					return xLable;
				}

				public void setXLable(List<String> xLable) {
					this.xLable = xLable;
				}

				public List<Float> getValue() {
					return value;
				}

				public void setValue(List<Float> value) {
					this.value = value;
				}
			}

			public static class AppBean extends WeixinBean {
			}

			public static class PcBean extends WeixinBean {
			}
		}
	}
}
