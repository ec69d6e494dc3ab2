/*
 * Runs the game board screen. It restores the current level's lives, time, points and square from
 * the "guarda" preferences, builds a 61-square table of square themes and roll distances, and
 * after a 500 ms delay rolls a die and offers the squares that roll reaches. Those squares appear
 * as up to six themed buttons and as blinking clickable areas in a WebView page built by
 * pinta_tablero, whose taps come back through the JavaScript bridge. Choosing a square stores it
 * and its theme in the shared recogedor singleton and in the preferences, then opens Activity2, or
 * restarts this screen when the square's theme is 8. Most preference keys end in 1 or 2 to match
 * the level held in "niveles". pone_posicion must run before pone_btn_pregunta and pinta_tablero,
 * because those two read the arrays it fills.
 */
package com.obtalin.lex_nova;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

// coordenada 1 del array equivale a la casilla 1 del tablero
//de modo que coords[1] == botón de la casilla 1
//Al pulsarse, recupera el id del botón, es decir su num. de casilla

public class tablero extends Activity {
	
	/**
	 * Shows the "Jugador:" label followed by the user name stored in the separate "guarda_usuario"
	 * preferences, drawn in an orange font span through Html.fromHtml.
	 */
	public TextView usuario;
	public Button share;
	/**
	 * pregunta_1 to pregunta_6 are the six choice buttons. pone_btn_pregunta replaces each visible
	 * button's view id with the number of the square it leads to, and pone_tema reads that id back
	 * as the destination square.
	 */
	public Button pregunta_1;
	public Button pregunta_2;
	public Button pregunta_3;
	public Button pregunta_4;
	public Button pregunta_5;
	public Button pregunta_6;
	/**
	 * Bound to the R.id.logo_0 view. Its listener shows the leave-game confirmation, and its Yes
	 * branch moves to the ajustes activity.
	 */
	public Button ajustes;
	public WebView webView;
	/**
	 * segundos and puntos copy the current level's stored seconds and points in onCreate. They are
	 * used only to build the time and points labels there.
	 */
	public int segundos;
	public int puntos;
	
	public TextView texto_pregunta;
	public TextView categoria;
	
	public int ronda;
	
	//Imágenes dado, ficha y legalitos
	ImageView dado_img;
	public ImageView ficha_img;
	public ImageView legalito1_img;
	public ImageView legalito2_img;
	public ImageView legalito3_img;
	public ImageView legalito4_img;
	public ImageView legalito5_img;
	
	
	public TextView texto_vidas;
	public TextView texto_tiempo;
	public TextView texto_puntos;
	
	
	Hilo thread;
	/**
	 * recogedor.getInstance() returns a shared holder, so position, die value, theme, the Hilo
	 * object and the mostrado flag carry over when this activity finishes and a new instance is
	 * started.
	 */
	public recogedor mi_recogedor = recogedor.getInstance();
	/**
	 * nextInt(6)+1 in dado() turns this generator's output into a face from 1 to 6.
	 */
	Random dado_ale = new Random();
	/**
	 * Squares are numbered 1 to 61, so row and column 0 stay unused. A diagonal cell [n][n] holds
	 * square n's theme as an index into temas_array. An off-diagonal cell [a][b] holds the die
	 * value that moves the token from a to b, and 0 means no roll does. For example, [1][7] is 6.
	 */
	int[][] posicion_array = new int[62][62];		
	/**
	 * Declared with the same 62 by 62 shape as posicion_array, but nothing in this class writes to
	 * it.
	 */
	int[][] coordenadas_array = new int[62][62];		
	/**
	 * onCreate fills this with "pos_1" to "pos_61" at the matching square index, and index 0 stays
	 * null.
	 */
	String[] pos_botones = new String[62];
	/**
	 * Set by pone_posicion to the number of squares it found, from 0 to 6. pone_btn_pregunta shows
	 * exactly that many buttons.
	 */
	public int num_boton=0; //num de botones que pinta
	public int altura_base= 480;
	/**
	 * tema_tmp and pos_nueva are parallel arrays. Slot k holds the theme and the square number of
	 * the k-th reachable square, in ascending square order. Each has six slots, one per button, so
	 * the table must not give more than six squares for any single start and distance.
	 */
	public int[] tema_tmp = new int[6];
	public int[] pos_anterior = new int[6];
	/**
	 * pinta_tablero passes all six slots to the page, which skips zeros. A slot that no
	 * pone_posicion call has ever written keeps Java's default 0.
	 */
	public int[] pos_nueva = new int[6];
	
	public int[][] posibles_array = new int[7][7];
	
	/**
	 * Button labels indexed by theme number: 0 and 1 are empty, 2 is the centre, 3 to 7 are the
	 * subject squares, 8 is the re-roll square and 9 to 13 are the legalito squares. The
	 * imagen_btn array in pone_btn_pregunta uses the same indexes to pick each button's
	 * background.
	 */
	public String [] temas_array=
		{		
		"","","Centro","D. Laboral","D.Penal","D. Constitucional", "D. Civil","D. Administrativo","Dados","L. Laboral","L. Penal","L. Constitucional", "L. Civil","L. Administrativo"
		};
	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)	{			
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android refuses window
		// features once content is set. The fullscreen flag then hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.tablero);
		
		// "guarda" holds all per-level game state. Every read below first checks "niveles", whose
		// value 1 or 2 selects the key suffix.
		SharedPreferences prefsM = getSharedPreferences("guarda",MODE_PRIVATE);
	    SharedPreferences.Editor editorM = prefsM.edit();
	    
	    
	   // A negative lives count for the active level opens the results screen, which ends the game.
	   if (prefsM.getInt("niveles", 0)==1) {		    	
	    	// A negative lives count starts the gameover activity. finish() does not return from
	    	// onCreate, so the rest of this method still runs for this instance.
	    	if (prefsM.getInt("vidas1", 0)<0) {
	    		editorM.commit();
	    		finish();
	    		startActivity(new Intent(this, gameover.class));
	    	}
	    }
	  
	   // Same check for level 2, using the "vidas2" key.
	   if (prefsM.getInt("niveles", 0)==2) {		    	
	    	if (prefsM.getInt("vidas2", 0)<0) {
	    		editorM.commit();
	    		finish();
	    		startActivity(new Intent(this, gameover.class));
	    	}
	    }
		
		//Recogemos las referencias a los botones
		share = (Button) findViewById(R.id.share);
		pregunta_1 = (Button) findViewById(R.id.pregunta_1);
		pregunta_2 = (Button) findViewById(R.id.pregunta_2);
		pregunta_3 = (Button) findViewById(R.id.pregunta_3);
		pregunta_4 = (Button) findViewById(R.id.pregunta_4);
		pregunta_5 = (Button) findViewById(R.id.pregunta_5);
		pregunta_6 = (Button) findViewById(R.id.pregunta_6);
		ajustes = (Button) findViewById(R.id.logo_0);
		
		webView		= (WebView)findViewById(R.id.webView1);
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		
		// The board page depends on JavaScript: it loads jQuery and the maphilight plugin, runs
		// the blink interval and calls back into Java through saca().
		webView.getSettings().setJavaScriptEnabled(true);	
		webView.getSettings().setPluginsEnabled(true); // Adobe Flash plugins
		webView.getSettings().setAllowFileAccess(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36"); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		// Exposes a JavaScriptInterface as window.Android. The page's saca(pos) calls
		// Android.pone_pregunta_tablero(pos) when a highlighted square is tapped.
		webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");	
		webView.getSettings().setDomStorageEnabled(true);	
		// The page body paints its own background colour, and a transparent view background avoids
		// a white flash before the page loads.
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		//AJUSTAMOS LA ESCALA DE LA WEBVIEW EN FUNCION DE LA RESOLUCION DE PANTALLA
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		@SuppressWarnings("deprecation")
		int anchura  = display.getWidth();
		Log.e("TABLERO DISPLAY",String.valueOf(anchura));
		int porcentaje=0;
		
		// The width picks a zoom percentage for the 616-pixel-wide board page. Up to 250 px gives
		// 37, 251 to 320 gives 50, 321 to 480 gives 77, and anything wider gives 100. For example,
		// a 320 px display gets 50, so the board draws about 308 px wide.
		if (anchura <= 250){
			porcentaje=37;
		}
		else if((anchura >  250) && (anchura <= 320)){
			porcentaje=50;
			}
		else if((anchura >  320) && (anchura <= 480)){
			porcentaje=77;
			}
		else {
			porcentaje=100;}
		
		
		// setInitialScale takes a percentage. It must be set before the page is loaded in
		// pinta_tablero to apply to it.
		webView.setInitialScale(porcentaje);
		
	
		// File downloads started by the page are handed to an ACTION_VIEW intent carrying the URL
		// and MIME type. If no installed activity handles that type, the error is logged and the
		// board stays open.
		webView.setDownloadListener(new DownloadListener() {
				 public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					Intent intent = new Intent(Intent.ACTION_VIEW); 
				    intent.setDataAndType(Uri.parse(url), mimetype);
				    try {
				        startActivity(intent);
				    } 	    
				    catch (ActivityNotFoundException e) {
				        Log.w("TABLERO", "Couldn't find activity to view mimetype: " + mimetype);
				    }
				}
			});
		
		
		
		
		// Opens the system chooser with a plain-text ACTION_SEND intent, a fixed subject and a
		// fixed message body.
		share.setOnClickListener(new View.OnClickListener() { 
			
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Descarga BE LEGAL, demuestra tus conocimientos de #derecho y contribuye con tu puntuación con una #ONG http://app.example/descarga @cuenta_ejemplo ";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Comparte Be Legal"));

			}
		});

		//Recogemos  las referencias a los objetos
		texto_vidas = (TextView) findViewById(R.id.vidas);
		texto_tiempo = (TextView) findViewById(R.id.tiempo);
		texto_puntos =  (TextView) findViewById(R.id.puntuacion);
		usuario =  (TextView) findViewById(R.id.jugador);
		//Thread para controlar el tiempo
		
		SharedPreferences prefs;
		//Si no es primera vuelta, volvemos a recargar el thread con los segundos anteriores
		    if(mi_recogedor.getHilo() != null){
		    	    Hilo threadAnt = this.mi_recogedor.getHilo();		       
		            Log.e("TABLERO","VUELTA ATRAS DE PREGUNTA O CONTINUAR, EXISTE HILO");	            
		            prefs = getSharedPreferences("guarda",MODE_PRIVATE);
		            
		            Log.e("TABLERO", "Nivel "+String.valueOf(prefs.getInt("niveles",0)));
		            
		            
		             if(prefs.getInt("niveles", 0)==1){
		            	 threadAnt.setSegundos(prefs.getInt("segundos1",0));
		            	 threadAnt.setMinutos(prefs.getInt("minutos1",0));
		            }
		            
		            if(prefs.getInt("niveles", 0)==2){
		            	threadAnt.setSegundos(prefs.getInt("segundos2",0));
		            	threadAnt.setMinutos(prefs.getInt("minutos2",0));
		            }
		             
		            if(prefs.getInt("niveles", 0)==1){
		            	// The new Hilo is given the time label, the lives label, this activity and
		            	// the level's saved seconds and minutes, as "segundos1" and "minutos1" for
		            	// level 1.
		            	thread= new Hilo( texto_tiempo ,  texto_vidas , this,prefs.getInt("segundos1",0),prefs.getInt("minutos1",0));
					}
		            if(prefs.getInt("niveles", 0)==2){
		            	thread= new Hilo( texto_tiempo ,  texto_vidas , this,prefs.getInt("segundos2",0),prefs.getInt("minutos2",0));
		            }
		           
		   }
		   else {
				   // No stored Hilo means a fresh start in this process, so the timer begins from
				   // whatever time is stored for the level, which is 0:00 when nothing is stored.
				   Log.e("TABLERO","NUEVA PARTIDA O NUEVO USUARIO, NO EXISTE HILO");
				   SharedPreferences prefs1 = getSharedPreferences("guarda",MODE_PRIVATE);
				   Log.e("TABLERO", "Nivel "+String.valueOf(prefs1.getInt("niveles",0)));
				   
				   // "niveles" must be 1 or 2 here. Otherwise neither branch assigns thread, and
				   // thread.start() below has no object to call.
				   if(prefs1.getInt("niveles", 0)==1){
						thread= new Hilo( texto_tiempo ,  texto_vidas , this,prefs1.getInt("segundos1",0),prefs1.getInt("minutos1",0));
				   }
				   if(prefs1.getInt("niveles", 0)==2){  
				      thread= new Hilo( texto_tiempo ,  texto_vidas , this,prefs1.getInt("segundos2",0),prefs1.getInt("minutos2",0));
				   }	
				   // The non-suffixed "segundos" key is only checked to write a log line. No state
				   // changes here.
				   if(prefs1.getInt("segundos",0)!=0){
					   Log.e("TABLERO","HAY USUARIO ACTIVO PERO ES LA PRIMERA PARTIDA DESPUES DEL EXIT");
					   
				   }	   
		   }
		   
		    // The Hilo is started before it is published, and recogedor then holds this instance's
		    // Hilo, which onDestroy reads to save the elapsed time.
		    thread.start();
		    mi_recogedor.setHilo(thread);
		    
		   prefs = getSharedPreferences("guarda",MODE_PRIVATE);
		   // This plain number is replaced a few lines later by the "Vidas:" text at 329 or 333.
		   if(prefs.getInt("niveles", 0)==1){
			   texto_vidas.setText(String.valueOf(prefs.getInt("vidas1",0)));
		   }
		   if(prefs.getInt("niveles", 0)==2){
			   texto_vidas.setText(String.valueOf(prefs.getInt("vidas2",0)));
		   }
		
		//Recogemos las preferencias del jugador y de la partida
		prefs =getSharedPreferences("guarda", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();		
		Log.e("Puntos", ""+prefs.getInt("puntos1", 0));
		
		// Each of these blocks writes an explicit 0 for a key that reads as 0, whether it is
		// missing or already zero. Stored values are unchanged, and the key is present afterwards.
		if (prefs.getInt("puntos1", 0)==0 )	{
			editor.putInt("puntos1", 0);
			editor.commit();
		}
		
		if (prefs.getInt("puntos2", 0)==0 )	{
			editor.putInt("puntos2", 0);
			editor.commit();
		}
		
		if (prefs.getInt("segundos1", 0)==0 )	{
			editor.putInt("segundos1", 0);
			editor.commit();
		}
		
		if (prefs.getInt("minutos1", 0)==0 )	 {
		    editor.putInt("minutos1", 0);
		    editor.commit();
		}
		
		if (prefs.getInt("segundos2", 0)==0 )	{
			editor.putInt("segundos2", 0);
			editor.commit();
		}
		
		if (prefs.getInt("minutos2", 0)==0 )	 {
		    editor.putInt("minutos2", 0);
		    editor.commit();
		}
		
		// "ronda" gets the same explicit-zero treatment, though nothing else in this class reads
		// it.
		if (prefs.getInt("ronda", 0)==0 ) {
			editor.putInt("ronda", 0);
			editor.commit();
		}
				
		// The points label and the starting square come from the current level's keys. A missing
		// "posicion1" or "posicion2" gives square 0, whose table row is all zeros, so
		// pone_posicion then finds no choices.
		if(prefs.getInt("niveles", 0)==1){
			this.puntos = prefs.getInt("puntos1", 0);
			this.mi_recogedor.setPosicion(prefs.getInt("posicion1", 0));
		}
		if(prefs.getInt("niveles", 0)==2){
			this.puntos = prefs.getInt("puntos2", 0);
			this.mi_recogedor.setPosicion(prefs.getInt("posicion2", 0));		
		}
		
		if(prefs.getInt("niveles", 0)==1){
			this.segundos= prefs.getInt("segundos1", 0);
		}
		if(prefs.getInt("niveles", 0)==2){
			this.segundos= prefs.getInt("segundos2", 0);
		}
		
		String cad;
		
	    // Seconds below 10 get a leading zero. For example, 2 minutes and 7 seconds display as
	    // "Tiempo:2:07".
	    if(segundos<10) {
	    	cad = "0"+segundos;
	    }
	    else {cad=""+segundos;}
	    
		if(prefs.getInt("niveles", 0)==1){
		    // Lives default to 3 here when the key is missing, while the earlier label at 259
		    // defaulted to 0. This later text is the one left on screen.
		    texto_vidas.setText("Vidas:"+prefs.getInt("vidas1",3));
		    texto_tiempo.setText("Tiempo:"+ prefs.getInt("minutos1",0) +":" + cad);
		}
		if(prefs.getInt("niveles", 0)==2){
			texto_vidas.setText("Vidas:"+prefs.getInt("vidas2",3));
			texto_tiempo.setText("Tiempo:"+ prefs.getInt("minutos2",0) +":" + cad);
		}
				
		texto_puntos.setText("Puntos: "+ puntos);
		
		
		//Ponemos en usuario en el texto
    	SharedPreferences prefs_usuario =getSharedPreferences("guarda_usuario", MODE_PRIVATE);
		String us;
		// An empty name is used when no user is stored. The name is inserted into the HTML string
		// before Html.fromHtml parses it.
		us="Jugador: <font color=#f28925>"+prefs_usuario.getString("usuario","")+"</font>";		
		usuario.setText(Html.fromHtml(us), TextView.BufferType.SPANNABLE);      
		
		
		//Recogemos referencia a las imagenes		
		dado_img=(ImageView) findViewById(R.id.dado_img);	
		legalito1_img=(ImageView) findViewById(R.id.legalito_2_2);
		legalito2_img=(ImageView) findViewById(R.id.legalito_2);
		legalito3_img=(ImageView) findViewById(R.id.legalito_3_1);
		legalito4_img=(ImageView) findViewById(R.id.legalito_4);
		legalito5_img=(ImageView) findViewById(R.id.legalito_1_1);
		
		//Hacemos invisibles los botones
		oculta_boton();
		
		//Rellenamos el array con los nombres de los botones
		
		pos_botones[1]="pos_1";
		pos_botones[2]="pos_2";
		pos_botones[3]="pos_3";
		pos_botones[4]="pos_4";
		pos_botones[5]="pos_5";
		pos_botones[6]="pos_6";
		pos_botones[7]="pos_7";
		pos_botones[8]="pos_8";
		pos_botones[9]="pos_9";
		pos_botones[10]="pos_10";
		pos_botones[11]="pos_11";
		pos_botones[12]="pos_12";
		pos_botones[13]="pos_13";
		pos_botones[14]="pos_14";
		pos_botones[15]="pos_15";
		pos_botones[16]="pos_16";
		pos_botones[17]="pos_17";
		pos_botones[18]="pos_18";
		pos_botones[19]="pos_19";
		pos_botones[20]="pos_20";
		
		pos_botones[21]="pos_21";
		pos_botones[22]="pos_22";
		pos_botones[23]="pos_23";
		pos_botones[24]="pos_24";
		pos_botones[25]="pos_25";
		
		pos_botones[26]="pos_26";
		pos_botones[27]="pos_27";
		pos_botones[28]="pos_28";
		pos_botones[29]="pos_29";
		pos_botones[30]="pos_30";
		
		
		pos_botones[31]="pos_31";
		pos_botones[32]="pos_32";
		pos_botones[33]="pos_33";
		pos_botones[34]="pos_34";
		pos_botones[35]="pos_35";
		
		
		pos_botones[36]="pos_36";
		pos_botones[37]="pos_37";
		pos_botones[38]="pos_38";
		pos_botones[39]="pos_39";
		pos_botones[40]="pos_40";
		
		pos_botones[41]="pos_41";
		pos_botones[42]="pos_42";
		pos_botones[43]="pos_43";
		pos_botones[44]="pos_44";
		pos_botones[45]="pos_45";
		
		pos_botones[46]="pos_46";
		pos_botones[47]="pos_47";
		pos_botones[48]="pos_48";
		pos_botones[49]="pos_49";
		pos_botones[50]="pos_50";
		
		pos_botones[51]="pos_51";
		pos_botones[52]="pos_52";
		pos_botones[53]="pos_53";
		pos_botones[54]="pos_54";
		pos_botones[55]="pos_55";
		
				
		pos_botones[56]="pos_56";
		pos_botones[57]="pos_57";
		pos_botones[58]="pos_58";
		pos_botones[59]="pos_59";
		pos_botones[60]="pos_60";
		
		pos_botones[61]="pos_61";
		
		
	
		//------------------------------------------
		//------------------------------------------
		//------------PONEMOS LOS PERMISOS DE MOVIMIENTOS
		
		
		//La diagonal guarda el tema de cada casilla (índice de temas_array)
		
		posicion_array[1][1]=2; //La casilla 1 es el centro
		
		//casillas de legalito
		posicion_array[14][14]=9; 
		posicion_array[7][7]=10; 
		posicion_array[28][28]=11; 
		posicion_array[35][35]=12; 
		posicion_array[21][21]=13; 
		
		//Tema del resto de casillas
		posicion_array[2][2]=3;
		posicion_array[3][3]=5;
		posicion_array[4][4]=7;
		posicion_array[5][5]=4;
		posicion_array[6][6]=6;
		posicion_array[8][8]=6;
		posicion_array[9][9]=5;
		posicion_array[10][10]=8;
		posicion_array[11][11]=3;
		posicion_array[12][12]=7;
		posicion_array[13][13]=4;
		posicion_array[15][15]=4;
		posicion_array[16][16]=3;
		posicion_array[17][17]=8;
		posicion_array[18][18]=7;
		posicion_array[19][19]=6;
		posicion_array[20][20]=5;
		posicion_array[22][22]=5;
		posicion_array[23][23]=4;
		posicion_array[24][24]=8;
		posicion_array[25][25]=6;
		posicion_array[26][26]=7;
		posicion_array[27][27]=3;
		posicion_array[29][29]=3;
		posicion_array[30][30]=4;
		posicion_array[31][31]=8;
		posicion_array[32][32]=5;
		posicion_array[33][33]=6;
		posicion_array[34][34]=7;
		posicion_array[36][36]=7;
		posicion_array[37][37]=5;
		posicion_array[38][38]=8;
		posicion_array[39][39]=4;
		posicion_array[40][40]=3;
		posicion_array[41][41]=6;
		posicion_array[42][42]=7;
		posicion_array[43][43]=3;
		posicion_array[44][44]=4;
		posicion_array[45][45]=6;
		posicion_array[46][46]=5;
		posicion_array[47][47]=4;
		posicion_array[48][48]=7;
		posicion_array[49][49]=5;
		posicion_array[50][50]=6;
		posicion_array[51][51]=3;
		posicion_array[52][52]=6;
		posicion_array[53][53]=4;
		posicion_array[54][54]=3;
		posicion_array[55][55]=7;
		posicion_array[56][56]=5;
		posicion_array[57][57]=7;
		posicion_array[58][58]=3;
		posicion_array[59][59]=6;
		posicion_array[60][60]=5;
		posicion_array[61][61]=4;
		
		
		//Casillas contiguas (distancia 1)
		//Hay que poner la casilla origen con la destino
		//Como el permiso es a ambos lados hay dos linas por casilla
		
		
		posicion_array[1][2]=1;
		posicion_array[2][1]=1;
		//casilla 1<->casilla57
		posicion_array[1][57]=1; 
		posicion_array[57][1]=1; 
		//casilla 1<->casilla52
		posicion_array[1][52]=1;
		posicion_array[52][1]=1;
		//casilla 1<->casilla47
		posicion_array[1][47]=1;
		posicion_array[47][1]=1;
		//casilla 1<->casilla46
		posicion_array[1][46]=1;
		posicion_array[46][1]=1;
		
		//por la derecha hasta la casilla 14
		posicion_array[3][2]=1;
		posicion_array[2][3]=1;
		posicion_array[3][4]=1;
		posicion_array[4][3]=1;
		posicion_array[4][5]=1;
		posicion_array[5][4]=1;
		posicion_array[5][6]=1;
		posicion_array[6][5]=1;
		posicion_array[6][7]=1;
		posicion_array[7][6]=1;
		//entra al centro de arriba, casilla 7-.41
		posicion_array[7][41]=1;
		posicion_array[41][7]=1;
		
		posicion_array[7][8]=1;
		posicion_array[8][7]=1;
		posicion_array[8][9]=1;
		posicion_array[9][8]=1;
		posicion_array[9][10]=1;
		posicion_array[10][9]=1;
		posicion_array[10][11]=1;
		posicion_array[11][10]=1;
		posicion_array[11][12]=1;
		posicion_array[12][11]=1;
		posicion_array[12][13]=1;
		posicion_array[13][12]=1;
		posicion_array[13][14]=1;
		posicion_array[14][13]=1;
		//casilla 14->61
		posicion_array[14][61]=1; 
		posicion_array[61][14]=1; 
		
		//por abajo hasta la 35
		posicion_array[14][15]=1;
		posicion_array[15][14]=1;
		posicion_array[15][16]=1;
		posicion_array[16][15]=1;
		posicion_array[16][17]=1;
		posicion_array[17][16]=1;
		posicion_array[17][18]=1;
		posicion_array[18][17]=1;
		posicion_array[18][19]=1;
		posicion_array[19][18]=1;
		posicion_array[19][20]=1;
		posicion_array[20][19]=1;
		posicion_array[20][21]=1;
		posicion_array[21][20]=1;
		//sube al centro de la izquierda
		posicion_array[21][56]=1; 
		posicion_array[56][21]=1; 
		
		
		posicion_array[21][22]=1;
		posicion_array[22][21]=1;
		posicion_array[22][23]=1;
		posicion_array[23][22]=1;
		posicion_array[23][24]=1;
		posicion_array[24][23]=1;
		posicion_array[24][25]=1;
		posicion_array[25][24]=1;
		posicion_array[25][26]=1;
		posicion_array[26][25]=1;
		posicion_array[26][27]=1;
		posicion_array[27][26]=1;
		posicion_array[27][28]=1;
		posicion_array[28][27]=1;
	

		//entra a la parte interior 
		
		posicion_array[28][51]=1; 
		posicion_array[51][28]=1; 
		
		posicion_array[28][29]=1;
		posicion_array[29][28]=1;
		posicion_array[29][30]=1;
		posicion_array[30][29]=1;
		posicion_array[30][31]=1;
		posicion_array[31][30]=1;
		posicion_array[31][32]=1;
		posicion_array[32][31]=1;
		posicion_array[32][33]=1;
		posicion_array[33][32]=1;
		posicion_array[33][34]=1;
		posicion_array[34][33]=1;
		posicion_array[34][35]=1;
		posicion_array[35][34]=1;
		//sale del centro
		posicion_array[35][42]=1;
		posicion_array[42][35]=1;
		
		posicion_array[35][36]=1;
		posicion_array[36][35]=1;
		posicion_array[36][37]=1;
		posicion_array[37][36]=1;
		posicion_array[37][38]=1;
		posicion_array[38][37]=1;
		posicion_array[38][39]=1;
		posicion_array[39][38]=1;
		posicion_array[39][40]=1;
		posicion_array[40][39]=1;
		posicion_array[40][41]=1;
		posicion_array[41][40]=1;
		
		
		// The spoke squares 42 to 46 are chained in order. Square 46 is tied to the centre above,
		// and 42 to square 35.
		posicion_array[42][43]=1;
		posicion_array[43][42]=1;
		posicion_array[43][44]=1;
		posicion_array[44][43]=1;
		posicion_array[44][45]=1;
		posicion_array[45][44]=1;
		posicion_array[45][46]=1;
		posicion_array[46][45]=1;
		
		// The chain from 47 to 51 forms the spoke toward square 28.
		posicion_array[47][48]=1;
		posicion_array[48][47]=1;
		posicion_array[48][49]=1;
		posicion_array[49][48]=1;
		posicion_array[49][50]=1;
		posicion_array[50][49]=1;
		posicion_array[50][51]=1;
		posicion_array[51][50]=1;
		
		
		// The chain from 52 to 56 forms the spoke toward square 21.
		posicion_array[52][53]=1;
		posicion_array[53][52]=1;
		posicion_array[53][54]=1;
		posicion_array[54][53]=1;
		posicion_array[54][55]=1;
		posicion_array[55][54]=1;
		posicion_array[55][56]=1;
		posicion_array[56][55]=1;
		
		
		// The chain from 57 to 61 forms the spoke toward square 14.
		posicion_array[57][58]=1;
		posicion_array[58][57]=1;
		posicion_array[58][59]=1;
		posicion_array[59][58]=1;
		posicion_array[59][60]=1;
		posicion_array[60][59]=1;
		posicion_array[60][61]=1;
		posicion_array[61][60]=1;
		
		
		//Las casillas pueden moverse libremente según el dado, asi que el permiso nos da el nº de casilla para
		//tenerlo en cuenta a la hora de sacar el dado
		
		//Si el num de casillas para ir es 3 lo añado al array en las 3 posicion
		
		posicion_array[1][3]=2;
		// Distances count steps along the links above, so a value of k means the square is exactly
		// k moves away. For example, square 3 is two steps from the centre through square 2, which
		// gives [1][3] = 2.
		posicion_array[3][1]=2;
		posicion_array[1][45]=2;
		posicion_array[45][1]=2;
		posicion_array[1][48]=2;
		posicion_array[48][1]=2;
		posicion_array[1][53]=2;
		posicion_array[53][1]=2;
		posicion_array[1][58]=2;
		posicion_array[58][1]=2;
		
		// Squares three steps from the centre: 4, 44, 49, 54 and 59, the third square of each
		// spoke.
		posicion_array[1][4]=3;
		posicion_array[4][1]=3;
		posicion_array[1][44]=3;
		posicion_array[44][1]=3;
		posicion_array[1][49]=3;
		posicion_array[49][1]=3;
		posicion_array[1][54]=3;
		posicion_array[54][1]=3;
		posicion_array[1][59]=3;
		posicion_array[59][1]=3;
		
		// Squares four steps from the centre: 5, 43, 50, 55 and 60.
		posicion_array[1][5]=4;
		posicion_array[5][1]=4;
		posicion_array[1][43]=4;
		posicion_array[43][1]=4;
		posicion_array[1][50]=4;
		posicion_array[50][1]=4;
		posicion_array[1][55]=4;
		posicion_array[55][1]=4;
		posicion_array[1][60]=4;
		posicion_array[60][1]=4;
		
		// Squares five steps from the centre: 6, 42, 51, 56 and 61, the last square before each
		// spoke's legalito square.
		posicion_array[1][6]=5;
		posicion_array[6][1]=5;
		posicion_array[1][42]=5;
		posicion_array[42][1]=5;
		posicion_array[1][51]=5;
		posicion_array[51][1]=5;
		posicion_array[1][56]=5;
		posicion_array[56][1]=5;
		posicion_array[1][61]=5;
		posicion_array[61][1]=5;
		
		// A 6 from the centre reaches all five legalito squares. pone_posicion(6,1) yields 7, 14,
		// 21, 28 and 35 with themes 10, 9, 13, 11 and 12, so five buttons read L. Penal, L.
		// Laboral, L. Administrativo, L. Constitucional and L. Civil.
		posicion_array[1][7]=6;
		posicion_array[7][1]=6;
		posicion_array[1][35]=6;
		posicion_array[35][1]=6;
		posicion_array[1][28]=6;
		posicion_array[28][1]=6;
		posicion_array[1][21]=6;
		posicion_array[21][1]=6;
		posicion_array[1][14]=6;
		posicion_array[14][1]=6;
		

		//------------------------------------------
		posicion_array[2][4]=2;
		posicion_array[4][2]=2;
		posicion_array[2][46]=2;
		posicion_array[46][2]=2;
		posicion_array[2][47]=2;
		posicion_array[47][2]=2;
		posicion_array[2][52]=2;
		posicion_array[52][2]=2;
		posicion_array[2][57]=2;
		posicion_array[57][2]=2;
		
		posicion_array[2][45]=3;
		posicion_array[45][2]=3;
		posicion_array[2][48]=3;
		posicion_array[48][2]=3;
		posicion_array[2][53]=3;
		posicion_array[53][2]=3;
		posicion_array[2][58]=3;
		posicion_array[58][2]=3;
		
		posicion_array[2][6]=4;
		posicion_array[6][2]=4;
		posicion_array[2][44]=4;
		posicion_array[44][2]=4;
		posicion_array[2][49]=4;
		posicion_array[49][2]=4;
		posicion_array[2][54]=4;
		posicion_array[54][2]=4;
		posicion_array[2][59]=4;
		posicion_array[59][2]=4;
		
		posicion_array[2][7]=5;
		posicion_array[7][2]=5;
		posicion_array[2][43]=5;
		posicion_array[43][2]=5;
		posicion_array[2][50]=5;
		posicion_array[50][2]=5;
		posicion_array[2][55]=5;
		posicion_array[55][2]=5;
		posicion_array[2][60]=5;;
		posicion_array[60][2]=5;
		
		posicion_array[2][41]=6;
		posicion_array[41][2]=6;
		posicion_array[2][8]=6;
		posicion_array[8][2]=6;
		posicion_array[2][42]=6;
		posicion_array[42][2]=6;
		posicion_array[2][51]=6;
		posicion_array[51][2]=6;
		posicion_array[2][56]=6;
		posicion_array[56][2]=6;
		posicion_array[2][61]=6;
		posicion_array[61][2]=6;
		
		//------------------------------------------
		posicion_array[3][5]=2;
		posicion_array[5][2]=2;
		
		posicion_array[3][6]=3;
		posicion_array[2][5]=3;
		posicion_array[5][2]=3;
		posicion_array[3][46]=3;
		posicion_array[46][3]=3;
		posicion_array[3][47]=3;
		posicion_array[47][3]=3;
		posicion_array[3][52]=3;
		posicion_array[52][3]=3;
		posicion_array[3][57]=3;
		posicion_array[57][3]=3;
		
		posicion_array[3][7]=4;
		posicion_array[7][2]=5;
		posicion_array[3][45]=4;
		posicion_array[45][3]=4;
		posicion_array[3][48]=4;
		posicion_array[48][3]=4;
		posicion_array[48][2]=3;
		posicion_array[2][48]=3;
		posicion_array[3][53]=4;
		posicion_array[53][3]=4;
		posicion_array[3][58]=4;
		posicion_array[58][3]=4;
		
		posicion_array[3][8]=5;
		posicion_array[8][3]=5;
		posicion_array[3][41]=5;
		posicion_array[41][3]=5;
		posicion_array[3][44]=5;
		posicion_array[44][3]=5;
		posicion_array[3][49]=5;
		posicion_array[49][3]=5;
		posicion_array[3][54]=5;
		posicion_array[54][3]=5;
		posicion_array[3][59]=5;
		posicion_array[59][3]=5;
		
		posicion_array[59][2]=4;
		posicion_array[2][59]=4;
		
		
		posicion_array[3][9]=6;
		posicion_array[9][3]=6;
		posicion_array[3][40]=6;
		posicion_array[40][3]=6;
		posicion_array[3][43]=6;
		posicion_array[43][3]=6;
		posicion_array[3][50]=6;
		posicion_array[50][3]=6;
		posicion_array[3][55]=6;
		posicion_array[55][3]=6;
		posicion_array[3][60]=6;
		posicion_array[60][3]=6;
		
		//------------------------------------------ 4
		posicion_array[4][6]=2;
		posicion_array[6][4]=2;
		
		posicion_array[4][7]=3;
		posicion_array[7][4]=3;
		
		posicion_array[7][3]=4;
		
		posicion_array[4][8]=4;
		posicion_array[8][4]=4;
		posicion_array[4][41]=4;
		posicion_array[41][4]=4;
		posicion_array[4][46]=4;
		posicion_array[46][4]=4;
		posicion_array[4][47]=4;
		posicion_array[47][4]=4;
		posicion_array[4][52]=4;
		posicion_array[52][4]=4;
		posicion_array[4][57]=4;
		posicion_array[57][4]=4;
		
		posicion_array[4][9]=5;
		posicion_array[9][4]=5;
		posicion_array[4][40]=5;
		posicion_array[40][4]=5;
		posicion_array[4][45]=5;
		posicion_array[45][4]=5;
		posicion_array[4][48]=5;
		posicion_array[48][4]=5;
		posicion_array[4][53]=5;
		posicion_array[53][4]=5;
		posicion_array[4][58]=5;
		posicion_array[58][4]=5;
		
		posicion_array[4][10]=6;
		posicion_array[10][4]=6;
		posicion_array[4][39]=6;
		posicion_array[39][4]=6;
		posicion_array[4][44]=6;
		posicion_array[44][4]=6;
		posicion_array[4][49]=6;
		posicion_array[49][4]=6;
		posicion_array[4][54]=6;
		posicion_array[54][4]=6;
		posicion_array[4][59]=6;
		posicion_array[59][4]=6;
		
		
		//------------------------------------------ 5
		posicion_array[5][7]=2;
		posicion_array[7][5]=2;
		
		posicion_array[5][3]=2;
		posicion_array[3][5]=2;
		
		posicion_array[5][8]=3;
		posicion_array[8][5]=3;
		posicion_array[5][41]=3;
		posicion_array[41][5]=3;
		
		posicion_array[5][9]=4;
		posicion_array[9][5]=4;
		posicion_array[5][40]=4;
		posicion_array[40][5]=4;
	
		posicion_array[5][10]=5;
		posicion_array[10][5]=5;
		posicion_array[5][39]=5;
		posicion_array[39][5]=5;
		posicion_array[5][46]=5;
		posicion_array[46][5]=5;
		posicion_array[5][47]=5;
		posicion_array[47][5]=5;
		posicion_array[5][52]=5;
		posicion_array[52][5]=5;
		posicion_array[5][57]=5;
		posicion_array[57][5]=5;
		
		posicion_array[5][11]=6;
		posicion_array[11][5]=6;
		posicion_array[5][38]=6;
		posicion_array[38][5]=6;
		posicion_array[5][45]=6;
		posicion_array[45][5]=6;
		posicion_array[5][48]=6;
		posicion_array[48][5]=6;
		posicion_array[5][53]=6;
		posicion_array[53][5]=6;
		posicion_array[5][58]=6;
		posicion_array[58][5]=6;
		
		//---------------------------------------- 6666
		
		
		posicion_array[6][8]=2;
		posicion_array[8][6]=2;
		posicion_array[6][41]=2;
		posicion_array[41][6]=2;
		
		posicion_array[3][6]=3;
		posicion_array[6][3]=3;
		posicion_array[9][6]=3;
		posicion_array[6][9]=3;
		posicion_array[40][6]=3;
		posicion_array[6][40]=3;
		
		posicion_array[10][6]=4;
		posicion_array[6][10]=4;
		posicion_array[6][39]=4;
		posicion_array[39][6]=4;
		
		posicion_array[11][6]=5;
		posicion_array[6][11]=5;
		posicion_array[38][6]=5;
		posicion_array[6][38]=5;
		posicion_array[6][12]=6;
		posicion_array[12][6]=6;
		posicion_array[6][37]=6;
		posicion_array[37][6]=6;
		
		posicion_array[6][46]=6;
		posicion_array[46][6]=6;
		posicion_array[6][47]=6;
		posicion_array[47][6]=6;
		posicion_array[6][52]=6;
		posicion_array[52][6]=6;
		posicion_array[6][57]=6;
		posicion_array[57][6]=6;
		
		//---------------------------------------- 7777
		
		
		posicion_array[7][9]=2;
		posicion_array[9][7]=2;
		posicion_array[7][40]=2;
		posicion_array[40][7]=2;
		
		posicion_array[7][10]=3;
		posicion_array[10][7]=3;
		posicion_array[7][39]=3;
		posicion_array[39][7]=3;
		
		posicion_array[7][11]=4;
		posicion_array[11][7]=4;
		posicion_array[7][38]=4;
		posicion_array[38][7]=4;
		
		
		posicion_array[7][12]=5;
		posicion_array[12][7]=5;
		posicion_array[7][37]=5;
		posicion_array[37][7]=5;
		
		posicion_array[7][13]=6;
		posicion_array[13][7]=6;
		posicion_array[7][36]=6;
		posicion_array[36][7]=6;
		
		//---------------------------------------- 88888
		
		
		posicion_array[8][10]=2;
		posicion_array[10][8]=2;
		posicion_array[8][41]=2;
		posicion_array[41][8]=2;
		

		posicion_array[8][11]=3;
		posicion_array[11][8]=3;
		posicion_array[8][40]=3;
		posicion_array[40][8]=3;
		
		posicion_array[8][12]=4;
		posicion_array[12][8]=4;
		posicion_array[8][39]=4;
		posicion_array[39][8]=4;
		
		posicion_array[8][13]=5;
		posicion_array[13][8]=5;
		posicion_array[8][38]=5;
		posicion_array[38][8]=5;
		
		posicion_array[8][14]=6;
		posicion_array[14][8]=6;
		posicion_array[8][37]=6;
		posicion_array[37][8]=6;
		
		
		//---------------------------------------999
		posicion_array[9][11]=2;
		posicion_array[11][9]=2;
		
		posicion_array[9][12]=3;
		posicion_array[12][9]=3;
		posicion_array[9][41]=3;
		posicion_array[41][9]=3;
		
		posicion_array[9][13]=4;
		posicion_array[13][9]=4;
		posicion_array[9][40]=4;
		posicion_array[40][9]=4;
		
		posicion_array[9][14]=5;
		posicion_array[14][9]=5;
		posicion_array[9][39]=5;
		posicion_array[39][9]=5;
		
		// From square 9, a 6 also reaches 61, going through square 14 and down the 57 to 61 spoke.
		posicion_array[9][15]=6;
		posicion_array[15][9]=6;
		posicion_array[9][61]=6;
		posicion_array[61][9]=6;
		posicion_array[9][38]=6;
		posicion_array[38][9]=6;
		
		//---------------------------------------1010 
		posicion_array[10][12]=2;
		posicion_array[12][10]=2;

		posicion_array[10][13]=3;
		posicion_array[13][10]=3;

		posicion_array[10][14]=4;
		posicion_array[14][10]=4;
		posicion_array[10][41]=4;
		posicion_array[41][10]=4;
		
		posicion_array[10][15]=5;
		posicion_array[15][10]=5;
		posicion_array[10][61]=5;
		posicion_array[61][10]=5;
		posicion_array[10][40]=5;
		posicion_array[40][10]=5;
		
		posicion_array[10][16]=6;
		posicion_array[16][10]=6;
		posicion_array[10][60]=6;
		posicion_array[60][10]=6;
		posicion_array[10][39]=6;
		posicion_array[39][10]=6;
		
		//--------------------------------------1111
		posicion_array[11][13]=2;
		posicion_array[13][11]=2;
		
		posicion_array[11][14]=3;
		posicion_array[14][11]=3;
		
		posicion_array[11][15]=4;
		posicion_array[15][11]=4;
		posicion_array[11][61]=4;
		posicion_array[61][11]=4;
		
		posicion_array[11][16]=5;
		posicion_array[16][11]=5;
		posicion_array[11][60]=5;
		posicion_array[60][11]=5;
		posicion_array[11][41]=5;
		posicion_array[41][11]=5;
		
		posicion_array[11][17]=6;
		posicion_array[17][11]=6;
		posicion_array[11][59]=6;
		posicion_array[59][11]=6;
		posicion_array[11][40]=6;
		posicion_array[40][11]=6;
		
		//--------------------------------------1212
		posicion_array[12][14]=2;
		posicion_array[14][12]=2;
		
		posicion_array[12][15]=3;
		posicion_array[15][12]=3;
		posicion_array[12][61]=3;
		posicion_array[61][12]=3;
		
		posicion_array[12][16]=4;
		posicion_array[16][12]=4;
		posicion_array[12][60]=4;
		posicion_array[60][12]=4;
		
		posicion_array[12][17]=5;
		posicion_array[17][12]=5;
		posicion_array[12][59]=5;
		posicion_array[59][12]=5;
		
		posicion_array[12][18]=6;
		posicion_array[18][12]=6;
		posicion_array[12][58]=6;
		posicion_array[58][12]=6;
		posicion_array[12][41]=6;
		posicion_array[41][12]=6;
		
		//--------------------------------------1313
		posicion_array[13][15]=2;
		posicion_array[15][13]=2;
		posicion_array[13][61]=2;
		posicion_array[61][13]=2;
		
		posicion_array[13][16]=3;
		posicion_array[16][13]=3;
		posicion_array[13][60]=3;
		posicion_array[60][13]=3;
		
		posicion_array[13][17]=4;
		posicion_array[17][13]=4;
		posicion_array[13][59]=4;
		posicion_array[59][13]=4;
		
		posicion_array[13][18]=5;
		posicion_array[18][13]=5;
		posicion_array[13][58]=5;
		posicion_array[58][13]=5;
		
		posicion_array[13][19]=6;
		posicion_array[19][13]=6;
		posicion_array[13][57]=6;
		posicion_array[57][13]=6;
		
		//--------------------------------------14
		posicion_array[14][16]=2;
		posicion_array[16][14]=2;
		posicion_array[14][60]=2;
		posicion_array[60][14]=2;
		
		posicion_array[14][17]=3;
		posicion_array[17][14]=3;
		posicion_array[14][59]=3;
		posicion_array[59][14]=3;
		
		posicion_array[14][18]=4;
		posicion_array[18][14]=4;
		posicion_array[14][58]=4;
		posicion_array[58][14]=4;
		
		posicion_array[14][19]=5;
		posicion_array[19][14]=5;
		posicion_array[14][57]=5;
		posicion_array[57][14]=5;
		
		// From square 14, a 6 reaches only 20 along the ring here. The spoke side stops at 57 with
		// a 5, since a sixth step would land on the centre.
		posicion_array[14][20]=6;
		posicion_array[20][14]=6;
				
		//--------------------------------------15
		posicion_array[15][17]=2;
		posicion_array[17][15]=2;
		posicion_array[15][61]=2;
		posicion_array[61][15]=2;
		
		posicion_array[15][18]=3;
		posicion_array[18][15]=3;
		posicion_array[15][60]=3;
		posicion_array[60][15]=3;
		
		posicion_array[15][19]=4;
		posicion_array[19][15]=4;
		posicion_array[15][59]=4;
		posicion_array[59][15]=4;
		
		posicion_array[15][20]=5;
		posicion_array[20][15]=5;
		posicion_array[15][58]=5;
		posicion_array[58][15]=5;
		
		posicion_array[15][21]=6;
		posicion_array[21][15]=6;
		posicion_array[15][57]=6;
		posicion_array[57][15]=6;
		
		//--------------------------------------16
		posicion_array[16][18]=2;
		posicion_array[18][16]=2;
		
		posicion_array[16][19]=3;
		posicion_array[19][16]=3;
		posicion_array[16][61]=3;
		posicion_array[61][16]=3;
		
		posicion_array[16][20]=4;
		posicion_array[20][16]=4;
		posicion_array[16][60]=4;
		posicion_array[60][16]=4;
		
		posicion_array[16][21]=5;
		posicion_array[21][16]=5;
		posicion_array[16][59]=5;
		posicion_array[59][16]=5;
		
		// From square 16, a 6 reaches 22 past square 21, 56 through 21 into its spoke, and 58 back
		// through 14 and 61.
		posicion_array[16][22]=6;
		posicion_array[22][16]=6;
		posicion_array[16][56]=6;
		posicion_array[56][16]=6;
		posicion_array[16][58]=6;
		posicion_array[58][16]=6;
		
		//--------------------------------------17
		posicion_array[17][19]=2;
		posicion_array[19][17]=2;
				
		posicion_array[17][20]=3;
		posicion_array[20][17]=3;
		
		posicion_array[17][21]=4;
		posicion_array[21][17]=4;
		posicion_array[17][61]=4;
		posicion_array[61][17]=4;
		
		posicion_array[17][22]=5;
		posicion_array[22][17]=5;
		posicion_array[17][56]=5;
		posicion_array[56][17]=5;
		posicion_array[17][60]=5;
		posicion_array[60][17]=5;
		
		posicion_array[17][23]=6;
		posicion_array[23][17]=6;
		posicion_array[17][55]=6;
		posicion_array[55][17]=6;
		posicion_array[17][59]=6;
		posicion_array[59][17]=6;
		
		//--------------------------------------18
		
		posicion_array[18][20]=2;
		posicion_array[20][18]=2;

		posicion_array[18][21]=3;
		posicion_array[21][18]=3;

		posicion_array[18][22]=4;
		posicion_array[22][18]=4;
		posicion_array[18][56]=4;
		posicion_array[56][18]=4;
		
		posicion_array[18][23]=5;
		posicion_array[23][18]=5;
		posicion_array[18][55]=5;
		posicion_array[55][18]=5;
		posicion_array[18][61]=5;
		posicion_array[61][18]=5;
		
		posicion_array[18][24]=6;
		posicion_array[24][18]=6;
		posicion_array[18][54]=6;
		posicion_array[54][18]=6;
		posicion_array[18][60]=6;
		posicion_array[60][18]=6;
		
		//--------------------------------------19
		
		posicion_array[19][21]=2;
		posicion_array[21][19]=2;

		posicion_array[19][22]=3;
		posicion_array[22][19]=3;

		posicion_array[19][56]=3;
		posicion_array[56][19]=3;
		
		posicion_array[19][23]=4;
		posicion_array[23][19]=4;
		
		posicion_array[19][55]=4;
		posicion_array[55][19]=4;
		
		posicion_array[19][24]=5;
		posicion_array[24][19]=5;
		
		posicion_array[19][54]=5;
		posicion_array[54][19]=5;
		
		posicion_array[19][25]=6;
		posicion_array[25][19]=6;
		
		posicion_array[19][53]=6;
		posicion_array[53][19]=6;
		posicion_array[19][61]=6;
		posicion_array[61][19]=6;
		
		//--------------------------------------20
 
		posicion_array[20][22]=2;
		posicion_array[22][20]=2;

		posicion_array[20][56]=2;
		posicion_array[56][20]=2;

		posicion_array[20][23]=3;
		posicion_array[23][20]=3;
		posicion_array[20][55]=3;
		posicion_array[55][20]=3;
		
		posicion_array[20][24]=4;
		posicion_array[24][20]=4;
		posicion_array[20][54]=4;
		posicion_array[54][20]=4;
		
		posicion_array[20][25]=5;
		posicion_array[25][20]=5;
		posicion_array[20][53]=5;
		posicion_array[53][20]=5;
		
		posicion_array[20][26]=6;
		posicion_array[26][20]=6;
		posicion_array[20][52]=6;
		posicion_array[52][20]=6;
		
		  
		//--------------------------------------21
		 
		posicion_array[21][23]=2;
		posicion_array[23][21]=2;
		posicion_array[21][55]=2;
		posicion_array[55][21]=2;
		
		posicion_array[21][24]=3;
		posicion_array[24][21]=3;
		
		posicion_array[21][54]=3;
		posicion_array[54][21]=3;
		
		posicion_array[21][25]=4;
		posicion_array[25][21]=4;
		posicion_array[21][53]=4;
		posicion_array[53][21]=4;
		
		posicion_array[21][26]=5;
		posicion_array[26][21]=5;
		posicion_array[21][52]=5;
		posicion_array[52][21]=5;
		
		// From square 21, a 6 reaches only 27 along the ring in this block, matching the way
		// square 14 is handled.
		posicion_array[21][27]=6;
		posicion_array[27][21]=6;
		//--------------------------------------22
		
		posicion_array[22][24]=2;
		posicion_array[24][22]=2;
		posicion_array[22][56]=2;
		posicion_array[56][22]=2;
		
		posicion_array[22][25]=3;
		posicion_array[25][22]=3;
		posicion_array[22][55]=3;
		posicion_array[55][22]=3;
		
		posicion_array[22][26]=4;
		posicion_array[26][22]=4;
		posicion_array[22][54]=4;
		posicion_array[54][22]=4;
		
		posicion_array[22][27]=5;
		posicion_array[27][22]=5;
		posicion_array[22][53]=5;
		posicion_array[53][22]=5;
		
		posicion_array[22][28]=6;
		posicion_array[28][22]=6;
		posicion_array[22][52]=6;
		posicion_array[52][22]=6;
		
		//--------------------------------------23
		posicion_array[23][25]=2;
		posicion_array[25][23]=2;
		
		posicion_array[23][26]=3;
		posicion_array[26][23]=3;
		posicion_array[23][56]=3;
		posicion_array[56][23]=3;
		
		posicion_array[23][27]=4;
		posicion_array[27][23]=4;
		posicion_array[23][55]=4;
		posicion_array[55][23]=4;
		
		posicion_array[23][28]=5;
		posicion_array[28][23]=5;
		posicion_array[23][54]=5;
		posicion_array[54][23]=5;
		
		posicion_array[23][29]=6;
		posicion_array[29][23]=6;
		posicion_array[23][51]=6;
		posicion_array[51][23]=6;
		posicion_array[23][53]=6;
		posicion_array[53][23]=6;
		
		//--------------------------------------24
		
		posicion_array[24][26]=2;
		posicion_array[26][24]=2;
		
		posicion_array[24][27]=3;
		posicion_array[27][24]=3;
		
		posicion_array[24][28]=4;
		posicion_array[28][24]=4;
		posicion_array[24][56]=4;
		posicion_array[56][24]=4;
		
		posicion_array[24][29]=5;
		posicion_array[29][24]=5;
		posicion_array[24][51]=5;
		posicion_array[51][24]=5;
		posicion_array[24][55]=5;
		posicion_array[55][24]=5;
		
		posicion_array[24][30]=6;
		posicion_array[30][24]=6;
		posicion_array[24][50]=6;
		posicion_array[50][24]=6;
		posicion_array[24][54]=6;
		posicion_array[54][24]=6;
		
		//--------------------------------------25
		posicion_array[25][27]=2;
		posicion_array[27][25]=2;
		

		posicion_array[25][28]=3;
		posicion_array[28][25]=3;
		
		posicion_array[25][29]=4;
		posicion_array[29][25]=4;
		posicion_array[25][51]=4;
		posicion_array[51][25]=4;
		
		posicion_array[25][30]=5;
		posicion_array[30][25]=5;
		posicion_array[25][50]=5;
		posicion_array[50][25]=5;
		posicion_array[25][56]=5;
		posicion_array[56][25]=5;
		
		posicion_array[25][31]=6;
		posicion_array[31][25]=6;
		posicion_array[25][49]=6;
		posicion_array[49][25]=6;
		posicion_array[25][55]=6;
		posicion_array[55][25]=6;
		//--------------------------------------26
		
		posicion_array[26][28]=2;
		posicion_array[28][26]=2;
		
		posicion_array[26][29]=3;
		posicion_array[29][26]=3;
		posicion_array[26][51]=3;
		posicion_array[51][26]=3;
		
		posicion_array[26][30]=4;
		posicion_array[30][26]=4;
		posicion_array[26][50]=4;
		posicion_array[50][26]=4;
		
		posicion_array[26][31]=5;
		posicion_array[31][26]=5;
		posicion_array[26][49]=5;
		posicion_array[49][26]=5;
		
		posicion_array[26][32]=6;
		posicion_array[32][26]=6;
		posicion_array[26][48]=6;
		posicion_array[48][26]=6;
		posicion_array[26][56]=6;
		posicion_array[56][26]=6;
		//--------------------------------------27
		
		posicion_array[27][29]=2;
		posicion_array[29][27]=2;
		posicion_array[27][51]=2;
		posicion_array[51][27]=2;
		
		posicion_array[27][30]=3;
		posicion_array[30][27]=3;
		posicion_array[27][50]=3;
		posicion_array[50][27]=3;
		
		posicion_array[27][31]=4;
		posicion_array[31][27]=4;
		posicion_array[27][49]=4;
		posicion_array[49][27]=4;
		
		// The pair 32 and 51 is set here inside square 27's block. Both are five steps from 27 in
		// their own directions.
		posicion_array[27][32]=5;
		posicion_array[32][27]=5;
		posicion_array[32][51]=5;
		posicion_array[51][32]=5;

		posicion_array[27][48]=5;
		posicion_array[48][27]=5;
		
		posicion_array[27][33]=6;
		posicion_array[33][27]=6;
		posicion_array[33][51]=6;
		posicion_array[51][33]=6;
		posicion_array[27][47]=6;
		posicion_array[47][27]=6;
		//--------------------------------------28
		

		posicion_array[28][30]=2;
		posicion_array[30][28]=2;
		posicion_array[28][50]=2;
		posicion_array[50][28]=2;
		posicion_array[28][26]=2;
		posicion_array[26][28]=2;
		
		posicion_array[28][31]=3;
		posicion_array[31][28]=3;
		posicion_array[28][49]=3;
		posicion_array[49][28]=3;
		
		posicion_array[28][32]=4;
		posicion_array[32][28]=4;     
		posicion_array[28][48]=4;
		posicion_array[48][28]=4;
		
		posicion_array[28][33]=5;
		posicion_array[33][28]=5;
		posicion_array[28][47]=5;
		posicion_array[47][28]=5;
		
		// From square 28, a 6 lists only 34 here, mirroring the pattern of the other legalito
		// squares.
		posicion_array[28][34]=6;
		posicion_array[34][28]=6;
		
		//--------------------------------------29
		
		posicion_array[29][31]=2;
		posicion_array[31][29]=2;
		posicion_array[29][51]=2;
		posicion_array[51][29]=2;
		
		posicion_array[29][32]=3;
		posicion_array[32][29]=3;
		posicion_array[29][50]=3;
		posicion_array[50][29]=3;

		posicion_array[29][33]=4;
		posicion_array[33][29]=4;
		posicion_array[29][49]=4;
		posicion_array[49][29]=4;

		posicion_array[29][34]=5;
		posicion_array[34][29]=5;
		posicion_array[29][48]=5;
		posicion_array[48][29]=5;
		
		posicion_array[29][35]=6;
		posicion_array[35][29]=6;
		posicion_array[29][47]=6;
		posicion_array[47][29]=6;
		//--------------------------------------30
		
		posicion_array[30][32]=2;
		posicion_array[32][30]=2;
		
		posicion_array[30][33]=3;
		posicion_array[33][30]=3;
		posicion_array[30][51]=3;
		posicion_array[51][30]=3;

		posicion_array[30][34]=4;
		posicion_array[34][30]=4;
		posicion_array[30][50]=4;
		posicion_array[50][30]=4;

		posicion_array[30][35]=5;
		posicion_array[35][30]=5;
		posicion_array[30][49]=5;
		posicion_array[49][30]=5;

		// Square 30 is five steps from 35, so a 6 reaches 36 past it and 42, the first spoke
		// square beyond it.
		posicion_array[30][36]=6;
		posicion_array[36][30]=6;
		posicion_array[30][42]=6;
		posicion_array[42][30]=6;
		posicion_array[30][48]=6;
		posicion_array[48][30]=6;
		
		//--------------------------------------31
		
		posicion_array[31][33]=2;
		posicion_array[33][31]=2;
		
		posicion_array[31][34]=3;
		posicion_array[34][31]=3;

		posicion_array[31][35]=4;
		posicion_array[35][31]=4;
		posicion_array[31][51]=4;
		posicion_array[51][31]=4;
		
		posicion_array[31][36]=5;
		posicion_array[36][31]=5;
		posicion_array[31][42]=5;
		posicion_array[42][31]=5;
		posicion_array[31][50]=5;
		posicion_array[50][31]=5;

		posicion_array[31][37]=6;
		posicion_array[37][31]=6;
		posicion_array[31][43]=6;
		posicion_array[43][31]=6;
		posicion_array[31][49]=6;
		posicion_array[49][31]=6;
		
		//--------------------------------------32
		
		posicion_array[32][34]=2;
		posicion_array[34][32]=2;
		
		posicion_array[32][35]=3;
		posicion_array[35][32]=3;

		posicion_array[32][36]=4;
		posicion_array[36][32]=4;
		posicion_array[32][42]=4;
		posicion_array[42][32]=4;
		
		posicion_array[32][37]=5;
		posicion_array[37][32]=5;
		posicion_array[32][43]=5;
		posicion_array[43][32]=5;
		posicion_array[51][32]=5;
		
		posicion_array[32][38]=6;
		posicion_array[38][32]=6;
		posicion_array[32][44]=6;
		posicion_array[44][32]=6;
		posicion_array[32][50]=6;
		posicion_array[50][32]=6;
		
		//--------------------------------------33
		
		posicion_array[33][35]=2;
		posicion_array[35][33]=2;
		
		posicion_array[33][36]=3;
		posicion_array[36][33]=3;
		posicion_array[33][42]=3;
		posicion_array[42][33]=3;
		
		posicion_array[33][37]=4;
		posicion_array[37][33]=4;
		posicion_array[33][43]=4;
		posicion_array[43][33]=4;
		
		posicion_array[33][38]=5;
		posicion_array[38][33]=5;
		posicion_array[33][44]=5;
		posicion_array[44][33]=5;
		
		posicion_array[33][39]=6;
		posicion_array[39][33]=6;
		posicion_array[33][45]=6;
		posicion_array[45][33]=6;
		
		//--------------------------------------34
		

		posicion_array[34][36]=2;
		posicion_array[36][34]=2;
		posicion_array[34][42]=2;
		posicion_array[42][34]=2;
		
		posicion_array[34][37]=3;
		posicion_array[37][34]=3;
		posicion_array[34][43]=3;
		posicion_array[43][34]=3;
		
		posicion_array[34][38]=4;
		posicion_array[38][34]=4;
		posicion_array[34][44]=4;
		posicion_array[44][34]=4;
		
		posicion_array[34][39]=5;
		posicion_array[39][34]=5;
		posicion_array[34][45]=5;
		posicion_array[45][34]=5;

		posicion_array[34][40]=6;
		posicion_array[40][34]=6;
		posicion_array[34][46]=6;
		posicion_array[46][34]=6;
		
		//--------------------------------------35
		

		posicion_array[35][37]=2;
		posicion_array[37][35]=2;
		posicion_array[35][43]=2;
		posicion_array[43][35]=2;
		
		posicion_array[35][38]=3;
		posicion_array[38][35]=3;
		posicion_array[35][44]=3;
		posicion_array[44][35]=3;

		posicion_array[35][39]=4;
		posicion_array[39][35]=4;
		posicion_array[35][45]=4;
		posicion_array[45][35]=4;

		posicion_array[35][40]=5;
		posicion_array[40][35]=5;
		posicion_array[35][46]=5;
		posicion_array[46][35]=5;

		// From square 35, a 6 reaches 41, which completes the ring side toward square 7.
		posicion_array[35][41]=6;
		posicion_array[41][35]=6;
		
		//--------------------------------------36
		
		posicion_array[36][38]=2;
		posicion_array[38][36]=2;
		posicion_array[36][42]=2;
		posicion_array[42][36]=2;
		
		posicion_array[36][39]=3;
		posicion_array[39][36]=3;
		posicion_array[36][43]=3;
		posicion_array[43][36]=3;
		
		posicion_array[36][40]=4;
		posicion_array[40][36]=4;
		posicion_array[36][44]=4;
		posicion_array[44][36]=4;

		posicion_array[36][41]=5;
		posicion_array[41][36]=5;
		posicion_array[36][45]=5;
		posicion_array[45][36]=5;

		posicion_array[36][46]=6;
		posicion_array[46][36]=6;
		
		//--------------------------------------37
		

		posicion_array[37][39]=2;
		posicion_array[39][37]=2;
		
		posicion_array[37][40]=3;
		posicion_array[40][37]=3;
		posicion_array[37][42]=3;
		posicion_array[42][37]=3;
		
		posicion_array[37][41]=4;
		posicion_array[41][37]=4;
		posicion_array[37][43]=4;
		posicion_array[43][37]=4;
		
		posicion_array[37][44]=5;
		posicion_array[44][37]=5;
		
		posicion_array[37][45]=6;
		posicion_array[45][37]=6;
		//--------------------------------------38
		

		posicion_array[38][40]=2;
		posicion_array[40][38]=2;
		
		posicion_array[38][41]=3;
		posicion_array[41][38]=3;
		
		posicion_array[38][42]=4;
		posicion_array[42][38]=4;
		
		posicion_array[38][43]=5;
		posicion_array[43][38]=5;
		
		posicion_array[38][44]=6;
		posicion_array[44][38]=6;
		
		//--------------------------------------39
		

		posicion_array[39][41]=2;
		posicion_array[41][39]=2;
		
		// Square 39 lists distance 5 to 42 and 6 to 43. These count the path back through 35 into
		// the 42 to 46 spoke.
		posicion_array[39][42]=5;
		posicion_array[42][39]=5;

		posicion_array[39][43]=6;
		posicion_array[43][39]=6;
		
		//--------------------------------------40
		

		posicion_array[40][42]=6;
		posicion_array[42][40]=6;
		
		//--------------------------------------42
		
		
		posicion_array[42][44]=2;
		posicion_array[44][42]=2;
		
		posicion_array[42][45]=3;
		posicion_array[45][42]=3;
		posicion_array[42][46]=4;
		posicion_array[46][42]=4;
		posicion_array[42][47]=6;
		posicion_array[47][42]=6;
		posicion_array[42][52]=6;
		posicion_array[52][42]=6;
		posicion_array[42][57]=6;
		posicion_array[57][42]=6;
		
		//--------------------------------------43
		

		posicion_array[43][45]=2;
		posicion_array[45][43]=2;

		posicion_array[43][46]=3;
		posicion_array[46][43]=3;
		
		posicion_array[43][47]=5;
		posicion_array[47][43]=5;
		posicion_array[43][52]=5;
		posicion_array[52][43]=5;
		posicion_array[43][57]=5;
		posicion_array[57][43]=5;

		posicion_array[43][48]=6;
		posicion_array[48][43]=6;
		posicion_array[43][53]=6;
		posicion_array[53][43]=6;
		posicion_array[43][58]=6;
		posicion_array[58][43]=6;
		//--------------------------------------44
		

		posicion_array[44][46]=2;
		posicion_array[46][44]=2;

		posicion_array[44][47]=4;
		posicion_array[47][44]=4;
		posicion_array[44][52]=4;
		posicion_array[52][44]=4;
		posicion_array[44][57]=4;
		posicion_array[57][44]=4;

		posicion_array[44][48]=5;
		posicion_array[48][44]=5;
		posicion_array[44][53]=5;
		posicion_array[53][44]=5;
		posicion_array[44][58]=5;
		posicion_array[58][44]=5;
		
		posicion_array[44][49]=6;
		posicion_array[49][44]=6;
		posicion_array[44][54]=6;
		posicion_array[54][44]=6;
		posicion_array[44][59]=6;
		posicion_array[59][44]=6;
		//--------------------------------------45
		

		posicion_array[45][47]=3;
		posicion_array[47][45]=3;
		posicion_array[45][52]=3;
		posicion_array[52][45]=3;
		posicion_array[45][57]=3;
		posicion_array[57][45]=3;

		posicion_array[45][48]=4;
		posicion_array[48][45]=4;
		posicion_array[45][53]=4;
		posicion_array[53][45]=4;
		posicion_array[45][58]=4;
		posicion_array[58][45]=4;
		
		posicion_array[45][49]=5;
		posicion_array[49][45]=5;
		posicion_array[45][54]=5;
		posicion_array[54][45]=5;
		posicion_array[45][59]=5;
		posicion_array[59][45]=5;
		
		posicion_array[45][50]=6;
		posicion_array[50][45]=6;
		posicion_array[45][55]=6;
		posicion_array[55][45]=6;
		posicion_array[45][60]=6;
		posicion_array[60][45]=6;
		//--------------------------------------46
		

		posicion_array[46][47]=2;
		posicion_array[47][46]=2;
		posicion_array[46][52]=2;
		posicion_array[52][46]=2;
		posicion_array[46][57]=2;
		posicion_array[57][46]=2;

		posicion_array[46][48]=3;
		posicion_array[48][46]=3;
		posicion_array[46][53]=3;
		posicion_array[53][46]=3;
		posicion_array[46][58]=3;
		posicion_array[58][46]=3;

		posicion_array[46][49]=4;
		posicion_array[49][46]=4;
		posicion_array[46][54]=4;
		posicion_array[54][46]=4;
		posicion_array[46][59]=4;
		posicion_array[59][46]=4;

		posicion_array[46][50]=5;
		posicion_array[50][46]=5;
		posicion_array[46][55]=5;
		posicion_array[55][46]=5;
		posicion_array[46][60]=5;
		posicion_array[60][46]=5;
		
		posicion_array[46][51]=6;
		posicion_array[51][46]=6;
		posicion_array[46][56]=6;
		posicion_array[56][46]=6;
		posicion_array[46][61]=6;
		posicion_array[61][46]=6;
		//--------------------------------------47
		

		posicion_array[47][49]=2;
		posicion_array[49][47]=2;
		posicion_array[47][52]=2;
		posicion_array[52][47]=2;
		posicion_array[47][57]=2;
		posicion_array[57][47]=2;
		
		posicion_array[47][50]=3;
		posicion_array[50][47]=3;
		posicion_array[47][53]=3;
		posicion_array[53][47]=3;
		posicion_array[47][58]=3;
		posicion_array[58][47]=3;
		posicion_array[47][51]=4;
		posicion_array[51][47]=4;
		posicion_array[47][54]=4;
		posicion_array[54][47]=4;
		posicion_array[47][59]=4;
		posicion_array[59][47]=4;

		posicion_array[47][55]=5;
		posicion_array[55][47]=5;
		posicion_array[47][60]=5;
		posicion_array[60][47]=5;
		
		posicion_array[47][56]=6;
		posicion_array[56][47]=6;
		posicion_array[47][61]=6;
		posicion_array[61][47]=6;
		//--------------------------------------48
		

		posicion_array[48][50]=2;
		posicion_array[50][48]=2;
		
		posicion_array[48][51]=3;
		posicion_array[51][48]=3;
		posicion_array[48][52]=3;
		posicion_array[52][48]=3;
		posicion_array[48][57]=3;
		posicion_array[57][48]=3;
		
		posicion_array[48][53]=4;
		posicion_array[53][48]=4;
		posicion_array[48][58]=4;
		posicion_array[58][48]=4;
		
		posicion_array[48][54]=5;
		posicion_array[54][48]=5;
		posicion_array[48][59]=5;
		posicion_array[59][48]=5;
		
		posicion_array[48][55]=6;
		posicion_array[55][48]=6;
		posicion_array[48][60]=6;
		posicion_array[60][48]=6;
		//--------------------------------------49
		

		posicion_array[49][51]=2;
		posicion_array[51][49]=2;
		posicion_array[49][52]=4;
		posicion_array[52][49]=4;
		posicion_array[49][57]=4;
		posicion_array[57][49]=4;
		posicion_array[49][53]=5;
		posicion_array[53][49]=5;
		posicion_array[49][58]=5;
		posicion_array[58][49]=5;
		
		posicion_array[49][54]=6;
		posicion_array[54][49]=6;
		posicion_array[49][59]=6;
		posicion_array[59][49]=6;
		//--------------------------------------50
		

		posicion_array[50][52]=5;
		posicion_array[52][50]=5;
		posicion_array[50][57]=5;
		posicion_array[57][50]=5;
		posicion_array[50][53]=6;
		posicion_array[53][50]=6;
		posicion_array[50][58]=6;
		posicion_array[58][50]=6;
		//--------------------------------------51
				
		posicion_array[51][52]=6;
		posicion_array[52][51]=6;
		posicion_array[51][57]=6;
		posicion_array[57][51]=6;
		//--------------------------------------52
		
		posicion_array[52][54]=2;
		posicion_array[54][52]=2;
		posicion_array[52][57]=2;
		posicion_array[57][52]=2;
		
		posicion_array[52][55]=3;
		posicion_array[55][52]=3;
		posicion_array[52][58]=3;
		posicion_array[58][52]=3;
		
		posicion_array[52][56]=4;
		posicion_array[56][52]=4;
		posicion_array[52][59]=4;
		posicion_array[59][52]=4;
		
		posicion_array[52][60]=5;
		posicion_array[60][52]=5;
		
		posicion_array[52][61]=6;
		posicion_array[61][52]=6;
		//--------------------------------------53
		

		posicion_array[53][55]=2;
		posicion_array[55][53]=2;

		posicion_array[53][56]=3;
		posicion_array[56][53]=3;
		posicion_array[53][57]=3;
		posicion_array[57][53]=3;

		posicion_array[53][58]=4;
		posicion_array[58][53]=4;

		posicion_array[53][59]=5;
		posicion_array[59][53]=5;

		posicion_array[53][60]=6;
		posicion_array[60][53]=6;
		//--------------------------------------54
		

		posicion_array[54][56]=2;
		posicion_array[56][54]=2;

		posicion_array[54][57]=4;
		posicion_array[57][54]=4;

		posicion_array[54][58]=5;
		posicion_array[58][54]=5;

		posicion_array[54][59]=6;
		posicion_array[59][54]=6;
		//--------------------------------------55
		

		posicion_array[55][57]=5;
		posicion_array[57][55]=5;

		posicion_array[55][58]=6;
		posicion_array[58][55]=6;
		//--------------------------------------56
		

		posicion_array[56][57]=6;
		posicion_array[57][56]=6;
		//--------------------------------------57
		

		posicion_array[57][59]=2;
		posicion_array[59][57]=2;

		posicion_array[57][60]=3;
		posicion_array[60][57]=3;

		posicion_array[57][61]=4;
		posicion_array[61][57]=4;
		//--------------------------------------58
		

		posicion_array[58][60]=2;
		posicion_array[60][58]=2;

		posicion_array[58][61]=3;
		posicion_array[61][58]=3;
		//--------------------------------------59
		

		posicion_array[59][61]=2;
		posicion_array[61][59]=2;
		//calcula las casillas a distancia 1 de la posición actual

		pone_posicion(1,mi_recogedor.getPosicion());
		
		// Starts the die animation now, so it plays during the 500 ms wait. The delayed task then
		// replaces the image's background with the rolled face.
		animate();
		
		// A Handler created here posts to the main thread, so the delayed code can change views
		// directly. It runs 500 ms after onCreate.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() { 
		public void run() { 
			SharedPreferences prefs =getSharedPreferences("guarda",MODE_PRIVATE);		
			// Hides the buttons before the new choices are computed, so no button from the first
			// pass stays on screen.
			oculta_boton();
			//comprueba si se tienen todos los legalitos
			SharedPreferences.Editor editor = prefs.edit();
			// Runs before the roll, so a pending "all legalitos" dialog appears while the board is
			// being filled.
			comprueba_legalitos();			
			Log.e("Entro en run con","Dado"+mi_recogedor.getDado()+"Posicion"+mi_recogedor.getPosicion());
			
			if(prefs.getInt("niveles", 0)==1){
				// "norecargar1" is set when the player leaves through the back key or the ajustes
				// dialog. In that case no new roll is made, the flag is cleared, and the die value
				// already held by recogedor is reused.
				if(prefs.getInt("norecargar1", 0)==0){
					Log.e("TABLERO","Se lanza el dado porque no ha habido back");
					dado();
				}
				else {
					Log.e("TABLERO","No se lanza el dado porque ha habido back");
					editor.putInt("norecargar1", 0);
					editor.commit();
				}
			}
			
			
			if(prefs.getInt("niveles", 0) ==2){
				if(prefs.getInt("norecargar2", 0)==0){
					Log.e("TABLERO","Se lanza el dado porque no ha habido back");
					dado();
				}
				else {
					Log.e("TABLERO","No se lanza el dado porque ha habido back");
					editor.putInt("norecargar2", 0);
					editor.commit();
				}
			}
			
		
			// Recomputes the reachable squares with the actual die value. The next three calls
			// read the arrays filled here.
			pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
			Log.e("TABLERORUN", mi_recogedor.getDado()+" | "+mi_recogedor.getPosicion());
			//Pone el valor del dado
			actDado(mi_recogedor.getDado());					
			pone_btn_pregunta();
			pone_legalitos();
			// Builds and loads the board page last, because it embeds pos_nueva and the current
			// position.
			pinta_tablero();			
		} }, 500);

		
		Log.d("preferencias","Puntos 1:"+prefs.getInt("puntos1", 0)+"Puntos 2:"+prefs.getInt("puntos2", 0)+"Vidas"+prefs.getInt("vidas", 0)+"tiempo"+prefs.getInt("segundos", 0)); 		
		
		//Botón de ajustes
		//Construimso el alert
		final  AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
		
		// The dialog builder is made once and shown on each ajustes tap. Not being cancelable
		// means only its two buttons close it.
		alert2.setCancelable(false);
		alert2.setMessage("¿Seguro que quieres abandonar la partida?");			
		alert2.setPositiveButton("Si", 
		   new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int whichButton){			
				SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();

				// Saves the position and the die value for the current level and sets
				// "norecargar", so the next board does not roll again.
				if(prefs.getInt("niveles", 0)==1){
					editor.putInt("posicion1", mi_recogedor.getPosicion());
					editor.putInt("norecargar1", 1);
					editor.putInt("dado1", mi_recogedor.getDado());
					editor.commit();
				}

				if(prefs.getInt("niveles", 0)==2){
					editor.putInt("posicion2", mi_recogedor.getPosicion());
					editor.putInt("norecargar2", 1);
					editor.putInt("dado2", mi_recogedor.getDado());
					editor.commit();
				}
				
				editor.commit();
				Log.e("TABLERO","Se sale en ajustes, a la siguiente no se tira dado");
				//Cambio a la actividad de ajustes
				Intent cambia_intent= new Intent();
				// Moves to ajustes and finishes this activity. The level's time is saved in
				// onDestroy, not here.
				cambia_intent.setClass(tablero.this, ajustes.class);
				startActivity(cambia_intent);
				tablero.this.finish();				
				dialog.cancel(); 
			}
			});
			
			alert2.setNegativeButton("No", 
				new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int whichButton){
						dialog.cancel(); 
					}
			});
			
			ajustes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alert2.show();
				 
				}
			});
			
			//Pregunta_1
			pregunta_1.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				// pone_tema stores the chosen square before the branch. A re-roll therefore starts
				// from the theme-8 square the player just picked.
				pone_tema(pregunta_1);							
				// Theme 8 is a re-roll square: it rolls again instead of opening the question
				// screen. The activity restarts so the new roll and its choices are drawn from scratch.
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());		
				}			
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					// Activity2 is opened for any theme other than 8. Finishing the board triggers
					// onDestroy, which saves the level's elapsed time.
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});
				
			//Pregunta_2
			pregunta_2.setOnClickListener(new View.OnClickListener() { 
			// Same flow as pregunta_1's listener, acting on the square held in the second button's
			// id.
			public void onClick(View v) {
				pone_tema(pregunta_2);	
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());	
				}			
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});

			//Pregunta_3
			pregunta_3.setOnClickListener(new View.OnClickListener() { 
			// Same flow as pregunta_1's listener, for the third button.
			public void onClick(View v) {
				pone_tema(pregunta_3);		
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());	

				}
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});	
				
			//Pregunta_4 
			pregunta_4.setOnClickListener(new View.OnClickListener() { 
			// Same flow as pregunta_1's listener, for the fourth button.
			public void onClick(View v) {
				pone_tema(pregunta_4);	
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());	

				}
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});	
				
			//Pregunta_5
			pregunta_5.setOnClickListener(new View.OnClickListener() { 
			// Same flow as pregunta_1's listener, for the fifth button.
			public void onClick(View v) {
				pone_tema(pregunta_5);	
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());	

				}
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});	
				
			//Pregunta_6
			pregunta_6.setOnClickListener(new View.OnClickListener() { 
			// Same flow as pregunta_1's listener, for the sixth button.
			public void onClick(View v) {
				pone_tema(pregunta_6);		
				if(mi_recogedor.getTema()==8) {
					oculta_boton();
					dado();
					pone_posicion(mi_recogedor.getDado(),mi_recogedor.getPosicion());
					pone_btn_pregunta();	
					finish();
					startActivity(getIntent());	

				}
				else {
					//Cambio a la actividad de preguntas
					Intent cambia_intent2= new Intent();
					cambia_intent2.setClass(tablero.this, Activity2.class);
					startActivity(cambia_intent2);
					tablero.this.finish();
				}
			}
			});
			
	}
	
  /**
   * Shows the face for a value that is already known, and writes the value back to recogedor.
   * Values outside 1 to 6 leave both the image and recogedor untouched.
   */
  public void actDado(int valor) {
		switch(valor) {
			case 1:
				dado_img.setBackgroundResource(R.drawable.one);
				this.mi_recogedor.setDado(1);
				break;
			
			case 2:
				dado_img.setBackgroundResource(R.drawable.two);
				this.mi_recogedor.setDado(2);
				break;
			case 3: 
				dado_img.setBackgroundResource(R.drawable.three);
				this.mi_recogedor.setDado(3);
				break;
			case 4:
				dado_img.setBackgroundResource(R.drawable.four);
				this.mi_recogedor.setDado(4);
				break;
			case 5:
				dado_img.setBackgroundResource(R.drawable.five);
				this.mi_recogedor.setDado(5);
				break;
			case 6:
				dado_img.setBackgroundResource(R.drawable.six);
				this.mi_recogedor.setDado(6);
				break;
		}
	}

/**
 * Draws a uniform value from 1 to 6, shows its face and stores it in recogedor. It does not
 * recompute the choices, so callers follow it with pone_posicion.
 */
public void dado(){
		int num_aleatorio = dado_ale.nextInt(6)+1;
        switch(num_aleatorio) {
			case 1:
				dado_img.setBackgroundResource(R.drawable.one);
				this.mi_recogedor.setDado(1);
				break;
			
			case 2:
				dado_img.setBackgroundResource(R.drawable.two);
				this.mi_recogedor.setDado(2);
				break;
			case 3: 
				dado_img.setBackgroundResource(R.drawable.three);
				this.mi_recogedor.setDado(3);
				break;
			case 4:
				dado_img.setBackgroundResource(R.drawable.four);
				this.mi_recogedor.setDado(4);
				break;
			case 5:
				dado_img.setBackgroundResource(R.drawable.five);
				this.mi_recogedor.setDado(5);
				break;
			case 6:
				dado_img.setBackgroundResource(R.drawable.six);
				this.mi_recogedor.setDado(6);
				break;
		}
	}

	/**
	 * Scans row pos_inicial for cells equal to the die value and records each match's square and
	 * theme in the next slot. For example, dado 1 from square 1 matches 2, 46, 47, 52 and 57, with
	 * themes 3, 5, 4, 6 and 7, and num_boton becomes 5.
	 */
	public void pone_posicion(int dado, int pos_inicial){
		//cargamos el array con las casillas para mostrar
		//y el tema que hay en cada casilla
		int cont=0;
		
		for (int i = 1; i < 62; i ++){			
			// Excluding i == pos_inicial keeps the diagonal theme, which can be 2 to 6, from being
			// read as a distance to the square itself.
			if (posicion_array[pos_inicial][i]==dado && pos_inicial!=i) {
				tema_tmp[cont] = posicion_array[i][i];
				pos_nueva[cont] = i;
				cont++;
			}
		}
		//Número de botones a mostrar
		num_boton=cont;
		
	}
	
	
	//recursiva
	public void coloca_casilla(int contador, int limite) {
		// Counts upward from contador, showing a toast for each value until it reaches limite, and
		// then shows a final message. It needs contador ≤ limite. For example, (1,3) shows "Ha
		// salido 1", then "Ha salido 2", then the end message.
		if (contador != limite) {
			Toast.makeText(getApplicationContext(), "Ha salido "+contador, Toast.LENGTH_LONG).show();
			coloca_casilla(contador+1, limite);
		}
		else Toast.makeText(getApplicationContext(), "Se ha termiando la recusion", Toast.LENGTH_LONG).show();
	}
	
	//Pone los botones según el tema de la pregunta
	public void pone_btn_pregunta() {
		int tema_tmp_btn;
				
		// Parallel to temas_array: the same theme index picks the button background, and 0 fills
		// the unused indexes 0 and 1. Legalito themes reuse the colours of their subject themes,
		// for example 9 and 3 both use rojo.
		int[] imagen_btn = {0,0,R.drawable.dados,R.drawable.rojo,R.drawable.azul,R.drawable.amarillo,R.drawable.verde,R.drawable.morado,R.drawable.dados,R.drawable.rojo,R.drawable.azul,R.drawable.amarillo,R.drawable.verde,R.drawable.morado};
		
		
		// All six buttons are hidden first, so a smaller count than last time leaves no extra
		// button showing. A count of 0 leaves them all hidden.
		pregunta_1.setVisibility(View.INVISIBLE);
		pregunta_2.setVisibility(View.INVISIBLE);
		pregunta_3.setVisibility(View.INVISIBLE);
		pregunta_4.setVisibility(View.INVISIBLE);
		pregunta_5.setVisibility(View.INVISIBLE);
		pregunta_6.setVisibility(View.INVISIBLE);
		
		
		if (num_boton==1){					
			//para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
			pregunta_1.setVisibility(View.VISIBLE);
			// tema_tmp[num_boton-k] walks the slots in order. With three squares, button 1 reads
			// slot 0, button 2 reads slot 1 and button 3 reads slot 2, so the buttons follow
			// ascending square numbers.
			tema_tmp_btn=tema_tmp[num_boton-1];
			pregunta_1.setText(temas_array[tema_tmp_btn]);
			pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			// The button's id becomes the destination square, and pone_tema reads it back when the
			// button is tapped.
			pregunta_1.setId(pos_nueva[0]);
		}
		
		if (num_boton==2){
		    
		    //para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
		    pregunta_1.setVisibility(View.VISIBLE);
		    pregunta_2.setVisibility(View.VISIBLE);
		    // With two squares, num_boton-2 is slot 0 and num_boton-1 is slot 1.
		    tema_tmp_btn=tema_tmp[num_boton-2];
		    pregunta_1.setText(temas_array[tema_tmp_btn]);
		    pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
		    pregunta_1.setId(pos_nueva[0]);
		   
		    tema_tmp_btn=tema_tmp[num_boton-1];
		    pregunta_2.setText(temas_array[tema_tmp_btn]);
		    pregunta_2.setBackgroundResource(imagen_btn[tema_tmp_btn]);
		    pregunta_2.setId(pos_nueva[1]);
		}
		
		if (num_boton==3){
			
			//para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
			pregunta_1.setVisibility(View.VISIBLE);
			pregunta_2.setVisibility(View.VISIBLE);
			pregunta_3.setVisibility(View.VISIBLE);
			tema_tmp_btn=tema_tmp[num_boton-3];
			pregunta_1.setText(temas_array[tema_tmp_btn]);
			pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_1.setId(pos_nueva[0]);
		   
			tema_tmp_btn=tema_tmp[num_boton-2];
			pregunta_2.setText(temas_array[tema_tmp_btn]);
			pregunta_2.setBackgroundResource(imagen_btn[tema_tmp_btn]);
	       	pregunta_2.setId(pos_nueva[1]);
			
			tema_tmp_btn=tema_tmp[num_boton-1];
			pregunta_3.setText(temas_array[tema_tmp_btn]);
			pregunta_3.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_3.setId(pos_nueva[2]);
		
		}
		
		
		if (num_boton==4){
			
			//para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
			pregunta_1.setVisibility(View.VISIBLE);
			pregunta_2.setVisibility(View.VISIBLE);
			pregunta_3.setVisibility(View.VISIBLE);
			pregunta_4.setVisibility(View.VISIBLE);
			// With four squares, slots 0 to 3 map to buttons 1 to 4.
			tema_tmp_btn=tema_tmp[num_boton-4];
			pregunta_1.setText(temas_array[tema_tmp_btn]);
			pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_1.setId(pos_nueva[0]);
		   
			tema_tmp_btn=tema_tmp[num_boton-3];
			pregunta_2.setText(temas_array[tema_tmp_btn]);
			pregunta_2.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_2.setId(pos_nueva[1]);
			
			tema_tmp_btn=tema_tmp[num_boton-2];
			pregunta_3.setText(temas_array[tema_tmp_btn]);
			pregunta_3.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_3.setId(pos_nueva[2]);
		
			tema_tmp_btn=tema_tmp[num_boton-1];
			pregunta_4.setText(temas_array[tema_tmp_btn]);
			pregunta_4.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_4.setId(pos_nueva[3]);
		}
		
		if (num_boton==5){
			
			//para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
			pregunta_1.setVisibility(View.VISIBLE);
			pregunta_2.setVisibility(View.VISIBLE);
			pregunta_3.setVisibility(View.VISIBLE);
			pregunta_4.setVisibility(View.VISIBLE);
			pregunta_5.setVisibility(View.VISIBLE);
			// With five squares, as from the centre with a roll of 1, the buttons read D. Laboral,
			// D. Constitucional, D.Penal, D. Civil and D. Administrativo for squares 2, 46, 47, 52
			// and 57.
			tema_tmp_btn=tema_tmp[num_boton-5];
			pregunta_1.setText(temas_array[tema_tmp_btn]);
			pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_1.setId(pos_nueva[0]);
		   
			tema_tmp_btn=tema_tmp[num_boton-4];
			pregunta_2.setText(temas_array[tema_tmp_btn]);
			pregunta_2.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_2.setId(pos_nueva[1]);
			
			tema_tmp_btn=tema_tmp[num_boton-3];
			pregunta_3.setText(temas_array[tema_tmp_btn]);
			pregunta_3.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_3.setId(pos_nueva[2]);
		
			tema_tmp_btn=tema_tmp[num_boton-2];
			pregunta_4.setText(temas_array[tema_tmp_btn]);
			pregunta_4.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_4.setId(pos_nueva[3]);

			tema_tmp_btn=tema_tmp[num_boton-1];
			pregunta_5.setText(temas_array[tema_tmp_btn]);
			pregunta_5.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_5.setId(pos_nueva[4]);
		}
		
		if (num_boton==6){
			
			//para cada boton comprueba el "tema_tmp" de la casilla a la que va para asignar el color y el texto
			pregunta_1.setVisibility(View.VISIBLE);
			pregunta_2.setVisibility(View.VISIBLE);
			pregunta_3.setVisibility(View.VISIBLE);
			pregunta_4.setVisibility(View.VISIBLE);
			pregunta_5.setVisibility(View.VISIBLE);
			pregunta_6.setVisibility(View.VISIBLE);
			
			// Six is the largest count the slot arrays can hold.
			tema_tmp_btn=tema_tmp[num_boton-6];
			pregunta_1.setText(temas_array[tema_tmp_btn]);
			pregunta_1.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_1.setId(pos_nueva[0]);
		   
			tema_tmp_btn=tema_tmp[num_boton-5];
			pregunta_2.setText(temas_array[tema_tmp_btn]);
			pregunta_2.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_2.setId(pos_nueva[1]);
			
			tema_tmp_btn=tema_tmp[num_boton-4];
			pregunta_3.setText(temas_array[tema_tmp_btn]);
			pregunta_3.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_3.setId(pos_nueva[2]);
		
			tema_tmp_btn=tema_tmp[num_boton-3];
			pregunta_4.setText(temas_array[tema_tmp_btn]);
			pregunta_4.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_4.setId(pos_nueva[3]);

			tema_tmp_btn=tema_tmp[num_boton-2];
			pregunta_5.setText(temas_array[tema_tmp_btn]);
			pregunta_5.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_5.setId(pos_nueva[4]);

			tema_tmp_btn=tema_tmp[num_boton-1];
			pregunta_6.setText(temas_array[tema_tmp_btn]);
			pregunta_6.setBackgroundResource(imagen_btn[tema_tmp_btn]);
			pregunta_6.setId(pos_nueva[5]);

		}
		
	}
	
	public void pone_tema(Button boton) {
		// The button id is the square number set by pone_btn_pregunta. That square becomes the
		// position, and its diagonal cell becomes the theme in recogedor.
		int p = boton.getId();
		this.mi_recogedor.setPosicion(p);
		this.mi_recogedor.setTema(posicion_array[p][p]);
		SharedPreferences prefs = getSharedPreferences("guarda",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		// The square is also saved under the current level's key, so a later onCreate restores it
		// through "posicion1" or "posicion2".
		if(prefs.getInt("niveles", 0)==1){
			editor.putInt("posicion1", this.mi_recogedor.getPosicion());
			editor.commit();
		}
		
		if(prefs.getInt("niveles", 0)==2){
			editor.putInt("posicion2", this.mi_recogedor.getPosicion());
			editor.commit();
		}
		Log.v("Guarda","Casilla"+mi_recogedor.getPosicion()+"Tema"+mi_recogedor.getTema());
	}
	
	/**
	 * Same bookkeeping as pone_tema, for an ImageButton whose id holds the square number. It
	 * writes no log line.
	 */
	public void pone_tema_imagen(ImageButton boton){
		int p = boton.getId();
		this.mi_recogedor.setPosicion(p);
		this.mi_recogedor.setTema(posicion_array[p][p]);
		SharedPreferences prefs = getSharedPreferences("guarda",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
				
		if(prefs.getInt("niveles", 0)==1){
			editor.putInt("posicion1", this.mi_recogedor.getPosicion());
			editor.commit();
		}
		
		if(prefs.getInt("niveles", 0)==2){
			editor.putInt("posicion2", this.mi_recogedor.getPosicion());
			editor.commit();
		}
	}
	
	/**
	 * Swaps in the artwork for each legalito earned on the current level. Flags are read from
	 * "legalito_N_L", where N is 1 to 5 and L is the level.
	 */
	public void pone_legalitos() {
		SharedPreferences prefs =getSharedPreferences("guarda",MODE_PRIVATE);

		Log.e("Legalitos","Nivel "+prefs.getInt("niveles", 0)+" 1_1: "+prefs.getInt("legalito_1_1",0)+" 2_1: "+prefs.getInt("legalito_2_1",0)+" 3_1: "+prefs.getInt("legalito_3_1",0)+" 4_1: "+prefs.getInt("legalito_4_1",0)+" 5_1: "+prefs.getInt("legalito_5_1",0)+" 1_2: "+prefs.getInt("legalito_1_2",0)+" 2_2: "+prefs.getInt("legalito_2_2",0)+" 3_2: "+prefs.getInt("legalito_3_2",0)+" 4_2: "+prefs.getInt("legalito_4_2",0)+" 5_2: "+prefs.getInt("legalito_5_2",0));
	
		// Images are only set, never reset. A flag that is not 1 leaves the layout's own image in
		// place.
		if(prefs.getInt("niveles", 0)==1){
		
			if(prefs.getInt("legalito_1_1",0)==1){
				legalito1_img.setImageResource(R.drawable.legalito_laboral);
			}

			if(prefs.getInt("legalito_2_1",0)==1){
				legalito2_img.setImageResource(R.drawable.legalito_penal);
			}

			if(prefs.getInt("legalito_3_1",0)==1){			     
			    legalito3_img.setImageResource(R.drawable.legalito_constitucion);
			}

			if(prefs.getInt("legalito_4_1",0)==1){
			    legalito4_img.setImageResource(R.drawable.legalito_civil);
			}

			if(prefs.getInt("legalito_5_1",0)==1){
			    legalito5_img.setImageResource(R.drawable.legalito_admin);
			}
		}

		if(prefs.getInt("niveles", 0)==2){
			
			if(prefs.getInt("legalito_1_2",0)==1){
			    legalito1_img.setImageResource(R.drawable.legalito_laboral);
			}

			if(prefs.getInt("legalito_2_2",0)==1){
			    legalito2_img.setImageResource(R.drawable.legalito_penal);
			}

			if(prefs.getInt("legalito_3_2",0)==1){
			    legalito3_img.setImageResource(R.drawable.legalito_constitucion);
			}

			if(prefs.getInt("legalito_4_2",0)==1){
			    legalito4_img.setImageResource(R.drawable.legalito_civil);
			}

			if(prefs.getInt("legalito_5_2",0)==1){
			    legalito5_img.setImageResource(R.drawable.legalito_admin);
			}

		}

		
	}

	
	/**
	 * Builds the whole board page as one HTML string. It embeds the current position and the six
	 * pos_nueva slots, then loads it into the WebView.
	 */
	public void pinta_tablero() {
		
		String html = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><head>";
		// The 616 by 586 size matches the board image and the pixel coordinates below, which are
		// measured on that image.
		html += "<style>#doble{background-color:#d5d0ca;background-image:url(fondo_tableto_v2.png);background-repeat:no-repeat;width:616px;height:586px;}</style>";
		html += "<script type=\"text/javascript\" charset=\"utf-8 \" src=\"jquery.min.js\"></script>"; 
		html += "<script type=\"text/javascript\" charset=\"utf-8 \" src=\"jquery.maphilight.min.js\"></script>"; 
		html += "<script type=\"text/javascript\" charset=\"utf-8 \">";
		// coordenadas[n] lists the clickable outline of square n as x,y pairs for an image-map
		// area. Index 0 is empty to keep the numbering 1-based.
		html += "var coordenadas = new Array(62);";
		html += "coordenadas[0]=\"\";coordenadas[1]=\"280,285,337,285,355,339,309,372,263,339\";coordenadas[2]=\"340,284,372,273,391,326,357,338\";coordenadas[3]=\"379,271,410,261,428,314,396,325\";coordenadas[4]=\"413,259,444,249,462,304,431,314\";coordenadas[5]=\"448,248,483,237,500,292,466,303\";";
		html += "coordenadas[6]=\"485,236,517,226,534,280,503,291\";coordenadas[7]=\"520,224,565,191,611,224,594,279,537,279\";coordenadas[8]=\"521,160,562,189,515,223,489,203\";coordenadas[9]=\"491,139,518,157,487,202,459,182\";coordenadas[10]=\"460,116,488,135,458,180,428,159\";coordenadas[11]=\"399,139,426,158,458,114,429,94\";";
		html += "coordenadas[12]=\"399,71,426,91,394,137,366,115\";coordenadas[13]=\"356,40,395,68,364,113,337,94\";coordenadas[14]=\"262,37,308,4,354,38,337,91,279,92\";coordenadas[15]=\"218,69,260,38,276,93,249,114,249,114\";coordenadas[16]=\"216,72,186,92,219,136,247,115\";coordenadas[17]=\"158,113,186,92,217,138,189,158\";";
		html += "coordenadas[18]=\"126,136,155,115,186,160,158,180\";coordenadas[19]=\"96,157,124,137,155,182,128,202\";coordenadas[20]=\"53,190,95,158,126,204,99,223\";coordenadas[21]=\"50,192,3,227,22,281,78,281,96,226\";coordenadas[22]=\"23,283,38,329,89,315,79,283\";coordenadas[23]=\"40,334,50,367,101,351,91,317\";coordenadas[24]=\"52,371,62,401,113,386,102,353\";coordenadas[25]=\"63,405,73,437,124,422,114,388\";coordenadas[26]=\"75,441,85,473,137,458,126,424\";";
		html += "coordenadas[27]=\"87,478,103,525,148,493,138,461\";coordenadas[28]=\"149,496,103,530,122,583,178,583,196,529\";coordenadas[29]=\"199,529,231,528,233,583,181,582\";coordenadas[30]=\"236,529,270,529,271,583,236,582\";coordenadas[31]=\"274,530,306,530,308,582,274,582\";coordenadas[32]=\"311,529,345,529,346,583,311,582\";coordenadas[33]=\"350,529,384,529,385,582,349,582\";coordenadas[34]=\"387,529,420,529,438,582,387,582\";coordenadas[35]=\"423,528,468,493,515,528,497,582,440,582\";coordenadas[36]=\"480,460,531,476,516,525,471,492\";coordenadas[37]=\"492,423,543,440,532,474,481,457\";coordenadas[38]=\"503,388,555,404,544,437,493,421\";";
		html += "coordenadas[39]=\"514,353,565,368,556,402,504,385\";coordenadas[40]=\"526,317,576,333,566,368,515,350\";coordenadas[41]=\"537,282,594,281,578,331,527,315\";coordenadas[42]=\"400,497,447,463,467,492,422,526\";coordenadas[43]=\"378,466,398,493,445,462,423,433\";coordenadas[44]=\"355,435,376,463,422,431,401,402\";coordenadas[45]=\"333,404,353,432,400,399,378,371\";coordenadas[46]=\"312,373,330,400,376,369,356,341\";coordenadas[47]=\"261,341,306,373,286,403,240,369\";";
		// Squares 59 to 61 list only two points, a top-left and a bottom-right corner. pinta gives
		// those three squares the "rect" shape instead of "poly".
		html += "coordenadas[48]=\"239,371,284,404,264,434,218,401\";coordenadas[49]=\"216,403,262,436,242,465,196,431\";coordenadas[50]=\"194,433,239,466,220,496,173,462\";coordenadas[51]=\"172,465,216,497,197,526,151,493\";coordenadas[52]=\"244,273,277,283,260,339,227,328\";coordenadas[53]=\"208,261,241,272,224,327,189,316\";coordenadas[54]=\"172,249,204,260,188,314,153,304\";coordenadas[55]=\"135,237,168,249,152,304,117,292\";coordenadas[56]=\"99,226,131,236,115,290,81,280\";coordenadas[57]=\"280,246,336,245,337,281,280,282\";coordenadas[58]=\"280,208,336,209,336,244,279,244\";coordenadas[59]=\"281,171,337,205\";coordenadas[60]=\"280,132,336,167\";coordenadas[61]=\"280,95,336,129\";";
		// pos_ficha[n] is the absolute CSS position where the token image sits on square n.
		html += "var pos_ficha = new Array(62);";
		html += "pos_ficha[1]=\"position: absolute;top: 308px;left: 296px;\";pos_ficha[2]=\"position: absolute;top: 293px;left: 354px;\";pos_ficha[3]=\"position: absolute;top: 283px;left: 391px;\";pos_ficha[4]=\"position: absolute;top: 270px;left: 425px;\";pos_ficha[5]=\"position: absolute;top: 260px;left: 462px;\";pos_ficha[6]=\"position: absolute;top: 250px;left: 500px;\";pos_ficha[7]=\"position: absolute;top: 228px;left: 556px;\";pos_ficha[8]=\"position: absolute;top: 183px;left: 510px;\";pos_ficha[9]=\"position: absolute;top: 158px;left: 477px;\";pos_ficha[10]=\"position: absolute;top: 135px;left: 447px;\";";
		html += "pos_ficha[11]=\"position: absolute;top: 112px;left: 418px;\";pos_ficha[12]=\"position: absolute;top: 91px;left: 385px;\";pos_ficha[13]=\"position: absolute;top: 66px;left: 352px;\";pos_ficha[14]=\"position: absolute;top: 42px;left: 297px;\";pos_ficha[15]=\"position: absolute;top: 66px;left: 238px;\";pos_ficha[16]=\"position: absolute;top: 91px;left: 204px;\";pos_ficha[17]=\"position: absolute;top: 112px;left: 174px;\";pos_ficha[18]=\"position: absolute;top: 136px;left: 144px;\";pos_ficha[19]=\"position: absolute;top: 158px;left: 116px;\";pos_ficha[20]=\"position: absolute;top: 183px;left: 81px;\";";
		html += "pos_ficha[21]=\"position: absolute;top: 226px;left: 38px;\";pos_ficha[22]=\"position: absolute;top: 291px;left: 48px;\";pos_ficha[23]=\"position: absolute;top: 330px;left: 60px;\";pos_ficha[24]=\"position: absolute;top: 366px;left: 70px;\";pos_ficha[25]=\"position: absolute;top: 402px;left: 80px;\";pos_ficha[26]=\"position: absolute;top: 437px;left: 91px;\";pos_ficha[27]=\"position: absolute;top: 477px;left: 104px;\";pos_ficha[28]=\"position: absolute;top: 532px;left: 135px;\";pos_ficha[29]=\"position: absolute;top: 542px;left: 199px;\";pos_ficha[30]=\"position: absolute;top: 543px;left: 241px;\";"; 
		html += "pos_ficha[31]=\"position: absolute;top: 543px;left: 278px;\";pos_ficha[32]=\"position: absolute;top: 543px;left: 316px;\";pos_ficha[33]=\"position: absolute;top: 543px;left: 355px;\";pos_ficha[34]=\"position: absolute;top: 543px;left: 397px;\";pos_ficha[35]=\"position: absolute;top: 527px;left: 450px;\";pos_ficha[36]=\"position: absolute;top: 477px;left: 489px;\";pos_ficha[37]=\"position: absolute;top: 438px;left: 500px;\";pos_ficha[38]=\"position: absolute;top: 400px;left: 510px;\";pos_ficha[39]=\"position: absolute;top: 365px;left: 521px;\";pos_ficha[40]=\"position: absolute;top: 331px;left: 532px;\";";
		html += "pos_ficha[41]=\"position: absolute;top: 291px;left: 550px;\";pos_ficha[42]=\"position: absolute;top: 483px;left: 423px;\";pos_ficha[43]=\"position: absolute;top: 450px;left: 400px;\";pos_ficha[44]=\"position: absolute;top: 422px;left: 378px;\";pos_ficha[45]=\"position: absolute;top: 392px;left: 352px;\";pos_ficha[46]=\"position: absolute;top: 360px;left: 333px;\";pos_ficha[47]=\"position: absolute;top: 360px;left: 260px;\";pos_ficha[48]=\"position: absolute;top: 392px;left: 241px;\";pos_ficha[49]=\"position: absolute;top: 423px;left: 219px;\";pos_ficha[50]=\"position: absolute;top: 450px;left: 192px;\";pos_ficha[51]=\"position: absolute;top: 481px;left: 174px;\";pos_ficha[52]=\"position: absolute;top: 290px;left: 242px;\";";
		html += "pos_ficha[53]=\"position: absolute;top: 279px;left: 205px;\";pos_ficha[54]=\"position: absolute;top: 270px;left: 169px;\";pos_ficha[55]=\"position: absolute;top: 260px;left: 131px;\";pos_ficha[56]=\"position: absolute;top: 245px;left: 95px;\";pos_ficha[57]=\"position: absolute;top: 252px;left: 295px;\";pos_ficha[58]=\"position: absolute;top: 216px;left: 295px;\";pos_ficha[59]=\"position: absolute;top: 178px;left: 295px;\";pos_ficha[60]=\"position: absolute;top: 138px;left: 295px;\";pos_ficha[61]=\"position: absolute;top: 100px;left: 295px;\";";

		html += "$(document).ready(function() {";
		// maphilight runs on document ready, after the inline marca_pos call at the end of the
		// body has already added the areas, so the highlighting covers them.
		html += "$(\".map\").maphilight();});";
		
		html += "var pone=true;";
		// Every 500 ms the board image starts an 800 ms fade out or in, alternating, which makes
		// it blink.
		html += "setInterval(function() {if(pone==true){$(\".map\").fadeOut(800);pone=false;}else{ $(\".map\").fadeIn(800); pone=true; }}, 500);";
		
		
		// The bridge into Java. The square number passed here ends up in
		// JavaScriptInterface.pone_pregunta_tablero.
		html += "function saca(pos){Android.pone_pregunta_tablero(pos);}";
		
		// Adds one highlighted, clickable area for square numero to the image map. The area is
		// always on, filled orange at 0.7 opacity, and its onClick calls saca with the square
		// number.
		html += "function pinta(numero){var forma=\"poly\";if(numero==59){forma=\"rect\";}if(numero==60){forma=\"rect\";";
		html += "}if(numero==61){forma=\"rect\";}";
		html += "var guarda='';var clase=\"data-maphilight='{";
		html+= "\\\"fillColor\\\":\\\"fd7215\\\",\\\"fillOpacity\\\":0.7,\\\"alwaysOn\\\":true}'\";";
		html+= "guarda=\"<area \"+clase+\" onClick=saca(\"+numero+\"); shape=\"+forma+\" id=\"+numero+\"  coords=\"+coordenadas[numero]+\" />\";";	
		html += "$('#usa').append(guarda);";
		html += "$('#contenedor').append('');";
		// Each pinta call also appends a token div at the current square. The square number is
		// fixed into the string in Java, so several calls stack identical tokens in the same spot.
		html += "$('#contenedor').append(\"<div id='ficha' style='\"+pos_ficha["+mi_recogedor.getPosicion()+"]+\";z-index:1000;'><img src='ficha_juego.png' width='40' height='40'></div>\");";
		html += "}";
		// Draws an area for each non-zero argument, since 0 stands for an empty slot.
		html += "function marca_pos(uno, dos, tres, cuatro, cinco , seis){if(uno!=0){pinta(uno);}if(dos!=0){pinta(dos);}if(tres!=0){pinta(tres);";
		html += "}if(cuatro!=0){pinta(cuatro)}if(cinco!=0){pinta(cinco);}if(seis!=0){pinta(seis);}}</script>";		
		html += "</head><body style='background-color:#d5d0ca'>"
			+ "<div id='contenedor'></div><div id=\"doble\"><img src=\"fondo_tableto_v2.png\"  width=\"616\" height=\"586\" usemap=\"#usa\"  border=\"0\" class=\"map\"/><map id=\"usa\" name=\"usa\"></div>";
			
		// The six pos_nueva values become the arguments to marca_pos, which runs while the page is
		// parsed, inside the still-open map element.
		html += "<script type=\"text/javascript\" charset=\"utf-8 \">marca_pos(" + pos_nueva[0] + "," + pos_nueva[1] + ","
				+ pos_nueva[2] + "," + pos_nueva[3] + "," + pos_nueva[4] + "," + pos_nueva[5] + ");" + "</script>";
		html += "</map></body></html>";
		
		
		// The asset base URL makes the relative names in the page, such as jquery.min.js,
		// fondo_tableto_v2.png and ficha_juego.png, resolve to the app's assets/www folder.
		webView.loadDataWithBaseURL("file:///android_asset/www/", html, "text/html", "utf-8", null);
	}
	

	
	/**
	 * Intercepts the back key to ask for confirmation. All other keys, and key-up events, go to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				//Here, in every back key event we perform desired action
				
				//Construimos el alert
				AlertDialog.Builder alert = new  AlertDialog.Builder(tablero.this);
				alert.setCancelable(false);
				alert.setMessage("¿Seguro que quieres abandonar la partida?");			
				alert.setPositiveButton("Si", 
				   new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int whichButton){
						// Unlike the ajustes path, this calls detener(true) on the Hilo before
						// saving. onDestroy calls it again when the activity finishes.
						thread.detener(true);
						SharedPreferences prefs = getSharedPreferences("guarda",MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						
						// Saves the position and the die value and sets "norecargar", so returning
						// to the board does not roll again.
						if(prefs.getInt("niveles", 0)==1){
							editor.putInt("posicion1", mi_recogedor.getPosicion());
							editor.putInt("norecargar1", 1);
							editor.putInt("dado1", mi_recogedor.getDado());
							editor.commit();
						}
						
						if(prefs.getInt("niveles", 0) ==2){
							editor.putInt("posicion2", mi_recogedor.getPosicion());
							editor.putInt("norecargar2", 1);
							editor.putInt("dado2", mi_recogedor.getDado());
							editor.commit();
						}

						
						editor.commit();

						
						Log.e("SALE 1","posicion" + prefs.getInt("posicion1",0) +" Dado: "+ prefs.getInt("dado1",0)+"posicion recogedor:"+ mi_recogedor.getPosicion());
						Log.e("SALE 2","posicion" + prefs.getInt("posicion2",0) +" Dado: "+ prefs.getInt("dado2",0)+" posicion recogedor:"+ mi_recogedor.getPosicion());
					    
						Log.e("TABLERO","Se sale, a la siguiente no se tira dado");
						Intent cambia_intent= new Intent();
						// Leaving the board goes to juegodeCine, and this activity finishes.
						cambia_intent.setClass(tablero.this, juegodeCine.class);
						startActivity(cambia_intent);
						tablero.this.finish();				
						dialog.cancel(); 
					}
					});
					
					alert.setNegativeButton("No", 
						new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int whichButton){
								dialog.cancel(); 
							}
					});
	
					alert.show(); 
					// Returning true consumes the back key, so the activity is not closed until
					// the dialog's Yes branch finishes it.
					return true;
			default:
				break;
			 }
		}
		return super.onKeyDown(keyCode, event);
	}


	
	/**
	 * Registered under the name "Android" in onCreate. Its method is what the page's saca() calls
	 * when a highlighted square is tapped.
	 */
	private class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
		  mContext = c;
		}
	
		/**
		 * Does the same work as pone_tema, using the square number sent by the page instead of a
		 * button id. It then opens Activity2, or restarts this activity when the square's theme is
		 * 8.
		 */
		public void pone_pregunta_tablero(int p) {
			mi_recogedor.setPosicion(p);
			mi_recogedor.setTema(posicion_array[p][p]);
			SharedPreferences prefs = getSharedPreferences("guarda",MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			
			if(prefs.getInt("niveles", 0)==1){
				editor.putInt("posicion1", mi_recogedor.getPosicion());
				editor.commit();
			}
			
			if(prefs.getInt("niveles", 0)==2){
				editor.putInt("posicion2", mi_recogedor.getPosicion());
				editor.commit();
			}
			
			// Unlike the button handlers, this branch does not roll here. The restarted instance's
			// delayed task rolls from the newly stored square unless "norecargar" for the level is
			// set.
			if(mi_recogedor.getTema()==8) {
				finish();
				startActivity(getIntent());	
			}			
			else {
				//Cambio a la actividad de preguntas
				Intent cambia_intent2= new Intent();
				cambia_intent2.setClass(tablero.this, Activity2.class);
				startActivity(cambia_intent2);
				tablero.this.finish();
			}
				
		}
	}
	
	
	/**
	 * Sets the flag key to 1. Callers pass a key in the form "legalito_N_L", which pone_legalitos
	 * and comprueba_legalitos read.
	 */
	public void guarda_legalitos(String legalito){
        SharedPreferences prefs =getSharedPreferences("guarda",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putInt(legalito, 1);
        editor.commit();
	}
	
	/**
	 * Plays the die animation once. The delayed task in onCreate later replaces this background
	 * with a die face.
	 */
	private void animate() {
	    // Load the ImageView that will host the animation and
	    // set its background to our AnimationDrawable XML resource.
	    ImageView imgView = (ImageView) findViewById(R.id.dado_img);
	    imgView.setVisibility(View.VISIBLE);
	    imgView.setBackgroundResource(R.drawable.frame_animation);
	    // Get the background, which has been compiled to an AnimationDrawable object
	    AnimationDrawable frame = (AnimationDrawable) imgView.getBackground();
	    // Start the animation, played only once
	    frame.setOneShot(true);

	    frame.start();
	}
	
	/**
	 * Hides the six buttons without changing their ids or texts. pone_btn_pregunta sets those
	 * again before showing any button.
	 */
	private void oculta_boton() {
		pregunta_1.setVisibility(View.INVISIBLE);
		pregunta_2.setVisibility(View.INVISIBLE);
		pregunta_3.setVisibility(View.INVISIBLE);
		pregunta_4.setVisibility(View.INVISIBLE);
		pregunta_5.setVisibility(View.INVISIBLE);
		pregunta_6.setVisibility(View.INVISIBLE);	
	}
	
	//Funcion que compruba si se han conseguido todos los legalitos y abre la ventana de alert para indicarlo
	
	public void comprueba_legalitos() {
		SharedPreferences prefs = getSharedPreferences("guarda",MODE_PRIVATE);
		
		//Para la ronda final
		if(prefs.getInt("niveles", 0)==1){
			if(prefs.getInt("legalito_1_1", 0)==1&&prefs.getInt("legalito_2_1", 0)==1&&prefs.getInt("legalito_3_1", 0)==1&&prefs.getInt("legalito_4_1", 0)==1&&prefs.getInt("legalito_5_1", 0)==1){
				SharedPreferences.Editor editor7;
				  editor7 =prefs.edit();
				  editor7.putString("todos_1", "si");
				  editor7.commit();	
				
				AlertDialog.Builder alertTodos = new  AlertDialog.Builder(this);
					
				// The dialog cannot be cancelled, so its empty Aceptar handler is the only way to
				// close it.
				alertTodos.setCancelable(false);
				alertTodos.setMessage("¿Tienes todos los legalitos! Ahora debes conseguir llegar"+" a la casilla central para enfrentarte a la ronda final de preguntas.");			
				alertTodos.setPositiveButton("Aceptar", 
					   new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int whichButton){	
						}
					});
				
				// mostrado lives in the shared recogedor, so the dialog shows once per holder
				// lifetime, even though the board is recreated after each question. The flag is
				// shared by both levels.
				if (!mi_recogedor.mostrado) {
					 alertTodos.show();
				}
				mi_recogedor.mostrado=true;	 
			 }
		}
		
			if(prefs.getInt("niveles", 0)==2&&prefs.getInt("legalito_1_2", 0)==1&&prefs.getInt("legalito_2_2", 0)==1&&prefs.getInt("legalito_3_2", 0)==1&&prefs.getInt("legalito_4_2", 0)==1&&prefs.getInt("legalito_5_2", 0)==1){
				SharedPreferences.Editor editor7;
				  editor7 =prefs.edit();
				  editor7.putString("todos_2", "si");
				  editor7.commit();	
				
				AlertDialog.Builder alertTodos = new  AlertDialog.Builder(this);
					
				alertTodos.setCancelable(false);
				alertTodos.setMessage("¿Tienes todos los legalitos! Ahora debes conseguir llegar"+" a la casilla central para enfrentarte a la ronda final de preguntas.");			
				alertTodos.setPositiveButton("Aceptar", 
					   new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int whichButton){	
						}
					});
				
				if (!mi_recogedor.mostrado) {
					 alertTodos.show();
				}
				mi_recogedor.mostrado=true;	 
			 }
	}
	
	protected void onDestroy() {
		SharedPreferences prefs =getSharedPreferences("guarda",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Calls detener(true) on the Hilo before reading its time, so the saved values are taken
		// after that call.
		thread.detener(true);
		if(prefs.getInt("niveles", 0)==1){
			    editor.putInt("segundos1", this.mi_recogedor.getHilo().getSegundos());
			    editor.putInt("minutos1", this.mi_recogedor.getHilo().getMinutos());
			    editor.commit();
		}
		if(prefs.getInt("niveles", 0)==2){
		 		editor.putInt("segundos2", this.mi_recogedor.getHilo().getSegundos());
		 		editor.putInt("minutos2", this.mi_recogedor.getHilo().getMinutos());
		 		editor.commit();
		}			
		// A second commit with nothing new queued. The level's values were already committed in
		// the branch above.
		editor.commit();
		
		Log.e("DATOS SALIR TABLERO",prefs.getInt("posicion1",0)+" : "+prefs.getInt("posicion2",0));	
		Log.e("TIEMPO",this.mi_recogedor.getHilo().getMinutos()+" : "+this.mi_recogedor.getHilo().getSegundos());
		
		// finish() is called inside onDestroy before handing off to the superclass, which must
		// still be called for the activity to be torn down.
		finish();
		super.onDestroy();
	}
}
