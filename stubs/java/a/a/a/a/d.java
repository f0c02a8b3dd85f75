// Stand-in for the sign-in library's listener under its short name: a() = signed in,
// a(String) = failed with a message, b() = cancelled.
package a.a.a.a;

public interface d {
	void a();

	void a(String error);

	void b();
}
