/*
 * Maps the ticket-channel answer: one result object holding a message and two lists of
 * type-and-percent rows, Source for the first breakdown and Channel for the second. The answer's
 * Response flag has no field here and is dropped when parsed.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of Getticketchannel: the share of ticket sales by source (ChannelFragment) and by
 * channel (OriginFragment). Each Percent keeps its sign, for example "37.5%".
 */
public class Getticketchannel {

	/**
	 * GetticketchannelResult : {"Response":true,"ResponseMsg":"获取成功","Source":[{"Type":"散客","Percent":"62.5%"}],"Channel":[{"Type":"窗口","Percent":"48.2%"}]}
	 */

	private TicketchannelResult GetticketchannelResult;

	public TicketchannelResult getGetticketchannelResult() {
		return GetticketchannelResult;
	}

	public void setGetticketchannelResult(TicketchannelResult GetticketchannelResult) {
		this.GetticketchannelResult = GetticketchannelResult;
	}

	public static class TicketchannelResult {
		/**
		 * Message text only; success is not kept as a flag in this class.
		 */
		private String ResponseMsg;
		private List<Source> Source;
		private List<Channel> Channel;

		public String getResponseMsg() {
			return ResponseMsg;
		}

		public void setResponseMsg(String ResponseMsg) {
			this.ResponseMsg = ResponseMsg;
		}

		public List<Source> getSource() {
			return Source;
		}

		public void setSource(List<Source> Source) {
			this.Source = Source;
		}

		public List<Channel> getChannel() {
			return Channel;
		}

		public void setChannel(List<Channel> Channel) {
			this.Channel = Channel;
		}

		/**
		 * Source and Channel have the same two fields but are separate types, so a helper written
		 * for one does not accept the other.
		 */
		public static class Source {
			private String Type;
			/**
			 * A row's numeric share is the text without its trailing sign, so "62.5%" gives 62.5.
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

		public static class Channel {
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
