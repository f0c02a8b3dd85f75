/*
 * Plays the video given by the "href" extra in a VideoView with a media controller, and offers a
 * save button. A custom bar at the top is shown or hidden on each touch and hidden once playback
 * starts. The prepared, error and completion listeners, the save button's listener and the handler
 * are each given this activity. The package-visible fields and methods here are what they work
 * with. localPath must name the saved file before showDownloadNotification builds the
 * notification.
 */
package app.prirorix.com;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import app.fastphotosforfacebook.com.R;

import java.util.Random;

public class PlayVideo extends Activity {
    VideoView videoView;
    MediaPlayer player;
    String videoUrl, localPath;
    ProgressDialog progressDialog;
    Thread downloaderThread;
    private ImageButton saveButton;
    private LinearLayout actionBar;
    private boolean controlsVisible;
    SharedPreferences preferences;

    /**
     * Bound at construction to the thread that creates the activity; PlayVideoHandler receives
     * this activity.
     */
    public Handler handler = new PlayVideoHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playvideo);

        // The controls start visible, so the first touch hides them.
        controlsVisible = true;

        actionBar = (LinearLayout) findViewById(R.id.actionbar);

        Bundle extras = getIntent().getExtras();

        // Without extras the URL is "NA", which fails the mp4 check below, so no video is loaded.
        videoUrl = extras != null ? extras.getString("href") : "NA";
        setTitle("");

        preferences = new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE));
        videoView = (VideoView) findViewById(R.id.videomp4);

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new PlayVideoErrorListener(this));
        videoView.setOnPreparedListener(new PlayVideoPreparedListener(this));

        // Only URLs that contain "mp4" anywhere are given to the VideoView; any other URL leaves
        // the player empty.
        if (videoUrl.contains("mp4")) {
            videoView.setVideoPath(videoUrl);
            videoView.requestFocus();
        }

        saveButton = (ImageButton) findViewById(R.id.imageButtonSave);
        saveButton.setOnClickListener(new PlayButtonClickListener(this));


        videoView.setOnCompletionListener(new PlayVideoCompletionListener(this));

    }

    // Toggles the controls on every tap
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Children still receive the event. The bar toggles once a gesture, on its down event.
        super.dispatchTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!controlsVisible) {
                showControls();
            } else {
                hideControls();
            }
        }
        // Returning false reports the event as not consumed, whatever the children returned.
        return false;
    }

    final void hideControls() {
        controlsVisible = false;
        actionBar.setVisibility(View.INVISIBLE);
    }

    final void showControls() {
        controlsVisible = true;
        actionBar.setVisibility(View.VISIBLE);
    }

    // The bar gets out of the way once the video plays; a touch brings it back
    final void onPlaybackStarted() {
        hideControls();
    }

    // Closes the player at the end of the video or on an error
    final void finishPlayback() {
        finish();
    }

    /**
     * Clearing the field makes a repeated call do nothing. Calls while finishing are skipped, and
     * any exception from the dialog is dropped.
     */
    public final void dismissProgressDialog() {
        try {
            if (!this.isFinishing() && this.progressDialog != null) {
                this.progressDialog.hide();
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null message shows nothing.
     */
    public final void showMessage(String sMsg) {
        if (sMsg != null) {
            Toast toast = Toast.makeText(this, sMsg, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // Notifies that the video was downloaded; tapping the notification opens it
    static void showDownloadNotification(PlayVideo video) {
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        // Tapping the notification opens the saved file in an app that plays video.
        viewIntent.setDataAndType(Uri.parse("file://" + video.localPath), "video/*");
        PendingIntent pendingIntent = PendingIntent.getActivity(video, 0, viewIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        long[] vibratePattern = {0L, 50L, 100L, 100L, 50L};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(video)
                .setTicker(video.getString(R.string.user_message_download_complete))
                .setSmallIcon(R.drawable.ic_download)
                .setContentTitle(video.getString(R.string.user_message_download_complete)).setAutoCancel(true)
                .setContentIntent(pendingIntent).setVibrate(vibratePattern);
        // A random id from 0 to 499 under the tag direct_tag keeps successive downloads apart in
        // most cases; a repeated id replaces the earlier notification.
        int notificationId = new Random().nextInt(500);
        NotificationManager notificationManager = (NotificationManager) video.getSystemService(Context.NOTIFICATION_SERVICE);
        // A failure to post the notification is ignored.
        try {
            notificationManager.notify("direct_tag", notificationId, builder.getNotification());
        } catch (Exception e) {
        }
    }

}
