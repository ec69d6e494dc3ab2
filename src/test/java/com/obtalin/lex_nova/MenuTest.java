package com.obtalin.lex_nova;

import static org.junit.Assert.*;

import android.text.Html;
import org.junit.Test;

public class MenuTest extends JuegoTest {

	@Test
	public void elMenuAbreConSuTexto() {
		juegodeCine m = menu();
		assertEquals(Html.fromHtml(app.getString(R.string.sobre_juego)).toString(), m.texto_intro.getText().toString());
	}
}
