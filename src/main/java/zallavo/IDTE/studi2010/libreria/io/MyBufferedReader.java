package zallavo.IDTE.studi2010.libreria.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * BufferedReader che legge tutte le righe in un array.
 */
public class MyBufferedReader extends BufferedReader {

	public MyBufferedReader(final Reader in) {
		super(in);
	}

	/**
	 * Il metodo readLines() restituisce le righe rimaste da leggere
	 */
	public String[] readLines() throws IOException {
		final Vector righe = new Vector();
		String riga = readLine();
		while (riga != null) {
			righe.addElement(riga);
			riga = readLine();
		}

		final String[] risultato = new String[righe.size()];
		righe.copyInto(risultato);
		return risultato;
	}
}
