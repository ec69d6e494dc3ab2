/*
 * Tests the results screen (gameover) under Robolectric, after seeding the shared preferences
 * files it reads. Each case writes a saved game with partida, opens the screen, and checks its
 * dialog, score, summary text, the three ONG image buttons, the per-topic statistics and what the
 * exit routes erase. A recording WebView shadow is installed for the whole class through Config.
 * Its static fields are never reset, so a case reads them only after its own click has posted.
 */
package com.obtalin.lex_nova;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/** The results screen (gameover). */
@Config(shadows = GameoverTest.WebViewQueGraba.class)
public class GameoverTest extends JuegoTest {

	/** Host configuration: Robolectric's WebView.postUrl records nothing; this one does. */
	@Implements(WebView.class)
	public static class WebViewQueGraba extends ShadowWebView {
		/**
		 * Static so the test can read it from the class after the screen has posted. Robolectric
		 * creates one shadow per WebView instance, so an instance field would be out of reach.
		 * This field holds the last URL posted.
		 */
		static String url;
		static byte[] datos;

		/**
		 * Replaces postUrl on every WebView created in these tests. It stores the URL and the body
		 * instead of posting them.
		 */
		@Implementation
		protected void postUrl(String u, byte[] d) {
			url = u;
			datos = d;
		}
	}

	/**
	 * Seeds a saved game for one level. The player name and the partida flag go to guarda_usuario.
	 * The active level, that level's lives, 100 points and a time of 2 minutes 5 seconds go to
	 * guarda. Keys end in the level number, so level 2 writes vidas2, puntos2 and so on. commit
	 * writes synchronously, so the values are in place before the activity reads them.
	 */
	private void partida(int nivel, int vidas) {
		String n = String.valueOf(nivel);
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida" + n, 1).commit();
		prefs("guarda").edit().putInt("niveles", nivel).putInt("vidas" + n, vidas).putInt("puntos" + n, 100)
				.putInt("minutos" + n, 2).putInt("segundos" + n, 5).commit();
	}

	@Test
	public void ganarConTodosLosLegalitosSumaLaBonificacion() {
		partida(1, 2);
		prefs("guarda").edit().putString("todos_1", "si").commit();
		// Built by hand rather than through abre so the controller is kept; it is needed later to
		// pause and resume this same activity.
		ActivityController<gameover> c = Robolectric.buildActivity(gameover.class).setup();
		gameover g = c.get();
		assertEquals("Has superado la ronda final.", shadowOf(dialogo()).getMessage().toString());
		// Worked number: the 100 seeded points plus 1584 give 1684, which must also be saved back
		// as puntos1.
		assertEquals(100 + 1584, g.puntos);
		assertEquals(1684, prefs("guarda").getInt("puntos1", 0));
		String texto = g.texto_intro.getText().toString();
		assertTrue(texto, texto.startsWith("Enhorabuena : Ana."));
		// The 2 minutes and 5 seconds are shown as 2:05, with the seconds padded to two digits.
		assertTrue(texto, texto.contains("1684 puntos") && texto.endsWith("2:05"));
		assertTrue(g.ong1.isEnabled() && g.ong2.isEnabled() && g.ong3.isEnabled());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(g.mp_2).getState());

		// Left and back with the notice still open: Aceptar plays the sound again. The player
		// fails on a bad state as a device's does.
		shadowOf(g.mp_2).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Pausing and resuming with the notice still open, then pressing Aceptar, must leave the
		// player started. Under EMULATE, a call that is invalid in the player's current state
		// fails as it would on a device.
		c.pause().resume();
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(g.mp_2).getState());
	}

	@Test
	public void perderApagaLasONG() {
		// Minus one lives marks a lost game: no dialog, no bonus, and all three ONG buttons
		// disabled, showing their _off images.
		partida(1, -1);
		gameover g = abre(gameover.class);
		assertNull(dialogo());
		assertEquals(100, g.puntos);
		assertTrue(g.texto_intro.getText().toString().startsWith("Lo sentimos Ana"));
		assertFalse(g.ong1.isEnabled() || g.ong2.isEnabled() || g.ong3.isEnabled());
		assertEquals(R.drawable.ademna_off, shadowOf(g.ong1.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.menudo_corazon_off, shadowOf(g.ong3.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lasEstadisticasSonLasDelNivelActivo() {
		partida(2, 1);
		// Level 2 is active, so the two level-1 counts (value 9) must be ignored. Worked numbers:
		// topic 1 has 2 right and 1 wrong, so 2*100/3 truncates to 66. Topic 2 has no answers and
		// shows 0. Topic 6 has 3 wrong and none right, so it also shows 0.
		prefs("guarda").edit().putInt("tema1_2_a", 2).putInt("tema1_2_f", 1).putInt("tema6_2_f", 3)
				.putInt("tema1_1_a", 9).putInt("tema2_1_a", 9).commit();
		gameover g = abre(gameover.class);
		assertEquals("2", g.tema1_a_txt.getText().toString());
		assertEquals("1", g.tema1_f_txt.getText().toString());
		assertEquals("66", g.porcentaje_1.getText().toString());
		assertEquals("0", g.tema2_a_txt.getText().toString());
		assertEquals("0", g.porcentaje_2.getText().toString());
		assertEquals("3", g.tema6_f_txt.getText().toString());
		assertEquals("0", g.porcentaje_6.getText().toString());
	}

	@Test
	public void unaONGComparteYEnviaLaPuntuacion() {
		partida(1, 0);
		// Sets topic 3's right count and the number of rounds, so both show up in the posted body.
		prefs("guarda").edit().putInt("tema3_1_a", 4).putInt("rondas", 12).commit();
		gameover g = abre(gameover.class);
		pulsa(g.ong2);
		Intent elegir = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
		Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(enviar.getStringExtra(Intent.EXTRA_TEXT).contains("100 Puntos de Solidaridad conseguidos para la #ONG Caritas"));
		assertEquals("http://www.scores-server.example/game/ong.php", WebViewQueGraba.url);
		String cuerpo = new String(WebViewQueGraba.datos);
		// The posted body lists the fields in a fixed order. Its time is unpadded (2:5), unlike
		// the 2:05 shown on screen.
		assertTrue(cuerpo, cuerpo.startsWith("nombre=Ana&puntuacion=100&ong=Caritas&vidas=0&rondas=12&tiempo=2:5&tema1_a=0"));
		assertTrue(cuerpo, cuerpo.contains("&tema3_a=4&") && cuerpo.endsWith("&nivel=Basico"));
		// Only the shape of identificador is checked: Android followed by four lowercase letters
		// or digits.
		assertTrue(cuerpo, cuerpo.matches(".*&identificador=Android[0-9a-z]{4}&.*"));
	}

	@Test
	public void salirYBackBorranSoloLaPartidaDelNivel() {
		partida(2, 1);
		// Level 1 data is seeded alongside the level-2 game to prove that exiting erases only the
		// active level.
		prefs("guarda").edit().putInt("puntos1", 70).putInt("tema2_2_a", 3).commit();
		prefs("guarda_usuario").edit().putInt("partida1", 1).commit();
		gameover g = abre(gameover.class);
		pulsa(g.salir);
		assertEquals(juegodeCine.class.getName(), siguiente(g));
		assertEquals(0, prefs("guarda").getInt("puntos2", 1));
		assertEquals(0, prefs("guarda").getInt("tema2_2_a", 1));
		// Exiting marks level 2 with terminada2 = 1 while resetting its points and topic counts.
		assertEquals(1, prefs("guarda").getInt("terminada2", 0));
		assertEquals(0, prefs("guarda_usuario").getInt("partida2", 1));
		assertEquals(70, prefs("guarda").getInt("puntos1", 0));
		assertEquals(1, prefs("guarda_usuario").getInt("partida1", 0));

		// Reseeded because the first exit erased level 2's game.
		partida(2, 1);
		g = abre(gameover.class);
		atras(g);
		assertTrue(g.isFinishing());
		assertEquals(juegodeCine.class.getName(), siguiente(g));
		assertEquals(0, prefs("guarda").getInt("puntos2", 1));

		// Opened again from the state that Back left; only the route of the settings button is
		// checked here.
		g = abre(gameover.class);
		pulsa(g.ajustes);
		assertEquals(ajustes.class.getName(), siguiente(g));
	}
}
