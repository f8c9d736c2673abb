/*
 * Tests the resource reader against packaged resources and a temporary file. It captures what main
 * prints and reads the study codes, a help text, two column tables and the header layout, then
 * checks each result's size and sample string pairs. Each missing-file case must raise an
 * IOException whose message ends with "non trovato".
 */
package zallavo.IDTE.studi2010.modelEntity;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LeggiRisorseTest {

	/**
	 * JUnit 5 makes a new test-class instance for each test method by default, so every test gets
	 * its own reader.
	 */
	private final LeggiRisorse leggiRisorse = new LeggiRisorse();

	@Test
	public void mainStampaITipiBeans() {
		// System.out is global, so the original stream is kept and put back in the finally block;
		// otherwise every later test would print into this buffer, even if main throws.
		final PrintStream out = System.out;
		final ByteArrayOutputStream stampa = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stampa));
		try {
			LeggiRisorse.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// main's printout is expected to carry these exact key=value texts, so changing how it
		// formats its lines breaks this check.
		assertTrue(stampa.toString().contains("CF=16"));
		assertTrue(stampa.toString().contains("AN=0"));
	}

	@Test
	public void leggiCodiciStudio() throws IOException {
		// The result is a raw Vector whose elements are String[] pairs, so each element must be
		// cast before comparing.
		final Vector codici = leggiRisorse.leggiCodiciStudio();
		assertEquals(6, codici.size());
		assertArrayEquals(new String[] { "464410", "UM37U" }, (String[]) codici.elementAt(0));
		assertArrayEquals(new String[] { "620100", "TK27U" }, (String[]) codici.elementAt(5));
	}

	@Test
	public void leggiFileTieneIRecord(@TempDir File cartella) throws IOException {
		final File file = new File(cartella, "fornitura.txt");
		// The five lines start with different characters; the assertion below expects three
		// records, so leggiFile returns only some lines, not every line.
		Files.write(file.toPath(), "A00001\nQ00001\nU00002\nz00003\nX00004\n".getBytes());
		assertEquals(3, leggiRisorse.leggiFile(file.getPath()).size());
		// An absent path must raise an IOException rather than yield an empty Vector.
		final IOException e = assertThrows(IOException.class, () -> leggiRisorse.leggiFile(new File(cartella, "assente").getPath()));
		assertTrue(e.getMessage().endsWith("non trovato"));
	}

	@Test
	public void leggiFileHelp() throws IOException {
		assertTrue(leggiRisorse.leggiFileHelp(IConst_risorse.FILE_ANOMALIE_HELP).toString().startsWith("Anomalie dei campi:\r\n016"));
	}

	@Test
	public void leggiTabellaDelloStudio() throws IOException {
		// The caller passes in the Vector to fill; the returned one is what gets checked.
		final Vector specifiche = leggiRisorse.leggiTabella(new Vector(), IConst_risorse.PATH_GERICO + ".um40a.txt", false);
		assertEquals(6, specifiche.size());
		assertArrayEquals(new String[] { "Soci con occupazione prevalente", "3" }, (String[]) specifiche.elementAt(0));
		assertArrayEquals(new String[] { "Servizi per cerimonie", "1" }, (String[]) specifiche.elementAt(5));
	}

	@Test
	public void leggiTabellaSaltiEFine() throws IOException {
		final Vector specifiche = leggiRisorse.leggiTabella(new Vector(), IConst_risorse.PATH_GERICO + ".prova.txt", false);
		assertEquals(5, specifiche.size());
		assertArrayEquals(new String[] { "Ricavo/Compenso puntuale", "5" }, (String[]) specifiche.elementAt(0));
		// Entries whose name is "#" are expected in the result, so they are kept as entries and
		// not dropped.
		assertArrayEquals(new String[] { "#", "7" }, (String[]) specifiche.elementAt(1));
		assertArrayEquals(new String[] { "Flag omocodice CAF", "1" }, (String[]) specifiche.elementAt(2));
		assertArrayEquals(new String[] { "Chiave#", "3" }, (String[]) specifiche.elementAt(3));
		assertArrayEquals(new String[] { "#", "4" }, (String[]) specifiche.elementAt(4));
		final IOException e = assertThrows(IOException.class, () -> leggiRisorse.leggiTabella(new Vector(), IConst_risorse.PATH_GERICO + ".assente.txt", false));
		assertTrue(e.getMessage().endsWith("non trovato"));
	}

	@Test
	public void leggiTesta() throws IOException {
		final Vector specifiche = new Vector();
		// The return value is ignored because leggiTesta fills the passed Vector in place.
		leggiRisorse.leggiTesta(specifiche, IConst_risorse.FILE_GERICO_TESTA);
		assertEquals(4, specifiche.size());
		assertArrayEquals(new String[] { "CodiceFiscale", "16" }, (String[]) specifiche.elementAt(0));
		assertArrayEquals(new String[] { "NumeroMesi", "2" }, (String[]) specifiche.elementAt(2));
	}
}
