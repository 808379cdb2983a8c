/*
 * Builds a folder with nested files and a log, plus a single file, zips both through a name filter
 * and reads the archive back, checking each entry's name and one-character content.
 */
package eu.eltato.dependency.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.eltato.dependency.utils.io.FileOutput;
import eu.eltato.dependency.utils.zip.Zipper;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipperTest {

	@TempDir
	File folder;

	@Test
	void zipsFoldersAndFilesThroughTheFilter() throws Exception {
		File source = new File(folder, "source");
		FileOutput.to(new File(source, "a.txt")).writeString("A");
		FileOutput.to(new File(source, "sub/b.txt")).writeString("B");
		FileOutput.to(new File(source, "skip.log")).writeString("-");
		File single = new File(folder, "single.txt");
		FileOutput.to(single).writeString("S");
		File zip = new File(folder, "out.zip");

		// Folder contents are stored relative to the folder, as a.txt and sub/b.txt, and a single
		// file under its own name. The filter drops names ending in .log.
		Zipper.to(zip).add(source).add(single).filter(name -> !name.endsWith(".log")).zip();

		Map<String, String> entries = new TreeMap<String, String>();
		try (ZipFile file = new ZipFile(zip)) {
			for (ZipEntry entry : Collections.list(file.entries()))
				entries.put(entry.getName(), String.valueOf((char) file.getInputStream(entry).read()));
		}
		Map<String, String> expected = new TreeMap<String, String>();
		expected.put("a.txt", "A");
		expected.put("sub/b.txt", "B");
		expected.put("single.txt", "S");
		assertEquals(expected, entries);

		// Zipping with nothing added fails with AssertionError.
		assertThrows(AssertionError.class, () -> Zipper.to(zip).zip());
	}
}
