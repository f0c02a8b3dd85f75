// Small working replacement for the API client library under this name: the shared client, plus a GET on an
// absolute URL (a pagination next_url).
package instagram.api.client.core;

import java.util.List;

import org.apache.http.NameValuePair;

public class ApiRequest extends rest.api.client.core.ApiClient {
	public ApiRequest(String token) {
		super(token);
	}

	public String fetchUrl(String absoluteUrl, List<NameValuePair> params) throws Exception {
		return send("GET", absoluteUrl, params);
	}
}
