/*
 * Tests the study calculations on one shared posizione and the helpers they use. posizione()
 * builds quadri A, B, D and F with two local units, and each test changes a copy before comparing
 * the AD and regression vectors element by element. Smaller tests trace the formula evaluation,
 * worker counts and rounding by hand.
 */
package zallavo.IDTE.studi2010.gericomotore.calcolo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2010.gericomotore.common.CalcoliUtili;
import zallavo.IDTE.studi2010.gericomotore.common.GestisciFormule;

public class CalcoloTest {

	/**
	 * Tolerance for comparing computed doubles with values written as products or logarithms.
	 */
	private static final double DELTA = 1.e-9;

	/**
	 * Il metodo tabella(String...) costruisce una Hashtable dalle coppie codice, valore
	 */
	private static Hashtable tabella(final String... coppie) {
		// Reads the arguments as code and value pairs; an odd count fails on coppie[i + 1].
		final Hashtable h = new Hashtable();
		for (int i = 0; i < coppie.length; i += 2)
			h.put(coppie[i], coppie[i + 1]);
		return h;
	}

	/**
	 * Il metodo posizione() costruisce una posizione con i quadri A, B (due unita' locali), D e F
	 */
	private static Hashtable posizione() {
		// A00304 is a single space, so formulas read it as 0; D01001_NEW is still one field code
		// because the field pattern allows underscores.
		final Hashtable p = tabella("CodiceFiscale", "RSSMRA80A01H501U",
				"A00101", "200", "A00103", "100", "A00104", "50",
				"A00301", "100", "A00302", "50", "A00303", "100", "A00304", " ", "A00305", "624",
				"A01601", "200", "A01603", "50", "A02302", "100", "A02304", "50",
				"D00101", "10", "D00201", "20", "D00301", "60", "D00401", "5", "D00701", "30", "D00801", "1",
				"D00901", "2", "D01001", "3", "D01001_NEW", "4", "D01201", "6", "D00202", "7", "D00402", "8",
				"D02101", "20", "D02301", "10", "D03301", "50", "D03901", "40", "D04801", "1",
				"F00201", "1000", "F00301", "100", "F00401", "300", "F00501", "50", "F00701", "200", "F00801", "100",
				"F00901", "400", "F01001", "150", "F01101", "250", "F01201", "500", "F01202", "100", "F01301", "990");
		// The two units differ in comune (H501 and F205) and in B00401 (100 and 300), so sums over
		// units and per-comune differentials have distinct numbers to work on.
		final Vector unita = new Vector();
		unita.addElement(tabella("B00101", "H501", "B00301", "10", "B00401", "100", "B00501", "20", "B01501", "1"));
		unita.addElement(tabella("B00101", "F205", "B00401", "300", "B00601", "30", "B01101", "50", "B01501", "3"));
		p.put("QuadriMultipli", unita);
		return p;
	}

	/**
	 * Checks the size first, so a missing or extra element fails before any index is read.
	 */
	private static void assertVettore(final double[] atteso, final Vector vettore) {
		assertEquals(atteso.length, vettore.size());
		for (int i = 0; i < atteso.length; i++)
			assertEquals(atteso[i], ((Double) vettore.elementAt(i)).doubleValue(), DELTA, "elemento " + i);
	}

	@Test
	public void studioUM37U() throws Exception {
		final Hashtable p = posizione();
		// KNNUCV is set by hand here, -1 for UM37U and 80000 for UM39U.
		p.put("KNNUCV", "-1");
		final CalcoloUM37U calcolo = new CalcoloUM37U(p);
		assertVettore(new double[] { 5, 10, 20, 30, 6, 2, 3, 10, 60 }, calcolo.getAD());
		// costo del venduto 1050, altri costi 1200, soci e collaboratori 1 + 1.5
		assertVettore(new double[] { 400, 1050, 2.5, 2.5 * 1.1805, 800, Math.pow(2250, 0.9), 3 * 0.9275 },
				calcolo.getRegressione());
		assertEquals(7, calcolo.getDescrizioniGruppiOmogenei().length);
	}

	@Test
	public void studioUM39U() throws Exception {
		final Hashtable p = posizione();
		p.put("KNNUCV", "80000");
		final CalcoloUM39U calcolo = new CalcoloUM39U(p);
		assertVettore(new double[] { 15, 0, 0, 3, 3 }, calcolo.getAD());
		// differenziale (100 * 0.9 + 300 * 1.05 + 20 * 0.9) / 420 = 1.0071
		assertVettore(new double[] { 1200, 80000, 60000, 80000, 3 * 1.0071, 2, 800, Math.pow(81200, 0.9),
				Math.log10(81210) * 1.0071, 990 }, calcolo.getRegressione());
		assertEquals(5, calcolo.getDescrizioniGruppiOmogenei().length);
	}

	@Test
	public void studioUM40A() throws Exception {
		// Each test builds a fresh posizione, so changes made in other tests do not leak in.
		final CalcoloUM40A calcolo = new CalcoloUM40A(posizione());
		// addetti 1 + 0.5 + 1 + 624 / 312 + 1 il titolare; B01501 dell'unita' con B00401 piu' grande
		assertVettore(new double[] { 5.5, 400, 20, 30, 0, 0, 1, 1, 0, 10, 20, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0,
				0, 0, 0, 50, 0, 40, 0, 1, 3, 0, 0 }, calcolo.getAD());
		// The first six expected values match what CalcoliUtili gives for this posizione:
		// 1000+100-50=1050, F00901=400, 500-100=400, then 150, 250 and 990.
		assertVettore(new double[] { 1050, 400, 400, 150, 250, 990, 400, 800, 1200, Math.log10(2260), 210, 105, 525,
				420, 1050 * 2.1, 1050 * 1.8, 1.5, 1, 2.5 }, calcolo.getRegressione());
		assertEquals(14, calcolo.getDescrizioniGruppiOmogenei().length);
	}

	@Test
	public void differenzialiComunaleAssenteEUnitaVuota() throws Exception {
		final Hashtable p = posizione();
		// The test changes the second unit's comune to Z999 and adds a third unit with a blank
		// B00401. This moves elements 14 and 15 from 2.1 and 1.8 times 1050 to 1.4 and 0.6 times
		// 1050.
		final Vector unita = (Vector) p.get("QuadriMultipli");
		((Hashtable) unita.elementAt(1)).put("B00101", "Z999");
		unita.addElement(tabella("B00101", "F205", "B00401", " "));
		final Vector regressione = new CalcoloUM40A(p).getRegressione();
		assertEquals(1050 * 1.4, ((Double) regressione.elementAt(14)).doubleValue(), DELTA);
		assertEquals(1050 * 0.6, ((Double) regressione.elementAt(15)).doubleValue(), DELTA);
	}

	@Test
	public void ponderazioneMesi() throws Exception {
		final Hashtable p = posizione();
		// Six months gives a weight of 6/12=0.5 in getPonderazioneMesi.
		p.put("NumeroMesi", "6");
		final CalcoloUM40A calcolo = new CalcoloUM40A(p);
		// AD element 0 stays 5.5, while regression element 16 halves from 1.5 to 0.75 and UM39U
		// element 9 halves from 990 to 495.
		assertEquals(5.5, ((Double) calcolo.getAD().elementAt(0)).doubleValue(), DELTA);
		assertEquals(0.75, ((Double) calcolo.getRegressione().elementAt(16)).doubleValue(), DELTA);
		assertEquals(495, ((Double) new CalcoloUM39U(p).getRegressione().elementAt(9)).doubleValue(), DELTA);
	}

	@Test
	public void formule() {
		// A00102 is blank and A00199 is absent, so both count as 0: (200+0+0)*2/4=100 and
		// 1-200/2=-99.
		final Hashtable p = tabella("A00101", "200", "A00102", " ");
		assertEquals(100, GestisciFormule.calcolaEspressione("(A00101+A00102+A00199)*2/4", p), DELTA);
		assertEquals(-99, GestisciFormule.calcolaEspressione("1-A00101/2", p), DELTA);
		// The formula text does not depend on the weight given to getInstance. A00101/100=2 plus 1
		// for the titolare gives 3, and the instance weighted 0.5 turns that into 1.5.
		assertEquals(1.5, NumeroAddetti.getInstance(0.5).calcola(NumeroAddetti.getInstance(1).formulaGenerale(1, true), p), DELTA);
	}

	@Test
	public void arrotondamentoSas() {
		// Halves go away from zero, so 2.5 gives 3 and -2.5 gives -3.
		assertEquals(3, CalcoliUtili.roundSas8(2.5, 0), DELTA);
		assertEquals(-3, CalcoliUtili.roundSas8(-2.5, 0), DELTA);
		assertEquals(0.13, CalcoliUtili.roundSas8(0.125, 2), DELTA);
		// -1.23449 becomes 12344.9+0.5=12345.4, which floors to 12345 and gives -1.2345. 1.23444
		// becomes 12344.9, which floors to 12344 and gives 1.2344.
		assertEquals(-1.2345, CalcoliUtili.roundSas8(-1.23449, 4), DELTA);
		assertEquals(1.2344, CalcoliUtili.roundSas8(1.23444, 4), DELTA);
	}
}
