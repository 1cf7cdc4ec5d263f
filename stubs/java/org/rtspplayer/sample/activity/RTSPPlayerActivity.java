// Stand-in for the RTSP video player: plain, shows the stream URL it was asked to play.
package org.rtspplayer.sample.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shows the stream URL given in the "url" extra in a text view made in code. */
public class RTSPPlayerActivity extends Activity {
    /** The intent extra holding the stream URL. */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        TextView urlView = new TextView(this);
        urlView.setGravity(Gravity.CENTER);
        urlView.setText(url == null || url.isEmpty() ? "No stream address given" : url);
        setContentView(urlView);
    }
}
