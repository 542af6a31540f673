/*
 * Holds one route entry: display name, raw resource id and tag, plus routeId and group, which only
 * the five-argument constructor sets.
 */
package ar.com.calnolio.apptransporte.lines;

public class Stop {
	
	public long routeId;
	public int resourceId;
	public String name;
	public String tag;
	public String group;

	public Stop(String name, int resourceId, String tag) {
		this.resourceId = resourceId;
		this.name = name;
		this.tag = tag;
	}
	
	public Stop(long routeId, String groupName, String routeName, String routeTag, int resourceId) {
		this.routeId = routeId;
		this.resourceId = resourceId;
		this.name = routeName;
		this.tag = routeTag;
		this.group = groupName;
	}
}
