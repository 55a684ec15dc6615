package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree.R;

/**
 * The start: Android is the app's host, here Robolectric is. It starts the stand-in server on a folder of
 * settings (-Dsettings, stubs/data by default), launches the activity that the manifest's launcher intent
 * names, waits for the list and prints what the main screen shows (a notice too, if any) and what the stats
 * server received.
 * Run it with: mvn -q test -Dtest=StartApp [-Dsettings=folder]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(new File(System.getProperty("settings", "stubs/data")));
		server.proxy();
		Application app = RuntimeEnvironment.getApplication();
		// On a device Android supplies ANDROID_ID itself, as a 64-bit hex string; here a random
		// 16-hex-character value is set on each run.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
				UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View splash = activity.findViewById(R.id.loading_splash);
		for (int i = 0; i < 1000 && (splash.getVisibility() != View.GONE || server.posts.isEmpty()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() : "none"));
		ListView list = (ListView) activity.findViewById(R.id.listView);
		System.out.println("list, " + list.getAdapter().getCount() + " rows:");
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
		}
		String notice = ShadowToast.getTextOfLatestToast();
		if (notice != null) System.out.println("notice: " + notice);
		System.out.println("stats server received: " + server.posts);
		server.stop();
	}
}
