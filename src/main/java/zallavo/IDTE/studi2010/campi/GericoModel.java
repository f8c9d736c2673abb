package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

/**
 * Modello astratto di un campo: codice, valore, lunghezza ed errore dell'ultimo controllo.
 */
public abstract class GericoModel {

	private String codice;
	protected String valore;
	protected String errore;
	protected String gravitaErrore;
	protected int lunghezza;

	/**
	 * Costruttore
	 * @param codice
	 * @param descrizione
	 * @param lunghezza la lunghezza massima del campo
	 */
	public GericoModel(final String codice, final String descrizione, final int lunghezza) {
		this.codice = codice;
		this.lunghezza = lunghezza;
	}

	public String getCode() {
		return codice;
	}

	public String getValue() {
		return valore;
	}

	/**
	 * Il metodo length() restituisce la lunghezza del campo
	 */
	public int length() {
		return lunghezza;
	}

	public abstract String getFormattedValue();

	public abstract String getValorePredefinito();

	public abstract boolean isValorePredefinito();

	public abstract void setValore(String valore) throws ControlloFormaleException;

	public abstract void setValorePredefinito();

	public abstract void setValue(String value) throws ControlloFormaleException;
}
