package fensaro.xqsmanager.customlinecharts;

/**
 * One point of a SuitLines line: a value and its x-axis label.
 */
public class Unit {
	private float value;
	private String xLabel;

	public Unit(float value, String xLabel) {
		this.value = value;
		this.xLabel = xLabel;
	}

	public float getValue() {
		return value;
	}

	public String getXLabel() {
		return xLabel;
	}
}
