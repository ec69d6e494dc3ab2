/*
 * Runs the level-selection screen, which offers two saved-game slots, one per level. It reads two
 * preference files: "guarda" holds per-level progress in keys ending in 1 or 2, and
 * "guarda_usuario" holds the player name and the partida1/partida2 flags that mark a slot as in
 * use. Starting or continuing a game writes the chosen level into the "niveles" key, loads
 * position, dice and legalito flags into the recogedor instance, then opens tablero and finishes.
 * iniciar_juego and recuperaDatos both branch on "niveles", so that key must be committed before
 * either is called.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class niveles extends Activity{

	public WebView webView;
	
	/**
	 * Instance from recogedor.getInstance(). This screen loads position, dice, question, points
	 * and legalito flags into it before opening tablero.
	 */
	public recogedor mi_recogedor = recogedor.getInstance();
	public Button volver,nuevo,nuevo2,continuar_1,continuar_2,borrar1,borrar2,logo1,ajustes_sub,share;
	public int tema = 1;
	/**
	 * Starting lives. They are written into vidas1 or vidas2 each time a slot is created, reset or
	 * deleted.
	 */
	public int vidas_inicio = 3;

	public TextView puntos_txt,puntos2_txt,jugador_txt,jugador2_txt,fundacion;
  	public TextView texto_pregunta,texto_intro,texto_instruciones;
  	public int num_pregunta=1,num_respuesta;
  	public String nombre_usuario;
  	public String mensaje,mi_cadena;
  	public RelativeLayout bloque1,bloque2;
  	/**
  	 * Slot whose "new" button was pressed last (1 or 2). The name dialog reads it to decide which
  	 * slot to save. While it is still 0, neither branch in that dialog saves the user.
  	 */
  	public int boton_pulsado=0; //niveles
  	public ImageView legalito1_1_img,legalito2_1_img,legalito3_1_img,legalito4_1_img,legalito5_1_img;
  	public ImageView legalito1_2_img,legalito2_2_img,legalito3_2_img,legalito4_2_img,legalito5_2_img;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		setContentView(R.layout.niveles);
		
		logo1 = (Button)findViewById(R.id.logo_1);
		nuevo = (Button)findViewById(R.id.nuevo1);
		nuevo2 = (Button)findViewById(R.id.nuevo2);
		ajustes_sub = (Button)findViewById(R.id.logo_0);
		continuar_1 = (Button)findViewById(R.id.continuar_nivel1);
		continuar_2 = (Button)findViewById(R.id.continuar_nivel2);
		borrar1 = (Button)findViewById(R.id.borrar_nivel1);
		borrar2 = (Button)findViewById(R.id.borrar_nivel2);
		share = (Button)findViewById(R.id.share);
		
		volver = (Button)findViewById(R.id.volver);

		bloque1 = (RelativeLayout)findViewById(R.id.bloque1);
		bloque2 = (RelativeLayout)findViewById(R.id.bloque2);
		
		puntos_txt = (TextView)findViewById(R.id.puntos_label);
		puntos2_txt = (TextView)findViewById(R.id.puntos_label2);
		jugador_txt = (TextView)findViewById(R.id.jugador_label);
		jugador2_txt = (TextView)findViewById(R.id.jugador_label2);
		
		legalito1_1_img=(ImageView)findViewById(R.id.legalito_1_1);
		legalito2_1_img=(ImageView)findViewById(R.id.legalito_2_1);
		legalito3_1_img=(ImageView)findViewById(R.id.legalito_3_1);
		legalito4_1_img=(ImageView)findViewById(R.id.legalito_4_1);
		legalito5_1_img=(ImageView)findViewById(R.id.legalito_5_1);
		
		legalito1_2_img=(ImageView)findViewById(R.id.legalito_1_2);
		legalito2_2_img=(ImageView)findViewById(R.id.legalito_2_2);
		legalito3_2_img=(ImageView)findViewById(R.id.legalito_3_2);
		legalito4_2_img=(ImageView)findViewById(R.id.legalito_4_2);
		legalito5_2_img=(ImageView)findViewById(R.id.legalito_5_2);
		
		// prefs holds per-level progress ("guarda"). prefs2 holds the player name and the
		// slot-in-use flags ("guarda_usuario").
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);
		SharedPreferences prefs2 = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);  

		// Both blocks start hidden and both new-game buttons visible. Each slot whose partida flag
		// is 1 then shows its block and hides its new-game button.
		oculta_bloque1();
		oculta_bloque2();
		
		nuevo.setVisibility(View.VISIBLE);
		nuevo2.setVisibility(View.VISIBLE);
		// Si bloque tiene datos los muestro
		// Datos del bloque 1
		if(prefs2.getInt("partida1", 0)==1){
			pinta_bloque1();
			pone_legalitos1();
			nuevo.setVisibility(View.GONE);
			Log.e("DATOS INICIO Nivel 1 Vida",String.valueOf(prefs.getInt("vidas1", 0))+" : "+
			String.valueOf(prefs.getInt("minutos1", 0))+ " : "+ String.valueOf(prefs.getInt("segundos1", 0))+" Puntos "+
			String.valueOf(prefs.getInt("puntos1",0))+ " Posicion :"+String.valueOf(prefs.getInt("posicion1",0)));
			
			Log.e("Legalitos Nivel 1",prefs.getInt("legalito_1_1",0)+" "+prefs.getInt("legalito_2_1",0)+" "+
			prefs.getInt("legalito_3_1",0)+" "+prefs.getInt("legalito_4_1",0)+" "+
			prefs.getInt("legalito_5_1",0));
		}
		// Datos del bloque 2
		if(prefs2.getInt("partida2", 0)==1){
			pinta_bloque2();
			pone_legalitos2();
			nuevo2.setVisibility(View.GONE);
			Log.e("DATOS INICIO Nivel 2",String.valueOf(prefs.getInt("vidas2", 0))+" : "+
			String.valueOf(prefs.getInt("minutos2", 0))+ " : "+ String.valueOf(prefs.getInt("segundos2", 0))+" Puntos "+
			String.valueOf(prefs.getInt("puntos2",0))+ " Posicion :"+String.valueOf(prefs.getInt("posicion2",0)));

			Log.e("Legalitos Nivel 2",prefs.getInt("legalito_1_2",0)+" "+prefs.getInt("legalito_2_2",0)+" "+
			prefs.getInt("legalito_3_2",0)+" "+prefs.getInt("legalito_4_2",0)+" "+
			prefs.getInt("legalito_5_2",0));
		}
		
		// Fills points and player name for each active slot. The flags are read again, so it
		// matches the blocks shown above.
		pone_datos();
		
		// Non-cancellable confirmation before deleting slot 1. "Si" resets every slot-1 key, hides
		// the block and shows the new-game button again, so the slot can be restarted without
		// reopening the screen.
		final AlertDialog.Builder alertborra1 = new AlertDialog.Builder(this);
		  alertborra1.setCancelable(false);
		  alertborra1.setMessage("¿Está seguro de que desea borrar la partida actual?");
		  alertborra1.setPositiveButton("Si", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
			  borrar_partida1();
			  oculta_bloque1();
			  nuevo.setVisibility(View.VISIBLE);
		   dialog.cancel();
		  }
		  });
		  alertborra1.setNegativeButton("No", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		   dialog.cancel();
		  }
		  });
		  
		// Same confirmation for slot 2, using the slot-2 reset and views.
		final AlertDialog.Builder alertborra2 = new AlertDialog.Builder(this);
		  alertborra2.setCancelable(false);
		  alertborra2.setMessage("¿Está seguro de que desea borrar la partida actual?");
		  alertborra2.setPositiveButton("Si", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
			  borrar_partida2();
			  oculta_bloque2();
			  nuevo2.setVisibility(View.VISIBLE);
		   dialog.cancel();
		  }
		  });
		  alertborra2.setNegativeButton("No", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		   dialog.cancel();
		  }
		  });  
		  
		// Sends a plain-text share intent through the system chooser, so the user picks the target
		// app.
		share.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody ="Descarga BE LEGAL, demuestra tus conocimientos de #derecho y contribuye con tu puntuación con una #ONG http://descarga-juego.example @org_ejemplo ";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Comparte Be Legal"));
			}
		});	
		  		
		// Name prompt, shown by either new-game button. The EditText is created once, so the same
		// field is reused on each showing.
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this); 
		alert.setView(input);
		alert.setMessage("Nueva partida, introduzca un nombre de jugador:");
		alert.setCancelable(false);
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		   // Input is trimmed first. For example, "  Ana  " becomes "Ana" (length 3) and is
		   // accepted. A 9-character name, or an empty or whitespace-only one, is rejected.
		   String value = input.getText().toString().trim();
		   nombre_usuario=value;
		   if (nombre_usuario.equals("") || nombre_usuario.length()>8 || nombre_usuario.indexOf("\n")!=-1){
			   Log.e("NUEVO USUARIO","LOGIN VACIO");
			   dialog.dismiss();
			   Toast.makeText(getApplicationContext(), "Usuario incorrecto (Debe tener entre 1 y 8 carácteres y sin enters)", Toast.LENGTH_LONG).show();
			   // Rejection recreates this screen by finishing it and starting its own intent. All
			   // slot views are rebuilt from preferences, and nothing has been written yet.
			   finish();
		       startActivity(getIntent());
			   Toast.makeText(getApplicationContext(), "Usuario incorrecto (Debe tener entre 1 y 8 carácteres y sin enters)", Toast.LENGTH_LONG).show();
			   input.setText("");
		   }else{
			   SharedPreferences prefs = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);
			   // Borro partida actual
			   borrar_partida();
			   // Reseteo vidas y posición del nivel actual
			   SharedPreferences prefs_nivel = getSharedPreferences("guarda", Context.MODE_PRIVATE);   
			   SharedPreferences.Editor editor = prefs_nivel.edit();	
			   // This reset uses the level stored in "niveles" before the press is recorded. For
			   // example, if niveles is 2 and the user pressed nuevo, vidas2/posicion2 are reset
			   // here, and only afterwards does niveles become 1.
			   if (prefs_nivel.getInt("niveles", 0)==1){
				 editor.putInt("vidas1", vidas_inicio);
				 editor.putInt("posicion1", 1);
				 editor.commit();      
			   }
			   if (prefs_nivel.getInt("niveles", 0)==2){
				 editor.putInt("vidas2", vidas_inicio);
				 editor.putInt("posicion2", 1);
				 editor.commit();      
			   } 
			   editor.commit();       
			   mi_recogedor.setHilo(null);
			   
		   
				Log.e("TABLERO","Nivel pulsado "+boton_pulsado);
			  
				// Records the chosen level, then stores the name and marks slot 1 as in use. The
				// name key "usuario" is shared by both slots, so a new name replaces the one shown
				// for the other slot.
				if (boton_pulsado==1){
					SharedPreferences.Editor editor_nivel = prefs_nivel.edit(); //En el que estoy
					editor_nivel.putInt("niveles", 1);
					editor_nivel.commit();
					Log.e("TABLERO","Nivel "+prefs_nivel.getInt("niveles", 0));
					// Guardo usuario
					SharedPreferences prefs2 = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);   
					SharedPreferences.Editor editor2 = prefs2.edit();	
					editor2.putString("usuario", nombre_usuario);
					editor2.putInt("partida1", 1);
					editor2.commit();		 
				}
			  
				if (boton_pulsado==2){
					SharedPreferences.Editor editor_nivel = prefs_nivel.edit(); //En el que estoy
					editor_nivel.putInt("niveles", 2);
					editor_nivel.commit();
				// Guardo usuario
				SharedPreferences prefs2 = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);   
				SharedPreferences.Editor editor2 = prefs2.edit();	
				editor2.putString("usuario", nombre_usuario);
				editor2.putInt("partida2", 1);
				editor2.commit();			     
				}			   	
			   
			   // Runs after "niveles" has been committed, so iniciar_juego and recuperaDatos act
			   // on the level just chosen.
			   iniciar_juego();
			   recuperaDatos();
			   Intent cambia_intent2 = new Intent();
			   cambia_intent2.setClass(niveles.this,tablero.class);
			   startActivity(cambia_intent2);
			   finish();
		   }
		   
		}
		});  
		 
		// Cancelling also recreates the screen through finish plus its own intent, which resets
		// the button backgrounds changed on press.
		alert.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// Canceled.
			dialog.dismiss();
			Toast.makeText(getApplicationContext(), "Cancelado", Toast.LENGTH_LONG).show();
			finish();
		    startActivity(getIntent());  
		}
		});  
		
		// Builder for a "previous game finished" prompt. The Builder keeps only the last message
		// and the last positive button set on it. The terminada2 check and listener below
		// therefore replace the terminada1 ones.
		final AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
		
		if (prefs.getInt("terminada1", 0)==1) alert2.setMessage("La partida anterior ha finalizado, ¿Deseas empezar una nueva?");
		else alert2.setMessage(mensaje);
		
		alert2.setPositiveButton("Si", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);   
		// Only when the level is flagged finished does "Si" clear the recogedor legalitos and
		// reset lives and position for the level in "niveles". Otherwise it just reloads the saved
		// data and opens tablero.
		if (prefs.getInt("terminada1", 0)==1){
		mi_recogedor.setHilo(null);
		borrar_partida();
		SharedPreferences.Editor editor = prefs.edit();	
		if (prefs.getInt("niveles", 0)==1){
			editor.putInt("vidas1", vidas_inicio);
			editor.putInt("posicion1", 1);
			editor.commit();      
		 }
		if (prefs.getInt("niveles", 0)==2){
			editor.putInt("vidas2", vidas_inicio);
			editor.putInt("posicion2", 1);
			editor.commit();      
		  }
		}
		recuperaDatos();
		Intent cambia_intent2 = new Intent();
		cambia_intent2.setClass(niveles.this,tablero.class);
		startActivity(cambia_intent2);
		finish();
		}
		});

		if (prefs.getInt("terminada2", 0)==1) alert2.setMessage("La partida anterior ha finalizado, ¿Deseas empezar una nueva?");
		else alert2.setMessage(mensaje);
		
		alert2.setPositiveButton("Si", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);   
		if (prefs.getInt("terminada2", 0)==1){
		mi_recogedor.setHilo(null);
		borrar_partida();
		SharedPreferences.Editor editor = prefs.edit();	
		if (prefs.getInt("niveles", 0)==1){
			editor.putInt("vidas1", vidas_inicio);
			editor.putInt("posicion1", 1);
			editor.commit();      
		 }
		if (prefs.getInt("niveles", 0)==2){
			editor.putInt("vidas2", vidas_inicio);
			editor.putInt("posicion2", 1);
			editor.commit();      
		  }
		}
		recuperaDatos();
		Intent cambia_intent2 = new Intent();
		cambia_intent2.setClass(niveles.this,tablero.class);
		startActivity(cambia_intent2);
		finish();
		}
		});  
		
		// Answering "No" opens the name prompt, so a new game can be started under a fresh name.
		alert2.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    alert.show();
			    dialog.cancel();
			}
		  });
		
		// Opens the web address in whatever app handles ACTION_VIEW for it, usually a browser.
		logo1.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
			  Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://juego-derecho.example"));
			  startActivity(i);
		}});
		
		// Opens the settings screen and finishes this one. This screen is rebuilt from preferences
		// when it is next started.
		ajustes_sub.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				Intent cambia_intent2 = new Intent();
				cambia_intent2.setClass(niveles.this,ajustes.class);
				startActivity(cambia_intent2);
				finish();				
		}});	
	
		volver.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				volver.setBackgroundResource(R.drawable.inicio_pulsado);  
				Intent cambia_intent2 = new Intent();
				cambia_intent2.setClass(niveles.this,juegodeCine.class);
				startActivity(cambia_intent2);
				finish();				
		}});	
		
		// boton_pulsado is set before the name prompt can appear, because the prompt's OK handler
		// reads it.
		nuevo.setOnClickListener(new OnClickListener(){
			public void onClick(View view){         		
				  nuevo.setBackgroundResource(R.drawable.inicio_pulsado);
				  boton_pulsado=1; //niveles
				  //Compruebo que ya hay usuario				      	
				  SharedPreferences prefs = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);
					
				  // With a stored name, no prompt is shown. Level, lives and position are
				  // committed first, so iniciar_juego and recuperaDatos read level 1. Only after
				  // that is partida1 set to 1 in the user file.
				  if(prefs.getString("usuario", "") != ""){
				      // Nivel 1 con vidas y posición iniciales
					  SharedPreferences prefs1 = getSharedPreferences("guarda",Context.MODE_PRIVATE);
					  SharedPreferences.Editor editor_nivel = prefs1.edit(); //En el que estoy 
					  editor_nivel.putInt("niveles", 1);
				      editor_nivel.putInt("vidas1", vidas_inicio);
					  editor_nivel.putInt("posicion1", 1);
					  editor_nivel.commit();
				      iniciar_juego();
				      recuperaDatos();
					  SharedPreferences.Editor editor = prefs.edit();
					  editor.putInt("partida1", 1);
					  editor.commit();	
				      Intent cambia_intent2 = new Intent();
				      cambia_intent2.setClass(niveles.this,tablero.class);
					  startActivity(cambia_intent2);
					  finish();
					  }
				  else{
		      		  alert.show();	    
					 }
		}});
	    
		// Same flow as nuevo, with slot 2 and its keys.
		nuevo2.setOnClickListener(new OnClickListener(){
			public void onClick(View view){
				  nuevo2.setBackgroundResource(R.drawable.inicio_pulsado);
				  boton_pulsado=2; //niveles
				  //Compruebo que ya hay usuario
				  SharedPreferences prefs = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);
				  if(prefs.getString("usuario", "") != ""){
				      // Nivel 2 con vidas y posición iniciales
					  SharedPreferences prefs1 = getSharedPreferences("guarda",Context.MODE_PRIVATE);
					  SharedPreferences.Editor editor_nivel = prefs1.edit(); 
					  editor_nivel.putInt("niveles", 2);
					  editor_nivel.putInt("vidas2", vidas_inicio);
					  editor_nivel.putInt("posicion2", 1);
					  editor_nivel.commit();
				      iniciar_juego();
				      recuperaDatos();
					  SharedPreferences.Editor editor = prefs.edit();
					  editor.putInt("partida2", 1);
					  editor.commit();			      
				      Intent cambia_intent2 = new Intent();
				      cambia_intent2.setClass(niveles.this,tablero.class);
					  startActivity(cambia_intent2);
					  finish();
					  }
				  else{
		      		  alert.show();	    
					 }
		}});
		
		// Continues slot 1. It selects level 1 and copies posicion1 into the recogedor; a missing
		// key gives 0. The saved dice value is restored only when norecargar1 is 1, otherwise the
		// recogedor keeps whatever dice value it already holds.
		continuar_1.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				  continuar_1.setBackgroundResource(R.drawable.inicio_pulsado);
				  SharedPreferences prefs = getSharedPreferences("guarda",Context.MODE_PRIVATE);
				  SharedPreferences.Editor editor = prefs.edit();
				  editor.putInt("niveles", 1);
				  mi_recogedor.setPosicion(prefs.getInt("posicion1", 0));
				  editor.commit();

				  if(prefs.getInt("norecargar1", 0)==1){
					mi_recogedor.setDado(prefs.getInt("dado1", 0));
					Log.e("Dado salvado 1",String.valueOf(prefs.getInt("dado1", 0)));
					}
				  Log.e("DATOS INICIO Nivel 1 Vida",String.valueOf(prefs.getInt("vidas1", 0))+" : "+
				  String.valueOf(prefs.getInt("minutos1", 0))+ " : "+ String.valueOf(prefs.getInt("segundos1", 0))+" Puntos "+
				  String.valueOf(prefs.getInt("puntos1",0))+ " Posicion :"+String.valueOf(prefs.getInt("posicion1",0)));
								
				  Intent cambia_intent2 = new Intent();
				  cambia_intent2.setClass(niveles.this,tablero.class);
				  startActivity(cambia_intent2);
				  finish();
		}});

		// Continues slot 2 in the same way, using posicion2, norecargar2 and dado2.
		continuar_2.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				  continuar_2.setBackgroundResource(R.drawable.inicio_pulsado);
				  SharedPreferences prefs = getSharedPreferences("guarda",Context.MODE_PRIVATE);
				  SharedPreferences.Editor editor = prefs.edit();
				  editor.putInt("niveles", 2);
				  mi_recogedor.setPosicion(prefs.getInt("posicion2", 0));
				  editor.commit();
					
				  if(prefs.getInt("norecargar2", 0)==1){
					mi_recogedor.setDado(prefs.getInt("dado2", 0));
					Log.e("Dado salvado 2",String.valueOf(prefs.getInt("dado2", 0)));
					}
				  Log.e("DATOS INICIO Nivel 2",String.valueOf(prefs.getInt("vidas2", 0))+" : "+
				  String.valueOf(prefs.getInt("minutos2", 0))+ " : "+ String.valueOf(prefs.getInt("segundos2", 0))+" Puntos "+
				  String.valueOf(prefs.getInt("puntos2",0))+ " Posicion :"+String.valueOf(prefs.getInt("posicion2",0)));		
					
				  Intent cambia_intent2 = new Intent();
				  cambia_intent2.setClass(niveles.this,tablero.class);
				  startActivity(cambia_intent2);
				  finish();
		}});	
  
		// Only opens the confirmation. The actual deletion happens in that dialog's "Si" handler.
		borrar1.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				  borrar1.setBackgroundResource(R.drawable.inicio_pulsado);
				  alertborra1.show();
		}});	

		borrar2.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				  borrar2.setBackgroundResource(R.drawable.inicio_pulsado);
				  alertborra2.show();
		}});	
		}
		
		/**
		 * On a Back key-down, goes to juegodeCine, finishes this screen and returns true to
		 * consume the event. Every other key, and the key-up of Back, goes to the default
		 * handling.
		 */
		public boolean onKeyDown(final int keyCode, final KeyEvent event){    
			if(event.getAction() == KeyEvent.ACTION_DOWN){
			  switch(keyCode){
			    case KeyEvent.KEYCODE_BACK: 
			    // Back button handling
			    Intent cambia_intent = new Intent();
			    cambia_intent.setClass(niveles.this,juegodeCine.class);
				startActivity(cambia_intent);
				finish();    
			     return true;
			  }
			}  
			return super.onKeyDown(keyCode, event);
		}

	/**
	 * Copies the stored progress of the level in "niveles" into the recogedor. setLegalitoN is
	 * called only for flags equal to 1. Flags that are 0 are not cleared here, which is why the
	 * callers that start a fresh game call borrar_partida first. If "niveles" is neither 1 nor 2
	 * (for example 0 when the key is absent), nothing is copied.
	 */
	public void recuperaDatos(){
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
			
		if(prefs.getInt("niveles", 0)==1){
			if(prefs.getInt("legalito_1_1", 0)==1){
				mi_recogedor.setLegalito1(); 
			}
			if(prefs.getInt("legalito_2_1", 0)==1){
				mi_recogedor.setLegalito2(); 
			}
			if(prefs.getInt("legalito_3_1", 0)==1){
				mi_recogedor.setLegalito3(); 
			}
			if(prefs.getInt("legalito_4_1", 0)==1){
				mi_recogedor.setLegalito4(); 
			}
			if(prefs.getInt("legalito_5_1", 0)==1){
				mi_recogedor.setLegalito5(); 
			}
			// Position and dice are always copied for the selected level, with 0 when a key is
			// missing, even if no legalito flag is set.
			mi_recogedor.setPosicion(prefs.getInt("posicion1", 0));
			mi_recogedor.setDado(prefs.getInt("dado1", 0));	
		}

		if(prefs.getInt("niveles", 0)==2){
			if(prefs.getInt("legalito_1_2", 0)==1){
				mi_recogedor.setLegalito1(); 
			}
			if(prefs.getInt("legalito_2_2", 0)==1){
				mi_recogedor.setLegalito2(); 
			}
			if(prefs.getInt("legalito_3_2", 0)==1){
				mi_recogedor.setLegalito3(); 
			}
			if(prefs.getInt("legalito_4_2", 0)==1){
				mi_recogedor.setLegalito4(); 
			}
			if(prefs.getInt("legalito_5_2", 0)==1){
				mi_recogedor.setLegalito5(); 
			}
			mi_recogedor.setPosicion(prefs.getInt("posicion2", 0));
			mi_recogedor.setDado(prefs.getInt("dado2", 0));	
		}
	}
	
	/**
	 * Resets lives and position for the level in "niveles" only when the "vidas" key reads 0 or
	 * -1. An absent key reads 0, so it resets then too. In every case the recogedor is then put
	 * back to question 1 with 0 points.
	 */
	public void iniciar_juego(){
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
		if(prefs.getInt("vidas", 0)==0 || prefs.getInt("vidas", 0)==-1){
			SharedPreferences.Editor editor = prefs.edit();	
			if (prefs.getInt("niveles", 0)==1){
				editor.putInt("vidas1", vidas_inicio);
				editor.putInt("posicion1", 1);
				editor.commit();		
			}
			if (prefs.getInt("niveles", 0)==2){
				editor.putInt("vidas2", vidas_inicio);
				editor.putInt("posicion2", 1);
				editor.commit();		
			}	
		}
		mi_recogedor.setPregunta(1);
		mi_recogedor.setPuntos(0);
	}
 
	public void borrar_partida1(){
		// Reseteo preferencias de puntos y preguntas
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);   
		SharedPreferences.Editor editor = prefs.edit();	
		editor.putInt("vidas1", vidas_inicio);
		editor.putInt("posicion1", 1);	
		editor.putInt("segundos1", 0);
		editor.putInt("minutos1", 0);
		editor.putInt("puntos1", 0);
		
		editor.putString("todos_1", "no");
		editor.putInt("tema1_1_a", 0);
		editor.putInt("tema1_1_f", 0);
		editor.putInt("tema2_1_a", 0); 
		editor.putInt("tema2_1_f", 0); 
		editor.putInt("tema3_1_a", 0); 
		editor.putInt("tema3_1_f", 0); 
		editor.putInt("tema4_1_a", 0); 
		editor.putInt("tema4_1_f", 0); 
		editor.putInt("tema5_1_a", 0); 
		editor.putInt("tema5_1_f", 0); 
		editor.putInt("tema6_1_a", 0); 
		editor.putInt("tema6_1_f", 0); 
		
		editor.putInt("legalito_1_1", 0); 
		editor.putInt("legalito_2_1", 0); 
		editor.putInt("legalito_3_1", 0); 
		editor.putInt("legalito_4_1", 0); 
		editor.putInt("legalito_5_1", 0); 
		editor.putInt("terminada1", 0);
		// The two preference files are committed separately. If the process stops between the
		// commits, the progress is reset but the slot still counts as in use.
		editor.commit(); 
	    
		//Para mostrar datos en inicio
		SharedPreferences prefs2 = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = prefs2.edit();
		editor2.putInt("partida1", 0);
		editor2.commit();	     
		}
  
	/**
	 * Slot-2 counterpart of borrar_partida1, acting on the keys ending in 2 and on partida2.
	 */
	public void borrar_partida2(){
		// Reseteo preferencias de puntos y preguntas
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);   
		SharedPreferences.Editor editor = prefs.edit();	
		editor.putInt("vidas2", vidas_inicio);
		editor.putInt("posicion2", 1);	
		editor.putInt("segundos2", 0);
		editor.putInt("minutos2", 0);
		editor.putInt("puntos2", 0); 

		editor.putString("todos_2", "no");
		editor.putInt("tema1_2_a", 0);
		editor.putInt("tema1_2_f", 0);
		editor.putInt("tema2_2_a", 0);
		editor.putInt("tema2_2_f", 0);
		editor.putInt("tema3_2_a", 0);
		editor.putInt("tema3_2_f", 0);
		editor.putInt("tema4_2_a", 0);
		editor.putInt("tema4_2_f", 0);
		editor.putInt("tema5_2_a", 0);
		editor.putInt("tema5_2_f", 0);
		editor.putInt("tema6_2_a", 0);
		editor.putInt("tema6_2_f", 0);
		
		editor.putInt("legalito_1_2", 0); 
		editor.putInt("legalito_2_2", 0); 
		editor.putInt("legalito_3_2", 0); 
		editor.putInt("legalito_4_2", 0); 
		editor.putInt("legalito_5_2", 0);  
		editor.putInt("terminada2", 0);
		editor.commit();  
		
		//Para mostrar datos en inicio
		SharedPreferences prefs2 = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = prefs2.edit();
		editor2.putInt("partida2", 0);
		editor2.commit();	  
		}
	
	/**
	 * Touches only the in-memory recogedor and leaves preferences alone. It clears all five
	 * legalito flags and resets mostrado, so data loaded afterwards is not mixed with the previous
	 * game's flags.
	 */
	public void borrar_partida(){
		// Quito los legalitos de la partida en curso
		mi_recogedor.quitLegalito1(); 
		mi_recogedor.quitLegalito2(); 
		mi_recogedor.quitLegalito3(); 
		mi_recogedor.quitLegalito4(); 
		mi_recogedor.quitLegalito5(); 

		mi_recogedor.mostrado=false;
	
    }

	public void oculta_bloque1(){
	  bloque1.setVisibility(View.GONE);
	}
	
	public void oculta_bloque2(){
	  bloque2.setVisibility(View.GONE);
	}	

	public void pinta_bloque1(){
	  bloque1.setVisibility(View.VISIBLE);
	}
	
	public void pinta_bloque2(){
		bloque2.setVisibility(View.VISIBLE);
	}	
	
    /**
     * Points come from "guarda" and the name from "guarda_usuario". Concatenating with "" turns
     * the int into text. Both slots show the same stored name, because the key "usuario" is not
     * per slot.
     */
    public void pone_datos(){
      
		SharedPreferences prefs = getSharedPreferences("guarda_usuario", Context.MODE_PRIVATE);   
		SharedPreferences prefs2 = getSharedPreferences("guarda", Context.MODE_PRIVATE); 
			
		if (prefs.getInt("partida1", 0)==1){ 
			puntos_txt.setText(""+prefs2.getInt("puntos1", 0));
			jugador_txt.setText(prefs.getString("usuario", ""));
		}
	
		if (prefs.getInt("partida2", 0)==1){
			puntos2_txt.setText(""+prefs2.getInt("puntos2", 0));
			jugador2_txt.setText(prefs.getString("usuario", ""));
		}
    }
    
    /**
     * Sets an image only for each slot-1 legalito flag equal to 1. Views for flags that are 0 keep
     * the image given by the layout.
     */
    public void pone_legalitos1(){
      
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
		
		if (prefs.getInt("legalito_1_1", 0)==1){
			legalito1_1_img.setImageResource(R.drawable.legalito_laboral);	
		}
		if (prefs.getInt("legalito_2_1", 0)==1){
			legalito2_1_img.setImageResource(R.drawable.legalito_penal);	
		}
		if (prefs.getInt("legalito_3_1", 0)==1){
			legalito3_1_img.setImageResource(R.drawable.legalito_constitucion);	
		}
		if (prefs.getInt("legalito_4_1", 0)==1){
			legalito4_1_img.setImageResource(R.drawable.legalito_civil);	
		}
		if (prefs.getInt("legalito_5_1", 0)==1){
			legalito5_1_img.setImageResource(R.drawable.legalito_admin);	
		}			
				
    }

    /**
     * Slot-2 counterpart of pone_legalitos1, reading the keys ending in _2.
     */
    public void pone_legalitos2(){
        
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
		
		if (prefs.getInt("legalito_1_2", 0)==1){
			legalito1_2_img.setImageResource(R.drawable.legalito_laboral);	
		}
		if (prefs.getInt("legalito_2_2", 0)==1){
			legalito2_2_img.setImageResource(R.drawable.legalito_penal);	
		}
		if (prefs.getInt("legalito_3_2", 0)==1){
			legalito3_2_img.setImageResource(R.drawable.legalito_constitucion);	
		}
		if (prefs.getInt("legalito_4_2", 0)==1){
			legalito4_2_img.setImageResource(R.drawable.legalito_civil);	
		}
		if (prefs.getInt("legalito_5_2", 0)==1){
			legalito5_2_img.setImageResource(R.drawable.legalito_admin);	
		}			
				
    }
    
	/**
	 * Marks all five slot-1 legalito flags as earned in preferences only. Images and the recogedor
	 * change only when pone_legalitos1 or recuperaDatos later read these keys.
	 */
	public void todos_legalitos1(){
		
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = prefs.edit();	

		editor.putInt("legalito_1_1", 1);
		editor.putInt("legalito_2_1", 1);
		editor.putInt("legalito_3_1", 1);
		editor.putInt("legalito_4_1", 1);
		editor.putInt("legalito_5_1", 1);
		editor.commit();
				
	}

	public void todos_legalitos2(){
		
		SharedPreferences prefs = getSharedPreferences("guarda", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = prefs.edit();	

		editor.putInt("legalito_1_2", 1);
		editor.putInt("legalito_2_2", 1);
		editor.putInt("legalito_3_2", 1);
		editor.putInt("legalito_4_2", 1);
		editor.putInt("legalito_5_2", 1);
		editor.commit();
				
	}
	   
}
