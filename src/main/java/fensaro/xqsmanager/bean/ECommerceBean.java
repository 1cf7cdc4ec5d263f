/*
 * Maps the shop-statistics answer as code plus a data object of four parts. These are today's
 * totals, the month and year order counts, the month and year amounts, and today's split over five
 * channels with a count and an amount each. Counts are int and amounts double, so a key missing
 * from the answer reads as 0 and looks the same as a real zero.
 */
package fensaro.xqsmanager.bean;

/**
 * Answer of findShopStatistics.jhtml: today's orders, the month and year order counts and
 * amounts, and today's counts and amounts per channel. code 0 means success.
 */
public class ECommerceBean {

	/**
	 * code : 0
	 * data : {"day":{"count":86,"amount":12860.5},"orderCount":{"month":2315,"year":26480},"orderAmount":{"month":356820.0,"year":4125600.0},"dayGroup":{"count":{"foods":21,"hotel":12,"guide":6,"goods":17,"ticket":30},"amount":{"foods":2150.0,"hotel":5880.0,"guide":1200.0,"goods":1460.5,"ticket":2170.0}}}
	 */

	private int code;
	/**
	 * Null if the answer has no data key; check it before reading any part.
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
		private OrderCountBean orderCount;
		private OrderAmountBean orderAmount;
		/**
		 * In the sample, the channel counts 21+12+6+17+30 add up to today's count of 86, and the
		 * amounts 2150+5880+1200+1460.5+2170 add up to 12860.5, so the split covers the same
		 * orders as day. Nothing in this class checks that.
		 */
		private DayGroupBean dayGroup;

		public DayBean getDay() {
			return day;
		}

		public void setDay(DayBean day) {
			this.day = day;
		}

		public OrderCountBean getOrderCount() {
			return orderCount;
		}

		public void setOrderCount(OrderCountBean orderCount) {
			this.orderCount = orderCount;
		}

		public OrderAmountBean getOrderAmount() {
			return orderAmount;
		}

		public void setOrderAmount(OrderAmountBean orderAmount) {
			this.orderAmount = orderAmount;
		}

		public DayGroupBean getDayGroup() {
			return dayGroup;
		}

		public void setDayGroup(DayGroupBean dayGroup) {
			this.dayGroup = dayGroup;
		}

		/**
		 * Today's order count and amount (元).
		 */
		public static class DayBean {
			private int count;
			/**
			 * A double, so totals built by adding amounts can carry binary rounding (0.1+0.2 gives
			 * 0.30000000000000004); format to two places before showing.
			 */
			private double amount;

			public int getCount() {
				return count;
			}

			public void setCount(int count) {
				this.count = count;
			}

			public double getAmount() {
				return amount;
			}

			public void setAmount(double amount) {
				this.amount = amount;
			}
		}

		/**
		 * Order counts of this month and this year.
		 */
		public static class OrderCountBean {
			private int month;
			private int year;

			public int getMonth() {
				return month;
			}

			public void setMonth(int month) {
				this.month = month;
			}

			public int getYear() {
				return year;
			}

			public void setYear(int year) {
				this.year = year;
			}
		}

		/**
		 * Order amounts (元) of this month and this year.
		 */
		public static class OrderAmountBean {
			/**
			 * Amounts are double while the matching counts in OrderCountBean are int, so the two
			 * classes cannot be swapped for each other.
			 */
			private double month;
			private double year;

			public double getMonth() {
				return month;
			}

			public void setMonth(double month) {
				this.month = month;
			}

			public double getYear() {
				return year;
			}

			public void setYear(double year) {
				this.year = year;
			}
		}

		/**
		 * Today's figures per channel: farm restaurants (foods), homestays (hotel), guides,
		 * local products (goods) and tickets.
		 */
		public static class DayGroupBean {
			/**
			 * count and amount use the same five channel keys, so a channel's count and its amount
			 * are read by the same name from the two objects.
			 */
			private CountBean count;
			private AmountBean amount;

			public CountBean getCount() {
				return count;
			}

			public void setCount(CountBean count) {
				this.count = count;
			}

			public AmountBean getAmount() {
				return amount;
			}

			public void setAmount(AmountBean amount) {
				this.amount = amount;
			}

			public static class CountBean {
				/**
				 * Each field stays 0 when its channel key is absent from the answer.
				 */
				private int foods;
				private int hotel;
				private int guide;
				private int goods;
				private int ticket;

				public int getFoods() {
					return foods;
				}

				public void setFoods(int foods) {
					this.foods = foods;
				}

				public int getHotel() {
					return hotel;
				}

				public void setHotel(int hotel) {
					this.hotel = hotel;
				}

				public int getGuide() {
					return guide;
				}

				public void setGuide(int guide) {
					this.guide = guide;
				}

				public int getGoods() {
					return goods;
				}

				public void setGoods(int goods) {
					this.goods = goods;
				}

				public int getTicket() {
					return ticket;
				}

				public void setTicket(int ticket) {
					this.ticket = ticket;
				}
			}

			public static class AmountBean {
				/**
				 * Same keys as CountBean but holding money values, e.g. hotel 5880.0 in the
				 * sample.
				 */
				private double foods;
				private double hotel;
				private double guide;
				private double goods;
				private double ticket;

				public double getFoods() {
					return foods;
				}

				public void setFoods(double foods) {
					this.foods = foods;
				}

				public double getHotel() {
					return hotel;
				}

				public void setHotel(double hotel) {
					this.hotel = hotel;
				}

				public double getGuide() {
					return guide;
				}

				public void setGuide(double guide) {
					this.guide = guide;
				}

				public double getGoods() {
					return goods;
				}

				public void setGoods(double goods) {
					this.goods = goods;
				}

				public double getTicket() {
					return ticket;
				}

				public void setTicket(double ticket) {
					this.ticket = ticket;
				}
			}
		}
	}
}
