/*
 * Counts elapsed time on its own thread, one tick every 100 ms. It rolls ten ticks into a second
 * and sixty seconds into a minute, formats the text as "Tiempo: m:ss", and passes the text and
 * counts to a Hand that updates the screen. The loop runs until detener(true) sets detenido.
 */
package com.obtalin.lex_nova;

import android.app.Activity;
import android.widget.TextView;

public class Hilo extends Thread {
	int centesimas=0;
	int segundos;
	int minutos;
	String cad;
	String cron;
	Hand handler2;
	Hand handler;
	Activity act;
	public recogedor recogedor2;
	/**
	 * Checked once per tick, so a stop takes effect within about one 100 ms sleep.
	 */
	public boolean detenido;
	int vida_x;

	public Hilo(TextView t,TextView t2, Activity actividad,int s,int m) {		
		recogedor2 = recogedor.getInstance();
		detenido=false;
		handler = new Hand(t,t2);	
		this.act=actividad;
		this.segundos = s;
		this.minutos = m;
	}

	@Override
	public void run() {
		while(!detenido) {
			try {
				centesimas++;			
				// The loop sleeps 100 ms per tick, so one counted second takes 10 ticks.
				if (centesimas==10) {
					centesimas=0;
					segundos++;
				}

				if (segundos==60) {
					segundos=0;
					minutos++;
				}

				// Pads seconds to two digits: 1 minute 7 seconds becomes "Tiempo: 1:07".
				if(segundos<10)
					cad= "0"+segundos;
				else
					cad=""+segundos;

				cron="Tiempo: "+minutos+":"+cad;
				sleep(100);	
					
				handler.setHcron(cron);					
				
				handler.setSegundos(this.segundos);
				handler.setMinutos(this.minutos);
				
				handler.setActividad(this.act);
				handler.act();
			} catch (Exception e) {
				// An interrupted sleep lands here too; the loop still continues unless detenido is
				// set.
				act.finish();
			}
		}
	}

	public void setSegundos(int s) {
		this.segundos = s;
	}

	public int getSegundos() {
		return this.segundos;
	}
	
	public void setMinutos(int m) {
		this.minutos = m;
	}

	public int getMinutos() {
		return this.minutos;
	}

	public void detener(boolean aux) {
		detenido=aux;
	}
}
