/*
 * Runs the app's full-screen main menu: it loads the menu layout, wires each button and the flag
 * icons to a listener, and shows an alert when the launching intent carries extras. Three buttons
 * start the niveles, ranking or ajustes screen and then finish this activity, while others open a
 * web page, a share chooser or an instructions dialog. The helper methods read and write the
 * private preferences file "guarda" and the process-wide recogedor object, so the two stay in
 * step: recuperaDatos copies saved flags in, iniciar_juego resets lives, question and points, and
 * borrar_partida wipes both.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class juegodeCine extends Activity {
	
	/**
	 * Screen position of the instructions button, refreshed by onWindowFocusChanged; both popup
	 * methods place their window here and dereference it, so they need a focus change to have
	 * happened first.
	 */
	Point p;
	
	public Button comenzar;
	public Button instruciones; 
	public Button ranking;
	public Button ajustes;
	public Button share;
	public Button ajustes_sub;
	public Button Comprueba_btn;
	public Button logo1;
	
	public ImageButton espana, portugal, argentina;
	public TextView texto_intro;
	public TextView texto_instruciones;
	public TextView texto_pregunta;
	public TextView fundacion; 
	
	/**
	 * The same single object every caller of getInstance receives, so values set here are visible
	 * to the other screens of the process.
	 */
	public recogedor mi_recogedor = recogedor.getInstance();

	public String mensaje;

	public int num_respuesta;
	public String mi_cadena;
	public String nombre_usuario;
	
	public int tema = 1;
	/**
	 * Written to the "vidas" preference by iniciar_juego when the stored lives are 0 or -1.
	 */
	public int vidas_inicio = 3;
	public int num_pregunta = 1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Window features must be requested before setContentView, otherwise Android throws when
		// the content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.menu);

		final SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);
		final SharedPreferences.Editor editor2 = prefs.edit();

		comenzar = (Button) findViewById(R.id.comenzar);
		instruciones = (Button) findViewById(R.id.intrucciones);
		ranking = (Button) findViewById(R.id.ranking);
		ajustes_sub = (Button) findViewById(R.id.logo_0);
		ajustes = (Button) findViewById(R.id.continuar_nivel1);	
		logo1 = (Button) findViewById(R.id.logo_1);
		share = (Button) findViewById(R.id.share);

		espana = (ImageButton) findViewById(R.id.widget36);
		portugal = (ImageButton) findViewById(R.id.widget37);
		argentina = (ImageButton) findViewById(R.id.widget38);
		

		texto_intro = (TextView) findViewById(R.id.copy);
		fundacion = (TextView) findViewById(R.id.funda);
		
		// Any extras at all open the dialog; its text comes from "texto", which is null when
		// extras exist without that key.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
				AlertDialog alertDialog = new AlertDialog.Builder(juegodeCine.this).create();
				alertDialog.setTitle("Be Legal");
				alertDialog.setMessage(extras.getString("texto"));
				alertDialog.setButton("Aceptar", new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int which) {
					  dialog.dismiss();
				  } });
				
				alertDialog.show();
		}
				
		String html = getString(R.string.sobre_juego);
		texto_intro.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
				
		final String html2 = getString(R.string.intruciones_pop);
		// The builder is made once, and each show() call builds and shows a new dialog from it, so
		// the instructions can be opened again and again.
		final AlertDialog.Builder alert_instrucciones = new AlertDialog.Builder(
					this);
		
		alert_instrucciones.setMessage(Html.fromHtml(html2));
		alert_instrucciones.setTitle("Instrucciones");
		alert_instrucciones.setPositiveButton("Aceptar",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							instruciones
									.setBackgroundResource(R.drawable.inicio_bot);
							// cancel() also fires the cancel listener below, so the background is
							// reset on every way the dialog closes.
							dialog.cancel();

						}
					});
		// Closed with Back or a touch outside, the button gets its normal background back too.
		alert_instrucciones.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							instruciones.setBackgroundResource(R.drawable.inicio_bot);
						}
					});
		
		logo1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://foundation-site.example"));
				startActivity(i);
			}
		});
		
		fundacion.setOnClickListener(new View.OnClickListener() {

		public void onClick(View arg0) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://foundation-site.example"));
			startActivity(i);

			}
		});		

		// Each navigation button shows its pressed background, starts its target and calls
		// finish(), so Back from the started screen does not return to this menu instance.
		comenzar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				
				comenzar.setBackgroundResource(R.drawable.inicio_pulsado);
				Intent cambia_intent = new Intent();
				cambia_intent.setClass(juegodeCine.this, niveles.class);
				startActivity(cambia_intent);
				finish();
				

			}

		});

		ranking.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				ranking.setBackgroundResource(R.drawable.inicio_pulsado);
				Intent cambia_intent = new Intent();
				// A class literal always names a type, so ranking.class is the ranking activity,
				// not the Button field of the same name; ajustes.class below works the same way.
				cambia_intent.setClass(juegodeCine.this, ranking.class);
				startActivity(cambia_intent);
				finish();

			}
		});

		ajustes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				ajustes.setBackgroundResource(R.drawable.inicio_pulsado);
				Intent cambia_intent = new Intent();
				cambia_intent.setClass(juegodeCine.this, ajustes.class);
				startActivity(cambia_intent);
				finish();
			}
		});

		// Opens the same settings screen as ajustes but leaves its own background unchanged.
		ajustes_sub.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent cambia_intent = new Intent();
				cambia_intent.setClass(juegodeCine.this, ajustes.class);
				startActivity(cambia_intent);
				finish();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
			
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);					    
				sharingIntent.setType("text/plain");
				String shareBody = "Descarga BE LEGAL, demuestra tus conocimientos de #derecho y contribuye con tu puntuación con una #ONG http://short-link.example/app @sample_org ";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Be Legal");		
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// Wrapping the send intent in a chooser makes the user pick the target app on each
				// share.
				startActivity(Intent.createChooser(sharingIntent, "Comparte Be Legal"));
				
			}
		});
		

		instruciones.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				instruciones.setBackgroundResource(R.drawable.inicio_pulsado);
				alert_instrucciones.show();
			}

		});
		
		// Only the espana icon reports an active legislation; portugal and argentina just show a
		// short notice.
		portugal.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Toast.makeText(juegodeCine.this, "Próximamente...", Toast.LENGTH_SHORT).show();
			}

		});		
		
		argentina.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				
				Toast.makeText(juegodeCine.this, "Próximamente...", Toast.LENGTH_SHORT).show();

			}

		});		

		espana.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {

				Toast.makeText(juegodeCine.this, "Legislación activa: Española", Toast.LENGTH_SHORT).show();
			}
			
		});

	}


	/**
	 * Flags are only switched on here, never off: a flag stored as 0 or missing leaves the
	 * singleton's current value untouched, while "dado" and "posicion" are always overwritten,
	 * with 0 when absent.
	 */
	public void recuperaDatos() {

		final SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);

		if (prefs.getInt("legalito_1", 0) == 1)
			mi_recogedor.setLegalito1();
		if (prefs.getInt("legalito_2", 0) == 1)
			mi_recogedor.setLegalito2();
		if (prefs.getInt("legalito_3", 0) == 1)
			mi_recogedor.setLegalito3();
		if (prefs.getInt("legalito_4", 0) == 1)
			mi_recogedor.setLegalito4();
		if (prefs.getInt("legalito_5", 0) == 1)
			mi_recogedor.setLegalito5();
	

		mi_recogedor.setDado(prefs.getInt("dado", 0));
		mi_recogedor.setPosicion(prefs.getInt("posicion", 0));

	}

	/**
	 * Called whenever focus is gained or lost, after layout, so getLocationOnScreen returns real
	 * coordinates; p is replaced whatever hasFocus is.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {

		int[] location = new int[2];
		
		Button button = (Button) findViewById(R.id.intrucciones);

		// Get the x, y location and store it in the location[] array
		// location[0] = x, location[1] = y.
		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions

		p = new Point();
		p.x = location[0];
		p.y = location[1];
	}

	// The method that displays the popup.
	private void showPopup(final Activity context, Point p) {

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Full display size, so the popup made from it covers the whole screen.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		int popupWidth = screenWidth;
		int popupHeight = screenHeight;

		// Inflate the popup layout
		
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// When a popup container exists in the current layout, the inflated view is attached to it
		// and that container is returned; when it is null, the inflated view itself is returned.
		View layout = layoutInflater.inflate(R.layout.popup, viewGroup);

		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		// A focusable popup takes key input, so it receives Back before the activity does.
		popup.setFocusable(true);

		// Offset relative to the button's position
		int OFFSET_X = 0;
		int OFFSET_Y = 0;

		// Clear the default translucent background
		
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		texto_instruciones = (TextView) layout.findViewById(R.id.instru);
		
		String html2 = getString(R.string.intruciones_pop);
		texto_instruciones.setText(Html.fromHtml(html2),
				TextView.BufferType.SPANNABLE);

		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y
				+ OFFSET_Y);

		// Getting a reference to Close button, and close the popup when clicked.
		Button close = (Button) layout.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				popup.dismiss();
			}
		});
	}

	/**
	 * Builds the same full-screen instructions popup as showPopup, anchored at p with the same
	 * steps.
	 */
	private void showPopup2(final Activity context, Point p) {

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		int popupWidth = screenWidth;
		int popupHeight = screenHeight;

		// Inflate the popup layout
		
		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.popup);
		
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup, viewGroup);

		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);

		// Offset relative to the button's position
		int OFFSET_X = 0;
		int OFFSET_Y = 0;

		// Clear the default translucent background
		
		popup.setBackgroundDrawable(new BitmapDrawable());
		
		texto_instruciones = (TextView) layout.findViewById(R.id.instru);
		
		String html2 = getString(R.string.intruciones_pop);
		texto_instruciones.setText(Html.fromHtml(html2),
				TextView.BufferType.SPANNABLE);

		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y
				+ OFFSET_Y);

		// Getting a reference to Close button, and close the popup when clicked.
		Button close = (Button) layout.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				popup.dismiss();
			}
		});
	}

	/**
	 * A missing "vidas" key reads as 0, so a first run gets vidas_inicio too; for example a stored
	 * -1 becomes 3, while a stored 2 is kept as it is.
	 */
	public void iniciar_juego() {

		final SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);

		if (prefs.getInt("vidas", 0) == 0 || prefs.getInt("vidas", 0) == -1) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("vidas", vidas_inicio);
			editor.commit();

		}

		mi_recogedor.setPregunta(1);
		mi_recogedor.setPuntos(0);
	}

	/**
	 * clear() empties every key in "guarda", not only the flags; since editor changes apply only
	 * at commit, the singleton resets can run before it.
	 */
	public void borrar_partida() {
		final SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// Resetting the in-memory flags keeps the singleton matching the now-empty preferences,
		// since recuperaDatos never clears a flag.
		mi_recogedor.quitLegalito1();
		mi_recogedor.quitLegalito2();
		mi_recogedor.quitLegalito3();
		mi_recogedor.quitLegalito4();
		mi_recogedor.quitLegalito5();
		mi_recogedor.mostrado = false;	
		editor.commit();

	}

	@Override
	   protected void onStop(){
	       super.onStop();

	   }

	@Override
	   protected void onDestroy(){
	       final SharedPreferences prefs = getSharedPreferences("guarda", MODE_PRIVATE);
	       // Absent keys print as 0.
	       Log.e("DATOS SALIR", String.valueOf(prefs.getInt("vidas", 0)) + " : " + String.valueOf(prefs.getInt("minutos", 0)) + " : " + String.valueOf(prefs.getInt("segundos", 0)));
	       finish();
	       
	       super.onDestroy();

	   }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bPulsacionProcesada = false;
		// Back finishes the activity and then ends the whole process, so the recogedor object and
		// everything it holds are lost and a new one is created on the next launch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.exit(0);
			bPulsacionProcesada = true;

		} else {
			// Any other key goes to the default handling, and its result is returned.
			bPulsacionProcesada = super.onKeyDown(keyCode, event);
		}
		return bPulsacionProcesada;
	}

}
