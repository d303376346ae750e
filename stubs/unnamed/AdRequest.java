// Stand-in for the ads SDK's ad request that AdRequestConfig pairs with a name; no member is used.
package unnamed;

public class AdRequest {
}
