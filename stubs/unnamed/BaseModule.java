// Stand-in for the bundled library's module base class that DefaultModule extends; no member is used.
package unnamed;

public abstract class BaseModule {
}
