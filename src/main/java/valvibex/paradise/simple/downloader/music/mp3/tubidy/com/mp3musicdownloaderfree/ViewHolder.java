/*
 * Caches a list row's child views so ItemAdapter looks them up once per inflated row; it is stored
 * as that row view's tag.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	TextView title;
	ImageView icon;
	ImageView downloadArrow;
	RelativeLayout row;
	ProgressBar progress;
	final ItemAdapter adapter;
	
	ViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}

}
