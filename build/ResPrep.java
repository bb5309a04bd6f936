/*
 * Build step (run by the pom before compiling): puts each unpacked AAR's classes on the class
 * path (target/classes), rewrites its res/ into a form Debian's aapt (API 29) reads, packs the
 * app's res with the AARs' res into the resource APK that Robolectric loads, and compiles the
 * R classes aapt generates, so that the sources are compiled against them.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class ResPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;
    static Set<String> frameworkAttrs = new HashSet<>();
    static Set<String> declaredAttrs = new HashSet<>();
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path aarRes = target.resolve("aar-res");
        List<Path> aars = new ArrayList<>();
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            for (Path f : (Iterable<Path>) s.sorted()::iterator) {
                Path dir = target.resolve("aars").resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
                if (!Files.isDirectory(dir)) unzip(f, dir, "");
                aars.add(dir);
            }
        }
        frameworkAttrs.addAll(frameworkList());
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // first pass: macros and declared attrs over every library and the app
        for (Path aar : aars) scanValues(aar.resolve("res"));
        scanValues(base.resolve("src/main/res"));
        for (Path aar : aars) {
            Path jar = aar.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, classes);
            if (Files.exists(jar) && aar.getFileName().toString().startsWith("io.github.scwang90.")) jetify(jar, classes);
            Path libs = aar.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { for (Path l : (Iterable<Path>) s::iterator) if (l.toString().endsWith(".jar")) unzipClasses(l, classes); }
            Path res = aar.resolve("res");
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals("com.lormevio.qygf")) continue;
            Path out = aarRes.resolve(aar.getFileName().toString());
            rewrite(res, out);
            resDirs.add(out);
            if (!packages.contains(pkg)) packages.add(pkg);
        }
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("app-resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        List<File> rFiles;
        try (Stream<Path> s = Files.walk(gen)) { rFiles = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-nowarn", "-d", classes.toString(), "--release", "17"), null,
                    fm.getJavaFileObjectsFromFiles(rFiles)).call();
            if (!ok) throw new IllegalStateException("javac of R failed");
        }
    }

    static List<String> frameworkList() throws Exception {
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) names.add(m.group(1));
            p.waitFor();
            Files.createDirectories(target);
            Files.write(cache, names);
        }
        return Files.readAllLines(cache);
    }

    static boolean isEmpty(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // What Jetifier does in an Android build, for the SmartRefreshLayout AARs: Maven Central serves
    // them built against the old support library, so the support classes their class files name
    // are rewritten to the AndroidX (and Material) classes that replaced them.
    static final String[][] SUPPORT_TO_ANDROIDX = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    static void jetify(Path jar, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path f = out.resolve(e.getName());
                Files.createDirectories(f.getParent());
                Files.write(f, jetifyClass(z.readAllBytes()));
            }
        }
    }

    /** Rewrites the class file's constant-pool strings; indices and everything after the pool stay as they are. */
    static byte[] jetifyClass(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(cls.length + 512);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String text = in.readUTF();
                    for (String[] m : SUPPORT_TO_ANDROIDX) text = text.replace(m[0], m[1]);
                    out.writeUTF(text);
                }
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                default -> throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static void unzipClasses(Path jar, Path out) throws IOException { unzip(jar, out, "META-INF/"); }

    /** Support-library names that libraries built before AndroidX still use, and their AndroidX classes. */
    static final String[][] JETIFY = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the class file's UTF-8 constants by JETIFY; the rest of the file is copied as it is. */
    static byte[] jetify(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String v = in.readUTF();
                    for (String[] m : JETIFY) v = v.replace(m[0], m[1]);
                    out.writeUTF(v);
                    break;
                }
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant tag " + tag);
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    static void unzip(Path zip, Path out, String skip) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (!skip.isEmpty() && e.getName().startsWith(skip) && !e.getName().endsWith(".kotlin_module"))) continue;
                Path f = out.resolve(e.getName());
                Files.createDirectories(f.getParent());
                byte[] data = z.readAllBytes();
                if (skip.equals("META-INF/") && e.getName().endsWith(".class") && !e.getName().startsWith("androidx/")
                        && !e.getName().startsWith("android/") && new String(data, "ISO-8859-1").contains("android/support/")) data = jetify(data);
                Files.write(f, data);
            }
        }
    }

    static boolean skipFolder(String name) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(name);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static void scanValues(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : (Iterable<Path>) s::iterator) {
                if (!dir.getFileName().toString().startsWith("values") || skipFolder(dir.getFileName().toString())) continue;
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) fs::iterator) {
                        Element root = parse(f).getDocumentElement();
                        for (Element e : children(root)) {
                            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                            if (e.getTagName().equals("attr")) declaredAttrs.add(e.getAttribute("name"));
                            if (e.getTagName().equals("declare-styleable"))
                                for (Element a : children(e)) if (a.hasAttribute("format") || a.hasChildNodes()) declaredAttrs.add(a.getAttribute("name"));
                        }
                    }
                }
            }
        }
    }

    static void rewrite(Path res, Path out) throws Exception {
        deleteTree(out);
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : (Iterable<Path>) s::iterator) {
                String name = dir.getFileName().toString();
                if (skipFolder(name)) continue;
                Path od = Files.createDirectories(out.resolve(name));
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) fs::iterator) {
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, od.resolve(f.getFileName())); continue; }
                        String text = Files.readString(f);
                        Matcher m = Pattern.compile("@macro/(\\w+)").matcher(text);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                        m.appendTail(sb);
                        text = sb.toString();
                        if (name.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
                        if (name.startsWith("values")) text = rewriteValues(text);
                        Files.writeString(od.resolve(f.getFileName()), text);
                    }
                }
            }
        }
    }

    static String rewriteValues(String text) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
        Element root = doc.getDocumentElement();
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) root.removeChild(e);
            else if (tag.equals("id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String n = a.getAttribute("name");
                    if (n.equals("android:lStar")) { a.setAttribute("name", "android_lStar"); a.setAttribute("format", "float"); continue; }
                    boolean android = n.startsWith("android:");
                    if (!seen.add(n) || (android && !frameworkAttrs.contains(n.substring(8)))
                            || (!android && !a.hasAttribute("format") && !a.hasChildNodes() && !declaredAttrs.contains(n))) { e.removeChild(a); continue; }
                    if (android) a.removeAttribute("format");
                }
            } else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    if (n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8))) e.removeChild(item);
                }
            }
        }
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static Document parse(Path f) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
    }
}
