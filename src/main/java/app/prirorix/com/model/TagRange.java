/*
 * Pairs a TagSpan with the start and end offsets it covers.
 */
package app.prirorix.com.model;

import app.prirorix.com.controller.TagSpan;

public final class TagRange {
	   public int start;
	   public int end;
	   public TagSpan tagSpan;

}
