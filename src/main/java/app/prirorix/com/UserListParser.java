/*
 * Turns a JSON document whose top-level object holds a "data" array into Option records, one per
 * array entry, collected in a list the caller reads after parse. parse reports success as a
 * boolean instead of throwing.
 */
package app.prirorix.com;

import android.util.Log;

import app.prirorix.com.model.Option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserListParser {

	private String json;
	@SuppressWarnings("unused")
	private final HashMap<String, String> cache=new HashMap<String, String>();
	private List<Option> people = new ArrayList<Option>();
    private AppConfig helper;
    
	public UserListParser(String json) {
		this.json = json;
		helper = new AppConfig();
	}

	public List<Option> getPeople()
	{
		return this.people;
	}
	
	public boolean parse () {
		boolean success = this.parseJson(this.json);
		return success;
	}
	
	private boolean parseJson(String jsonData) {
		boolean success = true;
		
		try {
			JSONObject jObject = new JSONObject(jsonData);
			JSONArray data = jObject.getJSONArray("data");
			// An entry without "id" stops the loop; entries already added stay in people while
			// parse returns false.
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				Option person = new Option();
				person.selected = true;
				person.label = obj.getString("id");
				// full_name wins, falling back to username: {"id":"7","username":"ann"} gives
				// value "ann", url "ann" and extra "".
				person.value = obj.optString("full_name", "");
				if (person.value.length() == 0) {
					person.value =  obj.optString("username", "");
				}
				person.url = obj.optString("username", "");
				person.extra = obj.optString("profile_picture", "");
				// people is never cleared, so a second parse call appends the entries again.
				people.add(person);
			}
		}
		catch (JSONException e) { 
			success = false;
			Log.e("peopleParser","Error parsing data "+e.toString()); 
		}
		catch (Exception e) { 
			success = false;
			Log.e("peopleParser","Error parsing data "+e.toString()); 
		}
		
		return success;
	}
}
