package com.ibm.ftt.resources.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristics;
import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristicsRegistry;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5 to 10: members, sequential data sets and PDSs within MVS, and the rules they rest on. */
class MvsCopyTest extends CopyTestSupport
{
	private final ZOS2ZOSCopyManager manager = new ZOS2ZOSCopyManager();

	@BeforeEach
	void makeDataSets() throws Exception
	{
		write("zos/SYSA/mvs/ME.SRC/PROG1", "prog1\n");
		write("zos/SYSA/mvs/ME.SRC/PROG2", "prog2\n");
		write("zos/SYSA/mvs/ME.COPY/OLD", "old\n");
		write("zos/SYSA/mvs/ME.SEQ", "seq\n");
		append("zos/SYSA/datasets.properties", "ME.SRC.RECFM=VB", "ME.SRC.LRECL=255", "ME.SRC.BLKSIZE=27998", "ME.SRC.UNITS=CYLINDER",
				"ME.SRC.PRIMARY=10", "ME.SRC.SECONDARY=5", "ME.SRC.DIRBLK=20", "ME.SRC.STORCLASS=SC1");
	}

	@Test
	void copiesMemberIntoPdsKeepingItsNameOrUnderANewOne() throws Exception
	{
		manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), false, monitor);
		manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), "NEW", false, monitor);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.COPY/PROG1"));
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.COPY/NEW"));
	}

	@Test
	void streamsMemberBetweenCodePages() throws Exception
	{
		append("zos/SYSA/datasets.properties", "ME.COPY.HOSTCP=IBM-1047");
		manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), false, monitor);
		append("zos/preferences.properties", "bidi.enabled=true");
		manager.copy(zos("ME.SRC", "PROG2"), zos("ME.COPY", null), false, monitor);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.COPY/PROG1"));
		assertEquals("prog2\n", read("zos/SYSA/mvs/ME.COPY/PROG2"));
	}

	@Test
	void copiesLoadModulesOnlyBetweenRecordFormatU() throws Exception
	{
		write("zos/SYSA/mvs/ME.LOAD/MOD1", "\u0000mod");
		write("zos/SYSA/mvs/ME.LOAD2/KEEP", "");
		append("zos/SYSA/datasets.properties", "ME.LOAD.RECFM=U", "ME.LOAD2.RECFM=U");
		manager.copy(zos("ME.LOAD", "MOD1"), zos("ME.LOAD2", null), false, monitor);
		assertEquals("\u0000mod", read("zos/SYSA/mvs/ME.LOAD2/MOD1"));
		OperationFailedException e = assertThrows(OperationFailedException.class, () -> manager.copy(zos("ME.SRC", "PROG1"), zos("ME.LOAD2", null), false, monitor));
		assertTrue(e.getMessage().contains("2037"), e.getMessage());
		assertFalse(exists("zos/SYSA/mvs/ME.LOAD2/PROG1"));
	}

	@Test
	void replacesExistingMemberOnlyWithForce() throws Exception
	{
		OperationFailedException e = assertThrows(OperationFailedException.class, () -> manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), "OLD", false, monitor));
		assertTrue(e.getMessage().contains("already exists"), e.getMessage());
		assertEquals("old\n", read("zos/SYSA/mvs/ME.COPY/OLD"));
		manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), "OLD", true, monitor);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.COPY/OLD"));
	}

	@Test
	void copiesMemberOntoMember() throws Exception
	{
		manager.copy(zos("ME.SRC", "PROG1"), zos("ME.COPY", "OLD"), false, monitor);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.COPY/OLD"));
	}

	@Test
	void copiesSequentialDataSetOrMemberToCatalog() throws Exception
	{
		manager.copy(zos("ME.SEQ", null), zos(null, null), "ME.SEQ2", false, monitor);
		manager.copy(zos("ME.SRC", "PROG1"), zos(null, null), "ME.PROG1", false, monitor);
		assertEquals("seq\n", read("zos/SYSA/mvs/ME.SEQ2"));
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.PROG1"));
		assertEquals("255", properties("zos/SYSA/datasets.properties").getProperty("ME.PROG1.LRECL"));
		write("zos/SYSA/mvs/ME.SEQ", "seq2\n");
		assertThrows(OperationFailedException.class, () -> manager.copy(zos("ME.SEQ", null), zos(null, null), "ME.SEQ2", false, monitor));
		assertEquals("seq\n", read("zos/SYSA/mvs/ME.SEQ2"));
		manager.copy(zos("ME.SEQ", null), zos(null, null), "ME.SEQ2", true, monitor);
		assertEquals("seq2\n", read("zos/SYSA/mvs/ME.SEQ2"));
	}

	@Test
	void copiesPdsToCatalogAllocatedLikeItsSource() throws Exception
	{
		append("zos/preferences.properties", "com.ibm.ftt.rse.mvs.preferences.mvs.copy.sms.details=true");
		manager.copy(zos("ME.SRC", null), zos(null, null), "ME.NEW", false, monitor);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.NEW/PROG1"));
		assertEquals("prog2\n", read("zos/SYSA/mvs/ME.NEW/PROG2"));
		Properties attributes = properties("zos/SYSA/datasets.properties");
		Map<String, String> expected = Map.of("RECFM", "VB", "LRECL", "255", "UNITS", "CYLINDER", "PRIMARY", "10", "SECONDARY", "5", "DIRBLK", "20",
				"DSORG", "PO", "STORCLASS", "SC1");
		expected.forEach((key, value) -> assertEquals(value, attributes.getProperty("ME.NEW." + key), key));
	}

	@Test
	void asksBeforeOverwritingMembersOfAnExistingCopy() throws Exception
	{
		manager.copy(zos("ME.SRC", null), zos("ME.COPY", null), "ME.NEW", false, monitor);
		write("zos/SYSA/mvs/ME.SRC/PROG1", "changed\n");
		write("zos/SYSA/mvs/ME.SRC/PROG3", "prog3\n");

		int[] pressed = answer("No to All");
		manager.copy(zos("ME.SRC", null), zos(null, null), "ME.NEW", false, monitor);
		assertEquals(1, pressed[0]);
		assertEquals("prog1\n", read("zos/SYSA/mvs/ME.NEW/PROG1"));
		assertEquals("prog3\n", read("zos/SYSA/mvs/ME.NEW/PROG3"));

		pressed = answer("Details >>", "Yes");
		manager.copy(zos("ME.SRC", null), zos(null, null), "ME.NEW", false, monitor);
		assertEquals(2, pressed[0]);
		assertEquals("/ME.NEW/PROG1\n/ME.NEW/PROG2\n/ME.NEW/PROG3\n", shownText);
		assertEquals("changed\n", read("zos/SYSA/mvs/ME.NEW/PROG1"));
	}

	@Test
	void refusesMoveAndPairsOutsideValidCopyCombos()
	{
		assertThrows(UnsupportedOperationException.class, () -> manager.move(zos("ME.SRC", "PROG1"), zos("ME.COPY", null), false, monitor));
		assertThrows(UnsupportedOperationException.class, () -> manager.copy(zos("ME.SRC", null), hfs("/u/me"), "X", false, monitor));
		assertTrue(exists("zos/SYSA/mvs/ME.SRC/PROG1"));
		assertFalse(exists("zos/SYSA/hfs/u/me/X"));
	}

	@Test
	void extractsCharacteristicsFromSpaceForm()
	{
		DataSetCharacteristicsRegistry registry = DataSetCharacteristicsRegistry.getRegistry();
		Hashtable<String, String> listdsi = new Hashtable<String, String>(Map.of("SPACE", "300,150", "ADIRBLK", "NO_LIM", "RECFM", "V,B,A", "LRECL", ".",
				"DSSMS", "PROGRAM_LIBRARY", "VOLUME", ".", "MGMTCLASS", "MC1"));
		DataSetCharacteristics pds = registry.extractCharacteristics(listdsi, false, true);
		assertEquals("300", pds.getFirstExtentBlocks());
		assertEquals("150", pds.getSecondaryBlocks());
		assertEquals("20", pds.getDirectoryBlocks());
		assertEquals("VBA", pds.getRecordFormat());
		assertEquals("", pds.getRecordLength());
		assertEquals("", pds.getVolumeSerial());
		assertEquals("LIBRARY(PDSE)", pds.getDataSetNameType());
		assertEquals("MC1", pds.getManagementClass());

		listdsi.put("SPACE", "300");
		DataSetCharacteristics seq = registry.extractCharacteristics(listdsi, true, false);
		assertNull(seq.getSecondaryBlocks());
		assertEquals("0", seq.getDirectoryBlocks());
		assertEquals("", seq.getDataSetNameType());
		assertNull(seq.getManagementClass());
	}

	@Test
	void extractsCharacteristicsFromPrimaryFormOrNone()
	{
		DataSetCharacteristicsRegistry registry = DataSetCharacteristicsRegistry.getRegistry();
		Hashtable<String, String> listdsi = new Hashtable<String, String>(Map.of("PRIMARY", "10", "UNITS", "TRACK", "DSORG", "PO", "RECFM", "FB",
				"ADIRBLK", "7", "DSSMS", "PDS"));
		DataSetCharacteristics pds = registry.extractCharacteristics(listdsi, false, false);
		assertEquals("10", pds.getFirstExtentBlocks());
		assertEquals("0", pds.getSecondaryBlocks());
		assertEquals("TRACKS", pds.getType());
		assertEquals("PO", pds.getOrganization());
		assertEquals("7", pds.getDirectoryBlocks());
		assertEquals("PDS", pds.getDataSetNameType());

		listdsi.remove("UNITS");
		listdsi.remove("RECFM");
		DataSetCharacteristics bare = registry.extractCharacteristics(listdsi, false, false);
		assertEquals("10", bare.getFirstExtentBlocks());
		assertNull(bare.getType());
		assertNull(bare.getRecordFormat());

		listdsi.remove("PRIMARY");
		assertNull(registry.extractCharacteristics(listdsi, false, false));
	}
}
