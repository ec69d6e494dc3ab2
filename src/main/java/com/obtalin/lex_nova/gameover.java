/*
 * Shows the end-of-game results for the level named by the "niveles" preference. It reads that
 * level's per-topic hit and miss counts, points, time and lives from the "guarda" preferences, and
 * the player name from "guarda_usuario". onCreate may add a time bonus and store it back, picks a
 * win or loss message by the remaining lives, fills the count and percentage views, and wires the
 * buttons. Each charity button opens a share chooser and then calls envia, which rereads the same
 * preferences and posts them through a WebView that replaces the results layout. borrar_partida
 * wipes the current level's saved game on every pause, on the back key and on the exit button, so
 * envia must read the preferences before the activity pauses.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.util.Random;

import org.apache.http.util.EncodingUtils;

/**
 * The fields carry the loaded statistics between onCreate, the click listeners and envia, and
 * envia overwrites them with fresh reads from preferences.
 */
public class gameover extends Activity {
	
	/**
	 * Instance returned by recogedor.getInstance(); this screen only writes to it, setting its
	 * position to 1 and its minutes and seconds to 0.
	 */
	recogedor mi_recogedor = recogedor.getInstance();

	/**
	 * Result views: one hit view, one miss view and one percentage view per topic, plus the intro
	 * message and the charity caption.
	 */
	public TextView texto_ong,tema1_a_txt,tema1_f_txt,tema2_a_txt,tema2_f_txt,tema3_a_txt,tema3_f_txt,tema4_a_txt,tema4_f_txt,
	         tema5_a_txt,tema5_f_txt,tema6_a_txt,tema6_f_txt,porcentaje_1,porcentaje_2,porcentaje_3,porcentaje_4,porcentaje_5,porcentaje_6,texto_intro;
	
	public Button volver,enviar,ajustes,salir;
	/**
	 * The three charity buttons share the score and call envia; after a loss they are switched to
	 * their off images and disabled.
	 */
	public ImageButton ong1,ong2,ong3;
	
	public MediaPlayer mp_2,mp_3;
	
	/**
	 * Fields ending in _a count hits and those ending in _f count misses, for topics 1 to 6; they
	 * stay 0 when "niveles" is neither 1 nor 2, because every read is guarded by that value.
	 */
	public int tema1_a=0,tema1_f=0,tema2_a=0,tema2_f=0,tema3_a=0,tema3_f=0,tema4_a=0,tema4_f=0,tema5_a=0,tema5_f=0,tema6_a=0,tema6_f=0,puntos,segundos,minutos,vidas;
	
	/**
	 * Per-topic success percentages as whole numbers, 0 when a topic has no answers.
	 */
	public int p1=0,p2=0,p3=0,p4=0,p5=0,p6=0;
	
	/**
	 * html2 holds the HTML intro message rendered through Html.fromHtml; nivel_cadena names the
	 * level in the posted form and is set only in envia.
	 */
	public String nombre_usuario,html2,nivel_cadena;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, which Android requires
		// of window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.game_over);
		
		// Definimos los campos de texto 
		texto_ong=(TextView) findViewById(R.id.texto8);
		tema1_a_txt=(TextView) findViewById(R.id.tema1_a);
		tema1_f_txt=(TextView) findViewById(R.id.tema1_f);
		tema2_a_txt=(TextView) findViewById(R.id.tema2_a);
		tema2_f_txt=(TextView) findViewById(R.id.tema2_f);
		tema3_a_txt=(TextView) findViewById(R.id.tema3_a);
		tema3_f_txt=(TextView) findViewById(R.id.tema3_f);
		tema4_a_txt=(TextView) findViewById(R.id.tema4_a);
		tema4_f_txt=(TextView) findViewById(R.id.tema4_f);
		tema5_a_txt=(TextView) findViewById(R.id.tema5_a);
		tema5_f_txt=(TextView) findViewById(R.id.tema5_f);
		tema6_a_txt=(TextView) findViewById(R.id.tema6_a);
		tema6_f_txt=(TextView) findViewById(R.id.tema6_f);
		porcentaje_1=(TextView) findViewById(R.id.porcentaje_1);
		porcentaje_2=(TextView) findViewById(R.id.porcentaje_2);
		porcentaje_3=(TextView) findViewById(R.id.porcentaje_3);
		porcentaje_4=(TextView) findViewById(R.id.porcentaje_4);
		porcentaje_5=(TextView) findViewById(R.id.porcentaje_5);
		porcentaje_6=(TextView) findViewById(R.id.porcentaje_6);
		texto_intro=(TextView) findViewById(R.id.intro);
		
		// Definimos los botones
		ajustes=(Button)findViewById(R.id.logo_0);
		salir=(Button)findViewById(R.id.salir);
		ong1=(ImageButton)findViewById(R.id.ong_1);
		ong2=(ImageButton)findViewById(R.id.ong_2);
		ong3=(ImageButton)findViewById(R.id.ong_3);
		
		// "niveles" selects the level: 1 reads the keys with the _1_ infix or the 1 suffix, 2
		// reads those with _2_ or 2.
		SharedPreferences prefs = getSharedPreferences("guarda",Context.MODE_PRIVATE);

		// Si se juega el nivel 1, obtenemos las estadisticas en local
		if(prefs.getInt("niveles", 0)==1){
			// Cogemos los aciertos y fallos del nivel 1
			tema1_a=prefs.getInt("tema1_1_a", 0);
			tema1_f=prefs.getInt("tema1_1_f", 0);
			tema2_a=prefs.getInt("tema2_1_a", 0);
			tema2_f=prefs.getInt("tema2_1_f", 0);
			tema3_a=prefs.getInt("tema3_1_a", 0);
			tema3_f=prefs.getInt("tema3_1_f", 0);
			tema4_a=prefs.getInt("tema4_1_a", 0);
			tema4_f=prefs.getInt("tema4_1_f", 0);
			tema5_a=prefs.getInt("tema5_1_a", 0);
			tema5_f=prefs.getInt("tema5_1_f", 0);
			tema6_a=prefs.getInt("tema6_1_a", 0);
			tema6_f=prefs.getInt("tema6_1_f", 0);
			
		}
		// Si se juega el nivel 2, obtenemos las estadisticas del nivel 2 en local
		if(prefs.getInt("niveles", 0)==2){
			// Cogemos los aciertos y fallos del nivel 2
			tema1_a=prefs.getInt("tema1_2_a", 0);
			tema1_f=prefs.getInt("tema1_2_f", 0);
			tema2_a=prefs.getInt("tema2_2_a", 0);
			tema2_f=prefs.getInt("tema2_2_f", 0);
			tema3_a=prefs.getInt("tema3_2_a", 0);
			tema3_f=prefs.getInt("tema3_2_f", 0);
			tema4_a=prefs.getInt("tema4_2_a", 0);
			tema4_f=prefs.getInt("tema4_2_f", 0);
			tema5_a=prefs.getInt("tema5_2_a", 0);
			tema5_f=prefs.getInt("tema5_2_f", 0);
			tema6_a=prefs.getInt("tema6_2_a", 0);
			tema6_f=prefs.getInt("tema6_2_f", 0);
		}
		
		Log.e("Temas", "Aciertos " + tema1_a + " : " + tema2_a + " : " + tema3_a + " : " + tema4_a + " : " + tema5_a);
		Log.e("Temas", "Fallos " + tema1_f + " : " + tema2_f + " : " + tema3_f + " : " + tema4_f + " : " + tema5_f);
		// Obtenemos el nombre de usuario
		SharedPreferences prefs2 = getSharedPreferences("guarda_usuario",Context.MODE_PRIVATE);
		// A missing name yields an empty string, which is then shown in the message and still
		// posted by envia.
		nombre_usuario=prefs2.getString("usuario",""); 
		
		// Points, time and lives come from the same level's keys, so level 2 reads puntos2,
		// segundos2, minutos2 and vidas2.
		if(prefs.getInt("niveles", 0)==1){
			puntos=prefs.getInt("puntos1", 0);
			segundos=prefs.getInt("segundos1", 0);
			minutos=prefs.getInt("minutos1", 0);
			vidas=prefs.getInt("vidas1", 0);
		}
		
		if(prefs.getInt("niveles", 0)==2){
			puntos=prefs.getInt("puntos2", 0);
			segundos=prefs.getInt("segundos2", 0);
			minutos=prefs.getInt("minutos2", 0);
			vidas=prefs.getInt("vidas2", 0);
		}

		
		// Anteponemos un cero a los segundos si son < 10:
		String cad;
		// Zero-pads the seconds for display only, so 3 minutes 7 seconds shows as 3:07, while
		// envia sends the unpadded 3:7.
		if(segundos<10){ cad="0"+segundos;}else{cad=""+segundos;}
		
		// Both players are created here and released in onDestroy; mp_2 plays for a win and from
		// the dialog button, and mp_3 plays for a loss.
		mp_2=MediaPlayer.create(this, R.raw.correcto_2);
		mp_3=MediaPlayer.create(this, R.raw.game_over_2);
		
		mi_recogedor.setPosicion(1);
		
		if(prefs.getString("todos_1", "no").equals("si") || prefs.getString("todos_2", "no").equals("si")){
			
			// Si ha conseguido todos los legalitos, se avisa y se suma una bonificacion por tiempo
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			// Not cancelable, so only the button closes the dialog.
			alert.setCancelable(false);
			alert.setMessage("Has superado la ronda final.");

			alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					mp_2.start();
					
					dialog.cancel();
					
				}
			});

			// show returns at once, so the rest of onCreate runs while the dialog is still open,
			// and the bonus below is applied whether or not the button is pressed.
			alert.show();
			// Incrementamos los puntos en funcion del tiempo empleado
			
			int tiempo;
			tiempo= minutos*60+segundos;
			
			int sumador;
			// The bonus drops by 10 points per 3 seconds with integer division: 150 seconds gives
			// 2000 - 1500/3 = 1500, and at 600 seconds or more it is zero or negative and nothing
			// is added.
			sumador=2000-((tiempo*10)/3); 
			
			if(sumador>0){
				puntos=puntos+sumador;
			}
			
			Log.e("PUNTOS", "Segundos"+segundos+"Minutos"+minutos+"Sumador"+sumador+"Puntos:"+puntos);
			// Grabamos en local esos puntos
				SharedPreferences prefs16 = getSharedPreferences("guarda", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor16 = prefs16.edit();
				
				// Stored back so that envia, which rereads puntos1 or puntos2, posts the total
				// with the bonus included.
				if(prefs.getInt("niveles", 0)==1){
					editor16.putInt("puntos1", puntos);
					editor16.commit();
				}	
				
				if(prefs.getInt("niveles", 0)==2){
					editor16.putInt("puntos2", puntos);
					editor16.commit();
				}	
			
		}
		
		Log.e("GAMEOVER",String.valueOf(prefs.getInt("vidas", 0)));	
		
		// Si aun le quedan vidas
		if(vidas >=0){
			// Zero lives still counts as a finished game; only a negative value selects the loss
			// message.
			mp_2.start();
			
			// The message is HTML, with the name in a colored font tag and br line breaks, so it
			// must go through Html.fromHtml below.
			html2="Enhorabuena : <font color=#f28925>" + nombre_usuario+"</font>.<br>has conseguido completar BE LEGAL consiguiendo: "+puntos+" puntos <br>En un tiempo total:"+minutos+":"+cad;
			ong1.setEnabled(true);
			ong2.setEnabled(true);
		}
		else
		{
			// On a loss all three charity buttons are disabled, and since envia is only called
			// from their listeners, nothing is posted from this screen.
			mp_3.start();
			
			html2="Lo sentimos <font color=#f28925>" + nombre_usuario + "</font>, has perdido todas tus vidas antes de completar una partida BE LEGAL. Aun"+
				        " as\u00ed has conseguido "+puntos+" puntos en un tiempo de "+minutos+":"+cad+"<br>Sigue intent\u00e1ndolo";
			texto_ong.setText("No has conseguido completar el juego, para que la Entidad Colaboradora, done tus puntos a una de estas ONG");
			
			// Ponemos apagadas las ONG
			ong1.setImageResource(R.drawable.ademna_off);
			ong2.setImageResource(R.drawable.logo_caritas_off);
			ong3.setImageResource(R.drawable.menudo_corazon_off);
			
			ong1.setEnabled(false);
			ong2.setEnabled(false);
			ong3.setEnabled(false);
			
		}
		
		// SPANNABLE keeps the styled spans built from html2.
		texto_intro.setText(Html.fromHtml(html2), BufferType.SPANNABLE);
		// asignamos valores a los campos de texto
		tema1_a_txt.setText(""+tema1_a);
		tema1_f_txt.setText(""+tema1_f);
		tema2_a_txt.setText(""+tema2_a);
		tema2_f_txt.setText(""+tema2_f);
		tema3_a_txt.setText(""+tema3_a);
		tema3_f_txt.setText(""+tema3_f);
		tema4_a_txt.setText(""+tema4_a);
		tema4_f_txt.setText(""+tema4_f);
		tema5_a_txt.setText(""+tema5_a);
		tema5_f_txt.setText(""+tema5_f);
		tema6_a_txt.setText(""+tema6_a);
		tema6_f_txt.setText(""+tema6_f);
		
		// Calculamos el porcentaje de exitos
		if(tema1_a+tema1_f!=0){
			// Integer division truncates, so 2 hits and 1 miss give 200/3 = 66; the zero-total
			// guard avoids dividing by zero for a topic that was never asked.
			p1=(tema1_a*100)/(tema1_a+tema1_f); 
		}
		else
		{
			p1=0;
		}
		
		if(tema2_a+tema2_f!=0){
			p2=(tema2_a*100)/(tema2_a+tema2_f); 
		}
		else
		{
			p2=0;
		}
		
		if(tema3_a+tema3_f!=0){
			p3=(tema3_a*100)/(tema3_a+tema3_f); 
		}
		else
		{
			p3=0;
		}
		
		if(tema4_a+tema4_f!=0){
			p4=(tema4_a*100)/(tema4_a+tema4_f); 
		}
		else
		{
			p4=0;
		}
		
		if(tema5_a+tema5_f!=0){
			p5=(tema5_a*100)/(tema5_a+tema5_f); 
		}
		else
		{
			p5=0;
		}
		
		if(tema6_a+tema6_f!=0){
			p6=(tema6_a*100)/(tema6_a+tema6_f); 
		}
		else
		{
			p6=0;
		}
		
		porcentaje_1.setText(""+p1);
		porcentaje_2.setText(""+p2);
		porcentaje_3.setText(""+p3);
		porcentaje_4.setText(""+p4);
		porcentaje_5.setText(""+p5);
		porcentaje_6.setText(""+p6);
	      
		// Reseteamos el reloj
		mi_recogedor.setMinutos(0);
		// The displayed time comes from preferences, so zeroing these clock fields does not change
		// what this screen shows.
		mi_recogedor.setSegundos(0);
		
		// Starts the ajustes activity and finishes this one, which pauses it and so also clears
		// the saved game through onPause.
		ajustes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	  Intent cambia_intent = new Intent();       
                  cambia_intent.setClass(gameover.this, ajustes.class);
                  startActivity(cambia_intent);
                  finish();
             }
        });
		
		// startActivity returns at once, so envia runs inside this same click, before onPause
		// clears the preferences it reads.
		ong1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                 sharingIntent.setType("text/plain");
                 // The share text uses the puntos field, which already includes any bonus added in
                 // onCreate.
                 String shareBody = "\u00A1Partida de BE LEGAL superada! "+puntos+" Puntos de Solidaridad conseguidos para la #ONG Ademna.  http://bit.ly/BeLegalAnd";
                 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
                 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                 startActivity(Intent.createChooser(sharingIntent, "Compartir Puntuaci\u00f3n"));
            	 // Replaces this screen's layout with a WebView that shows the server's reply.
            	 envia("Ademna");
             }
        });
		
		// Same flow as the first button; only the charity named in the share text and passed to
		// envia differs.
		ong2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                 sharingIntent.setType("text/plain");
                 String shareBody = "\u00A1Partida de BE LEGAL superada! "+puntos+" Puntos de Solidaridad conseguidos para la #ONG Caritas.  http://bit.ly/BeLegalAnd";
                 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
                 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                 startActivity(Intent.createChooser(sharingIntent, "Compartir Puntuaci\u00f3n"));
            	 envia("Caritas");
             }
        });
		
		// Same flow again, with the third charity's name.
		ong3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                 sharingIntent.setType("text/plain");
                 String shareBody = "\u00A1Partida de BE LEGAL superada! "+puntos+" Puntos de Solidaridad conseguidos para la #ONG Menudos Corazones.  http://bit.ly/BeLegalAnd";
                 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
                 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                 startActivity(Intent.createChooser(sharingIntent, "Compartir Puntuaci\u00f3n"));
            	 envia("Menudos Corazones");
             }
        });
		
		salir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	// Shows the pressed background before the activity is replaced.
            	salir.setBackgroundResource(R.drawable.inicio_pulsado);
            	
            	// Clears the level before juegodeCine starts; the later onPause clears it again
            	// with the same reset values.
            	borrar_partida();
            	
      		    Intent cambia_intent = new Intent();
      			cambia_intent.setClass(gameover.this, juegodeCine.class);
      			startActivity(cambia_intent);
      			finish();

             }
        });
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts on back only for the down action and returns true to consume it; other keys and
		// actions go to the superclass.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				
				borrar_partida();
				
				Intent cambia_intent = new Intent();
       			cambia_intent.setClass(this, juegodeCine.class);
       			startActivity(cambia_intent);
       			finish();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds a form body from freshly read preferences, not from the values shown on screen, and
	 * posts it together with the chosen charity name.
	 */
	public void envia(String ong) {

		String estadistica="";
		
        // The new WebView becomes the whole content, so the result views found in onCreate leave
        // the screen.
        WebView webview = new WebView(this);
        
        setContentView(webview);
    	
    	// Identificador aleatorio de 4 caracteres para esta partida
    	String caracteres = "0123456789qwertyuiopasdfghjklzxcvbnm";
    	Random random = new Random();
    	StringBuilder sb = new StringBuilder();
    	// Four characters drawn independently from the 36-character alphabet give 36^4 = 1,679,616
    	// possible identifiers, so two games can draw the same one.
    	for (int i = 0; i < 4; i++) sb.append(caracteres.charAt(random.nextInt(caracteres.length())));
    	 
    	String identificador="Android"+sb.toString();
        
		// OBTENEMOS DE SHAREDPREFERENCES EL VALOR GRABADO
		SharedPreferences prefs2 = getSharedPreferences("guarda_usuario",Context.MODE_PRIVATE);
		nombre_usuario=prefs2.getString("usuario",""); 
		
		// Same level selection as in onCreate; this has to run before borrar_partida resets these
		// keys, or the post would carry 0 points and 3 lives.
		SharedPreferences prefs = getSharedPreferences("guarda",Context.MODE_PRIVATE);
		
		
		// Si se juega el nivel 1, obtenemos las estadisticas en local
		if(prefs.getInt("niveles", 0)==1){
			// Cogemos los aciertos y fallos del nivel 1
			tema1_a=prefs.getInt("tema1_1_a", 0);
			tema1_f=prefs.getInt("tema1_1_f", 0);
			tema2_a=prefs.getInt("tema2_1_a", 0);
			tema2_f=prefs.getInt("tema2_1_f", 0);
			tema3_a=prefs.getInt("tema3_1_a", 0);
			tema3_f=prefs.getInt("tema3_1_f", 0);
			tema4_a=prefs.getInt("tema4_1_a", 0);
			tema4_f=prefs.getInt("tema4_1_f", 0);
			tema5_a=prefs.getInt("tema5_1_a", 0);
			tema5_f=prefs.getInt("tema5_1_f", 0);
			tema6_a=prefs.getInt("tema6_1_a", 0);
			tema6_f=prefs.getInt("tema6_1_f", 0);
			
		}
		// Si se juega el nivel 2, obtenemos las estadisticas del nivel 2 en local
		if(prefs.getInt("niveles", 0)==2){
			// Cogemos los aciertos y fallos del nivel 2
			tema1_a=prefs.getInt("tema1_2_a", 0);
			tema1_f=prefs.getInt("tema1_2_f", 0);
			tema2_a=prefs.getInt("tema2_2_a", 0);
			tema2_f=prefs.getInt("tema2_2_f", 0);
			tema3_a=prefs.getInt("tema3_2_a", 0);
			tema3_f=prefs.getInt("tema3_2_f", 0);
			tema4_a=prefs.getInt("tema4_2_a", 0);
			tema4_f=prefs.getInt("tema4_2_f", 0);
			tema5_a=prefs.getInt("tema5_2_a", 0);
			tema5_f=prefs.getInt("tema5_2_f", 0);
			tema6_a=prefs.getInt("tema6_2_a", 0);
			tema6_f=prefs.getInt("tema6_2_f", 0);
		}

		if(prefs.getInt("niveles", 0)==1){
			puntos=prefs.getInt("puntos1", 0);
			vidas=prefs.getInt("vidas1", 0);
			segundos=prefs.getInt("segundos1", 0);
			minutos=prefs.getInt("minutos1", 0);
			// Level names sent in the nivel field; any other "niveles" value leaves nivel_cadena
			// unchanged.
			nivel_cadena="Basico";
		}
		
		if(prefs.getInt("niveles", 0)==2){
			puntos=prefs.getInt("puntos2", 0);
			vidas=prefs.getInt("vidas2", 0);
			segundos=prefs.getInt("segundos2", 0);
			minutos=prefs.getInt("minutos2", 0);
			nivel_cadena="Avanzado";
		}
		
		// Obtenemos las rondas
		int rondas=prefs.getInt("rondas", 0);
		
		// Introducimos las estadisticas
		estadistica=estadistica+"&vidas="+vidas;
		// The rounds count comes from an unsuffixed key that both levels share.
		estadistica=estadistica+"&rondas="+rondas;
		// The time is sent unpadded, so 3 minutes 7 seconds posts as 3:7.
		estadistica=estadistica+"&tiempo="+minutos+":"+segundos;
		estadistica=estadistica+"&tema1_a="+tema1_a;
		estadistica=estadistica+"&tema1_f="+tema1_f;
		estadistica=estadistica+"&tema2_a="+tema2_a;
		estadistica=estadistica+"&tema2_f="+tema2_f;
		estadistica=estadistica+"&tema3_a="+tema3_a;
		estadistica=estadistica+"&tema3_f="+tema3_f;
		estadistica=estadistica+"&tema4_a="+tema4_a;
		estadistica=estadistica+"&tema4_f="+tema4_f;
		estadistica=estadistica+"&tema5_a="+tema5_a; 
		estadistica=estadistica+"&tema5_f="+tema5_f;
		estadistica=estadistica+"&tema6_a="+tema6_a; 
		estadistica=estadistica+"&tema6_f="+tema6_f;
		estadistica=estadistica+"&identificador="+identificador; 
		estadistica=estadistica+"&nivel="+nivel_cadena;
	
		
		// Only the player name passes through Uri.encode, so an & or = in it cannot split into
		// extra fields; every other value is appended as it is.
		byte[] postData = EncodingUtils.getBytes("nombre="+Uri.encode(nombre_usuario)+"&puntuacion="+puntos+"&ong="+ong+estadistica, "BASE64");
	   	
	   	// postUrl sends the body as an HTTP POST and loads the response into the WebView.
	   	webview.postUrl("http://www.scores-server.example/game/ong.php", postData);
	    
	    }
	
	    public void borrar_partida(){
			SharedPreferences prefs5 = getSharedPreferences("guarda",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor5 = prefs5.edit();
			
			// Levels 1 and 2 get the same reset values under keys with their own suffix.
			if(prefs5.getInt("niveles", 0)==1){
				editor5.putInt("terminada1", 1);
				editor5.putInt("puntos1", 0);
				editor5.putInt("posicion1", 1);
				editor5.putInt("segundos1",0);
				editor5.putInt("minutos1",0);
				editor5.putInt("tema1_1_a", 0);
				editor5.putInt("tema1_1_f", 0);
				editor5.putInt("tema2_1_a", 0);
				editor5.putInt("tema2_1_f", 0);
				editor5.putInt("tema3_1_a", 0);
				editor5.putInt("tema3_1_f", 0);
				editor5.putInt("tema4_1_a", 0);
				editor5.putInt("tema4_1_f", 0);
				editor5.putInt("tema5_1_a", 0);
				editor5.putInt("tema5_1_f", 0);
				editor5.putInt("tema6_1_a", 0);
				editor5.putInt("tema6_1_f", 0);
				editor5.putInt("legalito_1_1", 0);
				editor5.putInt("legalito_2_1", 0);
				editor5.putInt("legalito_3_1", 0);
				editor5.putInt("legalito_4_1", 0);
				editor5.putInt("legalito_5_1", 0);
				editor5.putInt("vidas1",3);
				editor5.putString("todos_1", "no");

				// Committed before the separate user preferences file is edited with its own
				// editor.
				editor5.commit();
				
				// Ponemos en el usuario que se ha abandonado la partida
				SharedPreferences prefs6 = getSharedPreferences("guarda_usuario",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor6 = prefs6.edit();
				editor6.putInt("partida1",0);
				editor6.commit();
				
			}
			// Si se juega el nivel 2
			if(prefs5.getInt("niveles", 0)==2){
				editor5.putInt("terminada2", 1);
				editor5.putInt("puntos2", 0);
				editor5.putInt("posicion2", 1);
				editor5.putInt("segundos2",0);
				editor5.putInt("minutos2",0);
				editor5.putInt("tema1_2_a", 0);
				editor5.putInt("tema1_2_f", 0);
				editor5.putInt("tema2_2_a", 0);
				editor5.putInt("tema2_2_f", 0);
				editor5.putInt("tema3_2_a", 0);
				editor5.putInt("tema3_2_f", 0);
				editor5.putInt("tema4_2_a", 0);
				editor5.putInt("tema4_2_f", 0);
				editor5.putInt("tema5_2_a", 0);
				editor5.putInt("tema5_2_f", 0);
				editor5.putInt("tema6_2_a", 0);
				editor5.putInt("tema6_2_f", 0);
				editor5.putInt("vidas2",3);
				editor5.putInt("legalito_1_2", 0);
				editor5.putInt("legalito_2_2", 0);
				editor5.putInt("legalito_3_2", 0);
				editor5.putInt("legalito_4_2", 0);
				editor5.putInt("legalito_5_2", 0);
				editor5.putString("todos_2", "no");
				editor5.commit();
				
				// Ponemos en el usuario que se ha abandonado la partida
				SharedPreferences prefs7 = getSharedPreferences("guarda_usuario",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor7 = prefs7.edit();
				editor7.putInt("partida2",0);
				editor7.commit();

			}
			
			
			// Commits once more; when "niveles" matches neither level the editor holds no changes.
			editor5.commit();
	    }

	
	
	  
	/**
	 * Leaving this screen for any reason clears the saved game. The players are freed only when
	 * the screen is destroyed, so the open bonus dialog can still play after a return.
	 */
	@Override
	protected void onPause() {
	
	  // Si se abandona el juego, se borra.
	  super.onPause();
	  
	  borrar_partida();
		
	}
	
	@Override
	protected void onDestroy() {
	  // Both players were created in onCreate, and they are released only here.
	  super.onDestroy();
		
	  // Soltamos los reproductores
	  mp_2.release();
      mp_3.release();
		
	}
	  
	
}
