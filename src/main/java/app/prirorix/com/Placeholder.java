/*
 * Empty final class with no members; it cannot be subclassed.
 */
package app.prirorix.com;

public final class Placeholder
{
}
