/*
 * Shows one list entry on its own screen, using the intent extras written by ItemClickListener:
 * name, description, link and photo URL. The link row becomes clickable through LinkClickListener
 * only when a link is present. PhotoLoader fetches the photo into the icon in the background. The
 * title view and back button are optional in the layout and are wired only when found.
 */
package valvibex.paradise.simple.downloader.music.mp3.tubidy.com.mp3musicdownloaderfree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemPageActivity extends AppCompatActivity
{
    TextView title;
    TextView description;
    ImageView icon;
    TextView linkText;
    LinearLayout rowLink;
    ImageView backButton;
    TextView itemTitle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        Intent intent = getIntent();
        
        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        rowLink = (LinearLayout) findViewById(R.id.rowLink);
        linkText = (TextView) findViewById(R.id.linkText);
        
        title.setText(intent.getStringExtra("name"));
        description.setText(intent.getStringExtra("description"));
        
        //set onclick listener
        String link = intent.getStringExtra("link");
        if (link != null && !link.isEmpty()) {
        	rowLink.setOnClickListener(new LinkClickListener(this, link));
        }

        //load photo
        String photo = intent.getStringExtra("photo");
        // A missing photo extra skips the download and leaves the layout's icon unchanged.
        if (photo != null) {
        	new PhotoLoader(this, icon).execute(new String[]{photo});
        }
        
        //underline link description
        SpannableString content = new SpannableString(linkText.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkText.setText(content);
        
        
        itemTitle = (TextView) findViewById(R.id.itemTitle);
        
        // Both checks are needed, because the extra may be absent and the layout may have no
        // itemTitle view.
        if (intent.getStringExtra("name") != null && itemTitle != null) {
        	itemTitle.setText(intent.getStringExtra("name"));
        }
        
        backButton = (ImageView) findViewById(R.id.backButton);
        
        if (backButton != null) {
        	backButton.setOnClickListener(new BackClickListener(this));
        }
    }

   
}
