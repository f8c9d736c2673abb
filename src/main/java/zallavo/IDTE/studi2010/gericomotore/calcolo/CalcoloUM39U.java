/*
 * Provides another Calcolo variant over the same position table, whose getAD and getRegressione
 * return variables in a fixed order. getAD sums or copies D-section fields. getRegressione builds
 * cost aggregates, staff counts from NumeroAddetti formulas and one municipal differential, then
 * combines them. Both methods declare Exception yet catch and log failures themselves, returning
 * the partly filled vector; the NumeroAddetti lookup is the one step outside the try.
 */
package zallavo.IDTE.studi2010.gericomotore.calcolo;

import zallavo.IDTE.studi2010.gericomotore.common.CalcoliUtili;
import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloUM39U extends Calcolo
{

	public CalcoloUM39U(Hashtable posizione)
	{
		super(posizione);
	}

	@Override
	public Vector getAD() throws Exception
	{

		Vector<Double> variabiliAD = new Vector<Double>();

		try
		{

			// Paired fields are summed into a single element; the others are copied one to one.
			variabiliAD.addElement(new Double(getDoubleValue("D00202") + getDoubleValue("D00402")));
			variabiliAD.addElement(new Double(getDoubleValue("D00702")));
			variabiliAD.addElement(new Double(getDoubleValue("D00502")));
			variabiliAD.addElement(new Double(getDoubleValue("D01001")));
			variabiliAD.addElement(new Double(getDoubleValue("D00801") + getDoubleValue("D00901")));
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
			{ "Punti vendita con offerta prevalente di GPL sfuso", "Punti vendita con offerta prevalente di gasolio sfuso",
					"Punti vendita con offerta prevalente di legna", "Punti vendita con offerta prevalente di bombole di GPL",
					"Punti vendita con offerta prevalente di altri combustibili" };
	}

	@Override
	public Vector getRegressione() throws Exception
	{

		Vector<Double> variabiliReg = new Vector<Double>();

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi());

		try
		{

			double CV_PROD_POS_EURO = 0.e0;
			if(posizione.get("KNNUCV")!=null && ((String)posizione.get("KNNUCV")).equalsIgnoreCase("-1"))
				CV_PROD_POS_EURO = CalcoliUtili.getCvProdCondDeltaArt93(getPosizione());
			else
				CV_PROD_POS_EURO = getDoubleValue("KNNUCV");
			double AL_COSTI_SPS_EURO = CalcoliUtili.getAltsCanOmagLibEuro(getPosizione()) + CalcoliUtili.getCeServiziEuro(getPosizione()) + CalcoliUtili.getCeSpsDipEuroAbbattimento(getPosizione());
			// Regular partners are the getSoci(16) count minus the month weighting, passed through
			// max with zero, plus the getAssociati(23) count.
			double SOCI_REG_N = max(0.e0, numeroAddetti.calcola(numeroAddetti.getSoci(16), posizione) - getPonderazioneMesi()) + numeroAddetti.calcola(
							numeroAddetti.getAssociati(23), posizione);
			// The two remaining formulas are joined with "+" into one expression string, so a
			// single calcola call evaluates their sum, which is then added to SOCI_REG_N.
			double SOCI_COL_N = SOCI_REG_N + numeroAddetti.calcola(numeroAddetti.getCoFamiliari(16) + "+" + numeroAddetti.getFamiliariDiversi(23), posizione);
			double VBS_EURO = max(CalcoliUtili.getBeniStrumentaliMobili(getPosizione()), 0.e0);


			// Sums the diffsmcomp2.txt results for B00401 and B00501, divides by those two fields'
			// unit totals and rounds to four decimals.
			double df2ret = (getProdottoDifferenzialiComunali("diffsmcomp2.txt", "B00101", new String[]
					{ "B00101" }, "B00401") + getProdottoDifferenzialiComunali("diffsmcomp2.txt", "B00101", new String[]
							{ "B00101" }, "B00501")) / (getSommaUnitaLocali("B00401") + getSommaUnitaLocali("B00501"));
			df2ret = CalcoliUtili.roundSas8(df2ret, 4);

			variabiliReg.addElement(new Double(AL_COSTI_SPS_EURO));
			// Cost of goods enters three times: through min with 100000, through min with 60000,
			// and unchanged.
			variabiliReg.addElement(new Double(min(CV_PROD_POS_EURO, 100000.e0)));
			variabiliReg.addElement(new Double(min(CV_PROD_POS_EURO, 60000.e0)));
			variabiliReg.addElement(new Double(CV_PROD_POS_EURO));
			variabiliReg.addElement(new Double(SOCI_COL_N * df2ret));
			variabiliReg.addElement(new Double(SOCI_REG_N));
			variabiliReg.addElement(new Double(CalcoliUtili.getCeServiziEuro(posizione) + CalcoliUtili.getAltsCanOmagLibEuro(posizione)));
			// Both terms start from cost of goods plus the other costs; 10 is added before the
			// logarithm, which is then scaled by df2ret.
			variabiliReg.addElement(new Double(Math.pow(CV_PROD_POS_EURO + AL_COSTI_SPS_EURO, 0.9e0)));
			variabiliReg.addElement(new Double(log10(CV_PROD_POS_EURO + AL_COSTI_SPS_EURO + 10.e0) * df2ret));
			variabiliReg.addElement(new Double(VBS_EURO * getPonderazioneMesi()));
		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return variabiliReg;
	}

}
