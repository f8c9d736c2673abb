/*
 * Supplies one calculation variant of the Calcolo base class, built from a table of field codes to
 * values that the constructor hands to the superclass. getAD turns D-section answers into a vector
 * of raw values and 0–4 band codes. getRegressione derives cost, staff and municipal-differential
 * variables from the same table. Both methods append in a fixed order, so an element's index
 * identifies it. Both also log and swallow any exception, returning whatever was appended before
 * the failure, while getDescrizioniGruppiOmogenei only returns fixed labels.
 */
package zallavo.IDTE.studi2010.gericomotore.calcolo;

import zallavo.IDTE.studi2010.gericomotore.common.CalcoliUtili;
import zallavo.IDTE.studi2010.gericomotore.common.GestisciFormule;
import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloUM37U extends Calcolo
{

	/**
	 * Every later lookup (getDoubleValue, getPosizione, the posizione field) reads the table
	 * passed here.
	 */
	public CalcoloUM37U(Hashtable posizione)
	{
		super(posizione);
	}

	@Override
	public Vector getAD()
	{

		Vector<Double> variabiliAD = new Vector<Double>();

		try
		{

			variabiliAD.addElement(new Double(getDoubleValue("D00401")));
			variabiliAD.addElement(new Double(getDoubleValue("D00101")));
			variabiliAD.addElement(new Double(getDoubleValue("D00201")));
			variabiliAD.addElement(new Double(getDoubleValue("D00701")));
			variabiliAD.addElement(new Double(getDoubleValue("D01201")));

			// Bands D00701: strictly between 0 and 25 gives 1, strictly between 25 and 50 gives 2,
			// strictly between 50 and 75 gives 3, above 75 gives 4, and every other value, 0
			// included, gives 0; for example 30 gives 2.
			if (getDoubleValue("D00701") > 0.e0 && getDoubleValue("D00701") < 25.e0)
			{
				variabiliAD.addElement(new Double(1.e0));
			}
			else if (getDoubleValue("D00701") > 25.e0 && getDoubleValue("D00701") < 50.e0)
			{
				variabiliAD.addElement(new Double(2.e0));
			}
			else if (getDoubleValue("D00701") > 50.e0 && getDoubleValue("D00701") < 75.e0)
			{
				variabiliAD.addElement(new Double(3.e0));
			}
			else if (getDoubleValue("D00701") > 75.e0)
			{
				variabiliAD.addElement(new Double(4.e0));
			}
			else
			{
				variabiliAD.addElement(new Double(0.e0));
			}

			// Same banding is applied to D00301, whose raw value is also appended as the last
			// element.
			if (getDoubleValue("D00301") > 0.e0 && getDoubleValue("D00301") < 25.e0)
			{
				variabiliAD.addElement(new Double(1.e0));
			}
			else if (getDoubleValue("D00301") > 25.e0 && getDoubleValue("D00301") < 50.e0)
			{
				variabiliAD.addElement(new Double(2.e0));
			}
			else if (getDoubleValue("D00301") > 50.e0 && getDoubleValue("D00301") < 75.e0)
			{
				variabiliAD.addElement(new Double(3.e0));
			}
			else if (getDoubleValue("D00301") > 75.e0)
			{
				variabiliAD.addElement(new Double(4.e0));
			}
			else
			{
				variabiliAD.addElement(new Double(0.e0));
			}

			// GestisciFormule evaluates the expression string against the whole position, and
			// D01001_NEW is then added outside that expression.
			variabiliAD.addElement(new Double(GestisciFormule.calcolaEspressione("D00801+D00901+D01001", getPosizione()) + getDoubleValue("D01001_NEW")));
			variabiliAD.addElement(new Double(getDoubleValue("D00301")));
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return variabiliAD;
	}

	/**
	 * Ritorna le descrizioni dei gruppi omogenei.
	 *
	 * @return String[]
	 */
	@Override
	public String[] getDescrizioniGruppiOmogenei()
	{
		return new String[]
			{ "Ingrossi con vendita preval. sul territorio con assortimento comparto della cosmesi",
					"Ingrossi con vendita preval. a libero servizio",
					"Ingrossi con vendita preval. sul territorio operanti nel comparto della detergenza ",
					"Ingrossi con vendita preval. ambulante (tentata vendita) operanti nel comparto della detergenza ",
					"Ingrossi con vendita preval. al banco",
					"Ingrossi con vendita preval. sul territorio",
					"Ingrossi con vendita preval. ambulante (tentata vendita)" };
	}

	@Override
	public Vector getRegressione()
	{

		Vector<Double> variabiliReg = new Vector<Double>();

		// Obtained before the try, so a failure here leaves the method instead of being logged; it
		// is built with the month weighting that the last element also uses.
		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi());

		try
		{

			double CV_PROD_POS_EURO = 0.e0, AL_COSTI_SPS_EURO = 0.e0, TOT_COSTI = 0.e0, SOCI_COL_N = 0.0e0, VBS_EURO = 0.e0;
			double df2red = 0.e0, df2ret = 0.e0;


			// The string "-1" in KNNUCV (compared ignoring case) makes the cost come from
			// getCvProdCondDeltaArt93 instead of the field's own value; a missing key takes the
			// else branch.
			if(posizione.get("KNNUCV")!=null && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1"))
				CV_PROD_POS_EURO = CalcoliUtili.getCvProdCondDeltaArt93(getPosizione());
			else
				CV_PROD_POS_EURO = getDoubleValue("KNNUCV");
			AL_COSTI_SPS_EURO = CalcoliUtili.getAltsCanOmagLibEuro(getPosizione()) + CalcoliUtili.getCeServiziEuro(getPosizione()) + CalcoliUtili.getCeSpsDipEuroAbbattimento(getPosizione());
			TOT_COSTI = CV_PROD_POS_EURO + AL_COSTI_SPS_EURO;

			// Only the FORMULA_92 count goes through max with zero; the FORMULA_91 count is added
			// as returned.
			SOCI_COL_N = max(0.e0, numeroAddetti.calcola(numeroAddetti.FORMULA_92, posizione)) + numeroAddetti.calcola(numeroAddetti.FORMULA_91, posizione);
			VBS_EURO = max(CalcoliUtili.getBeniStrumentaliMobili(getPosizione()), 0.e0);

			// Both differentials use the same five B-fields, keyed on B00101. The five per-field
			// results from a table file are summed and divided by the summed unit totals of those
			// fields. The quotient is then rounded to four decimals by roundSas8. df2red reads
			// diffcomredd.txt and df2ret reads diffsmcomp3.txt.
			df2red = (getProdottoDifferenzialiComunali("diffcomredd.txt", "B00101", new String[]
					{ "B00101" }, "B00301") + getProdottoDifferenzialiComunali("diffcomredd.txt", "B00101", new String[]
							{ "B00101" }, "B00401") + getProdottoDifferenzialiComunali("diffcomredd.txt", "B00101", new String[]
									{ "B00101" }, "B00501") + getProdottoDifferenzialiComunali("diffcomredd.txt", "B00101", new String[]
											{ "B00101" }, "B00601") + getProdottoDifferenzialiComunali("diffcomredd.txt", "B00101", new String[]
													{ "B00101" }, "B01101")) / (getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401")
															+ getSommaUnitaLocali("B00501") + getSommaUnitaLocali("B00601") + getSommaUnitaLocali("B01101"));
			df2red = CalcoliUtili.roundSas8(df2red, 4);
			df2ret = (getProdottoDifferenzialiComunali("diffsmcomp3.txt", "B00101", new String[]
					{ "B00101" }, "B00301") + getProdottoDifferenzialiComunali("diffsmcomp3.txt", "B00101", new String[]
							{ "B00101" }, "B00401") + getProdottoDifferenzialiComunali("diffsmcomp3.txt", "B00101", new String[]
									{ "B00101" }, "B00501") + getProdottoDifferenzialiComunali("diffsmcomp3.txt", "B00101", new String[]
											{ "B00101" }, "B00601") + getProdottoDifferenzialiComunali("diffsmcomp3.txt", "B00101", new String[]
													{ "B00101" }, "B01101")) / (getSommaUnitaLocali("B00301") + getSommaUnitaLocali("B00401")
															+ getSommaUnitaLocali("B00501") + getSommaUnitaLocali("B00601") + getSommaUnitaLocali("B01101"));
			df2ret = CalcoliUtili.roundSas8(df2ret, 4);

			// The order of these appends fixes each variable's index; the staff-cost and service
			// terms are fetched again from the position rather than taken from AL_COSTI_SPS_EURO.
			variabiliReg.addElement(new Double(CalcoliUtili.getCeSpsDipEuroAbbattimento(posizione)));
			variabiliReg.addElement(new Double(CV_PROD_POS_EURO));
			variabiliReg.addElement(new Double(SOCI_COL_N));
			variabiliReg.addElement(new Double(SOCI_COL_N * df2red));
			variabiliReg.addElement(new Double(CalcoliUtili.getCeServiziEuro(posizione) + CalcoliUtili.getAltsCanOmagLibEuro(posizione)));
			// Raises total costs to the power 0.9, so 10000 gives about 3981; a negative total
			// makes Math.pow return NaN.
			variabiliReg.addElement(new Double(Math.pow(TOT_COSTI, 0.9e0)));
			// Ten is added to the asset value before log10, and the result is multiplied by the
			// month weighting and the rounded df2ret.
			variabiliReg.addElement(new Double(log10(VBS_EURO + 10.e0) * getPonderazioneMesi() * df2ret));

		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return variabiliReg;
	}

}
