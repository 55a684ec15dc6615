/*
 * On a click, opens AppRater's rating dialog after loading its saved dialog count from the
 * "apprater" preferences (0 when absent), and hands it an editor for storing changes.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FabClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	FabClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		SharedPreferences preferences = this.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		AppRater appRater = new AppRater(this.activity);
		appRater.dialogCount = preferences.getInt("dialog_count", 0);
		appRater.showRateDialog(preferences.edit(), this.activity);
	}

}
