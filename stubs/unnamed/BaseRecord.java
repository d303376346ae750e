// Stand-in for the bundled library's record base class that TimedRecord extends; no member is used.
package unnamed;

public abstract class BaseRecord {
}
