/*
 * Holds four integer resource identifiers as public constants.
 */
package android.support.v7.a;

public final class c {
  public static final int a = 2131165184;
  public static final int b = 2131165185;
  public static final int c = 2131165188;
  public static final int d = 2131165187;
}
