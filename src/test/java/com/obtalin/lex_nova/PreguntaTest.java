/*
 * Tests the question screen (Activity2), reached as in play. A saved game is seeded, the board is
 * opened through niveles with a chosen position and die, a square's button is clicked, and the
 * question screen the board started is opened. Answers are given by finding the right or a wrong
 * ToggleButton. The test then follows the confirmation dialogs to check points, per-level topic
 * counts, lives, the final round and the screen started next.
 */
package com.obtalin.lex_nova;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ToggleButton;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The question screen (Activity2), opened from the board as the game opens it. */
public class PreguntaTest extends JuegoTest {

	/**
	 * Every confirmation dialog in these tests is answered with the positive button.
	 */
	static final int SI = DialogInterface.BUTTON_POSITIVE;

	/** From the board at posicion with that die, the square chosen by its button. */
	Activity2 pregunta(int nivel, int vidas, int posicion, int dado, int casilla) {
		// The helper seeds 3 lives. The lives a case wants are written after the board is open and
		// before the square is clicked, so they are in place when the question opens.
		tablero t = tablero(nivel, posicion, dado);
		prefs("guarda").edit().putInt("vidas" + nivel, vidas).commit();
		pulsa(boton(t, casilla));
		return sigue(t);
	}

	static ToggleButton correcta(Activity2 a) {
		// The right answer is found by matching a button id to respuesta_correcta, so the tests
		// never depend on the order in which the answers are shown.
		for (ToggleButton b : new ToggleButton[] {a.boton1, a.boton2, a.boton3})
			if (b.getId() == a.respuesta_correcta) return b;
		throw new AssertionError("no right answer shown");
	}

	static ToggleButton erronea(Activity2 a) {
		// If boton1 holds the right answer, boton2 cannot, so this always returns a wrong answer.
		return a.boton1.getId() != a.respuesta_correcta ? a.boton1 : a.boton2;
	}

	static String mensaje() {
		return shadowOf(dialogo()).getMessage().toString();
	}

	static int fondo(ToggleButton b) {
		return shadowOf(b.getBackground()).getCreatedFromResId();
	}

	@Test
	public void unaPreguntaSaleDelBancoDeSuNivel() {
		// Phrases from each level's bank: a question counts as coming from its level when it
		// contains one of them.
		String[][] bancos = {{"Constitución Española vigente", "mayores de edad", "forma política"},
				{"Tribunal Constitucional", "iniciativa legislativa popular", "Defensor del Pueblo"}};
		for (int nivel = 1; nivel <= 2; nivel++) {
			// Saved seconds: the timer thread must go on from at least 42.
			prefs("guarda").edit().putInt("segundos" + nivel, 42).commit();
			// From position 1 with a die of 1, square 46 is a Derecho Constitucional square.
			Activity2 a = pregunta(nivel, 3, 1, 1, 46);
			assertEquals("Derecho Constitucional", a.texto_tema.getText().toString());
			assertEquals(Color.parseColor("#fdb414"), a.texto_tema.getCurrentTextColor());
			String p = a.texto_pregunta.getText().toString();
			assertTrue(p, p.startsWith("1: ") && Arrays.stream(bancos[nivel - 1]).anyMatch(p::contains));
			// The three shown answers are the first entries of the three answer lists, and the
			// first list holds the right one.
			assertEquals(new HashSet<>(Arrays.asList(a.Respuestas1_array.get(0), a.Respuestas2_array.get(0), a.Respuestas3_array.get(0))),
					new HashSet<>(Arrays.asList(a.boton1.getText().toString(), a.boton2.getText().toString(), a.boton3.getText().toString())));
			assertEquals(a.Respuestas1_array.get(0), correcta(a).getText().toString());
			assertEquals("Vidas: 3", a.texto_vidas.getText().toString());
			assertEquals("Puntos: 0", a.texto_puntos.getText().toString());
			assertTrue(a.thread.isAlive() && a.thread.getSegundos() >= 42);
		}
		// Position 2 with a die of 1 reaches square 1, the centre, whose topic is one of 1 to 5.
		Activity2 centro = pregunta(1, 3, 2, 1, 1);
		assertEquals("Centro", centro.texto_tema.getText().toString());
		assertTrue(centro.tema >= 1 && centro.tema <= 5);
	}

	@Test
	public void acertarSumaDiezPuntosYVuelveAlTablero() {
		Activity2 a = pregunta(1, 3, 1, 1, 46);
		ToggleButton b = correcta(a);
		pulsa(b);
		assertEquals(R.drawable.pregunta_correcta, fondo(b));
		// A right answer on square 46 adds 10 points and counts one hit under tema3_1_a.
		assertEquals(10, prefs("guarda").getInt("puntos1", 0));
		assertEquals(1, prefs("guarda").getInt("tema3_1_a", 0));
		assertEquals("Puntos: 10", a.texto_puntos.getText().toString());
		assertEquals("¡Respuesta correcta!. Consigues 10 puntos", mensaje());
		responde(SI);
		assertEquals(tablero.class.getName(), siguiente(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void unaCasillaDeLegalitoDaCincuentaPuntosYElLegalitoConSonidoSoloSiEstaActivado() {
		prefs("guarda_sonido").edit().putInt("sonido", 1).commit();
		// With sound on, a die of 6 from position 1 reaches square 14, a Legalito Laboral square
		// worth 50 points.
		Activity2 a = pregunta(1, 3, 1, 6, 14);
		assertEquals("Legalito Laboral", a.texto_tema.getText().toString());
		pulsa(correcta(a));
		assertEquals(50, prefs("guarda").getInt("puntos1", 0));
		assertEquals(1, prefs("guarda").getInt("legalito_1_1", 0));
		assertEquals(1, recogedor.getInstance().getLegalito1());
		assertEquals("¡Enhorabuena! Has ganado el Legalito de D. Laboral. Consigues 50 puntos", mensaje());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());

		prefs("guarda_sonido").edit().putInt("sonido", 0).commit();
		// Same square again: the legalito is already owned, yet 50 more points give 100. With
		// sound off, the player is not started.
		a = pregunta(1, 3, 1, 6, 14);
		pulsa(correcta(a));
		assertEquals("¡Ya tienes este legalito!. Consigues 50 puntos", mensaje());
		assertEquals(100, prefs("guarda").getInt("puntos1", 0));
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());
	}

	@Test
	public void fallarMuestraLaBuenaVibraYOfreceDerechosHumanos() {
		// With vibration on, a miss vibrates and highlights the right answer as well as the chosen
		// wrong one.
		prefs("guarda_sonido").edit().putInt("vibracion", 1).commit();
		Activity2 a = pregunta(1, 3, 1, 1, 46);
		ToggleButton buena = correcta(a), mala = erronea(a);
		pulsa(mala);
		assertTrue(buena.isChecked());
		assertEquals(R.drawable.pregunta_correcta, fondo(buena));
		assertEquals(R.drawable.pregunta_erronea, fondo(mala));
		assertTrue(shadowOf(a.v).isVibrating());
		assertEquals(1, prefs("guarda").getInt("tema3_1_f", 0));
		assertTrue(mensaje().startsWith("¡Has fallado! Pero si respondes correctamente a una pregunta de Derechos Humanos"));
		responde(SI);
		// After Aceptar, the same screen asks a Derechos Humanos question, topic 6.
		assertEquals("Derechos Humanos", a.texto_tema.getText().toString());
		assertEquals(6, a.tema);

		pulsa(correcta(a));
		assertEquals("¡Respuesta correcta! Has evitado perder una vida", mensaje());
		// The lose-a-life message must never have been shown; lives stay at 3 and points at 0.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertNotEquals("Respuesta incorrecta, pierdes una vida", shadowOf((AlertDialog) d).getMessage());
		assertEquals(3, prefs("guarda").getInt("vidas1", 0));
		assertEquals(0, prefs("guarda").getInt("puntos1", -1));
		assertEquals(1, prefs("guarda").getInt("tema6_1_a", 0));
		responde(SI);
		assertEquals(tablero.class.getName(), siguiente(a));
	}

	@Test
	public void fallarTambienDerechosHumanosQuitaUnaVidaSinVibrarSiEstaApagada() {
		// Vibration is off by default. Missing both questions costs one life, so 3 lives become 2.
		Activity2 a = pregunta(1, 3, 1, 1, 46);
		pulsa(erronea(a));
		assertFalse(shadowOf(a.v).isVibrating());
		responde(SI);
		pulsa(erronea(a));
		assertEquals(2, prefs("guarda").getInt("vidas1", 0));
		assertEquals("Vidas: 2", a.texto_vidas.getText().toString());
		assertEquals("Respuesta incorrecta, pierdes una vida", mensaje());
		responde(SI);
		assertEquals(tablero.class.getName(), siguiente(a));
	}

	@Test
	public void perderLaUltimaVidaAbreLosResultados() {
		// With 0 lives, two misses leave minus one. Only the lost dialog is showing, and after it
		// the results screen opens.
		Activity2 a = pregunta(1, 0, 1, 1, 46);
		pulsa(erronea(a));
		responde(SI);
		pulsa(erronea(a));
		assertEquals(-1, prefs("guarda").getInt("vidas1", 0));
		assertEquals("Has perdido, sigue intentandolo.", mensaje());
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		responde(SI);
		assertEquals(gameover.class.getName(), siguiente(a));
	}

	/** All five legalitos of level 1, then the centre square: the final round. */
	Activity2 rondaFinal(int vidas) {
		// All five level-1 legalitos are owned, so the centre square starts the final round with
		// its warning dialog.
		for (int l = 1; l <= 5; l++) prefs("guarda").edit().putInt("legalito_" + l + "_1", 1).commit();
		recogedor.getInstance().mostrado = true;
		Activity2 a = pregunta(1, vidas, 2, 1, 1);
		assertTrue(mensaje().startsWith("¡Estás a punto de conseguirlo!"));
		return a;
	}

	/** Answers the six questions, right where aciertos says so; after each miss but the last, Aceptar. */
	static void responde(Activity2 a, boolean... aciertos) {
		for (int i = 0; i < aciertos.length; i++) {
			// The i-th final-round question's topic is temas_array[i + 3]. Each miss except the
			// last leaves a dialog that needs Aceptar; the caller checks the last one.
			assertEquals("Ronda Final. Tema: " + a.temas_array[i + 3], a.texto_tema.getText().toString());
			pulsa(aciertos[i] ? correcta(a) : erronea(a));
			if (!aciertos[i] && i < aciertos.length - 1) responde(SI);
		}
	}

	@Test
	public void laRondaFinalSeGanaConCuatroDeSeis() {
		Activity2 a = rondaFinal(3);
		// Four right out of six wins: ganador becomes "si" and the results screen opens.
		responde(a, true, true, true, false, false, true);
		assertEquals("si", prefs("guarda").getString("ganador", "no"));
		assertEquals(gameover.class.getName(), siguiente(a));
	}

	@Test
	public void conTresDeSeisSePierdeUnaVidaOElJuego() {
		Activity2 a = rondaFinal(3);
		// Three out of six with 3 lives loses one life and returns to the board; with 0 lives, the
		// same score loses the game.
		responde(a, true, true, true, false, false, false);
		assertTrue(mensaje().startsWith("Has fallado y no has coseguido superar la ronda"));
		responde(SI);
		assertEquals(2, prefs("guarda").getInt("vidas1", 0));
		assertEquals(tablero.class.getName(), siguiente(a));

		a = rondaFinal(0);
		responde(a, false, false, false, true, true, true);
		assertTrue(mensaje().startsWith("Has acertado pero no has conseguido cuatro respuestas correctas en la ronda final y pierdes tu última vida"));
		responde(SI);
		assertEquals(gameover.class.getName(), siguiente(a));
	}

	@Test
	public void abandonarCuestaUnaVida() {
		Activity2 a = pregunta(1, 3, 1, 1, 46);
		// Leaving through settings and confirming costs a life: 3 become 2.
		pulsa(a.ajustes);
		responde(SI);
		assertEquals(2, prefs("guarda").getInt("vidas1", 0));
		assertEquals(ajustes.class.getName(), siguiente(a));

		a = pregunta(1, 2, 1, 1, 46);
		// Back and confirming costs a life (2 become 1), saves position 46, clears norecargar1 and
		// opens the menu.
		atras(a);
		responde(SI);
		assertEquals(1, prefs("guarda").getInt("vidas1", 0));
		assertEquals(46, prefs("guarda").getInt("posicion1", 0));
		assertEquals(0, prefs("guarda").getInt("norecargar1", 1));
		assertEquals(juegodeCine.class.getName(), siguiente(a));

		// With 0 lives, leaving makes them minus one and opens the results screen instead.
		a = pregunta(1, 0, 1, 1, 46);
		pulsa(a.ajustes);
		responde(SI);
		assertEquals(-1, prefs("guarda").getInt("vidas1", 0));
		assertEquals(gameover.class.getName(), siguiente(a));
	}
}
