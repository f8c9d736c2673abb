/*
 * Provides a Calcolo variant whose getAD collects staff, unit-local and D-section values plus
 * several derived 0/1 flags. Its getRegressione builds cost-of-goods variables, products with
 * municipal differentials and partner counts. Both methods read the position table handed to the
 * superclass and append in a fixed order, so positions in the returned vector identify the
 * variables. Any exception is logged and the partly filled vector is returned.
 * getDescrizioniGruppiOmogenei returns fixed labels.
 */
package zallavo.IDTE.studi2010.gericomotore.calcolo;

import zallavo.IDTE.studi2010.gericomotore.common.CalcoliUtili;
import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.util.Hashtable;
import java.util.Vector;

public class CalcoloUM40A extends Calcolo
{

	public CalcoloUM40A(Hashtable posizione)
	{
		super(posizione);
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
			{ "Punti vendita con offerta orientata verso allestimenti floreali per eventi, ricorrenze e cerimonie",
					"Punti vendita con approvvigionamento prevalente da imprese produttrici", "Chioschi",
					"Negozi di piccole dimensioni con assortimento despecializzato", "Punti vendita di piu' grandi dimensioni con assortimento despecializzato",
					"Punti vendita con offerta orientata verso i prodotti per il giardinaggio e l'hobbistica",
					"Punti vendita con approvvigionamento prevalente presso grossisti/importatori", "Chioschi ubicati in prossimita' di cimiteri",
					"Punti vendita con offerta orientata verso allestimenti funebri",
					"Punti vendita con offerta estesa ai servizi di manutenzione e/o di progettazione e realizzazione di verde pubblico e privato",
					"Negozi ubicati in prossimita' di cimiteri, ospedali e case di cura", "Vivai e garden center",
					"Negozi con offerta orientata verso le composizioni di fiori freschi, secchi e/o artificiali",
					"Punti vendita inseriti in centri commerciali al dettaglio o in ipermercati" };
	}

	@Override
	public Vector getAD()
	{

		Vector vettoreAD = new Vector<Double>();

		try
		{

			// Built with a fixed weight of 1.0 instead of getPonderazioneMesi().
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(1.e0);
			double numAdd = 0.e0;

			boolean pf = this.isCodFisc();
			// The formula depends on isCodFisc(), and the result is floored at 1, so 0.4 staff
			// becomes 1 while 2.5 stays 2.5.
			numAdd = numeroAddetti.calcola(numeroAddetti.formulaGenerale(3, pf), getPosizione());
			if (numAdd < 1.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(numAdd));
			}

			vettoreAD.addElement(new Double(getSommaUnitaLocali("B00401")));
			// The unit totals for B00501 and B00601 are each increased by a single-valued field,
			// B16101 and B16201.
			vettoreAD.addElement(new Double(getSommaUnitaLocali("B00501") + getDoubleValue("B16101")));
			vettoreAD.addElement(new Double(getSommaUnitaLocali("B00601") + getDoubleValue("B16201")));
			vettoreAD.addElement(new Double(getSommaUnitaLocali("B00701")));
			vettoreAD.addElement(new Double(getSommaUnitaLocali("B00801")));

			double max = 0.e0, B11 = 0.e0, B15 = 0.e0;
			int k = 0;
			// Finds the multiple-frame index with the largest B00401. The strict comparison keeps
			// the first index on ties, and k stays 0 when no frame exceeds 0 or there are no
			// frames.
			for (int i = 0; i < getNumeroQuadriMultipli(); i++)
			{

				B11 = getDoubleValueQuadroMultiplo("B00401", i);

				if (B11 > max)
				{

					max = B11;
					k = i;
				}
			}

			// B01501 is read from that selected frame, and only the codes 2 or 3 set the flag.
			B15 = getDoubleValueQuadroMultiplo("B01501", k);

			if (B15 == 2.e0 || B15 == 3.e0)
			{

				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

			// The flag is 1 when either D04801 or D04901 equals 1; D04901 is also appended raw
			// right after.
			if (getDoubleValue("D04801") == 1.e0 || getDoubleValue("D04901") == 1.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

			vettoreAD.addElement(new Double(getDoubleValue("D04901")));
			vettoreAD.addElement(new Double(getDoubleValue("D00101")));
			vettoreAD.addElement(new Double(getDoubleValue("D00201")));

			if (getDoubleValue("D00301") == 1.e0 || getDoubleValue("D00401") == 1.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

			vettoreAD.addElement(new Double(getDoubleValue("D04401")));
			vettoreAD.addElement(new Double(getDoubleValue("D01401")));
			vettoreAD.addElement(new Double(getDoubleValue("D01501")));
			vettoreAD.addElement(new Double(getDoubleValue("D04301")));
			vettoreAD.addElement(new Double(getDoubleValue("D02001")));
			vettoreAD.addElement(new Double(getDoubleValue("D02101")));
			vettoreAD.addElement(new Double(getDoubleValue("D02201")));
			vettoreAD.addElement(new Double(getDoubleValue("D02401")));
			vettoreAD.addElement(new Double(getDoubleValue("D02501")));
			vettoreAD.addElement(new Double(getDoubleValue("D02601")));
			vettoreAD.addElement(new Double(getDoubleValue("D02701")));
			vettoreAD.addElement(new Double(getDoubleValue("D02901")));
			vettoreAD.addElement(new Double(getDoubleValue("D03001")));
			vettoreAD.addElement(new Double(getDoubleValue("D03201")));
			vettoreAD.addElement(new Double(getDoubleValue("D03301")));
			vettoreAD.addElement(new Double(getDoubleValue("D03801")));
			vettoreAD.addElement(new Double(getDoubleValue("D03901")));

			// Both threshold flags are strict: 30 gives 0, 30.5 gives 1.
			if (getDoubleValue("D03801") > 30.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

			if (getDoubleValue("D03901") > 30.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

			vettoreAD.addElement(new Double(getDoubleValue("D01001")));
			vettoreAD.addElement(new Double(getDoubleValue("D01101")));

			// The last flag needs both a positive B00901 unit total plus B16301 and D00301 equal
			// to 1.
			if (getSommaUnitaLocali("B00901") + getDoubleValue("B16301") > 0.e0 && getDoubleValue("D00301") == 1.e0)
			{
				vettoreAD.addElement(new Double(1.e0));
			}
			else
			{
				vettoreAD.addElement(new Double(0.e0));
			}

		}
		catch (Exception e)
		{
			MetodiUtili.logEccezioni(e);
		}

		return vettoreAD;
	}

	@Override
	public Vector getRegressione()
	{
		Vector variabiliReg = new Vector<Double>();

		try {

			double CVPROD = 0.e0, QF_SPS_DIP_EURO = 0.e0, QF_SERVIZI_EURO = 0.e0,
					QF_CST_SERVIZIO_EURO = 0.e0, QF_CST_CANONE_NOLO_EURO = 0.e0, AL_NOLI = 0.e0, SERV_AL_NOLI = 0.e0,
					LGCOSTI = 0.e0, W_STOCK = 0.e0, COL_REG = 0.e0, SOCI_REG = 0.e0, SOCI_FAM = 0.e0,
					CVPROD_MERCE_COMP_FIORE_FRESCO = 0.e0,
					SERV_AL_NOLI_DI = 0.e0,
					CVPROD_MERCE_PIANTA_INTERNO = 0.e0,
					CVPROD_SEROFF_MANUT_VERDE = 0.e0,
					CVPROD_SEROFF_ALLESTIMENTO_E = 0.e0;


			// Costo del Venduto
			CVPROD = CalcoliUtili.getCvProd(getPosizione()) + CalcoliUtili.getEsistenzeUltraArt93(getPosizione())  - CalcoliUtili.getRimanenzeUltraArt93(getPosizione());

			// Cost of goods is floored at zero here, and every later share and product is built
			// from this floored value.
			if(CVPROD<0) CVPROD=0.e0;

			variabiliReg.addElement(new Double(CVPROD));

			QF_SPS_DIP_EURO = CalcoliUtili.calcolaAbbattimentoF12(getPosizione());

			variabiliReg.addElement(new Double(QF_SPS_DIP_EURO));

			QF_SERVIZI_EURO = CalcoliUtili.getSpeseAcquistiServizi(getPosizione());

			variabiliReg.addElement(new Double(QF_SERVIZI_EURO));

			QF_CST_SERVIZIO_EURO = CalcoliUtili.getAltriCostiServizi(getPosizione());

			variabiliReg.addElement(new Double(QF_CST_SERVIZIO_EURO));

			QF_CST_CANONE_NOLO_EURO = CalcoliUtili.getCostoGodBeniTerLocazione(getPosizione());

			variabiliReg.addElement(new Double(QF_CST_CANONE_NOLO_EURO));

			// Math.max keeps the movable-asset value at zero or above.
			W_STOCK = Math.max(CalcoliUtili.getBeniStrumentaliMobili(getPosizione()), 0.e0);

			variabiliReg.addElement(new Double( W_STOCK));

			// The aggregates nest: AL_NOLI is service costs plus rental costs, SERV_AL_NOLI adds
			// service purchases, and SERV_AL_NOLI_DI then adds staff cost.
			AL_NOLI = QF_CST_SERVIZIO_EURO + QF_CST_CANONE_NOLO_EURO;

			variabiliReg.addElement(new Double( AL_NOLI));

			SERV_AL_NOLI = QF_SERVIZI_EURO + AL_NOLI;

			variabiliReg.addElement(new Double( SERV_AL_NOLI) );

			SERV_AL_NOLI_DI = QF_SPS_DIP_EURO+SERV_AL_NOLI;

			variabiliReg.addElement(new Double( SERV_AL_NOLI_DI) );

			// With CVPROD and the cost aggregate both zero the value is log10(10) = 1.
			LGCOSTI = Math.log10(CVPROD + SERV_AL_NOLI_DI + 10.e0);

			variabiliReg.addElement(new Double(LGCOSTI) );

			// The D fields are read as percentages, so CVPROD 50000 with D02101 at 40 gives 20000.
			CVPROD_MERCE_COMP_FIORE_FRESCO = CVPROD * (getDoubleValue("D02101")/100.e0);

			variabiliReg.addElement(new Double(CVPROD_MERCE_COMP_FIORE_FRESCO) );

			CVPROD_MERCE_PIANTA_INTERNO = CVPROD * (getDoubleValue("D02301")/100.e0);

			variabiliReg.addElement(new Double(CVPROD_MERCE_PIANTA_INTERNO) );

			CVPROD_SEROFF_MANUT_VERDE = CVPROD * (getDoubleValue("D03301")/100.e0);

			variabiliReg.addElement(new Double(CVPROD_SEROFF_MANUT_VERDE) );

			CVPROD_SEROFF_ALLESTIMENTO_E = CVPROD * (getDoubleValue("D03901")/100.e0);

			variabiliReg.addElement(new Double(CVPROD_SEROFF_ALLESTIMENTO_E) );

			// Differential sums over B00401 from two table files, each called with false, are
			// multiplied by CVPROD to give CVP_AFVE and CVP_NIMP.
			double DF_AFVE = getSommaDifferenzialiComunali("diffcomcanaffloc.txt","B00101",new String[]{"B00401"},false);
			getSommaUnitaLocali("B00401");
			double CVP_AFVE= CVPROD * DF_AFVE;
			variabiliReg.addElement(new Double(CVP_AFVE) );

			double DF_NIMP = getSommaDifferenzialiComunali("diffmercatopotenziale.txt","B00101",new String[]{"B00401"},false);
			double CVP_NIMP= CVPROD * DF_NIMP;
			variabiliReg.addElement(new Double(CVP_NIMP) );

			// Partner and collaborator counts come from getSociNew and getColNew with argument 3,
			// and their sum is appended after both.
			SOCI_REG = getSociNew(3);

			variabiliReg.addElement(new Double(SOCI_REG) );

			COL_REG = getColNew(3);

			variabiliReg.addElement(new Double(COL_REG) );

			SOCI_FAM = COL_REG + SOCI_REG;

			variabiliReg.addElement(new Double(SOCI_FAM));

		} catch (Exception e) {

			MetodiUtili.logEccezioni(e);

		}

		return variabiliReg;
	}
}
