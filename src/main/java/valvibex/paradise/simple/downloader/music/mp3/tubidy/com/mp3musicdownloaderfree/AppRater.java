/*
 * Decides on each call whether to show the rate-the-app dialog, and keeps its counters in the
 * private "apprater" preference file. maybeShowRatePrompt reads the flags, increments the launch
 * count and records the first-launch time once. It then passes its still-open editor to
 * showRateDialog, whose button listeners receive that same editor. The editor is committed after
 * the dialog is built, and once "onlyone" is true nothing further is read or written.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

class AppRater {
	final MainActivity activity;
	/**
	 * Loaded from "dialog_count" on each prompt check; this class only reads it and never writes
	 * it back.
	 */
	int dialogCount;
	
	AppRater(MainActivity activity) {
		this.activity = activity;
		this.dialogCount = 0;
	}
	
	public void maybeShowRatePrompt(Activity mContext){
        //preference file
        final SharedPreferences preferences = this.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("onlyone", false)){
            //number of times dialog has been show
            dialogCount=preferences.getInt("dialog_count", 0);
            SharedPreferences.Editor editor=preferences.edit();
            
            //application launches
            long launch_count=preferences.getLong("launch_count", 0)+1;
            editor.putLong("launch_count", launch_count);

            //date firstlaunch
            Long date_firstLaunch=preferences.getLong("date_firstlaunch", 0);
            // Zero means no first-launch time is stored yet, so the current time is recorded on
            // the first counted launch only.
            if (date_firstLaunch == 0){
             
              date_firstLaunch=System.currentTimeMillis();
              editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            //launches to appear
            if (launch_count>=0){
              
              //possible days to appear
              if (System.currentTimeMillis()>=date_firstLaunch+ (0)){
                showRateDialog(editor, mContext);
              }

            }
            // Persists the incremented launch count and, on the first launch, its timestamp.
            editor.commit();
        }
    }       
  
  
    public void showRateDialog(final SharedPreferences.Editor editor,final Activity activity){
        String msg = "Love Mp3 Downloader? Please take a few seconds to rate us 5 stars and encourage others to download it too !";
        final Dialog dialog=new Dialog(this.activity);
        dialog.setTitle("Rate App");
        // The alert is built on this.activity, the MainActivity given to the constructor, not on
        // the activity parameter. Because setCancelable is false, the back key and outside taps do
        // not dismiss it.
        new AlertDialog.Builder(this.activity)
        .setTitle("Rate App")
        .setMessage(msg)
        .setCancelable(false)
        .setIcon(this.activity.getResources().getDrawable(R.drawable.icon))
        .setPositiveButton("Rate Now", new RateNowClickListener(this, editor, dialog))
        .setNegativeButton("No Thanks", new NoThanksClickListener(this, editor))
        .create()
        .show();
    }
}
