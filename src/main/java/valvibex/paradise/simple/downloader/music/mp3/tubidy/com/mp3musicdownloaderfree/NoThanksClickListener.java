/*
 * Handles the rating dialog's decline button: it raises the AppRater's dialog count by one, saves
 * it under "dialog_count", commits synchronously and closes the dialog.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class NoThanksClickListener implements DialogInterface.OnClickListener {
	final AppRater appRater;
	final SharedPreferences.Editor editor;
	
	NoThanksClickListener(AppRater appRater, SharedPreferences.Editor editor) {
		this.appRater = appRater;
		this.editor = editor;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		this.appRater.dialogCount++;
		this.editor.putInt("dialog_count", this.appRater.dialogCount);
		this.editor.commit();
		dialog.dismiss();
	}

}
