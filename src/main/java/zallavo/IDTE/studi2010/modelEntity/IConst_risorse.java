/*
 * Names the program's data resources as strings made of a shared dotted prefix, an area name, a
 * base name and a suffix, plus a few values read from system properties. The names are dotted, not
 * file-system paths; LeggiRisorse passes them through MetodiUtili.getInputStreamDati before
 * opening them as class-path resources. Constants built only from literals are compile-time
 * constants that javac copies into each class using them, so changing PATH or a suffix means
 * recompiling those classes as well. The three System-based values are read once, when the
 * interface is initialised.
 */
package zallavo.IDTE.studi2010.modelEntity;

import java.io.File;

/** Costanti di utilizzo generale */

public interface IConst_risorse {
    
    /**
     * Depends on the platform, such as "\n" or "\r\n", so text joined with it differs between
     * systems; LeggiRisorse.leggiFileHelp uses a fixed "\r\n" instead.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
     /**
      * Resolves a one-space file name against the working directory and trims the trailing space,
      * which leaves the directory plus a separator: with a working directory of /opt/app the value
      * is "/opt/app/".
      */
     public static final String PATH_INIZIALE = (new File(" ").getAbsolutePath().trim());
    /**
     * Root of each dotted name below; every area constant adds "." and a package name to it.
     */
    public static final String PATH = "zallavo.IDTE.studi2010";
   	public static final String PATH_DATI_VISUALIZZATORE = PATH+".studi.EstraiValori"; 
    /**
     * Unlike the other area prefixes this one ends with a dot, so callers append a bare name to it
     * directly.
     */
    public static final String PATH_DATI_CALCOLO = PATH+".gericomotore.calcolo."; 
    public static final String PATH_DECOD = PATH+".decod"; 
    public static final String PATH_ANOMALIE = PATH+".anomalie"; 
    
    // PATH dei file con i dati per la parte giuridica (tranne matrici) 
	public static final String PATH_GERICO = PATH+".dati_gerico";	
	public static final String PATH_GERICOAS = PATH+".dati_as";	
	public static final String PATH_PARAMETRI = PATH+".dati_parametri";	
   
    //Suffissi
	public static final String SUFFISSO_DATI = ".txt";
	public static final String SUFFISSO_MATRICI = ".ser"; 
	public static final String SUFFISSO_PARAMETRI = ".prm"; 
	
    
	//File dati per la parte giuridica
	public final static String FILE_GERICO_TESTA = PATH_GERICO + ".testa" + SUFFISSO_DATI;
	/**
	 * Each name is prefix, file name and suffix, so this one is
	 * "zallavo.IDTE.studi2010.dati_gerico.nat_giur.txt".
	 */
	public final static String FILE_GERICO_NATGIUR = PATH_GERICO + ".nat_giur" + SUFFISSO_DATI;
	/**
	 * Read by LeggiRisorse.leggiCodiciStudio, which needs at least three "*"-separated fields on
	 * every line.
	 */
	public final static String FILE_GERICO_GRCFILE = PATH_GERICO + ".grcfile" + SUFFISSO_DATI;
	public final static String FILE_GERICO_SETTMERC_TG61 = PATH_GERICO + ".settmerctg61" + SUFFISSO_DATI;
	public final static String FILE_GERICO_SETTMERC_TM03 = PATH_GERICO + ".settmerctm03" + SUFFISSO_DATI;
	public final static String FILE_GERICO_CC = PATH_GERICO + ".cc" + SUFFISSO_DATI;
	/**
	 * Read by LeggiRisorse.leggiTipiBeans: each line maps the text before "=" to a fixed length,
	 * taken from the second "*" field or set to 0 when there is none.
	 */
	public final static String FILE_GERICO_BEANS = PATH_GERICO + ".beans" + SUFFISSO_DATI;
	public final static String FILE_GERICO_PROVINCIE = PATH_GERICO + ".provincie" + SUFFISSO_DATI;
	public final static String FILE_GERICO_INSTALLATI = PATH_GERICO + ".grcfile" + SUFFISSO_DATI;
	public final static String FILE_GERICO_MATTONE_F = PATH_GERICO + ".mattonef" + SUFFISSO_DATI;
	public final static String FILE_GERICO_MATTONE_G = PATH_GERICO + ".mattoneg" + SUFFISSO_DATI;
	public final static String FILE_GERICO_TRASPRO = PATH_GERICO + ".traspro" + SUFFISSO_DATI;
	public final static String FILE_GERICO_STUDIEURO = PATH_GERICO + ".studi_euro" + SUFFISSO_DATI;
	public final static String FILE_GERICO_MARGINALI = PATH_GERICO + ".marginali" + SUFFISSO_DATI;
	public final static String FILE_GERICO_DESCTER = PATH_GERICO + ".descter" + SUFFISSO_DATI;
	public final static String FILE_GERICO_SG50UPROV = PATH_GERICO + ".sg50tpro" + SUFFISSO_DATI;
	public final static String FILE_GERICO_SG50UREG = PATH_GERICO + ".sg50treg" + SUFFISSO_DATI;

	public final static String FILE_GERICO_SETTMERC_BEVANDE = PATH_GERICO + ".settmercbevande" + SUFFISSO_DATI;
	//File dati Modelli AS
	
	public final static String FILE_AS_TESTA = PATH_GERICOAS + ".testaas" + SUFFISSO_DATI;
	public final static String FILE_AS_TESTAM = PATH_GERICOAS + ".testam" + SUFFISSO_DATI;
	public final static String FILE_AS_TESTAN = PATH_GERICOAS + ".testan" + SUFFISSO_DATI;
	
	public final static String FILE_AS_ANNOSEPAM = PATH_GERICOAS + ".annosepam" + SUFFISSO_DATI;
	public final static String FILE_AS_ANNOSEPAN = PATH_GERICOAS + ".annosepan" + SUFFISSO_DATI;
	public final static String FILE_AS_CODATTIV = PATH_GERICOAS + ".codattiv" + SUFFISSO_DATI;
	public final static String FILE_AS_CODSTUDI = PATH_GERICOAS + ".codstudi" + SUFFISSO_DATI;
	public final static String FILE_AS_CODINDEX = PATH_GERICOAS + ".codIndex" + SUFFISSO_DATI;
	public final static String FILE_AS_CODICI = PATH_GERICOAS + ".codici" + SUFFISSO_DATI;
	public final static String FILE_AS_IMPRESA = PATH_GERICOAS + ".impresa" + SUFFISSO_DATI;
	
	public final static String FILE_AS_MULTIPLI = PATH_GERICOAS + ".multipli" + SUFFISSO_DATI;
	public final static String FILE_AS_COEFFICIENTI = PATH_GERICOAS + ".coefficientias" + SUFFISSO_DATI;
	
	
	/**File dati parametri*/
	public final static String FILE_PARAMETRI_TESTA = PATH_PARAMETRI + ".testa_parametri" + SUFFISSO_DATI;
	public final static String FILE_PARAMETRI = PATH_PARAMETRI + ".parametri" + SUFFISSO_DATI;
	public final static String FILE_PARAMETRI_ATTIVITA = PATH_PARAMETRI + ".atti2007" + SUFFISSO_DATI;
	public final static String FILE_PARAMETRI_ATTIVITA_93 = PATH_PARAMETRI + ".attivita" + SUFFISSO_DATI;
	public final static String FILE_PARAMETRI_ATTIVITA_RACCORDO = PATH_PARAMETRI + ".raccordo19932007" + SUFFISSO_DATI;
	
	
	//file di help delle anomalie e delle decodifiche degli errori
	public final static String FILE_ANOMALIE_HELP = PATH_ANOMALIE + ".help" + SUFFISSO_DATI;
	public final static String FILE_DECOD_ERRORI = PATH_DECOD + ".erroristudi" + SUFFISSO_DATI;
	
	
}
