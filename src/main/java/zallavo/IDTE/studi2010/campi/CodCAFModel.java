/*
 * Checks a CAF code in one of two formats, chosen by isCodFisc(): a letters-and-digits code or a
 * purely numeric one. Value handling stays with the parent class; only the character-by-character
 * check is replaced here.
 */
package zallavo.IDTE.studi2010.campi;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

public class CodCAFModel extends CodFiscModel {

	/**
	 * Costruttore della classe CodCAF
	 */
	public CodCAFModel(final String codice, final String descrizione, final boolean obbligatorio) {
		super(codice, descrizione, obbligatorio);

	}

	/**
	 * Il metodo controlloPosizionale(int, String) controlla la validità dei caratteri in ogni posizione del codice
	 */
	@Override
	public boolean controlloPosizionale(int i, final String s) {
		String ch = "";
		final int k = s.length();
		if (isCodFisc()) {
			if (k > LENGTH)
				return false;
			boolean flag = true;
			// Positions are 1-based: 1 to 6 and 9 must be letters, 7, 8, 10 and 11 digits, 12 to
			// 15 letters or digits, so "RSSMRA80A" passes its first nine checks.
			for (i = 1; i <= k; i++) {
				ch = s.substring(i - 1, i);
				if (i > 6 && i != 9 && i != 12) {
					if (i == 7 || i == 8 || i == 10 || i == 11 || i == 13 || i == 14 || i == 15)
						if (i == 13 || i == 14 || i == 15) {
							if (!lettere_numeri(ch)) {
								flag = false;
								break;
							}
						} else if (!numeri(ch)) {
							flag = false;
							break;
						}

				} else if (i == 12) {
					if (!lettere_numeri(ch)) {
						flag = false;
						break;
					}
				} else if (!lettere(ch)) {
					flag = false;
					break;
				}

			}

			// The last character is checked only when the code is full length, so a shorter
			// partial input can still pass.
			if (flag && k == LENGTH)
				flag = lettere_numeri(s.substring(15, 16));

			return flag;
		}
		// Otherwise the code may have at most 11 digits: "12345678901" passes, "1234567890A"
		// fails.
		if (k > 11)
			return false;
		boolean flag1 = true;
		for (i = 1; i <= k; i++) {
			ch = s.substring(i - 1, i);
			if (!numeri(ch)) {
				flag1 = false;
				break;
			}
		}

		return flag1;
	}

	@Override
	public boolean isValorePredefinito() {
		// Never reports the predefined value, so the field never counts as left at its default.
		return false;
	}

	@Override
	public void setValorePredefinito() {
		valore = valorePredefinito;
	}

	/**
	 * Il metodo setValore(String) delega il controllo e l'impostazione del valore alla superclasse.
	 */
	@Override
	public void setValore(final String valore) throws ControlloFormaleException {
		super.setValore(valore);
	}

	@Override
	public void setValue(final String code) throws ControlloFormaleException {
		super.setValue(code);
	}

}
