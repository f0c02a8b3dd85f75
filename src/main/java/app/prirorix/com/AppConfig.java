/*
 * Declares an empty final class with no members or behavior.
 */
package app.prirorix.com;

public final class AppConfig {
}
