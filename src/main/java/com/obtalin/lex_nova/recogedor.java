package com.obtalin.lex_nova;

import android.content.Context;

public class recogedor 
{
	/**
	 * Stays null until the first getInstance call.
	 */
	private static recogedor INSTANCE = null;
	
	private int tema = 2;
	private int posicion = 1;
	private int num_pregunta = 1;
	private int dado = 0;
	private int contador_preguntas = 0;
	private int tiempo = 0;
	private int puntos = 0;
	private int sonido = 0;
	private int vibracion = 0;
	/**
	 * Public with no accessor; borrar_partida sets it back to false.
	 */
	public boolean mostrado;
	
	/**
	 * Each flag only ever holds 0 or 1: its set method writes 1 and its quit method writes 0.
	 */
	private int legalito1 = 0;
	private int legalito2 = 0;
	private int legalito3 = 0;
	private int legalito4 = 0;
	private int legalito5 = 0;
	/**
	 * Can only be raised to 1 by setTodos; no method here lowers it.
	 */
	private int todos = 0;
	
	/**
	 * Has no initializer, so it starts at 0.
	 */
	private int vidas;
	
	private int segundos = 0;
	private int minutos = 0;
	private int nuevo_tablero = 0;
	
	public Context context;
	
	private String nombre_usuario;
  	private Hilo hilo;
	
	/**
	 * Private so that createInstance is the only place an instance is made.
	 */
	private recogedor() {
		
	}
    
	/**
	 * Checks again under the class lock: if two threads both saw null in getInstance, only the
	 * first one in creates the object and the second finds it already set.
	 */
	private static synchronized void createInstance() 
    {
        if (INSTANCE == null) { 
            INSTANCE = new recogedor();
        }
    }
    
    public static recogedor getInstance() 
    {
        // The unsynchronized check skips the lock once the instance exists.
        if (INSTANCE == null) createInstance();
        return INSTANCE;
    }

	public int getTema() {
		return tema;
	}

	public void setTema(int tema) {
		this.tema = tema;
	}
	
	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}
	
	public int getDado() {
		return dado;
	}

	public void setDado(int dado) {
		this.dado = dado;
	}
	
	public int getPregunta() {
		return num_pregunta;
	}

	public void setPregunta(int num_pregunta) {
		this.num_pregunta = num_pregunta;
	}
	
	public int getPuntos() {
		return puntos;
	}
	
	public int getTiempo() {
		return tiempo;
	}
	
	public void setTiempo(int tiempo) {
		this.tiempo = tiempo;
	}

	
	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
	
	public void setSonido(int sonido) {
		this.sonido = sonido;
	}
	
	public void setVibracion(int vibracion) {
		this.vibracion = vibracion;
	}	
	
	public void setUsuario(String nombre_usuario) {
		this.nombre_usuario = nombre_usuario;
	}		
	
	public int getVibracion() {
			return vibracion;
	}
	
	public int getSonido() {
	return sonido;
}		
	
	public String getUsuario() {
		return nombre_usuario;
}	

	public int getLegalito1() {
		return legalito1;
	}

	public void quitLegalito2() {
		this.legalito2 = 0;
	}

	public void quitLegalito3() {
		this.legalito3 = 0;
	}
	
	public void quitLegalito4() {
		this.legalito4 = 0;
	}	

	public void quitLegalito5() {
		this.legalito5 = 0;
	}		

	public void quitLegalito1() {
		this.legalito1 = 0;
	}
	
	public void setLegalito1() {
		this.legalito1 = 1;
	}
	
	public int getLegalito2() {
	return legalito2;
	}
	
	public void setLegalito2() {
		this.legalito2 = 1;
	}
	
	public int getLegalito3() {
		return legalito3;
	}	
	
	public void setLegalito3() {
		this.legalito3 = 1;
	}	
	
	public int getLegalito4() {
		return legalito4;
	}	

	public void setLegalito4() {
		this.legalito4 = 1;
	}	

	public int getLegalito5() {
		return legalito5;
	}	

	public void setLegalito5() {
		this.legalito5 = 1;
	}			

	public int getTodos() {
		return todos;
	}

	/**
	 * Takes no argument and always stores 1.
	 */
	public void setTodos() {
		this.todos = 1;
	}		
	
	public int getContador() {
		return contador_preguntas;
	}

	public void setContador(int contador) {
		this.contador_preguntas = contador;
	}		
	
	public int getSegundos() {
		return segundos;
	}

	/**
	 * Seconds and minutes are kept apart, with no carry from one to the other.
	 */
	public void setSegundos(int segundos) {
		this.segundos = segundos;
	}	

	public int getMinutos() {
		return minutos;
	}

	public void setMinutos(int minutos) {
		this.minutos = minutos;
	}	

	public int getNuevoTablero() {
		return nuevo_tablero;
	}

	public void setNuevoTablero(int nuevo_tablero) {
		this.nuevo_tablero = nuevo_tablero;
	}		
	
	public void setHilo(Hilo hilo) {
		this.hilo = hilo;
	}		
	
	public Hilo getHilo() {
		return hilo;
	}			
	
	public void setVidas(int v) {
		this.vidas = v;
	}		

	public int getVidas() {
		return vidas;
	}				
	
	
	
}
