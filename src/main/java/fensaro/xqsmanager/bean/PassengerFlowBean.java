/*
 * Maps the visitor-count answer: two current counts as ints, then two one-element lists for the
 * bookings and the totals. Response and ResponseMsg from the answer have no fields here.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of GetCustomersNum: visitors in the park now, today's total, the bookings for tomorrow
 * and the day after, and the month and year totals as display text.
 */
public class PassengerFlowBean {

	/**
	 * GetCustomersNumResult : {"Response":true,"ResponseMsg":"获取成功","currnum":1286,"allnum":4352,"prepare":[{"torrow":3120,"houtian":2875}],"totals":[{"month":"86420","year":"735180"}]}
	 */

	private GetCustomersNumResultBean GetCustomersNumResult;

	public GetCustomersNumResultBean getGetCustomersNumResult() {
		return GetCustomersNumResult;
	}

	public void setGetCustomersNumResult(GetCustomersNumResultBean GetCustomersNumResult) {
		this.GetCustomersNumResult = GetCustomersNumResult;
	}

	public static class GetCustomersNumResultBean {
		/**
		 * Ints, so a missing key reads as 0; in the sample, 1286 are inside now out of 4352 today.
		 */
		private int currnum;
		private int allnum;
		/**
		 * The answer wraps one object in an array, so read element 0 after checking that the list
		 * is neither null nor empty.
		 */
		private List<PrepareBean> prepare;
		/**
		 * Also a one-element list; its values are strings such as "86420", so sums need
		 * Integer.parseInt first.
		 */
		private List<TotalsBean> totals;

		public int getCurrnum() {
			return currnum;
		}

		public void setCurrnum(int currnum) {
			this.currnum = currnum;
		}

		public int getAllnum() {
			return allnum;
		}

		public void setAllnum(int allnum) {
			this.allnum = allnum;
		}

		public List<PrepareBean> getPrepare() {
			return prepare;
		}

		public void setPrepare(List<PrepareBean> prepare) {
			this.prepare = prepare;
		}

		public List<TotalsBean> getTotals() {
			return totals;
		}

		public void setTotals(List<TotalsBean> totals) {
			this.totals = totals;
		}

		/**
		 * Bookings for tomorrow (torrow) and the day after (houtian).
		 */
		public static class PrepareBean {
			private int torrow;
			/**
			 * The key spellings torrow and houtian are the answer's own and must stay as they are,
			 * or these fields stay 0.
			 */
			private int houtian;

			public int getTorrow() {
				return torrow;
			}

			public void setTorrow(int torrow) {
				this.torrow = torrow;
			}

			public int getHoutian() {
				return houtian;
			}

			public void setHoutian(int houtian) {
				this.houtian = houtian;
			}
		}

		/**
		 * Month and year totals, kept as text because they go straight into a TextView.
		 */
		public static class TotalsBean {
			private String month;
			private String year;

			public String getMonth() {
				return month;
			}

			public void setMonth(String month) {
				this.month = month;
			}

			public String getYear() {
				return year;
			}

			public void setYear(String year) {
				this.year = year;
			}
		}
	}
}
