// Stand-in for the key that Binding pairs with an extra; no member is used.
package unnamed;

public class Key {
}
