// Stand-in for the bundled library's base class that AbstractBase extends; it declares no members used here.
package unnamed;

public abstract class BaseComponent {
}
