/*
 * Profile screen: it reads the user id, name and optional picture from the intent and shows the
 * name and the picture. It wires the follows and followed-by buttons to PeopleClickListener, which
 * takes its relation name and the id and name from this activity.
 */
package app.prirorix.com.instagram;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.prirorix.com.ActionBarActivityFragment;
import app.fastphotosforfacebook.com.R;

/**
 * A user's profile: extras userID, category ("user"), and when known userName and picture. The
 * follows / followed-by buttons open the grids that feed.PeopleLoadTask builds.
 */
public class ProfileActivity extends ActionBarActivityFragment {
    /**
     * Read by PeopleClickListener on each tap; null if the intent lacks the extra.
     */
    String userID;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        userID = getIntent().getStringExtra("userID");
        userName = getIntent().getStringExtra("userName");
        String picture = getIntent().getStringExtra("picture");
        ((TextView) findViewById(R.id.profilename)).setText(userName);
        // Without a picture extra, the image view keeps whatever the layout gives it.
        if (picture != null) {
            imageLoader.displayImage(picture, (ImageView) findViewById(R.id.profilepic));
        }
        findViewById(R.id.follows).setOnClickListener(new PeopleClickListener(this, "follows"));
        findViewById(R.id.followedby).setOnClickListener(new PeopleClickListener(this, "followed-by"));
    }
}
