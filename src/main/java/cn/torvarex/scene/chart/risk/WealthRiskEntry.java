/*
 * Holds one key and value pair read from the wealth array.
 */
package cn.torvarex.scene.chart.risk;

class WealthRiskEntry {

	public String key;
	public String value;
	
}
