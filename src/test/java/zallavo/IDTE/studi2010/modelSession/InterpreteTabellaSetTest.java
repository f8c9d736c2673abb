/*
 * Loads one study table from the packaged resources and checks how it is split into sections. The
 * sections must keep file order, their lines must come out as written with the bracketed heading
 * first, and the panel section is reached through its own getter. Looking up a type that is absent
 * gives an empty array, not null.
 */
package zallavo.IDTE.studi2010.modelSession;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2010.modelEntity.IConst_risorse;
import zallavo.IDTE.studi2010.modelEntity.InterpreteTabellaSet;

public class InterpreteTabellaSetTest {

	@Test
	public void sezioniPannelliEMattone() {
		final InterpreteTabellaSet tabella = new InterpreteTabellaSet(IConst_risorse.PATH_GERICO + ".um40a.txt");
		final SezioneTabella[] sezioni = tabella.getSezioni();
		// Expected record letters in file order; both the count and each position are checked.
		final String[] record = { "S", "A", "B", "D", "T", "F" };
		assertEquals(record.length, sezioni.length);
		for (int i = 0; i < record.length; i++)
			assertEquals(record[i], sezioni[i].getRecord());
		assertEquals("Studio UM40A - Commercio al dettaglio di fiori e piante", sezioni[0].righe[1]);
		// The lower-case key "b" must still return one section, while the absent type "G" returns
		// a zero-length array.
		assertEquals(1, tabella.getSezioniPerTipo("b").length);
		assertEquals(0, tabella.getSezioniPerTipo("G").length);
		// The section's lines include its bracketed heading as the first element, followed by the
		// field lines unchanged.
		assertArrayEquals(new String[] { "[F*Elementi contabili*1]", "N*F00201*Esistenze iniziali*11",
				"N*F00401*Rimanenze finali*11", "N*F01201*Spese per lavoro dipendente*11", "N*F01202*Parte deducibile*11" },
				sezioni[5].righe);
		assertEquals("pannelli", tabella.getSezioneTabellaPannelli().getRecord());
		assertEquals(2, tabella.getSezioneTabellaPannelli().righe.length);
	}
}
