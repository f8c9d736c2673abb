/*
 * Turns the program's text tables into record layouts and lists. Most methods open a class-path
 * resource named through MetodiUtili.getInputStreamDati and split its lines on "*". They either
 * return a Vector or append {name, length} pairs to one the caller passes in; leggiFile reads a
 * file-system path instead. A field's length comes from the beans table when that table gives a
 * positive value, and otherwise from the line itself; the table is read on first need and kept in
 * hTipiBeans. Public readers report every failure, malformed lines included, as an IOException
 * whose message names the file.
 */
package zallavo.IDTE.studi2010.modelEntity;

import zallavo.IDTE.studi2010.utility.MetodiUtili;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Interpreta i file delle tabelle restituendo il tipo e la lunghezza dei record */

public class LeggiRisorse {
	
	/**
	 * Maps a field type to its fixed length as a string, where "0" means the length is on each
	 * table line. It stays null until getHTipiBeans first runs, and also if that load throws, so
	 * the next call tries again.
	 */
	private Hashtable hTipiBeans = null;
	
	private Hashtable getHTipiBeans() throws IOException{
		
		if(hTipiBeans == null) 
			hTipiBeans = leggiTipiBeans();	

		return hTipiBeans;
	}
	
	/** Legge le coppie codice attivita / codice studio dal file grcfile */
	public Vector leggiCodiciStudio() throws IOException {
		LineNumberReader lettore = null;
		try{
		// getResourceAsStream returns null rather than throwing when the resource is absent, so
		// the null becomes a FileNotFoundException, which the first catch reports as "non
		// trovato".
		InputStream is=this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(IConst_risorse.FILE_GERICO_GRCFILE));
		if(is==null){
			throw new FileNotFoundException();
		}
		lettore = new LineNumberReader(new InputStreamReader(is));
		Vector vCodAttivita = new Vector();
		String linea = lettore.readLine();
		StringTokenizer st = null;
		String codiceAtt = null;
	    String codiceStudio = null;
		while(linea != null){
			// Fields are taken in order: the first is the activity code, the second is skipped and
			// the third is the study code, so "A*V*S" yields {"A","S"}. A line with fewer than
			// three fields makes nextToken throw, which is reported as a malformed file, and an
			// empty resource yields an empty Vector.
			st = new StringTokenizer(linea , "*");
			  //leggo codice attivita
		      codiceAtt = st.nextToken();
		     //leggo versione
		      st.nextToken();
		      //leggo codice studio
		      codiceStudio = st.nextToken();
		    vCodAttivita.addElement(new String[] {codiceAtt , codiceStudio});    
    			linea = lettore.readLine();
		}
		lettore.close();
		// Clearing the reader keeps the finally block from closing it a second time after a normal
		// return.
		lettore = null;
		linea = null;
		st = null;
	    codiceAtt = null;
	    codiceStudio = null;
		return vCodAttivita;
		}catch (FileNotFoundException fnfe){
			throw new IOException("File " + IConst_risorse.FILE_GERICO_GRCFILE + " non trovato");
		}catch (IOException io){
			throw new IOException("Errore nella lettura del file " + IConst_risorse.FILE_GERICO_GRCFILE);
		}catch (Exception e){
			throw new IOException("Errore nella lettura del file : file " + IConst_risorse.FILE_GERICO_GRCFILE + " errato ");
		}finally{
			if(lettore != null)
				lettore.close();
		}

	}
	/**
	 * Reads from the file system rather than the class path. It keeps, in file order, only lines
	 * that begin with upper-case Q, R, S, T, U or X, so blank lines and lower-case starts are
	 * dropped.
	 */
	public Vector leggiFile(String nomeFile) throws IOException {
		try{
			FileReader fr = new FileReader(nomeFile);
			BufferedReader br = new BufferedReader(fr);
			String linea = "";
			Vector vecRecord = new Vector();
			
			linea = br.readLine();
			while (linea != null)
			{
				if (linea.startsWith("Q") ||linea.startsWith("R") 
					|| linea.startsWith("S") || linea.startsWith("T")
					|| linea.startsWith("U") || linea.startsWith("X"))
					vecRecord.addElement(linea);
				linea = br.readLine();  
			} 
			br.close();
			fr.close();
			return vecRecord;
		}catch (FileNotFoundException fnfe){
			throw new IOException("File " + nomeFile + "non trovato");
		}catch (IOException io){
			throw new IOException("Errore nella lettura del file " + nomeFile);
		}catch (Exception e){
			throw new IOException("Errore nella lettura del file " + nomeFile);
		}
	}
	
	public StringBuffer leggiFileHelp(String nomeFile) throws IOException {
		try{
			// A missing resource gives a null stream, which the InputStreamReader constructor
			// rejects with a NullPointerException, so that case ends in the generic "Errore nella
			// lettura" message.
			LineNumberReader br = new LineNumberReader(new InputStreamReader(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFile))));
			String linea = "";
			StringBuffer sb = new StringBuffer();
			
			linea = br.readLine();
			while (linea != null)
			{
				  // Every line, the last one included, gets "\r\n" whatever the platform separator
				  // is.
				  sb.append(linea + "\r\n");
				linea = br.readLine();
			}
			br.close();
			return sb;
		}catch (FileNotFoundException fnfe){
			throw new IOException("File " + nomeFile + "non trovato");
		}catch (IOException io){
			throw new IOException("Errore nella lettura del file " + nomeFile);
		}catch (Exception e){
			throw new IOException("Errore nella lettura del file " + nomeFile);
		}	
	}
	public Vector leggiTabella(Vector specifichePos,String fileTabella,boolean isRecordR)
		throws IOException {
			String linea = "";
			String tipo = "";
			String codice = "";
			String lunghezza = "";
			String descrizione = "";
			int pos = 0;
			LineNumberReader lettore = null;
		
		
		try{
   		InputStream is=this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(fileTabella));
		if(is==null){
			throw new FileNotFoundException();
		}
		lettore = new LineNumberReader(new InputStreamReader(is));
				
		
		  // The first line is read and thrown away, so parsing begins at the second line.
		  linea =lettore.readLine(); 
		  linea =lettore.readLine();
		  StringTokenizer st = null;
		  // Reading stops at end of input or at the first line that opens one of these four
		  // sections; a "[pannelli]" line also stops it, through the break further down.
		  while 
		  (linea != null && !linea.startsWith("[T*Personale") &&
				  !linea.startsWith("[Y*Modello M") && !linea.startsWith("[Z*Modello N") && !linea.startsWith("[Q*Calcolo"))
		  {

  	
			  if (!linea.startsWith("[") && !linea.startsWith("-") && !linea.startsWith("(")){
			//leggo tipo 
		    st = new StringTokenizer(linea , "*");
		    // Data lines read type*code*description[*length]. A type missing from the beans table
		    // makes get return null and toString throw, which ends the read with the "errato"
		    // message. A positive table length overrides the line, and otherwise the fourth field
		    // is required.
		    tipo = st.nextToken();
		    
		      //leggo codice
		    codice = st.nextToken();
		    
		    
		    //leggo gruppo descrizioni
		      descrizione = st.nextToken();

		      // fix per togliere #O
		      if(descrizione.endsWith("#O"))
		    		descrizione = descrizione.substring(0, descrizione.length() - 2);
		      
		      // fix per ricavo puntuale/stimato 
		      if(descrizione.equalsIgnoreCase("Ricavo/Compenso stimato"))
		    		descrizione = "Ricavo/Compenso puntuale";
		      
		      // fix per nomi flag omocodice CAF e flag omocodice
		      if(codice.equalsIgnoreCase("OmocodiceCAF"))
		    	  descrizione = "Flag omocodice CAF";
		      else if(codice.equalsIgnoreCase("Omocodice"))
		    	  descrizione = "Flag omocodice";
		      
		      //se il tipo ha una lunghezza fissa la recupero dalla hashtable dei beans
	    	  if (Integer.parseInt(getHTipiBeans().get(tipo).toString()) > 0)
    		  	  lunghezza = getHTipiBeans().get(tipo).toString();
	    	  else
	    		//Altrimenti leggo la lunghezza dal file della tabella
	    		lunghezza = st.nextToken();

		      // A line with "#" anywhere becomes a placeholder whose description is "#" and whose
		      // length is cut at the first "#", so "12#x" gives "12". This also holds for code
		      // SCM1, but not for codes that start with K. K codes keep their description and
		      // reach the "#O" stripping below, which turns "8#O" into "8".
		      if ((linea.indexOf("#") != -1  && !codice.startsWith("K")) || codice.compareTo("SCM1")==0){
		        //gestione #
				descrizione = "#";
		    	
				pos = lunghezza.indexOf("#");
					
	    		if (pos != -1){
	    	    		lunghezza = lunghezza.substring(0,pos);
	    	    	}
	    		
		      }
		      
		      // fix per togliere #O dai campi a lunghezza fissa 
		      if(lunghezza.endsWith("#O"))
		    	  lunghezza = lunghezza.substring(0, lunghezza.length() - 2);
		      
		      //e inserisco in un array
		    	specifichePos.addElement(new String[] {descrizione,lunghezza});
			  
			  }else{
				  
				 // il dato aggiuntivo non devo trattarlo
				  if (linea.startsWith("-"))
				  {
					  // Lines after a "-" line are skipped up to the next one that starts with "["
					  // or "(". That line is only checked for "[pannelli]" and the anagrafici
					  // header, and the read at the end of the loop then moves past it. Running
					  // out of lines here makes startsWith fail on null and ends in the "errato"
					  // message.
					  while (!linea.startsWith("[") && !linea.startsWith("("))
					  {
						  linea = lettore.readLine();
						  continue;
					  }
				  }
				  
				  // da qui in poi c'è la sezione pannelli, quindi la ignoriamo
				  if(linea.trim().equalsIgnoreCase("[pannelli]"))
					  break;
				  
				  // saltiamo i campi della sezione dati anagrafici
				  if(linea.trim().equalsIgnoreCase("[S*Dati Anagrafici*2]"))
				  {
					  // Skips the header and every line up to the next "[" line, which the read at
					  // the end of the loop also passes over without parsing it.
					  linea = lettore.readLine();
					  while (!linea.startsWith("["))
					  {
						  linea = lettore.readLine();
						  continue;
					  }
				  }
			  }
		      linea =lettore.readLine(); 
			  st = null;
		  }
	
		  lettore.close();
		  is.close();
		  lettore = null;
		  is = null;
		  linea = null;
		  tipo = null;
		  codice = null;
		  lunghezza = null;
		   return specifichePos;
				
    	}catch(FileNotFoundException fnfe){
		throw new IOException("File " + fileTabella + " non trovato");
    	}catch(IOException io){
    		throw new IOException("Errore nella lettura del file " + fileTabella.toLowerCase());
    	}catch(Exception e){
    		throw new IOException("Errore nella lettura : il file " + fileTabella.toLowerCase() + " e'errato ");
    	}finally{
    		if(lettore != null)
    			lettore.close();
    	}
    }
    
    /**
     * Appends a {code, length} pair for each line from the first to the end that does not start
     * with "["; no section stops the read. The lines read type*description*code[*length], so the
     * stored name is the third field. Any "#" in a line, or code SCM1, turns the name into "#" and
     * cuts the length at its first "#", and codes starting with K are not exempt here.
     */
    public void leggiTesta(Vector specifichePos, String nomeFileTesta) throws IOException {
    	
    	try{
    		InputStream is=this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(nomeFileTesta));
		if(is==null){
			throw new FileNotFoundException();
		}
		LineNumberReader lettore = new LineNumberReader(new InputStreamReader(is));
		  
		  String linea = "";
		  String tipo = "";
		  String codice = "";
		  String lunghezza = "";
		  int pos = 0;
		  
		  linea =lettore.readLine();
		  StringTokenizer st = null;
		  while (linea != null){
			  if (!linea.startsWith("["))
				  {
			//leggo tipo
			  st = new StringTokenizer(linea , "*");
			  tipo = st.nextToken();
			      
			  //leggo descizioni
			  st.nextToken();
			      
			      //leggo codice
			  codice = st.nextToken();
			  if (Integer.parseInt(getHTipiBeans().get(tipo).toString()) > 0)
				  lunghezza = getHTipiBeans().get(tipo).toString();
			  else
				//leggo lunghezza
				  lunghezza = st.nextToken();
			   
			  if (linea.indexOf("#") != -1 || codice.compareTo("SCM1")==0)
			  {
				  codice = "#";
				  pos = lunghezza.indexOf("#");
				  if (pos != -1)
					  lunghezza = lunghezza.substring(0,pos);
			  }
			  specifichePos.addElement(new String[] {codice,lunghezza});
				  }
			  linea =lettore.readLine();
			  st = null;
		  }
	
		  lettore.close();
		  is = null;
		  linea = null;
		  tipo = null;
		  codice = null;
						st = null;
		  lunghezza = null;
		return;
				
    	}catch(FileNotFoundException fnfe){
		throw new IOException("File " + nomeFileTesta + " non trovato");
    	}catch(IOException io){
    		throw new IOException("Errore nella lettura del file " + nomeFileTesta);
    	}catch(Exception e){
    		throw new IOException("Errore nella lettura : il file " + nomeFileTesta + " e'errato ");
    	}
    }
    
	/** Legge il file con le lunghezze dei beans */
	private Hashtable leggiTipiBeans() throws IOException{

		// The key is the text before the first "=", and the length is the second "*" field, or "0"
		// if there is none: "AB=x*7" maps AB to "7", and "CD=y" maps CD to "0". A repeated type
		// keeps its last length, and an empty line makes nextToken throw, which is reported as a
		// malformed file.
		try{
			Hashtable hTipiBeans = new Hashtable();
			LineNumberReader lettore = new LineNumberReader(new InputStreamReader(this.getClass().getResourceAsStream(MetodiUtili.getInputStreamDati(IConst_risorse.FILE_GERICO_BEANS))));
			String linea = "";
			String tipo = "";
			String lunghezza = "";
		      linea =lettore.readLine();
		      StringTokenizer st = null;
		      while (linea != null)
		      {
		  	//leggo tipo
		        st = new StringTokenizer(linea , "=");
		      	  tipo = st.nextToken();
		  	//recupero la lunghezza
		        st = new StringTokenizer(linea , "*");
		        st.nextToken();
		        if(st.hasMoreElements()) 
		        		lunghezza = st.nextToken();
		        else
		        	lunghezza = "0";
		     		  	      
		        hTipiBeans.put(tipo,lunghezza);
		        linea =lettore.readLine(); 
		        st = null;
		      }
			  lettore.close();
		  return hTipiBeans;
		}catch (FileNotFoundException fnfe){
			throw new IOException("File " + IConst_risorse.FILE_GERICO_BEANS + " non trovato");
		}catch (IOException io){
			throw new IOException("Errore nella lettura del file " + IConst_risorse.FILE_GERICO_BEANS);
		}catch (Exception e){
			throw new IOException("Errore in lettura del file : file " + IConst_risorse.FILE_GERICO_BEANS + " errato ");
		}
	}
	
    /**
     * Prints the beans table for a quick check; it calls leggiTipiBeans directly, so the cache
     * field is left unset.
     */
    public static void main(String[] args) {
    	
        try {
			LeggiRisorse l = new LeggiRisorse();
            Hashtable h = l.leggiTipiBeans();
            System.out.println(h);
        } catch (IOException io) {
            io.printStackTrace();
        }

    }
    
    
}
