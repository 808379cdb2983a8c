/*
 * Checks that FileOutput creates missing parent folders, that the write methods replace the file
 * and the append methods add to it, and that several strings are joined by the line separator with
 * none after the last.
 */
package eu.eltato.dependency.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.eltato.dependency.utils.io.FileOutput;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileOutputTest {

	@TempDir
	File folder;

	@Test
	void writesAndAppendsInMissingFolders() throws Exception {
		File file = new File(folder, "a/b/out.txt");
		String n = System.lineSeparator();
		FileOutput.to(file).writeString("old text");
		// Replaces "old text", so that text never reaches the expected result.
		FileOutput.to(file).writeStrings("one", "two");
		FileOutput.to(file).appendString(n);
		FileOutput.to(file).appendStrings(Arrays.asList("three", "four"));
		FileOutput.to(file).appendChars(new char[] { '!' });
		assertEquals("one" + n + "two" + n + "three" + n + "four!", read(file));

		FileOutput.to(file).writeChars(new char[] { 'x' });
		assertEquals("x", read(file));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
