// Small working replacement for the API client library under this name: the shared rest.api.client.core.ApiClient.
package lib.instagram.api.client;

public class ApiClient extends rest.api.client.core.ApiClient {
	public ApiClient(String token) {
		super(token);
	}
}
