/*
 * Turns a JSON comment response into a list of UserProfile objects, each carrying a comment's id,
 * text, author, counts and a localized "time ago" label. The constructor stores the raw response,
 * the localized unit words and a reference time. loadComments or loadGraphComments then parses
 * that same response into the comments list, which getComments returns. Parsing reuses UserProfile
 * fields for comment data, such as bio for the author's picture URL and verified for whether the
 * user liked the comment.
 */
package app.prirorix.com;

import android.content.Context;

import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentParser {
	private String response;
	private String secondsText;
	private String minuteText;
	private String minutesText;
	private String hourText;
	private String hoursText;
	private String dayText;
	private String daysText;
	private String agoText;
	/**
	 * Wall-clock time at construction; timeAgoFromIso measures ages from this instant, while
	 * timeAgo uses the current time on each call.
	 */
	private Long startTime;
	/**
	 * Read once; for de, pt and fr the ago word goes before the amount, for every other language
	 * after it.
	 */
	private String language;
	/**
	 * Filled by the parse methods and never cleared, so calling a load method twice appends the
	 * same comments again.
	 */
	private List<UserProfile> comments = new ArrayList<UserProfile>();
	private final HashMap<String, String> cache = new HashMap<String, String>();

	public CommentParser(String response, Context c) {
		this.response = response;
		secondsText = c.getString(R.string.seconds);
		minuteText = c.getString(R.string.minute);
		minutesText = c.getString(R.string.minutes);
		hourText = c.getString(R.string.hour);
		hoursText = c.getString(R.string.hours);
		dayText = c.getString(R.string.day);
		daysText = c.getString(R.string.days);
		agoText = c.getString(R.string.ago);
		startTime = System.currentTimeMillis();
		language = Locale.getDefault().getLanguage();
	}

	public final List<UserProfile> getComments() {
		return comments;
	}

	/**
	 * Parses the stored response in whichever of the three array formats it has; the success flag
	 * is dropped, so a failure shows only as a short or empty list.
	 */
	public final void loadComments() {
		parseCommentList(response);
	}

	/**
	 * For responses whose data entries carry epoch-second timestamps and from objects with
	 * username, full_name and profile_picture.
	 */
	public final void loadGraphComments() {
		parseGraphComments(response);
	}

	/**
	 * Returns false when no array key matches or a required field is missing; comments added
	 * before the failing entry stay in the list.
	 */
	private boolean parseCommentList(String response) {
		try {
			JSONObject jRoot = new JSONObject(response);
			JSONArray jCommentsJsonArray = null;
			boolean isPost = true;
			// The key of the array tells which response format was received
			try {
				jCommentsJsonArray = jRoot.getJSONArray("data");
			} catch (Exception ex) {
				try{
					jCommentsJsonArray = jRoot.getJSONArray("comment_list");
					isPost = false;
				}catch (Exception ex2) {
					// If this third key is also absent, the JSONException reaches the outer catch
					// and the method returns false.
					jCommentsJsonArray = jRoot.getJSONArray("fqlcomments");
					isPost = false;
				}
			}
			Integer shareCount = 0;
			Integer likeCount = 0;
			Integer commentCount = 0;
			if (jCommentsJsonArray != null) {

				if (!isPost) {
					for (int i = 0; i < jCommentsJsonArray.length(); i++) {
						JSONObject jCommentJsonObject = jCommentsJsonArray
								.getJSONObject(i);
						// Falls back from id to post_fbid, and to an empty id when neither is
						// present.
						String id = "";
						try {
							id = jCommentJsonObject.getString("id").toString();
						} catch (Exception e) {
							try {
								id = jCommentJsonObject.getString("post_fbid")
										.toString();
							} catch (Exception e2) {
							}
						}
						try {
							likeCount = jCommentJsonObject.getInt("likes");
						} catch (Exception e) {
							likeCount = 0;
						}
						try {
							// This format has no reply count, so it stays 0; shareCount is never
							// set in either branch.
							commentCount = 0;
						} catch (Exception e) {
							commentCount = 0;
						}
						String message = "";
						try {
							message = jCommentJsonObject.getString("text")
									.toString();
						} catch (Exception e) {
						}
						
						// fromid is required: getString throws if it is missing, which ends the
						// whole parse with false.
						UserProfile comment = new UserProfile(id, "link", "",
								message, "", "", jCommentJsonObject
										.getString("fromid").toString(), "", "",
								commentCount, likeCount, shareCount);

						try {
							// Counts as liked only when the string form of user_likes is exactly
							// "true"; an absent key or any other value gives false.
							if (jCommentJsonObject.getString("user_likes")
									.equals("true"))
								comment.verified = true;
							else
								comment.verified = false;
						} catch (Exception e) {
							comment.verified = false;
						}

						// Author picture is the Graph API large-picture URL built from fromid.
						comment.bio = "https://graph.facebook.com/"
								+ jCommentJsonObject.getString("fromid")
										.toString() + "/picture?type=large";
						comments.add(comment);
					}
				} else
					for (int i = 0; i < jCommentsJsonArray.length(); i++) {
						JSONObject jCommentJsonObject = jCommentsJsonArray
								.getJSONObject(i);

						// In the post format like_count and comments.count default to 0 when
						// absent, but id, from.name, from.id and created_time are required.
						try {
							likeCount = jCommentJsonObject.getInt("like_count");
						} catch (Exception e) {
							likeCount = 0;
						}
						try {
							commentCount = jCommentJsonObject.getJSONObject(
									"comments").getInt("count");
						} catch (Exception e) {
							commentCount = 0;
						}
						String message = "";
						try {
							message = jCommentJsonObject.getString("message")
									.toString();
						} catch (Exception e) {
						}
						UserProfile comment = new UserProfile(jCommentJsonObject
								.getString("id").toString(), "link", "",
								message, "", jCommentJsonObject
										.getJSONObject("from").getString("name")
										.toString(), jCommentJsonObject
										.getJSONObject("from").getString("id")
										.toString(), timeAgoFromIso(jCommentJsonObject
										.getString("created_time").toString()),
								"", commentCount, likeCount, shareCount);
						comment.bio = "https://graph.facebook.com/"
								+ jCommentsJsonArray.getJSONObject(i)
										.getJSONObject("from").getString("id")
										.toString() + "/picture?type=large";
						// status ends up holding the attachment image src, or stays null when any
						// step of attachment.media.image is missing.
						comment.status = null;

						try {
							comment.status = jCommentJsonObject
									.getJSONObject("attachment")
									.getJSONObject("media")
									.getJSONObject("image").getString("src");
						} catch (Exception e) {
						}
						// isPrivate and verified take can_comment and user_likes, both false when
						// absent.
						comment.isPrivate = jCommentJsonObject.optBoolean(
								"can_comment", false);
						comment.verified = jCommentJsonObject.optBoolean(
								"user_likes", false);

						comments.add(comment);
					}

			} else
				return false;

		} catch (JSONException e) {
			return false;
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false when data is missing; each entry needs id, from.id, from.profile_picture and
	 * created_time, or the parse stops there.
	 */
	private boolean parseGraphComments(String response) {
		try {
			JSONObject jRoot = new JSONObject(response);
			JSONArray jCommentsJsonArray = null;
			try {
				jCommentsJsonArray = jRoot.getJSONArray("data");
			} catch (Exception ex) {
			}
			
			Integer shareCount = 0;
			Integer likeCount = 0;
			Integer commentCount = 0;
			if(jCommentsJsonArray != null){
				for (int i = 0; i < jCommentsJsonArray.length() ;i++) {
					JSONObject jCommentJsonObject = jCommentsJsonArray.getJSONObject(i);
					String message = jCommentJsonObject.optString("text", "");
					// The author name is from.full_name when it is non-empty, otherwise
					// from.username, which may itself be empty.
					UserProfile comment = new UserProfile(jCommentJsonObject.getString("id").toString(), 
							"link", "", message, "", 
							((jCommentJsonObject.getJSONObject("from").optString("full_name", "").length()>0)?jCommentJsonObject.getJSONObject("from").optString("full_name", ""):jCommentJsonObject.getJSONObject("from").optString("username", "")), 
							jCommentJsonObject.getJSONObject("from").getString("id").toString(), 
							timeAgo(jCommentJsonObject.getString("created_time").toString()),
							"", commentCount, likeCount, shareCount);
					comment.bio = jCommentJsonObject.getJSONObject("from").getString("profile_picture");
					comment.status = null;
					comment.isPrivate = false;
					comment.verified = false;
					// Every entry in this format gets the same fixed flags, with isFollowing set
					// to true.
					comment.isFollowing = true;
					comments.add(comment);
				}
			}else return false;
		}catch(JSONException e){
			e.printStackTrace();
			return false;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Converts epoch seconds to a label with integer division at each step, e.g. 3700 s exceeds
	 * 60, so 3700/60 = 61 min, which exceeds 60, so 61/60 = 1, giving "1" plus the hour word. A
	 * non-numeric input returns an empty string.
	 */
	private String timeAgo(String dateString) {
		String timeAgoStr = "";
		try {
			Long madedTime = Long.valueOf(dateString) * 1000;
			Long dif = System.currentTimeMillis();
			dif = dif - madedTime;
			dif = dif / 1000;
			String ago = "";
			if (dif > 60) {
				dif /= 60;
				if (dif > 60) {
					dif /= 60;
					if (dif > 24) {
						dif /= 24;
						if (dif == 1)
							ago = dif.toString() + " " + dayText;
						else
							ago = dif.toString() + " " + daysText;
					} else {
						if (dif == 1)
							ago = dif.toString() + " " + hourText;
						else
							ago = dif.toString() + " " + hoursText;
					}
				} else {
					if (dif == 1)
						ago = dif.toString() + " " + minuteText;
					else
						ago = dif.toString() + " " + minutesText;
				}
			} else {
				// Times in the future give negative seconds, and they always land here because a
				// negative value never exceeds 60; they are shown as their absolute value.
				if (dif < 0)
					dif *= -1;
				ago = dif.toString() + " " + secondsText;
			}
			try{
				if (language.equals("de") || language.equals("pt") || language.equals("fr"))
					timeAgoStr = agoText + " " + ago;
				else
					timeAgoStr = ago + " " + agoText;
			}catch(Exception ex){
				timeAgoStr = ago + " " + agoText;
			}
			
		} catch (Exception ex) {
		}
		return timeAgoStr;
	}

	/**
	 * Formats an ISO 8601 time like timeAgo does, but measured from startTime. The z pattern of
	 * SimpleDateFormat needs a GMT-prefixed offset, so the suffix is rewritten first.
	 */
	private String timeAgoFromIso(String dateString) {
		String timeAgoStr = "";
		try {
			new AppConfig();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
			String date;
			// A trailing Z becomes GMT-00:00; otherwise GMT is inserted before the last six
			// characters, so a value ending in +01:00 ends in GMT+01:00.
			if (dateString.endsWith("Z"))
				date = dateString.substring(0, dateString.length() - 1)
						+ "GMT-00:00";
			else {
				date = dateString.substring(0, dateString.length() - 6)
						+ "GMT"
						+ dateString.substring(dateString.length() - 6,
								dateString.length());
			}
			Long madedTime = sdf.parse(date).getTime();
			Long dif = startTime;
			dif = dif - madedTime;
			dif = dif / 1000;
			String ago = "";
			if (dif > 60) {
				dif /= 60;
				if (dif > 60) {
					dif /= 60;
					if (dif > 24) {
						dif /= 24;
						if (dif == 1)
							ago = dif.toString() + " " + dayText;
						else
							ago = dif.toString() + " " + daysText;
					} else {
						if (dif == 1)
							ago = dif.toString() + " " + hourText;
						else
							ago = dif.toString() + " " + hoursText;
					}
				} else {
					if (dif == 1)
						ago = dif.toString() + " " + minuteText;
					else
						ago = dif.toString() + " " + minutesText;
				}
			} else
				ago = dif.toString() + " " + secondsText;
			try{
				if (language.equals("de") || language.equals("pt") || language.equals("fr"))
					timeAgoStr = agoText + " " + ago;
				else
					timeAgoStr = ago + " " + agoText;
			}catch(Exception ex){
				timeAgoStr = ago + " " + agoText;
			}
			
		} catch (ParseException ex) {
		}
		return timeAgoStr;
	}
}
