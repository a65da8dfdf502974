/* Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves: only the members this app calls. */
package me.yokeyword.fragmentation;

/** Marks the fragments SupportActivityDelegate loads and switches; implemented by androidx Fragments. */
public interface ISupportFragment {
}
