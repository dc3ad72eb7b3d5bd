/*
 * Each AAR on the two path-separated lists goes first through jetify and then through unpack. The
 * unpacked folders of the app AARs, kept in command-line order, supply the extra -S resource
 * folders for aapt. After aapt writes the app's R.txt, symbols parses it and each library's own
 * R.txt, and writeR turns chosen keys into an R.java whose values all come from the app's file.
 * The order matters: unpacking must finish before aapt runs, and aapt must succeed before any
 * R.txt is read. The stamp file, compared against newest, lets a rerun with unchanged inputs
 * return at once.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven in generate-sources (java build/Aars.java OUT APP_AARS TEST_AARS):
 * Maven never puts an AAR's classes on the class path, so this unpacks each AAR (jetified first when
 * its classes still use android.support), copies its classes into OUT/classes (test-only AARs into
 * OUT/test-classes), runs aapt over the app's and the AARs' resources, and writes the R classes: the
 * app's, one per library package with that library's own symbols, and one per package of the app
 * that was a module of its own (OWN_PACKAGES) with the app's own symbols.
 */
public class Aars {

    /**
     * Passed to aapt with -I so the app's resources can refer to the platform's resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Each package listed here gets an R with every app symbol that no library R.txt claims.
     */
    static final String[] OWN_PACKAGES = {
            "com.alnelin.common", "com.alnelin.library", "com.alnelin.loginandresgiter", "com.belmemex.jpush"};

    public static void main(String[] args) throws Exception {
        // The output root is required; missing AAR lists become empty strings, which files turns
        // into empty lists.
        Path out = Path.of(args[0]);
        List<File> app = files(args.length > 1 ? args[1] : "");
        List<File> test = files(args.length > 2 ? args[2] : "");
        // The stamp is written only after every step has succeeded, so a failed aapt run leaves no
        // stamp and the next build redoes the whole job.
        Path stamp = out.resolve("aapt/.done");
        // The check is a strict comparison, so an input with the same modification time as the
        // stamp still forces a rebuild.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newest(app, test)) {
            System.out.println("[aars] up to date");
            return;
        }
        Path work = out.resolve("aars");
        // Insertion order keeps the resource folders and the library R files in classpath order
        // from run to run.
        Map<File, Path> unpacked = new LinkedHashMap<>();
        for (File aar : app) unpacked.put(aar, unpack(jetify(aar, work), work, out.resolve("classes")));
        // Test AARs only add classes: they are not recorded, so their resources are not given to
        // aapt and no R is written for them.
        for (File aar : test) unpack(jetify(aar, work), work, out.resolve("test-classes"));

        Path gen = out.resolve("generated-sources/r");
        // Clearing the folder drops R files for packages that are no longer on the classpath.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(out.resolve("aapt"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"));
        for (Path dir : unpacked.values()) {
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
            }
        }
        if (Files.isDirectory(Path.of("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        // aapt writes R.txt into out/aapt, which is read just below, and writes the packaged
        // resources to resources.ap_.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.resolve("aapt").toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Map<String, String> ids = symbols(out.resolve("aapt/R.txt"));
        Map<String, String> libraryKeys = new TreeMap<>();
        for (Path dir : unpacked.values()) {
            Path rtxt = dir.resolve("R.txt");
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            // A library without a manifest package or an R.txt gets no R, and its symbols stay in
            // the app's own set.
            if (pkg == null || !Files.exists(rtxt)) continue;
            Map<String, String> own = symbols(rtxt);
            libraryKeys.putAll(own);
            // Keys come from the library, but values are looked up in the app's R.txt, so every R
            // uses the ids aapt assigned in this build.
            writeR(gen, pkg, own.keySet(), ids);
        }
        List<String> appOwn = new ArrayList<>();
        // For example, "int string app_name" in the app's R.txt but in no library R.txt goes into
        // appOwn.
        for (String key : ids.keySet()) if (!libraryKeys.containsKey(key)) appOwn.add(key);
        for (String pkg : OWN_PACKAGES) writeR(gen, pkg, appOwn, ids);
        Files.writeString(stamp, "");
    }

    static List<File> files(String classpath) {
        List<File> list = new ArrayList<>();
        // Jars, folders and the single empty entry that an empty string splits into are all
        // skipped, because only names ending in .aar are kept.
        for (String s : classpath.split(File.pathSeparator)) if (s.endsWith(".aar")) list.add(new File(s));
        return list;
    }

    static long newest(List<File> app, List<File> test) throws IOException {
        // The script's own timestamp counts, so editing this build step forces a rebuild; paths
        // are relative to the working directory.
        long newest = new File("build/Aars.java").lastModified();
        for (File f : app) newest = Math.max(newest, f.lastModified());
        for (File f : test) newest = Math.max(newest, f.lastModified());
        // The manifest is a single file, and walking a file yields just that file.
        for (String dir : new String[]{"src/main/res", "src/main/assets", "src/main/AndroidManifest.xml"}) {
            if (!Files.exists(Path.of(dir))) continue;
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                for (Path f : (Iterable<Path>) s::iterator) newest = Math.max(newest, f.toFile().lastModified());
            }
        }
        return newest;
    }

    /** Gives the AAR itself, or a jetified copy when its classes still use android.support. */
    @SuppressWarnings("deprecation")
    static File jetify(File aar, Path work) throws Exception {
        if (!usesSupportLibrary(aar)) return aar;
        // The copy keeps the AAR's file name, so unpack derives the same folder name as it would
        // for the original.
        Path target = work.resolve("jetified").resolve(aar.getName());
        Files.createDirectories(target.getParent());
        // The jetifier's default config maps android.support names to androidx.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        processor.transform2(Collections.singleton(new FileMapping(aar, target.toFile())), true, false);
        System.out.println("[aars] jetified " + aar.getName());
        return target.toFile();
    }

    static boolean usesSupportLibrary(File aar) throws IOException {
        if (aar.getPath().contains("/androidx/")) return false; // androidx itself only names the old package
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            // The nested classes.jar is copied to a temporary file because ZipFile opens only
            // files.
            byte[] jar = zip.getInputStream(classes).readAllBytes();
            Path tmp = Files.createTempFile("classes", ".jar");
            try {
                Files.write(tmp, jar);
                try (ZipFile inner = new ZipFile(tmp.toFile())) {
                    for (ZipEntry e : Collections.list(inner.entries())) {
                        if (!e.getName().endsWith(".class")) continue;
                        // ISO-8859-1 maps each byte to one char, so the class file's bytes for
                        // "android/support/" appear as that exact substring.
                        String text = new String(inner.getInputStream(e).readAllBytes(), StandardCharsets.ISO_8859_1);
                        // Returning here still runs the finally block, which deletes the temporary
                        // jar.
                        if (text.contains("android/support/")) return true;
                    }
                }
            } finally {
                Files.delete(tmp);
            }
        }
        return false;
    }

    /** Unzips the AAR into work/NAME and its jars' classes into classesDir; gives work/NAME. */
    static Path unpack(File aar, Path work, Path classesDir) throws IOException {
        Path dir = work.resolve(aar.getName().replaceAll("\\.aar$", ""));
        // The old folder is removed first so that files dropped from a newer AAR do not linger.
        deleteTree(dir);
        unzip(aar.toPath(), dir);
        Files.createDirectories(classesDir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // All jars go into one shared classes folder, replacing existing files, so a class in a
        // later jar overwrites a same-named earlier one.
        for (Path jar : jars) unzip(jar, classesDir);
        return dir;
    }

    static void unzip(Path zipFile, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                Path target = dir.resolve(e.getName()).normalize();
                // Entries that would resolve outside dir are skipped, and so is everything under
                // META-INF.
                if (!target.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parent folders are created here because a zip may list files without their
                    // directory entries.
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package="..." attribute in the text is matched by a regex, not by parsing the
        // XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** R.txt lines ("int[] styleable Foo { 0x.. }", "int id bar 0x7f..") keyed by "kind type name". */
    static Map<String, String> symbols(Path rtxt) throws IOException {
        Map<String, String> map = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // With a limit of 4, the spaces inside a styleable's "{ 0x.., 0x.. }" stay in the
            // value. For example, "int id bar 0x7f0a0001" gives the key "int id bar" and the value
            // "0x7f0a0001"; shorter lines are ignored.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) map.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
        }
        return map;
    }

    static void writeR(Path gen, String pkg, Iterable<String> keys, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String value = ids.get(key);
            // Keys that aapt did not produce for the app are left out of the R.
            if (value == null) continue;
            String[] parts = key.split(" ");
            // The resource type names the nested class, and the TreeMap sorts those classes by
            // name.
            StringBuilder sb = types.computeIfAbsent(parts[1], t -> new StringBuilder());
            // For "int[] styleable Foo" with "{ 0x7f04, 0x7f05 }", this emits "public static final
            // int[] Foo = { 0x7f04, 0x7f05 };", which is a valid field initializer.
            sb.append("        public static final ").append(parts[0]).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("    public static final class ").append(type)
                .append(" {\n").append(body).append("    }\n"));
        java.append("}\n");
        // For example, com.alnelin.common becomes gen/com/alnelin/common/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.toString());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so files are deleted before their
            // folders; failed deletes are ignored.
            s.sorted(Collections.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
