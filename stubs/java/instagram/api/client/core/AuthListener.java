// Stand-in for the sign-in library's listener: onSuccess() = signed in, onFail(message) = failed,
// onCancel() = cancelled.
package instagram.api.client.core;

public interface AuthListener {
	void onSuccess();

	void onFail(String error);

	void onCancel();
}
