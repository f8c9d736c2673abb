/*
 * Runs the library from main in three steps. First an activity code is set and printed with its
 * study code and description. Then a CAF code is set inside a try, so a rejected value is printed
 * instead of ending the program. Last, a posizione is built and passed to the UM40A calculation,
 * and its AD and regression vectors are printed.
 */
import zallavo.IDTE.studi2010.anomalie.ControlloFormaleException;
import zallavo.IDTE.studi2010.campi.CodAttModel;
import zallavo.IDTE.studi2010.campi.CodCAFModel;
import zallavo.IDTE.studi2010.gericomotore.calcolo.CalcoloUM40A;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Esempio d'uso della libreria: un codice attivita', un codice CAF e il calcolo dello studio UM40A.
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		final CodAttModel codiceAttivita = new CodAttModel("CodiceAttivita", "Codice attivita", "U");
		codiceAttivita.setValore("477610");
		System.out.println(codiceAttivita.getValue() + " " + codiceAttivita.getCodiceStudio() + " " + codiceAttivita.getDescrizione());

		final CodCAFModel codiceCAF = new CodCAFModel("CodiceCAF", "Codice CAF", true);
		try {
			codiceCAF.setValore("0123456789A");
		} catch (ControlloFormaleException e) {
			System.out.println("Codice CAF scartato: " + e.getMessage());
		}

		// Field codes map to String values, because GestisciFormule casts each field it looks up
		// to String; the local units go under QuadriMultipli as a Vector of Hashtable, one per
		// unit.
		final Hashtable posizione = new Hashtable();
		posizione.put("CodiceFiscale", "RSSMRA80A01H501U");
		posizione.put("A00301", "100");
		posizione.put("F00201", "50000");
		posizione.put("F00901", "4000");
		posizione.put("D02101", "20");
		final Hashtable unita = new Hashtable();
		unita.put("B00101", "H501");
		unita.put("B00401", "80");
		final Vector quadriMultipli = new Vector();
		quadriMultipli.addElement(unita);
		posizione.put("QuadriMultipli", quadriMultipli);

		final CalcoloUM40A calcolo = new CalcoloUM40A(posizione);
		System.out.println("UM40A AD: " + calcolo.getAD());
		System.out.println("UM40A regressione: " + calcolo.getRegressione());
	}
}
