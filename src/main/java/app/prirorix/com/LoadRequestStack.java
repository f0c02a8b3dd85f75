/*
 * Wraps a Stack of LoadRequest entries; the field stays null until assigned.
 */
package app.prirorix.com;

import java.util.Stack;

final class LoadRequestStack
{
  Stack<LoadRequest> stack;
}
