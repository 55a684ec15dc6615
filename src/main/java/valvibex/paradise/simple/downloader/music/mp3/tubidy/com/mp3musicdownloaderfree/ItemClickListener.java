/*
 * Handles taps on the main list. The tapped entry's four strings become extras for
 * ItemPageActivity, except for the rate row, which opens the app's store listing instead. Any
 * failure, such as a short entry or a missing activity, is printed and the tap is ignored.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	ItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Retrieve item based on position.
		
		try {
			ArrayList item = (ArrayList) activity.adapter.getItem(position);
			if (item != null) {
				Intent intent = new Intent(activity.getBaseContext(), ItemPageActivity.class);
				intent.putExtra("name", (String) item.get(0));
				intent.putExtra("link", (String) item.get(1));
				intent.putExtra("photo", (String) item.get(2));
				intent.putExtra("description", (String) item.get(3));
				
				if (item.get(2) == "rate") {
					try {
						// The market scheme needs a store app to handle it; if starting it throws,
						// the same listing opens as a web page.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
					} catch (Exception e) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
					}
				} else {
					activity.startActivity(intent);
				}
				
			}
		}
		catch(Exception e) {
    		e.printStackTrace();
		}
    	

	}
}
