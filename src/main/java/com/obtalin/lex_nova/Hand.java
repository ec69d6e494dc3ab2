/*
 * Carries clock text and time counts from a worker thread to the screen. Setters store the latest
 * values and act() posts an empty message. handleMessage then runs on the handler's looper thread,
 * shows the stored text parsed as HTML, and copies the counts into the shared recogedor instance.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

public class Hand extends Handler {	
	TextView tiempo;
	TextView vida_txt;
	String hcron;
	int vida_aux;
	int segundos;
	int minutos;
	Activity actividad;	
	public recogedor recogedor2;
	

	/**
	 * Handler's no-argument constructor binds to the Looper of the calling thread, so this object
	 * must be built on the UI thread for handleMessage to update the TextView.
	 */
	public Hand(TextView t,TextView v) { 
		recogedor2 = recogedor.getInstance();
		
		this.tiempo = t;
		this.vida_txt=v;
	}
	
	@Override
	public void handleMessage(Message message) { 
		tiempo.setText(hcron);		
		tiempo.setText(Html.fromHtml(hcron), TextView.BufferType.SPANNABLE);
			
		recogedor2.setSegundos(this.segundos);
		recogedor2.setMinutos(this.minutos);		

	}
	
	public void cambiaText(TextView t) {
		this.tiempo = t;
	}
	
	public void setHcron(String h) {
		this.hcron=h;
	}
	
	public void setVida(int aux) {
		this.vida_aux=aux;
	}
	
	public void setActividad(Activity actividad){
		this.actividad=actividad;
	}
	
	public void setSegundos(int s) {
		this.segundos = s;
	}

	public void setMinutos(int m) {
		this.minutos = m;
	}
	
	public void act() {
		super.sendEmptyMessage(0);	
	}
}
