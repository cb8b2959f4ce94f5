/*
 * Checks the plug-in calls that Example makes: member collision checks against a target PDS,
 * default attributes by file extension, and preallocator lookup by destination path. Members are
 * wrapped as MVSFileResource entries the same way Example does it, and dialogs are answered
 * through answer.
 */
package com.ibm.ftt.resources.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristics;
import com.ibm.ftt.resources.copy.preallocate.DataSetCharacteristicsRegistry;
import com.ibm.ftt.resources.copy.preallocate.DataSetPreallocator;
import com.ibm.ftt.resources.copy.preallocate.PBResourceMvsCopyUtils;
import com.ibm.ftt.resources.core.physical.IPhysicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 17 to 19: the calls that the host makes. */
class HostCallsTest extends CopyTestSupport
{
	/**
	 * PROG1 and PROG2 exist in both ME.SRC and ME.COPY, and PROG3 only in the source, so only the
	 * first two can collide.
	 */
	@BeforeEach
	void makeMembers() throws Exception
	{
		write("zos/SYSA/mvs/ME.SRC/PROG1", "new\n");
		write("zos/SYSA/mvs/ME.SRC/PROG2", "new\n");
		write("zos/SYSA/mvs/ME.SRC/PROG3", "new\n");
		write("zos/SYSA/mvs/ME.COPY/PROG1", "old\n");
		write("zos/SYSA/mvs/ME.COPY/PROG2", "old\n");
	}

	private static List<MVSFileResource> members(String... names)
	{
		List<MVSFileResource> members = new ArrayList<MVSFileResource>();
		for (String name : names)
		{
			IPhysicalResource member = zos("ME.SRC", name);
			MVSFileResource entry = new MVSFileResource((MVSFileSubSystem)member.getSystem().getSystemImplementation());
			entry.setName(name);
			entry.setZOSResource(member, false);
			members.add(entry);
		}
		return members;
	}

	/**
	 * The three rounds share one target and run in order: the "Yes" round relies on PROG1 still
	 * being in ME.COPY after the "No to All" round.
	 */
	@Test
	void checksMembersForCollisions() throws Exception
	{
		IPhysicalContainer target = (IPhysicalContainer)zos("ME.COPY", null);
		int[] pressed = answer("No to All");
		// PROG3 alone has no collision, so no dialog opens and nothing is pressed.
		assertTrue(PBResourceMvsCopyUtils.checkForCollisions(members("PROG3"), target).isEmpty());
		assertEquals(0, pressed[0]);
		pressed[0] = 1; // no dialog came: stop waiting for one

		answer("No to All");
		// After "No to All", both colliding names come back and the target member is left in
		// place.
		assertEquals(List.of("PROG1", "PROG2"), PBResourceMvsCopyUtils.checkForCollisions(members("PROG1", "PROG2", "PROG3"), target));
		assertTrue(exists("zos/SYSA/mvs/ME.COPY/PROG1"));

		answer("Yes");
		// After "Yes", the list is empty and ME.COPY(PROG1) is gone, while PROG2, which was not in
		// this call, stays.
		assertTrue(PBResourceMvsCopyUtils.checkForCollisions(members("PROG1", "PROG3"), target).isEmpty());
		assertFalse(exists("zos/SYSA/mvs/ME.COPY/PROG1"));
		assertTrue(exists("zos/SYSA/mvs/ME.COPY/PROG2"));
	}

	@Test
	void givesDefaultAttributesForSourceExtensions()
	{
		DataSetCharacteristicsRegistry registry = DataSetCharacteristicsRegistry.getRegistry();
		DataSetCharacteristics cobol = registry.getDefaultDataSetCharacteristics("cbl", true);
		assertEquals("FB", cobol.getRecordFormat());
		assertEquals("80", cobol.getRecordLength());
		assertEquals("BLOCK", cobol.getType());
		assertEquals("300", cobol.getFirstExtentBlocks());
		assertEquals("150", cobol.getSecondaryBlocks());
		assertEquals("PS", cobol.getOrganization());
		DataSetCharacteristics c = registry.getDefaultDataSetCharacteristics("c", true);
		assertEquals("VBA", c.getRecordFormat());
		assertEquals("16383", c.getRecordLength());
		// An extension with no registered defaults gives null rather than an empty entry.
		assertNull(registry.getDefaultDataSetCharacteristics("txt", true));
	}

	@Test
	void findsPreallocatorByDestinationPath()
	{
		// Passing null for both the data set and the member gives the catalog level used as a
		// target here.
		IPhysicalResource catalog = zos(null, null);
		DataSetPreallocator preallocator = DataSetPreallocator.getInstance(zos("ME.SRC", null), catalog, "ME.NEW");
		assertSame(preallocator, DataSetPreallocator.getInstance(catalog.getFullPath()));
		// With a PDS as destination instead of the catalog, getInstance returns null.
		assertNull(DataSetPreallocator.getInstance(zos("ME.SRC", null), zos("ME.COPY", null), "ME.NEW"));
	}
}
