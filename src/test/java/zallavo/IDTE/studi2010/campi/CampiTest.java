/*
 * Tests the field models through setValore: text fields pad to their length and reject bad input,
 * a button converts its value to a number, activity codes resolve to a study, description and
 * index, and CAF codes pass or fail a length and positional check. Each rejection is checked
 * through the error code it leaves on the field.
 */
package zallavo.IDTE.studi2010.campi;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;

public class CampiTest {

	/**
	 * Il metodo errore() restituisce il codice di errore dello scarto del valore
	 */
	private static String errore(final GericoModel campo, final String valore) {
		// Requires the call to throw and then reads the protected errore field, which the test can
		// reach because it sits in the field classes' package.
		assertThrows(ControlloFormaleException.class, () -> campo.setValore(valore));
		return campo.errore;
	}

	@Test
	public void campiTestoCompletanoEScartano() throws Exception {
		// Both text models get the same checks with length 5.
		for (GericoModel campo : new GericoModel[] { new AlfaNumericModel("Nome", "Nome", 5),
				new AlfaNumericModelMultiLine("Note", "Note", 5) }) {
			campo.setValore("AB");
			assertEquals("AB   ", campo.getFormattedValue());
			// Null gives 012 with gravity scarto_confermabile, six characters over a length of 5
			// give 020, and neither failure replaces the stored AB.
			assertEquals("012", errore(campo, null));
			assertEquals("scarto_confermabile", campo.gravitaErrore);
			assertEquals("020", errore(campo, "ABCDEF"));
			assertEquals("AB", campo.getValue());
			campo.setValorePredefinito();
			assertTrue(campo.isValorePredefinito());
		}
	}

	@Test
	public void pulsanteDaValoreNumerico() throws Exception {
		// The anonymous subclass stores the raw string, so only doubleValue and getFormattedValue
		// of ButtonModel are tested.
		final ButtonModel pulsante = new ButtonModel("Pulsante", "Pulsante", 5) {
			public String getValorePredefinito() { return "0"; }
			public boolean isValorePredefinito() { return false; }
			public void setValore(String v) { valore = v; }
			public void setValorePredefinito() { valore = "0"; }
			public void setValue(String v) { valore = v; }
		};
		pulsante.setValue("12.5");
		assertEquals(12.5, pulsante.doubleValue());
		assertEquals("12.5", pulsante.getFormattedValue());
		pulsante.setValue("x");
		// A non-numeric value is only rejected when it is converted, not when it is set.
		assertThrows(NumberFormatException.class, pulsante::doubleValue);
	}

	@Test
	public void codiceAttivitaRecordU() throws Exception {
		final CodAttModel campo = new CodAttModel("CodiceAttivita", "Codice attivita", "U");
		campo.setValore("477610");
		assertEquals("UM40A", campo.getCodiceStudio());
		assertEquals("Commercio al dettaglio di fiori e piante", campo.getDescrizione());
		assertEquals(2, campo.getIndex());
		assertTrue(campo.codiceValido("464410"));
		assertFalse(campo.codiceValido("999999"));
		assertFalse(campo.codiceValido("47761"));
		// Error order for activity codes: null gives 016, a wrong length gives 020, an unknown
		// code gives 012, and after these failures the value is still 477610.
		assertEquals("016", errore(campo, null));
		assertEquals("020", errore(campo, "47761"));
		assertEquals("012", errore(campo, "999999"));
		assertEquals("477610", campo.getValue());
		// The 2007 and 1993 code vectors run in parallel, so one index links 477610 to 5248B.
		final int i = campo.getV_codatt_racc_2007().indexOf("477610");
		assertEquals("5248B", campo.getV_codatt_racc_1993().elementAt(i));
	}

	@Test
	public void codiceAttivitaRicercheEChiaviX() throws Exception {
		final CodAttModel campo = new CodAttModel("CodiceAttivita", "Codice attivita", "S");
		// Lookups by argument ignore the stored value; an unknown code gives a null description
		// but an empty study code.
		assertEquals("UM37U", campo.getCodiceStudio("464410"));
		assertEquals("UG40U", campo.getCodiceStudio("620100"));
		assertEquals("TK27U", campo.getCodiceStudio("X20100"));
		assertEquals("Produzione di software non connesso all'edizione", campo.getDescrizione("X20100"));
		assertNull(campo.getDescrizione("999999"));
		assertEquals("", campo.getCodiceStudio("999999"));
		campo.setValore("x20100");
		assertEquals("TK27U", campo.getCodiceStudio());
		assertEquals(5, campo.getIndex());
	}

	@Test
	public void codiceAttivita1993ConTipologia() throws Exception {
		final CodAttModel campo = new CodAttModel("CodiceAttivita93", "Codice attivita 1993", "U");
		// Lower case input is stored in upper case; a failed set leaves the previous tipologia P
		// in place.
		campo.setValore("5248b");
		assertEquals("5248B", campo.getValue());
		assertEquals("I", campo.getTipologia());
		campo.setValore("74140");
		assertEquals("P", campo.getTipologia());
		assertEquals(3, campo.getIndex());
		assertEquals("012", errore(campo, "99999"));
		assertEquals("P", campo.getTipologia());
	}

	@Test
	public void codiceCAF() throws Exception {
		final CodCAFModel campo = new CodCAFModel("CodiceCAF", "Codice CAF", false);
		campo.setValore("rssmra80a01h501u");
		assertEquals("RSSMRA80A01H501U", campo.getValue());
		campo.setValore("RSSMRA80A01H5LMU");
		campo.setValore("01234567890");
		// An 11-digit code is padded with spaces to 16.
		assertEquals("01234567890     ", campo.getFormattedValue());
		// The positional check rejects a letter in an 11-character code, a letter or digit in the
		// wrong place, and a trailing dash; a length of 5 gives 020 and null gives 016.
		assertEquals("012", errore(campo, "0123456789A"));
		assertEquals("012", errore(campo, "RSSMRA8XA01H501U"));
		assertEquals("012", errore(campo, "1SSMRA80A01H501U"));
		assertEquals("012", errore(campo, "RSSMRA80A01H501-"));
		assertEquals("020", errore(campo, "12345"));
		assertEquals("016", errore(campo, null));
		assertEquals("01234567890", campo.getValue());
		// An empty value is accepted when the field is not mandatory but gives 016 when it is.
		campo.setValore("");
		assertEquals("016", errore(new CodCAFModel("CodiceCAF", "Codice CAF", true), ""));
	}
}
