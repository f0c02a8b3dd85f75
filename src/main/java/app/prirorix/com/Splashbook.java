/*
 * Runs the sign-in screen. onCreate builds the session, the login client and the SplashCallback
 * listener, attaches the two buttons, starts MainLoadTask and begins the background fade loop. The
 * public fields let the helper classes given this activity reach the client, listener, session and
 * loading view.
 */
package app.prirorix.com;

import instagram.api.client.core.AuthListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.fastphotosforfacebook.com.R;
import app.prirorix.com.instagram.MainLoadTask;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import instagram.api.client.core.InstagramApp;
import instagram.api.client.core.InstagramSession;

/**
 * The sign-in screen: a sign-in button, a sign-out button and a slideshow of backgrounds behind
 * them. A successful sign-in goes on to the main feed (SplashCallback).
 */
public class Splashbook extends ActionBarActivity {
	SharedPreferences preferences;
	public InstagramApp loginClient;
	public AuthListener loginListener;
	public InstagramSession session;
	public View loadingView;
	Integer backgroundIndex = 1;
	String urlPrefix = "";
	ImageView backgroundImage;
	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// prefs comes from the superclass and is copied after super.onCreate, so whatever it holds
		// at that point is kept.
		preferences = prefs;
		session = new InstagramSession(this);
		loginClient = new InstagramApp(this);
		loginListener = new SplashCallback(this);

		findViewById(R.id.buttonlogin).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.buttonrestart).setOnClickListener(new RestartClickListener(this));
		loadingView = findViewById(R.id.progressBar1);
		// loadingView is assigned just above, before the task starts, so it is already non-null
		// for any code holding this activity. The buttons are live while the task runs.
		new MainLoadTask(this).execute();

		// At the end of each 5 s fade BackgroundAnimationListener loads the next picture and starts
		// the fade again, so each picture fades in over it.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		backgroundImage = (ImageView) findViewById(R.id.background);
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		// This duration overrides whatever the fade_in resource declares.
		fadeIn.setDuration(5000);
		fadeIn.setAnimationListener(new BackgroundAnimationListener(this));
		backgroundImage.startAnimation(fadeIn);
	}
}
