// Small working replacement for the API client library's request class under its short name: the shared client.
package a.a.a.a;

import java.util.List;

import org.apache.http.NameValuePair;

public class h extends rest.api.client.core.ApiClient {
	public h(String token) {
		super(token);
	}

	public String a(String method, String path, List<NameValuePair> params) throws Exception {
		return request(method, path, params);
	}
}
