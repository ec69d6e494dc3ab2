package com.obtalin.lex_nova;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;

/**
 * Start: runs the app in its host, Robolectric, from its launcher, and prints what the menu shows.
 * Not part of the test run: start it with `mvn -q test -Dtest=Arranque`.
 */
public class Arranque extends JuegoTest {

	@Test
	public void arranca() {
		juegodeCine m = menu();
		System.out.println("== " + m.getClass().getSimpleName() + " (" + app.getString(R.string.app_name) + ")");
		muestra(m.getWindow().getDecorView());
	}

	private void muestra(View v) {
		// A hidden or gone view is skipped along with everything inside it.
		if (v.getVisibility() != View.VISIBLE) return;
		// Views without an id are never looked up by name; they print nothing, but their children
		// are still visited.
		String id = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : "";
		if (v instanceof TextView && !id.isEmpty())
			System.out.println("[" + v.getClass().getSimpleName() + " " + id + "] " + ((TextView) v).getText());
		else if (!id.isEmpty() && v.isClickable())
			System.out.println("[" + v.getClass().getSimpleName() + " " + id + "]");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) muestra(((ViewGroup) v).getChildAt(i));
	}
}
