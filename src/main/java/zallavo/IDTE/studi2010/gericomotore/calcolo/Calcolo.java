package zallavo.IDTE.studi2010.gericomotore.calcolo;

import zallavo.IDTE.studi2010.gericomotore.common.GestisciFormule;
import zallavo.IDTE.studi2010.modelEntity.IConst_risorse;
import zallavo.IDTE.studi2010.modelEntity.ModelloSet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base dei calcoli degli studi sulla posizione di un contribuente (codice campo / valore). Le unita'
 * locali sono sotto "QuadriMultipli", un Vector di Hashtable, una per unita'.
 */
public abstract class Calcolo {

	protected Hashtable posizione;

	public Calcolo(final Hashtable posizione) {
		this.posizione = posizione;
	}

	public Hashtable getPosizione() {
		return posizione;
	}

	public abstract Vector getAD() throws Exception;

	public abstract Vector getRegressione() throws Exception;

	public abstract String[] getDescrizioniGruppiOmogenei();

	/**
	 * Il metodo getDoubleValue(String) restituisce il valore del campo, 0 se assente o vuoto
	 */
	protected double getDoubleValue(final String codice) {
		return GestisciFormule.calcolaEspressione(codice, posizione);
	}

	/**
	 * Il metodo getPonderazioneMesi() restituisce i mesi di attivita' su 12, 1 se assenti
	 */
	protected double getPonderazioneMesi() {
		if (posizione.get("NumeroMesi") == null)
			return 1.e0;
		return getDoubleValue("NumeroMesi") / 12.e0;
	}

	/**
	 * Il metodo isCodFisc() verifica se il contribuente ha un codice fiscale di 16 caratteri
	 */
	protected boolean isCodFisc() {
		final String codiceFiscale = (String) posizione.get("CodiceFiscale");
		return codiceFiscale != null && codiceFiscale.length() == 16;
	}

	protected double max(final double a, final double b) {
		return Math.max(a, b);
	}

	protected double min(final double a, final double b) {
		return Math.min(a, b);
	}

	protected double log10(final double a) {
		return Math.log10(a);
	}

	private Vector getQuadriMultipli() {
		final Vector quadri = (Vector) posizione.get("QuadriMultipli");
		return quadri == null ? new Vector() : quadri;
	}

	protected int getNumeroQuadriMultipli() {
		return getQuadriMultipli().size();
	}

	protected double getDoubleValueQuadroMultiplo(final String codice, final int i) {
		return GestisciFormule.calcolaEspressione(codice, (Hashtable) getQuadriMultipli().elementAt(i));
	}

	/**
	 * Il metodo getSommaUnitaLocali(String) somma il campo su tutte le unita' locali
	 */
	protected double getSommaUnitaLocali(final String codice) {
		double somma = 0.e0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++)
			somma += getDoubleValueQuadroMultiplo(codice, i);
		return somma;
	}

	/**
	 * Il metodo getDifferenzialiComunali(String) legge le righe codiceComune*valore del file
	 */
	private Hashtable getDifferenzialiComunali(final String file) throws IOException {
		final Vector righe = new ModelloSet(IConst_risorse.PATH_DATI_CALCOLO).getInformazioniModel(file);
		final Hashtable differenziali = new Hashtable();
		for (int i = 0; i < righe.size(); i++) {
			final StringTokenizer st = new StringTokenizer((String) righe.elementAt(i), "*");
			differenziali.put(st.nextToken().trim(), new Double(st.nextToken().trim()));
		}
		return differenziali;
	}

	/**
	 * Il metodo sommaDifferenziali() somma sulle unita' con uno dei campi compilato il differenziale
	 * del comune (0 se manca dal file), per la somma dei campi pesi dell'unita' o per 1 se pesi e' null
	 */
	private double sommaDifferenziali(final String file, final String campoComune, final String[] campi, final String[] pesi)
			throws IOException {
		final Hashtable differenziali = getDifferenzialiComunali(file);
		double somma = 0.e0;
		for (int i = 0; i < getNumeroQuadriMultipli(); i++) {
			final Hashtable unita = (Hashtable) getQuadriMultipli().elementAt(i);
			boolean compilata = false;
			for (int j = 0; j < campi.length; j++)
				if (unita.get(campi[j]) != null && ((String) unita.get(campi[j])).trim().length() > 0)
					compilata = true;
			if (!compilata)
				continue;

			final String comune = (String) unita.get(campoComune);
			final Double differenziale = comune == null ? null : (Double) differenziali.get(comune.trim());
			if (differenziale == null)
				continue;
			double peso = 1.e0;
			if (pesi != null) {
				peso = 0.e0;
				for (int j = 0; j < pesi.length; j++)
					peso += getDoubleValueQuadroMultiplo(pesi[j], i);
			}
			somma += differenziale.doubleValue() * peso;
		}
		return somma;
	}

	/**
	 * Il metodo getProdottoDifferenzialiComunali() somma sulle unita' compilate il differenziale del
	 * comune per il campo peso dell'unita'
	 */
	protected double getProdottoDifferenzialiComunali(final String file, final String campoComune, final String[] campi, final String campoPeso)
			throws IOException {
		return sommaDifferenziali(file, campoComune, campi, new String[] { campoPeso });
	}

	/**
	 * Il metodo getSommaDifferenzialiComunali() somma sulle unita' compilate il differenziale del
	 * comune, pesato se richiesto per la somma dei campi dell'unita'
	 */
	protected double getSommaDifferenzialiComunali(final String file, final String campoComune, final String[] campi, final boolean pesata)
			throws IOException {
		return sommaDifferenziali(file, campoComune, campi, pesata ? campi : null);
	}

	protected double getSociNew(final int rigo) {
		final NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi());
		return numeroAddetti.calcola(numeroAddetti.getSoci(rigo) + "+" + numeroAddetti.getAssociati(rigo), posizione);
	}

	protected double getColNew(final int rigo) {
		final NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi());
		return numeroAddetti.calcola(numeroAddetti.getCoFamiliari(rigo) + "+" + numeroAddetti.getFamiliariDiversi(rigo), posizione);
	}
}
