/*
 * Wraps another MenuInflater. Each inflation first walks the menu resource XML and adds the ids of
 * items marked for the action bar to a set shared with the caller. Only after that scan does it
 * hand the actual inflation to the wrapped inflater.
 */
package app.prirorix.com;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.io.IOException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Scans the menu XML before the real inflation. It records the ids of items whose showAsAction is
 * ifRoom or always in hiddenMenuIds, the set of the compat helper that made it.
 */
final class LegacyMenuInflater extends MenuInflater {
  /**
   * Owned by the caller and filled in place; it is never cleared here, so ids gather across
   * inflations.
   */
  final Set<Integer> hiddenMenuIds;
  final Context context;
  MenuInflater inflater;

  public LegacyMenuInflater(Set<Integer> hiddenIds, Context parent, MenuInflater wrapped)
  {
    super(parent);
    hiddenMenuIds = hiddenIds;
    context = parent;
    inflater = wrapped;
  }

  @Override
  public final void inflate(int menuRes, Menu menu)
  {
    boolean found = false;

    XmlResourceParser menuXml = null;

    try {
        menuXml = context.getResources().getXml(menuRes);

        int eventType = menuXml.getEventType();
        // Walks every parser event until END_DOCUMENT; every item start tag is checked, including
        // items inside nested menus.
        while (!found) {
            switch (eventType) {
            case XmlResourceParser.START_TAG:
                if (menuXml.getName().equals("item")) {
                    int itemId = menuXml.getAttributeResourceValue(
                            "http://schemas.android.com/apk/res/android", 
                            "id", 
                            0);

                    // Items without an android:id read as 0 and are skipped.
                    if (itemId != 0) {
                        int showAsAction = menuXml.getAttributeIntValue(
                                "http://schemas.android.com/apk/res/android",
                                "showAsAction", 
                                -1);
                        // The comparison is exact: a combined value such as ifRoom|withText reads
                        // as 5, equal to neither IF_ROOM (1) nor ALWAYS (2), so it is not
                        // recorded; a missing attribute reads -1.
                        if (showAsAction == MenuItem.SHOW_AS_ACTION_IF_ROOM ||
                            showAsAction == MenuItem.SHOW_AS_ACTION_ALWAYS) {
                            // Remember items that belong in the action bar
                            hiddenMenuIds.add(itemId);
                        }
                    }
                }
                break;

            case XmlResourceParser.END_TAG:
                break;

            case XmlResourceParser.END_DOCUMENT:
                found = true;
                break;
            }

            eventType = menuXml.next();
        }
    } catch (XmlPullParserException e) {
        // Parse and read errors surface as InflateException, and the wrapped inflater is then
        // never called.
        throw new InflateException("Error inflating menu XML", e);
    } catch (IOException e) {
        throw new InflateException("Error inflating menu XML", e);
    } finally {
        // The parser is closed whether or not the scan succeeded.
        if (menuXml != null)
            menuXml.close();
    }
    // Inflation is delegated after the scan, so the set is complete before any item exists in the
    // menu.
    inflater.inflate(menuRes,menu);
  }
}
