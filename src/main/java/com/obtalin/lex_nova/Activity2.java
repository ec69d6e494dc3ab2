/*
 * Runs one question turn of a law quiz game. onCreate restores lives, points and elapsed time for
 * the current level from the "guarda" preferences, turns the topic number held by the recogedor
 * instance into a question topic, replaces the Hilo timer thread and shows the first question.
 * genera_pregunta pulls a random row of the chosen area from the preguntas table, shuffles its
 * three answers over three toggle buttons and marks the answer from column respuesta1 as correct
 * through the buttons' view ids. A press goes through pulsa and then Comprobar_respuesta, which
 * update per-topic statistics, points, won legalitos and lives, and then either ask another
 * final-round question or leave for tablero, gameover, ajustes or juegodeCine. Nearly every stored
 * value exists twice, with key suffix 1 or 2 chosen by the stored "niveles" value, and the
 * recogedor instance carries topic, time, timer thread and legalito flags between screens.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Random;

public class Activity2 extends Activity {
	/*Variables de el hilo*/
	Hilo thread;
	/**
	 * Holder returned by recogedor.getInstance(). onCreate reads the topic, the elapsed time and
	 * the previous Hilo from it. The activity writes back the new Hilo, the won legalitos and the
	 * round counter, so the next screen can read them.
	 */
	recogedor mi_recogedor = recogedor.getInstance();
	/*Fin variables hilo*/
	
	/*Variables de todos los elementos*/
	public MediaPlayer mp;
	public MediaPlayer mp_2;
	public MediaPlayer mp_3;
	/**
	 * Screen width in pixels, read in onCreate. Dialogs compare it with 370 (or 470) to choose
	 * between standard placement and a title-less dialog pinned to the top-left corner.
	 */
	public int anchura;
	/**
	 * System vibrator, used for 500 ms on a wrong answer when the vibracion setting is 1. It is
	 * cancelled before leaving for tablero or gameover.
	 */
	public Vibrator v;
	
	/* Elementos imprescindibles para obtener el tema de la pregunta*/
	private final String BD_TABLA = "preguntas";
	/**
	 * Picks a random topic from 1 to 5 when the centre square (tema 0) is played before the final
	 * round is unlocked.
	 */
	Random tema_ale = new Random();
	/**
	 * These four lists are parallel: genera_pregunta appends one database row to each, and
	 * num_pregunta indexes the row being shown. Respuestas1_array holds the answer that counts as
	 * correct.
	 */
	ArrayList<String> Preguntas_array = new ArrayList<String>();
	ArrayList<String> Respuestas1_array = new ArrayList<String>();
	ArrayList<String> Respuestas2_array = new ArrayList<String>();
	ArrayList<String> Respuestas3_array = new ArrayList<String>();
  	
	/**
	 * Indexed by tema+2. Index 2 is the centre (tema 0), 3 to 8 are topics 1 to 6, and 9 to 13 are
	 * the legalito versions of topics 1 to 5 (tema 7 to 11).
	 */
	public String[] temas_array={ "","","Centro","Derecho Laboral","Derecho Penal","Derecho Constitucional","Derecho Civil","Derecho Administrativo","Derechos Humanos","Legalito Laboral","Legalito Penal","Legalito Constitucional","Legalito Civil","Legalito Administrativo"};
	/**
	 * Text colours for topics 1 to 6, read as colores[tema-1] through Color.parseColor.
	 */
	public String[] colores={ "#dd1e25", "#1483c1", "#fdb414", "#78a33e", "#623e98","#ffffff"};	
	/**
	 * Chosen through num_mensaje after a correct non-final answer. Index 0 is shown when the
	 * legalito is already held, 1 to 5 when the legalito of topic 1 to 5 is won, and 6 for an
	 * ordinary correct answer. Index 7 introduces the final round.
	 */
	public String[] mensajes = {"¡Ya tienes este legalito!","¡Enhorabuena! Has ganado el Legalito de D. Laboral","¡Enhorabuena! Has ganado el Legalito de D. Penal","¡Enhorabuena! Has ganado el Legalito de D. Constitucional","¡Enhorabuena! Has ganado el Legalito de D. Civil","¡Enhorabuena! Has ganado el Legalito de D. Administrativo","¡Respuesta correcta!","¡Estás a punto de conseguirlo! Debes responder correctamente a 4 de 6 preguntas y completarás el juego, pero cuidado porque si fallas perderás una vida, así que piensa bien cada respuesta.","!Correcto! Sigue asi sólo te quedan"};
	
	// Variables para pillar la referencia a las imagenes
 	public Button ajustes;
 	public Button logo;
 	Hand handler;
 	/**
 	 * Badge slots for topics 1 to 5 in order. pone_legalitos swaps in the badge drawable for each
 	 * legalito already won in the current level.
 	 */
 	ImageView legalito1_img;	
 	ImageView legalito2_img;	
 	ImageView legalito3_img;	
 	ImageView legalito4_img;	
 	ImageView legalito5_img;
 	/*variables de las preguntas y respuestas para pasarlas por layout*/
 	public ToggleButton boton1;
 	/**
 	 * These answer buttons get new text and new view ids from genera_pregunta for every question.
 	 * Comprobar_respuesta compares those ids, so the buttons are always reached through these
 	 * fields rather than looked up again.
 	 */
 	public ToggleButton boton2;
 	public ToggleButton boton3;
 	public TextView Num_pregunta;
 	/**
 	 * Index into mensajes for the dialog after a correct non-final answer. onCreate sets it to 1
 	 * to 5 or 0 for legalito questions, and Comprobar_respuesta sets it to 6 for ordinary ones.
 	 */
 	public int num_mensaje;
 	/**
 	 * View id of the last pressed answer button, stored by pulsa.
 	 */
 	public int num_respuesta;
 	/**
 	 * View id given to the button that shows Respuestas1_array, which equals num_pregunta at the
 	 * time genera_pregunta ran.
 	 */
 	public int respuesta_correcta;
 	public int puntos;
 	/**
 	 * Points for a correct answer: puntos_legalito for a legalito question and puntos_normal
 	 * otherwise. Neither is added while tema is 6.
 	 */
 	public int puntos_legalito=50;
 	public int puntos_normal=10;
 	public int puntos_vida=200;
 	public int puntos_aciertos=50;
 	public int pregunta_legalito=0;// Indica si la pregunta da puntos por legalito o no.
 	/**
 	 * Number of final-round questions answered so far. When it passes 5, the sixth answer has been
 	 * given and the round is scored.
 	 */
 	public int rondaFinal;
 	public TextView texto_pregunta;
 	public TextView texto_vidas;
 	public TextView texto_puntos;
 	public TextView texto_ronda;
 	public TextView texto_tema;
 	public TextView texto_tiempo;
 	public int vidas;
 	/**
 	 * Persistent question counter stored under "rondas". genera_pregunta increments it and passes
 	 * it to the recogedor through setContador.
 	 */
 	public int ronda_general;
 	
 	//Variables del tema y de la pregunta actual
  	public int tema = 1;
  	public int fallo_derechos = 1;
  	public int num_pregunta = 0;
  	//Variables de la ronda final
  	public int pregunta_final1=0;	
  	/**
  	 * pregunta_final1 and pregunta_final2 become 1 in genera_pregunta when the centre is reached
  	 * with all legalitos of level 1 or level 2 held. While either is 1, Comprobar_respuesta takes
  	 * its final-round branches.
  	 */
  	public int pregunta_final2=0;	
  	/**
  	 * Index into temas_finales, advanced after each final-round answer. genera_pregunta uses it
  	 * while it is below 6.
  	 */
  	public int ronda=0;
  	/**
  	 * fallos and aciertos count wrong and right answers inside the final round. At least 4 right
  	 * after six questions wins the game.
  	 */
  	public int fallos=0;
  	public int aciertos=0;
  	/**
  	 * Final-round topics in order: one question on each of topics 1 to 6.
  	 */
  	public int[] temas_finales={1,2,3,4,5,6};
  	public int orden=1;	
  	public int contador=1;
  	/**
  	 * Per-topic correct (_a) and wrong (_f) counters. estadistica_aciertos and estadistica_fallos
  	 * set them to the stored temaT_N_a or temaT_N_f value plus one, and store them back.
  	 */
  	public int tema1_a=0;
  	public int tema1_f=0;
  	public int tema2_a=0;
  	public int tema2_f=0;
  	public int tema3_a=0;
  	public int tema3_f=0;
  	public int tema4_a=0;
  	public int tema4_f=0;
  	public int tema5_a=0;
  	public int tema5_f=0;
  	public int tema6_a=0;
  	public int tema6_f=0;
  	Toast t;
  	
  	/*Variables Mezclar*/
  	public int semilla; // Semilla
  	public int seg; // Segundos
  	public int seg_parcial=0; // Segundos parcial
  	public int min;// Minutos
  	public int min_parcial=0;// Minutos Parcial
  	public int pos_y;// Posicíon

	
  	/**
  	 * Builds the screen for one question. It loads the level's lives, points and time, maps the
  	 * topic, replaces the timer thread, shows won legalitos and the first question, and wires the
  	 * buttons and quit dialogs.
  	 */
  	public void onCreate(Bundle savedInstanceState) {
  	    super.onCreate(savedInstanceState);
  	    // The no-title and fullscreen window settings come before setContentView, because window
  	    // features have to be requested before content is added.
  	    requestWindowFeature(Window.FEATURE_NO_TITLE);
  	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
  	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
  	    
  	    setContentView(R.layout.pregunta);
		
  	    /*Vibracion*/
  	    v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
  	    
  	    /*Sonido*/
  	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  	    // Sound played when a legalito question is answered correctly and the sonido setting is 1.
  	    // The exit paths release it before starting the next activity.
  	    mp = MediaPlayer.create(this, R.raw.correcto_1);
  	    
  	  	// The stored "niveles" value (1 or 2) decides which key set is read throughout this class.
  	  	// With any other value, vidas stays 0 here.
  	  	SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
		if(prefs.getInt("niveles",0)==1){
			vidas=prefs.getInt("vidas1",0);
		}
		if(prefs.getInt("niveles",0)==2){
			vidas=prefs.getInt("vidas2",0);
		}
		ronda_general=prefs.getInt("rondas",0);
		
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();	
		// Pixel width of the default display, used only for dialog placement.
		anchura = display.getWidth(); 
		Log.e("Anchura", ""+anchura);
		

  	    Log.e("Control de tema", "Tema "+(mi_recogedor.getTema()-2));
  	    // tema is the recogedor's topic minus 2. 0 is the centre square, 1 to 5 are the law
  	    // topics, 6 is Derechos Humanos, and 7 to 11 are legalito questions for topics 1 to 5. For
  	    // example, getTema() 5 gives tema 3, labelled temas_array[5], Derecho Constitucional.
  	    tema=mi_recogedor.getTema()-2;
  	    
  	  // Loads this level's points and stores the recogedor's elapsed seconds and minutes under the
  	  // level's keys, so the timer threads set up below start from that time.
  	  if(prefs.getInt("niveles",0)==1){
  		puntos=prefs.getInt("puntos1",0);
  		SharedPreferences.Editor editor_ = prefs.edit();
		editor_.putInt("segundos1", mi_recogedor.getSegundos());
		editor_.putInt("minutos1", mi_recogedor.getMinutos());
		editor_.commit();
		seg=prefs.getInt("segundos1",0);
	}	
  	if(prefs.getInt("niveles",0)==2){		
  		puntos=prefs.getInt("puntos2",0);
	  	SharedPreferences.Editor editor_ = prefs.edit();
		editor_.putInt("segundos2", mi_recogedor.getSegundos());
		editor_.putInt("minutos2", mi_recogedor.getMinutos());
		editor_.commit();
		seg=prefs.getInt("segundos2",0);
	}	

  	    // Elementos del layout
  	    boton1=(ToggleButton)findViewById(R.id.btnRespuesta1);
  	    boton2=(ToggleButton)findViewById(R.id.btnRespuesta2);
  	    boton3=(ToggleButton)findViewById(R.id.btnRespuesta3);
  	    logo = (Button)findViewById(R.id.logo_1);
  	    ajustes =(Button)findViewById(R.id.logo_0);
  	    texto_pregunta=(TextView)findViewById(R.id.pregunta_txt);
  	    texto_vidas=(TextView)findViewById(R.id.vidas_txt);
  	    texto_tiempo=(TextView)findViewById(R.id.tiempo_txt);
  	    legalito1_img=(ImageView)findViewById(R.id.legalito_2_2); // Laboral
  	    legalito2_img=(ImageView)findViewById(R.id.legalito_2); // Penal
  	    legalito3_img=(ImageView)findViewById(R.id.legalito_3_1); // Constitucion
  	    legalito4_img=(ImageView)findViewById(R.id.legalito_4);//Civil
  	    legalito5_img=(ImageView)findViewById(R.id.legalito_1_1);//administrativo
  	    texto_puntos=(TextView)findViewById(R.id.puntos_txt);
  	    texto_tema=(TextView)findViewById(R.id.tematica_txt);
  	  	// The label is read before the remapping below. Legalito topics therefore show the
  	  	// "Legalito ..." entries: tema 8 shows temas_array[10], Legalito Penal.
  	  	texto_tema.setText( ""+temas_array[tema+2]);
  	    SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
  	    // Each legalito topic 7 to 11 is mapped back to law topic 1 to 5 (tema minus 6), so the
  	    // same database area is queried, and pregunta_legalito is set. num_mensaje becomes that
  	    // topic number if the level's legalito_T key is still 0, or 0 if it is already won.
  	    if(tema==7){// Laboral
  	    	tema=1;
  			pregunta_legalito=1;
  			if(prefs1.getInt("niveles",0)==1){
  				if(prefs1.getInt("legalito_1_1",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=1;
  				else
  					num_mensaje=0;
  			}
  			if(prefs1.getInt("niveles",0)==2){
  				if(prefs1.getInt("legalito_1_2",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=1;
  				else
  					num_mensaje=0;
  			}
  	    }
  	    if(tema==8){// Penal
  	    	tema=2;
  			pregunta_legalito=1;
  			if(prefs1.getInt("niveles",0)==1){
  				if(prefs1.getInt("legalito_2_1",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=2;
  				else
  					num_mensaje=0;
  			}
  			if(prefs1.getInt("niveles",0)==2){
  				if(prefs1.getInt("legalito_2_2",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=2;
  				else
  					num_mensaje=0;
  			}
  	    }
  	    if(tema==9){// Constitucion
  	    	tema=3;
  			pregunta_legalito=1;
  			if(prefs1.getInt("niveles",0)==1){
  				if(prefs1.getInt("legalito_3_1",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=3;
  				else
  					num_mensaje=0;
  			}
  			if(prefs1.getInt("niveles",0)==2){
  				if(prefs1.getInt("legalito_3_2",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=3;
  				else
  					num_mensaje=0;
  			}
  	    }
  	    if(tema==10){// Civil
  	    	tema=4;
  			pregunta_legalito=1;
  			if(prefs1.getInt("niveles",0)==1){
  				if(prefs1.getInt("legalito_4_1",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=4;
  				else
  					num_mensaje=0;
  			}
  			if(prefs1.getInt("niveles",0)==2){
  				if(prefs1.getInt("legalito_4_2",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=4;
  				else
  					num_mensaje=0;
  			}
  	    }
  	    if(tema==11){//Administrativo
  	    	tema=5;
  			pregunta_legalito=1;
  			if(prefs1.getInt("niveles",0)==1){
  				if(prefs1.getInt("legalito_5_1",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=5;
  				else
  					num_mensaje=0;
  			}
  			if(prefs1.getInt("niveles",0)==2){
  				if(prefs1.getInt("legalito_5_2",0) == 0)// Garantiza que no se repitan los mensajes, si es 0 es porque no se ha lanzado el mensaje
  					num_mensaje=5;
  				else
  					num_mensaje=0;
  			}
  	    }
  	    // Only topics 1 to 6 get a colour here, from colores[tema-1]. tema 0 keeps the layout's
  	    // colour until a final-round topic is chosen.
  	    if(tema >=1)
  			texto_tema.setTextColor(Color.parseColor(colores[tema-1]));
  		
  		SharedPreferences pr = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
  		Log.e("Mensaje", "Numero de mensaje"+num_mensaje);
 		
  		Hilo threadAnt=mi_recogedor.getHilo();
  		/*
		* Ponemos al hilo anterior el tiempo guardado en preferencias.
		*/
  		if(pr.getInt("niveles",0)==1){
  			threadAnt.setSegundos(pr.getInt("segundos1", 0));
  			threadAnt.setMinutos(pr.getInt("minutos1", 0));
  		}	
  		if(pr.getInt("niveles",0)==2){
  			threadAnt.setSegundos(pr.getInt("segundos2", 0));
  			threadAnt.setMinutos(pr.getInt("minutos2", 0));
  		}
  		
		/*Una vez los hemos cambiado o asignado el mismo tiempo lo creamos*/
		if(pr.getInt("niveles",0)==1)	
	  		thread = new Hilo(texto_tiempo,texto_vidas,this,prefs.getInt("segundos1", 0),prefs.getInt("minutos1", 0));
	  	// Only levels 1 and 2 create a thread, so the start call below needs niveles to hold one
	  	// of those values.
	  	if(pr.getInt("niveles",0)==2)	
	  		thread = new Hilo(texto_tiempo,texto_vidas,this,prefs.getInt("segundos2", 0),prefs.getInt("minutos2", 0));
	  	
	  	/*Arrancamos el hilo nuevo y lo guardamos en el recogedor*/
	  	thread.start();
	  	// The recogedor keeps this running Hilo. Comprobar_respuesta saves its time, and onDestroy
	  	// stops it with detener(true).
	  	mi_recogedor.setHilo(thread);
	  	
  	    comprueba_legalitos();
  	    pone_legalitos();
  	    genera_pregunta();
  	  // On Click's
  	    logo.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sitio-juego.example"));
				startActivity(i);
  			}
  		});	  
  	    
  	    // Each answer button first stores its current view id through pulsa. Comprobar_respuesta
  	    // then compares that id with respuesta_correcta.
  	    boton1.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				pulsa(boton1); 
  				Comprobar_respuesta();
  			}
  		});
  	    
  	    boton2.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				pulsa(boton2);	
  				Comprobar_respuesta();
  				
  			}
  		});
  	    
  	    boton3.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				pulsa(boton3);
  				Comprobar_respuesta();
  				
  			}
  		});
	    
  	   // Quit confirmation used while lives remain. Si takes a stored life, releases the sound
  	   // player and switches to the ajustes activity; ajustes.class names the type, not the button
  	   // field of the same name.
  	   AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
	   alert2.setCancelable(false);
 	   alert2.setMessage("¿Seguro que quieres abandonar la partida?. Si abandonas ahora perderás una vida");
 	   alert2.setPositiveButton("Si", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {              
              
          		quita_vida();
      			
          		Intent cambia_intent = new Intent();   
  				cambia_intent.setClass(Activity2.this, ajustes.class);			
  				mp.release();
  				startActivity(cambia_intent);
  				finish();
              	dialog.cancel();
              	
             }
           });
 	   alert2.setNegativeButton("No", new DialogInterface.OnClickListener() {
 	          public void onClick(DialogInterface dialog, int whichButton) {
               dialog.cancel();
              }
    		});
 	   // Quit confirmation used once no lives remain. Si takes a life and ends the game through
 	   // game_over.
 	   AlertDialog.Builder alert3 = new AlertDialog.Builder(this);
 	   alert3.setCancelable(false);
	   alert3.setMessage("¿Seguro que quieres abandonar la partida?. Si abandonas ahora perderás la partida");
	   alert3.setPositiveButton("Si", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int whichButton) {              
           
       		quita_vida();
   			game_over();
       		dialog.cancel();
             }
          });
	   alert3.setNegativeButton("No", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
           }
 		});
  	    // A positive vidas picks the lose-a-life dialog; 0 or less picks the lose-the-game dialog.
  	    ajustes.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View view) {
  				if(vidas>0)
  				alert2.show();
  				else
  				alert3.show();	
  			}	
 		});
 		}
  	

  	/**
  	 * Returns a random order of 1, 2 and 3 by a Fisher–Yates shuffle. Entry k says which answer
  	 * column goes on button k+1.
  	 */
  	public int[] mezclar (){	
		int[] Orden = new int[3];
		int[] temp = new int[3];
		int j;
		
		Orden[0]=1;
		Orden[1]=2;
		Orden[2]=3;
		
		
		int i = 3;
		while(i>0){
			// j is drawn from 0 to i-1 before i is decremented, so each step swaps position i-1
			// with a position at or below it; temp is only swap scratch. For example, draws 1, 0,
			// 0 turn {1,2,3} into {1,3,2}, then {3,1,2}, then leave {3,1,2}.
			j=(int)( Math.floor( Math.random()*i ) );
			i--;
			temp[i]= Orden[i];
			Orden[i]=Orden[j];	
			Orden[j]=temp[i];
			
		}
		
	return Orden;
	
		
	}

  	/**
  	 * Checks the pressed button and stores its current view id, which encodes the answer column.
  	 * Comprobar_respuesta has to follow to act on it.
  	 */
  	public void pulsa( ToggleButton boton){
  		
  		boton.setChecked(true);
  		
  		num_respuesta=boton.getId();
  		
  		
  	}
  	
  	/**
  	 * Compares num_respuesta with respuesta_correcta. It first saves the running time and handles
  	 * a wrong answer to the human-rights second chance. A correct answer updates statistics,
  	 * legalitos and points; a wrong one reveals the right button, vibrates and updates statistics.
  	 * Both paths then branch on whether a final-round flag is set.
  	 */
  	public void Comprobar_respuesta(){
  		Log.e("TIEMPO RESPUESTA",texto_tiempo.getText().toString() );
  		Log.e("INICIO COMPROBAR ",String.valueOf(fallo_derechos));
  		//guardo el tiempo
  		SharedPreferences prefs_tiempo = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
  		// Saves the time of the recogedor's Hilo under the level's keys before any dialog can
  		// leave the screen, so the next onCreate restores it.
  		SharedPreferences.Editor editor_tiempo = prefs_tiempo.edit();
  		if(prefs_tiempo.getInt("niveles",0)==1) {
  			editor_tiempo.putInt("segundos1",mi_recogedor.getHilo().getSegundos());
  			editor_tiempo.putInt("minutos1",mi_recogedor.getHilo().getMinutos());
  			editor_tiempo.commit();  
  		}
  		if(prefs_tiempo.getInt("niveles",0)==2) {
  			editor_tiempo.putInt("segundos2",mi_recogedor.getHilo().getSegundos());
  			editor_tiempo.putInt("minutos2",mi_recogedor.getHilo().getMinutos());
  			editor_tiempo.commit();		
  		}
  		editor_tiempo.commit();
  		
  		// fallo_derechos follows the human rights second chance. It starts at 1. A wrong normal
  		// answer drops it to 0 and offers a topic 6 question, and the dialog drops it to -1. A
  		// wrong answer to that question arrives here with -1. The value is reset to 0, so any later
  		// normal failure goes straight to losing a life; a right one saves the life below.
  		if(fallo_derechos==-1 && num_respuesta!=respuesta_correcta){
  			fallo_derechos=0;
  			// The life is taken below, by quita_vida. When that is the last one, the dialog there
  			// ends the game, so this one shows only while a life is left to return to the board.
  			if(vidas<0){
  		
   				AlertDialog.Builder alertFin = new AlertDialog.Builder(this);
  				alertFin.setCancelable(false);
  				alertFin.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  		        public void onClick(DialogInterface dialog, int whichButton) {              
  		        	
  		        	game_over();
  					
  					dialog.cancel();
  		          }
  		      	});
  				alertFin.show();	
  			}else if(vidas>0){			
  				// Aceptar releases the sound player, cancels vibration and goes to tablero. The
  				// dialog only waits for the press; the rest of this method keeps running straight
  				// away.
  				AlertDialog.Builder alertComodin = new AlertDialog.Builder(this);
  				alertComodin.setCancelable(false);
  				alertComodin.setMessage("Respuesta incorrecta, pierdes una vida");
  				alertComodin.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  		        public void onClick(DialogInterface dialog, int whichButton) {              
  	
  		        	Intent cambia_intent = new Intent();   
  					cambia_intent.setClass(Activity2.this, tablero.class);   
  					mp.release();
  					v.cancel();
  					startActivity(cambia_intent);
  					finish();
  					
  					dialog.cancel();
  		          }
  		      	});
  				alertComodin.show();	
  	
  			}			
  		}
  		
  			
  		// The answer is correct when the pressed button's id equals the id of the button filled
  		// from Respuestas1_array.
  		if(num_respuesta==respuesta_correcta){//ACIERTO
  			estadistica_aciertos(tema);		   			
   			     			 			
  			// At most one button can match, because genera_pregunta gives the three buttons ids
  			// num_pregunta, +1 and +2.
  			if(boton1.getId()==num_respuesta){
  				boton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
  				boton1.setTextColor(Color.WHITE);
  			}
  			
  			if(boton2.getId()==num_respuesta){
  				boton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
  				boton2.setTextColor(Color.WHITE);
  			}
  			
  			if(boton3.getId()==num_respuesta){
  				boton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
  				boton3.setTextColor(Color.WHITE);
  			}		
  			// Advances the row index so that, in the final round, the next genera_pregunta call
  			// reads the row it appends.
  			num_pregunta++;

  			//Mensajes de legalitos
  			int parcial=0;
  			// Legalito question answered correctly. For topics 1 to 5, the sound plays if enabled,
  			// the level's legalito_T_N key is set to 1 and the recogedor gets the matching
  			// setLegalito call, even when the legalito was already held. A topic 6 question
  			// reached through the second chance skips all of this and earns nothing.
  			if(pregunta_legalito==1){// Comprueba que es pregunta de legalito				
  				if(tema==1){//LABORAL
  					if(saca_sonidos()==1) mp.start();	  					
 		  			SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 		  			if(prefs1.getInt("niveles",0)==1)	
 		  				guarda_legalitos("legalito_1_1");
 		  			if(prefs1.getInt("niveles",0)==2)	
 		  				guarda_legalitos("legalito_1_2");
 		  			
 		  			mi_recogedor.setLegalito1();
  				}
  				if(tema==2){//PENAL
  					if(saca_sonidos()==1) mp.start();	  					
 		  			SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 		  			if(prefs1.getInt("niveles",0)==1)	
 		  				guarda_legalitos("legalito_2_1");
 		  			if(prefs1.getInt("niveles",0)==2)	
 		  				guarda_legalitos("legalito_2_2");
 		  			
 		  			mi_recogedor.setLegalito2();
  				}
  				if(tema==3){//CONSTITUCIONAL
  					if(saca_sonidos()==1) mp.start();	  					
 		  			SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 		  			if(prefs1.getInt("niveles",0)==1)	
 		  				guarda_legalitos("legalito_3_1");
 		  			if(prefs1.getInt("niveles",0)==2)	
 		  				guarda_legalitos("legalito_3_2");
 		  			
 		  			mi_recogedor.setLegalito3();
  				}
  				if(tema==4){//CIVIL   				
  					if(saca_sonidos()==1) mp.start();
 		  			SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 		  			if(prefs1.getInt("niveles",0)==1)	
 		  				guarda_legalitos("legalito_4_1");
 		  			if(prefs1.getInt("niveles",0)==2)	
 		  				guarda_legalitos("legalito_4_2");
 		  			
 		  			mi_recogedor.setLegalito4();
  				}
  			
  				if(tema==5){//ADMINISTRATIVO   				
  					if(saca_sonidos()==1) mp.start();
 		  			SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 		  			if(prefs1.getInt("niveles",0)==1)	
 		  				guarda_legalitos("legalito_5_1");
 		  			if(prefs1.getInt("niveles",0)==2)	
 		  				guarda_legalitos("legalito_5_2");
 		  			
 		  			mi_recogedor.setLegalito5();
  				}
	  		if(tema!=6) // Si el tema no es derechos humanos le damos puntos si no no le damos puntos
  				parcial+=puntos_legalito;
  			}else{//pregunta no legalito
  				// Ordinary question: the dialog uses mensajes[6], and puntos_normal (10) is earned
  				// unless the topic is 6.
  				num_mensaje=6;
  				if(tema!=6) // Si el tema no es derechos humanos le damos puntos si no no le damos puntos
  					parcial+=puntos_normal;
  			}

 	  		// guarda en shared preferences
			SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
 	  	    // The new total is written to the level's puntos key and then read back into puntos,
 	  	    // so the field matches storage. For example, 120 held and 50 earned writes and shows
 	  	    // 170.
 	  	    SharedPreferences.Editor editor1 = prefs.edit();
 	  	    if(prefs.getInt("niveles",0)==1){	 	  		
	  			editor1.putInt("puntos1", puntos+parcial);
	  			editor1.commit();
 	  	    }
 	  	    if(prefs.getInt("niveles",0)==2){
	  			editor1.putInt("puntos2", puntos+parcial);
	  			editor1.commit();
 	  	    }
	  		 // Recoge los puntos.
 	  	    if(prefs.getInt("niveles",0)==1){
 	  	    puntos=prefs.getInt("puntos1",0);}
 	  	    if(prefs.getInt("niveles",0)==2){
 	  	    puntos=prefs.getInt("puntos2",0);}
 	  	    
 	   	    // Pone los puntos.  	  	    
 	  	    texto_puntos.setText("Puntos: "+puntos);
 	  	    
	  		// Final round, for either level: every answer counts in rondaFinal, and a correct one
	  		// also counts in aciertos.
	  		if(pregunta_final1==1||pregunta_final2==1){	  			
				rondaFinal++;
				aciertos++;
				

				Log.e("ACIERTOFINAL","Fallos:" +fallos+" Aciertos:"+aciertos+"Ronda :"+rondaFinal);				
				if(boton1.getId()==num_respuesta){// Marca la respuesta correcta.
	 				boton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
	 				boton1.setTextColor(Color.WHITE);
	 			}else if(boton2.getId()==num_respuesta){
	 				boton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
	 				boton2.setTextColor(Color.WHITE);
	 			}else if(boton3.getId()==num_respuesta){
	 				boton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
	 				boton3.setTextColor(Color.WHITE);
	 			}		
				
				// Questions 1 to 5 of the final round show the running counts. The next question
				// is generated at once, without waiting for Aceptar.
				if(rondaFinal<=5){					
					Log.e("ACIERTOFINAL","ACIERTO Y NO ES LA ULTIMA PREGUNTA");
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setCancelable(false);
					alert.setMessage("¡Has Acertado! LLevas "+fallos+" Fallos, "+aciertos+" Aciertos. Ronda: "+rondaFinal);
	
					alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int whichButton) {    
		        		dialog.cancel();					
		        	}});
					alert.show();
					// ronda is advanced before genera_pregunta so that it reads the next entry of
					// temas_finales.
					ronda++;
					genera_pregunta();
						
				}else if(rondaFinal>5){
					// After the sixth answer, fewer than 4 correct costs a life. For example, 3 of
					// 6 loses a life and 4 of 6 wins.
					if(aciertos<4){
						if(vidas>0){// Pierde una vida			
							Log.e("ACIERTOFINAL","ACIERTO, ES LA ULTIMA PREGUNTA Y NO SE HA GANADO LA RONDA");						
							AlertDialog.Builder alertf = new AlertDialog.Builder(this);
			 				alertf.setCancelable(false);
			 				alertf.setMessage("Has acertado pero no has conseguido cuatro respuestas correctas en la ronda final, pierdes una vida");	
			 				alertf.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			 		        public void onClick(DialogInterface dialog, int whichButton) {              
			 		        	
			 		        	quita_vida();	
								Intent cambia_intent = new Intent();   
								cambia_intent.setClass(Activity2.this, tablero.class);   
								mp.release();
								v.cancel();
								startActivity(cambia_intent);
								
								finish();
								
								dialog.cancel();
			 		          }
			 		      	});
			 		   
			 		   // Screens wider than 370 px get the standard dialog. Narrower ones get a
			 		   // title-less dialog placed from the top-left corner at 2 px offsets.
			 		   if(anchura>370)
			 			   alertf.show();
			 		   else{
			 			   final AlertDialog dialog_3 = alertf.create();
			 			   dialog_3.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 			   
			 			   
			 			   WindowManager.LayoutParams wmlp = dialog_3.getWindow().getAttributes();
			 			   wmlp.gravity = Gravity.TOP | Gravity.LEFT;   
			 			   wmlp.x = 2;
			 			   wmlp.y = 2;   //y position
			 			   dialog_3.getWindow().setAttributes(wmlp);
			 			   dialog_3.show();
			 		   }
						}	
						// vidas does not change until Aceptar is pressed, so this check and the
						// one above never both hold.
						if(vidas<=0){// Se le acaban las vidas y pierde el juego.
							AlertDialog.Builder alert5 = new AlertDialog.Builder(this);
							alert5.setCancelable(false);
							alert5.setMessage("Has acertado pero no has conseguido cuatro respuestas correctas en la ronda final y pierdes tu última vida. Fin del juego, ¡Sigue intentándolo!");	
							alert5.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {  
								quita_vida();
								game_over();						
								dialog.cancel();
					          }
					      	});
						alert5.show();
						texto_vidas.setText("Vidas: "+vidas);
						}	
					}else{
						// Four or more correct answers in the final round store ganador = "si"
						// before the gameover screen is opened.
						SharedPreferences prefs2 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
						Log.e("ACIERTOFINAL","ACIERTO, ES LA ULTIMA PREGUNTA Y GANO EL JUEGO");
						SharedPreferences.Editor editor7 = prefs2.edit();
						editor7.putString("ganador","si");
						editor7.commit();
						game_over();
						
					}						
				}
	  			
	  		}	  	  			
  			else{
	  		// Outside the final round, a correct topic 6 answer means the human-rights second
	  		// chance succeeded. No points are added, and no life is taken.
	  		if(tema==6){
	  			
	  			AlertDialog.Builder alert = new AlertDialog.Builder(this);
	 			alert.setCancelable(false);
	 			alert.setMessage("¡Respuesta correcta! Has evitado perder una vida");	
	 			alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
	 		        public void onClick(DialogInterface dialog, int whichButton) {              

						Intent cambia_intent = new Intent();   
						cambia_intent.setClass(Activity2.this, tablero.class);   
						mp.release();
						v.cancel();
						startActivity(cambia_intent);
						
						finish();
						
						dialog.cancel();
	 		          }
	 		      	});
	 			alert.show();
	 			
	  		}else{
	  			AlertDialog.Builder alert = new AlertDialog.Builder(this);
	 			alert.setCancelable(false);

  				SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
  				// The message is mensajes[num_mensaje] followed by the points earned. For example,
  				// a first Penal legalito gives num_mensaje 2 and parcial 50.
  				alert.setMessage(mensajes[num_mensaje]+". Consigues " + parcial +" puntos");
  				alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
      	        public void onClick(DialogInterface dialog, int whichButton) {              
      	
      	        	Intent cambia_intent = new Intent();  					
      				cambia_intent.setClass(Activity2.this, tablero.class);	
      				mp.release();
      				v.cancel();
      				startActivity(cambia_intent);
      				
      				finish();
      				
      				dialog.cancel();
      	          }
      	      	});						
		 			alert.show();
	  		}
  			}	  				
  		}  		    					
  		else{//FALLÓ
  				// Reveals the right answer by finding the button whose id is respuesta_correcta
  				// and checking it. The pressed button then gets the error drawable.
  				if(boton1.getId()==respuesta_correcta){
  					Log.e("Entra", respuesta_correcta+" boton 1 "+boton1.getId()+" boton2 "+boton2.getId()+"boton 3"+boton3.getId());
 	 				boton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
 	 				boton1.setTextColor(Color.WHITE);
 	 				boton1.setChecked(true);
 	 			}else if(boton2.getId()==respuesta_correcta){
 	 				Log.e("Entra 2", respuesta_correcta+" boton 1 "+boton1.getId()+" boton2 "+boton2.getId()+"boton 3"+boton3.getId());
 	 				boton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
 	 				boton2.setTextColor(Color.WHITE);
 	 				boton2.setChecked(true);
 	 			}else if(boton3.getId()==respuesta_correcta){
 	 				Log.e("Entra 3", respuesta_correcta+" boton 1 "+boton1.getId()+" boton2 "+boton2.getId()+"boton 3"+boton3.getId());
 	 				boton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_correcta));
 	 				boton3.setTextColor(Color.WHITE);
 	 				boton3.setChecked(true);
 	 			}		 		
	 			if(boton1.getId()==num_respuesta){
	 				boton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));	  			
	 				boton1.setTextColor(Color.WHITE);	  				
		  			
		  		}else if(boton2.getId()==num_respuesta){
	 				boton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));
	 				boton2.setTextColor(Color.WHITE);	 				
		  		}else if(boton3.getId()==num_respuesta){
	 				boton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));
	 				boton3.setTextColor(Color.WHITE);	  				
		  		}	 			
	 			Log.e("Respuesta", respuesta_correcta+" boton 1 "+boton1.getId()+" boton2 "+boton2.getId()+"boton 3"+boton3.getId());
  			
  			// A "vibracion" value of 1 means vibration is on; 0, the default, means off.
  			if( saca_vibracion() == 1)
  				v.vibrate(500);
  				
  	  			
  	  		// The miss is counted against the current tema, which is 6 when the human-rights
  	  		// question was failed.
  	  		estadistica_fallos(tema);
  	  			
  			// Final round: each wrong answer counts in rondaFinal and fallos, and scoring follows
  			// the same 4-of-6 rule as the correct path.
  			if(pregunta_final1==1||pregunta_final2==1){// Pregunta final.
  				rondaFinal++;
  				fallos++;
  				
  				
  				Log.e("FALLOFINAL","Fallos:" +fallos+" Aciertos:"+aciertos+"Ronda :"+rondaFinal);
  				
  				if(boton1.getId()==num_respuesta){
  	  				boton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));
  	  				boton1.setTextColor(Color.WHITE);
  	  			}else if(boton2.getId()==num_respuesta){
  	  				boton2.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));
  	  				boton2.setTextColor(Color.WHITE);
  	  			}else if(boton3.getId()==num_respuesta){
  	  				boton3.setBackgroundDrawable(getResources().getDrawable(R.drawable.pregunta_erronea));
  	  				boton3.setTextColor(Color.WHITE);
  	  			}
  				// Unlike the correct path, the next question is generated only when Aceptar is
  				// pressed. num_pregunta is advanced there, because a wrong answer did not advance
  				// it.
  				if(rondaFinal<=5){					
  					Log.e("FALLOFINAL","FALLO Y NO ES LA ULTIMA PREGUNTA");
  					AlertDialog.Builder alert = new AlertDialog.Builder(this);
  					alert.setCancelable(false);
  					alert.setMessage("¡Has fallado! LLevas "+fallos+" Fallos, "+aciertos+" Aciertos. Ronda: "+rondaFinal);
  	
  					alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  			        public void onClick(DialogInterface dialog, int whichButton) {    
  			        	
  			        	ronda++;
  			        	num_pregunta++;
  			        	genera_pregunta();
  			        	dialog.cancel();
  			          }
  			      	});
  					alert.show();						
  				}else if(rondaFinal>5){
  					// With at least 4 correct after six questions, the game is still won even
  					// though this answer was wrong. For example, 4 right and 2 wrong wins.
  					if(aciertos<4){
						if(vidas>0){// Pierde una vida			
							Log.e("FALLOFINAL","FALLO, ES LA ULTIMA PREGUNTA Y NO SE HA GANADO LA RONDA");						
							AlertDialog.Builder alertf = new AlertDialog.Builder(this);
			 				alertf.setCancelable(false);
			 				alertf.setMessage("Has fallado y no has coseguido superar la ronda de preguntas, pierdes una vida");	
			 				alertf.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			 		        public void onClick(DialogInterface dialog, int whichButton) {              
			 		        	
			 		        	quita_vida();	
								Intent cambia_intent = new Intent();   
								cambia_intent.setClass(Activity2.this, tablero.class);   
								mp.release();
								v.cancel();
								startActivity(cambia_intent);
								
								finish();
								
								dialog.cancel();
			 		          }
			 		      	});
			 		   if(anchura>370)
			 			   alertf.show();
			 		   else{
			 			   final AlertDialog dialog_3 = alertf.create();
			 			   dialog_3.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 			   
			 			   
			 			   WindowManager.LayoutParams wmlp = dialog_3.getWindow().getAttributes();
			 			   wmlp.gravity = Gravity.TOP | Gravity.LEFT;   
			 			   wmlp.x = 2;
			 			   wmlp.y = 2;   //y position
			 			   dialog_3.getWindow().setAttributes(wmlp);
			 			   dialog_3.show();
			 		   }
						}else if(vidas<=0){// Se le acaban las vidas y pierde el juego.
							AlertDialog.Builder alert5 = new AlertDialog.Builder(this);
							alert5.setCancelable(false);
							alert5.setMessage("Has fallado y con ello perdido la última vida. Fin del juego. ¡Sigue intentandolo!");	
							alert5.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {  
								quita_vida();
								game_over();						
								dialog.cancel();
				          }
				      	});
							// This dialog uses a 470 px threshold and 1 px corner offsets, unlike
							// the 370 px and 2 px used by the other dialogs.
							if(anchura>470)
								alert5.show();
							else{
								final AlertDialog dialog_3 = alert5.create();
								dialog_3.requestWindowFeature(Window.FEATURE_NO_TITLE);
								
								
								WindowManager.LayoutParams wmlp = dialog_3.getWindow().getAttributes();
								wmlp.gravity = Gravity.TOP | Gravity.LEFT;   
								wmlp.x = 1;
								wmlp.y = 1;   //y position
								dialog_3.getWindow().setAttributes(wmlp);
								dialog_3.show();
								}					
	
						texto_vidas.setText("Vidas: "+vidas);
	  				} 
					} else{
						SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
	  					Log.e("FALLOFINAL","FALLO, ES LA ULTIMA PREGUNTA Y GANO EL JUEGO");
  						SharedPreferences.Editor editor7 = prefs.edit();
	  					editor7.putString("ganador","si");
	  					editor7.commit();
	  					game_over();
	  				}
  				}
  				}	  				
  			  	else{// Tema normal.
  			  		fallo_derechos--;
  	  			
  	  				if(fallo_derechos==0){// Oportunidad con una pregunta de derechos humanos
  	  				
  	  					
  	  				AlertDialog.Builder alert = new AlertDialog.Builder(this);
  		 			alert.setCancelable(false);
  		 			alert.setMessage("¡Has fallado! Pero si respondes correctamente a una pregunta de Derechos Humanos no perderas una vida");	
  		 			alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
  		 		        public void onClick(DialogInterface dialog, int whichButton) { 
  		 		        	
  	 		  	  			// The topic switches to 6 and the lists are emptied before the new
  	 		  	  			// question is loaded. num_pregunta was not advanced on this path, so
  	 		  	  			// the human-rights row lands at index 0 and is the one shown.
  	 		  	  			tema=6;		 					 							  							  			  			 							
		  	 				Preguntas_array.clear();
		  					Respuestas1_array.clear();
		  					Respuestas2_array.clear();
		  					Respuestas3_array.clear();
  		 		        	
  		 		        	texto_tema.setText("Derechos Humanos");  		 		        	
  		 		        	genera_pregunta();
  		 		        	fallo_derechos--;
  		 		    		Log.e("COMPRUEBA","FALLO_DERECHOS VALE " + String.valueOf(fallo_derechos));
  		 		        	dialog.cancel();
  		 		          }
 		 		      	});
 		 		   if(anchura>370)
 		 			   alert.show();
 		 		   else{
 		 			   final AlertDialog dialog_5 = alert.create();
	 				   dialog_5.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 			   
	 			   
	 				   WindowManager.LayoutParams wmlp = dialog_5.getWindow().getAttributes();
	 				   wmlp.gravity = Gravity.TOP | Gravity.LEFT;   
	 				   wmlp.x = 2;
 					   wmlp.y = 2;  // y position
	 				   dialog_5.getWindow().setAttributes(wmlp);
	 				   dialog_5.show();
  		   			}// end else anchura
  		 			
  	  			}else{// Pierde vidas.
  	  			// quita_vida works from the stored count. The life lost here is persisted at once,
  	  			// before any dialog is shown.
  	  			quita_vida();
  	  			
		  		// Only a count pushed below 0 ends the game. For example, 1 stored life becomes 0,
		  		// only the lives label changes and the screen stays open.
		  		if(vidas<0){
		  			AlertDialog.Builder alert6 = new AlertDialog.Builder(this);
		  			alert6.setCancelable(false);
		  			alert6.setMessage("Has perdido, sigue intentandolo.");
			  			alert6.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				  		   public void onClick(DialogInterface dialog, int whichButton) {              
		  				
					  		    		game_over();
					  					
					  					dialog.cancel();
					  		          }
				  		      	});
			  		if(anchura>370)
			  			alert6.show();
			  		else{
			  			final AlertDialog dialog_6 = alert6.create();
			  			dialog_6.requestWindowFeature(Window.FEATURE_NO_TITLE);
			  			
			  			
			  			WindowManager.LayoutParams wmlp = dialog_6.getWindow().getAttributes();
			  			wmlp.x = 1;   //x position
			  			wmlp.y = 1;   //y position
			  			dialog_6.getWindow().setAttributes(wmlp);
			  			dialog_6.show();
			  		}
			  		texto_vidas.setText("Vidas: "+vidas);
		  		}else{
		  			
		  			texto_vidas.setText("Vidas: "+vidas);	  				
		  			}
		  		}		  		
	   } 				  		
  		}		
  		
  		}   
  	
	/**
	 * Prepares and shows the next question. It resolves tema (random topic for the centre, or the
	 * final-round topic), appends one random database row for that area to the lists, writes it to
	 * the buttons in shuffled order, and advances the persistent round counter.
	 */
	public void genera_pregunta(){

  		
		// Re-enables and unchecks the three buttons and restores black text before new answers are
		// written.
		boton1.setEnabled(true);
		boton2.setEnabled(true);
		boton3.setEnabled(true);
		
		boton1.setChecked(false);
		boton2.setChecked(false);
		boton3.setChecked(false);
		
		
		boton1.setTextColor(Color.BLACK);
		boton2.setTextColor(Color.BLACK);
		boton3.setTextColor(Color.BLACK);
		
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
		Log.e("TODOS los legalitos", "Ronda"+ronda+"nivel"+prefs.getInt("niveles",0)+"todos_1"+prefs.getString("todos_1","no")+tema+"todos_2"+prefs.getString("todos_2","no")+tema);
		
		
 		if(prefs.getInt("niveles",0)==1){//Tema centro nuestra pregunta es aleatoria															
 			if(tema==0 && prefs.getString("todos_1","no").equals("no") ){															
 				// nextInt(5)+1 yields 1 to 5, so the centre never picks topic 6. For example, a
 				// draw of 0 gives 1, Derecho Laboral.
 				tema=tema_ale.nextInt(5)+1;			
 				Log.e("tema_centro","x:"+tema);
 			}			
 			Log.e("Entraa aqui", prefs.getString("todos_1","no")+"TEMA:"+tema);	

 		if(prefs.getString("todos_1","no").equals("si")){
 			Log.e("Entra", ""+tema);
 		}
 			
 		// With all five level 1 legalitos held, the centre starts the final round. pregunta_final1
 		// stays 1 for the rest of this screen.
 		if(tema==0 && prefs.getString("todos_1","no").equals("si")){
 			Log.e("Entra", ""+tema);
 			AlertDialog.Builder alert = new AlertDialog.Builder(this);
 			alert.setCancelable(false);
 			alert.setMessage(mensajes[7]);
 			alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
 	        public void onClick(DialogInterface dialog, int whichButton) {              
 	      			
 	        		dialog.cancel();
 	          }
 	      	});
 			alert.show();
 			pregunta_final1=1;															
 		}
 	
 		}	
 		
 		if(prefs.getInt("niveles",0)==2){
 			if(tema==0 && prefs.getString("todos_2","no").equals("no") ){
 				tema=tema_ale.nextInt(5)+1;			
 				Log.e("tema_centro","x:"+tema);
 			}					
 			if(tema==0 && prefs.getString("todos_2","no").equals("si")){
 				AlertDialog.Builder alert = new AlertDialog.Builder(this);
 				alert.setCancelable(false);
 				alert.setMessage(mensajes[7]);
 				alert.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
 		        public void onClick(DialogInterface dialog, int whichButton) {              
 		        	
 		        		dialog.cancel();
 		          }
 		      	});
 				alert.show();
 				pregunta_final2=1;	
 			}
 		}
 		
 		if(pregunta_final1==1||pregunta_final2==1 ){	
 		Log.e("pregunta final",""+pregunta_final1); 
		// ronda runs from 0 to 5, one value per final-round question. For example, ronda 3 gives
		// temas_finales[3] = 4, colour colores[3] and the label "Ronda Final. Tema: Derecho
		// Civil".
		if(ronda<6){		
 			Log.e("Ronda",""+ronda);
 			tema=temas_finales[ronda];
 			texto_tema.setTextColor(Color.parseColor(colores[tema-1]));
 			texto_tema.setText("Ronda Final. Tema: " + temas_array[tema+2]);
 			Log.e("GENERAR PREGUNTA", "Ronda:"+ronda);				
		}			
 		}	// end if 1 y2
 		BaseDatosHelper MiBaseDatos;
	  	MiBaseDatos = new BaseDatosHelper(this);
	  	// A helper is created and opened for every question and closed again after the row is
	  	// read.
	  	MiBaseDatos.crearDataBase();
	  	MiBaseDatos.abrirBaseDatos();
 			
	  	String[] columns = new String[] {"pregunta", "respuesta1", "respuesta2", "respuesta3"};
	  	// Selects one random row of the chosen area. The filter is area=tema, built by string
	  	// concatenation, the order is SQLite's RANDOM() and the limit is 1.
	  	Cursor c = MiBaseDatos.myDataBase.query(BD_TABLA, columns, "area="+tema, 
	  	null, null, null, "RANDOM()", "1");
	  	
	  	if (c!=null){
	  		int columnaNombreIndice=c.getColumnIndexOrThrow("pregunta");
	  		int numResp1=c.getColumnIndexOrThrow("respuesta1");
	  		int numResp2=c.getColumnIndexOrThrow("respuesta2");
	  		int numResp3=c.getColumnIndexOrThrow("respuesta3");
	  	
	  		// Appends the row to the four parallel lists. With the limit of 1, this loop runs at
	  		// most once.
	  		while(c.moveToNext()){
	  			String valorColumnaNombre=c.getString(columnaNombreIndice);
	  			String valorResp1=c.getString(numResp1);
	  			String valorResp2=c.getString(numResp2);
	  			String valorResp3=c.getString(numResp3);
	  					
	  			Preguntas_array.add(valorColumnaNombre);
	  			Respuestas1_array.add(valorResp1);
	  			Respuestas2_array.add(valorResp2);
	  			Respuestas3_array.add(valorResp3);
	  		}
	  	}
	  			
	  	if (MiBaseDatos!=null){
	  		MiBaseDatos.close();
	  		c.close();
	  	}
	  				
	  	texto_vidas.setText("Vidas: "+vidas);
		texto_puntos.setText("Puntos: "+puntos);

			Log.e("Pregunta", "tema:"+tema+" pregunta"+num_pregunta);
			// Reads the row at num_pregunta. That is the row just appended only while num_pregunta
			// equals the list size before this call. If the query found no row, the index is
			// missing and get throws IndexOutOfBoundsException.
			texto_pregunta.setText((num_pregunta+1)+": "+Preguntas_array.get(num_pregunta));
				
		  	// The shuffle decides which column each button shows, so the correct answer lands on a
		  	// random button.
		  	int[] Orden = mezclar();
			
			// Each button id encodes its column: num_pregunta for respuesta1, +1 for respuesta2
			// and +2 for respuesta3. Only the respuesta1 id goes into respuesta_correcta. For
			// example, num_pregunta 2 with Orden {3,1,2} gives boton1 id 4, boton2 id 2 (correct)
			// and boton3 id 3.
			if(Orden[0]==1){
				boton1.setText(Respuestas1_array.get(num_pregunta));	
				boton1.setTextOff(Respuestas1_array.get(num_pregunta));
				boton1.setTextOn(Respuestas1_array.get(num_pregunta));
				boton1.setId(num_pregunta);
				respuesta_correcta=num_pregunta;
				Log.e("Respuesta correcta:",Respuestas1_array.get(num_pregunta));
			}
			if(Orden[0]==2){
				boton1.setText(Respuestas2_array.get(num_pregunta));
				boton1.setTextOff(Respuestas2_array.get(num_pregunta));
				boton1.setTextOn(Respuestas2_array.get(num_pregunta));
				boton1.setId(num_pregunta+1);
			}
			if(Orden[0]==3){
				boton1.setText(Respuestas3_array.get(num_pregunta));
				boton1.setTextOff(Respuestas3_array.get(num_pregunta));
				boton1.setTextOn(Respuestas3_array.get(num_pregunta));
				boton1.setId(num_pregunta+2);					
			}
			
			if(Orden[1]==1){
				boton2.setText(Respuestas1_array.get(num_pregunta));	
				boton2.setTextOff(Respuestas1_array.get(num_pregunta));
				boton2.setTextOn(Respuestas1_array.get(num_pregunta));
				boton2.setId(num_pregunta);
				respuesta_correcta=num_pregunta;
				Log.e("Respuesta correcta:",Respuestas1_array.get(num_pregunta));
			}
			if(Orden[1]==2){
				boton2.setText(Respuestas2_array.get(num_pregunta));
				boton2.setTextOff(Respuestas2_array.get(num_pregunta));
				boton2.setTextOn(Respuestas2_array.get(num_pregunta));
				boton2.setId(num_pregunta+1);	
			}
			if(Orden[1]==3){
				boton2.setText(Respuestas3_array.get(num_pregunta));
				boton2.setTextOff(Respuestas3_array.get(num_pregunta));
				boton2.setTextOn(Respuestas3_array.get(num_pregunta));
				boton2.setId(num_pregunta+2);
				
			}
			
			if(Orden[2]==1){
				boton3.setText(Respuestas1_array.get(num_pregunta));	
				boton3.setTextOff(Respuestas1_array.get(num_pregunta));
				boton3.setTextOn(Respuestas1_array.get(num_pregunta));
				boton3.setId(num_pregunta);
				respuesta_correcta=num_pregunta;
				Log.e("Respuesta correcta:",Respuestas1_array.get(num_pregunta));
			}
			if(Orden[2]==2){
				boton3.setText(Respuestas2_array.get(num_pregunta));
				boton3.setTextOff(Respuestas2_array.get(num_pregunta));
				boton3.setTextOn(Respuestas2_array.get(num_pregunta));
				boton3.setId(num_pregunta+1);
				
			}
			if(Orden[2]==3){
				boton3.setText(Respuestas3_array.get(num_pregunta));
				boton3.setTextOff(Respuestas3_array.get(num_pregunta));
				boton3.setTextOn(Respuestas3_array.get(num_pregunta));
				boton3.setId(num_pregunta+2); 
			}
			
		// Every generated question, final-round ones included, adds one to "rondas". The value
		// read back is passed to the recogedor.
		ronda_general++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("rondas", ronda_general);
		editor.commit();	
			
		ronda_general=prefs.getInt("rondas", 0);
		mi_recogedor.setContador(ronda_general);
	}		  	
 	
  	/**
  	 * Leaves for the gameover activity. It releases the sound player, cancels vibration and
  	 * finishes this activity; vidas is set to -1 in the field only, and stored lives are left as
  	 * they are.
  	 */
  	public void game_over(){

  		mp.release();
  		vidas=-1;
  		v.cancel();
 
  		Intent cambia_intent = new Intent();   
  			cambia_intent.setClass(this, gameover.class);  
  			
  			startActivity(cambia_intent);
  			finish();
  	}
  	
  	public void comprueba_legalitos(){
  		SharedPreferences prefs1 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
		if(prefs1.getInt("niveles",0)==1){	
			if(prefs1.getInt("legalito_1_1",0) == 1 && prefs1.getInt("legalito_2_1",0) == 1 && prefs1.getInt("legalito_3_1",0) == 1 && prefs1.getInt("legalito_4_1",0) == 1 && prefs1.getInt("legalito_5_1",0) == 1 ){
				SharedPreferences.Editor editor7 = prefs1.edit();
	  			editor7.putString("todos_1","si");
	  			editor7.commit();			
			}
		}
		
		if(prefs1.getInt("niveles",0)==2){	
			if(prefs1.getInt("legalito_1_2",0) == 1 && prefs1.getInt("legalito_2_2",0) == 1 && prefs1.getInt("legalito_3_2",0) == 1 && prefs1.getInt("legalito_4_2",0) == 1 && prefs1.getInt("legalito_5_2",0) == 1 ){
				SharedPreferences.Editor editor7 = prefs1.edit();
	  			editor7.putString("todos_2","si");
	  			editor7.commit();	
				}
  		}
 
  	}

  	
  	/**
  	 * Writes all twelve counter fields to the level's temaT_N_a and temaT_N_f keys in one commit.
  	 * Each field holds what the estadistica methods last set, or its initial 0.
  	 */
  	public void salva_estadisticas(){
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
			
		if(prefs.getInt("niveles",0)==1){
			editor.putInt("tema1_1_a", tema1_a);
			editor.putInt("tema1_1_f", tema1_f);
			
			editor.putInt("tema2_1_a", tema2_a);
			editor.putInt("tema2_1_f", tema2_f);
			
			editor.putInt("tema3_1_a", tema3_a);
			editor.putInt("tema3_1_f", tema3_f);
			
			editor.putInt("tema4_1_a", tema4_a);
			editor.putInt("tema4_1_f", tema4_f);
			
			editor.putInt("tema5_1_a", tema5_a);
			editor.putInt("tema5_1_f", tema5_f);
			
			editor.putInt("tema6_1_a", tema6_a);
			editor.putInt("tema6_1_f", tema6_f);
			editor.commit();
			
		}
		
		if(prefs.getInt("niveles",0)==2){
			editor.putInt("tema1_2_a", tema1_a);
			editor.putInt("tema1_2_f", tema1_f);
			
			editor.putInt("tema2_2_a", tema2_a);
			editor.putInt("tema2_2_f", tema2_f);
			
			editor.putInt("tema3_2_a", tema3_a);
			editor.putInt("tema3_2_f", tema3_f);
			
			editor.putInt("tema4_2_a", tema4_a);
			editor.putInt("tema4_2_f", tema4_f);
			
			editor.putInt("tema5_2_a", tema5_a);
			editor.putInt("tema5_2_f", tema5_f);
			
			editor.putInt("tema6_2_a", tema6_a);
			editor.putInt("tema6_2_f", tema6_f);
			editor.commit();			
		}
  		
  	}
  	

  	/**
  	 * Adds one to the stored miss count for topics 1 to 6 at the current level and keeps the new
  	 * value in the matching temaT_f field; other topic values change nothing. For example, tema 2
  	 * at level 1 with tema2_1_f = 4 stores 5. The parameter hides the tema field.
  	 */
  	public void estadistica_fallos(int tema){
		Log.d("tema", "Tema:"+tema);
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
		if(tema==1){						
			
			if(prefs.getInt("niveles",0)==1){
				tema1_f=prefs.getInt("tema1_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema1_f=prefs.getInt("tema1_2_f", 0)+1;
			}
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema1_1_f", tema1_f);
				editor.commit();
			}

			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema1_2_f", tema1_f);
				editor.commit();
			}
		}
		
		if(tema==2){					
			
			if(prefs.getInt("niveles",0)==1){
				tema2_f=prefs.getInt("tema2_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema2_f=prefs.getInt("tema2_2_f", 0)+1;
			}
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema2_1_f", tema2_f);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema2_2_f", tema2_f);
				editor.commit();
			}
		}
		
		if(tema==3){					
		

			if(prefs.getInt("niveles",0)==1){
				tema3_f=prefs.getInt("tema3_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema3_f=prefs.getInt("tema3_2_f", 0)+1;
			}
			
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema3_1_f", tema3_f);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema3_2_f", tema3_f);
				editor.commit();
			}
			
		}
		
		if(tema==4){					
			
			if(prefs.getInt("niveles",0)==1){
				tema4_f=prefs.getInt("tema4_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema4_f=prefs.getInt("tema4_2_f", 0)+1;
			}
			
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema4_1_f", tema4_f);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema4_2_f", tema4_f);
				editor.commit();
			}
			
		}
		
		if(tema==5){					
			

			if(prefs.getInt("niveles",0)==1){
				tema5_f=prefs.getInt("tema5_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema5_f=prefs.getInt("tema5_2_f", 0)+1;
			}
				
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema5_1_f", tema5_f);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema5_2_f", tema5_f);
				editor.commit();
			}
			
		}
		
		if(tema==6){					
			
			if(prefs.getInt("niveles",0)==1){
				tema6_f=prefs.getInt("tema6_1_f", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema6_f=prefs.getInt("tema6_2_f", 0)+1;
			}
				
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema6_1_f", tema6_f);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema6_2_f", tema6_f);
				editor.commit();
			}
			
		}	
	
  	}
  	
  	/**
  	 * Counts correct answers in the same way, through the temaT_N_a keys and the temaT_a fields.
  	 * For example, tema 6 at level 2 with nothing stored writes 1.
  	 */
  	public void estadistica_aciertos(int tema){
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
		if(tema==1){									
			
			if(prefs.getInt("niveles",0)==1){
				tema1_a=prefs.getInt("tema1_1_a", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema1_a=prefs.getInt("tema1_2_a", 0)+1;
			}
				
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema1_1_a", tema1_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema1_2_a", tema1_a);
				editor.commit();
			}
			
		}
		
		if(tema==2){					
			
			if(prefs.getInt("niveles",0)==1){
				tema2_a=prefs.getInt("tema2_1_a", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema2_a=prefs.getInt("tema2_2_a", 0)+1;
			}
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema2_1_a", tema2_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema2_2_a", tema2_a);
				editor.commit();
			}
						
		}
		
		if(tema==3){					
			
			if(prefs.getInt("niveles",0)==1){
				tema3_a=prefs.getInt("tema3_1_a", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema3_a=prefs.getInt("tema3_2_a", 0)+1;
			}
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema3_1_a", tema3_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema3_2_a", tema3_a);
				editor.commit();
			}
			
		}
		
		if(tema==4){					
			
			if(prefs.getInt("niveles",0)==1){
				tema4_a=prefs.getInt("tema4_1_a", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema4_a=prefs.getInt("tema4_2_a", 0)+1;
			}
			
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema4_1_a", tema4_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema4_2_a", tema4_a);
				editor.commit();
			}
			
		}
		
		if(tema==5){					
			
			if(prefs.getInt("niveles",0)==1){
				tema5_a=prefs.getInt("tema5_1_a", 0)+1;
			}
			
			
			if(prefs.getInt("niveles",0)==2){
				tema5_a=prefs.getInt("tema5_2_a", 0)+1;
			}
				
		SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema5_1_a", tema5_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema5_2_a", tema5_a);
				editor.commit();
			}
			
		}
		
		if(tema==6){					
			
			if(prefs.getInt("niveles",0)==1){
				tema6_a=prefs.getInt("tema6_1_a", 0)+1;
			}
			
			if(prefs.getInt("niveles",0)==2){
				tema6_a=prefs.getInt("tema6_2_a", 0)+1;
			}
				
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles",0)==1){
				editor.putInt("tema6_1_a", tema6_a);
				editor.commit();
			}
		
			if(prefs.getInt("niveles",0)==2){
				editor.putInt("tema6_2_a", tema6_a);
				editor.commit();
			}				
		}	
  	}
  	
  	/**
  	 * Shows the badge for each legalito whose level key is 1. Slots for legalitos not yet won keep
  	 * the image from the layout.
  	 */
  	public void pone_legalitos(){
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);		
		if(prefs.getInt("niveles",0)==1){	
			if(prefs.getInt("legalito_1_1",0)==1){
				legalito1_img.setImageResource(R.drawable.legalito_laboral); //Laboral
			}
			
			if(prefs.getInt("legalito_2_1",0)==1){
				legalito2_img.setImageResource(R.drawable.legalito_penal);//Penal
			}
				
			if(prefs.getInt("legalito_3_1",0)==1){
				legalito3_img.setImageResource(R.drawable.legalito_constitucion);//Constitucion
			}
				
			if(prefs.getInt("legalito_4_1",0)==1){
				legalito4_img.setImageResource(R.drawable.legalito_civil);//Civil
			}
				
			if(prefs.getInt("legalito_5_1",0)==1){
				legalito5_img.setImageResource(R.drawable.legalito_admin);//Administrativo
			}
				
		}
		
		if(prefs.getInt("niveles",0)==2){
							
			if( prefs.getInt("legalito_1_2",0)==1){
				legalito1_img.setImageResource(R.drawable.legalito_laboral);//Laboral
			}
			
			if(prefs.getInt("legalito_2_2",0)==1){
				legalito2_img.setImageResource(R.drawable.legalito_penal);//Penal
			}		
				
			if(prefs.getInt("legalito_3_2",0)==1){
				legalito3_img.setImageResource(R.drawable.legalito_constitucion);//Constitucion
			}
				
			if(prefs.getInt("legalito_4_2",0)==1){
				legalito4_img.setImageResource(R.drawable.legalito_civil);//civil
			}
			
			if(prefs.getInt("legalito_5_2",0)==1){
				legalito5_img.setImageResource(R.drawable.legalito_admin);//administrativo
			}
			Log.d("legalito", "x:"+mi_recogedor.getLegalito5());
		}  		
  	}
  	
  	/**
  	 * Stores 1 under a legalito key such as "legalito_3_2". pone_legalitos and comprueba_legalitos
  	 * read these keys, and onCreate reads them to choose between the won and already-held
  	 * messages.
  	 */
  	public void guarda_legalitos(String legalito){//Guarda el legalito conseguido
		SharedPreferences prefs = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
		
  		SharedPreferences.Editor editor = prefs.edit();
  			editor.putInt(legalito, 1);
  			editor.commit(); 
  	}
	
  	// Volver para atrás
  	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event){
	  // Handles the back key. With lives left, confirming costs a life, stores the recogedor's
	  // position and norecargarN = 0 for the level, and opens juegodeCine. With none left,
	  // confirming takes a life and calls game_over.
	  if (event.getAction() == KeyEvent.ACTION_DOWN){
	   switch (keyCode){
	       case KeyEvent.KEYCODE_BACK:	      

		  		if(vidas>0){//Te quita una vida			
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setCancelable(false);
					alert.setMessage("Seguro que quieres abandonar la partida?. Si abandonas ahora perderás una vida");
				  		  					
					alert.setPositiveButton("Si", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {              
			        	quita_vida();		
			        	SharedPreferences prefs = Activity2.this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);
	  				  	SharedPreferences.Editor editor = prefs.edit();
	  					if(prefs.getInt("niveles",0)==1){
	  						// posicionN takes the current position from the recogedor before this
	  						// screen is left.
	  						editor.putInt("posicion1", mi_recogedor.getPosicion());
	  						editor.putInt("norecargar1",0 );
	  						editor.commit(); 
	  					}
	  					
	  					if(prefs.getInt("niveles",0)==2){
	  						editor.putInt("posicion2", mi_recogedor.getPosicion());
	  						editor.putInt("norecargar2",0 ); 
	  						editor.commit(); 
	  					}
	  				  		
	  					editor.commit(); 
	  					Intent cambia_intent = new Intent();   
	  					cambia_intent.setClass(Activity2.this, juegodeCine.class);   
	  					mp.release();
	  					startActivity(cambia_intent);
	  								  					
	  					finish();
	  					
			        	dialog.cancel();
			          }
			      	});
					
					alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				        dialog.cancel();
				      }
				});
					alert.show();
							        
					}else{
					AlertDialog.Builder alertFin = new AlertDialog.Builder(this);
					alertFin.setCancelable(false);
					alertFin.setMessage("¿Seguro que quieres abandonar? Si abandonas la partida perderás el juego!");
					
					alertFin.setPositiveButton("Si", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {              
			        	quita_vida();		
			        	
			        	game_over();
						
						
			        	dialog.cancel();
			          }
			      	});
					
					alertFin.setNegativeButton("No", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int whichButton) {
				        dialog.cancel();
				      }
				});
					alertFin.show();	
				}
	       // Returning true consumes the back key, so the activity is closed only through the
	       // dialogs.
	       return true;
	   }
	  }

	  // Other keys, and actions other than key down, fall through to the default handling.
	  return super.onKeyDown(keyCode, event);
	 }
  	
  	/**
  	 * Takes one life from the stored count rather than from the field: it reads vidasN, subtracts
  	 * one, commits and reads the result back into vidas. For example, 1 stored becomes 0, and 0
  	 * becomes -1, which callers treat as a lost game. At a level other than 1 or 2, only the field
  	 * is decremented.
  	 */
  	public void quita_vida(){//Resta vida pero guarda también
  		//guarda y resta vidas
		SharedPreferences prefs3 = this.getSharedPreferences("guarda" ,Context.MODE_PRIVATE);	
		if(prefs3.getInt("niveles",0)==1){
			vidas=prefs3.getInt("vidas1",0);
		}
		if(prefs3.getInt("niveles",0)==2){
			vidas=prefs3.getInt("vidas2",0);
		}
		vidas--;	
        SharedPreferences.Editor editor = prefs3.edit();      
        
		if(prefs3.getInt("niveles",0)==1){			
			editor.putInt("vidas1", vidas);
			editor.commit();
		}
		
		if(prefs3.getInt("niveles",0)==2){
			editor.putInt("vidas2", vidas);
			editor.commit();
		}
       	
      	//actualiza el marcador para ver las vidas
	  	
		if(prefs3.getInt("niveles",0)==1){
			vidas=prefs3.getInt("vidas1",0);
		}
		if(prefs3.getInt("niveles",0)==2){
			vidas=prefs3.getInt("vidas2",0);
		}
			
  	}
  	
  	/**
  	 * Returns the stored "sonido" setting, 0 by default. The legalito sound plays only when it is 1.
  	 */
  	public int saca_sonidos() {
  	   	SharedPreferences prefs = this.getSharedPreferences("guarda_sonido" ,Context.MODE_PRIVATE);	
  	   	return prefs.getInt("sonido",0);
  	}
  	
  	/**
  	 * Reads "vibracion" from the separate "guarda_sonido" preferences, which also hold the sound
  	 * setting. The value is 0 when unset.
  	 */
  	public int saca_vibracion() {
  	   	SharedPreferences prefs = this.getSharedPreferences("guarda_sonido" ,Context.MODE_PRIVATE);	
  	   	return prefs.getInt("vibracion",0);
  	}
  	
  	
  	/**
  	 * Shows a title-less dialog with only an Aceptar button and the given text, offset x and y
  	 * from the top-left corner.
  	 */
  	public void showDialog(int x, int y, String mensaje) {
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);	   
		      
		  builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int whichButton) {               
		            	dialog.cancel();			    	
		              }
		          });
		  final AlertDialog dialog = builder.create();
		  builder.setMessage(mensaje);

		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		  // create() has already applied the builder, so the builder's setMessage just above does
		  // not reach this dialog; the text is set here instead.
		  dialog.setMessage(mensaje);
		  
		   WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		   wmlp.gravity = Gravity.TOP | Gravity.LEFT;   
		   wmlp.x = x;   
		   wmlp.y = y;     

		   dialog.show();
		}
  	/**
  	 * When the activity is destroyed, stops this activity's Hilo with detener(true). It then logs
  	 * the displayed time and the time held by the recogedor's Hilo.
  	 */
  	protected void onDestroy() {
  	thread.detener(true);
  	Log.e("TEXTO tiempo",texto_tiempo.getText().toString() );
  	Log.e("TIEMPO",mi_recogedor.getHilo().getMinutos() +" : "+mi_recogedor.getHilo().getSegundos());
  	super.onDestroy();
  }
	
}
