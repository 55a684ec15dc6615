/*
 * Downloads one image for the item page off the main thread and sets it on the given ImageView.
 * doInBackground takes the URL as its first string parameter, and onPostExecute shows the result
 * on the main thread. On any download or decode failure the bitmap is null, which clears the
 * image.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class PhotoLoader extends AsyncTask {
	ImageView imageView;
	final ItemPageActivity activity;

	public PhotoLoader(ItemPageActivity activity, ImageView imageView) {
		super();
		this.activity = activity;
		this.imageView = imageView;		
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
		this.imageView.setImageBitmap(bitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadBitmap((String[]) params);
	}

	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
