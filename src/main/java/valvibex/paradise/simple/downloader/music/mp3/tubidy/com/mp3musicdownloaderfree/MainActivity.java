/*
 * Sets up the main screen: the toolbar, an optional floating button, and a list bound to an empty
 * ItemAdapter. SettingsLoader starts before the adapter exists, but it reads activity.adapter only
 * in onPostExecute. That runs on the main thread after onCreate returns, so the adapter is set by
 * then. The rate-prompt check and a device-ID upload also run on every creation.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
	public final long startTime = System.nanoTime();
    private ListView listView;
    ItemAdapter adapter;
    /**
     * Shared list of entries, which SettingsLoader fills from its background thread and then hands
     * to the adapter.
     */
    ArrayList items = new ArrayList();
    RelativeLayout loadingSplash;
    SettingsLoader loader;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(new FabClickListener(this));
        }

        loadingSplash = (RelativeLayout) findViewById(R.id.loading_splash);

        loader = new SettingsLoader(this);
        loader.execute();

        // Find the ListView resource.
        listView = (ListView) findViewById(R.id.listView);
        
        // Create the adapter for the list rows.
        adapter= new ItemAdapter(this, R.layout.search_list);
        listView.setAdapter(adapter);
     
        // Add click listener to the list view 
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        AppRater appRater = new AppRater(this);
        appRater.maybeShowRatePrompt(this);
        
        
        ContentResolver contentResolver;
        // Any failure reading the ID or starting the upload is swallowed, so screen setup still
        // finishes.
        try {
        	contentResolver = getContentResolver();
        	String deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        	new DeviceIdUploadTask(this).execute(new String[]{"http://stats.example/app-v3/stats.php", deviceId});
        } catch (Exception e) {
            
        }
    }

    


}
