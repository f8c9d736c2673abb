package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

/**
 * Campo codice fiscale: 16 caratteri per una persona fisica, 11 cifre altrimenti.
 */
public abstract class CodFiscModel extends GericoModel {

	public static final int LENGTH = 16;

	protected String valorePredefinito = "";
	private boolean obbligatorio;
	// il valore sotto controllo, letto da isCodFisc()
	private String valoreControllo = "";

	/**
	 * Costruttore
	 * @param codice
	 * @param descrizione
	 * @param obbligatorio se true il valore vuoto e' scartato
	 */
	public CodFiscModel(final String codice, final String descrizione, final boolean obbligatorio) {
		super(codice, descrizione, LENGTH);
		this.obbligatorio = obbligatorio;
		setValorePredefinito();
	}

	/**
	 * Il metodo controlloPosizionale(int, String) controlla i caratteri di ogni posizione
	 */
	public abstract boolean controlloPosizionale(int i, String s);

	/**
	 * Il metodo isCodFisc() verifica se il valore sotto controllo e' un codice fiscale di 16 caratteri
	 */
	public boolean isCodFisc() {
		return valoreControllo.length() == LENGTH;
	}

	protected boolean lettere(final String ch) {
		return ch.length() == 1 && ch.charAt(0) >= 'A' && ch.charAt(0) <= 'Z';
	}

	protected boolean numeri(final String ch) {
		return ch.length() == 1 && ch.charAt(0) >= '0' && ch.charAt(0) <= '9';
	}

	protected boolean lettere_numeri(final String ch) {
		return lettere(ch) || numeri(ch);
	}

	/**
	 * Il metodo getFormattedValue() restituisce il valore completato con spazi fino a 16 caratteri
	 */
	@Override
	public String getFormattedValue() {
		String s = getValue();
		for (int j = s.length(); j < lunghezza; j++)
			s += " ";

		return s;
	}

	@Override
	public String getValorePredefinito() {
		return valorePredefinito;
	}

	/**
	 * Il metodo setValore(String) controlla e setta il valore in maiuscolo
	 */
	@Override
	public void setValore(String valore) throws ControlloFormaleException {

		// Null, or empty when obbligatorio, gives "016"; a length other than 11 or 16 gives
		// "020"; a failed positional check gives "012". The old value stays on failure.
		if (valore == null || (obbligatorio && valore.length() == 0)) {
			errore = "016";
			gravitaErrore = "scarto";
			throw new ControlloFormaleException(valore);
		}

		valore = valore.toUpperCase();
		if (valore.length() != 0) {
			if (valore.length() != 11 && valore.length() != LENGTH) {
				errore = "020";
				gravitaErrore = "scarto";
				throw new ControlloFormaleException(valore);
			}

			valoreControllo = valore;
			if (!controlloPosizionale(0, valore)) {
				errore = "012";
				gravitaErrore = "scarto";
				throw new ControlloFormaleException(valore);
			}
		}

		this.valore = valore;
	}

	/**
	 * Il metodo setValue(String) ha lo stesso funzionamento del setValore
	 */
	@Override
	public void setValue(final String value) throws ControlloFormaleException {
		setValore(value);
	}
}
