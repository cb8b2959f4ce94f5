/*
 * Covers ZOS2ZOSCopyManager copies whose source is a workspace file or folder or an HFS file: into
 * a PDS, into the catalog as a new data set, and within the workspace or HFS. Attributes for a new
 * data set come from ME.SRC when the source sits under a folder path ending in that data set name,
 * and from the allocate wizard otherwise. The Proposer nested class gives a binary mapping for
 * .map files.
 */
package com.ibm.ftt.resources.copy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.ftt.resources.copy.preallocate.DataSetPreallocator;
import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.MVSFileMapping;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.util.extension.IMappingProposer;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 11 to 16: workspace and HFS files through copyToFolder. */
class WorkspaceCopyTest extends CopyTestSupport
{
	/** Proposes a binary mapping for files with the extension map; registered as a service. */
	public static class Proposer implements IMappingProposer
	{
		/**
		 * Returns null for any file whose extension is not "map", so only b.map gets the binary
		 * transfer mode.
		 */
		public IMVSFileMapping proposeMapping(IPhysicalFile source, IPhysicalResource target)
		{
			if (!"map".equals(source.getFileExtension()))
				return null;
			MVSFileMapping mapping = new MVSFileMapping();
			mapping.setTransferMode("binary");
			return mapping;
		}
	}

	private final ZOS2ZOSCopyManager manager = new ZOS2ZOSCopyManager();

	@BeforeEach
	void makeFiles() throws Exception
	{
		// Only ME.SRC has recorded attributes. The ws/P/SYSA/ME/ME.SRC folder mirrors it, and the
		// tests rely on that to take attributes from ME.SRC.
		write("zos/SYSA/mvs/ME.SRC/PROG1", "remote prog1\n");
		write("zos/SYSA/mvs/ME.COPY/X", "old x\n");
		append("zos/SYSA/datasets.properties", "ME.SRC.RECFM=VB", "ME.SRC.LRECL=255", "ME.SRC.BLKSIZE=27998", "ME.SRC.UNITS=CYLINDER", "ME.SRC.PRIMARY=10");
		write("ws/P/a.cbl", "a\n");
		write("ws/P/b.map", "b\n");
		write("ws/P/F/X.cbl", "x\n");
		write("ws/P/F/y.copy.txt", "y\n");
		write("ws/P/SYSA/ME/ME.SRC/PROG1.cbl", "local prog1\n");
		write("ws/P/SYSA/ME/ME.SRC/PROG2.cbl", "local prog2\n");
	}

	@Test
	void copiesWorkspaceFileIntoPdsUnderTheGivenName() throws Exception
	{
		manager.copy(ws("/P/a.cbl"), zos("ME.COPY", null), "AMEM", false, monitor);
		// b.map is the file the Proposer matches; the test asserts only that its bytes arrive
		// unchanged.
		manager.copy(ws("/P/b.map"), zos("ME.COPY", null), "BMEM", false, monitor);
		assertEquals("a\n", read("zos/SYSA/mvs/ME.COPY/AMEM"));
		assertEquals("b\n", read("zos/SYSA/mvs/ME.COPY/BMEM"));
	}

	@Test
	void copiesWorkspaceFolderIntoPdsAskingBeforeOverwriting() throws Exception
	{
		int[] pressed = answer("Yes");
		// Folder F holds X.cbl, which meets the existing ME.COPY(X), so exactly one dialog is
		// expected.
		manager.copy(ws("/P/F"), zos("ME.COPY", null), "F", false, monitor);
		assertEquals(1, pressed[0]);
		assertEquals("x\n", read("zos/SYSA/mvs/ME.COPY/X"));
		// y.copy.txt arrives as member Y, named from the part before its first dot, upper-cased.
		assertEquals("y\n", read("zos/SYSA/mvs/ME.COPY/Y"));
	}

	@Test
	void copiesFileLaidOutAsMemberToCatalogAllocatedLikeItsPds() throws Exception
	{
		manager.copy(ws("/P/SYSA/ME/ME.SRC/PROG1.cbl"), zos(null, null), "ME.FROMWS", false, monitor);
		assertEquals("local prog1\n", read("zos/SYSA/mvs/ME.FROMWS"));
		Properties attributes = properties("zos/SYSA/datasets.properties");
		assertEquals("VB", attributes.getProperty("ME.FROMWS.RECFM"));
		assertEquals("255", attributes.getProperty("ME.FROMWS.LRECL"));
		assertEquals("CYLINDER", attributes.getProperty("ME.FROMWS.UNITS"));
		// A copy from a file gives a sequential data set (PS), while record format, length and
		// units come from ME.SRC.
		assertEquals("PS", attributes.getProperty("ME.FROMWS.DSORG"));
	}

	@Test
	void copiesOtherFileToCatalogThroughTheAllocateWizard() throws Exception
	{
		// a.cbl sits outside any data-set-shaped folder, so the allocate wizard opens; pressing
		// Finish gives the FB record format checked below.
		int[] pressed = answer("Finish");
		manager.copy(ws("/P/a.cbl"), zos(null, null), "ME.WIZ", false, monitor);
		assertEquals(1, pressed[0]);
		assertEquals("a\n", read("zos/SYSA/mvs/ME.WIZ"));
		assertEquals("FB", properties("zos/SYSA/datasets.properties").getProperty("ME.WIZ.RECFM"));

		answer("Cancel");
		// Cancel ends the copy with this exact message and allocates nothing.
		OperationFailedException e = assertThrows(OperationFailedException.class, () -> manager.copy(ws("/P/a.cbl"), zos(null, null), "ME.WIZ2", false, monitor));
		assertEquals("The copy operation was cancelled.", e.getMessage());
		assertFalse(exists("zos/SYSA/mvs/ME.WIZ2"));
	}

	@Test
	void copiesFolderLaidOutAsPdsToCatalog() throws Exception
	{
		manager.copy(ws("/P/SYSA/ME/ME.SRC"), zos(null, null), "ME.WSPDS", false, monitor);
		assertEquals("local prog1\n", read("zos/SYSA/mvs/ME.WSPDS/PROG1"));
		assertEquals("local prog2\n", read("zos/SYSA/mvs/ME.WSPDS/PROG2"));
		Properties attributes = properties("zos/SYSA/datasets.properties");
		assertEquals("PO", attributes.getProperty("ME.WSPDS.DSORG"));
		assertEquals("255", attributes.getProperty("ME.WSPDS.LRECL"));

		write("ws/P/SYSA/ME/ME.NONE/N1.cbl", "n1\n");
		// ME.NONE has no recorded attributes, so the copy fails before any data set or member is
		// created.
		assertThrows(OperationFailedException.class, () -> manager.copy(ws("/P/SYSA/ME/ME.NONE"), zos(null, null), "ME.OTHER", false, monitor));
		assertFalse(exists("zos/SYSA/mvs/ME.WSPDS/N1"));
		assertFalse(exists("zos/SYSA/mvs/ME.OTHER"));
	}

	@Test
	void measuresFixedLinesAcrossReadBoundaries() throws Exception
	{
		int[] info = new int[4];
		String temp = root.resolve("retrieved").toString();
		// An anonymous subclass with an instance initializer is used to call retrieve from this
		// test.
		new DataSetPreallocator()
		{
			{
				retrieve(new ByteArrayInputStream("abcdefgh\r\n".repeat(1000).getBytes()), info, temp).close();
			}
		};
		// The input is 1000 lines of "abcdefgh\r\n", 10 bytes each, and these four numbers are
		// what retrieve records for it.
		assertArrayEquals(new int[] { 1, 1000, 8, 9000 }, info);
		// The retrieved file keeps all 10000 bytes, carriage returns included.
		assertEquals(10000, Files.size(root.resolve("retrieved")));
	}

	@Test
	void copiesWithinTheWorkspace() throws Exception
	{
		// Writing an empty file is what creates folder Q as a target.
		write("ws/Q/keep", "");
		manager.copy(ws("/P/a.cbl"), ws("/P/F"), "a2.cbl", false, monitor);
		manager.copy(ws("/P/a.cbl"), ws("/Q"), "a3.cbl", false, monitor);
		manager.copy(ws("/P/F"), ws("/Q"), "G", false, monitor);
		assertEquals("a\n", read("ws/P/F/a2.cbl"));
		assertEquals("a\n", read("ws/Q/a3.cbl"));
		assertEquals("x\n", read("ws/Q/G/X.cbl"));
	}

	@Test
	void copiesHfsAndWorkspaceFilesIntoHfsDirectory() throws Exception
	{
		write("zos/SYSA/hfs/u/me/hello.txt", "hello\n");
		// The empty file creates /u/other, since makeSystem creates only /u/me.
		write("zos/SYSA/hfs/u/other/keep", "");
		manager.copy(hfs("/u/me/hello.txt"), hfs("/u/other"), "hi.txt", false, monitor);
		manager.copy(ws("/P/a.cbl"), hfs("/u/other"), "a.cbl", false, monitor);
		assertEquals("hello\n", read("zos/SYSA/hfs/u/other/hi.txt"));
		assertEquals("a\n", read("zos/SYSA/hfs/u/other/a.cbl"));
	}
}
