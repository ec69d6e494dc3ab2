/*
 * A settings screen for the game. It shows the player name stored in preferences and lets the user
 * change it through a text dialog. It also flips the sound and vibration flags, which are stored
 * as ints where 0 means off, and swaps each button's icon to match. Other buttons open an
 * instructions dialog, two web pages and a share chooser. The return button and the Back key both
 * start juegodeCine and close this screen.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ajustes extends Activity {
	
	public recogedor mi_recogedor=recogedor.getInstance();
	public Button usuario_ajustes;
	public Button sonido;
	public Button vibracion;
	public Button instruciones;
	public Button contactar;
	public Button volver;
	public TextView fundacion;
	public String nombre_usuario;
	public Button share;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, so these calls have to stay
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.ajustes);
		
        SharedPreferences prefs_usuario=getSharedPreferences("guarda_usuario",MODE_PRIVATE);
        // The stored name is placed inside an HTML font tag and rendered by Html.fromHtml. If no
        // name was ever saved, the default "" gives just the "Jugador: " label.
        String us="Jugador: <font color=#f28925>"+prefs_usuario.getString("usuario",  "")+"</font>";
		
		
		usuario_ajustes=(Button)findViewById(R.id.usuario_ajustes);
		
		usuario_ajustes.setText(Html.fromHtml(us),
				TextView.BufferType.SPANNABLE);
		sonido=(Button)findViewById(R.id.sonido);
		share=(Button)findViewById(R.id.share);
		vibracion=(Button)findViewById(R.id.vibracion);
		instruciones=(Button)findViewById(R.id.instruciones);
		contactar=(Button)findViewById(R.id.contactar);
		volver=(Button)findViewById(R.id.volver);
		fundacion=(TextView)findViewById(R.id.funda);
		
		
		fundacion.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.fundacion.example"));
				startActivity(i);
			}});
		
		share.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody="Descarga BE LEGAL, demuestra tus conocimientos de #derecho y contribuye con tu puntuación con una #ONG http://enlace.example/app @F_Fundacion ";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Comparte Be Legal"));
				
			}});
		
		// One local is reused for both icons. Bounds of 68 by 38 are set by hand because
		// setCompoundDrawables draws using the drawable's own bounds, and without them the icon
		// would have zero size.
		Drawable img;
		// A value of 0 selects the off icon, and any other stored value selects the on icon, so a
		// stored 1 shows as on.
		if(saca_sonidos()==0){
			img = this.getResources().getDrawable( R.drawable.desactivado);
			img.setBounds(0, 0, 68, 38);
			sonido.setCompoundDrawables( null, null, img, null);}
		else{
			img = this.getResources().getDrawable( R.drawable.activado);
			img.setBounds(0, 0, 68, 38);
			sonido.setCompoundDrawables( null, null, img, null);}
		
		if(saca_vibracion()==0){
			img = this.getResources().getDrawable( R.drawable.desactivado);
			img.setBounds(0, 0, 68, 38);
			vibracion.setCompoundDrawables( null, null, img, null);}
		else{
			img = this.getResources().getDrawable( R.drawable.activado);
			img.setBounds(0, 0, 68, 38);
			vibracion.setCompoundDrawables( null, null, img, null);}
		
		final String html2= getString(R.string.intruciones_pop);
		 
		 
		 // The builder is set up once and reused by the instructions button; each show() call
		 // builds a new dialog from it.
		 final AlertDialog.Builder alert_instrucciones = new AlertDialog.Builder(this);
		alert_instrucciones.setMessage(Html.fromHtml(html2));
		 alert_instrucciones.setTitle("Instrucciones");
		alert_instrucciones.setPositiveButton("Aceptar",
		   new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    
				dialog.cancel();
		   }
		 });
		
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// The same EditText is reused each time the rename dialog is shown, which is why the name
		// button detaches it before showing the dialog again.
		final EditText input = new EditText(this);
		alert.setView(input);
		alert.setMessage("¿Desea cambiar su nombre de jugador?");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
				// The input is trimmed first, so input made only of spaces, such as "   ", becomes
				// "" and is rejected by the check below.
				String value = input.getText().toString().trim();
				nombre_usuario=value;
				
				if(nombre_usuario.equals("")){
				     Log.e("NUEVO USUARIO", "LOGIN VACIO");
				     dialog.dismiss();
					Toast.makeText(getApplicationContext(), "Usuario incorrecto: Introduce al menos un carácter",
				            Toast.LENGTH_SHORT).show();}
				else{
					
		        // commit() writes synchronously, so reading the same preferences file right after
		        // returns the new name.
		        SharedPreferences prefs_usuario=getSharedPreferences("guarda_usuario",MODE_PRIVATE);
		        SharedPreferences.Editor editor=prefs_usuario.edit();
				editor.putString("usuario", nombre_usuario);
				editor.commit();
				
				
				
				
				
				SharedPreferences prefs2_usuario=getSharedPreferences("guarda_usuario",MODE_PRIVATE);
				  String us="Jugador: <font color=#f28925>"+prefs2_usuario.getString("usuario",  "")+"</font>";
					usuario_ajustes.setText(Html.fromHtml(us),
							TextView.BufferType.SPANNABLE);
				
				Toast.makeText(getApplicationContext(), "Nombre de usuario cambiado",
	            Toast.LENGTH_SHORT).show();}
				// These two lines run after both branches, including a rejected empty name. The
				// screen closes and is started again from its own intent, so onCreate rebuilds the
				// label from preferences.
				finish();
                startActivity(getIntent());
				}
				});
		// Cancelling also restarts this screen through the same finish and startActivity pair.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
			  
			  Toast t = Toast.makeText(getApplicationContext(), "Cancelado", Toast.LENGTH_SHORT);
		      t.show();
		      finish();
              startActivity(getIntent());
		
              t.show();
		    }
		});
		
		usuario_ajustes.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
			  // A dialog closed with Back still holds the input field; it is taken out first.
			  if(input.getParent()!=null) ((ViewGroup) input.getParent()).removeView(input);
		      alert.show();	
			}});
		
		// The button reads the current flag, writes the opposite value and updates the icon. A
		// stored 0 becomes 1 with the on icon, and any nonzero value becomes 0 with the off icon.
		sonido.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				SharedPreferences prefs_son= getSharedPreferences("guarda_sonido",MODE_PRIVATE);
			if(	saca_sonidos()==0){
	        			SharedPreferences.Editor editor=prefs_son.edit();
	        			editor.putInt("sonido",1);
	        			editor.commit();

	        			Drawable img = getApplicationContext().getResources().getDrawable( R.drawable.activado);
	        			img.setBounds(0, 0, 68, 38);
	        			sonido.setCompoundDrawables( null, null, img, null);
			}
			    else{

        			SharedPreferences.Editor editor=prefs_son.edit();
        			editor.putInt("sonido",0);
        			editor.commit();
        			Drawable img = getApplicationContext().getResources().getDrawable( R.drawable.desactivado);
        			img.setBounds(0, 0, 68, 38);
        			sonido.setCompoundDrawables( null, null, img, null);
					
				
			      
							    
			}
		}});
	
		vibracion.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The vibration flag lives in the same "guarda_sonido" file under the key
				// "vibracion", which is the file and key saca_vibracion reads.
				SharedPreferences prefs_son= getSharedPreferences("guarda_sonido",MODE_PRIVATE);
				
			if(	saca_vibracion()==0){
	        			SharedPreferences.Editor editor=prefs_son.edit();
	        			editor.putInt("vibracion",1);
	        			editor.commit();
	        			Drawable img = getApplicationContext().getResources().getDrawable( R.drawable.activado);
	        			img.setBounds(0, 0, 68, 38);
	        			vibracion.setCompoundDrawables( null, null, img, null);
			}
			else{

        			SharedPreferences.Editor editor=prefs_son.edit();
        			editor.putInt("vibracion",0);
        			editor.commit();
        			Drawable img = getApplicationContext().getResources().getDrawable( R.drawable.desactivado);
        			img.setBounds(0, 0, 68, 38);
        			vibracion.setCompoundDrawables( null, null, img, null);
					
				}
			      
							    
			}});
			
		instruciones.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				alert_instrucciones.show();
			}});	
		
		contactar.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://portal.empresa.example/contacto"));
		         startActivity(i);
			}});
		volver.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The pressed image is set just before this screen is replaced by juegodeCine and
				// finished.
				volver.setBackgroundResource(R.drawable.inicio_pulsado);
				
				Intent cambia_intent2=new Intent();
				cambia_intent2.setClass(ajustes.this, juegodeCine.class);
			    startActivity(cambia_intent2);
			    finish();
				
			}});
		
	}
	/**
	 * On a Back key-down, this method does the same as the volver button and returns true, so the
	 * system does not also handle the key. Other keys and key-up events go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (event.getAction()==KeyEvent.ACTION_DOWN) {
    		switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			Intent cambia_intent=new Intent();
    			cambia_intent.setClass(ajustes.this, juegodeCine.class);//<---Establecemos que queremos cambiar de la clase actual a juegodeCine
    			startActivity(cambia_intent);//<--Lanzamos la nueva ventana de Juego
    			finish();
    			return true;
    		}
   		}
    	return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Returns the stored sound flag from "guarda_sonido". It gives 0 (off) when the key was never
	 * written, so a fresh install starts with sound off.
	 */
	public int saca_sonidos(){
		SharedPreferences prefs_son= getSharedPreferences("guarda_sonido",MODE_PRIVATE);
		return prefs_son.getInt("sonido", 0);
		
	}
	/**
	 * Returns the vibration flag from the same file, also defaulting to 0 when unset.
	 */
	public int saca_vibracion(){
		SharedPreferences prefs_son= getSharedPreferences("guarda_sonido",MODE_PRIVATE);
		return prefs_son.getInt("vibracion", 0);
		
	}
}
