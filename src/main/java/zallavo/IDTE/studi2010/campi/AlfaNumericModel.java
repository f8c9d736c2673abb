package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

/**
 * Text field whose value may be shorter than the field length and is right-padded with spaces on
 * output.
 */
public class AlfaNumericModel extends GericoModel {

	private String valorePredefinito = "";

	/**
	 * Costruttore
	 * @param code
	 * @param errorDescription
	 * @param length la lunghezza massima del campo
	 */
	public AlfaNumericModel(final String code, final String errorDescription, final int length) {
		super(code, errorDescription, length);
		// The value starts as the empty default, so getValue() has a string to work on before any
		// setValore call.
		setValorePredefinito();
	}

	/**
	 * Il metodo getFormattedValue() restituisce il valore completato con spazi fino alla lunghezza del campo
	 */
	@Override
	public String getFormattedValue() {
		String s = getValue();
		// Right-pads with spaces up to lunghezza, e.g. "AB" with length 5 gives "AB   ". Longer
		// values are returned unchanged.
		for (int j = s.length(); j < lunghezza; j++)
			s += " ";

		return s;
	}

	@Override
	public String getValorePredefinito() {
		return valorePredefinito;
	}

	/**
	 * Il metodo isValorePredefinito() verifica se il valore coincide con il valore predefinito
	 */
	@Override
	public boolean isValorePredefinito() {
		return getValue().equals(valorePredefinito);
	}

	/**
	 * Il metodo setValore(String) setta il valore
	 */
	@Override
	public void setValore(final String valore) throws ControlloFormaleException {

		// Null gives "012" with a confirmable reject, and overlong text gives "020" with a reject.
		// On either failure the previous value is kept.
		if (valore == null) {
			errore = "012";
			gravitaErrore = "scarto_confermabile";
			throw new ControlloFormaleException(valore);
		}

		if (valore.length() > length()) {
			errore = "020";
			gravitaErrore = "scarto";
			throw new ControlloFormaleException(valore);
		}

		this.valore = valore;

	}

	/**
	 * Il metodo setValorePredefinito() setta il valore
	 */
	@Override
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}

	/**
	 * Il metodo setValue(String) ha lo stesso funzionamento del setValore
	 */
	@Override
	public void setValue(final String value) throws ControlloFormaleException {
		setValore(value);
	}

}
