/*
 * Tests the two save slots of niveles. Games are seeded in guarda_usuario and guarda with
 * level-suffixed keys, the screen is opened, and each slot's block, its new-game buttons and the
 * name dialog are checked. The test then reads what each action writes and which screen it starts.
 * The die and position read on continue come from the recogedor singleton, which JuegoTest clears
 * before each test.
 */
package com.obtalin.lex_nova;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The save slots (niveles). */
public class NivelesTest extends JuegoTest {

	@Test
	public void unaPartidaGuardadaMuestraSuBloque() {
		// Slot 1 is saved with 120 points and legalito 1 of level 1; slot 2 has no game, so only
		// its new-game button shows.
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida1", 1).commit();
		prefs("guarda").edit().putInt("puntos1", 120).putInt("legalito_1_1", 1).commit();
		niveles n = abre(niveles.class);
		assertEquals(View.VISIBLE, n.bloque1.getVisibility());
		assertEquals(View.GONE, n.nuevo.getVisibility());
		assertEquals("120", n.puntos_txt.getText().toString());
		assertEquals("Ana", n.jugador_txt.getText().toString());
		// Legalito keys are legalito_<number>_<level>: an owned one shows its picture, the others
		// show legalito_off.
		assertEquals(R.drawable.legalito_laboral, shadowOf(n.legalito1_1_img.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.legalito_off, shadowOf(n.legalito2_1_img.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, n.bloque2.getVisibility());
		assertEquals(View.VISIBLE, n.nuevo2.getVisibility());
	}

	/**
	 * Clicks new game on slot 1, types the name into the dialog, answers, and returns the screen
	 * so its started intent can be read.
	 */
	private niveles nombre(String nombre, int boton) {
		niveles n = abre(niveles.class);
		pulsa(n.nuevo);
		((EditText) shadowOf(dialogo()).getView()).setText(nombre);
		responde(boton);
		return n;
	}

	@Test
	public void unaPartidaNuevaPideElNombreYAbreElTablero() {
		// An accepted name is saved with partida1. The active level is set to 1, with 3 lives at
		// position 1, before the board opens and the screen finishes.
		niveles n = nombre("Ana", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ana", prefs("guarda_usuario").getString("usuario", ""));
		assertEquals(1, prefs("guarda_usuario").getInt("partida1", 0));
		assertEquals(1, prefs("guarda").getInt("niveles", 0));
		assertEquals(3, prefs("guarda").getInt("vidas1", 0));
		assertEquals(1, prefs("guarda").getInt("posicion1", 0));
		assertEquals(tablero.class.getName(), siguiente(n));
		assertTrue(n.isFinishing());
	}

	@Test
	public void unNombreMaloOCancelarReabrenLaPantalla() {
		// The three rejected inputs are empty, nine letters (the limit is eight) and a newline.
		// Each one shows the toast and reopens niveles.
		for (String malo : new String[] {"", "NueveLetr", "An\nBe"}) {
			niveles n = nombre(malo, DialogInterface.BUTTON_POSITIVE);
			assertEquals("Usuario incorrecto (Debe tener entre 1 y 8 carácteres y sin enters)", ShadowToast.getTextOfLatestToast());
			assertEquals(niveles.class.getName(), siguiente(n));
		}
		// Cancel also reopens niveles and stores neither the name nor partida1.
		niveles n = nombre("Ana", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Cancelado", ShadowToast.getTextOfLatestToast());
		assertEquals(niveles.class.getName(), siguiente(n));
		assertEquals("", prefs("guarda_usuario").getString("usuario", ""));
		assertEquals(0, prefs("guarda_usuario").getInt("partida1", 0));
	}

	@Test
	public void conNombreGuardadoLaPartidaNuevaAbreElTableroAlMomento() {
		// With a name already stored, no dialog is shown. The old level-2 values (minus one lives,
		// position 30) are reset to 3 lives at position 1.
		prefs("guarda_usuario").edit().putString("usuario", "Ana").commit();
		prefs("guarda").edit().putInt("vidas2", -1).putInt("posicion2", 30).commit();
		niveles n = abre(niveles.class);
		pulsa(n.nuevo2);
		assertNull(dialogo());
		assertEquals(2, prefs("guarda").getInt("niveles", 0));
		assertEquals(3, prefs("guarda").getInt("vidas2", 0));
		assertEquals(1, prefs("guarda").getInt("posicion2", 0));
		assertEquals(1, prefs("guarda_usuario").getInt("partida2", 0));
		assertEquals(tablero.class.getName(), siguiente(n));
	}

	@Test
	public void continuarRecuperaLaPosicionYElDadoGuardado() {
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida1", 1).putInt("partida2", 1).commit();
		// Both slots are saved, but only level 1 has norecargar set to 1, so only its saved die is
		// taken on continue.
		prefs("guarda").edit().putInt("posicion1", 14).putInt("dado1", 5).putInt("norecargar1", 1)
				.putInt("posicion2", 22).putInt("dado2", 3).commit();
		// Read once: JuegoTest clears the singleton before the test, so this is the same instance
		// the screens fill.
		recogedor r = recogedor.getInstance();
		niveles n = abre(niveles.class);
		pulsa(n.continuar_1);
		assertEquals(1, prefs("guarda").getInt("niveles", 0));
		assertEquals(14, r.getPosicion());
		assertEquals(5, r.getDado());
		assertEquals(tablero.class.getName(), siguiente(n));

		n = abre(niveles.class);
		pulsa(n.continuar_2);
		assertEquals(2, prefs("guarda").getInt("niveles", 0));
		// Continue on slot 2 takes its saved position of 22.
		assertEquals(22, r.getPosicion());
		assertEquals(5, r.getDado()); // norecargar2 is not 1: the saved die 3 is not taken
		assertEquals(tablero.class.getName(), siguiente(n));
	}

	@Test
	public void borrarPideConfirmacion() {
		prefs("guarda_usuario").edit().putString("usuario", "Ana").putInt("partida1", 1).putInt("partida2", 1).commit();
		prefs("guarda").edit().putInt("puntos1", 90).putInt("legalito_3_1", 1).putInt("puntos2", 40).commit();
		niveles n = abre(niveles.class);
		// Cancel on the confirmation leaves the slot as it was.
		pulsa(n.borrar1);
		responde(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, n.bloque1.getVisibility());
		assertEquals(1, prefs("guarda_usuario").getInt("partida1", 0));

		pulsa(n.borrar1);
		// Aceptar erases slot 1's flag, points and legalitos and hides its block, while slot 2's
		// 40 points stay.
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.GONE, n.bloque1.getVisibility());
		assertEquals(View.VISIBLE, n.nuevo.getVisibility());
		assertEquals(0, prefs("guarda_usuario").getInt("partida1", 1));
		assertEquals(0, prefs("guarda").getInt("puntos1", 1));
		assertEquals(0, prefs("guarda").getInt("legalito_3_1", 1));
		assertEquals(40, prefs("guarda").getInt("puntos2", 0));

		// Slot 2 is erased the same way.
		pulsa(n.borrar2);
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.GONE, n.bloque2.getVisibility());
		assertEquals(0, prefs("guarda_usuario").getInt("partida2", 1));
		assertEquals(0, prefs("guarda").getInt("puntos2", 1));
	}

	@Test
	public void volverBackYAjustes() {
		niveles n = abre(niveles.class);
		// volver, Back and the settings button each leave niveles; only the last two are also
		// checked to finish it.
		pulsa(n.volver);
		assertEquals(juegodeCine.class.getName(), siguiente(n));
		n = abre(niveles.class);
		atras(n);
		assertTrue(n.isFinishing());
		assertEquals(juegodeCine.class.getName(), siguiente(n));
		n = abre(niveles.class);
		pulsa(n.ajustes_sub);
		assertTrue(n.isFinishing());
		assertEquals(ajustes.class.getName(), siguiente(n));
	}
}
