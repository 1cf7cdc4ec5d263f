/*
 * Maps the tourist-origin answer: one result object with a month list and a year list of
 * type-and-percent rows. Response and ResponseMsg from the answer have no fields here, so success
 * cannot be read from this object.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of Gettouristsource: where the visitors come from, this month and this year. Each
 * Percent keeps its sign, for example "35.5%".
 */
public class Gettouristsource {

	/**
	 * GettouristsourceResult : {"Response":true,"ResponseMsg":"获取成功","MonthTouristSource":[{"Type":"本省","Percent":"54.2%"}],"YearTouristSource":[{"Type":"本省","Percent":"48.6%"}]}
	 */

	private TouristsourceResult GettouristsourceResult;

	public TouristsourceResult getGettouristsourceResult() {
		return GettouristsourceResult;
	}

	public void setGettouristsourceResult(TouristsourceResult GettouristsourceResult) {
		this.GettouristsourceResult = GettouristsourceResult;
	}

	public static class TouristsourceResult {
		/**
		 * Either list is null when its key is missing, and may also be empty; check both before
		 * drawing.
		 */
		private List<MonthTouristSource> MonthTouristSource;
		private List<YearTouristSource> YearTouristSource;

		public List<MonthTouristSource> getMonthTouristSource() {
			return MonthTouristSource;
		}

		public void setMonthTouristSource(List<MonthTouristSource> MonthTouristSource) {
			this.MonthTouristSource = MonthTouristSource;
		}

		public List<YearTouristSource> getYearTouristSource() {
			return YearTouristSource;
		}

		public void setYearTouristSource(List<YearTouristSource> YearTouristSource) {
			this.YearTouristSource = YearTouristSource;
		}

		/**
		 * Month and year rows share a shape but not a type, so they cannot go into one list
		 * without copying.
		 */
		public static class MonthTouristSource {
			private String Type;
			/**
			 * Text such as "54.2%"; drop the sign before Float.parseFloat, which rejects it with
			 * NumberFormatException.
			 */
			private String Percent;

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}

			public String getPercent() {
				return Percent;
			}

			public void setPercent(String Percent) {
				this.Percent = Percent;
			}
		}

		public static class YearTouristSource {
			private String Type;
			private String Percent;

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}

			public String getPercent() {
				return Percent;
			}

			public void setPercent(String Percent) {
				this.Percent = Percent;
			}
		}
	}
}
