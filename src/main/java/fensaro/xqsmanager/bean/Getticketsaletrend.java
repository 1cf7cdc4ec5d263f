/*
 * Holds a trend response: one result with a success flag, a message and four lists of dated rows
 * for seven days, seven weeks, year and years. Every row type stores Totals as text and parses it
 * to a float on each getTotals call, giving 0 for null or empty text. The result and the rows are
 * inner classes, so each instance is tied to its enclosing one.
 */
package fensaro.xqsmanager.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Getticketsaletrend implements Serializable{
	private TicketsaletrendResult GetticketsaletrendResult;

	public TicketsaletrendResult getGetticketsaletrendResult() {
		return GetticketsaletrendResult;
	}

	public void setGetticketsaletrendResult(
			TicketsaletrendResult getticketsaletrendResult) {
		GetticketsaletrendResult = getticketsaletrendResult;
	}

	@Override
	public String toString() {
		return "Getticketsaletrend [GetticketsaletrendResult="
				+ GetticketsaletrendResult + "]";
	}






	/**
	 * Creating one outside this class takes trendInstance.new TicketsaletrendResult(). Serializing
	 * it also writes the enclosing Getticketsaletrend.
	 */
	public class TicketsaletrendResult implements Serializable {
		private boolean Response;
		private String ResponseMsg;
		/**
		 * The field and its row type share the name SevenDays. Java keeps field and type names
		 * apart, so both uses compile. The same holds for SevenWeeks.
		 */
		private List<SevenDays> SevenDays;
		private List<SevenWeeks> SevenWeeks;
		private List<Year> year;
		private List<Years> years;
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
		public List<SevenDays> getSevenDays() {
			return SevenDays;
		}
		public void setSevenDays(List<SevenDays> sevenDays) {
			SevenDays = sevenDays;
		}
		public List<SevenWeeks> getSevenWeeks() {
			return SevenWeeks;
		}
		public void setSevenWeeks(List<SevenWeeks> sevenWeeks) {
			SevenWeeks = sevenWeeks;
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
		@Override
		public String toString() {
			return "TicketsaletrendResult [Response=" + Response
					+ ", ResponseMsg=" + ResponseMsg + ", SevenDays="
					+ SevenDays + ", SevenWeeks=" + SevenWeeks + ", year="
					+ year + ", years=" + years + "]";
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
			 * For example, "300" gives 300.0f, null or "" gives 0, and "abc" throws
			 * NumberFormatException from Float.valueOf.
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
			public float getTotals() {
				// Parsed again on each call rather than cached, so repeated reads repeat the
				// conversion.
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
		public class SevenWeeks implements Serializable{
			private String StatisDate;
			private String Totals;
			public String getStatisDate() {
				return StatisDate;
			}
			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}
			public float getTotals() {
				// A non-numeric Totals fails only when this getter runs, not when the value is
				// set.
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}
			public void setTotals(String totals) {
				Totals = totals;
			}
			@Override
			public String toString() {
				return "SevenWeeks [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}
		}
		public class SevenDays implements Serializable{
			private String StatisDate;
			private String Totals;
			public String getStatisDate() {
				return StatisDate;
			}
			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}
			/**
			 * Float.valueOf accepts exponent notation too, so "1e3" gives 1000.0f.
			 */
			public float getTotals() {
				return TextUtils.isEmpty(Totals) ? 0 : Float.valueOf(Totals);
			}
			public void setTotals(String totals) {
				Totals = totals;
			}
			@Override
			public String toString() {
				return "SevenDays [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}
		}
	}
}
