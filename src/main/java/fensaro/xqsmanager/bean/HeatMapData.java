/*
 * Maps the heat-map answer, whose single key holds the whole point list with no wrapper or status.
 */
package fensaro.xqsmanager.bean;

import java.util.List;

/**
 * Answer of FindAreasByHot: the result is the list of heat points itself.
 * {"FindAreasByHotResult":[{"ExtendField1":"112.98","ExtendField2":"22.93"}]}
 */
public class HeatMapData {

	/**
	 * Null when the key is missing from the answer.
	 */
	private List<HeatData> FindAreasByHotResult;

	public List<HeatData> getFindAreasByHotResult() {
		return FindAreasByHotResult;
	}

	public void setFindAreasByHotResult(List<HeatData> FindAreasByHotResult) {
		this.FindAreasByHotResult = FindAreasByHotResult;
	}
}
