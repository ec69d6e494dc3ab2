/*
 * Drives the board activity (tablero) end to end under Robolectric, using the helpers inherited
 * from JuegoTest to seed the "guarda" and "guarda_usuario" preferences, open screens, roll the die
 * and press buttons. Each test then reads back preferences, the recogedor singleton, the WebView's
 * loaded page and the next started activity. The clock test builds its own Hilo, after stopping
 * the board's thread, so that only one timer writes the minutes.
 */
package com.obtalin.lex_nova;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The board (tablero), with its timer (Hilo and Hand). */
public class TableroTest extends JuegoTest {

	@Test
	public void elTableroAbreTiraElDadoYMuestraLasCasillas() throws Exception {
		// The user name and the level-1 flag for the first legalito are what the label and the two
		// image assertions below check.
		prefs("guarda_usuario").edit().putString("usuario", "Ana").commit();
		prefs("guarda").edit().putInt("legalito_1_1", 1).commit();
		niveles s = abre(niveles.class);
		pulsa(s.nuevo);
		tablero t = sigue(s);
		assertEquals("Jugador: Ana", t.usuario.getText().toString());
		assertEquals("Vidas:3", t.texto_vidas.getText().toString());
		assertTrue(t.texto_tiempo.getText().toString().matches("Tiempo: ?0:0[0-9]"));
		assertEquals("Puntos: 0", t.texto_puntos.getText().toString());
		assertTrue(t.thread.isAlive());
		tira(t);
		int dado = recogedor.getInstance().getDado();
		assertTrue(dado >= 1 && dado <= 6);
		List<Integer> ids = casillas(t);
		assertEquals(t.num_boton, ids.size());
		assertFalse(ids.isEmpty());
		for (int casilla : ids) {
			// Row 1 of posicion_array holds the rolled value for every offered cell, and the
			// diagonal entry indexes temas_array to give that cell's button label.
			assertEquals(dado, t.posicion_array[1][casilla]);
			assertEquals(t.temas_array[t.posicion_array[casilla][casilla]], boton(t, casilla).getText().toString());
		}
		assertEquals(R.drawable.legalito_laboral, shadowOf(t.legalito1_img.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.legalito_off, shadowOf(t.legalito2_img.getDrawable()).getCreatedFromResId());
		ShadowWebView.LoadDataWithBaseURL pagina = shadowOf(t.webView).getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/www/", pagina.baseUrl);
		// The page must reference its script and mark the first offered cell, so the bridge and
		// the buttons agree on cell numbers.
		assertTrue(pagina.data.contains("src=\"jquery.min.js\"") && pagina.data.contains("marca_pos(" + ids.get(0) + ","));
		for (String f : new String[] {"jquery.min.js", "jquery.maphilight.min.js", "fondo_tableto_v2.png", "ficha_juego.png"})
			try (InputStream in = app.getAssets().open("www/" + f)) {
				// A read of at least one byte proves the asset is packaged and not empty.
				assertTrue(f, in.read() >= 0);
			}
	}

	@Test
	public void elRelojCuentaSegundosYPasaElMinutoA60() throws Exception {
		tablero t = tablero(1, 1, 1);
		// The board's own thread is stopped and joined first, so it cannot also write minutes into
		// recogedor while this test's Hilo runs.
		t.thread.detener(true);
		t.thread.join();
		idle();
		TextView tiempo = new TextView(app);
		Hilo hilo = new Hilo(tiempo, new TextView(app), t, 59, 2);
		hilo.start();
		Thread.sleep(500);
		idle();
		// The constructor's 59 and 2 show as 2:59. One more second rolls the seconds over, giving
		// 3:00, and stores 3 minutes.
		assertEquals("Tiempo: 2:59", tiempo.getText().toString());
		Thread.sleep(1000);
		idle();
		assertEquals("Tiempo: 3:00", tiempo.getText().toString());
		assertEquals(3, recogedor.getInstance().getMinutos());
	}

	@Test
	public void elegirUnaCasillaGuardaLaPosicionYAbreLaPregunta() throws Exception {
		tablero t = tablero(1, 1, 1);
		assertEquals(Arrays.asList(2, 46, 47, 52, 57), casillas(t));
		pulsa(boton(t, 46));
		assertEquals(46, prefs("guarda").getInt("posicion1", 0));
		assertEquals(5, recogedor.getInstance().getTema());
		assertEquals(Activity2.class.getName(), siguiente(t));
		assertTrue(t.isFinishing());

		t = tablero(2, 1, 1);
		// The same choice made from the page's script must store the position just as a button
		// press does.
		puente(t, 57);
		assertEquals(57, prefs("guarda").getInt("posicion2", 0));
		assertEquals(7, recogedor.getInstance().getTema());
		assertEquals(Activity2.class.getName(), siguiente(t));
	}

	/** The page's JavaScript bridge "Android", called as the page calls it. */
	static void puente(tablero t, int casilla) throws Exception {
		Object android = shadowOf(t.webView).getJavascriptInterface("Android");
		// getDeclaredMethod with setAccessible reaches the bridge method even if it is not public
		// on the injected object.
		Method m = android.getClass().getDeclaredMethod("pone_pregunta_tablero", int.class);
		m.setAccessible(true);
		m.invoke(android, casilla);
		// Work posted to the main looper by the bridge call runs here, before the test reads the
		// results.
		idle();
	}

	@Test
	public void unaCasillaDeDadosVuelveATirar() throws Exception {
		tablero t = tablero(1, 9, 1);
		assertEquals(Arrays.asList(8, 10), casillas(t));
		pulsa(boton(t, 10));
		assertEquals(10, prefs("guarda").getInt("posicion1", 0));
		assertEquals(tablero.class.getName(), siguiente(t));
		assertTrue(t.isFinishing());

		t = tablero(1, 9, 1);
		puente(t, 10);
		assertEquals(tablero.class.getName(), siguiente(t));
		// After the board restarts itself, no further started activity is expected to be pending.
		assertNull(shadowOf(t).getNextStartedActivity());
	}

	@Test
	public void conUnSeisDesdeElCentroSeOfrecenLosCincoLegalitos() {
		tablero t = tablero(1, 1, 6);
		assertEquals(Arrays.asList(7, 14, 21, 28, 35), casillas(t));
		assertEquals("L. Penal", boton(t, 7).getText().toString());
		assertEquals("L. Laboral", boton(t, 14).getText().toString());
		// The read default is 1, so a 0 shows that a fresh roll wrote the flag.
		assertEquals(0, prefs("guarda").getInt("norecargar1", 1));
	}

	@Test
	public void salirPorAjustesGuardaElDadoYAlContinuarNoSeVuelveATirar() {
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida1", 1).commit();
		prefs("guarda").edit().putInt("niveles", 1).putInt("vidas1", 3).putInt("posicion1", 1).commit();
		niveles s = abre(niveles.class);
		pulsa(s.continuar_1);
		tablero t = tira(sigue(s));
		int dado = recogedor.getInstance().getDado();
		List<Integer> antes = casillas(t);
		pulsa(t.ajustes);
		// The negative button leaves the board open, and only the positive one leads to settings.
		responde(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(t.isFinishing());
		pulsa(t.ajustes);
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ajustes.class.getName(), siguiente(t));
		// The read defaults are 0, so the stored 1 and the die value show that the exit saved
		// both.
		assertEquals(1, prefs("guarda").getInt("norecargar1", 0));
		assertEquals(dado, prefs("guarda").getInt("dado1", 0));

		// Zeroing the die means the value seen after continuing can only come from the saved
		// dado1, which shows no new roll happened.
		recogedor.getInstance().setDado(0);
		s = abre(niveles.class);
		pulsa(s.continuar_1);
		t = tira(sigue(s));
		assertEquals(dado, recogedor.getInstance().getDado());
		assertEquals(antes, casillas(t));
	}

	@Test
	public void backConfirmaParaElRelojYVuelveAlMenu() {
		tablero t = tablero(1, 1, 3);
		atras(t);
		responde(DialogInterface.BUTTON_POSITIVE);
		assertTrue(t.thread.detenido);
		assertEquals(1, prefs("guarda").getInt("norecargar1", 0));
		assertEquals(3, prefs("guarda").getInt("dado1", 0));
		assertEquals(juegodeCine.class.getName(), siguiente(t));
		assertTrue(t.isFinishing());
	}

	@Test
	public void conLosCincoLegalitosSeAvisaUnaVezEnCadaNivel() {
		for (int nivel = 1; nivel <= 2; nivel++) {
			// mostrado is cleared so that each level starts with the warning not yet shown.
			recogedor.getInstance().mostrado = false;
			for (int l = 1; l <= 5; l++) prefs("guarda").edit().putInt("legalito_" + l + "_" + nivel, 1).commit();
			tablero(nivel, 1, 2);
			assertEquals("si", prefs("guarda").getString("todos_" + nivel, "no"));
			assertTrue(shadowOf(dialogo()).getMessage().toString().startsWith("¿Tienes todos los legalitos!"));
			// The captured dialog is cleared, so a null from dialogo() on the second open means no
			// second warning was shown.
			ShadowDialog.reset();
			tablero(nivel, 1, 2);
			assertNull(dialogo());
		}
	}

	@Test
	public void conVidasNegativasElTableroAbreLosResultados() {
		for (int nivel = 1; nivel <= 2; nivel++) {
			// Negative lives for the current level must send the board straight to gameover as
			// soon as it opens.
			prefs("guarda").edit().putInt("niveles", nivel).putInt("vidas" + nivel, -1).commit();
			recogedor.getInstance().setDado(1);
			tablero t = abre(tablero.class);
			assertTrue(t.isFinishing());
			assertEquals(gameover.class.getName(), siguiente(t));
		}
	}
}
