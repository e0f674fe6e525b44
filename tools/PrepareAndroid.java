// Build step run by exec-maven-plugin in generate-sources (plain JDK, no dependencies):
// unpacks the AARs that copy-dependencies put in target/aars (their classes.jar and libs/*.jar
// into target/classes, test-only ones into target/test-aar-classes) and runs Debian's aapt to
// make R.java for the app and every library package, plus target/resources.ap_ for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * main runs unpack twice: first on the main AARs, filling two shared collections with res
 * directories and package names, then on the test AARs with null collections so only their jars
 * are extracted. It then builds one aapt command from those collections and throws if aapt exits
 * non-zero. unpack uses unzip for both the AAR and the jars inside it, and keeps a stamp file per
 * AAR to skip unchanged ones.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        // Expects three arguments: base directory, target directory and the framework resource
        // file passed to aapt with -I; fewer throw ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        List<String> resDirs = new ArrayList<>();
        // Insertion-ordered, so each package appears once, in sorted AAR order.
        Set<String> packages = new LinkedHashSet<>();
        unpack(target.resolve("aars/main"), target.resolve("aar/main"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("aars/test"), target.resolve("aar/test"), target.resolve("test-aar-classes"), null, null);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Library res directories follow the app's own src/main/res as extra -S options.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Packages are joined with colons, e.g. {"a.b", "c.d"} gives "a.b:c.d"; the option is left
        // out when no library qualified.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    static void unpack(Path aars, Path outRoot, Path classes, List<String> resDirs, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> list = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(list::add); }
        // Sorting fixes extraction order, so a jar from a later AAR name overwrites same-named
        // files from an earlier one.
        Collections.sort(list);
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = outRoot.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // Re-extracts when the stamp is missing or older than the AAR; the stamp is written
            // last, so an interrupted run is redone.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                unzip(aar, dir);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) { ds.forEach(jars::add); }
                for (Path jar : jars) unzip(jar, classes);
                Files.write(stamp, new byte[0]);
            }
            // Test AARs stop here, after their classes are extracted.
            if (resDirs == null) continue;
            Path res = dir.resolve("res");
            Path rtxt = dir.resolve("R.txt");
            if (Files.isDirectory(res)) resDirs.add(res.toString());
            // Only libraries with a non-empty R.txt add a package; their AndroidManifest.xml must
            // then exist, and its first package attribute is used.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips module descriptors and META-INF signature files.
                if (n.endsWith("module-info.class") || n.startsWith("META-INF/") && n.endsWith(".SF")) continue;
                Path f = out.resolve(n).normalize();
                // Entries whose normalized path falls outside out are ignored.
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
