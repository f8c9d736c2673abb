package zallavo.IDTE.studi2010.campi;

/**
 * Modello astratto di un pulsante; il valore formattato coincide con il valore.
 */
public abstract class ButtonModel extends GericoModel {

	public ButtonModel(final String codice, final String descrizione, final int lunghezza) {
		super(codice, descrizione, lunghezza);
	}

	/**
	 * The value must parse as a number, or NumberFormatException is thrown.
	 */
	public double doubleValue() {
		return new Double(getValue());
	}

	@Override
	public String getFormattedValue() {
		return getValue();
	}
}
