package com.obtalin.lex_nova;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseDatosHelper extends SQLiteOpenHelper{
 
	// Variables auxiliares:
 
	private static String DB_PATH = "/data/data/com.obtalin.lex_nova/databases/";
	private static String DB_NAME = "Lex_nova.sqlite";
	private static String DB_NAME2 = "Lex_nova2.sqlite";
	public SQLiteDatabase myDataBase; 
	public final Context myContext;
     
	public BaseDatosHelper(Context contexto) {
		// The helper is bound to whatever DB_NAME holds at this moment, before the preference
		// below is read. DB_NAME is static, so a value chosen by an earlier instance carries over.
		super(contexto,DB_NAME, null, 1);
		this.myContext = contexto;
		DB_PATH = contexto.getDatabasePath(DB_NAME).getParent() + "/";
		
		SharedPreferences prefe=contexto.getSharedPreferences("guarda", Context.MODE_PRIVATE);
		
		// "niveles" picks the file: 1 gives the first database and 2 the second. Any other value
		// keeps the previous DB_NAME.
		if(prefe.getInt("niveles", 0)==1)
			DB_NAME = "Lex_nova.sqlite";
		if(prefe.getInt("niveles",0)==2)
			DB_NAME = "Lex_nova2.sqlite";
	}	
 
	/* Metodo principal que engarga la base de datos:
	* Pregunta si existe, si no copia la que esta en assets a la ruta asignada
	* y lee desde ella.
	*/
 
	public void crearDataBase() 
	{
		boolean dbExist = comprobarBaseDatos();
		if(dbExist)
		{
			//La base de datos existe, no hacemos nada.
		}
		else
		{
			//Llamando a esta función, se crea la BBDD vacía en sistema
			this.getReadableDatabase();
			try {
				// A failed copy is only logged, so the caller continues without a usable file.
				copiarBaseDatos();
			} catch (IOException e) {
				Log.e("Mi", e.toString(), e);
			}
		}
	}
 
	// Comprobar  si existe BBDD.
 
	private boolean comprobarBaseDatos() 
	{
		SQLiteDatabase comprobarBase = null;
		try {
			
			
			
			
			
		 	SharedPreferences prefe=myContext.getSharedPreferences("guarda", Context.MODE_PRIVATE);
			
			// DB_NAME is re-read from the preference here, so the check targets the file for the
			// current level.
			if(prefe.getInt("niveles", 0)==1)
				DB_NAME = "Lex_nova.sqlite";
			if(prefe.getInt("niveles",0)==2)
				DB_NAME = "Lex_nova2.sqlite";
		        	        	
			//Abrimos la base de datos existente, comprobando si podremos acceder a ella.
			comprobarBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) { 
			Log.e("Mi2", e.toString(), e);
		}
		// Cerramos y comprobamos si existe.
		if (comprobarBase != null) 
		{    
			comprobarBase.close();
		}
		return comprobarBase != null;
	}
 
	// Copiamos la base desde assets.
 
	private void copiarBaseDatos() throws IOException 
	{
		// Both assets are always copied, overwriting any existing files. DB_NAME is reset to the
		// first file afterwards, whatever level was selected.
		DB_NAME = "Lex_nova.sqlite";
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0)
		{			
			myOutput.write(buffer, 0, length);			
		}
			
		//Cerramos los streams.
		myOutput.flush();
		myOutput.close();
		myInput.close();
		
		DB_NAME2 = "Lex_nova2.sqlite";
		InputStream myInput2 = myContext.getAssets().open(DB_NAME2);
		String outFileName2 = DB_PATH + DB_NAME2;
		OutputStream myOutput2 = new FileOutputStream(outFileName2);
		byte[] buffer2 = new byte[1024];
		int length2;
		while ((length2 = myInput2.read(buffer2))>0)
		{
			myOutput2.write(buffer2, 0, length2);
		}
		//Cerramos los streams.
		myOutput2.flush();
		myOutput2.close();
		myInput2.close();
	}
 
	// Obrimos la base de datos.
 
	public void abrirBaseDatos() throws SQLException 
	{  	
		
		SharedPreferences prefe=myContext.getSharedPreferences("guarda", Context.MODE_PRIVATE);
		
		// The level is resolved again here, so a preference change since construction is honoured
		// when opening.
		if(prefe.getInt("niveles", 0)==1)
			DB_NAME = "Lex_nova.sqlite";
		if(prefe.getInt("niveles",0)==2)
			DB_NAME = "Lex_nova2.sqlite";
	        	      	
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);   
	}
 
	@Override
	public synchronized void close() 
	{     
		// The database opened by abrirBaseDatos is closed first. super.close() only closes the
		// helper's own connection.
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}
 
 
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}        
}
