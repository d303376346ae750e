/*
 * Abstract extension point over HandlerBase that adds no members of its own.
 */
package unnamed;

public abstract class BaseHandler extends HandlerBase {}
