/*
 * Keeps a reference to a FriendsList activity; it has no behavior.
 */
package app.prirorix.com;

final class FriendsListHolder
{
  final FriendsList list;

  FriendsListHolder(FriendsList activity)
  {
    this.list = activity;
  }
}
