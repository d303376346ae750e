// Stand-in for a class of a bundled library whose constructor AccessNotifier's second constructor (a merged-in library member) takes; nothing is called on it.
package unnamed;

public class Origin {
}
