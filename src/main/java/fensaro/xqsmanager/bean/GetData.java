/*
 * Holds a statistics response: one DataResult with a success flag, a message and seven lists of
 * rows, each row pairing a StatisDate with a Totals string. Most row types parse Totals to a float
 * on read and return 0 when it is null or empty. Days rows differ: they carry max and warning
 * integers and a nested list of Currents rows. All nested types are inner, not static, classes, so
 * each instance is tied to an enclosing instance.
 */
package fensaro.xqsmanager.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GetData implements Serializable{
	private DataResult GetDataResult;

	

	public DataResult getGetDataResult() {
		return GetDataResult;
	}



	public void setGetDataResult(DataResult getDataResult) {
		GetDataResult = getDataResult;
	}

	@Override
	public String toString() {
		return "GetData [GetDataResult=" + GetDataResult + "]";
	}




	/**
	 * Code outside GetData creates one with outerInstance.new DataResult(). Serializing a
	 * DataResult also writes its enclosing GetData through the hidden outer reference.
	 */
	public class DataResult implements Serializable {
		private boolean Response;
		private String ResponseMsg;

		public boolean isResponse() {
			return Response;
		}

		public void setResponse(boolean response) {
			Response = response;
		}

		public String getResponseMsg() {
			return ResponseMsg;
		}

		public void setResponseMsg(String responseMsg) {
			ResponseMsg = responseMsg;
		}

		/**
		 * Each list is null until set, and the getters hand back the stored list itself.
		 */
		private List<Days> day;
		private List<Guoqing> guoqing;
		private List<Month> month;
		private List<Year> year;
		private List<Years> years;
		private List<Yuandan> yuandan;
		private List<Sevendays> sevendays;

		public List<Days> getDay() {
			return day;
		}

		public void setDay(List<Days> day) {
			this.day = day;
		}

		public List<Guoqing> getGuoqing() {
			return guoqing;
		}

		public void setGuoqing(List<Guoqing> guoqing) {
			this.guoqing = guoqing;
		}

		public List<Month> getMonth() {
			return month;
		}

		public void setMonth(List<Month> month) {
			this.month = month;
		}

		public List<Year> getYear() {
			return year;
		}

		public void setYear(List<Year> year) {
			this.year = year;
		}

		public List<Years> getYears() {
			return years;
		}

		public void setYears(List<Years> years) {
			this.years = years;
		}

		public List<Yuandan> getYuandan() {
			return yuandan;
		}

		public void setYuandan(List<Yuandan> yuandan) {
			this.yuandan = yuandan;
		}

		public List<Sevendays> getSevendays() {
			return sevendays;
		}

		public void setSevendays(List<Sevendays> sevendays) {
			this.sevendays = sevendays;
		}

		@Override
		public String toString() {
			return "DataResult [Response=" + Response + ", ResponseMsg="
					+ ResponseMsg + ", day=" + day + ", guoqing=" + guoqing
					+ ", month=" + month + ", year=" + year + ", years="
					+ years + ", yuandan=" + yuandan + "]";
		}

		/**
		 * Like Yuandan, and unlike the other row types, Sevendays returns Totals as the raw string,
		 * without parsing it.
		 */
		public class Sevendays implements Serializable{
			/**
			 * Stored and returned exactly as received, as in every row type here.
			 */
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Sevendays{" +
						"StatisDate='" + StatisDate + '\'' +
						", Totals='" + Totals + '\'' +
						'}';
			}
		}
		public class Yuandan implements Serializable{
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Yuandan [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}
		}

		public class Years implements Serializable{
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			/**
			 * Parses on every call: null or "" gives 0, and "12.5" gives 12.5f. Text that is not a
			 * number, such as "n/a", makes Float.valueOf throw NumberFormatException.
			 */
			public float getTotals() {
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Years [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}
		}

		public class Year implements Serializable{
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			/**
			 * Same rule as Years: 0 for null or empty, otherwise Float.valueOf, which throws on
			 * text that is not a number.
			 */
			public float getTotals() {
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Year [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}
		}

		public class Month implements Serializable{
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			/**
			 * Text of spaces only is not empty to TextUtils.isEmpty, so "  " reaches
			 * Float.valueOf. That trims it to nothing and throws NumberFormatException instead of
			 * returning 0.
			 */
			public float getTotals() {
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Month [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}
		}

		public class Guoqing implements Serializable{
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			/**
			 * Same parsing as the other dated rows, so a holiday list and a month list give totals
			 * the same way.
			 */
			public float getTotals() {
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Guoqing [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}
		}

		/**
		 * Unlike the other rows, Days has no date or total of its own. max and warning are ints
		 * that default to 0, and current holds the dated rows.
		 */
		public class Days implements Serializable{
			private int max;
			private int warning;
			private List<Currents> current;

			public int getMax() {
				return max;
			}

			public void setMax(int max) {
				this.max = max;
			}

			public int getWarning() {
				return warning;
			}

			public void setWarning(int warning) {
				this.warning = warning;
			}

			public List<Currents> getCurrent() {
				return current;
			}

			public void setCurrent(List<Currents> current) {
				this.current = current;
			}

			@Override
			public String toString() {
				return "Days [max=" + max + ", warning=" + warning
						+ ", current=" + current + "]";
			}

			/**
			 * Nested two levels deep as an inner class, so a Currents needs a Days instance, which
			 * in turn needs a DataResult.
			 */
			public class Currents implements Serializable{
				private String StatisDate;
				private String Totals;

				public String getStatisDate() {
					return StatisDate;
				}

				public void setStatisDate(String statisDate) {
					StatisDate = statisDate;
				}

				/**
				 * Null or empty text gives 0, and anything else goes through Float.valueOf.
				 */
				public float getTotals() {
					return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
				}

				public void setTotals(String totals) {
					Totals = totals;
				}

				@Override
				public String toString() {
					return "Currents [StatisDate=" + StatisDate + ", Totals="
							+ Totals + "]";
				}
			}
		}
	}
}
