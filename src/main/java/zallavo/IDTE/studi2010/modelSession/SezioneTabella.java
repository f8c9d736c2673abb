package zallavo.IDTE.studi2010.modelSession;

import java.util.Arrays;

/**
 * Una sezione di una tabella: la riga di intestazione "[...]" e le righe che la seguono.
 */
public class SezioneTabella {

	String[] righe;

	/**
	 * Costruttore: le righe [inizio, fine) della sezione
	 */
	public SezioneTabella(final String[] righe, final int inizio, final int fine) {
		this.righe = Arrays.copyOfRange(righe, inizio, fine);
	}

	/**
	 * Il metodo getRecord() restituisce il tipo record dell'intestazione: "[S*Dati Anagrafici*2]" da' "S"
	 */
	public String getRecord() {
		final String intestazione = righe[0].trim();
		return intestazione.substring(1, intestazione.length() - 1).split("\\*")[0];
	}
}
