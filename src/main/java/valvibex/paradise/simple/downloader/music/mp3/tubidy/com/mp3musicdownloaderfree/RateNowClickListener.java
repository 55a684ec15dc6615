/*
 * Handles the rating dialog's accept button: it opens the app's store page, then stores "onlyone"
 * as true and dismisses the dialog it was given.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateNowClickListener implements DialogInterface.OnClickListener {
	final AppRater appRater;
	final SharedPreferences.Editor editor;
	final Dialog dialog;
	
	RateNowClickListener(AppRater appRater, SharedPreferences.Editor editor, Dialog dialog) {
		this.appRater = appRater;
		this.editor = editor;
		this.dialog = dialog;
	}
	
	public void onClick(DialogInterface dialogInterface, int which) {
		MainActivity activity = this.appRater.activity;
		try {
			// The market: scheme needs a store app; if starting it throws because nothing handles
			// it, the same page is opened over https instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
		this.editor.putBoolean("onlyone", true);
		this.editor.commit();
		this.dialog.dismiss();
	}

}
