/*
 * Holds a SearchActivity reference; it defines no behavior.
 */
package app.prirorix.com.instagram;

final class SearchActivityHolder {
    final SearchActivity activity;

    SearchActivityHolder(SearchActivity activity) {
        this.activity = activity;
    }
}
