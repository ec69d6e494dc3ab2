package com.obtalin.lex_nova;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Ranking screen: shows the game's online ranking from the same scores server that gameover
 * posts the scores to.
 */
public class ranking extends Activity {

	public WebView webView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android rejects the request
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ranking);

		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://www.scores-server.example/game/ranking.php");
	}

	/**
	 * Back opens juegodeCine and finishes this screen, as on every other screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key's down event is taken; it is consumed so the default Back, which would
		// just close this screen, never runs.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			Intent cambia_intent = new Intent();
			cambia_intent.setClass(ranking.this, juegodeCine.class);
			startActivity(cambia_intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
