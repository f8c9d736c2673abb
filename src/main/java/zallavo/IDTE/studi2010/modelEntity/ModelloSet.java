package zallavo.IDTE.studi2010.modelEntity;

import zallavo.IDTE.studi2010.libreria.io.MyBufferedReader;
import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Vector;

/**
 * Legge le righe dei file dati, con i nomi puntati relativi a un prefisso.
 */
public class ModelloSet {

	private String prefisso;

	public ModelloSet(final String prefisso) {
		this.prefisso = prefisso;
	}

	/**
	 * Il metodo getInformazioniModel(String) restituisce le righe della risorsa prefisso + nome
	 */
	public Vector getInformazioniModel(final String nome) throws IOException {
		final InputStream is = getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(prefisso + nome));
		if (is == null)
			throw new FileNotFoundException(prefisso + nome);

		final MyBufferedReader lettore = new MyBufferedReader(new InputStreamReader(is));
		try {
			return new Vector(Arrays.asList(lettore.readLines()));
		} finally {
			lettore.close();
		}
	}
}
