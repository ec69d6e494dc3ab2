/*
 * Tests the menu (juegodeCine), the ranking screen and settings (ajustes). Screens are opened as
 * JuegoTest opens them, their views are clicked, and the test reads the intent each screen started
 * last, the latest dialog or toast, and the preferences written. Images are compared by the
 * resource id that Robolectric records when a drawable is created, through recurso.
 */
package com.obtalin.lex_nova;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu (juegodeCine), the ranking screen and settings (ajustes). */
public class MenuTest extends JuegoTest {

	/**
	 * The shadow remembers which resource a drawable was loaded from, so a test can tell which
	 * image a view shows without comparing pixels.
	 */
	static int recurso(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void elMenuAbreConSuTexto() {
		// menu() starts from the manifest's launcher intent, so this test also checks that
		// juegodeCine is the launcher activity.
		juegodeCine m = menu();
		assertEquals(R.id.copy, m.texto_intro.getId());
		// Html.fromHtml applied to the same string resource gives the plain text the view must
		// show, whatever markup the resource holds.
		assertEquals(Html.fromHtml(app.getString(R.string.sobre_juego)).toString(), m.texto_intro.getText().toString());
		assertFalse(m.isFinishing());
	}

	@Test
	public void lasInstruccionesSeMuestranEnElMenuYEnAjustes() {
		juegodeCine m = menu();
		pulsa(m.instruciones);
		// While the instructions dialog is open, the button shows its pressed background; Aceptar
		// must restore inicio_bot.
		assertEquals(R.drawable.inicio_pulsado, recurso(m.instruciones.getBackground()));
		assertEquals("Instrucciones", shadowOf(dialogo()).getTitle().toString());
		String texto = Html.fromHtml(app.getString(R.string.intruciones_pop)).toString();
		assertEquals(texto, shadowOf(dialogo()).getMessage().toString());
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(R.drawable.inicio_bot, recurso(m.instruciones.getBackground()));

		// Settings must show the very same instructions text.
		ajustes a = abre(ajustes.class);
		pulsa(a.instruciones);
		assertEquals(texto, shadowOf(dialogo()).getMessage().toString());
	}

	@Test
	public void losBotonesDelMenuAbrenSuPantallaYCierranElMenu() {
		// Parallel arrays: the i-th button must open the i-th class, and two different buttons
		// lead to ajustes. Each click finishes the menu, so each pass opens a fresh one.
		int[] botones = {R.id.comenzar, R.id.ranking, R.id.continuar_nivel1, R.id.logo_0};
		Class<?>[] destinos = {niveles.class, ranking.class, ajustes.class, ajustes.class};
		for (int i = 0; i < botones.length; i++) {
			juegodeCine m = menu();
			pulsa(m.findViewById(botones[i]));
			assertTrue(m.isFinishing());
			assertEquals(destinos[i].getName(), siguiente(m));
		}
	}

	@Test
	public void elRankingMuestraLaWebYBackVuelveAlMenu() {
		juegodeCine m = menu();
		pulsa(m.ranking);
		ranking r = sigue(m);
		assertEquals(R.id.webView1, r.webView.getId());
		// Only the server prefix of the loaded URL is checked.
		assertTrue(shadowOf(r.webView).getLastLoadedUrl().startsWith("http://www.scores-server.example/"));
		// Back on the ranking screen starts the menu and finishes itself, rather than just
		// closing.
		atras(r);
		assertTrue(r.isFinishing());
		assertEquals(juegodeCine.class.getName(), siguiente(r));
	}

	@Test
	public void compartirAbreElSelectorDeTextoEnCadaPantalla() {
		// The board is opened directly, not through niveles, so a level, its lives and a die of 1
		// are seeded first.
		prefs("guarda").edit().putInt("niveles", 1).putInt("vidas1", 3).commit();
		recogedor.getInstance().setDado(1);
		// All four screens stay open at once. Each share button must start a chooser that wraps a
		// plain-text send containing the hashtag.
		Activity[] pantallas = {menu(), abre(niveles.class), abre(ajustes.class), abre(tablero.class)};
		for (Activity p : pantallas) {
			pulsa(p.findViewById(R.id.share));
			Intent elegir = shadowOf(p).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
			Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, enviar.getAction());
			assertEquals("text/plain", enviar.getType());
			assertTrue(enviar.getStringExtra(Intent.EXTRA_TEXT).contains("#derecho"));
		}
	}

	@Test
	public void losEnlacesAbrenSuDireccion() {
		juegodeCine m = menu();
		ajustes a = abre(ajustes.class);
		// The first two links are on the menu and the third on settings; i < 2 picks which
		// activity's started intent is read.
		View[] enlaces = {m.logo1, m.fundacion, a.contactar};
		String[] urls = {"http://foundation-site.example", "http://foundation-site.example", "http://portal.empresa.example/contacto"};
		for (int i = 0; i < enlaces.length; i++) {
			pulsa(enlaces[i]);
			Intent ver = shadowOf(i < 2 ? m : a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, ver.getAction());
			assertEquals(urls[i], ver.getDataString());
		}
	}

	@Test
	public void lasBanderasAvisanConUnToast() {
		juegodeCine m = menu();
		pulsa(m.espana);
		assertEquals("Legislación activa: Española", ShadowToast.getTextOfLatestToast());
		pulsa(m.portugal);
		assertEquals("Próximamente...", ShadowToast.getTextOfLatestToast());
		// Both flags show the same text, so the toast record is reset; otherwise the last assert
		// could pass on the earlier toast.
		ShadowToast.reset();
		pulsa(m.argentina);
		assertEquals("Próximamente...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void conExtrasElMenuMuestraElTexto() {
		// A "texto" extra in the starting intent makes the menu show that text in a dialog.
		Intent i = new Intent(app, juegodeCine.class);
		Bundle extras = new Bundle();
		extras.putString("texto", "Partida guardada");
		i.putExtras(extras);
		abre(i);
		assertEquals("Partida guardada", shadowOf(dialogo()).getMessage().toString());
	}

	/**
	 * Types the name into the dialog's EditText and answers. Every answer finishes settings and
	 * starts a new one, which is returned so its views can be read.
	 */
	private ajustes cambiaNombre(String nombre, int boton) {
		ajustes a = abre(ajustes.class);
		pulsa(a.usuario_ajustes);
		((EditText) shadowOf(dialogo()).getView()).setText(nombre);
		responde(boton);
		assertTrue(a.isFinishing());
		return sigue(a);
	}

	@Test
	public void elNombreDelJugadorSeGuardaYSeMuestra() {
		ajustes a = cambiaNombre("Lucía", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Lucía", prefs("guarda_usuario").getString("usuario", ""));
		assertEquals("Nombre de usuario cambiado", ShadowToast.getTextOfLatestToast());
		// The new settings screen shows the stored name after a "Jugador: " prefix.
		assertEquals("Jugador: Lucía", a.usuario_ajustes.getText().toString());

		// A name of only spaces is rejected with a toast. Cancel keeps the earlier stored name.
		cambiaNombre("   ", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Usuario incorrecto: Introduce al menos un carácter", ShadowToast.getTextOfLatestToast());
		cambiaNombre("Pablo", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
		assertEquals("Lucía", prefs("guarda_usuario").getString("usuario", ""));

		// Closed with Back, the dialog opens again.
		ajustes b = abre(ajustes.class);
		pulsa(b.usuario_ajustes);
		// cancel is what Back does to a dialog; a second click must show the dialog again.
		dialogo().cancel();
		pulsa(b.usuario_ajustes);
		assertTrue(dialogo().isShowing());
	}

	@Test
	public void sonidoYVibracionCambianSuMarcaYSuIcono() {
		ajustes a = abre(ajustes.class);
		Button[] botones = {a.sonido, a.vibracion};
		String[] claves = {"sonido", "vibracion"};
		for (int i = 0; i < 2; i++) {
			// Index 2 of the compound drawables is the right-hand icon, which starts at
			// desactivado. Each click flips the guarda_sonido flag between 0 and 1 and switches
			// the icon.
			assertEquals(R.drawable.desactivado, recurso(botones[i].getCompoundDrawables()[2]));
			pulsa(botones[i]);
			assertEquals(1, prefs("guarda_sonido").getInt(claves[i], 0));
			assertEquals(R.drawable.activado, recurso(botones[i].getCompoundDrawables()[2]));
			pulsa(botones[i]);
			assertEquals(0, prefs("guarda_sonido").getInt(claves[i], 1));
			assertEquals(R.drawable.desactivado, recurso(botones[i].getCompoundDrawables()[2]));
		}
		// A stored 1 must be read when the screen opens, not only after a click.
		prefs("guarda_sonido").edit().putInt("sonido", 1).commit();
		assertEquals(R.drawable.activado, recurso(abre(ajustes.class).sonido.getCompoundDrawables()[2]));
	}

	@Test
	public void volverYBackEnAjustesAbrenElMenu() {
		// Both volver and Back finish settings and open the menu.
		ajustes a = abre(ajustes.class);
		pulsa(a.volver);
		assertTrue(a.isFinishing());
		assertEquals(juegodeCine.class.getName(), siguiente(a));
		a = abre(ajustes.class);
		atras(a);
		assertTrue(a.isFinishing());
		assertEquals(juegodeCine.class.getName(), siguiente(a));
	}
}
