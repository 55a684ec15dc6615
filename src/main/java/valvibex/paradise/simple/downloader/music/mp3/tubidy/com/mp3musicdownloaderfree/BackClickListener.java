/*
 * Closes the item page when the back view is tapped, by finishing the given ItemPageActivity.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ItemPageActivity activity;
	
	BackClickListener(ItemPageActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		this.activity.finish();
	}

}
