/*
 * Static helpers that turn quadro F fields of a posizione into totals through GestisciFormule, so
 * an absent or blank field counts as 0; compound values such as the delta cost of goods are built
 * from the simpler getters, and roundSas8 is a standalone rounding rule.
 */
package zallavo.IDTE.studi2010.gericomotore.common;

import java.util.Hashtable;

/**
 * Calcoli comuni sui campi del quadro F: "F" + rigo di 3 cifre + "01" (F01202 la parte deducibile
 * del rigo 12).
 */
public class CalcoliUtili {

	public static double getCvProd(final Hashtable posizione) {
		// With F00201=1000, F00701=200, F00801=100 and F00401=300 this gives
		// 1000+200+100-300=1000.
		return GestisciFormule.calcolaEspressione("F00201+F00701+F00801-F00401", posizione);
	}

	public static double getEsistenzeUltraArt93(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F00301", posizione);
	}

	public static double getRimanenzeUltraArt93(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F00501", posizione);
	}

	public static double getCvProdCondDeltaArt93(final Hashtable posizione) {
		// Continuing the example with F00301=100 and F00501=50: 1000+100-50=1050.
		return getCvProd(posizione) + getEsistenzeUltraArt93(posizione) - getRimanenzeUltraArt93(posizione);
	}

	public static double getSpeseAcquistiServizi(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F00901", posizione);
	}

	/**
	 * Same value as getSpeseAcquistiServizi, plain F00901.
	 */
	public static double getCeServiziEuro(final Hashtable posizione) {
		return getSpeseAcquistiServizi(posizione);
	}

	public static double getAltriCostiServizi(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F01001", posizione);
	}

	public static double getCostoGodBeniTerLocazione(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F01101", posizione);
	}

	public static double getAltsCanOmagLibEuro(final Hashtable posizione) {
		// With F01001=150 and F01101=250 the result is 400.
		return getAltriCostiServizi(posizione) + getCostoGodBeniTerLocazione(posizione);
	}

	/**
	 * Il metodo calcolaAbbattimentoF12(Hashtable) restituisce F01201 meno la parte F01202, non sotto 0
	 */
	public static double calcolaAbbattimentoF12(final Hashtable posizione) {
		// F01201=500 and F01202=100 give 400; a deductible part larger than the total gives 0
		// instead of a negative value.
		return Math.max(GestisciFormule.calcolaEspressione("F01201-F01202", posizione), 0.e0);
	}

	public static double getCeSpsDipEuroAbbattimento(final Hashtable posizione) {
		return calcolaAbbattimentoF12(posizione);
	}

	public static double getBeniStrumentaliMobili(final Hashtable posizione) {
		return GestisciFormule.calcolaEspressione("F01301", posizione);
	}

	/**
	 * Il metodo roundSas8(double, int) arrotonda ai decimali indicati, la meta' lontano da zero
	 */
	public static double roundSas8(final double valore, final int decimali) {
		// For 0.125 with 2 decimals the factor is 100, 12.5+0.5=13 is floored to 13, and the
		// result is 0.13.
		final double fattore = Math.pow(10.e0, decimali);
		// The rounding works on the absolute value and restores the sign afterwards, so -2.5 gives
		// -3 rather than -2; a zero input stays 0 because signum(0) is 0.
		return Math.signum(valore) * Math.floor(Math.abs(valore) * fattore + 0.5e0) / fattore;
	}
}
