/*
 * Shows one photo from the "urlPhoto" extra in a zoomable view, titled with the "name" extra, and
 * lets the user download it or download it and open it in an editor. onCreate sets up transitions,
 * the action bar and the background, then starts the load. On Honeycomb and later it uses
 * imageLoader with ImageNewsLoadingListener, and before that ImageDownloadTask; showBitmap puts
 * the result on screen. The edit and download menu items both start a DownloaderThread. Fields
 * such as localPath, editRequested and progressDialog are package-visible for the helpers, and
 * showDownloadNotification reads localPath, so localPath must name the saved file before it runs.
 */
package app.prirorix.com;

import android.app.ActionBar;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.fastphotosforfacebook.com.R;

import com.aviary.android.feather.sdk.FeatherActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

import java.util.Random;

public class ImageView_News extends ActionBarActivity {
    ImageView_News activity;
    private String photoUrl;
    ImageViewTouch imageView;
    ProgressBar progressBar;
    private Handler handler;
    Matrix matrix;
    private ImageView backgroundView;
    Context context;

    private int counter = 0;
    Boolean editRequested;
    String localPath = "";
    Thread downloaderThread;
    ProgressDialog progressDialog;

    /**
     * Created during field initialization, so it binds to the thread that constructs the activity,
     * which is the main thread; ImageNewsHandler is given this activity.
     */
    public Handler uiHandler = new ImageNewsHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FEATURE_CONTENT_TRANSITIONS must be requested before setContentView, which is why this
        // block comes first. The same one-second slide is used for entering and for leaving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition t = new Slide();
            t.setDuration(1000);
            getWindow().setEnterTransition(t);
            getWindow().setExitTransition(t);
        }

        setContentView(R.layout.imageview_news);

        handler = new Handler();

        Bundle extras = getIntent().getExtras();
        downloaderThread = null;
        progressDialog = null;

        context = this;
        try {
            // Missing extras give an empty URL and a missing key gives null. finish is called
            // directly in the empty case, and in the null case through the exception thrown by
            // equals.
            photoUrl = extras != null ? extras.getString("urlPhoto") : "";
            if (photoUrl.equals("")) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        String title = extras != null ? extras.getString("name") : "";
        setTitle(title);
        // The native action bar is used only from API 14, so the up arrow and the style are
        // applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ActionBar actionBar = new ImageNewsHolder(this).activity.getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            applyActionBarStyle();
        }

        activity = this;
        editRequested = false;

        progressBar = (ProgressBar) findViewById(R.id.progressBarwv);
        progressBar.setVisibility(View.GONE);

        imageView = (ImageViewTouch) findViewById(R.id.image);
        imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);

        backgroundView = (ImageView) findViewById(R.id.background);

        SettingsStore preferences = new SettingsStore(this, getSharedPreferences("ff", Context.MODE_PRIVATE));

        BackgroundSetter backgroundSetter = new BackgroundSetter();
        backgroundSetter.applyBackground(imageLoader, backgroundView, preferences);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setTransitionName("robot");
        }

        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(this);

        // The task is constructed in both branches but executed only before Honeycomb; from
        // Honeycomb on, the shared imageLoader fetches the image and ImageNewsLoadingListener
        // receives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            imageLoader.loadImage(photoUrl, new ImageNewsLoadingListener(this));
        } else {
            imageDownloadTask.execute(photoUrl);
        }

    }

    /**
     * Does nothing for a null bitmap. The matrix is created lazily and passed only when it is not
     * the identity, so a fresh matrix is passed as null.
     */
    static void showBitmap(ImageView_News news, Bitmap bitmap) {
        if (bitmap != null) {
            if (news.matrix == null) {
                news.matrix = new Matrix();
            }
            news.imageView.setImageBitmap(bitmap, news.matrix.isIdentity() ? null : news.matrix, -1.0F, -1.0F);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // The white menu variant is used when fontSize is not 1 on API 14 and later; otherwise the
        // default menu is used.
        if (fontSize != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            inflater.inflate(R.menu.gallerynews_white, menu);
        } else {
            inflater.inflate(R.menu.gallerynews, menu);
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Edit and download start the same DownloaderThread. editRequested records which of
            // the two started it. A press while a download runs is ignored.
            case R.id.menu_edit:
                try {
                    if (downloaderThread != null && downloaderThread.isAlive()) break;
                    editRequested = true;
                    downloaderThread = new DownloaderThread(activity, photoUrl);
                    downloaderThread.start();
                } catch (Exception e) {
                }
                break;

            case R.id.menu_download:
                try {
                    if (downloaderThread != null && downloaderThread.isAlive()) break;
                    editRequested = false;
                    downloaderThread = new DownloaderThread(activity, photoUrl);
                    downloaderThread.start();
                } catch (Exception e) {
                }
                break;

            case android.R.id.home:
                finish();

                // Called after finish so the dialog animations replace the default closing
                // animation.
                overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
                break;
        }
        return true;
    }

    /**
     * Clearing the field makes a second call do nothing. Calls while the activity is finishing are
     * skipped, and any exception from the dialog is dropped.
     */
    public final void dismissProgressDialog() {
        try {
            if (!isFinishing() && progressDialog != null) {
                progressDialog.hide();
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the activity field, which onCreate sets, so it must not be called before onCreate. A
     * null message shows nothing.
     */
    public final void showMessage(String msg) {
        if (msg != null) {
            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    // Notifies that the picture was downloaded and optionally opens it in the editor
    static void showDownloadNotification(ImageView_News news, Boolean edit) {
        // localPath must name a decodable image file, because it is decoded and scaled to the
        // platform's large notification icon size.
        Bitmap largeIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(news.localPath),
                news.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                news.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height), true);
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + news.localPath);
        viewIntent.setDataAndType(uri, "image/*");
        // Tapping the notification opens the saved file in any app that views images.
        PendingIntent pendingIntent = PendingIntent.getActivity(news.context, 0, viewIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        long[] vibratePattern = {0L, 50L, 100L, 100L, 50L};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(news)
                .setTicker(news.getString(R.string.user_message_download_complete)).setSmallIcon(R.drawable.ic_download)
                .setLargeIcon(largeIcon).setContentTitle(news.getString(R.string.user_message_download_complete))
                .setContentText(news.getString(R.string.open_picture)).setAutoCancel(true).setContentIntent(pendingIntent)
                .setVibrate(vibratePattern);
        // The id is a random value from 0 to 499 under the tag direct_tag, so successive downloads
        // usually get separate notifications; a repeated id replaces the earlier one.
        int notificationId = new Random().nextInt(500);
        NotificationManager notificationManager = (NotificationManager) news.getSystemService(Context.NOTIFICATION_SERVICE);
        // A failure to post is ignored, and the editor below still opens when it was requested.
        try {
            notificationManager.notify("direct_tag", notificationId, builder.getNotification());
        } catch (Exception e) {
        }
        // With edit true, the editor activity opens on the saved file, its output extra points at
        // the same URI, and request code 1 identifies the result.
        if (edit) {
            Intent editIntent = new Intent(news, FeatherActivity.class);
            editIntent.setData(uri);
            editIntent.putExtra("extra-api-key-secret", "YOUR_AVIARY_API_SECRET");
            editIntent.putExtra("tools-list", Utility.editToolNames);
            editIntent.putExtra("output", uri);
            news.startActivityForResult(editIntent, 1);
        }
    }

    /**
     * The creator sets activity and message before posting. The toast is built every time but
     * shown only while the activity is not finishing.
     */
    static class ToastRunnable implements Runnable {
        ImageView_News activity;
        String message;

        @Override
        public void run() {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            if (!activity.isFinishing()) {
                toast.show();
            }

        }
    }

}
