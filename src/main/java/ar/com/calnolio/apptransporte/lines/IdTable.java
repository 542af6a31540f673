package ar.com.calnolio.apptransporte.lines;

/**
 * Lookup of fixed int ids by position.
 */
public class IdTable {

	// Fixed table of ids, looked up by position
	private static int[] ids = new int[] {
		-2131475658,
		-2143333963,
		-2142458032,
		-2140718409,
		-2130733056,
		-2145282317,
		-2133992391,
	};
	
	/**
	 * Valid indexes are 0 to 6; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public static int idAt(int index) {
		return ids[index];
	}
}
