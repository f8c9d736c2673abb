package zallavo.IDTE.studi2010.gericomotore.common;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calcola le formule sui campi di una posizione.
 */
public class GestisciFormule {

	private static final Pattern CAMPO = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	/**
	 * Il metodo calcolaEspressione(String, Hashtable) calcola la formula con + - * / e parentesi
	 * su numeri e codici di campo; un campo assente o vuoto vale 0.
	 */
	public static double calcolaEspressione(final String formula, final Hashtable posizione) {
		final Hashtable valori = new Hashtable();
		final Matcher m = CAMPO.matcher(formula);
		while (m.find()) {
			final String valore = (String) posizione.get(m.group());
			if (valore == null || valore.trim().length() == 0)
				valori.put(m.group(), new Double(0.e0));
			else
				valori.put(m.group(), new Double(valore.trim()));
		}

		final Expression espressione = new ExpressionBuilder(formula).variables(valori.keySet()).build();
		espressione.setVariables(valori);
		return espressione.evaluate();
	}
}
