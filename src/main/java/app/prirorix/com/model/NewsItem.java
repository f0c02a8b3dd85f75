/*
 * A plain data holder for one feed entry, with public fields and no logic; callers read and write
 * the fields directly. Fields start as null except fromId, which starts as the text null,
 * position, which starts at -1, and the booleans, which start false.
 */
package app.prirorix.com.model;

public final class NewsItem {
	 
	

	public String name;
	public String fromName;
	public String userLikes;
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
	/**
	 * This is the four-letter string, not a null reference, so compare it with equals.
	 */
	public String fromId = "null";
	public String story;
	public String message;
	public String commentsJson;
	public String timeDelta;
	public String ownerId;
	public String link;
	public Integer position=-1;
	public String token=null;
	public String id;
	public String ptime;
	public String desc;
	public String title;
	public String picUrl;
	public String lowResUrl;
	public String profilePic;
	public String timeAgo;
	public String fromAvatar;
	public String source;
	public String rawJson;
	public String comments;
	public String caption;
	public String imageUrl;
	public String userFullName;
	public String userId;
	public String userHasLiked;
	public String commentsCountText;
	public String likesCountText;
	public Integer commentsCount;
	public Integer likesCount;
	public boolean fromInstagram;
	public int sourceType;
	
	
	/**
	 * Returns name, which may be null.
	 */
	@Override
	public String toString() {
		return name;
		
	}

}
