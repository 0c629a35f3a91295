import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Resource step of the Maven build (no Android SDK, no Gradle). Run from maven-antrun-plugin as a
 * single-file Java program (java AarResources.java key=value ...).
 *
 * 0. Extracts every AAR copied by dependency:copy-dependencies (option extract=aarFilesDir:aarDir[,...]) to
 *    aarDir/ARTIFACTID/ (classes.jar, res/, R.txt, AndroidManifest.xml ...); maven-dependency-plugin's
 *    unpack-dependencies cannot do it ("No such archiver: 'aar'").
 * 1. Copies res/ of every unpacked AAR (aarDir/NAME/res) to outRes/NAME, filtered so that Debian's
 *    aapt v1 with the API-29 framework-res.apk accepts it:
 *    - drops resource dirs qualified -vNN with NN > maxSdk (e.g. material's values-v31, color-v31);
 *    - inlines aapt2 <macro> definitions (@macro/x -> value) and removes the <macro> elements;
 *    - removes uses of framework attributes that framework-res.apk does not define (android:lStar):
 *      <attr name="android:X"/> in declare-styleable, <item name="android:X"> in styles, android:X="" in XML.
 * 2. Runs aapt package: app R.java (-J), R.txt (--output-text-symbols) and the resource apk (-F).
 * 3. Writes an R.java for every library package from that library's R.txt, with the ids of the app's
 *    R.txt (like AGP does). Styleable arrays are rebuilt from attribute names and re-sorted; framework
 *    attributes unknown to aapt (android:lStar) keep their real id from the library's R.txt, so the
 *    library's R.styleable.X_android_lStar field still exists.
 */
public class AarResources {
  static final Pattern MACRO = Pattern.compile("[ \\t]*<macro name=\"([^\"]+)\">(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE_ATTR = Pattern.compile("[ \\t]*<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>[ \\t]*\\r?\\n?");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">(\\s*-?[0-9.]+%p?\\s*)</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
  static final Pattern STYLE_ITEM = Pattern.compile("[ \\t]*<item name=\"android:([A-Za-z0-9_]+)\"\\s*>.*?</item>[ \\t]*\\r?\\n?", Pattern.DOTALL);
  static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

  static Map<String, String> opt = new HashMap<>();
  static Set<String> frameworkAttrs;
  static Map<String, String> macros = new TreeMap<>();
  static Map<String, Integer> removed = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path aarDir = Paths.get(opt.get("aarDir")), outRes = Paths.get(opt.get("outRes"));
    Path gen = Paths.get(opt.get("genDir")), symbols = Paths.get(opt.get("symbolsDir"));
    Path apk = Paths.get(opt.get("apk")), fw = Paths.get(opt.get("frameworkApk"));
    int maxSdk = Integer.parseInt(opt.getOrDefault("maxSdk", "29"));
    String aapt = opt.getOrDefault("aapt", "aapt");

    for (String pair : opt.getOrDefault("extract", "").split(",")) {
      if (pair.isBlank()) continue;
      String[] sd = pair.split(":");
      extractAll(Paths.get(sd[0]), Paths.get(sd[1]));
    }
    frameworkAttrs = frameworkPublicAttrs(aapt, fw);
    List<Path> libs;
    try (Stream<Path> s = Files.list(aarDir)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }

    // pass 1: macros of all libraries
    for (Path lib : libs) for (Path f : xmlFiles(lib.resolve("res"))) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    // pass 2: filtered copies
    deleteTree(outRes);
    List<Path> resDirs = new ArrayList<>();
    int skippedDirs = 0;
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      if (!Files.isDirectory(res) || isEmpty(res)) continue;
      Path dst = outRes.resolve(lib.getFileName().toString());
      try (Stream<Path> s = Files.list(res)) {
        for (Path typeDir : s.sorted().collect(Collectors.toList())) {
          Matcher vm = VERSION_QUALIFIER.matcher(typeDir.getFileName().toString());
          if (vm.find() && Integer.parseInt(vm.group(1)) > maxSdk) { skippedDirs++; continue; }
          try (Stream<Path> files = Files.list(typeDir)) {
            for (Path f : files.collect(Collectors.toList())) {
              Path out = dst.resolve(typeDir.getFileName().toString()).resolve(f.getFileName().toString());
              Files.createDirectories(out.getParent());
              if (f.toString().endsWith(".xml")) {
                String x = filter(read(f));
                // aapt2 accepts forward references to ids declared later in the file; aapt v1 wants "@+id/"
                if (!typeDir.getFileName().toString().startsWith("values")) x = x.replace("\"@id/", "\"@+id/");
                write(out, x);
              } else Files.copy(f, out);
            }
          }
        }
      }
      resDirs.add(dst);
    }
    System.out.println("[aar-res] " + resDirs.size() + " library res dirs, " + macros.size() + " macros inlined, "
        + skippedDirs + " dirs > v" + maxSdk + " dropped, removed unknown framework attrs: " + removed);

    // aapt package
    deleteTree(gen); Files.createDirectories(gen); Files.createDirectories(symbols); Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", opt.get("manifest"), "-I", fw.toString(), "-J", gen.toString(),
        "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
    if (opt.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", opt.get("minSdk")));
    if (opt.containsKey("renamePackage")) cmd.addAll(List.of("--rename-manifest-package", opt.get("renamePackage")));
    if (opt.containsKey("targetSdk")) cmd.addAll(List.of("--target-sdk-version", opt.get("targetSdk")));
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) cmd.addAll(List.of("-A", opt.get("assets")));
    for (String r : opt.get("appRes").split(","))          // first -S wins: app overrides libraries
      if (Files.isDirectory(Paths.get(r))) cmd.addAll(List.of("-S", r));
    for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
    Files.writeString(symbols.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outp = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!outp.isBlank()) System.out.println(outp.lines().limit(60).collect(Collectors.joining("\n")));
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + " (command in " + symbols.resolve("aapt-command.txt") + ")");

    // library R classes
    Symbols app = Symbols.parse(symbols.resolve("R.txt"));
    String appPackage = pkg(Paths.get(opt.get("manifest")));
    Map<String, List<Path>> byPackage = new TreeMap<>();
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(man)) continue;
      String pk = pkg(man);
      if (pk == null || pk.equals(appPackage)) continue;
      byPackage.computeIfAbsent(pk, k -> new ArrayList<>()).add(rtxt);
    }
    int missing = 0; List<String> missingExamples = new ArrayList<>(); List<String> missingAll = new ArrayList<>();
    for (Map.Entry<String, List<Path>> e : byPackage.entrySet()) {
      List<String> miss = new ArrayList<>();
      String src = libraryR(e.getKey(), e.getValue(), app, miss);
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      write(out, src);
      missing += miss.size();
      for (String m : miss) { missingAll.add(e.getKey() + ":" + m); if (missingExamples.size() < 4) missingExamples.add(e.getKey() + ":" + m); }
    }
    Files.write(symbols.resolve("missing-library-symbols.txt"), missingAll);
    System.out.println("[aar-res] R.java for " + appPackage + " + " + byPackage.size() + " library packages; "
        + missing + " library symbols absent from the app table (id 0, listed in missing-library-symbols.txt), e.g. " + missingExamples
        + "; " + (System.currentTimeMillis() - t0) + " ms");
  }

  /** Unzips SRC/NAME.aar to DST/NAME/ unless DST/NAME/.extracted is newer than the .aar. */
  static void extractAll(Path src, Path dst) throws IOException {
    if (!Files.isDirectory(src)) return;
    int n = 0;
    List<Path> aars;
    try (Stream<Path> s = Files.list(src)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path out = dst.resolve(name), marker = out.resolve(".extracted");
      if (Files.exists(marker) && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
      deleteTree(out);
      Files.createDirectories(out);
      try (java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
        java.util.zip.ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
          Path f = out.resolve(e.getName()).normalize();
          if (!f.startsWith(out)) throw new IOException("bad entry " + e.getName() + " in " + aar);
          if (e.isDirectory()) { Files.createDirectories(f); continue; }
          Files.createDirectories(f.getParent());
          Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      Files.writeString(marker, "");
      n++;
    }
    System.out.println("[aar-res] extracted " + n + " of " + aars.size() + " AARs from " + src + " to " + dst);
  }

  static String filter(String s) {
    s = MACRO.matcher(s).replaceAll("");
    for (int i = 0; i < 5 && s.contains("@macro/"); i++)
      s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");    // aapt2-only shorthand
    // aapt v1: "Fraction types not allowed" in <dimen>; as an <item> with format="fraction" it is accepted
    s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    s = removeUnknown(STYLEABLE_ATTR, s);   // also drops format= on android: attrs (aapt v1: "already defined")
    s = removeUnknown(STYLE_ITEM, s);
    s = removeUnknown(XML_ATTR, s);
    return s;
  }

  static String removeUnknown(Pattern p, String s) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String name = m.group(1);
      if (frameworkAttrs.contains(name)) {
        String keep = m.group();
        if (p == STYLEABLE_ATTR) keep = keep.replaceAll("\\s+format=\"[^\"]*\"", "");
        m.appendReplacement(sb, Matcher.quoteReplacement(keep));
      }
      else { m.appendReplacement(sb, ""); removed.merge("android:" + name, 1, Integer::sum); }
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static Set<String> frameworkPublicAttrs(String aapt, Path fw) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    Pattern spec = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000");
    try (var r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = r.readLine()) != null) { Matcher m = spec.matcher(line); if (m.find()) attrs.add(m.group(1)); }
    }
    if (p.waitFor() != 0 || attrs.size() < 1000) throw new IllegalStateException("cannot read public attrs of " + fw);
    return attrs;
  }

  /** R.txt: "int TYPE NAME 0x..." and "int[] styleable NAME { 0x.., 0x.. }" */
  static class Symbols {
    final Map<String, Map<String, String>> ints = new TreeMap<>();      // type -> name -> value text
    final Map<String, List<String>> arrays = new LinkedHashMap<>();     // styleable -> ids
    final Map<String, Map<String, Integer>> indices = new LinkedHashMap<>(); // styleable -> attr suffix -> index

    static Symbols parse(Path f) throws IOException { Symbols s = new Symbols(); s.add(f); return s; }

    void add(Path f) throws IOException {
      String current = null;
      for (String line : Files.readAllLines(f)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        if (line.startsWith("int[] styleable ")) {
          String rest = line.substring("int[] styleable ".length());
          current = rest.substring(0, rest.indexOf(' ')).trim();
          String body = rest.substring(rest.indexOf('{') + 1, rest.lastIndexOf('}')).trim();
          List<String> ids = body.isEmpty() ? new ArrayList<>() : Arrays.stream(body.split(",")).map(String::trim).collect(Collectors.toList());
          arrays.put(current, ids);
          indices.put(current, new LinkedHashMap<>());
          continue;
        }
        String[] t = line.split("\\s+");
        if (t.length != 4 || !t[0].equals("int")) continue;
        if (t[1].equals("styleable")) {
          if (current != null && t[2].startsWith(current + "_")) indices.get(current).put(t[2].substring(current.length() + 1), Integer.decode(t[3]));
          continue;
        }
        ints.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[3]);
      }
    }
  }

  static String libraryR(String pk, List<Path> rtxts, Symbols app, List<String> missing) throws IOException {
    Symbols lib = new Symbols();
    for (Path f : rtxts) lib.add(f);
    StringBuilder sb = new StringBuilder("/* Generated by AarResources from the library's R.txt and the app's resource table. */\n");
    sb.append("package ").append(pk).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String>> t : lib.ints.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
      Map<String, String> finalTable = app.ints.getOrDefault(t.getKey(), Map.of());
      for (String name : t.getValue().keySet()) {
        String v = finalTable.get(name);
        if (v == null) { missing.add(t.getKey() + "/" + name); v = "0"; }
        sb.append("    public static final int ").append(name).append(" = ").append(v).append(";\n");
      }
      sb.append("  }\n");
    }
    if (!lib.arrays.isEmpty()) {
      sb.append("  public static final class styleable {\n    private styleable() {}\n");
      Map<String, String> attrIds = app.ints.getOrDefault("attr", Map.of());
      for (Map.Entry<String, List<String>> a : lib.arrays.entrySet()) {
        String st = a.getKey();
        List<String> libIds = a.getValue();
        List<Object[]> entries = new ArrayList<>(); // {suffix, id}
        for (Map.Entry<String, Integer> idx : lib.indices.get(st).entrySet()) {
          String suffix = idx.getKey();
          long id;
          if (suffix.startsWith("android_")) id = Long.decode(libIds.get(idx.getValue()));   // framework id, stable
          else {
            String v = attrIds.get(suffix);
            if (v == null) { missing.add("attr/" + suffix + " (styleable " + st + ")"); id = 0x7fffffffL; }
            else id = Long.decode(v);
          }
          entries.add(new Object[] {suffix, id});
        }
        entries.sort(Comparator.comparingLong(o -> (Long) o[1]));
        sb.append("    public static final int[] ").append(st).append(" = { ")
            .append(entries.stream().map(o -> String.format("0x%08x", (Long) o[1])).collect(Collectors.joining(", "))).append(" };\n");
        for (int i = 0; i < entries.size(); i++)
          sb.append("    public static final int ").append(st).append('_').append(entries.get(i)[0]).append(" = ").append(i).append(";\n");
      }
      sb.append("  }\n");
    }
    return sb.append("}\n").toString();
  }

  static String pkg(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(read(manifest));
    return m.find() ? m.group(1) : null;
  }
  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }
  static boolean isEmpty(Path dir) throws IOException { try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); } }
  static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }
  static void write(Path f, String s) throws IOException { Files.writeString(f, s, StandardCharsets.UTF_8); }
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
