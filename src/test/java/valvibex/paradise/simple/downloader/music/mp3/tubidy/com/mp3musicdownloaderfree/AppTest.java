/*
 * Robolectric tests of the main screen and the item page. Before each test StandInServer is
 * started and proxied, and it is stopped after the test. Each test writes the settings JSON into a
 * temporary folder served by that server and launches MainActivity. It then waits for the
 * activity's loader to finish before checking the list, the item page, the rating dialog with its
 * saved preferences, and the device-id POST. Waiting is done by sleeping and idling the main
 * looper, because the AsyncTask work finishes on other threads.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * A has a link and a photo served from the temporary folder as a.png; B has an empty link and
	 * photo, so it gets the default icon and no link listener.
	 */
	static final String TWO = "{\"settings\": ["
			+ "{\"name\": \"A\", \"link\": \"http://a.example/\", \"photo\": \"http://apps.example/a.png\", \"description\": \"first\"},"
			+ "{\"name\": \"B\", \"link\": \"\", \"photo\": \"\", \"description\": \"second\"}]}";

	@Rule public TemporaryFolder folder = new TemporaryFolder();
	StandInServer server;
	/**
	 * The market URI that both rate actions are expected to open, built from the package name that
	 * Robolectric gives the app.
	 */
	String store = "market://details?id=" + RuntimeEnvironment.getApplication().getPackageName();
	/**
	 * These are the same "apprater" preferences that the dialog buttons write to, so the tests
	 * read them to check what was saved.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);

	@Before public void startServer() throws Exception {
		// a.png is the photo path used in TWO; the server maps the request path /a.png to this
		// file.
		Files.copy(new File("stubs/data/photos/radio.png").toPath(), folder.getRoot().toPath().resolve("a.png"));
		server = new StandInServer(folder.getRoot());
		server.proxy();
	}

	@After public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 500 times, 20 ms apart (about 10 s), running queued main-looper work each time
	 * so that results posted from background threads are delivered; fails if done is still false.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * A null settings value deletes settings4.html so the server answers 404. This matters when an
	 * earlier launch in the same test wrote the file. Returns only once the loader task is
	 * FINISHED, so the list is ready.
	 */
	MainActivity launch(String settings) throws Exception {
		File file = new File(folder.getRoot(), "settings4.html");
		if (settings == null) file.delete(); else Files.write(file.toPath(), settings.getBytes("UTF-8"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> activity.loader.getStatus() == AsyncTask.Status.FINISHED);
		return activity;
	}

	static View row(MainActivity activity, int position) {
		return ((ListView) activity.findViewById(R.id.listView)).getChildAt(position);
	}

	/**
	 * Clicks the row at position as a user would and returns the Intent the activity then started,
	 * or null if none.
	 */
	static Intent click(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView);
		list.performItemClick(row(activity, position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Launches with TWO, clicks a row and builds ItemPageActivity from the resulting intent, as
	 * Android would start it.
	 */
	ItemPageActivity open(int position) throws Exception {
		return Robolectric.buildActivity(ItemPageActivity.class, click(launch(TWO), position)).setup().get();
	}

	@Test public void listShowsEntriesThenRateRow() throws Exception {
		MainActivity activity = launch(TWO);
		assertEquals(View.GONE, activity.loadingSplash.getVisibility());
		String[] titles = new String[3];
		for (int i = 0; i < 3; i++) titles[i] = ((TextView) row(activity, i).findViewById(R.id.title)).getText().toString();
		assertEquals(Arrays.asList("A", "B", "Rate app"), Arrays.asList(titles));
		// a photo is loaded behind a spinner; an empty photo shows app_icon at once
		View progress = row(activity, 0).findViewById(R.id.progress);
		idleUntil(() -> progress.getVisibility() == View.GONE);
		assertNotNull(((ImageView) row(activity, 0).findViewById(R.id.icon)).getDrawable());
		assertEquals(View.GONE, row(activity, 1).findViewById(R.id.progress).getVisibility());
		assertEquals(R.drawable.app_icon, shadowOf(row(activity, 1).findViewById(R.id.icon).getBackground()).getCreatedFromResId());
		// a row reused for "B" before A's photo arrives keeps B's icon
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Binds row 0 into a fresh view, starting A's photo load, then rebinds that same view to
		// B, as ListView recycling does.
		View reused = activity.adapter.getView(0, null, list);
		activity.adapter.getView(1, reused, list);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so once this empty task is done, any
		// task queued there before it has finished; idling then delivers its result.
		FutureTask<Object> afterPhoto = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(afterPhoto);
		afterPhoto.get();
		shadowOf(Looper.getMainLooper()).idle();
		// A's late photo must not land in the view now showing B, whose icon is a background, not
		// the image drawable.
		assertNull(((ImageView) reused.findViewById(R.id.icon)).getDrawable());
	}

	@Test public void badSettingsLeaveListEmpty() throws Exception {
		// Covers a body that can't be parsed and a missing file (404); both must give no rows and
		// still hide the splash.
		for (String settings : new String[]{"not json", null}) {
			MainActivity activity = launch(settings);
			assertEquals(0, activity.adapter.getCount());
			assertEquals(View.GONE, activity.loadingSplash.getVisibility());
		}
	}

	@Test public void entryOpensItsPage() throws Exception {
		ItemPageActivity page = open(0);
		assertEquals("A", page.title.getText().toString());
		assertEquals("first", page.description.getText().toString());
		assertEquals("A", page.itemTitle.getText().toString());
		// The link text must carry exactly one UnderlineSpan over its first character.
		assertEquals(1, ((Spanned) page.linkText.getText()).getSpans(0, 1, UnderlineSpan.class).length);
		idleUntil(() -> page.icon.getDrawable() != null);
	}

	@Test public void linkOpensBrowserOnlyWhenGiven() throws Exception {
		ItemPageActivity page = open(0);
		page.rowLink.performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://a.example/", intent.getDataString());
		// B's empty link must leave the row without any click listener.
		assertFalse(open(1).rowLink.hasOnClickListeners());
	}

	@Test public void backClosesPage() throws Exception {
		ItemPageActivity page = open(1);
		page.backButton.performClick();
		assertTrue(page.isFinishing());
	}

	@Test public void rateRowOpensStore() throws Exception {
		Intent intent = click(launch(TWO), 2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(store, intent.getDataString());
	}

	@Test public void rateNowOpensStoreAndEndsPrompt() throws Exception {
		MainActivity activity = launch(TWO);
		// The app shows the rating dialog on its own at launch.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("onlyone", false));
		assertEquals(1, prefs.getLong("launch_count", 0));
		// With onlyone stored, a second launch shows no new dialog, so the latest one is still the
		// first.
		launch(TWO);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test public void noThanksCountsAndPromptsAgain() throws Exception {
		// With dialog_count preset to 2, declining raises it to 3, and the next launch still shows
		// a new dialog.
		prefs.edit().putInt("dialog_count", 2).commit();
		launch(TWO);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, prefs.getInt("dialog_count", 0));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		launch(TWO);
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test public void deviceIdIsPosted() throws Exception {
		// Fixing ANDROID_ID lets the exact POST body be checked.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
		launch(TWO);
		// The POST arrives on the server's thread, which is why posts is a CopyOnWriteArrayList.
		idleUntil(() -> !server.posts.isEmpty());
		assertEquals(Arrays.asList("id=abc123"), server.posts);
	}

	@Test public void fabShowsRateDialog() throws Exception {
		MainActivity activity = launch(TWO);
		// The launch dialog is kept so the check can show that the FAB opens a second, separate
		// dialog.
		AlertDialog atLaunch = ShadowAlertDialog.getLatestAlertDialog();
		activity.findViewById(R.id.fab).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(atLaunch, dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
	}
}
