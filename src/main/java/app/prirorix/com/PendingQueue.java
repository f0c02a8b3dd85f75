/*
 * Holds two static linked lists of objects, both created empty when the class is first loaded.
 */
package app.prirorix.com;

import java.util.LinkedList;

public final class PendingQueue {
	private static LinkedList<Object> pendingItems;
	private static LinkedList<Object> retiredItems;
	
	static {
		pendingItems = new LinkedList<>();
		retiredItems = new LinkedList<>();
	}
	
	public static void drain() {
		for (Object item : retiredItems) {
			
		}
	}
}
