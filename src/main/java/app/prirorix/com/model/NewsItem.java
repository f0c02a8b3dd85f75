package app.prirorix.com.model;

/**
 * Row model for one feed item. toString returns name, which may be null. position -1 and fromId
 * "null" are the unset defaults.
 */
public final class NewsItem {
	 
	

	public String name;
	public String fromName;
	public boolean userLikes;
	public String pictureUrl;
	public String lowResPictureUrl;
	public String postedTime;
	public Integer commentCount;
	public Integer likeCount;
	public Integer shareCount;
	public String profilePicture;
	public boolean isVideo;
	public String newsType;
	
	public String postId;
	public boolean loaded;
	public boolean expanded;
	public String description;
	public String type;
	public String tags;
	public String videoUrl;
	public String fromId = "null";
	public String story;
	public String message;
	public String commentsJson;
	public String timeDelta;
	public String ownerId;
	public String link;
	public Integer position=-1;
	public String token=null;
	
	
	@Override
	public String toString() {
		return name;
		
	}

}
