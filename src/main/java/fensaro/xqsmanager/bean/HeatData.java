/*
 * One heat-map point, stored as two coordinate strings.
 */
package fensaro.xqsmanager.bean;

/**
 * One point of the passenger-flow heat map. ExtendField1 is the longitude and ExtendField2 the
 * latitude, both as text; an empty string stands for no value.
 */
public class HeatData {

	/**
	 * ExtendField1 : 112.98
	 * ExtendField2 : 22.93
	 */

	private String ExtendField1;
	/**
	 * Double.parseDouble throws NumberFormatException on the empty string, so test for it before
	 * parsing; "22.93" gives 22.93.
	 */
	private String ExtendField2;

	public String getExtendField1() {
		return ExtendField1;
	}

	public void setExtendField1(String ExtendField1) {
		this.ExtendField1 = ExtendField1;
	}

	public String getExtendField2() {
		return ExtendField2;
	}

	public void setExtendField2(String ExtendField2) {
		this.ExtendField2 = ExtendField2;
	}
}
