/*
 * Main screen: the user picks a picture, a delay and a sound, and the scare button opens the
 * matching scary picture with that sound after the delay. Connectivity is checked once in
 * onCreate; online, a wait dialog and a 500 ms timer run until the interstitial shows or 15 ticks
 * pass, and only then is the layout set and init called, while offline init runs at once.
 * imageNames, imageResIds and scaryImageResIds share one index, as do the sound labels and
 * soundFileNames. Each onBackPressed call schedules the scare and, online, also opens an exit
 * dialog of other apps.
 */
package com.daltevo.scareyourfriends;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private Spinner imageSpinner;
	private Button playSoundButton;
	private Spinner timerSpinner;
	private Spinner soundSpinner;
	private Button scareButton;

	private Animation scaleAnimation;
	Dialog exitDialog;
	/**
	 * Filled in init from the display metrics and used to size the exit dialog's views in pixels.
	 */
	public static int screenWidth;
	public static int screenHeight;

	private TextView titleText;

	// Banner Ad
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

	// Interstitial Ad
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Created only on the online path of onCreate; loadInterstitialAd and TimerTickRunnable use it
	 * without a null check.
	 */
	InterstitialAd interstitialAd;

	ProgressDialog progressDialog;

	ArrayAdapter<String> timerAdapter;
	ArrayAdapter<String> soundAdapter;
	String selectedTimerText;
	String selectedSoundName;

	private MediaPlayer mediaPlayer;
	/**
	 * Static list read by the exit dialog and the four app click listeners, each of which checks
	 * it for null and size before indexing.
	 */
	public static List<AppItem> appList;
	private NetworkChecker networkChecker;

	/**
	 * Asset file names under sounds/, one per sound spinner label in the same order;
	 * selectedSoundIndex indexes this array.
	 */
	String[] soundFileNames;
	AssetFileDescriptor soundFileDescriptor;

	/**
	 * Requests a new interstitial; called at startup and again from MainAdListener after each one
	 * closes, so a fresh ad can load.
	 */
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	
	/**
	 * Builds the main screen and must run after setContentView(activity_main), since every view
	 * lookup here targets that layout; each caller sets it first. It also records the screen size,
	 * wires the spinners and buttons and, when online, adds a banner and starts AppListLoader.
	 */
	public void init() {
		// onCreate requested FEATURE_CUSTOM_TITLE before any content was set; this fills that
		// title area with the custom bar.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Title
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("Scare Your Friends");

		imageSpinner = (Spinner) findViewById(R.id.selectImage);
		playSoundButton = (Button) findViewById(R.id.playsound);
		timerSpinner = (Spinner) findViewById(R.id.timer);
		soundSpinner = (Spinner) findViewById(R.id.sounds);

		scareButton = (Button) findViewById(R.id.scarefriend);

		// Pulse for the exit dialog's app icons: scales about the centre from full size to 90%
		// over 300 ms and back, repeating without end.
		scaleAnimation = new ScaleAnimation(1.0f, 0.90f, 1.0f, 0.90f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);

		// Image selector
		ImageSpinnerAdapter sa = new ImageSpinnerAdapter(this, this,
				R.layout.custom, imageNames);

		imageSpinner.setAdapter(sa);
		imageSpinner.setOnItemSelectedListener(new ImageSelectListener(this));

		// Timer spinner
		timerSpinner.setOnItemSelectedListener(this);
		// Create a new ArrayAdapter for timer spinner
		timerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		timerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Clear the adapter and add entries to it
		timerAdapter.clear();
		// onItemSelected matches these labels by text; a new label needs a matching branch there,
		// or delayMillis keeps its previous value.
		timerAdapter.add("15 sec");
		timerAdapter.add("20 sec");
		timerSpinner.setAdapter(timerAdapter);
		timerAdapter.setNotifyOnChange(true);

		// Sound spinner
		soundSpinner.setOnItemSelectedListener(this);
		// Create a new ArrayAdapter for sound spinner
		soundAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		soundAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Clear the adapter and add entries to it
		soundAdapter.clear();
		// Six labels matched by position to soundFileNames, so both lists must keep the same
		// length and order.
		soundAdapter.add("herror1");
		soundAdapter.add("herror2");
		soundAdapter.add("herror3");
		soundAdapter.add("herror4");
		soundAdapter.add("herror5");
		soundAdapter.add("herror6");
		soundSpinner.setAdapter(soundAdapter);
		soundAdapter.setNotifyOnChange(true);

		findViewById(R.id.more).setOnClickListener(new MoreAppsClickListener(this));
		playSoundButton.setOnClickListener(new PlaySoundClickListener(this));
		// The scare button goes through onBackPressed, which posts LaunchImageRunnable after
		// delayMillis.
		scareButton.setOnClickListener(new BackClickListener(this));

		soundFileNames = new String[] { "scary_sound1.wav", "scary_sound2.wav", "scary_sound3.wav", "scary_sound4.mp3", "scary_sound5.mp3", "scary_sound6.mp3" };

		// isOnline was fixed in onCreate, so a connection gained later brings no banner or app
		// feed here.
		if (isOnline) {
			// Banner Ad

			try {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(bannerAdUnitId);

				FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.banner);
				bannerLayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception e) {
				// Error ignore
			}

			// Returns at once while the feed parses in the background, so the exit dialog can open
			// before appList holds four apps; its names, icons and click handlers are then left
			// unset.
			new AppListLoader(this).execute("");
		}
	}

	/**
	 * Picker thumbnails; entry i here, imageNames[i] and scaryImageResIds[i] describe one choice,
	 * and these initializers run before onCreate.
	 */
	int[] imageResIds = { R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
			R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9,
			R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13,
			R.drawable.s14, R.drawable.s15 };

	int[] scaryImageResIds = { R.drawable.scary1, R.drawable.scary2, R.drawable.scary3,
			R.drawable.scary4, R.drawable.scary5, R.drawable.scary6,
			R.drawable.scary7, R.drawable.scary8, R.drawable.scary9,
			R.drawable.scary10, R.drawable.scary11, R.drawable.scary12,
			R.drawable.scary13, R.drawable.scary14, R.drawable.scary15 };

	int selectedImageRes = 0;

	String[] imageNames = { "herror1", "herror2", "herror3", "herror4", "herror5",
			"herror6", "herror7", "herror8", "herror9", "herror10",
			"herror11", "herror12", "herror13", "herror14", "herror15" };

	boolean soundEnabled = true;
	int selectedSoundIndex = 0;
	public int tickCount;
	int selectedImageIndex = 0;
	/**
	 * Scare delay in milliseconds; 15000 matches the first timer label, "15 sec".
	 */
	int delayMillis = 15000;

	// Timer
	Timer timer;
	TimerTask timerTask;
	final Handler handler = new Handler();
	/**
	 * Connectivity snapshot taken once in onCreate; false until then.
	 */
	private Boolean isOnline = false;

	// Scare Timer Task
	public void initializeTimerTask() {
		// A new task on every start, because a TimerTask cannot be scheduled a second time.
		timerTask = new ScareTimerTask(this);
	}

	@Override
	public void onBackPressed() {
		// The scare fires after delayMillis (15000 or 20000 ms) whichever dialog button is
		// pressed, since nothing removes this callback.
		Handler h = new Handler();
		h.postDelayed(new LaunchImageRunnable(this), delayMillis);

		// exit ad
		if (isOnline) {

			try {
				exitDialog = new Dialog(this);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.exit_layout);
				// Back presses and outside taps cannot close the dialog, so it closes through the
				// cancel or exit image.
				exitDialog.setCancelable(false);
				exitDialog.show();

				RelativeLayout rootLayout = (RelativeLayout) exitDialog
						.findViewById(R.id.rootLayout);
				LinearLayout appLayout = (LinearLayout) exitDialog
						.findViewById(R.id.appsbg);
				ImageView cancelImg = (ImageView) exitDialog
						.findViewById(R.id.cancel);
				ImageView exitImg = (ImageView) exitDialog
						.findViewById(R.id.exit);
				ImageView app1 = (ImageView) exitDialog.findViewById(R.id.app1);
				ImageView app2 = (ImageView) exitDialog.findViewById(R.id.app2);
				ImageView app3 = (ImageView) exitDialog.findViewById(R.id.app3);
				ImageView app4 = (ImageView) exitDialog.findViewById(R.id.app4);
				TextView app1Name = (TextView) exitDialog
						.findViewById(R.id.app1name);
				TextView app2Name = (TextView) exitDialog
						.findViewById(R.id.app2name);
				TextView app3Name = (TextView) exitDialog
						.findViewById(R.id.app3name);
				TextView app4Name = (TextView) exitDialog
						.findViewById(R.id.app4name);

				// Names are filled only with at least four apps; fewer leaves the labels as the
				// layout defines them.
				if (appList != null && appList.size() >= 4) {
					app1Name.setText(appList.get(0).getAppName());
					app2Name.setText(appList.get(1).getAppName());
					app3Name.setText(appList.get(2).getAppName());
					app4Name.setText(appList.get(3).getAppName());
				}

				// Setting layout parameters
				android.widget.FrameLayout.LayoutParams rootLayoutParams = new android.widget.FrameLayout.LayoutParams(
						screenWidth * 450 / 480, screenHeight * 750 / 800);

				// Sizes scale a 480x800 reference frame to the real screen: on 1080x1920 the
				// dialog body becomes 1012x1800 px (1080*450/480 truncated, 1920*750/800).
				rootLayout.setLayoutParams(rootLayoutParams);

				// Exit
				RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(
						screenWidth * 300 / 480, screenHeight * 115 / 800);
				// On 1080x1920 the exit image is 675x276 px, 135 px from the left and 1080 px from
				// the top.
				exitParams.setMargins(screenWidth * 60 / 480,
						screenHeight * 450 / 800, 0, 0);
				exitImg.setLayoutParams(exitParams);

				// Cancel
				RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
						screenWidth * 300 / 480, screenHeight * 125 / 800);
				// Cancel keeps the same width and left margin; on that screen it is 300 px tall
				// and 1320 px from the top.
				cancelParams.setMargins(screenWidth * 60 / 480,
						screenHeight * 550 / 800, 0, 0);
				cancelImg.setLayoutParams(cancelParams);

				RelativeLayout.LayoutParams appLayoutParams = new RelativeLayout.LayoutParams(
						screenWidth, (int) (screenWidth / 1.1));
				// The app panel spans the width and is width/1.1 tall, 981 px on a 1080 px screen,
				// with side margins of width/50 (21 px).
				appLayoutParams.setMargins(screenWidth / 50, 0,
						screenWidth / 50, 0);
				appLayout.setLayoutParams(appLayoutParams);

				// Apps
				if (isOnline) {
					// Two-by-two icon grid, each cell a third of the width by a fifth of the
					// height; on 1080x1920, columns start at 54 and 594 px and rows at 120 and 504
					// px.
					RelativeLayout.LayoutParams app1Params = new RelativeLayout.LayoutParams(
							screenWidth / 3, screenHeight / 5);
					app1Params.setMargins(screenWidth / 20,
							screenWidth / 9, 0, 0);
					app1.setLayoutParams(app1Params);
					RelativeLayout.LayoutParams app2Params = new RelativeLayout.LayoutParams(
							screenWidth / 3, screenHeight / 5);
					app2Params.setMargins(screenWidth / 20 + screenWidth / 2,
							screenWidth / 9, 0, 0);
					app2.setLayoutParams(app2Params);
					RelativeLayout.LayoutParams app3Params = new RelativeLayout.LayoutParams(
							screenWidth / 3, screenHeight / 5);
					app3Params.setMargins(screenWidth / 20, screenWidth / 9
							+ screenHeight / 5, 0, 0);
					app3.setLayoutParams(app3Params);
					RelativeLayout.LayoutParams app4Params = new RelativeLayout.LayoutParams(
							screenWidth / 3, screenHeight / 5);
					app4Params.setMargins(screenWidth / 20 + screenWidth / 2,
							screenWidth / 9 + screenHeight / 5, 0, 0);
					app4.setLayoutParams(app4Params);
				}

				// App names
				RelativeLayout.LayoutParams app1NameParams = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				// Labels sit at width/25 (43 px on a 1080 px screen) or that plus half the width;
				// the top row is 15 px down and the bottom row at height/2.1, 914 px on a 1920 px
				// screen.
				app1NameParams.setMargins(screenWidth / 25, 15, 0, 0);
				app1Name.setLayoutParams(app1NameParams);

				RelativeLayout.LayoutParams app2NameParams = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app2NameParams.setMargins(screenWidth / 25 + screenWidth / 2,
						15, 0, 0);
				app2Name.setLayoutParams(app2NameParams);

				RelativeLayout.LayoutParams app3NameParams = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app3NameParams.setMargins(screenWidth / 25,
						(int) (screenHeight / 2.1), 0, 0);
				app3Name.setLayoutParams(app3NameParams);

				RelativeLayout.LayoutParams app4NameParams = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);
				app4NameParams.setMargins(screenWidth / 25 + screenWidth / 2,
						(int) (screenHeight / 2.1), 0, 0);
				app4Name.setLayoutParams(app4NameParams);

				// Icons, the shared pulse and, below, the click handlers need the same four-app
				// minimum as the names; otherwise the grid stays blank and inert.
				if (appList != null && appList.size() >= 4) {
					app1.setImageBitmap(appList.get(0).getImage());
					app2.setImageBitmap(appList.get(1).getImage());
					app3.setImageBitmap(appList.get(2).getImage());
					app4.setImageBitmap(appList.get(3).getImage());

					app1.startAnimation(scaleAnimation);
					app2.startAnimation(scaleAnimation);
					app3.startAnimation(scaleAnimation);
					app4.startAnimation(scaleAnimation);
				}

				if (isOnline) {
					if (appList != null && appList.size() >= 4) {
						app1.setOnClickListener(new FirstAppClickListener(this));
						app2.setOnClickListener(new SecondAppClickListener(this));
						app3.setOnClickListener(new ThirdAppClickListener(this));
						app4.setOnClickListener(new FourthAppClickListener(this));
					}
				}

				// Cancel and exit are wired whatever the app list holds, so the non-cancelable
				// dialog can always be closed.
				cancelImg.setOnClickListener(new CancelClickListener(this));
				exitImg.setOnClickListener(new ExitClickListener(this));
			} catch (Exception e) {
				// Error ignore
			}
		} else {
			// Offline there is no dialog; the default back handling runs right after the scare was
			// posted.
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any setContentView call, including the one made before init later.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		networkChecker = new NetworkChecker(getApplicationContext());

		// Read once; every later online check uses this snapshot.
		isOnline = networkChecker.isConnectingToInternet();

		// Online, the layout waits: MainAdListener builds it when the interstitial closes, or
		// TimerTickRunnable does after 15 ticks without an ad.
		if (isOnline) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialAdUnitId);

			// Begin loading your interstitial.
			loadInterstitialAd();

			interstitialAd.setAdListener(new MainAdListener(this));
			startTimer();
		} else {
			setContentView(R.layout.activity_main);
			init();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Shared by the timer and sound spinners; the selected row's parent tells them apart, and
		// any exception, such as a null row view, is printed and ignored.
		try {
			// Determine which Spinner this is for
			if (v.getParent() == timerSpinner) {
				// Get the selected text
				selectedTimerText = timerSpinner.getItemAtPosition(position)
						.toString();
				if (selectedTimerText.equals("15 sec")) {
					delayMillis = 15000;
				} else if (selectedTimerText.equals("20 sec")) {
					delayMillis = 20000;
				}
			} else if (v.getParent() == soundSpinner) {
				// Get the selected text
				selectedSoundName = soundSpinner.getItemAtPosition(position)
						.toString();
				// playScaredSound picks the file by this position, not by the label text.
				selectedSoundIndex = position;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Loads the selected asset from sounds/, prepares it synchronously and starts it when soundOn
	 * is true; any failure, such as a bad index or a missing asset, ends silently.
	 */
	protected void playScaredSound(boolean soundOn) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				// The old player is stopped and released before a new one is made, so each call
				// leaves at most one player.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = new MediaPlayer();
			}

			soundFileDescriptor = getAssets().openFd("sounds/"+soundFileNames[selectedSoundIndex]);
			// Offset and length select this asset's bytes, since the descriptor can cover a larger
			// file holding several assets.
			mediaPlayer.setDataSource(soundFileDescriptor.getFileDescriptor(),
					soundFileDescriptor.getStartOffset(),
					soundFileDescriptor.getLength());
			// Closed once the data source is set; the player does not need it kept open.
			soundFileDescriptor.close();
			mediaPlayer.prepare();
			if (soundOn)
				mediaPlayer.start();
			else
				mediaPlayer.stop();
		} catch (Exception excep) {
			// Ignore
		}
	}

	/**
	 * Shows a non-cancelable wait dialog and fires a fresh task at once and then every 500 ms;
	 * TimerTickRunnable later dismisses the dialog and cancels the timer.
	 */
	public void startTimer() {
		progressDialog = ProgressDialog.show(this, null, "please wait...",
				false, false);
		timer = new Timer();
		tickCount = 0;
		initializeTimerTask();
		timer.schedule(timerTask, 0, 500);
	}
}
