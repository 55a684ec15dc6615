/*
 * On a click, asks the system to view the stored link from the given ItemPageActivity, for example
 * a browser for an http link.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class LinkClickListener implements View.OnClickListener {
	final ItemPageActivity activity;
	final String link;
	
	LinkClickListener(ItemPageActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}
	
	public void onClick(View view) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
	}

}
