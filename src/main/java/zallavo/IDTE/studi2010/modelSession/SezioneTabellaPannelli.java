package zallavo.IDTE.studi2010.modelSession;

/**
 * La sezione [pannelli] di una tabella.
 */
public class SezioneTabellaPannelli extends SezioneTabella {

	public SezioneTabellaPannelli(final String[] righe, final int inizio, final int fine) {
		super(righe, inizio, fine);
	}
}
