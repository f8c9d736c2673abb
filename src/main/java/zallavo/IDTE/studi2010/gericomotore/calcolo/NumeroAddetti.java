package zallavo.IDTE.studi2010.gericomotore.calcolo;

import zallavo.IDTE.studi2010.gericomotore.common.GestisciFormule;

import java.util.Hashtable;

/**
 * Formule del numero di addetti dal quadro A: campo "A" + rigo di 3 cifre + colonna di 2 cifre.
 * Colonne 01 soci, 02 associati, 03 collaboratori familiari, 04 familiari diversi (percentuali di
 * lavoro, /100 da' le persone), 05 dipendenti (giornate retribuite, /312).
 */
public class NumeroAddetti {

	public final String FORMULA_91 = getCoFamiliari(1) + "+" + getFamiliariDiversi(1);
	public final String FORMULA_92 = getSoci(1) + "-1";

	private double ponderazione;

	private NumeroAddetti(final double ponderazione) {
		this.ponderazione = ponderazione;
	}

	/**
	 * Il metodo getInstance(double) restituisce le formule con la ponderazione indicata
	 */
	public static NumeroAddetti getInstance(final double ponderazione) {
		return new NumeroAddetti(ponderazione);
	}

	/**
	 * Il metodo calcola(String, Hashtable) calcola la formula sulla posizione, per la ponderazione
	 */
	public double calcola(final String formula, final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione(formula, posizione) * ponderazione;
	}

	private String campo(final int rigo, final String colonna) {
		return "A" + String.format("%03d", rigo) + colonna;
	}

	public String getSoci(final int rigo) {
		return campo(rigo, "01") + "/100";
	}

	public String getAssociati(final int rigo) {
		return campo(rigo, "02") + "/100";
	}

	public String getCoFamiliari(final int rigo) {
		return campo(rigo, "03") + "/100";
	}

	public String getFamiliariDiversi(final int rigo) {
		return campo(rigo, "04") + "/100";
	}

	/**
	 * Il metodo formulaGenerale(int, boolean) somma tutti gli addetti del rigo, piu' il titolare se pf
	 */
	public String formulaGenerale(final int rigo, final boolean pf) {
		final String formula = getSoci(rigo) + "+" + getAssociati(rigo) + "+" + getCoFamiliari(rigo) + "+"
				+ getFamiliariDiversi(rigo) + "+" + campo(rigo, "05") + "/312";
		return pf ? formula + "+1" : formula;
	}
}
