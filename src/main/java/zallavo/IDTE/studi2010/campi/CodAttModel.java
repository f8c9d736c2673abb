package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2010.modelEntity.ModelloSet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class CodAttModel extends GericoModel {

	public static final int LENGTH = 6;

	public String tipoRecord = null;
	private String valorePredefinito = "";

	private Vector vettoreRigheGRC = null;
	Vector vettoreCodiciAttivita = null;

	private Vector searchVector;
	private int index = 0;
	public Hashtable tabellaCodiciNomiDescr;
	private String tipologia = "";
	private Vector vettoreTipologie;

	private Vector v_codatt_racc_2007 = null;
	private Vector v_codatt_racc_1993 = null;

	/**
	 * Il costruttore richiede il codice, la descrizione e il tipo record
	 */
	public CodAttModel(final String codice, final String descrizione, final String record)
			throws IllegalArgumentException {

		super(codice, descrizione, LENGTH);

		tipoRecord = record;

		vettoreRigheGRC = new Vector();
		vettoreCodiciAttivita = new Vector();
		vettoreTipologie = new Vector();
		final ModelloSet modelloSet = new ModelloSet("");
		// The source depends on record and code. "U" with CodiceAttivita93 loads attivita.txt with
		// its types. Other "U" fields load atti2007.txt and then the link table. Any other record
		// loads grcfile.txt. vettoreRigheGRC holds the rows of the codes file; the link table is
		// read apart.
		if (tipoRecord.compareTo("U") == 0) {
			if (codice.equalsIgnoreCase("CodiceAttivita93")) {
				vettCodiciU_93(modelloSet);
			} else {
				vettCodiciU(modelloSet);
				vettCodiciU_Raccordo(modelloSet);
			}
		} else {
			vettCodici(modelloSet);
		}

		// searchVector is the same Vector as vettoreCodiciAttivita, not a copy.
		setSearchVector(vettoreCodiciAttivita);
	}

	public boolean codiceValido(String codice_provv) {

		// Codes shorter than 6 characters fail before the search check.
		if (codice_provv.length() < LENGTH) {
			return false;
		}

		return controlloDiRicerca(codice_provv);
	}

	private boolean controlloDiRicerca(String codice_provv) {

		return ricerca(codice_provv.toUpperCase());
	}

	/**
	 * Il metodo getCodiceStudio() restituisce il codice studio associato al valore corrente
	 */
	public String getCodiceStudio() {

		// With s empty, indexOf returns 0 for any element, so the lookup runs whenever
		// searchVector has at least one element. An unknown code yields "".
		final String s = "";
		Vector v = new Vector();
		final Hashtable h = getTabellaCodiciNomiDescr();

		if (h.size() != 0) {
			String elemento = null;
			boolean trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				elemento = (String) searchVector.elementAt(i);
				if (elemento.indexOf(s.toUpperCase()) == 0) {
					trovato = true;
					break;
				}
			}

			if (trovato)
				v = (Vector) h.get(getValue());
		}

		String code = "";
		if (v != null)
			code = (String) v.elementAt(0);

		return code;
	}

	/**
	 * Il metodo getCodiceStudio(String) restituisce il codice studio associato al codice attivita indicato
	 */

	public String getCodiceStudio(final String codiceAtt) {

		final String s = "";
		Vector v = new Vector();
		final Hashtable h = getTabellaCodiciNomiDescr();

		if (h.size() != 0) {
			String elemento = null;
			boolean trovato = false;
			for (int i = 0; i < searchVector.size(); i++) {
				elemento = (String) searchVector.elementAt(i);
				if (elemento.indexOf(s.toUpperCase()) == 0) {
					trovato = true;
					break;
				}
			}

			if (trovato)
				v = (Vector) h.get(codiceAtt);
		}

		String code = "";
		if (v != null)
			code = (String) v.elementAt(0);

		return code;
	}

	/**
	 * Il metodo getDescrizione() restituisce la descrizione associata al valore corrente
	 */
	public String getDescrizione() {

		final Hashtable h = getTabellaCodiciNomiDescr();

		// Element 1 of the table entry is the description, and element 0 is the study code.
		// Returns null when the current value has no entry.
		final Vector v = (Vector) h.get(valore);
		if (v != null && v.size() > 0)
			return ((String) v.elementAt(1)).trim();

		return null;
	}

	/**
	 * Il metodo getDescrizione(String) restituisce la descrizione associata al codice attivita indicato
	 */
	public String getDescrizione(final String codiceAtt) {

		final Hashtable h = getTabellaCodiciNomiDescr();

		final Vector v = (Vector) h.get(codiceAtt);
		if (v != null && v.size() > 0)
			return ((String) v.elementAt(1)).trim();

		return null;
	}

	/**
	 * Il metodo getFormattedValue() restituisce il valore
	 */
	@Override
	public String getFormattedValue() {
		return valore;
	}

	public int getIndex() {
		return index;
	}

	public Vector getSearchVector() {
		return searchVector;
	}

	/**
	 * Il metodo getTabellaCodiciNomiDescr non ha alcun parametro in input e restituisce una
	 * <code>Hashtable</code> che associa al codice attivita un <code>Vector</code> con codiceStudio e descrizione.
	 */

	public Hashtable getTabellaCodiciNomiDescr() {
		// The table is rebuilt from vettoreRigheGRC on every call and replaces the public field.
		// Each row must hold at least three "*"-separated tokens, or nextToken throws
		// NoSuchElementException.
		tabellaCodiciNomiDescr = new Hashtable();
		int cont = 0;
		if (vettoreRigheGRC != null)
			cont = vettoreRigheGRC.size();

		StringTokenizer st = null;

		for (int i = 0; i < cont; i++) {
			st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
			final String codiceAttivita = st.nextToken();
			final String descrizione = st.nextToken();
			final String codiceStudio = st.nextToken();

			final Vector codiceStudioDescrizione = new Vector(2);
			codiceStudioDescrizione.addElement(codiceStudio);
			codiceStudioDescrizione.addElement(descrizione);

			// Pairs picked by isX are keyed as "X" plus characters 2 to 6, e.g. "620100" becomes
			// "X20100". substring(1, 6) needs at least 6 characters.
			if (isX(codiceStudio, codiceAttivita))
				tabellaCodiciNomiDescr.put("X" + codiceAttivita.substring(1, 6), codiceStudioDescrizione);
			else
				tabellaCodiciNomiDescr.put(codiceAttivita, codiceStudioDescrizione);
		}
		return tabellaCodiciNomiDescr;
	}

	/**
	 * Il metodo isX() verifica se la coppia codice studio / codice attivita va registrata con il prefisso "X"
	 */
	private boolean isX(final String codiceStudio, final String codiceAttivita) {
		// Comparisons ignore case. Only these study/activity pairs get the "X" key.
		if (codiceStudio.equalsIgnoreCase("tk27u")
				&& (codiceAttivita.equalsIgnoreCase("582100") || codiceAttivita.equalsIgnoreCase("582900")
						|| codiceAttivita.equalsIgnoreCase("620100") || codiceAttivita.equalsIgnoreCase("620200")
						|| codiceAttivita.equalsIgnoreCase("620300") || codiceAttivita.equalsIgnoreCase("620909")
						|| codiceAttivita.equalsIgnoreCase("631111") || codiceAttivita.equalsIgnoreCase("631119")
						|| codiceAttivita.equalsIgnoreCase("631130") || codiceAttivita.equalsIgnoreCase("741021")))
			return true;

		if (codiceStudio.equalsIgnoreCase("uk06u") && codiceAttivita.equalsIgnoreCase("692013"))
			return true;

		if (codiceStudio.equalsIgnoreCase("uk10u")
				&& (codiceAttivita.equalsIgnoreCase("862203") || codiceAttivita.equalsIgnoreCase("862206")
						|| codiceAttivita.equalsIgnoreCase("862209") || codiceAttivita.equalsIgnoreCase("869011")))
			return true;

		if (codiceStudio.equalsIgnoreCase("uk56u") && codiceAttivita.equalsIgnoreCase("869012"))
			return true;

		return false;
	}

	/**
	 * @return the tipologia
	 */
	public String getTipologia() {
		return tipologia;
	}

	/**
	 * @return the v_codatt_racc_1993
	 */
	public Vector getV_codatt_racc_1993() {
		return v_codatt_racc_1993;
	}

	/**
	 * @return the v_codatt_racc_2007
	 */
	public Vector getV_codatt_racc_2007() {
		return v_codatt_racc_2007;
	}

	@Override
	public String getValorePredefinito() {
		return valorePredefinito;
	}

	@Override
	public String getValue() {
		return valore;
	}

	/**
	 * Il metodo isValorePredefinito() verifica se il valore coincide con il valore predefinito
	 */
	@Override
	public boolean isValorePredefinito() {
		return getValue().equals(valorePredefinito);
	}

	/**
	 * Il metodo length() restituisce la lunghezza fissa del codice attivita
	 */
	@Override
	public int length() {
		return LENGTH;
	}

	/**
	 * Il metodo ricerca(String) cerca il codice tra i codici attivita caricati; se lo trova
	 * ne memorizza l'indice e, se disponibile, la tipologia.
	 */
	private boolean ricerca(final String codice) {
		if (getSearchVector() == null)
			return false;

		// The length check uses the trimmed code, but the match below compares the untrimmed
		// string for exact equality.
		final int lunghezza = codice.trim().length();
		if (lunghezza > LENGTH)
			return false;

		String elemento = null;
		for (int i = 0; i < vettoreCodiciAttivita.size(); i++) {
			elemento = (String) vettoreCodiciAttivita.elementAt(i);
			if (elemento.equals(codice)) {
				setIndex(i);
				// Types exist only for the attivita.txt load. That loader fills both vectors in
				// step, so index i matches.
				if (vettoreTipologie.size() != 0)
					tipologia = (String) vettoreTipologie.elementAt(i);
				return true;
			}
		}

		return false;
	}

	private void setIndex(final int newValue) {
		index = newValue;
	}

	public void setSearchVector(final Vector newValue) {
		searchVector = newValue;
	}

	/**
	 * @param tipologia
	 *            the tipologia to set
	 */
	public void setTipologia(final String tipologia) {
		this.tipologia = tipologia;
	}

	/**
	 * Il metodo setValore(String) setta il valore
	 */
	@Override
	public void setValore(String valore) throws ControlloFormaleException {

		// Null is rejected with "016", unlike the "012" used for a code that is not found.
		if (valore == null) {
			errore = "016";
			gravitaErrore = "scarto";
			throw new ControlloFormaleException(valore);
		}

		// Exactly 6 characters are required. The only exception is a 5-character value for
		// CodiceAttivita93, which is upper-cased.
		if (valore.length() != length())
			if (valore.length() == 5 && getCode().equalsIgnoreCase("CodiceAttivita93"))
				valore = valore.toUpperCase();
			else {
				errore = "020";
				gravitaErrore = "scarto";
				throw new ControlloFormaleException(valore);
			}

		// The search and the stored value are both upper-case. On failure ("012") the previous
		// value and index are kept.
		if (ricerca(valore.toUpperCase()))
			this.valore = valore.toUpperCase();
		else {
			errore = "012";
			gravitaErrore = "scarto";

			throw new ControlloFormaleException(valore);
		}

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
	public void setValue(final String newValue) throws ControlloFormaleException {
		setValore(newValue);
	}

	/**
	 * Il metodo vettCodici(ModelloSet) carica i codici attivita dal file grcfile.txt
	 */
	public void vettCodici(final ModelloSet modelloSet) {
		try {
			vettoreRigheGRC = modelloSet
					.getInformazioniModel("zallavo.IDTE.studi2010.dati_gerico.grcfile.txt");
			StringTokenizer st = null;

			int cont = 0;
			if (vettoreRigheGRC != null)
				cont = vettoreRigheGRC.size();

			for (int i = 0; i < cont; i++) {
				st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
				final String codiceAtt = st.nextToken();

				// un codice gia presente viene registrato con il prefisso "X"
				if (vettoreCodiciAttivita.contains(codiceAtt.toUpperCase()))
					vettoreCodiciAttivita
							.addElement("X" + codiceAtt.toUpperCase().substring(1));
				else
					vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
			}
		} catch (final IOException io) {
			// A read error turns into IllegalArgumentException, so construction fails. A null
			// result loads no codes.
			throw new IllegalArgumentException(
					"Impossibile accedere al file : zallavo.IDTE.studi2010.dati_gerico.grcfile.txt");
		}

	}

	/**
	 * Il metodo vettCodiciU(ModelloSet) carica i codici attivita dal file atti2007.txt
	 */
	public void vettCodiciU(final ModelloSet modelloSet) {
		try {
			vettoreRigheGRC = modelloSet
					.getInformazioniModel("zallavo.IDTE.studi2010.dati_parametri.atti2007.txt");
			StringTokenizer st = null;

			int cont = 0;
			if (vettoreRigheGRC != null)
				cont = vettoreRigheGRC.size();

			for (int i = 0; i < cont; i++) {
				st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
				final String codiceAtt = st.nextToken();

				vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
			}
		} catch (final IOException io) {
			throw new IllegalArgumentException(
					"Impossibile accedere al file : zallavo.IDTE.studi2010.dati_parametri.atti2007.txt");
		}

	}

	/**
	 * Il metodo vettCodiciU_93(ModelloSet) carica tipologie e codici attivita dal file attivita.txt
	 */
	public void vettCodiciU_93(final ModelloSet modelloSet) {
		try {
			vettoreRigheGRC = modelloSet
					.getInformazioniModel("zallavo.IDTE.studi2010.dati_parametri.attivita.txt");
			StringTokenizer st = null;

			int cont = 0;
			if (vettoreRigheGRC != null)
				cont = vettoreRigheGRC.size();

			for (int i = 0; i < cont; i++) {
				st = new StringTokenizer((String) vettoreRigheGRC.elementAt(i), "*");
				final String tipologia = st.nextToken();
				final String codiceAtt = st.nextToken();
				// Type and code are added together, so the two vectors stay index-aligned for
				// ricerca.
				vettoreTipologie.addElement(tipologia);

				vettoreCodiciAttivita.addElement(codiceAtt.toUpperCase());
			}
		} catch (final IOException io) {
			throw new IllegalArgumentException(
					"Impossibile accedere al file : zallavo.IDTE.studi2010.dati_parametri.attivita.txt");
		}

	}

	/**
	 * Il metodo vettCodiciU_Raccordo(ModelloSet) carica il raccordo tra codici attivita 2007 e 1993
	 */
	public void vettCodiciU_Raccordo(final ModelloSet modelloSet) {
		v_codatt_racc_2007 = new Vector();
		v_codatt_racc_1993 = new Vector();

		try {
			final Vector righeRaccordo = modelloSet
					.getInformazioniModel(
							"zallavo.IDTE.studi2010.dati_parametri.raccordo19932007.txt");
			StringTokenizer st = null;

			int cont = 0;
			if (righeRaccordo != null)
				cont = righeRaccordo.size();

			for (int i = 0; i < cont; i++) {
				st = new StringTokenizer((String) righeRaccordo.elementAt(i), "*");
				// Both codes are trimmed. The two vectors are parallel: element i of one pairs
				// with element i of the other.
				final String codiceAtt2007 = st.nextToken().trim();
				final String codiceAtt1993 = st.nextToken().trim();

				v_codatt_racc_2007.addElement(codiceAtt2007);
				v_codatt_racc_1993.addElement(codiceAtt1993);
			}
		} catch (final IOException io) {
			throw new IllegalArgumentException(
					"Impossibile accedere al file : zallavo.IDTE.studi2010.dati_parametri.raccordo19932007.txt");
		}

	}
}
