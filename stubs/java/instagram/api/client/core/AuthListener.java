// Stand-in for the sign-in library's listener (the same role as a.a.a.a.d).
package instagram.api.client.core;

public interface AuthListener {
	void onSuccess();

	void onFail(String error);

	void onCancel();
}
