package com.obtalin.lex_nova;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared set-up: the app's static state reset, screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class JuegoTest {

	protected Context app;

	@Before
	public void prepara() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The recogedor singleton is cleared, so every test gets a fresh instance instead of the
		// die, position or legalitos left by an earlier one.
		estatico(recogedor.class, "INSTANCE", null);
		estatico(BaseDatosHelper.class, "DB_NAME", "Lex_nova.sqlite");
		// Host configuration: Robolectric's MediaPlayer needs to be told what the media is.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void para() throws InterruptedException {
		// The timers post to the main looper: stopped and joined, none outlives its test.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof Hilo) {
				((Hilo) t).detener(true);
				// The one-second limit keeps a thread that does not stop from hanging the run.
				t.join(1000);
			}
	}

	/**
	 * Sets a static field by reflection, so the target is null; a renamed field fails with
	 * NoSuchFieldException.
	 */
	static void estatico(Class<?> c, String campo, Object valor) throws Exception {
		Field f = c.getDeclaredField(campo);
		f.setAccessible(true);
		f.set(null, valor);
	}

	protected SharedPreferences prefs(String nombre) {
		return app.getSharedPreferences(nombre, Context.MODE_PRIVATE);
	}

	/** The launcher activity, from the manifest's MAIN/LAUNCHER intent. */
	protected juegodeCine menu() {
		// Taken from the manifest, so a change of launcher shows up here; the cast fails if the
		// launcher is not juegodeCine.
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (juegodeCine) abre(i);
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> T abre(Intent i) {
		try {
			Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
			// setup runs create, start and resume; idle then runs posted work, so the screen is as
			// a user first sees it.
			T a = Robolectric.buildActivity(c, i).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected <T extends Activity> T abre(Class<T> c) {
		return abre(new Intent(app, c));
	}

	/** The screen that a activity started last, opened. */
	protected <T extends Activity> T sigue(Activity a) {
		// getNextStartedActivity consumes the intent, so sigue and siguiente cannot both read the
		// same start.
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) throw new AssertionError("no screen started");
		return abre(i);
	}

	/** The class of the screen that a started last. */
	protected static String siguiente(Activity a) {
		// Throws NullPointerException if nothing was started.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** The Back key, as the system delivers it to the screen. */
	protected static void atras(Activity a) {
		// Only the down event is sent, which is the one the screens act on.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void pulsa(View v) {
		v.performClick();
		idle();
	}

	protected static AlertDialog dialogo() {
		// Null when no dialog has been shown.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static void responde(int boton) {
		pulsa(dialogo().getButton(boton));
	}

	/** A saved game of the level continued from niveles, with its position and die. */
	protected tablero tablero(int nivel, int posicion, int dado) {
		String n = String.valueOf(nivel);
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida" + n, 1).commit();
		// vidas3 so the game is alive, and norecargar 1 so the saved die is taken when continuing.
		prefs("guarda").edit().putInt("vidas" + n, 3).putInt("posicion" + n, posicion).putInt("dado" + n, dado)
				.putInt("norecargar" + n, 1).commit();
		niveles s = abre(niveles.class);
		pulsa(nivel == 1 ? s.continuar_1 : s.continuar_2);
		return tira(sigue(s));
	}

	static tablero tira(tablero t) {
		// Advances the main looper by 500 ms, so work the board posts with a delay has run before
		// its squares are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return t;
	}

	static List<Integer> casillas(tablero t) {
		List<Integer> ids = new ArrayList<>();
		// A square is a button id; hidden buttons are not offered.
		for (Button b : botones(t)) if (b.getVisibility() == View.VISIBLE) ids.add(b.getId());
		return ids;
	}

	static Button[] botones(tablero t) {
		return new Button[] {t.pregunta_1, t.pregunta_2, t.pregunta_3, t.pregunta_4, t.pregunta_5, t.pregunta_6};
	}

	static Button boton(tablero t, int casilla) {
		for (Button b : botones(t)) if (b.getId() == casilla) return b;
		throw new AssertionError("no button for square " + casilla);
	}
}
