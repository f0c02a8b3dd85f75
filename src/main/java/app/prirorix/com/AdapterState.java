/*
 * A field-only holder with no methods: both lists are final and start empty, so holders share them
 * and change only their contents, while count starts at 0.
 */
package app.prirorix.com;

import java.util.ArrayList;
import java.util.List;

/**
 * Image state of the newest PeopleAdapter (Utility.imageSettings): the adapter, the items waiting
 * for and done with their picture, and a counter. PeopleAdapter resets it.
 */
public final class AdapterState {
	PeopleAdapter adapter;
	final List<Object> pendingItems = new ArrayList<Object>();
	int count;
	final List<Object> loadedItems = new ArrayList<Object>();
}
