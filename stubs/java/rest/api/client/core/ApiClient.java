// Small working replacement for the photo-sharing API client library (not served by any registry). It is the one
// client every name points at: lib.instagram.api.client.ApiClient, remote.api.client.http.InstagramClient
// and instagram.api.client.core.ApiRequest extend it.
// It sends real HTTP requests to the base URL of system property "api.base.url".
package rest.api.client.core;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import streams.StreamReader;

public class ApiClient {
	private final String token;

	public ApiClient(String token) {
		this.token = token;
	}

	/** method "GET", "POST" or "DELETE"; path relative to the base URL, with or without a leading "/". */
	public String request(String method, String path, List<NameValuePair> params) throws Exception {
		String base = System.getProperty("api.base.url", "http://localhost:8080/v1");
		return send(method, base + (path.startsWith("/") ? "" : "/") + path, params);
	}

	/** Sends to an absolute URL; params (may be null) plus access_token go in the query, or the body for POST. */
	protected String send(String method, String url, List<NameValuePair> params) throws Exception {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(p.getName(), "UTF-8"))
						.append('=').append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		}
		if (token != null && token.length() > 0) {
			query.append(query.length() > 0 ? "&" : "").append("access_token=").append(URLEncoder.encode(token, "UTF-8"));
		}
		boolean post = "POST".equals(method);
		if (!post && query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status >= 400) {
				throw new Exception("HTTP " + status + " for " + method + " " + url);
			}
			return StreamReader.readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
