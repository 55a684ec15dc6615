/*
 * Loads a list row's thumbnail off the main thread, then replaces the row's progress spinner with
 * the image. ItemAdapter tags the icon with the loader it started, and showBitmap applies a result
 * only while that tag still points to this loader. A failed download gives a null bitmap, which
 * still hides the spinner.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;

class  ThumbnailLoader extends AsyncTask {
	ImageView imageView;
	final ItemAdapter adapter;
	ProgressBar progressBar;

	public ThumbnailLoader(ItemAdapter adapter, ImageView imageView, ProgressBar progressBar) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;	
		this.progressBar = progressBar;
	}

	protected Bitmap downloadBitmap(String... params) {
		Bitmap bitmap = null;
		String url = params[0];

		try {
			InputStream stream = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		// The tag is compared by reference, so a newer loader or a cleared tag causes this result
		// to be dropped.
		if (this.imageView.getTag() != this) return; // the row now shows another entry
		this.imageView.setImageBitmap(bitmap);
		this.progressBar.setVisibility(View.GONE);
		this.imageView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadBitmap((String[])params);
	}

	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
