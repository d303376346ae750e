// Stand-in for the bundled library's handler base class that BaseHandler extends; no member is used.
package unnamed;

public abstract class HandlerBase {
}
