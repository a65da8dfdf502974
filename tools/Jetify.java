/*
 * Rewrites support-library names to AndroidX ones inside compiled classes. main walks every .class
 * file under the folder in the first argument, skipping paths under androidx/ or android/. rewrite
 * copies each file's header and constant pool entry by entry and passes every Utf8 constant
 * through map, which applies MAP in order and records any android/support name still left. Only
 * changed files are written back, in place. Leftover names are printed after all files are
 * handled, and the run exits with status 1.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Rewrites old support-library names to AndroidX ones in the constant pools of the class files under
 * the given folder (SmartRefreshLayout on Maven Central is built on the support library). Classes under
 * androidx/ and android/ are left alone. Fails when an android/support name is left unmapped.
 */
public class Jetify {
    /**
     * Row order matters because map runs every row in turn. The ViewPager and NestedScrollView
     * rows come before the broader v4/view/ and v4/widget/ rows; otherwise
     * android/support/v4/view/ViewPager would become androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/", "androidx/core/graphics/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        Set<String> unmapped = new TreeSet<>();
        int changed = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : files) {
            // Separators become '/' so the package checks below also match Windows paths.
            String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
            if (rel.startsWith("androidx/") || rel.startsWith("android/")) continue;
            byte[] in = Files.readAllBytes(p);
            byte[] out = rewrite(in, unmapped);
            // A null result means no constant changed, so the file is left untouched.
            if (out != null) { Files.write(p, out); changed++; }
        }
        System.out.println("Jetify: rewrote " + changed + " classes");
        if (!unmapped.isEmpty()) {
            System.err.println("Jetify: unmapped support names: " + unmapped);
            System.exit(1);
        }
    }

    static String map(String s, Set<String> unmapped) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        int i = s.indexOf("android/support/");
        // Example: Landroid/support/v7/app/AppCompatActivity; matches no row, so
        // android/support/v7/app/AppCompatActivity is recorded, cut at the ';'. Only the first
        // leftover name in each string is recorded.
        if (i >= 0) unmapped.add(s.substring(i).split("[;<>:()\\s]")[0]);
        return s;
    }

    static byte[] rewrite(byte[] in, Set<String> unmapped) throws IOException {
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream o = new DataOutputStream(bo);
        o.writeInt(d.readInt());
        o.writeShort(d.readUnsignedShort());
        o.writeShort(d.readUnsignedShort());
        int count = d.readUnsignedShort();
        o.writeShort(count);
        boolean touched = false;
        // Pool entries are numbered from 1 to count - 1. The count is written back unchanged, so
        // indexes elsewhere in the class stay valid.
        for (int i = 1; i < count; i++) {
            int tag = d.readUnsignedByte();
            o.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as
                    // class-file Utf8 entries, so a longer mapped name only changes this entry's
                    // length.
                    String s = d.readUTF();
                    String t = map(s, unmapped);
                    if (!t.equals(s)) touched = true;
                    o.writeUTF(t);
                    break;
                }
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    o.writeInt(d.readInt()); break;
                case 5: case 6:
                    // Long and Double entries take two pool slots, so the next index is skipped.
                    o.writeLong(d.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20:
                    o.writeShort(d.readUnsignedShort()); break;
                case 15:
                    o.writeByte(d.readUnsignedByte()); o.writeShort(d.readUnsignedShort()); break;
                default:
                    throw new IOException("bad constant pool tag " + tag);
            }
        }
        // An unchanged class returns before the rest of the stream is read, because the caller
        // keeps the original bytes.
        if (!touched) return null;
        // Everything after the constant pool is copied byte for byte. On a ByteArrayInputStream,
        // available() is the number of bytes left.
        byte[] rest = new byte[d.available()];
        d.readFully(rest);
        o.write(rest);
        o.flush();
        return bo.toByteArray();
    }
}
