/*
 * Maps a JSON reply made of one wrapper object that holds a success flag, a message and a list of
 * Type and Sum pairs, as the sample in the comment shows. The outer class only carries the
 * wrapper, and the nested classes carry its contents.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

public class VisitorBean {

	/**
	 * GetcustomernumfortypeResult : {"ResponseMsg":"Success.","Response":true,"customernum":[{"Sum":2521,"Type":"WX-Male"},{"Type":"WX-Female","Sum":1904}]}
	 */

	private GetcustomernumfortypeResultBean GetcustomernumfortypeResult;

	/**
	 * Returns null when the reply has no such key, so callers must check it before reading the
	 * nested fields.
	 */
	public GetcustomernumfortypeResultBean getGetcustomernumfortypeResult() {
		return GetcustomernumfortypeResult;
	}

	public void setGetcustomernumfortypeResult(GetcustomernumfortypeResultBean GetcustomernumfortypeResult) {
		this.GetcustomernumfortypeResult = GetcustomernumfortypeResult;
	}

	public static class GetcustomernumfortypeResultBean {
		/**
		 * ResponseMsg : Success. Response : true customernum : [{"Sum":2521,"Type":"WX-Male"},{"Type":"WX-Female","Sum":1904}]
		 */

		private boolean Response;
		private String ResponseMsg;
		/**
		 * Sum : 2521 Type : WX-Male
		 */

		private List<CustomernumBean> customernum;

		public boolean isResponse() {
			return Response;
		}

		public void setResponse(boolean Response) {
			this.Response = Response;
		}

		public String getResponseMsg() {
			return ResponseMsg;
		}

		public void setResponseMsg(String ResponseMsg) {
			this.ResponseMsg = ResponseMsg;
		}

		public List<CustomernumBean> getCustomernum() {
			return customernum;
		}

		public void setCustomernum(List<CustomernumBean> customernum) {
			this.customernum = customernum;
		}

		public static class CustomernumBean {
			/**
			 * An int, so a count above 2147483647 cannot be stored.
			 */
			private int Sum;
			private String Type;

			public int getSum() {
				return Sum;
			}

			public void setSum(int Sum) {
				this.Sum = Sum;
			}

			public String getType() {
				return Type;
			}

			public void setType(String Type) {
				this.Type = Type;
			}
		}
	}
}
