/* Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls. */
package top.zibin.luban;

/** Decides whether a path is compressed; a path it refuses is handed back as it is. */
public interface CompressionPredicate {

    boolean apply(String path);
}
