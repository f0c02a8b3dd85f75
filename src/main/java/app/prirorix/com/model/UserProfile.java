/*
 * A public data holder for a user's profile. isPrivate and isFollowing start false, while verified
 * and the counts start null.
 */
package app.prirorix.com.model;

public final class UserProfile {

    public String fullName;
    public String pictureUrl;
    public String address;
    public String city;
    public String phone;
    public String email;
    public String bio;
    public String website;
    public String userId;
    public String status;
    public Integer followers;
    public Integer posts;
    public Integer following;
    public Boolean isPrivate = false;
    public Boolean isFollowing = false;
    public Boolean verified;

    public UserProfile() {
    }

    /**
     * The parameters come in the order posts, following, followers, and each goes to its
     * like-named field. verified, status, isPrivate and isFollowing keep their defaults.
     */
    public UserProfile(String fullName, String userId, String pictureUrl, String city,
				String address, String phone, String website, String email, String bio,
                       Integer posts, Integer following, Integer followers) {

        this.fullName = fullName;
        this.userId = userId;
        this.pictureUrl = pictureUrl;
        this.city = city;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.email = email;
        this.bio = bio;
        this.followers = followers;
        this.following = following;
        this.posts = posts;
    }


	/**
	 * Returns the picture URL, not the name.
	 */
	@Override
	public String toString() {
		return pictureUrl;
		
	}

}
