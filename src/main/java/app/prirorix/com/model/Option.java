/*
 * A data holder for a value and label choice; selected starts false.
 */
package app.prirorix.com.model;

public final class Option {
    public String value;
    public String label;
    public String extra;
    public String url;
    public Boolean selected = false;


}
