/*
 * Holds two integer resource identifiers as public constants.
 */
package android.support.v7.a;

public final class k {
  public static final int a = 2131558649;
  public static final int b = 2131558637;
}
