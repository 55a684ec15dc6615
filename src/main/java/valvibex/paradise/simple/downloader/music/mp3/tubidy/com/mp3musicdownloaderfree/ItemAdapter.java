/*
 * Feeds the main list, where each entry is an ArrayList of name, link, photo URL and description
 * strings filled by SettingsLoader. getView reuses row views through a ViewHolder kept as the
 * row's tag. It starts a ThumbnailLoader for each entry that has a photo URL. The icon's tag holds
 * the loader currently serving that row, so a late download can tell that the row was recycled.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemAdapter extends ArrayAdapter {
	private Context context;
	private final LayoutInflater inflater;
	private final int layoutResource;
	
	public ItemAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
		this.layoutResource = resource;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends each entry in order, then refreshes the list once; an empty list still triggers one
	 * refresh.
	 */
	public void addItems(ArrayList items) {
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			add( iterator.next() );
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // Index 0 is the title and index 2 decides the icon, so an entry with fewer than three
        // elements throws when read here.
        ArrayList item =  (ArrayList) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
        	holder = new ViewHolder(this);
        	view = inflater.inflate(layoutResource, parent, false);
        	holder.title = (TextView) view.findViewById(R.id.title);
        	holder.icon = (ImageView) view.findViewById(R.id.icon);
        	holder.row = (RelativeLayout) view.findViewById(R.id.row);
        	holder.downloadArrow = (ImageView) view.findViewById(R.id.dl_arrow);
        	holder.progress = (ProgressBar) view.findViewById(R.id.progress);
        	view.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        	view = convertView;
        }
        

        holder.title.setText((CharSequence) item.get(0));
        // a reused row drops the picture of its earlier entry and of any download still running for it
        holder.icon.setImageDrawable(null);
        holder.icon.setTag(null);
        // An entry with "rate" in the photo slot is the rate row that SettingsLoader appends; it
        // gets a fixed drawable and no download.
        if (item.get(2) == "rate") {
        	holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rate_us));
        	holder.progress.setVisibility(View.GONE);
        	holder.icon.setVisibility(View.VISIBLE);
        } else if (item.get(2) != null && !((String) item.get(2)).isEmpty()) {
        	holder.icon.setBackgroundDrawable(null);
        	holder.icon.setVisibility(View.INVISIBLE);
        	holder.progress.setVisibility(View.VISIBLE);
        	ThumbnailLoader loader = new ThumbnailLoader(this, holder.icon, holder.progress);
        	// Only the loader held in this tag may later set the image. A loader started earlier
        	// for the same recycled row sees a different tag and discards its result.
        	holder.icon.setTag(loader);
        	loader.execute(new String[]{(String) item.get(2)});
        } else {
        	// no photo: show the default icon
        	holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_icon));
        	holder.progress.setVisibility(View.GONE);
        	holder.icon.setVisibility(View.VISIBLE);
        }
	        
        
        return view;
	}
	

}
