package zallavo.IDTE.studi2010.utility;

import zallavo.IDTE.studi2010.modelEntity.IConst_risorse;

/**
 * Metodi di utilita' generale.
 */
public class MetodiUtili {

	/**
	 * Il metodo logEccezioni(Exception) stampa lo stack trace dell'eccezione
	 */
	public static void logEccezioni(final Exception e) {
		e.printStackTrace();
	}

	/**
	 * Il metodo getInputStreamDati(String) trasforma un nome puntato nel percorso della risorsa:
	 * "zallavo.IDTE.studi2010.dati_gerico.grcfile.txt" da' "/zallavo/IDTE/studi2010/dati_gerico/grcfile.txt".
	 */
	public static String getInputStreamDati(final String nome) {
		final int suffisso = nome.lastIndexOf('.');
		return "/" + nome.substring(0, suffisso).replace('.', '/') + nome.substring(suffisso);
	}

	/**
	 * Il metodo getPathFileDatiGerico(String) restituisce il nome puntato di un file dei dati gerico
	 */
	public static String getPathFileDatiGerico(final String nomeFile) {
		return IConst_risorse.PATH_GERICO + "." + nomeFile;
	}
}
