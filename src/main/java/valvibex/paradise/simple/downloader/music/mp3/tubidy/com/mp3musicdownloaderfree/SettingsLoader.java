/*
 * Fetches the list's JSON from a remote settings page in the background. Each object in its
 * "settings" array becomes a four-string entry in MainActivity.items. A trailing rate entry is
 * added only when the array is non-empty. onPostExecute then passes the items to the adapter,
 * hides the loading splash, and shows an error toast when doInBackground returned an exception.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsLoader extends AsyncTask
{
	
	final MainActivity activity;

	public SettingsLoader(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// loads the list entries from the settings JSON
    @Override
    protected Object doInBackground(Object[] params) {
    	
    	String result = "";
		try {
			URL url = new URL("http://apps.example/settings4.html");
			URLConnection urlConnection = url.openConnection();
			// Each timeout is 7000 ms, so a stalled connect or read fails after 7 seconds and ends
			// in the catch.
			urlConnection.setConnectTimeout(7000);
			urlConnection.setReadTimeout(7000);
			InputStream stream = urlConnection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream,"UTF-8"), 8192);
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					result += line;
				}
			} finally {
				reader.close();
			}
			JSONObject json = new JSONObject(result);

			JSONArray array = json.getJSONArray("settings");
			int size = array.length();
			if(size > 0) {
				for(int i = 0; i < size; i++){
					JSONObject entry = array.getJSONObject(i);
					// Element order must be name, link, photo, description, because ItemAdapter
					// and ItemClickListener read entries by index. A missing key throws and ends
					// the loop, but entries added before it stay in items and are still shown.
					ArrayList list = new ArrayList();
					list.add(entry.getString("name"));
					list.add(entry.getString("link"));
					list.add(entry.getString("photo"));
					list.add(entry.getString("description"));
					activity.items.add(list);
				}
				

				ArrayList list = new ArrayList();
				list.add("Rate app");
				list.add(activity.getPackageName());
				list.add("rate");
				list.add("");

				activity.items.add(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return e;
		}
		
		return null;
    }

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.adapter.addItems(activity.items);
		activity.loadingSplash.setVisibility(View.GONE);
		if (result != null) Toast.makeText(activity, R.string.settings_error, Toast.LENGTH_LONG).show();
		super.onPostExecute(result);
	}
}
