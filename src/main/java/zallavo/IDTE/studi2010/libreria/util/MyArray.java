package zallavo.IDTE.studi2010.libreria.util;

import java.lang.reflect.Array;

/**
 * Array con la sostituzione di un intervallo di elementi.
 */
public class MyArray {

	private Object[] array;

	public MyArray(final Object[] array) {
		this.array = array;
	}

	/**
	 * Il metodo replace(int, int, Object[]) restituisce un nuovo MyArray con gli elementi
	 * [inizio, fine) sostituiti da nuovi; il tipo degli elementi resta quello del primo array.
	 */
	public MyArray replace(final int inizio, final int fine, final Object[] nuovi) {
		final Object[] risultato = (Object[]) Array.newInstance(array.getClass().getComponentType(),
				array.length - (fine - inizio) + nuovi.length);
		System.arraycopy(array, 0, risultato, 0, inizio);
		System.arraycopy(nuovi, 0, risultato, inizio, nuovi.length);
		System.arraycopy(array, fine, risultato, inizio + nuovi.length, array.length - fine);
		return new MyArray(risultato);
	}

	public Object[] arrayValue() {
		return array;
	}
}
