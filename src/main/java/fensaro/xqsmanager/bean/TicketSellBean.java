/*
 * Maps the ticket-sales answer: a message, today's sum and ticket count, a one-element Totals list
 * and a Rank list. Every figure is a string, so arithmetic needs parsing first, e.g. "128560"
 * through Long.parseLong.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of GetTicketSale: today's sales, the month and year totals and one Rank row per sales
 * channel. All figures are display text.
 */
public class TicketSellBean {

	/**
	 * GetTicketSaleResult : {"Response":true,"ResponseMsg":"获取成功","GroupTotals":"128560","GroupTicketNum":"36","Totals":[{"Month":"1865200","Year":"15420800"}],"Rank":[{"Name":"窗口","Sum":"1520"}]}
	 */

	private GetTicketSaleResultBean GetTicketSaleResult;

	public GetTicketSaleResultBean getGetTicketSaleResult() {
		return GetTicketSaleResult;
	}

	public void setGetTicketSaleResult(GetTicketSaleResultBean GetTicketSaleResult) {
		this.GetTicketSaleResult = GetTicketSaleResult;
	}

	public static class GetTicketSaleResultBean {
		/**
		 * Message text only; the Response flag is not kept.
		 */
		private String ResponseMsg;
		/**
		 * Strings, unlike the int counts of other answers, so a missing key gives null rather than
		 * 0.
		 */
		private String GroupTotals;
		private String GroupTicketNum;
		/**
		 * Holds a single element in the sample; read index 0 after checking that the list is
		 * neither null nor empty.
		 */
		private List<TotalsBean> Totals;
		/**
		 * Rows keep the answer's order and nothing here sorts them. Because Sum is text, a string
		 * sort would put "900" after "1520".
		 */
		private List<RankBean> Rank;

		public String getResponseMsg() {
			return ResponseMsg;
		}

		public void setResponseMsg(String ResponseMsg) {
			this.ResponseMsg = ResponseMsg;
		}

		public String getGroupTotals() {
			return GroupTotals;
		}

		public void setGroupTotals(String GroupTotals) {
			this.GroupTotals = GroupTotals;
		}

		public String getGroupTicketNum() {
			return GroupTicketNum;
		}

		public void setGroupTicketNum(String GroupTicketNum) {
			this.GroupTicketNum = GroupTicketNum;
		}

		public List<TotalsBean> getTotals() {
			return Totals;
		}

		public void setTotals(List<TotalsBean> Totals) {
			this.Totals = Totals;
		}

		public List<RankBean> getRank() {
			return Rank;
		}

		public void setRank(List<RankBean> Rank) {
			this.Rank = Rank;
		}

		public static class TotalsBean {
			private String Month;
			private String Year;

			public String getMonth() {
				return Month;
			}

			public void setMonth(String Month) {
				this.Month = Month;
			}

			public String getYear() {
				return Year;
			}

			public void setYear(String Year) {
				this.Year = Year;
			}
		}

		/**
		 * One sales channel. Name matches the channel names the screen has icons for ("窗口",
		 * "网上购票", "APP", "微信公众号", "自助售票机", "其他").
		 */
		public static class RankBean {
			private String Name;
			/**
			 * Text such as "1520"; parse it before adding rows together.
			 */
			private String Sum;

			public String getName() {
				return Name;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getSum() {
				return Sum;
			}

			public void setSum(String Sum) {
				this.Sum = Sum;
			}
		}
	}
}
