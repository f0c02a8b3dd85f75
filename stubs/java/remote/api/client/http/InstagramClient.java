// Small working replacement for the API client library under this name: the shared rest.api.client.core.ApiClient.
package remote.api.client.http;

public class InstagramClient extends rest.api.client.core.ApiClient {
	public InstagramClient(String token) {
		super(token);
	}
}
