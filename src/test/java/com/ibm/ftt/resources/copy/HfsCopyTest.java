package com.ibm.ftt.resources.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 4: HFS files and members through the remote shell. */
class HfsCopyTest extends CopyTestSupport
{
	@BeforeEach
	void makeFiles() throws Exception
	{
		write("zos/SYSA/hfs/u/me/hello.txt", "hello\n");
		write("zos/SYSA/mvs/ME.SRC/PROG1", "prog1\n");
		append("zos/properties.properties", "SYSA\\:/u/me/hello.txt\\#color=blue", "SYSA\\:/ME.SRC/PROG1\\#owner=me");
	}

	@Test
	void copiesHfsFileIntoPdsUnderItsOwnOrAGivenName() throws Exception
	{
		new HFS2ZOSCopyManager().copy(hfs("/u/me/hello.txt"), zos("ME.SRC", null), false, monitor);
		new HFS2ZOSCopyManager().copy(hfs("/u/me/hello.txt"), zos("ME.SRC", null), "NEWMEM", false, monitor);
		assertEquals("hello\n", read("zos/SYSA/mvs/ME.SRC/HELLO"));
		assertEquals("hello\n", read("zos/SYSA/mvs/ME.SRC/NEWMEM"));
		assertTrue(exists("zos/SYSA/hfs/u/me/hello.txt"));
	}

	@Test
	void copiesBinaryFileWithBinaryFlag() throws Exception
	{
		write("zos/SYSA/hfs/u/me/x.bin", "\u0001\u0002");
		PrintStream out = System.out;
		ByteArrayOutputStream shell = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shell, true));
		try
		{
			new HFS2ZOSCopyManager().copy(hfs("/u/me/x.bin"), zos("ME.SRC", null), false, monitor);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(shell.toString().contains("cp -F bin"), shell.toString());
		assertEquals("\u0001\u0002", read("zos/SYSA/mvs/ME.SRC/X"));
	}

	@Test
	void refusesTargetOnAnotherSystem() throws Exception
	{
		Files.createDirectories(root.resolve("zos/SYSB/mvs/ME.SRC"));
		assertThrows(UnsupportedOperationException.class, () -> new HFS2ZOSCopyManager().copy(hfs("/u/me/hello.txt"), zos("SYSB", "ME.SRC", null), false, monitor));
		assertThrows(UnsupportedOperationException.class, () -> new ZOS2HFSCopyManager().copy(zos("SYSB", "ME.SRC", null), hfs("/u/me"), "X", false, monitor));
		assertFalse(exists("zos/SYSB/mvs/ME.SRC/HELLO"));
	}

	@Test
	void movesHfsFileIntoPdsWithItsProperties() throws Exception
	{
		new HFS2ZOSCopyManager().move(hfs("/u/me/hello.txt"), zos("ME.SRC", null), false, monitor);
		assertFalse(exists("zos/SYSA/hfs/u/me/hello.txt"));
		assertEquals("hello\n", read("zos/SYSA/mvs/ME.SRC/HELLO"));
		Properties properties = properties("zos/properties.properties");
		assertEquals("blue", properties.getProperty("SYSA:/ME.SRC#color"));
		assertFalse(properties.containsKey("SYSA:/u/me/hello.txt#color"));
	}

	@Test
	void copiesMemberToHfsDirectoryWithItsProperties() throws Exception
	{
		new ZOS2HFSCopyManager().copy(zos("ME.SRC", "PROG1"), hfs("/u/me"), false, monitor);
		new ZOS2HFSCopyManager().copy(zos("ME.SRC", "PROG1"), hfs("/u/me"), "prog1.cbl", false, monitor);
		assertEquals("prog1\n", read("zos/SYSA/hfs/u/me/PROG1"));
		assertEquals("prog1\n", read("zos/SYSA/hfs/u/me/prog1.cbl"));
		assertEquals("me", properties("zos/properties.properties").getProperty("SYSA:/u/me/prog1.cbl#owner"));
		assertTrue(exists("zos/SYSA/mvs/ME.SRC/PROG1"));
	}

	@Test
	void movesMemberToHfsDirectory() throws Exception
	{
		new ZOS2HFSCopyManager().move(zos("ME.SRC", "PROG1"), hfs("/u/me"), false, monitor);
		assertFalse(exists("zos/SYSA/mvs/ME.SRC/PROG1"));
		assertEquals("prog1\n", read("zos/SYSA/hfs/u/me/PROG1"));
	}
}
