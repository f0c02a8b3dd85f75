// Stand-in for the colour picker library's listener under its short name: a(colour) = the colour
// picked with OK.
package yuku.ambilwarna;

public interface i {
	void a(int color);
}
