package zallavo.IDTE.studi2010.anomalie;

/**
 * Eccezione sollevata quando un valore non supera i controlli formali di un campo.
 */
public class ControlloFormaleException extends Exception {

	/**
	 * Costruttore
	 * @param valore il valore scartato
	 */
	public ControlloFormaleException(final String valore) {
		super(valore);
	}
}
