/*
 * Plain holder of a friend's id, name and birthday, all as strings, with public fields and no
 * checks.
 */
package app.prirorix.com.model;

/**
 * One friend as the friends query returns it.
 */
public final class FriendRecord {
    public String uid;
    public String name;
    public String birthday;
}
