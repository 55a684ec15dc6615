/*
 * Sends a device id to a given URL as a form-encoded POST on AsyncTask's background thread, with
 * 7-second connect and read timeouts; any failure is only printed, and the task always returns
 * null.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class DeviceIdUploadTask extends AsyncTask {
	
	final MainActivity activity;

	public DeviceIdUploadTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// posts the device id to the stats url: params are the url and the id
	@Override
	protected Object doInBackground(Object[] params) {
		try {
			// The id in params[1] is URL-encoded so characters like & or = can't split the form;
			// an id of abc123 gives the body id=abc123.
			byte[] body = ("id=" + URLEncoder.encode((String) params[1], "UTF-8")).getBytes("UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL((String) params[0]).openConnection();
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Reading the response code waits for the server's reply before the connection is
			// dropped.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
