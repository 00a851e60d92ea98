/*
 * Build helper run by Maven: copies the source files that are in the build into the build's source trees.
 * "java build-support/BuildFiles.java list=build-files.txt [extra=other-list] main=<dir> test=<dir>"
 * Each line of a list is a file or folder relative to the project root, under src/main/java/, stubs/ or
 * src/test/java/ ("#" starts a comment); a folder brings everything under it.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class BuildFiles {
    public static void main(String[] args) throws IOException {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path main = Paths.get(opt.get("main")), test = Paths.get(opt.get("test"));
        deleteTree(main);
        deleteTree(test);
        Files.createDirectories(main);
        Files.createDirectories(test);
        int n = 0;
        for (String list : new String[]{opt.get("list"), opt.get("extra")}) {
            if (list == null || list.isBlank() || list.startsWith("$")) continue;
            for (String line : Files.readAllLines(Paths.get(list))) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                String root = Stream.of("src/main/java/", "stubs/", "src/test/java/")
                        .filter(line::startsWith).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("not under a source root: " + list));
                Path from = Paths.get(line), base = Paths.get(root), to = root.equals("src/test/java/") ? test : main;
                if (!Files.exists(from)) throw new IllegalArgumentException("no such file: " + from + " (" + list + ")");
                try (Stream<Path> s = Files.walk(from)) {
                    for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        Path t = to.resolve(base.relativize(p).toString());
                        Files.createDirectories(t.getParent());
                        Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                        n++;
                    }
                }
            }
        }
        System.out.println("[BuildFiles] " + n + " source files in the build");
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
