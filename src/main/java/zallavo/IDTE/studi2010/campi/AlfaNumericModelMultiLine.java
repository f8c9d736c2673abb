package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

/**
 * Same rules as AlfaNumericModel: values up to the field length, padded with spaces on output.
 */
public class AlfaNumericModelMultiLine extends GericoModel {

	private String valorePredefinito = "";

	/**
	 *
	 * @param code
	 * @param errorDescription
	 * @param length la lunghezza massima del campo
	 */
	public AlfaNumericModelMultiLine(final String code, final String errorDescription, final int length) {
		super(code, errorDescription, length);
		// Starts at the empty default, so formatting and comparison work before any value is set.
		setValorePredefinito();
	}
	
	@Override
	public String getFormattedValue() {
		String s = getValue();
		// Pads with trailing spaces to lunghezza, e.g. "AB" with length 4 gives "AB  ". Longer
		// text is not cut.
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

		// Null gives "012" with a confirmable reject, and text over length() gives "020" with a
		// reject. The old value stays on failure.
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
