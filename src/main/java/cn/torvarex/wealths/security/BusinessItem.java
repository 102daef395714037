/*
 * Holds one business entry; its rank string decides both its sort order and its index section.
 */
package cn.torvarex.wealths.security;

class BusinessItem {

	public int id;
	public String name;
	public String rank;
	public String sourceId;

}
