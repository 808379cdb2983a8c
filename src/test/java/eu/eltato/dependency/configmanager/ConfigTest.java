/*
 * Exercises Config saving and loading end to end: a Sample with every supported field kind is
 * written as commented HOCON or compact JSON, read back from hand-written text, and checked for
 * how missing keys and wrong types are handled. The config manager is loaded once before all
 * tests. Every test builds its Sample through sample(), which deletes the file first because the
 * temporary folder is static and so shared by all tests. A last test checks the field order that
 * FieldComparator gives.
 */
package eu.eltato.dependency.configmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.eltato.dependency.configmanager.api.Config;
import eu.eltato.dependency.configmanager.api.annotations.Comment;
import eu.eltato.dependency.configmanager.api.annotations.Comments;
import eu.eltato.dependency.configmanager.api.annotations.FieldIsKey;
import eu.eltato.dependency.configmanager.api.annotations.Order;
import eu.eltato.dependency.configmanager.api.annotations.Path;
import eu.eltato.dependency.configmanager.api.annotations.Skip;
import eu.eltato.dependency.configmanager.api.exceptions.InvalidConfigurationException;
import eu.eltato.dependency.configmanager.v1_1.converter.FieldComparator;
import eu.eltato.dependency.deploader.api.DependencyLoader;
import eu.eltato.dependency.utils.reflection.ClassWrapper;
import eu.eltato.dependency.utils.reflection.FieldWrapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest
{
    @TempDir
    static File folder;

    @Comment("Main config")
    @Comments({"second line", "third line"})
    static class Sample extends Config
    {
        @Comment("The name")
        String name = "main";
        // @Path places this field under server, next to server_host, whose underscore also makes
        // it server.host; both end up in one server block.
        @Path("server.port")
        long port = 25565L;
        String server_host = "localhost";
        // Skipped, so neither SAVED nor the JSON ever contains secret.
        @Skip
        String secret = "hidden";
        boolean active = true;
        char letter = 'x';
        byte tiny = 1;
        short small = 2;
        int count = 3;
        float half = 0.5f;
        double ratio = 0.25;
        Part part = new Part();
        List<String> names = new ArrayList<>(Arrays.asList("a", "b"));
        // Integer list elements are written as quoted strings ("1", "2") and parsed back to
        // Integer on load.
        List<Integer> numbers = new ArrayList<>(Arrays.asList(1, 2));
        List<Part> parts = new ArrayList<>();
        // sample() adds one entry to each map and to parts, so their contents appear in SAVED.
        Map<String, Integer> scores = new HashMap<>();
        Map<Integer, Part> byId = new HashMap<>();

        @Override
        public File getFile()
        {
            return new File(folder, "sample.conf");
        }
    }

    @FieldIsKey
    @Comment("A part")
    static class Part extends Config
    {
        String part_name = "p";
        int size = 1;

        @Override
        public File getFile()
        {
            // No file of its own: a Part is only saved and loaded inside a Sample.
            return null;
        }
    }

    @BeforeAll
    static void loadConfigManager()
    {
        new DependencyLoader(new ConfigTest(), folder, Logger.getLogger("test"))
                .loadDependency("eu.eltato.dependency.configmanager.v1_1.ConfigManager");
    }

    /**
     * Expected file text: keys sorted alphabetically at every level, the class comments first,
     * each field comment as a # line above its key, and map keys such as 9 written as strings.
     */
    private static final String SAVED = "# Main config\n# second line\n# third line\n"
            + "active=true\nbyId {\n    # A part\n    \"9\" {\n        \"part_name\"=p\n        size=1\n    }\n}\n"
            + "count=3\nhalf=0.5\nletter=x\n# The name\nname=main\nnames=[\n    a,\n    b\n]\n"
            + "numbers=[\n    \"1\",\n    \"2\"\n]\n# A part\npart {\n    \"part_name\"=p\n    size=1\n}\n"
            + "parts=[\n    # A part\n    {\n        \"part_name\"=p\n        size=1\n    }\n]\n"
            + "ratio=0.25\nscores {\n    a=1\n}\nserver {\n    host=localhost\n    port=25565\n}\nsmall=2\ntiny=1\n";

    private static Sample sample()
    {
        Sample sample = new Sample();
        // Removes the file a previous test left, so load sees no file unless the test writes one.
        sample.getFile().delete();
        sample.scores.put("a", 1);
        sample.byId.put(9, new Part());
        sample.parts.add(new Part());
        return sample;
    }

    @Test
    void saveWritesCommentedHocon() throws IOException
    {
        Sample sample = sample();
        sample.save();
        assertEquals(SAVED, read(sample.getFile()));
    }

    @Test
    void saveToStringGivesCompactJson()
    {
        assertEquals("{\"active\":true,\"byId\":{\"9\":{\"part_name\":\"p\",\"size\":1}},\"count\":3,\"half\":0.5,"
                + "\"letter\":\"x\",\"name\":\"main\",\"names\":[\"a\",\"b\"],\"numbers\":[\"1\",\"2\"],"
                + "\"part\":{\"part_name\":\"p\",\"size\":1},\"parts\":[{\"part_name\":\"p\",\"size\":1}],"
                + "\"ratio\":0.25,\"scores\":{\"a\":1},\"server\":{\"host\":\"localhost\",\"port\":25565},"
                + "\"small\":2,\"tiny\":1}", sample().saveToString());
    }

    @Test
    void loadWithoutFileWritesIt() throws IOException
    {
        Sample sample = sample();
        sample.load();
        assertEquals(SAVED, read(sample.getFile()));
    }

    @Test
    void loadReadsEveryKindOfValue() throws IOException
    {
        Sample sample = sample();
        // ${?PATH} is an optional substitution filled from the environment. numbers mixes a quoted
        // and a bare element, and both become Integer.
        write(sample.getFile(), "active=false\nletter=y\ntiny=5\nsmall=300\ncount=42\nhalf=1.5\nratio=2.75\n"
                + "name=${?PATH}\nnames=[c]\nnumbers=[\"7\", 8]\npart { part_name=q, size=4 }\n"
                + "parts=[{ part_name=r, size=5 }]\nscores { z=26 }\nbyId { \"3\" { part_name=s, size=6 } }\n"
                + "server { host=example.org, port=80 }\n");
        sample.load();
        assertEquals(Arrays.asList(false, 'y', (byte) 5, (short) 300, 42, 1.5f, 2.75, System.getenv("PATH"), 80L, "example.org"),
                Arrays.asList(sample.active, sample.letter, sample.tiny, sample.small, sample.count, sample.half,
                        sample.ratio, sample.name, sample.port, sample.server_host));
        assertEquals(Arrays.asList("c"), sample.names);
        assertEquals(Arrays.asList(7, 8), sample.numbers);
        assertEquals(Arrays.asList("q", 4, "r", 5, "s", 6), Arrays.asList(sample.part.part_name, sample.part.size,
                sample.parts.get(0).part_name, sample.parts.get(0).size, sample.byId.get(3).part_name, sample.byId.get(3).size));
        assertEquals(Collections.singletonMap("z", 26), sample.scores);
    }

    @Test
    void loadFillsMissingKeysAndLeavesUpToDateFile() throws IOException
    {
        Sample sample = sample();
        // Only count and part.size are present, so the other keys are missing. Load keeps their
        // defaults and writes the whole file again with the two loaded values.
        write(sample.getFile(), "count=7\npart { size=4 }\n");
        sample.load();
        assertEquals(7, sample.count);
        assertEquals("p", sample.part.part_name);
        assertEquals(SAVED.replace("count=3", "count=7").replace("    size=1\n}\nparts", "    size=4\n}\nparts"), read(sample.getFile()));

        // A file that already has every key is not rewritten, so its extra comment survives.
        String upToDate = SAVED + "# kept as it is\n";
        sample = sample();
        write(sample.getFile(), upToDate);
        sample.load();
        assertEquals(upToDate, read(sample.getFile()));
    }

    @Test
    void loadRejectsWrongTypes() throws IOException
    {
        // Each text fails a different conversion: a non-number for an int, an object for a list,
        // two characters for a char, a number for a nested Config and a non-boolean. Each must
        // surface as InvalidConfigurationException.
        for (String wrong : new String[] {"count=abc", "names { a=1 }", "letter=xy", "part=5", "active=maybe"})
        {
            Sample sample = sample();
            write(sample.getFile(), wrong);
            assertThrows(InvalidConfigurationException.class, sample::load, wrong);
        }
    }

    @Test
    void loadFromStringReadsJson()
    {
        Sample other = sample();
        other.count = 9;
        other.letter = 'z';
        other.part.size = 8;
        other.numbers.add(3);
        other.scores.put("b", 2);
        other.byId.put(4, new Part());
        String json = other.saveToString();

        Sample sample = sample();
        // Loading the JSON of a changed Sample gives back the same JSON, and loading from a string
        // does not create the file.
        sample.loadFromString(json);
        assertEquals(json, sample.saveToString());
        assertFalse(sample.getFile().exists());
    }

    static class Ordered
    {
        @Order(2)
        int a;
        int b;
        /**
         * Sorting expects d, b, a: order -1 comes before the unannotated b, which counts as 0,
         * which comes before order 2.
         */
        @Order(-1)
        int d;
    }

    @Test
    void fieldsWithoutOrderCountAsZero()
    {
        List<String> names = new ArrayList<>();
        for (FieldWrapper field : ClassWrapper.wrap(Ordered.class).getAllFields(new FieldComparator()))
        {
            names.add(field.getName());
        }
        assertEquals(Arrays.asList("d", "b", "a"), names);
    }

    private static void write(File file, String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
