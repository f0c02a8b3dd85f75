// Stand-in for android.net.http.AndroidHttpClient (not in the SDK jar): only a field's type.
package android.net.http;

/**
 * Empty here, unlike the platform class, which implements HttpClient and executes requests.
 */
public final class AndroidHttpClient {
}
