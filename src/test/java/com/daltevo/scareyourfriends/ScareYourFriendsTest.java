/*
 * Robolectric tests of the splash, main and image screens, with the app list served by the local
 * AppListServer and ads by the stubbed ad classes. The server runs once per class on a free port,
 * and setUp makes it the JVM's HTTP proxy so requests for apps.example reach it. setUp also resets
 * the static state MainActivity keeps across activities, runs async tasks inline and makes every
 * media source playable. Tests then either advance the paused main looper's fake clock or poll it
 * against real time, and check started intents, spinners, dialogs and the media player.
 */
package com.daltevo.scareyourfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import appsexample.AppListServer;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScareYourFriendsTest {
	/**
	 * Copied once from MainActivity so setUp can restore it after a test blanks the static id.
	 */
	private static final String INTERSTITIAL_AD_UNIT_ID = MainActivity.interstitialAdUnitId;
	private static HttpServer server;

	@BeforeClass
	public static void startAppListServer() throws Exception {
		// Port 0 lets the system choose a free port; setUp reads back the one chosen.
		server = AppListServer.start(0);
	}

	@AfterClass
	public static void stopAppListServer() {
		server.stop(0);
	}

	@Before
	public void setUp() {
		// Every plain http URL, apps.example included, then goes to the local server, which
		// answers by the request path alone.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// The app list then loads within init, so a test sees it at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Gives any source a 100 ms duration with no preparation delay; without media info, the
		// shadow player rejects the data source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Turns each asset descriptor into a name built from its start offset, which assertPlaying
		// rebuilds to tell which sound was set.
		DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
		// Both fields are static and outlive the activity, so each test starts from the same
		// values.
		MainActivity.appList = null;
		MainActivity.interstitialAdUnitId = INTERSTITIAL_AD_UNIT_ID;
	}

	/** Starts MainActivity and waits, up to 20 s of real time, for its timer to build the screen. */
	private static MainActivity mainScreen() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The selectImage spinner exists only once the screen is built. 400 sleeps of 50 ms give
		// the 20 s, after which the caller's asserts fail.
		for (int i = 0; i < 400 && activity.findViewById(R.id.selectImage) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static MainActivity offlineMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, MainActivity builds its screen during setup without ads or the
		// app list, so no polling is needed.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idleFor(long millis) {
		// Advances the paused looper's fake clock and runs the messages due within that span;
		// real-time timers are not moved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int count(MainActivity activity, int spinnerId) {
		return ((Spinner) activity.findViewById(spinnerId)).getCount();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void assertPlaying(MainActivity activity, String asset) throws Exception {
		// Reads the private mediaPlayer field by name, so renaming that field breaks these tests.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer"));
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		// The asset's start offset, run through setUp's transform, gives the data source the
		// player must hold.
		long offset = activity.getAssets().openFd("sounds/" + asset).getStartOffset();
		assertEquals(DataSource.toDataSource("fd@" + offset), player.getDataSource());
	}

	private static void assertStarted(Class<?> activityClass, Intent intent) {
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
	}

	private static void assertOpens(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void splashIgnoresBackAndOpensMainScreenAfterTwoSeconds() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onBackPressed();
		// At 1800 ms the 2 s delay has not yet passed, and the back press has not finished the
		// splash; the next 200 ms reaches the delay.
		idleFor(1800);
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(200);
		assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOpensTheMainScreenOnceAfterRotationAndNotWhileLeft() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		// recreate acts as a rotation. With the splash stopped, 2 s pass with no start; after it
		// resumes, another 2 s give exactly one start.
		splash.recreate();
		splash.pause().stop();
		idleFor(2000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		splash.restart().resume();
		idleFor(2000);
		assertStarted(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity());
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void onlineScreenIsBuiltWhenTheInterstitialCloses() throws Exception {
		MainActivity activity = mainScreen();
		// The stubbed ad loads at once and reports itself closed on show, so the first tick builds
		// the screen.
		assertEquals(1, activity.tickCount);
		assertFalse(activity.progressDialog.isShowing());
		assertEquals("Scare Your Friends", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		assertEquals(15, count(activity, R.id.selectImage));
		assertEquals(2, count(activity, R.id.timer));
		assertEquals(6, count(activity, R.id.sounds));
		assertTrue(((FrameLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void onlineScreenIsBuiltAfterFifteenTicksWithoutAnAd() throws Exception {
		// An empty id keeps the ad from loading, so the screen waits for the fifteenth tick
		// instead.
		MainActivity.interstitialAdUnitId = "";
		MainActivity activity = mainScreen();
		assertEquals(15, activity.tickCount);
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(15, count(activity, R.id.selectImage));
	}

	@Test
	public void offlineScreenIsBuiltAtOnceWithoutBannerOrAppList() {
		MainActivity activity = offlineMainScreen();
		assertNull(activity.interstitialAd);
		assertEquals(15, count(activity, R.id.selectImage));
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
		assertNull(MainActivity.appList);
	}

	@Test
	public void chosenImageTimerAndSoundMakeTheScareAndOfflineBackFinishes() throws Exception {
		MainActivity activity = offlineMainScreen();
		((Spinner) activity.findViewById(R.id.selectImage)).setSelection(3);
		((Spinner) activity.findViewById(R.id.timer)).setSelection(1);
		((Spinner) activity.findViewById(R.id.sounds)).setSelection(4);
		// Selection callbacks are posted to the looper, so it is idled before the fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, activity.selectedImageIndex);
		// Timer item 1 means 20000 ms, and the scare below fires that long after the click.
		assertEquals(20000, activity.delayMillis);
		assertEquals(4, activity.selectedSoundIndex);

		// Offline, the click finishes the activity at once, yet the delayed scare still starts
		// ImageActivity: nothing has started at 15 s, and the image starts at 20 s.
		activity.findViewById(R.id.scarefriend).performClick();
		assertTrue(activity.isFinishing());
		idleFor(15000);
		assertNull(shadowOf(activity).getNextStartedActivity());
		idleFor(5000);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertStarted(ImageActivity.class, intent);
		// Image index 3 gives scary4 and sound index 4 gives scary_sound5, so each name's number
		// is one more than the spinner index.
		assertEquals(R.drawable.scary4, intent.getIntExtra("image_id", 0));
		assertPlaying(activity, "scary_sound5.mp3");
	}

	@Test
	public void playSoundPlaysTheChosenSoundAndReleasesWhatItOpened() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records every MediaPlayer the activity creates, so the check below can confirm that all
		// but the last were released.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MainActivity activity = offlineMainScreen();
		View playSound = activity.findViewById(R.id.playsound);
		playSound.performClick();
		// The second click makes a new player, so the first must have been released.
		playSound.performClick();
		assertPlaying(activity, "scary_sound1.wav");
		// The asset's descriptor is closed once the player has it.
		assertFalse(activity.soundFileDescriptor.getFileDescriptor().valid());
		for (MediaPlayer player : players.subList(0, players.size() - 1)) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void scaryImageShowsTheGivenDrawableAndABanner() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
				.putExtra("image_id", R.drawable.scary7);
		ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, intent).setup();
		ImageActivity activity = controller.get();
		// Checks that the drawable was made from the id passed in the intent extra.
		assertEquals(R.drawable.scary7, shadowOf(activity.img1.getDrawable()).getCreatedFromResId());
		// Leaving and coming back keeps one banner.
		controller.pause().resume();
		FrameLayout banner = (FrameLayout) activity.findViewById(R.id.banner);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void onlineInitLoadsThePromotedApps() throws Exception {
		mainScreen();
		// The served list has four apps, and the first icon decodes 64 px wide.
		assertEquals(4, MainActivity.appList.size());
		AppItem first = MainActivity.appList.get(0);
		AppItem last = MainActivity.appList.get(3);
		assertEquals("Ghost Call", first.getAppName());
		assertEquals("http://apps.example/ghostcall", first.getAppUrl());
		assertEquals(64, first.getImage().getWidth());
		assertEquals("Spooky Prank", last.getAppName());
		assertEquals("http://apps.example/spookyprank", last.getAppUrl());
		assertNotNull(last.getImage());
	}

	@Test
	public void exitDialogShowsTheAppsOpensTheirPagesAndExitFinishes() throws Exception {
		MainActivity activity = mainScreen();
		// Online, the scare button shows the exit dialog with the promoted apps instead of
		// finishing, as it does offline.
		activity.findViewById(R.id.scarefriend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Ghost Call", text(dialog, R.id.app1name));
		assertEquals("Spooky Prank", text(dialog, R.id.app4name));
		ImageView app2 = (ImageView) dialog.findViewById(R.id.app2);
		assertNotNull(app2.getDrawable());
		assertNotNull(app2.getAnimation());

		// Slot 2 opens the second app's page, so the dialog slots follow appList order.
		app2.performClick();
		assertOpens("http://apps.example/hauntedvoice", shadowOf(activity).getNextStartedActivity());
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelClosesTheExitDialogAndTheScareStillFires() throws Exception {
		MainActivity activity = mainScreen();
		// Back shows the same exit dialog. Cancel closes it without finishing, and the default
		// delay still starts ImageActivity within 15 s.
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		idleFor(15000);
		assertStarted(ImageActivity.class, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreachableListKeepsTheAppListAndFewerThanFourKeepLayoutNames() throws Exception {
		// A preset list of two empty items, used to check that a failed fetch leaves that very
		// object in place.
		List<AppItem> twoApps = new ArrayList<AppItem>(List.of(new AppItem(), new AppItem()));
		MainActivity.appList = twoApps;
		// Nothing listens on port 1, so the list can't be fetched.
		System.setProperty("http.proxyPort", "1");
		MainActivity activity = mainScreen();
		// Runs the loader directly: false reports the failed fetch, and assertSame shows appList
		// was not replaced.
		assertFalse(new AppListLoader(activity).doInBackground());
		assertSame(twoApps, MainActivity.appList);

		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With fewer than four apps, the slots keep the layout's own text, and clicking one starts
		// nothing.
		assertEquals("App 1", text(dialog, R.id.app1name));
		dialog.findViewById(R.id.app1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moreOpensTheMakersAppPage() {
		MainActivity activity = offlineMainScreen();
		activity.findViewById(R.id.more).performClick();
		assertOpens("http://apps.example/", shadowOf(activity).getNextStartedActivity());
	}
}
