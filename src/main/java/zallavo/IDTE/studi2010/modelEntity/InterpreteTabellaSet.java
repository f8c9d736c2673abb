package zallavo.IDTE.studi2010.modelEntity;

import zallavo.IDTE.studi2010.libreria.io.MyBufferedReader;
import zallavo.IDTE.studi2010.libreria.util.MyArray;
import zallavo.IDTE.studi2010.modelSession.SezioneTabella;
import zallavo.IDTE.studi2010.modelSession.SezioneTabellaPannelli;
import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads a table resource and splits it into sections, each starting at a "[...]" line. All reading
 * happens in the constructor.
 */
public class InterpreteTabellaSet {
	
	private String nomeFile = null;
	private SezioneTabella[] sezioni = null;	
	private SezioneTabellaPannelli sezionePannelli = null;
	
	public InterpreteTabellaSet(String nomeFile) {
		this.nomeFile = nomeFile;
		leggi();
	}
	

	public SezioneTabellaPannelli getSezioneTabellaPannelli(){
		return this.sezionePannelli;
	}
	
	public SezioneTabella[] getSezioni(){
		return this.sezioni;
	}
		
	/**
	 * Matching ignores case, and with no match the result is an empty array. sezioni is never null
	 * after construction, since leggi always ends in interpreta.
	 */
	public SezioneTabella[] getSezioniPerTipo(String tipo){
	
		Vector sezioniTipo = new Vector();
		
		for(int i = 0; i < sezioni.length; i++){
			
			if(sezioni[i].getRecord().equalsIgnoreCase(tipo)){
				sezioniTipo.addElement(sezioni[i]);
			}

		}
		
		SezioneTabella[] sezioniPerTipo = new SezioneTabella[sezioniTipo.size()];
		
		sezioniTipo.copyInto(sezioniPerTipo);
		
		return sezioniPerTipo;

	}
	
		
	private void interpreta(String[] righe){
		
		int start = -1;
		int end = -1;
		
		Vector temp = new Vector();
		
		for(int i = 0; i < righe.length; i++){						
			
			String riga = righe[i].trim();
			

			//vediamo se la riga che stiamo analizzando è la sezione dei pannelli
			if(riga.equalsIgnoreCase("[pannelli]")){
				// A second [pannelli] line stops parsing, and a section still open at that point
				// is not added.
				if(this.sezionePannelli != null)
					break;				
				
				this.sezionePannelli = new SezioneTabellaPannelli(righe, i, righe.length);
			}
			
			// The last line also counts as a boundary so the final section gets closed. end is
			// exclusive, hence i + 1 below.
			if(isSezione(riga) || i == righe.length - 1){

				//se non abbiamo ancora trovato l'inzio allora memorizziamo quello				
				if(start == -1){
					start = i;
				} else {						
					//se abbiamo trovato l'inizio e siamo all'ultima sezione allora impostiamo la
					//fine manualmente
					if(i == righe.length - 1){
						end = i + 1;
					}
					else {
						//altrimenti memorizziamo l'end per la riga precedente il nuovo numero di sezione
						end = i;
					}
				}

			}

			//se abbiamo trovato un mattone
			if(riga.equalsIgnoreCase("mattonef") || riga.equalsIgnoreCase("mattoneg")){
				String[] righeMattone = null;
				
				try{
					MyBufferedReader mattone = new MyBufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(MetodiUtili.getPathFileDatiGerico(riga.toLowerCase() + IConst_risorse.SUFFISSO_DATI)))));
					righeMattone = mattone.readLines();
					mattone.close();

					//concatenamo il mattone al resto delle righe
					MyArray myRighe = new MyArray(righe);
					// righe is reassigned, so later indexes and the loop bound refer to the
					// expanded array. A read error leaves the lines unchanged.
					righe = (String[])myRighe.replace(start + 1, start + 2, righeMattone).arrayValue();
				}catch(IOException ioe){}
			}


			//se abbiamo una sezione allore passiamo all'sezione successiva	
			if(start > -1 && end > -1){
				
				temp.addElement(new SezioneTabella(righe, start, end));
				
				// The header that closed this section is read again by the i-- below, so it opens
				// the next section.
				start = -1;
				end = -1;
				//ritorniamo indietro di una riga perchè quella era l'inizio della 
				//prossima sezione
				i--;
			}
			
		}
		
		//copiamo nell'array le sezioni
		this.sezioni = new SezioneTabella[temp.size()];
		temp.copyInto(this.sezioni);
	}
	
	
	private boolean isSezione(String riga){
		
		if(riga.startsWith("[") && riga.endsWith("]")){
			return true;
		}

		return false;
	}

	
	
	
	private void leggi(){
		
		Vector righeFile = new Vector();

		try {
			
			BufferedReader lettore = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile))));
			String riga = lettore.readLine();
			
			//se la prima riga della tabella non è una sezione allora aggiungiamo noi la sezione [Testa]
			if(riga != null && !isSezione(riga)){
				// Lines before the first header belong to no section, so a header is added to keep
				// them.
				righeFile.addElement("[S*Testa]");
			}
			
			while(riga != null){	

				righeFile.addElement(riga);
				riga = lettore.readLine();
			}
			lettore.close();
		} catch(IOException ioe){
			// After a read error the lines read so far are still parsed.
			ioe.printStackTrace();
		}
		
		String[] righeTabella = new String[righeFile.size()];
		righeFile.copyInto(righeTabella);
		
		interpreta(righeTabella);
	}
	
}
